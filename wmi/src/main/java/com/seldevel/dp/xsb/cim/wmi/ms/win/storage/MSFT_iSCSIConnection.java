/*
 * Plain data holder for one iSCSI connection, filled by MSFT_iSCSIConnectionInstanceMapper;
 * CLASS_NAME and CLASS_URL identify its WMI class.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

public class MSFT_iSCSIConnection extends Storage_BaseElement {
	
	public static final String CLASS_NAME 				= "MSFT_iSCSIConnection";
	public static final String CLASS_URL 				= "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_iSCSIConnection";
	
	public String ConnectionIdentifier;
	public String InitiatorAddress;
	public String TargetAddress;
	public Long InitiatorPortNumber;
	public Long TargetPortNumber;
	
}
