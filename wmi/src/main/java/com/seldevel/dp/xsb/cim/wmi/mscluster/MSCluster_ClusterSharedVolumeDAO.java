/*
 * Declares shared volume lookups beyond ElementDAO: the volume for a partition, and a resource
 * name found from a volume name.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * DAO for MSCluster_ClusterSharedVolume 
 *
 */
public interface MSCluster_ClusterSharedVolumeDAO extends ElementDAO<MSCluster_ClusterSharedVolume>{

	public MSCluster_ClusterSharedVolume  getInstanceByPartition(String partition) throws Exception;
	public String getResourceByCSVName(String csvName)throws Exception;
	
}
