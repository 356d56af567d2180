package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

/**
 * Styled implementation for user defined class "Msvm_PlannedComputerSystem" where this class was based on user
 * defined base class "MSVM_BaseElement"
 */

public class Msvm_PlannedComputerSystem extends MSVM_BaseElement {

	/**
	 * This is the selector value for CreationClassName in the DAO and the last segment of
	 * CLASS_URL, so a change here changes both.
	 */
	public static final String CLASS_NAME = "Msvm_PlannedComputerSystem";
	/**
	 * This resource URI in the root/virtualization/v2 namespace is used by the DAO both to
	 * enumerate all instances and to build single-instance references.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/"
			+ CLASS_NAME;

	/**
	 * String <br/>
	 */
	public String InstanceID;
	
	/**
	 * String <br/>
	 */
	public String Caption;
	
	/**
	 * String <br/>
	 */
	public String Description;
	
	/**
	 * String <br/>
	 */
	public String ElementName;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort[] OperationalStatus;
	
	/**
	 * String <br/>
	 */
	public String[] StatusDescriptions;
	
	/**
	 * String <br/>
	 */
	public String Status;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort HealthState;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort CommunicationStatus;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort DetailedStatus;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort OperatingStatus;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort PrimaryStatus;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort EnabledState;
	
	/**
	 * String <br/>
	 */
	public String OtherEnabledState;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort RequestedState;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort EnabledDefault;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort[] AvailableRequestedStates;

	/**
	 * Uint16 <br/>
	 */
	public UShort TransitioningToState;
	
	/**
	 * String <br/>
	 */
	public String CreationClassName;
	
	/**
	 * String <br/>
	 */
	public String Name;
	
	/**
	 * String <br/>
	 */
	public String NameFormat;
	
	/**
	 * String <br/>
	 */
	public String PrimaryOwnerName;
	
	/**
	 * String <br/>
	 */
	public String PrimaryOwnerContact;
	
	/**
	 * String <br/>
	 */
	public String[] Roles;
	
	/**
	 * String <br/>
	 */
	public String[] OtherIdentifyingInfo;
	
	/**
	 * String <br/>
	 */
	public String[] IdentifyingDescriptions;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort[] Dedicated;

	/**
	 * String <br/>
	 */
	public String[] OtherDedicatedDescriptions;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort ResetCapability;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort[] PowerManagementCapabilities;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort[] AssignedNumaNodeList;

	/**
	 * Uint64 <br/>
	 */
	public ULong OnTimeInMilliseconds;
	
	/**
	 * Uint32
	 */
	public UInteger ProcessID;

	/**
	 * Every declared field is listed by reflection, so new fields show up here without editing
	 * this method.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}
