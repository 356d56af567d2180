/*
 * Retrieves all MSIscsiInitiator_DeviceOnSession instances through a WS-Management client by
 * passing the element's CLASS_URL and a fresh instance mapper to the inherited listInstances.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSIscsiInitiator_DeviceOnSessionDAOImpl extends ElementDAOImpl<MSIscsiInitiator_DeviceOnSession> implements MSIscsiInitiator_DeviceOnSessionDAO {

	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_DeviceOnSessionDAOImpl.class);
	
	public MSIscsiInitiator_DeviceOnSessionDAOImpl(WSManClient client) {
		super(client);
	}
	
	/**
	 * Logs at trace level before querying. The mapper is created on each call, and the list from
	 * listInstances is returned unchanged.
	 */
	public List<MSIscsiInitiator_DeviceOnSession> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSIscsiInitiator_DeviceOnSession.CLASS_NAME);
		InstanceMapper<MSIscsiInitiator_DeviceOnSession> mapper = new MSIscsiInitiator_DeviceOnSessionInstanceMapper();
		String classURL = MSIscsiInitiator_DeviceOnSession.CLASS_URL;
		List<MSIscsiInitiator_DeviceOnSession> xList = listInstances(classURL, mapper);
		return xList;
	}

}
