/*
 * Holds migration settings as public fields; the migration service fills a few of them and
 * serializes the object as MigrationSettingData.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UShort;

public class Msvm_VirtualSystemMigrationSettingData extends MSVM_BaseElement {
	public static final String CLASS_NAME = "Msvm_VirtualSystemMigrationSettingData";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemMigrationSettingData";

	public String InstanceID;

	public String Caption;

	public String Description;

	public String ElementName;

	/**
	 * Holds an Msvm_MigrationType value: Storage or VirtualSystemAndStorage in the shown callers.
	 */
	public UShort MigrationType;

	public UShort Priority;

	public UShort Bandwidth;

	public String BandwidthUnit;

	public String OtherTransportType;

	public UShort TransportType;

	public String DestinationPlannedVirtualSystemId;

	public String[] DestinationIPAddressList;

	public Boolean RetainVhdCopiesOnSource;

	public Boolean EnableCompression;

	public Boolean AllowOverwriteExistingFile;

	public Boolean RemoveSourceUnmanagedVhds;

	/**
	 * Each entry is a serialized Msvm_MoveUnmanagedVhd built by vDiskMigrate.
	 */
	public String[] UnmanagedVhds;
}
