/*
 * Retrieves all MSIscsiInitiator_ConnectionInformation instances through a WS-Management client.
 * It pairs the element's CLASS_URL with a new instance mapper and leaves the query to the
 * inherited listInstances.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSIscsiInitiator_ConnectionInformationDAOImpl extends ElementDAOImpl<MSIscsiInitiator_ConnectionInformation> implements MSIscsiInitiator_ConnectionInformationDAO {

	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_ConnectionInformationDAOImpl.class);
	
	public MSIscsiInitiator_ConnectionInformationDAOImpl(WSManClient client) {
		super(client);
	}
	
	/**
	 * A new mapper is made on each call, and the list from listInstances is returned as it is,
	 * with no filtering or copying here.
	 */
	public List<MSIscsiInitiator_ConnectionInformation> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSIscsiInitiator_ConnectionInformation.CLASS_NAME);
		InstanceMapper<MSIscsiInitiator_ConnectionInformation> mapper = new MSIscsiInitiator_ConnectionInformationInstanceMapper();
		String classURL = MSIscsiInitiator_ConnectionInformation.CLASS_URL;
		List<MSIscsiInitiator_ConnectionInformation> xList = listInstances(classURL, mapper);
		return xList;
	}

}
