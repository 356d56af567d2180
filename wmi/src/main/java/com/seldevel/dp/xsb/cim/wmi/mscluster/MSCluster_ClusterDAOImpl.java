/*
 * Lists clusters and calls methods on one cluster over WS-Man. Each action builds a
 * ManagedReference to the cluster class, selects the cluster by its Name key, fills a method input
 * with one parameter and invokes it. Only addDiskResource retries; the other calls pass the first
 * failure straight to the caller.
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

public class MSCluster_ClusterDAOImpl extends ElementDAOImpl<MSCluster_Cluster> implements MSCluster_ClusterDAO {

	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ClusterDAOImpl.class);
	
	public MSCluster_ClusterDAOImpl(WSManClient client) {
		super(client);
	}
	
	public List<MSCluster_Cluster> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSCluster_Cluster.CLASS_NAME);
		InstanceMapper<MSCluster_Cluster> mapper = new MSCluster_ClusterInstanceMapper();
		String classURL = MSCluster_Cluster.CLASS_URL;
		List<MSCluster_Cluster> xList = listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public void addVirtualMachine(String cluster, String vm) throws Exception {
		logger.trace("Adding virtual machine({})", vm);
		ManagedReference mRef = myClient.getReference(MSCluster_Cluster.CLASS_URL);
		mRef.addSelector("Name", cluster);
		ManagedInstance input = mRef.createMethodInput("AddVirtualMachine");
		input.addProperty("VirtualMachine", vm);
		mRef.invoke(input);	
	}
	
	@Override
	public void addDiskResource(String cluster, String disk) throws Exception { 
		logger.debug("Adding CSV");
		ManagedReference mRef = myClient.getReference(MSCluster_Cluster.CLASS_URL);
		mRef.addSelector("Name", cluster);
		ManagedInstance input = mRef.createMethodInput("AddResourceToClusterSharedVolumes");
		input.addProperty("Resource", disk);	
		// At most two attempts with 15 seconds between them: a first failure sleeps 15000 ms, a
		// second failure at i=1 throws, and success on either attempt leaves the loop.
		int iRetryCount = 2;
		int iRetryInterval = 15000;
		
		for(int i=0; i<iRetryCount; i++) {
			try {
				// The same input instance is sent on each attempt.
				mRef.invoke(input);
				break;
			}catch(Exception e) {
				logger.info("Failed to add disk {}, retry count{}", disk, i);
				logger.info(e.toString());
				if(i == iRetryCount -1) {
					// Only the last failure's message is carried in the thrown exception, together
					// with the disk and cluster names.
					throw new Exception(String.format("Failed to add disk %s to cluster %s, err %s", disk, cluster, e.getLocalizedMessage()));
				}else {
					Thread.sleep(iRetryInterval);
				}
			}
		}
	}
	
	@Override
	public void deleteDiskResource(String cluster, String resource) throws Exception {
		ManagedReference mRef = myClient.getReference(MSCluster_Cluster.CLASS_URL);
		mRef.addSelector("Name", cluster);
		ManagedInstance input = mRef.createMethodInput("RemoveResourceFromClusterSharedVolumes");
		input.addProperty("Resource", resource);	
		mRef.invoke(input);
	}
}
