/*
 * Builds an MSIscsiInitiator_Portal from a WS-MAN ManagedInstance or a DOM Document, reading Index
 * as a Long, SymbolicName and Address as Strings, and Port as an Integer. Both overloads apply the
 * same four keys in the same order, so a portal looks the same whatever its source.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSIscsiInitiator_PortalInstanceMapper extends BaseMapper<MSIscsiInitiator_Portal>{
	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_PortalInstanceMapper.class);
	
	/**
	 * Keys match the MSIscsiInitiator_Portal field names, and the Utility getter chosen for each
	 * key sets its Java type.
	 */
	public static final String PROP_INDEX			= "Index";
	public static final String PROP_SYMBOLICNAME	= "SymbolicName";
	public static final String PROP_ADDRESS			= "Address";
	public static final String PROP_PORT			= "Port";

	@Override
	public MSIscsiInitiator_Portal map(ManagedInstance mI) throws Exception {
		MSIscsiInitiator_Portal xObj	= new MSIscsiInitiator_Portal();
			
			xObj.Index			= Utility.getLongProperty(mI, PROP_INDEX);
			xObj.SymbolicName	= Utility.getStringProperty(mI, PROP_SYMBOLICNAME);
			xObj.Address		= Utility.getStringProperty(mI, PROP_ADDRESS);
			// Port uses the Integer getter, unlike the Long getter used for Index, matching the
			// field types declared in MSIscsiInitiator_Portal.
			xObj.Port			= Utility.getIntegerProperty(mI, PROP_PORT);
		
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSIscsiInitiator_Portal.CLASS_NAME);
		return xObj;
	}

	@Override
	public MSIscsiInitiator_Portal map(Document doc) throws Exception {
		MSIscsiInitiator_Portal xObj	= new MSIscsiInitiator_Portal();
			
			xObj.Index			= Utility.getLongProperty(doc, PROP_INDEX);
			xObj.SymbolicName	= Utility.getStringProperty(doc, PROP_SYMBOLICNAME);
			xObj.Address		= Utility.getStringProperty(doc, PROP_ADDRESS);
			// Same getter and key as the ManagedInstance path, so both sources give Port the same
			// type.
			xObj.Port			= Utility.getIntegerProperty(doc, PROP_PORT);
		
		logger.trace("Created instance of class({}) from DOM Document object", MSIscsiInitiator_Portal.CLASS_NAME);
		return xObj;
	}
	
}
