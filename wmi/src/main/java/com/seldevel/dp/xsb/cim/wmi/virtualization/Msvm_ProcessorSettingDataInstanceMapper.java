/*
 * Turns one processor-setting instance, read from either a WS-Management ManagedInstance or a DOM
 * Document, into a new Msvm_ProcessorSettingData object. Each of the two map overloads does the
 * same work on its own: it creates a fresh object, copies every named property through the Utility
 * getter that fits the field's type, writes a trace line and returns the object. The PROP_
 * constants are the only place the property names are spelled, so both overloads read the same
 * keys. The mapper keeps no state between calls beyond its static logger and constants.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Msvm_ProcessorSettingDataInstanceMapper extends BaseMapper<Msvm_ProcessorSettingData> {

	/**
	 * Used only for the trace line at the end of each overload, so it produces output only when
	 * TRACE is enabled for this class.
	 */
	private static final Logger 	logger = LoggerFactory.getLogger(Msvm_ProcessorSettingDataInstanceMapper.class);
	
	/*Constants for property names */
	
	public static final String PROP_INSTANCEID = "InstanceID"; 
	public static final String PROP_CAPTION = "Caption"; 
	public static final String PROP_DESCRIPTION = "Description"; 
	public static final String PROP_ELEMENTNAME = "ElementName"; 
	public static final String PROP_RESOURCETYPE = "ResourceType"; 
	public static final String PROP_OTHERRESOURCETYPE = "OtherResourceType"; 
	public static final String PROP_RESOURCESUBTYPE = "ResourceSubType"; 
	public static final String PROP_POOLID = "PoolID"; 
	public static final String PROP_CONSUMERVISIBILITY = "ConsumerVisibility"; 
	public static final String PROP_HOSTRESOURCE = "HostResource"; 
	public static final String PROP_ALLOCATIONUNITS = "AllocationUnits"; 
	public static final String PROP_VIRTUALQUANTITY = "VirtualQuantity"; 
	public static final String PROP_RESERVATION = "Reservation"; 
	public static final String PROP_LIMIT = "Limit"; 
	public static final String PROP_WEIGHT = "Weight"; 
	public static final String PROP_AUTOMATICALLOCATION = "AutomaticAllocation"; 
	public static final String PROP_AUTOMATICDEALLOCATION = "AutomaticDeallocation"; 
	public static final String PROP_PARENT = "Parent"; 
	public static final String PROP_CONNECTION = "Connection"; 
	public static final String PROP_ADDRESS = "Address"; 
	public static final String PROP_MAPPINGBEHAVIOR = "MappingBehavior"; 
	public static final String PROP_ADDRESSONPARENT = "AddressOnParent"; 
	public static final String PROP_VIRTUALQUANTITYUNITS = "VirtualQuantityUnits";
	public static final String PROP_LIMITCPUID = "LimitCPUID"; 
	public static final String PROP_LIMITPROCESSORFEATURES = "LimitProcessorFeatures"; 
	public static final String PROP_MAXPROCESSORSPERNUMANODE = "MaxProcessorsPerNumaNode"; 
	public static final String PROP_MAXNUMANODESPERSOCKET = "MaxNumaNodesPerSocket"; 
	
	/**
	 * Builds the object from a ManagedInstance by picking, for each field, the getter whose return
	 * type fits it: string, string array, Boolean, or the jOOU unsigned UShort, UInteger and
	 * ULong. An exception from any getter leaves the method at once, so no partly filled object is
	 * ever returned.
	 */
	@Override
	public Msvm_ProcessorSettingData map(ManagedInstance mI) throws Exception {
		Msvm_ProcessorSettingData xObj = new Msvm_ProcessorSettingData();

		xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID); //String 
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION); //String 
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION); //String 
		xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME); //String 
		// ResourceType, ConsumerVisibility and MappingBehavior use the unsigned 16-bit getter; a
		// value such as 40000 fits a UShort but not a Java short, which stops at 32767.
		xObj.ResourceType = Utility.getUShortProperty(mI, PROP_RESOURCETYPE); //UShort 
		xObj.OtherResourceType = Utility.getStringProperty(mI, PROP_OTHERRESOURCETYPE); //String 
		xObj.ResourceSubType = Utility.getStringProperty(mI, PROP_RESOURCESUBTYPE); //String 
		xObj.PoolID = Utility.getStringProperty(mI, PROP_POOLID); //String 
		xObj.ConsumerVisibility = Utility.getUShortProperty(mI, PROP_CONSUMERVISIBILITY); //UShort 
		// HostResource and Connection carry several values, so they go through the array getter
		// into String[] fields.
		xObj.HostResource = Utility.getStringArrayProperty(mI, PROP_HOSTRESOURCE); //String[] 
		xObj.AllocationUnits = Utility.getStringProperty(mI, PROP_ALLOCATIONUNITS); //String 
		// VirtualQuantity, Reservation, Limit and the two NUMA limits are unsigned 64-bit; ULong
		// covers values above Long.MAX_VALUE that a signed long cannot hold.
		xObj.VirtualQuantity = Utility.getULongProperty(mI, PROP_VIRTUALQUANTITY); //ULong 
		xObj.Reservation = Utility.getULongProperty(mI, PROP_RESERVATION); //ULong 
		xObj.Limit = Utility.getULongProperty(mI, PROP_LIMIT); //ULong 
		// Weight is unsigned 32-bit: 3000000000 fits a UInteger but exceeds int's maximum of
		// 2147483647.
		xObj.Weight = Utility.getUIntegerProperty(mI, PROP_WEIGHT); //UInteger 
		// Boolean wrappers rather than primitives, so these fields can hold null as well as true
		// or false.
		xObj.AutomaticAllocation = Utility.getBooleanProperty(mI, PROP_AUTOMATICALLOCATION); //Boolean 
		xObj.AutomaticDeallocation = Utility.getBooleanProperty(mI, PROP_AUTOMATICDEALLOCATION); //Boolean 
		xObj.Parent = Utility.getStringProperty(mI, PROP_PARENT); //String 
		xObj.Connection = Utility.getStringArrayProperty(mI, PROP_CONNECTION); //String[] 
		xObj.Address = Utility.getStringProperty(mI, PROP_ADDRESS); //String 
		xObj.MappingBehavior = Utility.getUShortProperty(mI, PROP_MAPPINGBEHAVIOR); //UShort 
		xObj.AddressOnParent = Utility.getStringProperty(mI, PROP_ADDRESSONPARENT); //String 
		xObj.VirtualQuantityUnits = Utility.getStringProperty(mI, PROP_VIRTUALQUANTITYUNITS); //String
		xObj.LimitCPUID = Utility.getBooleanProperty(mI, PROP_LIMITCPUID); //Boolean 
		xObj.LimitProcessorFeatures = Utility.getBooleanProperty(mI, PROP_LIMITPROCESSORFEATURES); //Boolean 
		xObj.MaxProcessorsPerNumaNode = Utility.getULongProperty(mI, PROP_MAXPROCESSORSPERNUMANODE); //ULong 
		xObj.MaxNumaNodesPerSocket = Utility.getULongProperty(mI, PROP_MAXNUMANODESPERSOCKET); //ULong 
		// Runs only after every field is set, so the message marks a finished object; SLF4J
		// formats the parameter only when trace is enabled.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "Msvm_ProcessorSettingData");

		return xObj;

	}

	/**
	 * Same property list, order and getters as the ManagedInstance overload, but each value comes
	 * from the Document form of the Utility getters; a property added to one overload must be
	 * added to the other, or the two sources fill different fields.
	 */
	@Override
	public Msvm_ProcessorSettingData map(Document doc) throws Exception {
		Msvm_ProcessorSettingData xObj = new Msvm_ProcessorSettingData();

		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID); //String 
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION); //String 
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION); //String 
		xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME); //String 
		xObj.ResourceType = Utility.getUShortProperty(doc, PROP_RESOURCETYPE); //UShort 
		xObj.OtherResourceType = Utility.getStringProperty(doc, PROP_OTHERRESOURCETYPE); //String 
		xObj.ResourceSubType = Utility.getStringProperty(doc, PROP_RESOURCESUBTYPE); //String 
		xObj.PoolID = Utility.getStringProperty(doc, PROP_POOLID); //String 
		xObj.ConsumerVisibility = Utility.getUShortProperty(doc, PROP_CONSUMERVISIBILITY); //UShort 
		xObj.HostResource = Utility.getStringArrayProperty(doc, PROP_HOSTRESOURCE); //String[] 
		xObj.AllocationUnits = Utility.getStringProperty(doc, PROP_ALLOCATIONUNITS); //String 
		xObj.VirtualQuantity = Utility.getULongProperty(doc, PROP_VIRTUALQUANTITY); //ULong 
		xObj.Reservation = Utility.getULongProperty(doc, PROP_RESERVATION); //ULong 
		xObj.Limit = Utility.getULongProperty(doc, PROP_LIMIT); //ULong 
		xObj.Weight = Utility.getUIntegerProperty(doc, PROP_WEIGHT); //UInteger 
		xObj.AutomaticAllocation = Utility.getBooleanProperty(doc, PROP_AUTOMATICALLOCATION); //Boolean 
		xObj.AutomaticDeallocation = Utility.getBooleanProperty(doc, PROP_AUTOMATICDEALLOCATION); //Boolean 
		xObj.Parent = Utility.getStringProperty(doc, PROP_PARENT); //String 
		xObj.Connection = Utility.getStringArrayProperty(doc, PROP_CONNECTION); //String[] 
		xObj.Address = Utility.getStringProperty(doc, PROP_ADDRESS); //String 
		xObj.MappingBehavior = Utility.getUShortProperty(doc, PROP_MAPPINGBEHAVIOR); //UShort 
		xObj.AddressOnParent = Utility.getStringProperty(doc, PROP_ADDRESSONPARENT); //String 
		xObj.VirtualQuantityUnits = Utility.getStringProperty(doc, PROP_VIRTUALQUANTITYUNITS); //String
		xObj.LimitCPUID = Utility.getBooleanProperty(doc, PROP_LIMITCPUID); //Boolean 
		xObj.LimitProcessorFeatures = Utility.getBooleanProperty(doc, PROP_LIMITPROCESSORFEATURES); //Boolean 
		xObj.MaxProcessorsPerNumaNode = Utility.getULongProperty(doc, PROP_MAXPROCESSORSPERNUMANODE); //ULong 
		xObj.MaxNumaNodesPerSocket = Utility.getULongProperty(doc, PROP_MAXNUMANODESPERSOCKET); //ULong 
		logger.trace("Created instance of class({}) from DOM Document object", "Msvm_ProcessorSettingData");

		return xObj;

	}
}
