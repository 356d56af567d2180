/*
 * Typed ElementDAO contract for Msvm_DiskDrive, implemented by Msvm_DiskDriveDAOImpl.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface Msvm_DiskDriveDAO extends ElementDAO<Msvm_DiskDrive> {
}
