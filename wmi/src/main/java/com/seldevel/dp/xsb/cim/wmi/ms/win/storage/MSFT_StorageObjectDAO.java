package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * DAO for the MSFT_StorageObject base class; only the inherited list operation applies.
 */
public interface MSFT_StorageObjectDAO extends ElementDAO<MSFT_StorageObject>
{
	// This class does not have any extra methods on its own
	// Subclasses of MSFT_StorageObject do have such methods
}
