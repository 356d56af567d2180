/*
 * Data access for MSCluster_NetworkInterface objects, adding a lookup by network name.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

public interface MSCluster_NetworkInterfaceDAO extends ElementDAO<MSCluster_NetworkInterface> {
	public List<MSCluster_NetworkInterface> getInstanceList(String netName) throws Exception;
}
