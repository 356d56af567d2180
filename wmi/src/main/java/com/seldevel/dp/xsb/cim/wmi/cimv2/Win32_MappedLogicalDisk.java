/*
 * Holds the properties of a WMI mapped logical disk as public fields, along with the class name
 * and resource URI used to request it. Every field is a reference type (String, Boolean, jOOU
 * unsigned numbers, CIMDateTime or an array), so each stays null until something assigns it.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import javax.cim.CIMDateTime;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

public class Win32_MappedLogicalDisk extends WIN32_BaseElement {
	public static final String CLASS_NAME = "Win32_MappedLogicalDisk";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/"+CLASS_NAME;
	public UShort Access;
	public UShort Availability;
	public ULong BlockSize;
	public String Caption;
	/**
	 * Boolean rather than boolean, so null remains distinct from false, and unboxing a null value
	 * throws.
	 */
	public Boolean Compressed;
	public UInteger ConfigManagerErrorCode;
	public Boolean ConfigManagerUserConfig;
	public String CreationClassName;
	public String Description;
	public String DeviceID;
	public Boolean ErrorCleared;
	public String ErrorDescription;
	public String ErrorMethodology;
	public String FileSystem;
	public ULong FreeSpace;
	public CIMDateTime InstallDate;
	public UInteger LastErrorCode;
	public UInteger MaximumComponentLength;
	public String Name;
	public ULong NumberOfBlocks;
	public String PNPDeviceID;
	/**
	 * The only array field. The array itself and each of its UShort elements can be null.
	 */
	public UShort[] PowerManagementCapabilities;
	public Boolean PowerManagementSupported;
	public String ProviderName;
	public String Purpose;
	public Boolean QuotasDisabled;
	public Boolean QuotasIncomplete;
	public Boolean QuotasRebuilding;
	public String SessionID;
	public ULong Size;
	public String Status;
	public UShort StatusInfo;
	public Boolean SupportsDiskQuotas;
	public Boolean SupportsFileBasedCompression;
	public String SystemCreationClassName;
	public String SystemName;
	public String VolumeName;
	public String VolumeSerialNumber;
}
