/*
 * Holds the data of one Msvm_VirtualSystemSnapshotSettingData instance. CLASS_URL is formed by
 * appending CLASS_NAME to the virtualization v2 namespace URI.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UByte;

public class Msvm_VirtualSystemSnapshotSettingData extends MSVM_BaseElement {

	public static final String CLASS_NAME = "Msvm_VirtualSystemSnapshotSettingData";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/" + CLASS_NAME;
	
	public UByte ConsistencyLevel;
	public Boolean IgnoreNonSnapshottableDisks;
	public UByte GuestBackupType;
	
}
