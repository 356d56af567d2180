/*
 * Plain data holder for one Win32_LogicalDisk object, with one public field per property, named
 * exactly as the property. CLASS_NAME and CLASS_URL give the WMI class name and its WS-Management
 * resource URI.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

public class WIN32_LogicalDisk extends WIN32_BaseElement {
	public static final String CLASS_NAME = "WIN32_LogicalDisk";
	/**
	 * This URI is the same string that WIN32_LogicalDiskDAOImpl writes inline for listing and
	 * lookup, so the two must be kept equal.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_LogicalDisk";
	public Integer Access;
	public Integer Availability;
	public Long BlockSize;
	public String Caption;
	public Boolean Compressed;
	public Long ConfigManagerErrorCode;
	public Boolean ConfigManagerUserConfig;
	public String CreationClassName;
	public String Description;
	/**
	 * WIN32_LogicalDiskDAOImpl.getInstance uses DeviceID as its only selector to fetch a single
	 * disk.
	 */
	public String DeviceID;                          // KEY     PROPERTY
	public Long DriveType;
	public Boolean ErrorCleared;
	public String ErrorDescription;
	public String ErrorMethodology;
	public String FileSystem;
	public Long FreeSpace;
	public Long LastErrorCode;
	public Long MaximumComponentLength;
	public Long MediaType;
	public String Name;
	public Long NumberOfBlocks;
	public String PNPDeviceID;
	public Boolean PowerManagementSupported;
	public String ProviderName;
	public String Purpose;
	public Boolean QuotasDisabled;
	public Boolean QuotasIncomplete;
	public Boolean QuotasRebuilding;
	public Long Size;
	public String Status;
	public Integer StatusInfo;
	public Boolean SupportsDiskQuotas;
	public Boolean SupportsFileBasedCompression;
	public String SystemCreationClassName;
	public String SystemName;
	public Boolean VolumeDirty;
	public String VolumeName;
	public String VolumeSerialNumber;
	
}
