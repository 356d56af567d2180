/*
 * Lists MSCluster_Node objects through the WSManClient given to the constructor, which passes it
 * directly to ElementDAOImpl.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSCluster_NodeDAOImpl extends ElementDAOImpl<MSCluster_Node>
implements MSCluster_NodeDAO {
	private static final Logger logger = LoggerFactory.getLogger(MSCluster_NodeDAOImpl.class);

	public MSCluster_NodeDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * Each call builds a fresh MSCluster_NodeInstanceMapper, hands it with CLASS_URL to the
	 * inherited listInstances, and returns that list directly.
	 */
	public List<MSCluster_Node> getInstanceList() throws Exception{
		logger.trace("Compiling list of instances for element({})", MSCluster_Node.CLASS_NAME);
		InstanceMapper<MSCluster_Node> mapper = new MSCluster_NodeInstanceMapper();
		String classURL = MSCluster_Node.CLASS_URL;
		List<MSCluster_Node> xList = listInstances(classURL, mapper);
		return xList;
	}
}
