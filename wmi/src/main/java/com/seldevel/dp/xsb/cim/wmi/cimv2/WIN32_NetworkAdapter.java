package com.seldevel.dp.xsb.cim.wmi.cimv2;

/**
 * Holds one Win32_NetworkAdapter instance as public fields named after the WMI properties. Every
 * field is a boxed type or an array, so null can stand for a property with no value where a
 * primitive would show 0 or false. NetworkAddresses and PowerManagementCapabilities are arrays
 * because those properties can carry several values.
 */
public class WIN32_NetworkAdapter extends WIN32_BaseElement {
	/**
	 * Name of the WMI class this type represents.
	 */
	public static final String CLASS_NAME = "WIN32_NetworkAdapter";
	/**
	 * The configuration DAO builds its adapter reference from this URL and selects by DeviceID. A
	 * wrong URL makes the association lookup return nothing instead of failing.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_NetworkAdapter";

	/**
	 * AdapterType property of Win32_NetworkAdapter element 
	 */ 
	public String AdapterType;
	
	/**
	 * AdapterTypeID property of Win32_NetworkAdapter element 
	 */ 
	public Integer AdapterTypeID;
	
	/**
	 * AutoSense property of Win32_NetworkAdapter element 
	 */ 
	public Boolean AutoSense;
	
	/**
	 * Availability property of Win32_NetworkAdapter element 
	 */ 
	public Integer Availability;
	
	/**
	 * Caption property of Win32_NetworkAdapter element 
	 */ 
	public String Caption;
	
	/**
	 * ConfigManagerErrorCode property of Win32_NetworkAdapter element 
	 */ 
	public Long ConfigManagerErrorCode;
	
	/**
	 * ConfigManagerUserConfig property of Win32_NetworkAdapter element 
	 */ 
	public Boolean ConfigManagerUserConfig;
	
	/**
	 * CreationClassName property of Win32_NetworkAdapter element 
	 */ 
	public String CreationClassName;
	
	/**
	 * Description property of Win32_NetworkAdapter element 
	 */ 
	public String Description;
	
	/**
	 * DeviceID property of Win32_NetworkAdapter element 
	 */ 
	public String DeviceID;
	
	/**
	 * ErrorCleared property of Win32_NetworkAdapter element 
	 */ 
	public Boolean ErrorCleared;
	
	/**
	 * ErrorDescription property of Win32_NetworkAdapter element 
	 */ 
	public String ErrorDescription;
	
	/**
	 * GUID property of Win32_NetworkAdapter element 
	 */ 
	public String GUID;
	
	/**
	 * Index property of Win32_NetworkAdapter element 
	 */ 
	public Long Index;
	
	/**
	 * Installed property of Win32_NetworkAdapter element 
	 */ 
	public Boolean Installed;
	
	/**
	 * InterfaceIndex property of Win32_NetworkAdapter element 
	 */ 
	public Long InterfaceIndex;
	
	/**
	 * LastErrorCode property of Win32_NetworkAdapter element 
	 */ 
	public Long LastErrorCode;
	
	/**
	 * MACAddress property of Win32_NetworkAdapter element 
	 */ 
	public String MACAddress;
	
	/**
	 * Manufacturer property of Win32_NetworkAdapter element 
	 */ 
	public String Manufacturer;
	
	/**
	 * MaxNumberControlled property of Win32_NetworkAdapter element 
	 */ 
	public Long MaxNumberControlled;
	
	/**
	 * MaxSpeed property of Win32_NetworkAdapter element 
	 */ 
	public Long MaxSpeed;
	
	/**
	 * Name property of Win32_NetworkAdapter element 
	 */ 
	public String Name;
	
	/**
	 * NetConnectionID property of Win32_NetworkAdapter element 
	 */ 
	public String NetConnectionID;
	
	/**
	 * NetConnectionStatus property of Win32_NetworkAdapter element 
	 */ 
	public Integer NetConnectionStatus;
	
	/**
	 * NetEnabled property of Win32_NetworkAdapter element 
	 */ 
	public Boolean NetEnabled;
	
	/**
	 * NetworkAddresses property of Win32_NetworkAdapter element 
	 */ 
	public String[] NetworkAddresses;
	
	/**
	 * PermanentAddress property of Win32_NetworkAdapter element 
	 */ 
	public String PermanentAddress;
	
	/**
	 * PhysicalAdapter property of Win32_NetworkAdapter element 
	 */ 
	public Boolean PhysicalAdapter;
	
	/**
	 * PNPDeviceID property of Win32_NetworkAdapter element 
	 */ 
	public String PNPDeviceID;

	/**
	 * PowerManagementCapabilities property of Win32_NetworkAdapter element 
	 */ 
	public Integer[] PowerManagementCapabilities;

	/**
	 * PowerManagementSupported property of Win32_NetworkAdapter element 
	 */ 
	public Boolean PowerManagementSupported;
	
	/**
	 * ProductName property of Win32_NetworkAdapter element 
	 */ 
	public String ProductName;
	
	/**
	 * ServiceName property of Win32_NetworkAdapter element 
	 */ 
	public String ServiceName;
	
	/**
	 * Speed property of Win32_NetworkAdapter element 
	 */ 
	public Long Speed;	 
	
	/**
	 * Status property of Win32_NetworkAdapter element 
	 */ 
	public String Status;
	
	/**
	 * StatusInfo property of Win32_NetworkAdapter element 
	 */ 
	public Integer StatusInfo;
	
	/**
	 * SystemCreationClassName property of Win32_NetworkAdapter element 
	 */ 
	public String SystemCreationClassName;
	
	/**
	 * SystemName property of Win32_NetworkAdapter element 
	 */ 
	public String SystemName;

}
