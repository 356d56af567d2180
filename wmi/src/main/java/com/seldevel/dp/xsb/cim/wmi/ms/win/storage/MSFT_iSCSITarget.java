/*
 * Holds an iSCSI target's node address and connection state. CLASS_URL locates its WMI class.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

public class MSFT_iSCSITarget extends Storage_BaseElement {
	//Static Constants
	public static final String CLASS_NAME = "MSFT_iSCSITarget";
	public static final String CLASS_URL = BASE_NAMESPACE + CLASS_NAME;

	//Properties
	public String NodeAddress;
	public Boolean IsConnected;
}
