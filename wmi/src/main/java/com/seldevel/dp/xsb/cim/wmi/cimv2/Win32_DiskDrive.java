/*
 * Carries the six disk drive properties that Win32_DiskDriveInstanceMapper fills, using jOOU
 * unsigned types, plus the class name and resource URI that Win32_DiskDriveDAOImpl requests.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import org.joou.UInteger;
import org.joou.UShort;

public class Win32_DiskDrive extends WIN32_BaseElement {
	public String DeviceID;
	public UInteger Index;
	public UInteger SCSIBus;
	public UShort SCSILogicalUnit;
	public UShort SCSIPort;
	public UShort SCSITargetId;
	
	public static final String CLASS_NAME = "Win32_DiskDrive";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/"+CLASS_NAME;
}
