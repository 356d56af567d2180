/*
 * Declares the resource lookups and the create, delete, rename, online and offline operations on
 * cluster resources. Each operation may throw any exception.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

public interface MSCluster_ResourceDAO extends ElementDAO<MSCluster_Resource> {
	public List<MSCluster_Resource> getInstanceList(String type) throws Exception;
	public MSCluster_Resource getInstanceByDisk(String diskId) throws Exception;
	public MSCluster_Resource getInstanceById(String id) throws Exception;
	public MSCluster_Resource create(String group, String name, String type) throws Exception;
	public void delete(String name, int options) throws Exception;
	public void rename(String name, String newName) throws Exception;
	public void online(String name) throws Exception;
	public void offline(String name) throws Exception;
}
