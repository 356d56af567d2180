/*
 * Lists portals by giving the inherited listInstances the portal resource URI and a new
 * MSIscsiInitiator_PortalInstanceMapper, which converts returned items into
 * MSIscsiInitiator_Portal objects.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSIscsiInitiator_PortalDAOImpl extends ElementDAOImpl<MSIscsiInitiator_Portal> implements MSIscsiInitiator_PortalDAO {
	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_PortalDAOImpl.class);
	
	public MSIscsiInitiator_PortalDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * A new mapper is made per call; the mapper has only static fields, so it carries no state
	 * between calls.
	 */
	public List<MSIscsiInitiator_Portal> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSIscsiInitiator_Portal.CLASS_NAME);
		InstanceMapper<MSIscsiInitiator_Portal>	mapper	= new MSIscsiInitiator_PortalInstanceMapper();
		String classURL	= MSIscsiInitiator_Portal.CLASS_URL;
		List<MSIscsiInitiator_Portal> xList = this.listInstances(classURL, mapper);
		return xList;
	}

}
