package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * <p>
 * You have guessed it! It is a DAO interface for the class
 * Msvm_GuestServiceInterfaceComponentSettingData.
 * </p>
 */

public interface Msvm_GuestServiceInterfaceComponentSettingDataDAO extends ElementDAO<Msvm_GuestServiceInterfaceComponentSettingData> {

}

// End of Msvm_GuestServiceInterfaceComponentSettingDataDAO.java
