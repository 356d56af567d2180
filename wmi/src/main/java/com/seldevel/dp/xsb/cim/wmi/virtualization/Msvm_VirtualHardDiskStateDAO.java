package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * Provides CRUD (create/read/update/delete) interface for 
 * Msvm_VirtualHardDiskState instances.
 *
 */
public interface Msvm_VirtualHardDiskStateDAO extends ElementDAO<Msvm_VirtualHardDiskState> {
}
