/*
 * Turns one memory setting-data instance, given either as a WS-Management ManagedInstance or as a
 * DOM Document, into a new Msvm_MemorySettingData object. Both map overloads read the same 28
 * properties, named by the PROP_ constants, each through the Utility getter for its kind. Between
 * them they assign every field declared in Msvm_MemorySettingData, in declaration order. The
 * mapper keeps no instance fields, and Msvm_MemorySettingDataDAOImpl creates a new one for each
 * query before handing it to listInstances or getAssociatedInstances.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Msvm_MemorySettingDataInstanceMapper extends BaseMapper<Msvm_MemorySettingData> {
	private static final Logger logger=LoggerFactory.getLogger(Msvm_MemorySettingDataInstanceMapper.class);
	
	/**
	 * Each constant is the exact CIM property name the getters look up, and both overloads share
	 * it. A misspelt name makes both read the wrong property, and adding a field to
	 * Msvm_MemorySettingData needs a new constant here plus a line in each overload.
	 */
	public static final String PROP_INSTANCEID="InstanceID";
	public static final String PROP_CAPTION="Caption";
	public static final String PROP_DESCRIPTION="Description";
	public static final String PROP_ELEMENTNAME="ElementName";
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
	public static final String PROP_ADDRESSONPARENT="AddressOnParent";
	public static final String PROP_VIRTUALQUANTITYUNITS="VirtualQuantityUnits";
	public static final String PROP_DYNAMICMEMORYENABLED="DynamicMemoryEnabled";
	public static final String PROP_TARGETMEMORYBUFFER="TargetMemoryBuffer";
	public static final String PROP_ISVIRTUALIZED="IsVirtualized";
	public static final String PROP_SWAPFILESINUSE="SwapFilesInUse";
	public static final String PROP_MAXMEMORYBLOCKSPERNUMANODE="MaxMemoryBlocksPerNumaNode";

	
	/**
	 * Reads every property straight from the WS-Management instance and returns a new object each
	 * call. Nothing is cached between instances.
	 */
	@Override
	public Msvm_MemorySettingData map(ManagedInstance mI) throws Exception {
		Msvm_MemorySettingData xObj=new Msvm_MemorySettingData();
		xObj.InstanceID=Utility.getStringProperty(mI, PROP_INSTANCEID);
		xObj.Caption=Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Description=Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.ElementName=Utility.getStringProperty(mI, PROP_ELEMENTNAME);
		// ResourceType, ConsumerVisibility and MappingBehavior use the unsigned 16-bit getter, so
		// values from 32768 to 65535 keep their meaning instead of turning negative.
		xObj.ResourceType=Utility.getUShortProperty(mI, PROP_RESOURCETYPE);
		xObj.OtherResourceType=Utility.getStringProperty(mI, PROP_OTHERRESOURCETYPE);
		xObj.ResourceSubType=Utility.getStringProperty(mI, PROP_RESOURCESUBTYPE);
		xObj.PoolID=Utility.getStringProperty(mI, PROP_POOLID);
		xObj.ConsumerVisibility=Utility.getUShortProperty(mI, PROP_CONSUMERVISIBILITY);
		// HostResource and Connection are multi-valued, so they are read as string arrays.
		// Connection is read the same way further down.
		xObj.HostResource=Utility.getStringArrayProperty(mI,PROP_HOSTRESOURCE);
		xObj.AllocationUnits=Utility.getStringProperty(mI, PROP_ALLOCATIONUNITS);
		// VirtualQuantity, Reservation and Limit are unsigned 64-bit quantities. Reading them as
		// ULong keeps values above Long.MAX_VALUE intact.
		xObj.VirtualQuantity=Utility.getULongProperty(mI, PROP_VIRTUALQUANTITY);
		xObj.Reservation=Utility.getULongProperty(mI, PROP_RESERVATION);
		xObj.Limit=Utility.getULongProperty(mI, PROP_LIMIT);
		// Weight and, further down, TargetMemoryBuffer are read as unsigned 32-bit values.
		xObj.Weight=Utility.getUIntegerProperty(mI, PROP_WEIGHT);
		xObj.AutomaticAllocation=Utility.getBooleanProperty(mI, PROP_AUTOMATICALLOCATION);
		xObj.AutomaticDeallocation=Utility.getBooleanProperty(mI, PROP_AUTOMATICDEALLOCATION);
		xObj.Parent=Utility.getStringProperty(mI, PROP_PARENT);
		xObj.Connection=Utility.getStringArrayProperty(mI,PROP_CONNECTION);
		xObj.Address=Utility.getStringProperty(mI, PROP_ADDRESS);
		xObj.MappingBehavior=Utility.getUShortProperty(mI, PROP_MAPPINGBEHAVIOR);
		// From here on come the properties this class adds beyond the resource-allocation set it
		// shares with Msvm_GuestServiceInterfaceComponentSettingDataInstanceMapper. They are read
		// with the same getters by type.
		xObj.AddressOnParent=Utility.getStringProperty(mI, PROP_ADDRESSONPARENT);
		xObj.VirtualQuantityUnits=Utility.getStringProperty(mI, PROP_VIRTUALQUANTITYUNITS);
		// DynamicMemoryEnabled, IsVirtualized and SwapFilesInUse are read as boolean properties.
		xObj.DynamicMemoryEnabled=Utility.getBooleanProperty(mI, PROP_DYNAMICMEMORYENABLED);
		xObj.TargetMemoryBuffer=Utility.getUIntegerProperty(mI, PROP_TARGETMEMORYBUFFER);
		xObj.IsVirtualized=Utility.getBooleanProperty(mI, PROP_ISVIRTUALIZED);
		xObj.SwapFilesInUse=Utility.getBooleanProperty(mI, PROP_SWAPFILESINUSE);
		// MaxMemoryBlocksPerNumaNode is the last field and uses the unsigned 64-bit getter, like
		// VirtualQuantity.
		xObj.MaxMemoryBlocksPerNumaNode=Utility.getULongProperty(mI, PROP_MAXMEMORYBLOCKSPERNUMANODE);
		// The log names the class through CLASS_NAME, so the text follows that constant if it
		// changes.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object",Msvm_MemorySettingData.CLASS_NAME);
		return xObj;
	}

	/**
	 * Mirrors the ManagedInstance overload field for field, reading the same constants from the
	 * DOM document. Any property added to or removed from one overload has to change in the other,
	 * or objects built from the two kinds of input come out filled differently.
	 */
	@Override
	public Msvm_MemorySettingData map(Document doc) throws Exception {
		Msvm_MemorySettingData xObj=new Msvm_MemorySettingData();
		xObj.InstanceID=Utility.getStringProperty(doc, PROP_INSTANCEID);
		xObj.Caption=Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description=Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.ElementName=Utility.getStringProperty(doc, PROP_ELEMENTNAME);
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
		xObj.AddressOnParent=Utility.getStringProperty(doc, PROP_ADDRESSONPARENT);
		xObj.VirtualQuantityUnits=Utility.getStringProperty(doc, PROP_VIRTUALQUANTITYUNITS);
		xObj.DynamicMemoryEnabled=Utility.getBooleanProperty(doc, PROP_DYNAMICMEMORYENABLED);
		xObj.TargetMemoryBuffer=Utility.getUIntegerProperty(doc, PROP_TARGETMEMORYBUFFER);
		xObj.IsVirtualized=Utility.getBooleanProperty(doc, PROP_ISVIRTUALIZED);
		xObj.SwapFilesInUse=Utility.getBooleanProperty(doc, PROP_SWAPFILESINUSE);
		xObj.MaxMemoryBlocksPerNumaNode=Utility.getULongProperty(doc, PROP_MAXMEMORYBLOCKSPERNUMANODE);
		// Only the source named in the trace text differs from the ManagedInstance path, which
		// tells the two apart in logs.
		logger.trace("Created instance of class({}) from DOM Document object",Msvm_MemorySettingData.CLASS_NAME);
		return xObj;
	}

	
	
}
