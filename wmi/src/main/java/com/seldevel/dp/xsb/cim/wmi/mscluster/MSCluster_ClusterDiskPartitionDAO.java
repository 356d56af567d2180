/*
 * Declares partition lookups beyond the generic ElementDAO ones: by path, by shared volume name,
 * by disk id, and all partitions tied to a named cluster resource.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

/**
 * DAO for MSCluster_ClusterDiskPartition  
 *
 */
public interface MSCluster_ClusterDiskPartitionDAO extends ElementDAO<MSCluster_ClusterDiskPartition> {
	
	public MSCluster_ClusterDiskPartition getInstance(String path) throws Exception;
	public  MSCluster_ClusterDiskPartition getInstanceByVolume(String volumeName) throws Exception;
	public MSCluster_ClusterDiskPartition getInstanceByDisk(String diskId) throws Exception;
	public List<MSCluster_ClusterDiskPartition> getInstancesByResource(String resourceName) throws Exception;
}
