/*
 * Names the WMI subdirectory class and its resource URI, formed as the cimv2 prefix plus
 * CLASS_NAME. It adds no fields.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

public class WIN32_SubDirectory extends WIN32_BaseElement{

	public static final String CLASS_NAME = "WIN32_SubDirectory";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/"+CLASS_NAME;
	
}
