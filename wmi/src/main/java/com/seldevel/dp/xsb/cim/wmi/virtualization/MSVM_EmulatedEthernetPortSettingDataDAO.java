package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * Data access object for the {@link MSVM_EmulatedEthernetPortSettingData} element.
 */
public interface MSVM_EmulatedEthernetPortSettingDataDAO extends ElementDAO<MSVM_EmulatedEthernetPortSettingData> {
    
}
