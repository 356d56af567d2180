/*
 * Builds an MSIscsiInitiator_TargetMappings object from a WS-Management ManagedInstance or from a
 * DOM Document, reading six named properties through Utility helpers. Both map overloads read the
 * same property names into the same fields, so a property added to one should be added to the
 * other.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSIscsiInitiator_TargetMappingsInstanceMapper extends BaseMapper<MSIscsiInitiator_TargetMappings>{


	
	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_TargetMappingsInstanceMapper.class);
	
	/**
	 * Property names used as lookup keys by both map overloads; they must match the instance's
	 * property names exactly.
	 */
	public static final String PROP_INITIATORNAME = "InitiatorName"; //$NON-NLS-1$

	public static final String PROP_TARGETNAME = "TargetName"; //$NON-NLS-1$

	public static final String PROP_OSDEVICENAME = "OSDeviceName"; //$NON-NLS-1$

	public static final String PROP_OSBUSNUMBER = "OSBusNumber"; //$NON-NLS-1$

	public static final String PROP_OSTARGETNUMBER = "OSTargetNumber"; //$NON-NLS-1$

	public static final String PROP_LUNLIST = "LUNList"; //$NON-NLS-1$

	
	
	public MSIscsiInitiator_TargetMappingsInstanceMapper() {
	}
	
	@Override
	public MSIscsiInitiator_TargetMappings map(ManagedInstance managedInstance) throws Exception {
		MSIscsiInitiator_TargetMappings xObj = new MSIscsiInitiator_TargetMappings();
		xObj.InitiatorName = Utility.getStringProperty(managedInstance, PROP_INITIATORNAME);
		xObj.TargetName = Utility.getStringProperty(managedInstance, PROP_TARGETNAME);
		xObj.OSDeviceName = Utility.getStringProperty(managedInstance, PROP_OSDEVICENAME);
		// Bus and target numbers are read as longs, not strings.
		xObj.OSBusNumber = Utility.getLongProperty(managedInstance, PROP_OSBUSNUMBER);
		xObj.OSTargetNumber = Utility.getLongProperty(managedInstance, PROP_OSTARGETNUMBER);
		// LUNList holds nested instances, so each array element is mapped into an
		// MSIscsiInitiator_LUNList object rather than read as a scalar value.
		xObj.LUNList = Utility.getManagedInstanceArrayProperty(managedInstance, PROP_LUNLIST, MSIscsiInitiator_LUNList.class);
		// The class name is passed as a fixed string, so renaming the class does not change this
		// message.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSIscsiInitiator_TargetMappings" );
		return xObj;
	}
	
	@Override
	public MSIscsiInitiator_TargetMappings map(Document doc) throws Exception {
		MSIscsiInitiator_TargetMappings xObj = new MSIscsiInitiator_TargetMappings();
		xObj.InitiatorName = Utility.getStringProperty(doc, PROP_INITIATORNAME);
		xObj.TargetName = Utility.getStringProperty(doc, PROP_TARGETNAME);
		xObj.OSDeviceName = Utility.getStringProperty(doc, PROP_OSDEVICENAME);
		xObj.OSBusNumber = Utility.getLongProperty(doc, PROP_OSBUSNUMBER);
		xObj.OSTargetNumber = Utility.getLongProperty(doc, PROP_OSTARGETNUMBER);
		// Same nested mapping as the ManagedInstance overload, with the array elements read from
		// the document.
		xObj.LUNList = Utility.getManagedInstanceArrayProperty(doc, PROP_LUNLIST, MSIscsiInitiator_LUNList.class);
		logger.trace("Created instance of class({}) from DOM Document object", "MSIscsiInitiator_TargetMappings" );
		return xObj;
	}
	
	
	
}
