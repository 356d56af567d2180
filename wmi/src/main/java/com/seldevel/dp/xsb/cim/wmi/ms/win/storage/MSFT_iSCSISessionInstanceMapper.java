/*
 * Converts a WMI iSCSI session into an MSFT_iSCSISession, from either a WS-Management
 * ManagedInstance or a DOM Document. It reads fourteen named properties through Utility's typed
 * getters. The PROP_ constants name each property once and are public, so the session DAO reuses
 * PROP_TARGETNODEADDRESS as its enumeration selector. Both map methods fill the same fields in the
 * same order and differ only in the source they read.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSFT_iSCSISessionInstanceMapper extends BaseMapper<MSFT_iSCSISession> {
	private static final Logger logger = LoggerFactory.getLogger(MSFT_iSCSISessionInstanceMapper.class);

	//Properties
	public static final String PROP_SESSIONIDENTIFIER="SessionIdentifier";
	/**
	 * Each value is the exact property name looked up in the returned data, so it has to match the
	 * WMI class's spelling.
	 */
	public static final String PROP_INITIATORSIDEIDENTIFIER="InitiatorSideIdentifier";
	public static final String PROP_TARGETSIDEIDENTIFIER="TargetSideIdentifier";
	public static final String PROP_NUMBEROFCONNECTIONS="NumberOfConnections";
	public static final String PROP_TARGETNODEADDRESS="TargetNodeAddress";
	public static final String PROP_INITIATORPORTALADDRESS="InitiatorPortalAddress";
	public static final String PROP_ISDATADIGEST="IsDataDigest";
	public static final String PROP_ISHEADERDIGEST="IsHeaderDigest";
	public static final String PROP_AUTHENTICATIONTYPE="AuthenticationType";
	public static final String PROP_INITIATORNODEADDRESS="InitiatorNodeAddress";
	public static final String PROP_INITIATORINSTANCENAME="InitiatorInstanceName";
	public static final String PROP_ISCONNECTED="IsConnected";
	public static final String PROP_ISPERSISTENT="IsPersistent";
	public static final String PROP_ISDISCOVERED="IsDiscovered";

	@Override
	public MSFT_iSCSISession map(ManagedInstance mI) throws Exception {
		MSFT_iSCSISession xObj = new MSFT_iSCSISession();

		xObj.SessionIdentifier = Utility.getStringProperty(mI, PROP_SESSIONIDENTIFIER);
		xObj.InitiatorSideIdentifier = Utility.getStringProperty(mI, PROP_INITIATORSIDEIDENTIFIER);
		xObj.TargetSideIdentifier = Utility.getStringProperty(mI, PROP_TARGETSIDEIDENTIFIER);
		// NumberOfConnections is the only numeric property here and is read as a long. The other
		// thirteen properties are read as either strings or booleans.
		xObj.NumberOfConnections = Utility.getLongProperty(mI, PROP_NUMBEROFCONNECTIONS);
		xObj.TargetNodeAddress = Utility.getStringProperty(mI, PROP_TARGETNODEADDRESS);
		xObj.InitiatorPortalAddress = Utility.getStringProperty(mI, PROP_INITIATORPORTALADDRESS);
		// IsDataDigest, IsHeaderDigest, IsConnected, IsPersistent and IsDiscovered are the five
		// boolean properties, and all are read into Boolean fields.
		xObj.IsDataDigest = Utility.getBooleanProperty(mI, PROP_ISDATADIGEST);
		xObj.IsHeaderDigest = Utility.getBooleanProperty(mI, PROP_ISHEADERDIGEST);
		xObj.AuthenticationType = Utility.getStringProperty(mI, PROP_AUTHENTICATIONTYPE);
		xObj.InitiatorNodeAddress = Utility.getStringProperty(mI, PROP_INITIATORNODEADDRESS);
		xObj.InitiatorInstanceName = Utility.getStringProperty(mI, PROP_INITIATORINSTANCENAME);
		xObj.IsConnected = Utility.getBooleanProperty(mI, PROP_ISCONNECTED);
		xObj.IsPersistent = Utility.getBooleanProperty(mI, PROP_ISPERSISTENT);
		xObj.IsDiscovered = Utility.getBooleanProperty(mI, PROP_ISDISCOVERED);

		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSFT_iSCSISession");

		return xObj;
	}

	@Override
	public MSFT_iSCSISession map(Document doc) throws Exception {
		MSFT_iSCSISession xObj = new MSFT_iSCSISession();

		xObj.SessionIdentifier = Utility.getStringProperty(doc, PROP_SESSIONIDENTIFIER);
		xObj.InitiatorSideIdentifier = Utility.getStringProperty(doc, PROP_INITIATORSIDEIDENTIFIER);
		xObj.TargetSideIdentifier = Utility.getStringProperty(doc, PROP_TARGETSIDEIDENTIFIER);
		xObj.NumberOfConnections = Utility.getLongProperty(doc, PROP_NUMBEROFCONNECTIONS);
		xObj.TargetNodeAddress = Utility.getStringProperty(doc, PROP_TARGETNODEADDRESS);
		xObj.InitiatorPortalAddress = Utility.getStringProperty(doc, PROP_INITIATORPORTALADDRESS);
		xObj.IsDataDigest = Utility.getBooleanProperty(doc, PROP_ISDATADIGEST);
		xObj.IsHeaderDigest = Utility.getBooleanProperty(doc, PROP_ISHEADERDIGEST);
		xObj.AuthenticationType = Utility.getStringProperty(doc, PROP_AUTHENTICATIONTYPE);
		xObj.InitiatorNodeAddress = Utility.getStringProperty(doc, PROP_INITIATORNODEADDRESS);
		xObj.InitiatorInstanceName = Utility.getStringProperty(doc, PROP_INITIATORINSTANCENAME);
		xObj.IsConnected = Utility.getBooleanProperty(doc, PROP_ISCONNECTED);
		xObj.IsPersistent = Utility.getBooleanProperty(doc, PROP_ISPERSISTENT);
		xObj.IsDiscovered = Utility.getBooleanProperty(doc, PROP_ISDISCOVERED);

		logger.trace("Created instance of class({}) from DOM Document object", "MSFT_iSCSISession");

		return xObj;
	}
}
