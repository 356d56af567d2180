/*
 * Adds two lookups to ElementDAO: the allocation settings of one virtual machine, and the default
 * setting for a resource type.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

public interface MSVM_ResourceAllocationSettingDataDAO extends ElementDAO<MSVM_ResourceAllocationSettingData> {

	public List<MSVM_ResourceAllocationSettingData> getInstanceList(String vmId) throws Exception;

	public MSVM_ResourceAllocationSettingData getDefault(int resType, String subType) throws Exception;
}
