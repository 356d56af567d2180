/*
 * Turns one WIN32_OperatingSystem result into the model object, from either a WS-Management
 * ManagedInstance or a DOM Document. Both overloads read the same PROP_VERSION property through
 * Utility and build a fresh object on every call.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class WIN32_OperatingSystemInstanceMapper extends BaseMapper<WIN32_OperatingSystem> {
	private static final Logger logger = LoggerFactory.getLogger(WIN32_OperatingSystemInstanceMapper.class);

	public static final String PROP_VERSION = "Version";

	@Override
	public WIN32_OperatingSystem map(ManagedInstance mI) throws Exception {
		WIN32_OperatingSystem xObj = new WIN32_OperatingSystem();
		// Only Version is copied, and any inherited fields stay at their defaults, so a new
		// property needs a matching line in both overloads.
		xObj.Version = Utility.getStringProperty(mI, PROP_VERSION);
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", WIN32_OperatingSystem.CLASS_NAME);
		return xObj;
	}

	@Override
	public WIN32_OperatingSystem map(Document doc) throws Exception {
		WIN32_OperatingSystem xObj = new WIN32_OperatingSystem();
		xObj.Version = Utility.getStringProperty(doc, PROP_VERSION);
		logger.trace("Created instance of class({}) from DOM Document object", WIN32_OperatingSystem.CLASS_NAME);
		return xObj;
	}
}
