/*
 * Adds create, destroy and rename, keyed by group name, to the generic element access for resource
 * groups.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSCluster_ResourceGroupDAO extends ElementDAO<MSCluster_ResourceGroup> {
	public MSCluster_ResourceGroup create(String resGroupName, int groupType) throws Exception;
	public void destroy(String resGroupName) throws Exception;
	public void rename(String oldResGroupName, String newResGroupName) throws Exception;
}
