/*
 * Data holder for one iSCSI session. It holds identifying names, the ISID and TSID as Short
 * arrays, and nested arrays of connection information and devices on the session.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

public class MSIscsiInitiator_SessionClass extends MSWMI_BaseElement{
	public static final String CLASS_NAME = "MSIscsiInitiator_SessionClass";
	
	public static final String CLASS_URL  = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_SessionClass";
	
	public String SessionId;
	public String InitiatorName;
	public String TargetNodeName;
	public String TargetName;
	public Short[] ISID;
	public Short[] TSID;
	public MSIscsiInitiator_ConnectionInformation[] ConnectionInformation;
	public MSIscsiInitiator_DeviceOnSession[] Devices;
}
