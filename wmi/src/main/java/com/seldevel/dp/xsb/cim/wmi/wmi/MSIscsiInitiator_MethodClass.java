/*
 * Data holder for the WMI method class, carrying only the iSCSI node name read by its mapper.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

public class MSIscsiInitiator_MethodClass extends MSWMI_BaseElement{
	public static final String CLASS_NAME = "MSIscsiInitiator_MethodClass";
	
	public static final String CLASS_URL  = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_MethodClass";
	
	public String iSCSINodeName;
}
