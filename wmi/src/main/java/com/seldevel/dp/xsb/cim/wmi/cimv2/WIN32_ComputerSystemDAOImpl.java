/*
 * Lists WIN32_ComputerSystem instances through the inherited listInstances query, using a fresh
 * mapper, and offers the first one as the connected host.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WIN32_ComputerSystemDAOImpl extends ElementDAOImpl<WIN32_ComputerSystem> implements WIN32_ComputerSystemDAO {
	private static final Logger logger = LoggerFactory.getLogger(WIN32_ComputerSystemDAOImpl.class);
	
	public WIN32_ComputerSystemDAOImpl(WSManClient mgmtClient) {
		super(mgmtClient);
	}

	public List<WIN32_ComputerSystem> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", WIN32_ComputerSystem.CLASS_NAME);
		
		// Create the mapper
		InstanceMapper<WIN32_ComputerSystem> mapper = new WIN32_ComputerSystemInstanceMapper();
		
		// Define the class URL
		String classURL = WIN32_ComputerSystem.CLASS_URL;
		
		// Finally, query the Provider
		List<WIN32_ComputerSystem> xList = listInstances(classURL, mapper);
		return xList;
	}
	
	@Override
	public WIN32_ComputerSystem getHost() throws Exception {
		// getHost builds on getInstanceList. A null or empty list raises an exception instead of
		// returning null, unlike CIM_DataFileDAOImpl.getInstance.
		List<WIN32_ComputerSystem> xList = getInstanceList();
		if (xList != null && !xList.isEmpty()) {
			// If the provider reports several instances, only the first is returned and the rest
			// are ignored.
			return xList.get(0);
		} else
			throw new Exception("WMI Provider failed");
	}

}
