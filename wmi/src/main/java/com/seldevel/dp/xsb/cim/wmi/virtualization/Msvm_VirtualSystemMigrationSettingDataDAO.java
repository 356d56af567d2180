/*
 * Declares the DAO contract for migration setting data, inheriting ElementDAO's operations.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface Msvm_VirtualSystemMigrationSettingDataDAO
                extends ElementDAO<Msvm_VirtualSystemMigrationSettingData> {
}
