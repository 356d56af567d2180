/*
 * Lists cluster resource types by handing the class URI and a fresh instance mapper to the
 * inherited listInstances, which does the retrieval through the WSManClient given to the
 * constructor.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSCluster_ResourceTypeDAOImpl extends ElementDAOImpl<MSCluster_ResourceType> implements MSCluster_ResourceTypeDAO{
	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ResourceTypeDAOImpl.class);

	public MSCluster_ResourceTypeDAOImpl(WSManClient client) {
		super(client);
		
	}

	/**
	 * A new mapper is made on every call, and the list is returned exactly as listInstances gives
	 * it, with no filtering.
	 */
	public List<MSCluster_ResourceType> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSCluster_ResourceType.CLASS_NAME);
		InstanceMapper<MSCluster_ResourceType> mapper = new MSCluster_ResourceTypeInstanceMapper();
		String classURL = MSCluster_ResourceType.CLASS_URL;
		List<MSCluster_ResourceType> xList = this.listInstances(classURL, mapper);
		return xList;
	}

}
