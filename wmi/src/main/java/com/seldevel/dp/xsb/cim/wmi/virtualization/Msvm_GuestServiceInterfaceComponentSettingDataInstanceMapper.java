/*
 * Builds a Msvm_GuestServiceInterfaceComponentSettingData value object from one WMI instance,
 * given either as a WS-Management ManagedInstance or as a DOM Document. Both map overloads read
 * the same twenty properties by the names held in the PROP_ constants. Each property goes through
 * the Utility getter for its kind (string, string array, boolean or unsigned integer of a given
 * width), and the result is stored in a fresh object. The mapper keeps no instance fields, so one
 * mapper can be reused for any number of instances.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Msvm_GuestServiceInterfaceComponentSettingDataInstanceMapper extends BaseMapper<Msvm_GuestServiceInterfaceComponentSettingData> {
	private static final Logger logger=LoggerFactory.getLogger(Msvm_GuestServiceInterfaceComponentSettingDataInstanceMapper.class);
	
	/**
	 * Each constant is the exact CIM property name looked up in the incoming instance, and both
	 * overloads share it, so changing a spelling here changes which property both of them read.
	 */
	public static final String PROP_ELEMENTNAME="ElementName";
	public static final String PROP_INSTANCEID="InstanceID";
	public static final String PROP_RESOURCETYPE="ResourceType";
	public static final String PROP_OTHERRESOURCETYPE="OtherResourceType";
	public static final String PROP_RESOURCESUBTYPE="ResourceSubType";
	public static final String PROP_POOLID="PoolID";
	public static final String PROP_CONSUMERVISIBILITY="ConsumerVisibility";
	public static final String PROP_HOSTRESOURCE="HostResource";
	public static final String PROP_ALLOCATIONUNITS="AllocationUnits";
	public static final String PROP_VIRTUALQUANTITY="VirtualQuantity";
	public static final String PROP_RESERVATION="Reservation";
	public static final String PROP_LIMIT="Limit";
	public static final String PROP_WEIGHT="Weight";
	public static final String PROP_AUTOMATICALLOCATION="AutomaticAllocation";
	public static final String PROP_AUTOMATICDEALLOCATION="AutomaticDeallocation";
	public static final String PROP_PARENT="Parent";
	public static final String PROP_CONNECTION="Connection";
	public static final String PROP_ADDRESS="Address";
	public static final String PROP_MAPPINGBEHAVIOR="MappingBehavior";
	public static final String PROP_ENABLEDSTATE="EnabledState";
	
	@Override
	public Msvm_GuestServiceInterfaceComponentSettingData map(ManagedInstance mI) throws Exception {
		Msvm_GuestServiceInterfaceComponentSettingData xObj=new Msvm_GuestServiceInterfaceComponentSettingData();
		xObj.ElementName=Utility.getStringProperty(mI, PROP_ELEMENTNAME);
		xObj.InstanceID=Utility.getStringProperty(mI, PROP_INSTANCEID);
		// ResourceType, ConsumerVisibility, MappingBehavior and EnabledState go through the
		// unsigned 16-bit getter, so values above 32767 are not squeezed into a signed short.
		xObj.ResourceType=Utility.getUShortProperty(mI, PROP_RESOURCETYPE);
		xObj.OtherResourceType=Utility.getStringProperty(mI, PROP_OTHERRESOURCETYPE);
		xObj.ResourceSubType=Utility.getStringProperty(mI, PROP_RESOURCESUBTYPE);
		xObj.PoolID=Utility.getStringProperty(mI, PROP_POOLID);
		xObj.ConsumerVisibility=Utility.getUShortProperty(mI, PROP_CONSUMERVISIBILITY);
		// HostResource and Connection are multi-valued properties, so they are read with the
		// string-array getter rather than as single strings.
		xObj.HostResource=Utility.getStringArrayProperty(mI,PROP_HOSTRESOURCE);
		xObj.AllocationUnits=Utility.getStringProperty(mI, PROP_ALLOCATIONUNITS);
		// VirtualQuantity, Reservation and Limit are read as unsigned 64-bit values, and Weight
		// below as unsigned 32-bit, matching the widths the getters are named for.
		xObj.VirtualQuantity=Utility.getULongProperty(mI, PROP_VIRTUALQUANTITY);
		xObj.Reservation=Utility.getULongProperty(mI, PROP_RESERVATION);
		xObj.Limit=Utility.getULongProperty(mI, PROP_LIMIT);
		xObj.Weight=Utility.getUIntegerProperty(mI, PROP_WEIGHT);
		// The two allocation flags are read as boolean properties.
		xObj.AutomaticAllocation=Utility.getBooleanProperty(mI, PROP_AUTOMATICALLOCATION);
		xObj.AutomaticDeallocation=Utility.getBooleanProperty(mI, PROP_AUTOMATICDEALLOCATION);
		xObj.Parent=Utility.getStringProperty(mI, PROP_PARENT);
		xObj.Connection=Utility.getStringArrayProperty(mI,PROP_CONNECTION);
		xObj.Address=Utility.getStringProperty(mI, PROP_ADDRESS);
		xObj.MappingBehavior=Utility.getUShortProperty(mI, PROP_MAPPINGBEHAVIOR);
		xObj.EnabledState=Utility.getUShortProperty(mI, PROP_ENABLEDSTATE);
		// The class name is written here as a literal string rather than taken from a constant, so
		// renaming the value class means editing this log text by hand.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object","Msvm_GuestServiceInterfaceComponentSettingData");
		return xObj;
	}

	@Override
	public Msvm_GuestServiceInterfaceComponentSettingData map(Document doc) throws Exception {
		Msvm_GuestServiceInterfaceComponentSettingData xObj=new Msvm_GuestServiceInterfaceComponentSettingData();
		xObj.ElementName=Utility.getStringProperty(doc, PROP_ELEMENTNAME);
		xObj.InstanceID=Utility.getStringProperty(doc, PROP_INSTANCEID);
		xObj.ResourceType=Utility.getUShortProperty(doc, PROP_RESOURCETYPE);
		xObj.OtherResourceType=Utility.getStringProperty(doc, PROP_OTHERRESOURCETYPE);
		xObj.ResourceSubType=Utility.getStringProperty(doc, PROP_RESOURCESUBTYPE);
		xObj.PoolID=Utility.getStringProperty(doc, PROP_POOLID);
		xObj.ConsumerVisibility=Utility.getUShortProperty(doc, PROP_CONSUMERVISIBILITY);
		xObj.HostResource=Utility.getStringArrayProperty(doc,PROP_HOSTRESOURCE);
		xObj.AllocationUnits=Utility.getStringProperty(doc, PROP_ALLOCATIONUNITS);
		xObj.VirtualQuantity=Utility.getULongProperty(doc, PROP_VIRTUALQUANTITY);
		xObj.Reservation=Utility.getULongProperty(doc, PROP_RESERVATION);
		xObj.Limit=Utility.getULongProperty(doc, PROP_LIMIT);
		xObj.Weight=Utility.getUIntegerProperty(doc, PROP_WEIGHT);
		xObj.AutomaticAllocation=Utility.getBooleanProperty(doc, PROP_AUTOMATICALLOCATION);
		xObj.AutomaticDeallocation=Utility.getBooleanProperty(doc, PROP_AUTOMATICDEALLOCATION);
		xObj.Parent=Utility.getStringProperty(doc, PROP_PARENT);
		xObj.Connection=Utility.getStringArrayProperty(doc,PROP_CONNECTION);
		xObj.Address=Utility.getStringProperty(doc, PROP_ADDRESS);
		xObj.MappingBehavior=Utility.getUShortProperty(doc, PROP_MAPPINGBEHAVIOR);
		xObj.EnabledState=Utility.getUShortProperty(doc, PROP_ENABLEDSTATE);
		// The log text differs from the other overload only in naming the DOM source, which tells
		// the two paths apart in trace output.
		logger.trace("Created instance of class({}) from DOM Document object","Msvm_GuestServiceInterfaceComponentSettingData");
		return xObj;
	}

}
