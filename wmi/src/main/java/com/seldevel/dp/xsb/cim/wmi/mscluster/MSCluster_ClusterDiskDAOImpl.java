/*
 * Lists cluster disks over WS-Man, passing each returned instance to
 * MSCluster_ClusterDiskInstanceMapper; it adds no other operations.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSCluster_ClusterDiskDAOImpl extends ElementDAOImpl<MSCluster_ClusterDisk> implements
		MSCluster_ClusterDiskDAO {

	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ClusterDiskDAOImpl.class);
	
	public MSCluster_ClusterDiskDAOImpl(WSManClient client) {
		super(client);
	}

	public List<MSCluster_ClusterDisk> getInstanceList() throws Exception {
		logger.debug("Compiling list of instances for element({})", MSCluster_ClusterDisk.CLASS_NAME);
		// A new mapper is made on each call, so the DAO keeps no mapping state between calls.
		InstanceMapper<MSCluster_ClusterDisk> mapper = new MSCluster_ClusterDiskInstanceMapper();
		String classURL = MSCluster_ClusterDisk.CLASS_URL;
		List<MSCluster_ClusterDisk> xList = listInstances(classURL, mapper);
		return xList;
	}

}
