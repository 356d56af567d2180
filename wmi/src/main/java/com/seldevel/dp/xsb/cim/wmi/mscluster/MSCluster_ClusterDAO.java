/*
 * Actions on a cluster chosen by name: adding a virtual machine, and adding or removing a disk
 * resource in shared volumes.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSCluster_ClusterDAO extends ElementDAO<MSCluster_Cluster>{

	public void addVirtualMachine(String cluster, String vm) throws Exception;
	
	public void addDiskResource(String cluster, String disk) throws Exception;
	
	public void deleteDiskResource(String cluster, String resource) throws Exception; 
	
}
