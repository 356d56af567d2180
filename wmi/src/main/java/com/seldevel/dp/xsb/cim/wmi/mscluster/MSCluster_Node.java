/*
 * Holds one cluster node's properties as public fields with no logic. Unsigned values use the joou
 * UShort and UInteger wrappers, and text values use String or String arrays. Every field stays
 * null until something assigns it.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import org.joou.UInteger;
import org.joou.UShort;

public class MSCluster_Node extends MSCLUSTER_BaseElement {
	public static final String CLASS_NAME = "MSCluster_Node";
	/**
	 * MSCluster_NodeDAOImpl enumerates instances at this URL and logs CLASS_NAME while doing so.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_Node";
	public String Caption;
	public String CreationClassName;
	public String[] InitialLoadInfo;
	public String LastLoadInfo;
	public String Name;
	public String NameFormat;
	public String[] OtherIdentifyingInfo;
	public String[] IdentifyingDescriptions;
	public UShort[] Dedicated;
	public UShort[] PowerManagementCapabilities;
	public Boolean PowerManagementSupported;
	public UShort PowerState;
	public String PrimaryOwnerContact;
	public String PrimaryOwnerName;
	public UShort ResetCapability;
	public String[] Roles;
	public String Status;
	public String Description;
	public UInteger NodeWeight;
	public UInteger DynamicWeight;
	public UInteger NodeHighestVersion;
	public UInteger NodeLowestVersion;
	public UInteger MajorVersion;
	public UInteger MinorVersion;
	public UInteger BuildNumber;
	public UInteger CSDVersion;
	public String Id;
	public String NodeInstanceID;
	public UInteger NodeDrainStatus;
	public String NodeDrainTarget;
	public UInteger State;
	public UInteger Flags;
	public UInteger Characteristics;
	public UInteger NeedsPreventQuorum;
	public String FaultDomainId;
	public UInteger StatusInformation;
	public String[] FaultDomain;


}
