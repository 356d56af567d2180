/*
 * Declares storage allocation lookups beyond the generic element DAO: settings of one virtual
 * machine, one setting by InstanceID, and a default setting.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

public interface MSVM_StorageAllocationSettingDataDAO extends ElementDAO<MSVM_StorageAllocationSettingData>
{
	public List<MSVM_StorageAllocationSettingData> getInstanceList(String vmId) throws Exception;
	public MSVM_StorageAllocationSettingData getInstance(String instanceId) throws Exception;
	public MSVM_StorageAllocationSettingData getDefault() throws Exception;
}
