/*
 * Declares the data-access type for Win32_MappedLogicalDisk and adds nothing beyond ElementDAO.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface Win32_MappedLogicalDiskDAO extends ElementDAO<Win32_MappedLogicalDisk>{

}
