package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * Provides an interface for interacting with WMI objects of type MSCluster_ClusterUtilities.
 * 
 */
public interface MSCluster_ClusterUtilitiesDAO extends ElementDAO<MSCluster_ClusterUtilities> {

	/**
	 * The implementation returns false instead of throwing when the check fails.
	 */
	boolean isClusterSupported();

}
