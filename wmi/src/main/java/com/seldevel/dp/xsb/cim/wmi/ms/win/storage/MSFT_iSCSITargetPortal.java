/*
 * Holds an iSCSI target portal's address, port, initiator and digest settings. CLASS_URL locates
 * the WMI portal class.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

public class MSFT_iSCSITargetPortal extends Storage_BaseElement {
	//Static Constants
	public static final String CLASS_NAME = "MSFT_iSCSITargetPortal";
	public static final String CLASS_URL = BASE_NAMESPACE + CLASS_NAME;

	//Properties
	public String TargetPortalAddress;
	public Integer TargetPortalPortNumber;
	public String InitiatorInstanceName;
	public String InitiatorPortalAddress;
	public Boolean IsHeaderDigest;
	public Boolean IsDataDigest;
}
