/*
 * Holds one memory setting-data instance as public fields named after its CIM properties.
 * Msvm_MemorySettingDataInstanceMapper fills these fields, and callers read them directly.
 * Unsigned CIM integers use the org.joou UShort, UInteger and ULong types, so their full unsigned
 * range fits.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

public class Msvm_MemorySettingData extends MSVM_BaseElement{
	public static final String CLASS_NAME="Msvm_MemorySettingData";
	/**
	 * Msvm_MemorySettingDataDAOImpl passes CLASS_URL to listInstances. CLASS_NAME alone is used
	 * for the association lookup and for log text.
	 */
	public static final String CLASS_URL="http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/"+CLASS_NAME;

	public String InstanceID;
	public String Caption;
	public String Description;
	public String ElementName;
	public UShort ResourceType;
	public String OtherResourceType;
	public String ResourceSubType;
	public String PoolID;
	public UShort ConsumerVisibility;
	public String[] HostResource;
	public String AllocationUnits;
	public ULong VirtualQuantity;
	public ULong Reservation;
	public ULong Limit;
	public UInteger Weight;
	public Boolean AutomaticAllocation;
	public Boolean AutomaticDeallocation;
	public String Parent;
	public String[] Connection;
	public String Address;
	public UShort MappingBehavior;
	public String AddressOnParent;
	public String VirtualQuantityUnits;
	public Boolean DynamicMemoryEnabled;
	public UInteger TargetMemoryBuffer;
	public Boolean IsVirtualized;
	public Boolean SwapFilesInUse;
	public ULong MaxMemoryBlocksPerNumaNode;
	
    
}
