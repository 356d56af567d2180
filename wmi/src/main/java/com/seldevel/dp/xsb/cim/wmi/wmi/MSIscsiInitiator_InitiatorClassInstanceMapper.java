/*
 * Builds an MSIscsiInitiator_InitiatorClass from either a WS-MAN ManagedInstance or a DOM
 * Document. Both paths copy the single InitiatorName string property under the same key, so they
 * yield equivalent objects.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSIscsiInitiator_InitiatorClassInstanceMapper extends BaseMapper<MSIscsiInitiator_InitiatorClass>{
	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_InitiatorClassInstanceMapper.class);
	
	/**
	 * Property key shared by both map overloads, so changing it changes what is read from both
	 * sources.
	 */
	public static final String PROP_INITIATORNAME	= "InitiatorName";

	@Override
	public MSIscsiInitiator_InitiatorClass map(ManagedInstance mI) throws Exception {
		MSIscsiInitiator_InitiatorClass xObj	= new MSIscsiInitiator_InitiatorClass();
			
			// Each call fills a newly created object, and nothing is kept between calls.
			xObj.InitiatorName	= Utility.getStringProperty(mI, PROP_INITIATORNAME);
		
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSIscsiInitiator_InitiatorClass");
		return xObj;
	}

	@Override
	public MSIscsiInitiator_InitiatorClass map(Document doc) throws Exception {
		MSIscsiInitiator_InitiatorClass xObj	= new MSIscsiInitiator_InitiatorClass();
		
			xObj.InitiatorName	= Utility.getStringProperty(doc, PROP_INITIATORNAME);
		
		logger.trace("Created instance of class({}) from DOM Document object", "MSIscsiInitiator_InitiatorClass");
		return xObj;
	}
	
}
