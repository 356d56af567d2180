/*
 * Converts a WS-Man MSFT_iSCSIConnection instance, given either as a ManagedInstance or as a DOM
 * Document, into an MSFT_iSCSIConnection. Each overload creates a new object and reads the same
 * five properties through Utility getters: the identifier and both addresses as strings, and both
 * port numbers as Long. Unlike the volume mapper, it calls no base-class mapper, so only these
 * five fields are set. The logged class name comes from MSFT_iSCSIConnection.CLASS_NAME.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSFT_iSCSIConnectionInstanceMapper extends BaseMapper<MSFT_iSCSIConnection> {

	private static final Logger logger = LoggerFactory.getLogger(MSFT_iSCSIConnectionInstanceMapper.class);
	
	/**
	 * WMI property names. Each is read by both map overloads, so renaming one changes both.
	 */
	public static final String PROP_CONNECTIONIDENTIFIER 	= "ConnectionIdentifier";
	public static final String PROP_INITIATORADDRESS 		= "InitiatorAddress";
	public static final String PROP_TARGETADDRESS 			= "TargetAddress";
	public static final String PROP_INITIATORPORTNUMBER 	= "InitiatorPortNumber";
	public static final String PROP_TARGETPORTNUMBER 		= "TargetPortNumber";
	
	
	@Override
	public MSFT_iSCSIConnection map(ManagedInstance mI) throws Exception {
		MSFT_iSCSIConnection xObj 	= new MSFT_iSCSIConnection();
		xObj.ConnectionIdentifier 	= Utility.getStringProperty(mI, MSFT_iSCSIConnectionInstanceMapper.PROP_CONNECTIONIDENTIFIER);
		xObj.InitiatorAddress 		= Utility.getStringProperty(mI, MSFT_iSCSIConnectionInstanceMapper.PROP_INITIATORADDRESS);
		xObj.TargetAddress 			= Utility.getStringProperty(mI, MSFT_iSCSIConnectionInstanceMapper.PROP_TARGETADDRESS);
		xObj.InitiatorPortNumber 	= Utility.getLongProperty(mI, MSFT_iSCSIConnectionInstanceMapper.PROP_INITIATORPORTNUMBER);
		xObj.TargetPortNumber 		= Utility.getLongProperty(mI, MSFT_iSCSIConnectionInstanceMapper.PROP_TARGETPORTNUMBER);
		
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSFT_iSCSIConnection.CLASS_NAME);
		return xObj;
	}

	@Override
	public MSFT_iSCSIConnection map(Document doc) throws Exception {
		// Mirrors map(ManagedInstance) field for field. A new connection property has to be added
		// to both overloads to keep their results alike.
		MSFT_iSCSIConnection xObj 	= new MSFT_iSCSIConnection();
		xObj.ConnectionIdentifier 	= Utility.getStringProperty(doc, MSFT_iSCSIConnectionInstanceMapper.PROP_CONNECTIONIDENTIFIER);
		xObj.InitiatorAddress 		= Utility.getStringProperty(doc, MSFT_iSCSIConnectionInstanceMapper.PROP_INITIATORADDRESS);
		xObj.TargetAddress 			= Utility.getStringProperty(doc, MSFT_iSCSIConnectionInstanceMapper.PROP_TARGETADDRESS);
		xObj.InitiatorPortNumber 	= Utility.getLongProperty(doc, MSFT_iSCSIConnectionInstanceMapper.PROP_INITIATORPORTNUMBER);
		xObj.TargetPortNumber 		= Utility.getLongProperty(doc, MSFT_iSCSIConnectionInstanceMapper.PROP_TARGETPORTNUMBER);
		
		logger.trace("Created instance of class({}) from DOM Document object", MSFT_iSCSIConnection.CLASS_NAME);
		return xObj;
	}

}
