/*
 * Converts a single MSIscsiInitiator_ConnectionInformation instance, given as a WS-MAN
 * ManagedInstance or as a DOM Document, into a new element object. Both map overloads read the
 * same six properties through Utility getters keyed by the PROP_ constants, so a property change
 * must be made in both. The connection ID and the two addresses are read as strings, the two ports
 * as integers and CID as a short array.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSIscsiInitiator_ConnectionInformationInstanceMapper extends BaseMapper<MSIscsiInitiator_ConnectionInformation> {

	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_ConnectionInformationInstanceMapper.class);
	
	// Property names
	public static final String PROP_CONNECTIONID = "ConnectionID";
	/**
	 * Each name is the key handed to the Utility getters and must spell the property as the
	 * instance data carries it.
	 */
	public static final String PROP_INITIATORADDRESS = "InitiatorAddress";
	public static final String PROP_TARGETADDRESS = "TargetAddress";
	public static final String PROP_INITIATORPORT = "InitiatorPort";
	public static final String PROP_TARGETPORT = "TargetPort";
	public static final String PROP_CID = "CID";
	
	@Override
	public MSIscsiInitiator_ConnectionInformation map(ManagedInstance mI) throws Exception {
		MSIscsiInitiator_ConnectionInformation xObj = new MSIscsiInitiator_ConnectionInformation();
		xObj.ConnectionID = Utility.getStringProperty(mI, PROP_CONNECTIONID);
		xObj.InitiatorAddress = Utility.getStringProperty(mI, PROP_INITIATORADDRESS);
		xObj.TargetAddress = Utility.getStringProperty(mI, PROP_TARGETADDRESS);
		xObj.InitiatorPort = Utility.getIntegerProperty(mI, PROP_INITIATORPORT);
		xObj.TargetPort = Utility.getIntegerProperty(mI, PROP_TARGETPORT);
		xObj.CID = Utility.getShortArrayProperty(mI, PROP_CID);
		
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSIscsiInitiator_ConnectionInformation.CLASS_NAME);
		return xObj;
	}

	/**
	 * Reads the fields one by one, the same way as the ManagedInstance overload. If a getter
	 * throws, the exception propagates and the half-filled object is dropped.
	 */
	@Override
	public MSIscsiInitiator_ConnectionInformation map(Document doc) throws Exception {
		MSIscsiInitiator_ConnectionInformation xObj = new MSIscsiInitiator_ConnectionInformation();
		xObj.ConnectionID = Utility.getStringProperty(doc, PROP_CONNECTIONID);
		xObj.InitiatorAddress = Utility.getStringProperty(doc, PROP_INITIATORADDRESS);
		xObj.TargetAddress = Utility.getStringProperty(doc, PROP_TARGETADDRESS);
		xObj.InitiatorPort = Utility.getIntegerProperty(doc, PROP_INITIATORPORT);
		xObj.TargetPort = Utility.getIntegerProperty(doc, PROP_TARGETPORT);
		xObj.CID = Utility.getShortArrayProperty(doc, PROP_CID);
		logger.trace("Created instance of class({}) from DOM Document object", MSIscsiInitiator_ConnectionInformation.CLASS_NAME);
		return xObj;
	}

}
