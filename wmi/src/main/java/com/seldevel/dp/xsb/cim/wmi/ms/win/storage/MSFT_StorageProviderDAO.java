package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * Adds the provider's Discover method to the standard list operation.
 */
public interface MSFT_StorageProviderDAO extends ElementDAO<MSFT_StorageProvider>
{
	// Methods defined by this class
	
	// Add additional parameters, if any, to the method as needed
	void discover(Integer level) throws Exception;
}
