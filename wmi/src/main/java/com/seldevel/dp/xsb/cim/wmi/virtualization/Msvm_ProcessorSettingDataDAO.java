/*
 * Processor settings lookup: the inherited element operations plus finding the processor settings
 * tied to one virtual machine.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

/*
 * Simple ElementDAO for element Msvm_ProcessorSettingData
 */
public interface Msvm_ProcessorSettingDataDAO extends ElementDAO<Msvm_ProcessorSettingData> {
	Msvm_ProcessorSettingData getProcessSetting(String vmId) throws Exception;
}
