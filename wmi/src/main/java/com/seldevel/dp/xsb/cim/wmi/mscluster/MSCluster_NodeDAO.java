/*
 * Node data access that adds nothing to the inherited ElementDAO contract.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSCluster_NodeDAO extends ElementDAO<MSCluster_Node> {

}
