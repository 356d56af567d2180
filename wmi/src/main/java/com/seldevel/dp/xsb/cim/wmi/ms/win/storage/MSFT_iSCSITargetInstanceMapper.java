/*
 * Converts a WMI iSCSI target into an MSFT_iSCSITarget holding its NodeAddress and IsConnected
 * values, from either a ManagedInstance or a DOM Document. The PROP_ constants are public, so the
 * target DAO selects targets by the same NodeAddress name this mapper reads. Both overloads set
 * the same two fields and must be kept in step.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSFT_iSCSITargetInstanceMapper extends BaseMapper<MSFT_iSCSITarget> {
	private static final Logger logger = LoggerFactory
			.getLogger(MSFT_iSCSITargetInstanceMapper.class);

	// Properties
	public static final String PROP_NODEADDRESS = "NodeAddress";
	public static final String PROP_ISCONNECTED = "IsConnected";

	@Override
	public MSFT_iSCSITarget map(ManagedInstance mI) throws Exception {
		MSFT_iSCSITarget xObj = new MSFT_iSCSITarget();

		xObj.NodeAddress = Utility.getStringProperty(mI, PROP_NODEADDRESS);
		xObj.IsConnected = Utility.getBooleanProperty(mI, PROP_ISCONNECTED);

		logger.trace(
				"Created instance of class({}) from WS-MAN ManagedInstance object",
				MSFT_iSCSITarget.CLASS_NAME);

		return xObj;
	}

	@Override
	public MSFT_iSCSITarget map(Document doc) throws Exception {
		MSFT_iSCSITarget xObj = new MSFT_iSCSITarget();

		xObj.NodeAddress = Utility.getStringProperty(doc, PROP_NODEADDRESS);
		xObj.IsConnected = Utility.getBooleanProperty(doc, PROP_ISCONNECTED);

		logger.trace(
				"Created instance of class({}) from DOM Document object",
				MSFT_iSCSITarget.CLASS_NAME);

		return xObj;
	}
}
