/*
 * Builds MSVM_ImageManagementService objects from either a WS-Management managed instance or a
 * parsed DOM document. Both map overloads read the same eight properties, by the names held in the
 * public constants, each through the matching Utility.getStringProperty overload. Each overload
 * logs at trace level once the object is filled.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSVM_ImageManagementServiceInstanceMapper extends BaseMapper<MSVM_ImageManagementService> {
	private static final Logger logger = LoggerFactory.getLogger(MSVM_ImageManagementServiceInstanceMapper.class);
	
	/**
	 * CIM property names shared by both overloads, so changing one changes the lookup on both
	 * paths.
	 */
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_NAME = "Name";
	public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	public static final String PROP_SYSTEMNAME = "SystemName";
	public static final String PROP_INSTANCEID = "InstanceID";
	public static final String PROP_ELEMENTNAME = "ElementName";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_CAPTION = "Caption";

	/**
	 * Fills the object from a managed instance with one string lookup per property.
	 */
	@Override
	public MSVM_ImageManagementService map(ManagedInstance mInstance) throws Exception {
		MSVM_ImageManagementService xObj = new MSVM_ImageManagementService();
		xObj.CreationClassName = Utility.getStringProperty(mInstance, PROP_CREATIONCLASSNAME);
		xObj.Name = Utility.getStringProperty(mInstance, PROP_NAME);
		xObj.SystemCreationClassName = Utility.getStringProperty(mInstance, PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty(mInstance, PROP_SYSTEMNAME);
		xObj.InstanceID = Utility.getStringProperty(mInstance, PROP_INSTANCEID);
		xObj.ElementName = Utility.getStringProperty(mInstance, PROP_ELEMENTNAME);
		xObj.Description = Utility.getStringProperty(mInstance, PROP_DESCRIPTION);
		xObj.Caption = Utility.getStringProperty(mInstance, PROP_CAPTION);
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSVM_ImageManagementService");
		return xObj;
	}

	/**
	 * Same mapping from a DOM document, which the image management DAO reaches when a result
	 * arrives as XML text.
	 */
	@Override
	public MSVM_ImageManagementService map(Document doc) throws Exception {
		MSVM_ImageManagementService xObj = new MSVM_ImageManagementService();
		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.SystemCreationClassName = Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty(doc, PROP_SYSTEMNAME);
		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
		xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		logger.trace("Created instance of class({}) from DOM Document object", "MSVM_ImageManagementService");
		return xObj;
	}

}
