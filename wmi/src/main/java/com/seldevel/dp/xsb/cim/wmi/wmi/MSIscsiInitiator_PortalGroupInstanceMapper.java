/*
 * Builds an MSIscsiInitiator_PortalGroup from a WS-MAN ManagedInstance or a DOM Document. Index is
 * read as a Long, and Utility.getManagedInstanceArrayProperty converts the embedded Portals
 * property into an array typed by the class literal passed to it. Both overloads use the same keys
 * and the same element type.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSIscsiInitiator_PortalGroupInstanceMapper extends BaseMapper<MSIscsiInitiator_PortalGroup>{
	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_PortalGroupInstanceMapper.class);

	public static final String PROP_INDEX	= "Index";
	/**
	 * Names the embedded-instance array. The element type comes from the
	 * MSIscsiInitiator_Portal.class argument, not from this key.
	 */
	public static final String PROP_PORTALS	= "Portals";

	@Override
	public MSIscsiInitiator_PortalGroup map(ManagedInstance mI) throws Exception {
		MSIscsiInitiator_PortalGroup xObj	= new MSIscsiInitiator_PortalGroup();
			
			xObj.Index	= Utility.getLongProperty(mI, PROP_INDEX);
			// Passing a different class literal here would change the element type that the nested
			// instances are mapped to.
			xObj.Portals= Utility.getManagedInstanceArrayProperty(mI, PROP_PORTALS, MSIscsiInitiator_Portal.class);
		
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSIscsiInitiator_PortalGroup.CLASS_NAME);
		return xObj;
	}

	@Override
	public MSIscsiInitiator_PortalGroup map(Document doc) throws Exception {
		MSIscsiInitiator_PortalGroup xObj	= new MSIscsiInitiator_PortalGroup();
			
			xObj.Index	= Utility.getLongProperty(doc, PROP_INDEX);
			xObj.Portals= Utility.getManagedInstanceArrayProperty(doc, PROP_PORTALS, MSIscsiInitiator_Portal.class);
		
		logger.trace("Created instance of class({}) from DOM Document object", MSIscsiInitiator_PortalGroup.CLASS_NAME);
		return xObj;
	}
	
}
