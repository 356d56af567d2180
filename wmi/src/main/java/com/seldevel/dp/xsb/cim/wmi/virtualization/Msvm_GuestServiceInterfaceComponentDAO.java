package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * <p>
 * You have guessed it! It is a DAO interface for the class
 * Msvm_GuestServiceInterfaceComponent.
 * </p>
 */

public interface Msvm_GuestServiceInterfaceComponentDAO extends ElementDAO<Msvm_GuestServiceInterfaceComponent> {
	/**
	 * <p>
	 * Lookup and retrieve the Msvm_GuestServiceInterfaceComponent whose
	 * SystemName is the given VM id.
	 * </p>
	 */

	public Msvm_GuestServiceInterfaceComponent getInstance(String vmID) throws Exception;
}

// End of Msvm_GuestServiceInterfaceComponentDAO.java
