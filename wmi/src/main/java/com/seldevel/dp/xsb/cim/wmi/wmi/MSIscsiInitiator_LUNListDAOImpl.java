/*
 * Lists LUN list entries by passing the class's resource URI and a new
 * MSIscsiInitiator_LUNListInstanceMapper to the inherited listInstances, which uses the mapper to
 * turn returned items into MSIscsiInitiator_LUNList objects.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSIscsiInitiator_LUNListDAOImpl extends ElementDAOImpl<MSIscsiInitiator_LUNList> implements MSIscsiInitiator_LUNListDAO {
	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_LUNListDAOImpl.class);
	
	/**
	 * The client only goes to the base class, and this class holds no fields besides its logger.
	 */
	public MSIscsiInitiator_LUNListDAOImpl(WSManClient client) {
		super(client);
	}

	public List<MSIscsiInitiator_LUNList> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSIscsiInitiator_LUNList.CLASS_NAME);
		InstanceMapper<MSIscsiInitiator_LUNList>	mapper	= new MSIscsiInitiator_LUNListInstanceMapper();
		String classURL	= MSIscsiInitiator_LUNList.CLASS_URL;
		List<MSIscsiInitiator_LUNList> xList = this.listInstances(classURL, mapper);
		return xList;
	}

}
