/*
 * Operations on available disks: listing through ElementDAO, fetching one by Id, reading its
 * volume label, and adding it to the cluster.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSCluster_AvailableDiskDAO extends ElementDAO<MSCluster_AvailableDisk> {

	public MSCluster_AvailableDisk getInstance(String id) throws Exception;
	
	public String getVolumeLabel(String id) throws Exception;
	
	public String addToCluster(String id, String resourcename) throws Exception;
	
}
