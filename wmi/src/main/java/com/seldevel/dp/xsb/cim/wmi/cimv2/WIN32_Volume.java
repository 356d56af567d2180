/*
 * Names the WMI volume class, gives its resource URI built from CLASS_NAME, and holds the DeviceID
 * property name.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

public class WIN32_Volume extends WIN32_BaseElement {
	public static final String CLASS_NAME = "WIN32_Volume";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/" + CLASS_NAME;
	/**
	 * Same string as PROP_DEVICEID in Win32_DiskDriveInstanceMapper.
	 */
	public static final String DEVICE_ID = "DeviceID";
}
