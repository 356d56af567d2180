/*
 * Data holder pairing the OS LUN number with the target LUN, filled by
 * MSIscsiInitiator_LUNListInstanceMapper.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

public class MSIscsiInitiator_LUNList extends MSWMI_BaseElement{
	public static final String CLASS_NAME = "MSIscsiInitiator_LUNList";
	
	public static final String CLASS_URL  = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_LUNList";
	
	public Long OSLunNumber;
	public Long TargetLun;
}
