/*
 * Cluster-disk DAO that declares no methods beyond ElementDAO.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSCluster_ClusterDiskDAO extends ElementDAO<MSCluster_ClusterDisk> {

}
