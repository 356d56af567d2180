/*
 * Lists cluster networks over WS-MAN by passing the class address and a
 * MSCluster_NetworkInstanceMapper to the inherited listInstances, which returns the mapped
 * MSCluster_Network objects.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WS-MAN API implementations of <b>MSCluster_Network</b> element.
 * 
 */
public class MSCluster_NetworkDAOImpl extends ElementDAOImpl<MSCluster_Network> implements MSCluster_NetworkDAO {

	private static final Logger logger = LoggerFactory.getLogger(MSCluster_NetworkDAOImpl.class);

	public MSCluster_NetworkDAOImpl(final WSManClient client) {
		super(client);
	}

	@Override
	public List<MSCluster_Network> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSCluster_Network.CLASS_NAME);
		// A fresh mapper is made on each call; apart from its static logger, the DAO keeps no
		// fields of its own beyond what the base class holds.
		InstanceMapper<MSCluster_Network> mapper = new MSCluster_NetworkInstanceMapper();
		String classURL = MSCluster_Network.CLASS_URL;
		List<MSCluster_Network> xList = listInstances(classURL, mapper);
		return xList;
	}

}
