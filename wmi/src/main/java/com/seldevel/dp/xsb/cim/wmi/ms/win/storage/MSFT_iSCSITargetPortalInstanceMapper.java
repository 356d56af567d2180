/*
 * Converts a WMI iSCSI target portal into an MSFT_iSCSITargetPortal, from either a ManagedInstance
 * or a DOM Document. It reads six named properties through Utility's typed getters. The DAOs share
 * the public PROP_ constants: PROP_TARGETPORTALADDRESS selects a portal and fills the New call,
 * and PROP_INITIATORINSTANCENAME fills New's optional initiator.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSFT_iSCSITargetPortalInstanceMapper extends
		BaseMapper<MSFT_iSCSITargetPortal> {
	private static final Logger logger = LoggerFactory
			.getLogger(MSFT_iSCSITargetPortalInstanceMapper.class);

	// Properties
	public static final String PROP_TARGETPORTALADDRESS = "TargetPortalAddress";
	public static final String PROP_TARGETPORTALPORTNUMBER = "TargetPortalPortNumber";
	public static final String PROP_INITIATORINSTANCENAME = "InitiatorInstanceName";
	public static final String PROP_INITIATORPORTALADDRESS = "InitiatorPortalAddress";
	public static final String PROP_ISHEADERDIGEST = "IsHeaderDigest";
	public static final String PROP_ISDATADIGEST = "IsDataDigest";

	@Override
	public MSFT_iSCSITargetPortal map(ManagedInstance mI) throws Exception {
		MSFT_iSCSITargetPortal xObj = new MSFT_iSCSITargetPortal();

		xObj.TargetPortalAddress = Utility.getStringProperty(mI,
				PROP_TARGETPORTALADDRESS);
		// The port is read as an Integer, whereas the session mapper reads its connection count as
		// a long.
		xObj.TargetPortalPortNumber = Utility.getIntegerProperty(mI,
				PROP_TARGETPORTALPORTNUMBER);
		xObj.InitiatorInstanceName = Utility.getStringProperty(mI,
				PROP_INITIATORINSTANCENAME);
		xObj.InitiatorPortalAddress = Utility.getStringProperty(mI,
				PROP_INITIATORPORTALADDRESS);
		xObj.IsHeaderDigest = Utility.getBooleanProperty(mI,
				PROP_ISHEADERDIGEST);
		xObj.IsDataDigest = Utility.getBooleanProperty(mI, PROP_ISDATADIGEST);

		logger.trace(
				"Created instance of class({}) from WS-MAN ManagedInstance object",
				MSFT_iSCSITargetPortal.CLASS_NAME);

		return xObj;
	}

	@Override
	public MSFT_iSCSITargetPortal map(Document doc) throws Exception {
		MSFT_iSCSITargetPortal xObj = new MSFT_iSCSITargetPortal();

		xObj.TargetPortalAddress = Utility.getStringProperty(doc,
				PROP_TARGETPORTALADDRESS);
		xObj.TargetPortalPortNumber = Utility.getIntegerProperty(doc,
				PROP_TARGETPORTALPORTNUMBER);
		xObj.InitiatorInstanceName = Utility.getStringProperty(doc,
				PROP_INITIATORINSTANCENAME);
		xObj.InitiatorPortalAddress = Utility.getStringProperty(doc,
				PROP_INITIATORPORTALADDRESS);
		xObj.IsHeaderDigest = Utility
				.getBooleanProperty(doc, PROP_ISHEADERDIGEST);
		xObj.IsDataDigest = Utility.getBooleanProperty(doc, PROP_ISDATADIGEST);

		logger.trace(
				"Created instance of class({}) from DOM Document object",
				MSFT_iSCSITargetPortal.CLASS_NAME);

		return xObj;
	}

}
