/*
 * Fills the fields shared by all storage objects from either a WS-Management ManagedInstance or a
 * DOM Document. The two static map overloads write into an object the caller has already created
 * and return that same object. This lets subclass mappers such as MSFT_PartitionInstanceMapper
 * create their own type and fill the inherited part before setting their own fields.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSFT_StorageObjectInstanceMapper extends
		BaseMapper<MSFT_StorageObject> {

	private static final Logger logger = LoggerFactory
			.getLogger(MSFT_StorageObjectInstanceMapper.class);
	
	// Property names
	public static final String PROP_OBJECTID = "ObjectId";
	public static final String PROP_UNIQUEID = "UniqueId";
	public static final String PROP_PASSTHROUGHIDS = "PassThroughIds";
	public static final String PROP_PASSTHROUGHSERVER = "PassThroughServer";
	public static final String PROP_PASSTHROUGHNAMESPACE = "PassThroughNamespace";
	public static final String PROP_PASSTHROUGHCLASS = "PassThroughClass";

	// Also called by subclass mappers to fill in the inherited properties
	public static MSFT_StorageObject map(MSFT_StorageObject xObj,
			ManagedInstance instance) throws Exception {
		// Every common property, PassThroughIds included, is read as a single string.
		xObj.ObjectId = Utility.getStringProperty(instance, PROP_OBJECTID);
		xObj.UniqueId = Utility.getStringProperty(instance, PROP_UNIQUEID);
		xObj.PassThroughIds = Utility.getStringProperty(instance, PROP_PASSTHROUGHIDS);
		xObj.PassThroughServer = Utility.getStringProperty(instance, PROP_PASSTHROUGHSERVER);
		xObj.PassThroughNamespace = Utility.getStringProperty(instance, PROP_PASSTHROUGHNAMESPACE);
		xObj.PassThroughClass = Utility.getStringProperty(instance, PROP_PASSTHROUGHCLASS);
		// This trace is logged on every call, including calls made by subclass mappers that are
		// only filling their inherited part.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSFT_StorageObject.CLASS_NAME);
		return xObj;
	}
	
	/**
	 * Document form of the method above; both must set the same six fields so that either source
	 * yields the same values.
	 */
	public static MSFT_StorageObject map(MSFT_StorageObject xObj,
			Document doc) throws Exception {
		xObj.ObjectId = Utility.getStringProperty(doc, PROP_OBJECTID);
		xObj.UniqueId = Utility.getStringProperty(doc, PROP_UNIQUEID);
		xObj.PassThroughIds = Utility.getStringProperty(doc, PROP_PASSTHROUGHIDS);
		xObj.PassThroughServer = Utility.getStringProperty(doc, PROP_PASSTHROUGHSERVER);
		xObj.PassThroughNamespace = Utility.getStringProperty(doc, PROP_PASSTHROUGHNAMESPACE);
		xObj.PassThroughClass = Utility.getStringProperty(doc, PROP_PASSTHROUGHCLASS);
		logger.trace("Created instance of class({}) from DOM Document object", MSFT_StorageObject.CLASS_NAME);
		return xObj;
	}
}
