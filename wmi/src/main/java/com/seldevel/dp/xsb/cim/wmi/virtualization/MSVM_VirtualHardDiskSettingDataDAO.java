/*
 * DAO contract for virtual hard disk setting data, adding no extra lookups.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSVM_VirtualHardDiskSettingDataDAO extends ElementDAO<MSVM_VirtualHardDiskSettingData>{
    
}
