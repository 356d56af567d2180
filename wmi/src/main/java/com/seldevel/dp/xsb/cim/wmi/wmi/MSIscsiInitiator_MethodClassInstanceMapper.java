/*
 * Maps a WS-MAN ManagedInstance or a DOM Document onto a new MSIscsiInitiator_MethodClass by
 * reading the iSCSINodeName string property. Both overloads use the same key, so the result does
 * not depend on the source format.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSIscsiInitiator_MethodClassInstanceMapper extends BaseMapper<MSIscsiInitiator_MethodClass>{
	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_MethodClassInstanceMapper.class);
	
	/**
	 * Key matching the iSCSINodeName field. Both overloads read it, so changing it affects both
	 * paths.
	 */
	public static final String PROP_ISCSINODENAME	= "iSCSINodeName";

	@Override
	public MSIscsiInitiator_MethodClass map(ManagedInstance mI) throws Exception {
		MSIscsiInitiator_MethodClass xObj	= new MSIscsiInitiator_MethodClass();
			
			xObj.iSCSINodeName	= Utility.getStringProperty(mI, PROP_ISCSINODENAME);
		
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSIscsiInitiator_MethodClass.CLASS_NAME);
		return xObj;
	}

	@Override
	public MSIscsiInitiator_MethodClass map(Document doc) throws Exception {
		MSIscsiInitiator_MethodClass xObj	= new MSIscsiInitiator_MethodClass();
			
			xObj.iSCSINodeName	= Utility.getStringProperty(doc, PROP_ISCSINODENAME);
		
		logger.trace("Created instance of class({}) from DOM Document object", MSIscsiInitiator_MethodClass.CLASS_NAME);
		return xObj;
	}
	
}
