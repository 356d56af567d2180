/*
 * Lists sessions by handing the session resource URI and a new
 * MSIscsiInitiator_SessionClassInstanceMapper to the inherited listInstances. That mapper decides
 * how the fields of MSIscsiInitiator_SessionClass, including its nested arrays, are filled.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSIscsiInitiator_SessionClassDAOImpl extends ElementDAOImpl<MSIscsiInitiator_SessionClass> implements MSIscsiInitiator_SessionClassDAO {
	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_SessionClassDAOImpl.class);
	
	/**
	 * Only passes the client to the base class. No reference is resolved here, unlike the
	 * method-class DAO, so this constructor declares no checked exception.
	 */
	public MSIscsiInitiator_SessionClassDAOImpl(WSManClient client) {
		super(client);
	}

	public List<MSIscsiInitiator_SessionClass> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSIscsiInitiator_SessionClass.CLASS_NAME);
		InstanceMapper<MSIscsiInitiator_SessionClass>	mapper	= new MSIscsiInitiator_SessionClassInstanceMapper();
		String classURL	= MSIscsiInitiator_SessionClass.CLASS_URL;
		List<MSIscsiInitiator_SessionClass> xList = this.listInstances(classURL, mapper);
		return xList;
	}

}
