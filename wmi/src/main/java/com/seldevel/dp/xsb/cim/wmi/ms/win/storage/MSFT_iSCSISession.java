/*
 * Plain data holder for one iSCSI session. CLASS_NAME and CLASS_URL identify its WMI class. The
 * fields cover the session and target identifiers, the node and portal addresses, digest and
 * authentication settings, and connected, persistent and discovered flags.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

public class MSFT_iSCSISession extends Storage_BaseElement {
	
	public static final String CLASS_NAME 				= "MSFT_iSCSISession";
	public static final String CLASS_URL 				= "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_iSCSISession";
	
	public String SessionIdentifier;
	public String InitiatorSideIdentifier;
	public String TargetSideIdentifier;
	public Long NumberOfConnections;
	public String TargetNodeAddress;
	public String InitiatorPortalAddress;
	public Boolean IsDataDigest;
	public Boolean IsHeaderDigest;
	public String AuthenticationType;
	public String InitiatorNodeAddress;
	public String InitiatorInstanceName;
	public Boolean IsConnected;
	public Boolean IsPersistent;
	public Boolean IsDiscovered;

}
