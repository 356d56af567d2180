package com.seldevel.dp.xsb.cim.wmi.virtualization;

public class MSVM_VirtualSystemSnapshotService extends MSVM_BaseElement {
	/**
	 * A service that can create, modify and/or delete a snapshot of a virtual
	 * system.
	 */

	public static final String CLASS_NAME = "MSVM_VirtualSystemSnapshotService";
	/**
	 * WS-Man resource URI for this class, in the same root/virtualization/v2 namespace as the
	 * settings-data lookups.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSnapshotService";

	public String CreationClassName;
	public String Name;
	public String SystemCreationClassName;
	public String SystemName;
	public String InstanceID;
	public String ElementName;
	public String Description;
	public String Caption;
}
