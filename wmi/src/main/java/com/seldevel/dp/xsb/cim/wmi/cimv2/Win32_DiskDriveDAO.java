/*
 * Declares disk drive lookups by device ID string or by drive number, on top of the ElementDAO
 * operations.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface Win32_DiskDriveDAO extends ElementDAO<Win32_DiskDrive> {
	public Win32_DiskDrive getInstance(String id) throws Exception;
	public Win32_DiskDrive getInstance(int num) throws Exception;
}
