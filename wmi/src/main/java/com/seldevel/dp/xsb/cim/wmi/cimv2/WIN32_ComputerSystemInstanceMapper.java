/*
 * Turns one WIN32_ComputerSystem result, given as a WS-MAN ManagedInstance or a DOM Document, into
 * a new WIN32_ComputerSystem object. Each property is read by name through Utility's typed
 * getters. The two map overloads read the same seventeen properties into the same fields.
 * WIN32_ComputerSystemDAOImpl creates one mapper for each list query.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * As the name suggests, this class is the class that READS a WSMan Instance/Document 
 * and populates it into WIN32_ComputerSystem object
 * 
 *
 */
public class WIN32_ComputerSystemInstanceMapper extends BaseMapper<WIN32_ComputerSystem> {
	/**
	 * Used only for the trace line written at the end of each map call.
	 */
	private static final Logger logger = LoggerFactory.getLogger(WIN32_ComputerSystemInstanceMapper.class);
	
	/**
	 * Each PROP_ value is the provider's property name, and it matches the field it fills exactly.
	 */
	public static final String PROP_NAME = "Name";
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_DESCRIPTION = "Description"; 
	public static final String PROP_BOOTUPSTATE = "BootupState";
	public static final String PROP_CURRENTTIMEZONE = "CurrentTimeZone";
	public static final String PROP_DAYLIGHTINEFFECT = "DaylightInEffect";
	public static final String PROP_DNSHOSTNAME = "DnsHostName";
	public static final String PROP_DOMAIN = "Domain";
	public static final String PROP_MODEL = "Model";
	public static final String PROP_MANUFACTURER = "Manufacturer";
	public static final String PROP_NUMBEROFLOGICALPROCESSORS = "NumberOfLogicalProcessors";
	public static final String PROP_NUMBEROFPROCESSORS = "NumberOfProcessors";
	public static final String PROP_POWERSTATE = "PowerState";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_SYSTEMTYPE = "SystemType";
	public static final String PROP_TOTALPHYSICALMEMORY = "TotalPhysicalMemory";
	
	
	/**
	 * WS-MAN Mapper to convert a ManagedInstance (mI) into class WIN32_ComputerSystem
	 */
	@Override
	public WIN32_ComputerSystem map(ManagedInstance mI) throws Exception {
		// A fresh object is made on each call, and all seventeen of its fields are assigned below.
		WIN32_ComputerSystem xObj = new WIN32_ComputerSystem();
		
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.BootupState = Utility.getStringProperty(mI, PROP_BOOTUPSTATE);
		// Read as a signed Short to match the field. The getter chosen must return the field's
		// type, so changing one means changing the other in both overloads.
		xObj.CurrentTimeZone = Utility.getShortProperty(mI, PROP_CURRENTTIMEZONE);
		xObj.DaylightInEffect = Utility.getBooleanProperty(mI, PROP_DAYLIGHTINEFFECT);
		xObj.DnsHostName = Utility.getStringProperty(mI, PROP_DNSHOSTNAME);
		xObj.Domain = Utility.getStringProperty(mI, PROP_DOMAIN);
		xObj.Model = Utility.getStringProperty(mI, PROP_MODEL);
		xObj.Manufacturer = Utility.getStringProperty(mI, PROP_MANUFACTURER);
		// Processor counts are read as signed Long, not as the unsigned types the CIM_DataFile
		// mapper uses.
		xObj.NumberOfLogicalProcessors = Utility.getLongProperty(mI, PROP_NUMBEROFLOGICALPROCESSORS);
		xObj.NumberOfProcessors = Utility.getLongProperty(mI, PROP_NUMBEROFPROCESSORS);
		// Read as an Integer and stored as given, with no translation of the number into a name.
		xObj.PowerState = Utility.getIntegerProperty(mI, PROP_POWERSTATE);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		xObj.SystemType = Utility.getStringProperty(mI, PROP_SYSTEMTYPE);
		// TotalPhysicalMemory is a signed Long, so it holds values up to Long.MAX_VALUE.
		xObj.TotalPhysicalMemory = Utility.getLongProperty(mI, PROP_TOTALPHYSICALMEMORY);

		// Reached only when every read above has returned without throwing.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", WIN32_ComputerSystem.CLASS_NAME);
		
		return xObj;
	}

	/**
	 * DOM Document Mapper to convert a Document (doc) into class WIN32_ComputerSystem
	 */
	@Override
	public WIN32_ComputerSystem map(Document doc) throws Exception {
		// Makes the same reads as the ManagedInstance overload, but from the Document. Keep the
		// two overloads in step.
		WIN32_ComputerSystem xObj = new WIN32_ComputerSystem();

		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.BootupState = Utility.getStringProperty(doc, PROP_BOOTUPSTATE);
		xObj.CurrentTimeZone = Utility.getShortProperty(doc, PROP_CURRENTTIMEZONE);
		xObj.DaylightInEffect = Utility.getBooleanProperty(doc, PROP_DAYLIGHTINEFFECT);
		xObj.DnsHostName = Utility.getStringProperty(doc, PROP_DNSHOSTNAME);
		xObj.Domain = Utility.getStringProperty(doc, PROP_DOMAIN);
		xObj.Model = Utility.getStringProperty(doc, PROP_MODEL);
		xObj.Manufacturer = Utility.getStringProperty(doc, PROP_MANUFACTURER);
		xObj.NumberOfLogicalProcessors = Utility.getLongProperty(doc, PROP_NUMBEROFLOGICALPROCESSORS);
		xObj.NumberOfProcessors = Utility.getLongProperty(doc, PROP_NUMBEROFPROCESSORS);
		xObj.PowerState = Utility.getIntegerProperty(doc, PROP_POWERSTATE);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.SystemType = Utility.getStringProperty(doc, PROP_SYSTEMTYPE);
		xObj.TotalPhysicalMemory = Utility.getLongProperty(doc, PROP_TOTALPHYSICALMEMORY);

		logger.trace("Created instance of class({}) from DOM Document object", WIN32_ComputerSystem.CLASS_NAME);		
		return xObj;
	}

}
