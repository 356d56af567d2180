package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

/**
 * Both lookups are keyed by a VM id; getPath also takes a reference point id.
 */
public interface MSVM_VirtualSystemReferencePointDAO 
extends ElementDAO<MSVM_VirtualSystemReferencePoint>{

	public String getPath(String vmId, String referencePointId)
	throws Exception ;
	
	public List<MSVM_VirtualSystemReferencePoint> getCollectionReferencePoints(String collectionId)
	throws Exception ;

}
