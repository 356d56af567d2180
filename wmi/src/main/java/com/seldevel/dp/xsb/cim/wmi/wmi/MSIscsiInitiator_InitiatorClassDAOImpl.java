/*
 * Reads MSIscsiInitiator_InitiatorClass instances through a WS-Management client, either as the
 * full list or as just the first entry. Both methods pass the element's CLASS_URL and a fresh
 * mapper to the inherited listInstances.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSIscsiInitiator_InitiatorClassDAOImpl extends ElementDAOImpl<MSIscsiInitiator_InitiatorClass> implements MSIscsiInitiator_InitiatorClassDAO {

	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_InitiatorClassDAOImpl.class);
	
	public MSIscsiInitiator_InitiatorClassDAOImpl(WSManClient client) {
		super(client);
	}
	
	public List<MSIscsiInitiator_InitiatorClass> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSIscsiInitiator_InitiatorClass.CLASS_NAME);
		InstanceMapper<MSIscsiInitiator_InitiatorClass> mapper = new MSIscsiInitiator_InitiatorClassInstanceMapper();
		String classURL = MSIscsiInitiator_InitiatorClass.CLASS_URL;
		List<MSIscsiInitiator_InitiatorClass> xList = listInstances(classURL, mapper);
		return xList;
	}

	/**
	 * Runs the same query as getInstanceList, without its trace log, and keeps only the first
	 * element. If two instances come back, the second is ignored, and a null or empty list yields
	 * null, so callers must check for null.
	 */
	@Override
	public MSIscsiInitiator_InitiatorClass getInstance() throws Exception {
		InstanceMapper<MSIscsiInitiator_InitiatorClass> mapper = new MSIscsiInitiator_InitiatorClassInstanceMapper();
		String classURL = MSIscsiInitiator_InitiatorClass.CLASS_URL;
		List<MSIscsiInitiator_InitiatorClass> xList = this.listInstances(classURL, mapper);
		if(xList != null && !xList.isEmpty()){
			return xList.get(0);
		}
		return null;
	}

}
