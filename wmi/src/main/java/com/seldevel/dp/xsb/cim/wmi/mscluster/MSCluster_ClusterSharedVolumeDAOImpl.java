/*
 * Looks up cluster shared volumes over WS-MAN in three ways: every instance of the class, the
 * volume associated with a disk partition, and the name of the resource associated with a volume.
 * Each lookup builds a class address or a ManagedReference through the shared myClient. It hands
 * that to the inherited listInstances or getAssociatedInstance, then turns the returned instance
 * into a typed object with a fresh mapper.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WS-MAN API implementations of <b>MSCluster_ClusterSharedVolume</b> element.
 * 
 */
public class MSCluster_ClusterSharedVolumeDAOImpl extends ElementDAOImpl<MSCluster_ClusterSharedVolume> implements MSCluster_ClusterSharedVolumeDAO {

	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ClusterSharedVolumeDAOImpl.class);
	
	public MSCluster_ClusterSharedVolumeDAOImpl(final WSManClient client) {
		super(client);
	}

	@Override
	public List<MSCluster_ClusterSharedVolume> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", "MSCluster_ClusterSharedVolume");
		InstanceMapper<MSCluster_ClusterSharedVolume> mapper = new MSCluster_ClusterSharedVolumeInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_ClusterSharedVolume";
		// The mapper passed here converts each returned instance, so the list holds
		// MSCluster_ClusterSharedVolume objects rather than raw WS-MAN instances.
		List<MSCluster_ClusterSharedVolume> xList = listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public MSCluster_ClusterSharedVolume getInstanceByPartition(final String partId) throws Exception {
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_ClusterDiskPartition");
		// The partition is selected by its Path key, and the association from it to
		// MSCluster_ClusterSharedVolume yields the volume; when nothing is associated, the method
		// returns null instead of mapping.
		xRef.addSelector("Path", partId);
		ManagedInstance mi = getAssociatedInstance("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/", "MSCluster_ClusterSharedVolume", xRef, null);
		if (mi == null) {
			return null;
		} else {
			InstanceMapper<MSCluster_ClusterSharedVolume> mapper = new MSCluster_ClusterSharedVolumeInstanceMapper();
			return mapper.map(mi);
		}
	}

	@Override
	public String getResourceByCSVName(String name) throws Exception {
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_ClusterSharedVolume");
		// Starts from the volume keyed by Name and follows its association to MSCluster_Resource;
		// only the resource's Name is returned, or null when no associated resource is found.
		xRef.addSelector("Name", name);
		ManagedInstance mi = getAssociatedInstance("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/", "MSCluster_Resource", xRef, null);
		if (mi == null) {
			return null;
		} else {
			InstanceMapper<MSCluster_Resource> mapper = new MSCluster_ResourceInstanceMapper();
			MSCluster_Resource resource = mapper.map(mi);
			logger.info("ISPPSUP-4807 Associated Resource "+resource.Name);
			return resource.Name;
		}
	}

}
