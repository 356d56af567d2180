/*
 * Fetches cluster disk partitions over WS-Management through the base ElementDAOImpl helpers. A
 * new MSCluster_ClusterDiskPartitionInstanceMapper turns each returned instance into an
 * MSCluster_ClusterDiskPartition. Single lookups either select by the Path key or build a
 * reference to a related shared volume, disk or resource and ask for the partitions associated
 * with it. The base class holds the client passed to the constructor, and this class reaches it as
 * myClient.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DAO Implementation for MSCluster_ClusterDiskPartition
 *
 */
public class MSCluster_ClusterDiskPartitionDAOImpl extends ElementDAOImpl<MSCluster_ClusterDiskPartition>
		implements MSCluster_ClusterDiskPartitionDAO {
	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ClusterDiskPartitionDAOImpl.class);

	public MSCluster_ClusterDiskPartitionDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * Enumerates the instances at CLASS_URL and passes the mapper to the base helper for
	 * conversion.
	 */
	public List<MSCluster_ClusterDiskPartition> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSCluster_ClusterDiskPartition.CLASS_NAME);

		InstanceMapper<MSCluster_ClusterDiskPartition> mapper = new MSCluster_ClusterDiskPartitionInstanceMapper();
		String classURL = MSCluster_ClusterDiskPartition.CLASS_URL;
		List<MSCluster_ClusterDiskPartition> xList = super.listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public MSCluster_ClusterDiskPartition getInstance(String path) throws Exception {
		InstanceMapper<MSCluster_ClusterDiskPartition> mapper = new MSCluster_ClusterDiskPartitionInstanceMapper();
		String classURL = MSCluster_ClusterDiskPartition.CLASS_URL;
		Map<String, String> selectors = new HashMap<String, String>();

		// Path is the only selector key, so that one value identifies the partition.
		selectors.put("Path", path);
		return super.getSpecificInstance(classURL, selectors, mapper);
	}

	@Override
	public MSCluster_ClusterDiskPartition getInstanceByVolume(String volumeName) throws Exception {
		ManagedReference xRef = super.myClient.getReference(MSCluster_ClusterSharedVolume.CLASS_URL);

		xRef.addSelector("Name", volumeName);

		// The namespace URI and class name are passed separately. Null is given for the
		// association class, unlike getInstancesByResource, which names one.
		ManagedInstance mi = super.getAssociatedInstance("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/",
				MSCluster_ClusterDiskPartition.CLASS_NAME, xRef, null);

		// When no associated partition is found, the method returns null rather than throwing, so
		// callers must check the result.
		if (mi == null) {
			return null;
		}

		InstanceMapper<MSCluster_ClusterDiskPartition> mapper = new MSCluster_ClusterDiskPartitionInstanceMapper();

		return mapper.map(mi);
	}

	@Override
	public MSCluster_ClusterDiskPartition getInstanceByDisk(String diskId) throws Exception {
		ManagedReference xRef = super.myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_Disk");

		xRef.addSelector("Id", diskId);

		ManagedInstance mi = super.getAssociatedInstance("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/",
				MSCluster_ClusterDiskPartition.CLASS_NAME, xRef, null);

		if (mi == null) {
			return null;
		}

		InstanceMapper<MSCluster_ClusterDiskPartition> mapper = new MSCluster_ClusterDiskPartitionInstanceMapper();

		return mapper.map(mi);
	}

	@Override
	public List<MSCluster_ClusterDiskPartition> getInstancesByResource(String resourceName) throws Exception {
		ManagedReference xRef = super.myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_Resource");

		xRef.addSelector("Name", resourceName);

		InstanceMapper<MSCluster_ClusterDiskPartition> mapper = new MSCluster_ClusterDiskPartitionInstanceMapper();

		// Unlike the single lookups, this passes MSCluster_ResourceToDiskPartition as the
		// association class and returns a list, so one resource may yield several partitions.
		List<MSCluster_ClusterDiskPartition> xList = super.getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/",
				MSCluster_ClusterDiskPartition.CLASS_NAME, xRef, "MSCluster_ResourceToDiskPartition", mapper);

		return xList;
	}
}
