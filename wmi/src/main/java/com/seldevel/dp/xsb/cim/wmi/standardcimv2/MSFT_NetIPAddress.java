/*
 * Plain data holder for one MSFT_NetIPAddress instance read over WS-Management.
 * MSFT_NetIPAddressInstanceMapper fills each public field from the property of the same name,
 * using the Utility getter whose type matches the field, so a field holds whatever that getter
 * returned. CLASS_NAME and CLASS_URL identify the class to MSFT_NetIPAddressDAOImpl, which either
 * enumerates instances by CLASS_URL or reaches them through an association from an interface
 * reference.
 */
package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

public class MSFT_NetIPAddress extends MSFT_BaseElement{
	public static final String CLASS_NAME = "MSFT_NetIPAddress";
	/**
	 * Resource URI of the class: the standardcimv2 namespace prefix used by the DAO, followed by
	 * CLASS_NAME; listInstances enumerates by this value.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/standardcimv2/MSFT_NetIPAddress";

	/**
	 * Field names equal the mapper's PROP_ constants, so renaming a field also means renaming the
	 * assignment in both map methods.
	 */
	public String InstanceID;
	public String Caption;
	public String ElementName;
	public String[] StatusDescriptions;
	public String Status;
	public Integer HealthState;
	public Integer CommunicationStatus;
	public Integer DetailedStatus;
	public Integer OperatingStatus;
	public Integer PrimaryStatus;
	public String OtherEnabledState;
	public Integer RequestedState;
	public Integer EnabledDefault;
	public String SystemCreationClassName;
	public String SystemName;
	public String CreationClassName;
	public String Description;
	public String Name;
	public Integer[] OperationalStatus;
	public Integer EnabledState;
	public String NameFormat;
	public Integer ProtocolType;
	public String OtherTypeDescription;
	public Integer ProtocolIFType;
	public String IPv4Address;
	public String IPv6Address;
	public String Address;
	public String SubnetMask;
	/**
	 * Short, so the mapper must read it with getShortProperty; Type and Store below follow the
	 * same rule.
	 */
	public Short PrefixLength;
	public Integer AddressType;
	public Integer IPVersionSupport;
	public Integer AddressOrigin;
	/**
	 * Long rather than Integer, matching getLongProperty in the mapper and the InterfaceIndex
	 * field of MSFT_NetIPInterface.
	 */
	public Long InterfaceIndex;
	public String InterfaceAlias;
	public String IPAddress;
	public Integer AddressFamily;
	public Short Type;
	public Short Store;
	public Integer PrefixOrigin;
	public Integer SuffixOrigin;
	public Integer AddressState;
	public Boolean SkipAsSource;

}
