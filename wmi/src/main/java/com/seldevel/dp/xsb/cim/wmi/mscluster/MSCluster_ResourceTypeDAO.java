/*
 * Typed DAO contract for cluster resource types that adds nothing beyond ElementDAO.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSCluster_ResourceTypeDAO extends ElementDAO<MSCluster_ResourceType> {
}
