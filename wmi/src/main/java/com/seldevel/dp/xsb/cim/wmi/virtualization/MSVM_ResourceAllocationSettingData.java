/*
 * Holds one resource allocation setting from the root/virtualization/v2 namespace as public
 * fields, with unsigned values held in joou wrapper types.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

public class MSVM_ResourceAllocationSettingData extends MSVM_BaseElement implements Cloneable {

	/**
	 * The DAO uses CLASS_NAME for WMI object paths and association queries, and CLASS_URL as the
	 * resource URI for enumeration.
	 */
	public static final String CLASS_NAME = "MSVM_ResourceAllocationSettingData";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ResourceAllocationSettingData";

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
	public String[] VirtualSystemIdentifiers;

	/**
	 * Widens clone to public and returns what the superclass clone produces.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
