/*
 * Data holder for Msvm_GuestServiceInterfaceComponentSettingData properties. CLASS_URL is the
 * WS-MAN resource URI that its DAO's getInstanceList enumerates, and CLASS_NAME appears in that
 * method's log line. Unsigned CIM numbers use the jOOU types UShort, UInteger and ULong, and the
 * boolean flags use the Boolean wrapper, so they can hold null.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

public class Msvm_GuestServiceInterfaceComponentSettingData extends MSVM_BaseElement {
	public final static String CLASS_NAME = "Msvm_GuestServiceInterfaceComponentSettingData";
	public final static String CLASS_URL  = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_GuestServiceInterfaceComponentSettingData";

	public String ElementName;
	public String InstanceID;
	public UShort ResourceType;
	public String OtherResourceType;
	public String ResourceSubType;
	public String PoolID;
	public UShort ConsumerVisibility;
	public String HostResource[];
	public String AllocationUnits;
	public ULong VirtualQuantity;
	public ULong Reservation;
	public ULong Limit;
	public UInteger Weight;
	public Boolean AutomaticAllocation;
	public Boolean AutomaticDeallocation;
	public String Parent;
	public String Connection[];
	public String Address;
	public UShort MappingBehavior;
	public UShort EnabledState;

}

// End of Msvm_GuestServiceInterfaceComponentSettingData.java
