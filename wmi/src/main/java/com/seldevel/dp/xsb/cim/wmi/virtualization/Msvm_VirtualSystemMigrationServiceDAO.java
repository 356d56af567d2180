/*
 * Declares migration calls on the migration service, each returning a Msvm_MigrateJob. vmSelector
 * picks the source VM in every call. storageMigrate takes either one destination path or separate
 * configuration, snapshot and swap paths plus a VHD path map. vmMigrate adds a destination host
 * and a network map, and vDiskMigrate takes only the VHD map.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.Map;

public interface Msvm_VirtualSystemMigrationServiceDAO extends ElementDAO<Msvm_VirtualSystemMigrationService>
{
	public Msvm_MigrateJob storageMigrate(Map<String, String> vmSelector, String destPath) throws Exception;
	public Msvm_MigrateJob storageMigrate(Map<String, String> vmSelector, String destConfPath, String destSnapPath, String destSwapPath, Map<String, String> destVhdPaths) throws Exception;
	public Msvm_MigrateJob vmMigrate(Map<String, String> vmSelector, String destHost, String destConfPath, String destSnapPath, String destSwapPath, Map<String, String> destVhdPaths, Map<String, String> networkMap) throws Exception;
	public Msvm_MigrateJob vDiskMigrate(Map<String, String> vmSelector, Map<String, String> destVhdPaths) throws Exception;
}
