package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * Provides an interface for interacting with WMI objects of type MSCluster_Disk.
 * 
 */
public interface MSCluster_DiskDAO extends ElementDAO<MSCluster_Disk> {

	/**
	 * Method retrieves a managed instance from <b>MSCluster_Disk</b> class identified by the <b>Id</b> property.
	 */
	public MSCluster_Disk getInstance(final String id) throws Exception;

	/**
	 * Looks up a disk by its UniqueId key. The implementation returns the first match, or null.
	 */
	public MSCluster_Disk getInstanceByUniqueId(String uniqueId) throws Exception;

	/**
	 * path is the Path key of the MSCluster_DiskPartition whose associated disk is returned.
	 */
	public MSCluster_Disk getInstanceByPartition(String path) throws Exception;

}
