/*
 * Plain data holder for one network adapter record under the standardcimv2 namespace, inheriting
 * the namespace and scope constants from MSFT_BaseElement. Its CLASS_URL feeds the DAO's list,
 * lookup and reference calls, and DeviceID holds the value that getInstance selects on. Numeric
 * properties use signed Java wrappers (Short, Integer, Long), and every field is a reference type,
 * so any of them can hold null.
 */
package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

public class MSFT_NetAdapter extends MSFT_BaseElement {

	public static final String CLASS_NAME = "MSFT_NetAdapter";
	/**
	 * Built by appending the class name to BASE_NAMESPACE, which ends in a slash, so the result is
	 * that namespace followed directly by MSFT_NetAdapter. Renaming CLASS_NAME therefore changes
	 * the URI as well.
	 */
	public static final String CLASS_URL = BASE_NAMESPACE + CLASS_NAME;

	public String Caption;
	public String Description;
	public String Name;
	public String Status;
	public Integer Availability;
	public Long ConfigManagerErrorCode;
	public Boolean ConfigManagerUserConfig;
	public String CreationClassName;
	/**
	 * This property's value is what the DAO's getInstance and getRefereance take as their key and
	 * send as the DeviceID selector.
	 */
	public String DeviceID;
	public Boolean ErrorCleared;
	public String ErrorDescription;
	public Long LastErrorCode;
	/**
	 * Java names are case-sensitive, so PNPDeviceID here and PnPDeviceID further down are two
	 * separate fields.
	 */
	public String PNPDeviceID;
	/**
	 * This multi-valued property is held as an array of wrappers, so the array itself or any
	 * single entry can be null.
	 */
	public Integer[] PowerManagementCapabilities;
	public Boolean PowerManagementSupported;
	public Integer StatusInfo;
	public String SystemCreationClassName;
	public String SystemName;
	public Long Speed;
	public Long MaxSpeed;
	public Long RequestedSpeed;
	public Integer UsageRestriction;
	public Integer PortType;
	public String OtherPortType;
	public String OtherNetworkPortType;
	public Integer PortNumber;
	public Integer LinkTechnology;
	public String OtherLinkTechnology;
	public String PermanentAddress;
	public String[] NetworkAddresses;
	public Boolean FullDuplex;
	public Boolean AutoSense;
	public Long SupportedMaximumTransmissionUnit;
	public Long ActiveMaximumTransmissionUnit;
	public String InterfaceDescription;
	public String InterfaceName;
	public Long NetLuid;
	public String InterfaceGuid;
	public Long InterfaceIndex;
	public String DeviceName;
	public Long NetLuidIndex;
	public Boolean Virtual;
	public Boolean Hidden;
	public Boolean NotUserRemovable;
	public Boolean IMFilter;
	public Long InterfaceType;
	public Boolean HardwareInterface;
	public Boolean WdmInterface;
	public Boolean EndPointInterface;
	public Boolean iSCSIInterface;
	public Long State;
	public Long NdisMedium;
	public Long NdisPhysicalMedium;
	public Long InterfaceOperationalStatus;
	public Boolean OperationalStatusDownDefaultPortNotAuthenticated;
	public Boolean OperationalStatusDownMediaDisconnected;
	public Boolean OperationalStatusDownInterfacePaused;
	public Boolean OperationalStatusDownLowPowerState;
	public Long InterfaceAdminStatus;
	public Long MediaConnectState;
	public Long MtuSize;
	public Integer VlanID;
	public Long TransmitLinkSpeed;
	public Long ReceiveLinkSpeed;
	public Boolean PromiscuousMode;
	public Boolean DeviceWakeUpEnable;
	public Boolean ConnectorPresent;
	public Long MediaDuplexState;
	public String DriverDate;
	public Long DriverDateData;
	public String DriverVersionString;
	public String DriverName;
	public String DriverDescription;
	public Integer MajorDriverVersion;
	public Integer MinorDriverVersion;
	public Short DriverMajorNdisVersion;
	public Short DriverMinorNdisVersion;
	public String PnPDeviceID;
	public String DriverProvider;
	public String ComponentID;
	public Long[] LowerLayerInterfaceIndices;
	public Long[] HigherLayerInterfaceIndices;
	public Boolean AdminLocked;

}
