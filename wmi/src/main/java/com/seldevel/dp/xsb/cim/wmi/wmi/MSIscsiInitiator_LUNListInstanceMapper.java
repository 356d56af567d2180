/*
 * Converts a WS-MAN ManagedInstance or a DOM Document into an MSIscsiInitiator_LUNList by reading
 * OSLunNumber and TargetLun as Longs. The two overloads read identical keys in identical order, so
 * either source gives an object of the same shape.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSIscsiInitiator_LUNListInstanceMapper extends BaseMapper<MSIscsiInitiator_LUNList>{
	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_LUNListInstanceMapper.class);
	
	/**
	 * Keys match the MSIscsiInitiator_LUNList field names and are used by both overloads, so
	 * renaming one affects both paths.
	 */
	public static final String PROP_OSLUNNUMBER	= "OSLunNumber";
	public static final String PROP_TARGETLUN	= "TargetLun";
	
	@Override
	public MSIscsiInitiator_LUNList map(ManagedInstance mI) throws Exception {
		MSIscsiInitiator_LUNList xObj	= new MSIscsiInitiator_LUNList();
			
			xObj.OSLunNumber	= Utility.getLongProperty(mI, PROP_OSLUNNUMBER);
			xObj.TargetLun		= Utility.getLongProperty(mI, PROP_TARGETLUN);
		
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSIscsiInitiator_LUNList.CLASS_NAME);
		return xObj;
	}

	@Override
	public MSIscsiInitiator_LUNList map(Document doc) throws Exception {
		// A new object is built on each call, so mapped results never share state.
		MSIscsiInitiator_LUNList xObj	= new MSIscsiInitiator_LUNList();
			
			xObj.OSLunNumber	= Utility.getLongProperty(doc, PROP_OSLUNNUMBER);
			xObj.TargetLun		= Utility.getLongProperty(doc, PROP_TARGETLUN);
		
		logger.trace("Created instance of class({}) from DOM Document object", MSIscsiInitiator_LUNList.CLASS_NAME);
		return xObj;
	}
	
}
