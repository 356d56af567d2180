package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

/**
 * getPath is keyed by a VM id and a reference point id; getCollectionReferencePoints by a
 * collection's CollectionID.
 */
public interface MSVM_VirtualSystemReferencePointDAO 
extends ElementDAO<MSVM_VirtualSystemReferencePoint>{

	public String getPath(String vmId, String referencePointId)
	throws Exception ;
	
	public List<MSVM_VirtualSystemReferencePoint> getCollectionReferencePoints(String collectionId)
	throws Exception ;

}
