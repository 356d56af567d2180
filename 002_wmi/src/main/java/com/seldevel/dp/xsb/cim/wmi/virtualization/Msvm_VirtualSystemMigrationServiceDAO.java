package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.Map;

public interface Msvm_VirtualSystemMigrationServiceDAO extends ElementDAO<Msvm_VirtualSystemMigrationService>
{
	/**
	 * Each migration call returns an Msvm_MigrateJob. Storage migration either takes only a
	 * destination path, or also a destination host, setting data and a virtual server selector.
	 */
	public Msvm_MigrateJob storageMigrate(Map<String, String> vmSelector, String destinationPath) throws Exception;
	public Msvm_MigrateJob storageMigrate(Map<String, String> vmSelector, String destinationHost, String destinationPath, String migrationSettingData, Map<String, String> virtualServerSelector) throws Exception;
	public Msvm_MigrateJob vmMigrate(Map<String, String> vmSelector, String destinationHost, String migrationSettingData, String newResourceSettingData, String systemSettingData, Map<String, String> newResourcePoolSelector, Map<String, String> newDestinationHostSystemSelector) throws Exception;
	/**
	 * Both disk selectors identify the source and destination virtual disks by key.
	 */
	public Msvm_MigrateJob vDiskMigrate(Map<String, String> sourceVDiskSelector, Map<String, String> destinationVDiskSelector) throws Exception;
}
