/*
 * Extends the generic element DAO with a lookup of export setting data, keyed by selectors that
 * identify one virtual machine.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.Map;

public interface Msvm_VirtualSystemExportSettingDataDAO extends ElementDAO<Msvm_VirtualSystemExportSettingData>
{
	public Msvm_VirtualSystemExportSettingData getInstance(Map<String, String> vmSelector) throws Exception;
}
