package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * Provides an interface for interacting with WMI objects of type MSCluster_Network.
 * 
 */
public interface MSCluster_NetworkDAO extends ElementDAO<MSCluster_Network> {
}
