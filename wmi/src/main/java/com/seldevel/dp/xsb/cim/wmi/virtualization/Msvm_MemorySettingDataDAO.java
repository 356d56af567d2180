/*
 * Declares how a virtual machine's memory settings are looked up by its ID, alongside the generic
 * element operations.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface Msvm_MemorySettingDataDAO extends ElementDAO<Msvm_MemorySettingData> {
	public Msvm_MemorySettingData getInstance(String vmID) throws Exception ;
}
