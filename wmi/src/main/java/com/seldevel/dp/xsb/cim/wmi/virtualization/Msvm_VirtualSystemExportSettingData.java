/*
 * Plain data holder for a VM's export setting data, with public fields named after the WMI
 * properties. CLASS_NAME appears in trace logs, and CLASS_URL is the WS-Man resource URI that the
 * DAO passes when listing instances.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UByte;

public class Msvm_VirtualSystemExportSettingData extends MSVM_BaseElement
{
	public static final String CLASS_NAME = "Msvm_VirtualSystemExportSettingData";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemExportSettingData";
	public String	InstanceID;
	public String	Caption;
	public String	Description;
	public String	ElementName;
	public UByte	CopySnapshotConfiguration;
	public Boolean	CopyVmRuntimeInformation;
	public Boolean	CopyVmStorage;
	public Boolean	CreateVmExportSubdirectory;
	public String	SnapshotVirtualSystem;
	public String	DifferentialBackupBase;
	public String[]	ExcludedVirtualHardDisks;
}
