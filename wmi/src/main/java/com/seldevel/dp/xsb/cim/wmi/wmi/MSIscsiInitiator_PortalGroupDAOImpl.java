/*
 * Lists portal groups through the inherited listInstances, using the group resource URI and
 * MSIscsiInitiator_PortalGroupInstanceMapper. That mapper also turns each group's nested Portals
 * into MSIscsiInitiator_Portal objects.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSIscsiInitiator_PortalGroupDAOImpl extends ElementDAOImpl<MSIscsiInitiator_PortalGroup> implements MSIscsiInitiator_PortalGroupDAO {
	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_PortalGroupDAOImpl.class);
	
	public MSIscsiInitiator_PortalGroupDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * Nothing is cached, so each call runs listInstances again and reflects the state at call
	 * time.
	 */
	public List<MSIscsiInitiator_PortalGroup> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSIscsiInitiator_PortalGroup.CLASS_NAME);
		InstanceMapper<MSIscsiInitiator_PortalGroup>	mapper	= new MSIscsiInitiator_PortalGroupInstanceMapper();
		String classURL	= MSIscsiInitiator_PortalGroup.CLASS_URL;
		List<MSIscsiInitiator_PortalGroup> xList = this.listInstances(classURL, mapper);
		return xList;
	}

}
