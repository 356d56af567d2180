/*
 * Holds the properties of one network adapter configuration as public fields. It is the result
 * type of WIN32_NetworkAdapterConfigurationInstanceMapper and of both lookups in
 * WIN32_NetworkAdapterConfigurationDAOImpl. All fields use boxed types, so each one can be left
 * null. Properties that can hold several values, such as gateways, addresses, subnets and DNS
 * servers, are stored as arrays.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

public class WIN32_NetworkAdapterConfiguration extends WIN32_BaseElement {
	/**
	 * The DAO passes this name as the result class when it follows the adapter-to-configuration
	 * association.
	 */
	public static final String CLASS_NAME = "WIN32_NetworkAdapterConfiguration";
	/**
	 * The DAO uses this URL as the resource to enumerate when it lists every configuration.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_NetworkAdapterConfiguration";
	
	public String Caption;
	
	public String Description;
	
	public String SettingID;
	
	public Boolean ArpAlwaysSourceRoute;
	
	public Boolean ArpUseEtherSNAP;
	
	public String DatabasePath;
	
	public Boolean DeadGWDetectEnabled;
	
	/**
	 * Array fields hold every value of a multi-valued property, so a single configuration can list
	 * several gateways.
	 */
	public String[] DefaultIPGateway;
	
	/**
	 * DefaultTOS, DefaultTTL and IGMPLevel are declared Short, a narrower type than the Integer
	 * and Long fields.
	 */
	public Short DefaultTOS;

	public Short DefaultTTL;
	
	public Boolean DHCPEnabled;	
	
	public String DHCPLeaseExpires;
	
	public String DHCPLeaseObtained;
	
	public String DHCPServer;
	
	public String DNSDomain;
	
	public String[] DNSDomainSuffixSearchOrder;
	
	public Boolean DNSEnabledForWINSResolution;
	
	public String DNSHostName;
	
	public String[] DNSServerSearchOrder;
	
	public Boolean DomainDNSRegistrationEnabled;	

	public Long ForwardBufferMemory;
	
	public Boolean FullDNSRegistrationEnabled;
	
	public Integer[] GatewayCostMetric;
	
	public Short IGMPLevel;
	
	public Long Index;
	
	public Long InterfaceIndex;	
	
	public String[] IPAddress;	
	
	public Long IPConnectionMetric;
	
	public Boolean IPEnabled;
	
	public Boolean IPFilterSecurityEnabled;
	
	public Boolean IPPortSecurityEnabled;	
	
	public String[] IPSecPermitIPProtocols;
	
	public String[] IPSecPermitTCPPorts;
	
	public String[] IPSecPermitUDPPorts;
	
	public String[] IPSubnet;
	
	public Boolean IPUseZeroBroadcast;
	
	public String IPXAddress;
	
	public Boolean IPXEnabled;
	
	/**
	 * IPXFrameType is the only Long array among the fields, while GatewayCostMetric is an Integer
	 * array.
	 */
	public Long[] IPXFrameType;
	
	public Long IPXMediaType;
	
	public String[] IPXNetworkNumber;
	
	public String IPXVirtualNetNumber;
	
	public Long KeepAliveInterval;
	
	public Long KeepAliveTime;
	
	public String MACAddress;	
	
	public Long MTU;
	
	public Long NumForwardPackets;
	
	public Boolean PMTUBHDetectEnabled;
	
	public Boolean PMTUDiscoveryEnabled;
	
	public String ServiceName;
	
	public Long TcpipNetbiosOptions;
	
	public Long TcpMaxConnectRetransmissions;
	
	public Long TcpMaxDataRetransmissions;
	
	public Long TcpNumConnections;
	
	public Boolean TcpUseRFC1122UrgentPointer;
	
	public Integer TcpWindowSize;
	
	public Boolean WINSEnableLMHostsLookup;
	
	public String WINSHostLookupFile;
	
	public String WINSPrimaryServer;
	
	public String WINSScopeID;
	
	public String WINSSecondaryServer;

}
