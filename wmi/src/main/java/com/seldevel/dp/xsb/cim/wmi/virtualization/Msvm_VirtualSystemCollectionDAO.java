package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * Provides CRUD (create/read/update/delete) interface for 
 * Msvm_VirtualSystemCollection instances.
 *
 */
public interface Msvm_VirtualSystemCollectionDAO extends ElementDAO<Msvm_VirtualSystemCollection> {
	/**
	 * Looks up a single collection by its CollectionID value.
	 */
	Msvm_VirtualSystemCollection getInstance(String collectionId) throws Exception;

}
