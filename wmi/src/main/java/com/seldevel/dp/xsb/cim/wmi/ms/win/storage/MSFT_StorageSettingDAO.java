/*
 * Contract for reading and updating the storage setting as a single object.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSFT_StorageSettingDAO extends ElementDAO<MSFT_StorageSetting> {
    public MSFT_StorageSetting get() throws Exception;

    public void set(Integer NewDiskPolicy, Integer scrubPolicy) throws Exception;
}
