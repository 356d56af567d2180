/*
 * Builds MSVM_ResourceAllocationSettingData objects from WS-MAN results, taking either a
 * ManagedInstance or a DOM Document as input. Each map overload creates a fresh result object and
 * fills every field through a Utility getter chosen for that field's CIM type. Both overloads look
 * up properties through the same PROP_ name constants, so the two input paths read the same
 * property set. The mapper keeps no state between calls apart from its static logger.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Specialises BaseMapper for the resource-allocation result type, and its two map overrides are
 * the only entry points; neither depends on the other, so callers may use whichever input form
 * they hold.
 */
public class MSVM_ResourceAllocationSettingDataInstanceMapper extends BaseMapper<MSVM_ResourceAllocationSettingData> {
	private static final Logger logger = LoggerFactory
			.getLogger(MSVM_ResourceAllocationSettingDataInstanceMapper.class);

	/**
	 * These constants are the exact property names looked up in the input data, and both map
	 * overloads share them, so changing one value changes the lookup on both paths at once.
	 */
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
	public static final String PROP_VIRTUALSYSTEMIDENTIFIERS = "VirtualSystemIdentifiers";

	/**
	 * Reads each property of the WS-MAN instance in turn, and any exception from a Utility getter
	 * propagates to the caller, so a failure on one property yields no partially filled object.
	 */
	@Override
	public MSVM_ResourceAllocationSettingData map(ManagedInstance managedInstance) throws Exception {
		MSVM_ResourceAllocationSettingData xObj = new MSVM_ResourceAllocationSettingData();

		xObj.InstanceID = Utility.getStringProperty(managedInstance, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(managedInstance, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(managedInstance, PROP_DESCRIPTION);
		xObj.ElementName = Utility.getStringProperty(managedInstance, PROP_ELEMENTNAME);
		// ResourceType is read with the unsigned-short getter rather than as text, and the getter
		// must stay matched to the field's declared type or the assignment will not compile.
		xObj.ResourceType = Utility.getUShortProperty(managedInstance, PROP_RESOURCETYPE);
		xObj.OtherResourceType = Utility.getStringProperty(managedInstance, PROP_OTHERRESOURCETYPE);
		xObj.ResourceSubType = Utility.getStringProperty(managedInstance, PROP_RESOURCESUBTYPE);
		xObj.PoolID = Utility.getStringProperty(managedInstance, PROP_POOLID);
		xObj.ConsumerVisibility = Utility.getUShortProperty(managedInstance, PROP_CONSUMERVISIBILITY);
		// HostResource is multi-valued, so it goes through the array getter; Connection and
		// VirtualSystemIdentifiers below are handled the same way.
		xObj.HostResource = Utility.getStringArrayProperty(managedInstance, PROP_HOSTRESOURCE);
		xObj.AllocationUnits = Utility.getStringProperty(managedInstance, PROP_ALLOCATIONUNITS);
		// VirtualQuantity, Reservation and Limit use the unsigned-long getter, while Weight below
		// uses the unsigned-integer getter; each getter must match the width of its target field.
		xObj.VirtualQuantity = Utility.getULongProperty(managedInstance, PROP_VIRTUALQUANTITY);
		xObj.Reservation = Utility.getULongProperty(managedInstance, PROP_RESERVATION);
		xObj.Limit = Utility.getULongProperty(managedInstance, PROP_LIMIT);
		xObj.Weight = Utility.getUIntegerProperty(managedInstance, PROP_WEIGHT);
		// The two automatic allocation flags are read with the boolean getter, so their values are
		// not kept as text.
		xObj.AutomaticAllocation = Utility.getBooleanProperty(managedInstance, PROP_AUTOMATICALLOCATION);
		xObj.AutomaticDeallocation = Utility.getBooleanProperty(managedInstance, PROP_AUTOMATICDEALLOCATION);
		xObj.Parent = Utility.getStringProperty(managedInstance, PROP_PARENT);
		xObj.Connection = Utility.getStringArrayProperty(managedInstance, PROP_CONNECTION);
		xObj.Address = Utility.getStringProperty(managedInstance, PROP_ADDRESS);
		xObj.MappingBehavior = Utility.getUShortProperty(managedInstance, PROP_MAPPINGBEHAVIOR);
		xObj.AddressOnParent = Utility.getStringProperty(managedInstance, PROP_ADDRESSONPARENT);
		xObj.VirtualQuantityUnits = Utility.getStringProperty(managedInstance, PROP_VIRTUALQUANTITYUNITS);
		xObj.VirtualSystemIdentifiers = Utility.getStringArrayProperty(managedInstance,
				PROP_VIRTUALSYSTEMIDENTIFIERS);
		// The class name is passed as an slf4j placeholder argument, so the message is only
		// formatted when trace logging is enabled.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object",
				"MSVM_ResourceAllocationSettingData");
		return xObj;
	}

	/**
	 * Mirrors the ManagedInstance overload line for line, with the same fields, getters and order,
	 * only reading from a DOM Document. A property added to one overload has to be added to the
	 * other, or the two inputs will produce differently filled objects.
	 */
	@Override
	public MSVM_ResourceAllocationSettingData map(Document doc) throws Exception {
		MSVM_ResourceAllocationSettingData xObj = new MSVM_ResourceAllocationSettingData();

		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
		xObj.ResourceType = Utility.getUShortProperty(doc, PROP_RESOURCETYPE);
		xObj.OtherResourceType = Utility.getStringProperty(doc, PROP_OTHERRESOURCETYPE);
		xObj.ResourceSubType = Utility.getStringProperty(doc, PROP_RESOURCESUBTYPE);
		xObj.PoolID = Utility.getStringProperty(doc, PROP_POOLID);
		xObj.ConsumerVisibility = Utility.getUShortProperty(doc, PROP_CONSUMERVISIBILITY);
		xObj.HostResource = Utility.getStringArrayProperty(doc, PROP_HOSTRESOURCE);
		xObj.AllocationUnits = Utility.getStringProperty(doc, PROP_ALLOCATIONUNITS);
		xObj.VirtualQuantity = Utility.getULongProperty(doc, PROP_VIRTUALQUANTITY);
		xObj.Reservation = Utility.getULongProperty(doc, PROP_RESERVATION);
		xObj.Limit = Utility.getULongProperty(doc, PROP_LIMIT);
		xObj.Weight = Utility.getUIntegerProperty(doc, PROP_WEIGHT);
		xObj.AutomaticAllocation = Utility.getBooleanProperty(doc, PROP_AUTOMATICALLOCATION);
		xObj.AutomaticDeallocation = Utility.getBooleanProperty(doc, PROP_AUTOMATICDEALLOCATION);
		xObj.Parent = Utility.getStringProperty(doc, PROP_PARENT);
		xObj.Connection = Utility.getStringArrayProperty(doc, PROP_CONNECTION);
		xObj.Address = Utility.getStringProperty(doc, PROP_ADDRESS);
		xObj.MappingBehavior = Utility.getUShortProperty(doc, PROP_MAPPINGBEHAVIOR);
		xObj.AddressOnParent = Utility.getStringProperty(doc, PROP_ADDRESSONPARENT);
		xObj.VirtualQuantityUnits = Utility.getStringProperty(doc, PROP_VIRTUALQUANTITYUNITS);
		// This is the last property read; its trace message differs from the other overload only
		// in naming the DOM input, which keeps the two paths apart in logs.
		xObj.VirtualSystemIdentifiers = Utility.getStringArrayProperty(doc, PROP_VIRTUALSYSTEMIDENTIFIERS);
		logger.trace("Created instance of class({}) from DOM Document object",
				"MSVM_ResourceAllocationSettingData");
		return xObj;
	}

}
