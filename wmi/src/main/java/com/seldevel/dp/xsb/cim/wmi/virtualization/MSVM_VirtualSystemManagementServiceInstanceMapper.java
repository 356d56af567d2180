/*
 * Builds an MSVM_VirtualSystemManagementService object from either a WS-Management instance or a
 * DOM document. Both paths copy the same eight string properties in the same order. The DAO's
 * getInstanceList creates this mapper to convert each enumerated instance.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSVM_VirtualSystemManagementServiceInstanceMapper
extends BaseMapper<MSVM_VirtualSystemManagementService> {

	private static final Logger logger = 
			LoggerFactory.getLogger(MSVM_VirtualSystemManagementServiceInstanceMapper.class) ;
	
	/**
	 * Property names as they appear on the WMI class; the first four match the DAO's key
	 * properties.
	 */
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName" ;
	public static final String PROP_NAME = "Name" ;
	public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName" ;
	public static final String PROP_SYSTEMNAME = "SystemName" ;
	public static final String PROP_INSTANCEID = "InstanceID" ;
	public static final String PROP_ELEMENTNAME = "ElementName" ;
	public static final String PROP_DESCRIPTION = "Description" ;
	public static final String PROP_CAPTION = "Caption" ;

	
	/**
	 * Each field receives whatever Utility.getStringProperty returns for that name; no property is
	 * validated or required here.
	 */
	@Override
	public MSVM_VirtualSystemManagementService map(ManagedInstance mI)
			throws Exception {
		
		MSVM_VirtualSystemManagementService xObj = 
				new MSVM_VirtualSystemManagementService() ;
		
		xObj.CreationClassName = 
				Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME) ;
		xObj.Name = 
				Utility.getStringProperty(mI, PROP_NAME) ;
		xObj.SystemCreationClassName = 
				Utility.getStringProperty(mI, PROP_SYSTEMCREATIONCLASSNAME) ;
		xObj.SystemName = 
				Utility.getStringProperty(mI, PROP_SYSTEMNAME) ;
		xObj.InstanceID = 
				Utility.getStringProperty(mI, PROP_INSTANCEID) ;
		xObj.ElementName = 
				Utility.getStringProperty(mI, PROP_ELEMENTNAME) ;
		xObj.Description = 
				Utility.getStringProperty(mI, PROP_DESCRIPTION) ;
		xObj.Caption = 
				Utility.getStringProperty(mI, PROP_CAPTION) ;
		
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", 
				"MSVM_VirtualSystemManagementService") ;
		
		return xObj ;
	}

	/**
	 * Mirrors the instance overload but reads from an XML document, so a change to one overload
	 * needs the same change in the other.
	 */
	@Override
	public MSVM_VirtualSystemManagementService map(Document doc)
			throws Exception {

		MSVM_VirtualSystemManagementService xObj = 
				new MSVM_VirtualSystemManagementService() ;

		xObj.CreationClassName = 
				Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME) ;
		xObj.Name = 
				Utility.getStringProperty(doc, PROP_NAME) ;
		xObj.SystemCreationClassName = 
				Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME) ;
		xObj.SystemName = 
				Utility.getStringProperty(doc, PROP_SYSTEMNAME) ;
		xObj.InstanceID = 
				Utility.getStringProperty(doc, PROP_INSTANCEID) ;
		xObj.ElementName = 
				Utility.getStringProperty(doc, PROP_ELEMENTNAME) ;
		xObj.Description = 
				Utility.getStringProperty(doc, PROP_DESCRIPTION) ;
		xObj.Caption = 
				Utility.getStringProperty(doc, PROP_CAPTION) ;
		
		logger.trace("Created instance of class({}) from DOM Document object", 
				"MSVM_VirtualSystemManagementService") ;

		return xObj ;
	}
	

}
