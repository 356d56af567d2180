/*
 * Declares operations on virtual system collections, each addressed by plain string IDs: adding
 * and removing a VM, defining, destroying and renaming a collection. Only defineCollection returns
 * something, the new collection.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface Msvm_CollectionManagementServiceDAO extends ElementDAO<Msvm_CollectionManagementService> {
	public void addMember( String collectionId, String vmId)  throws Exception;
	public void removeMember( String collectionId, String vmId) throws Exception;
	public Msvm_VirtualSystemCollection defineCollection( String name ) throws Exception;
	public void destroyCollection( String collectionId) throws Exception;
	public void rename( String collectionId, String newName) throws Exception ;
}
