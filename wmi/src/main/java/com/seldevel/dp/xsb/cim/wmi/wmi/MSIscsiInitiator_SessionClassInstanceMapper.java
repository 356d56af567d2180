/*
 * Builds MSIscsiInitiator_SessionClass objects from a WS-MAN reply, which can arrive as a live
 * ManagedInstance or as a parsed DOM Document. Both map overloads create a new object, copy eight
 * properties by the names held in the PROP_ constants through Utility helpers, log at trace level
 * and return the object. Strings, unsigned-byte arrays and arrays of nested elements each go
 * through their own helper. The nested helpers are given the element class to build.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * The only fields are static constants, so each map call depends only on its argument and one
 * mapper can serve many calls.
 */
public class MSIscsiInitiator_SessionClassInstanceMapper extends BaseMapper<MSIscsiInitiator_SessionClass> {	
	
	/**
	 * Slf4j Logger for this class
	 */
	private static final Logger logger = 
				   LoggerFactory.getLogger(MSIscsiInitiator_SessionClassInstanceMapper.class);
	
	/**
	 * Property name for SessionId 
	 * String property
	 */
	public static final String PROP_SESSIONID = "SessionId";

	
	/**
	 * Property name for InitiatorName 
	 * String property
	 */
	public static final String PROP_INITIATORNAME = "InitiatorName";

	
	/**
	 * Property name for TargetNodeName 
	 * String property
	 */
	public static final String PROP_TARGETNODENAME = "TargetNodeName";

	
	/**
	 * Property name for TargetName 
	 * String property
	 */
	public static final String PROP_TARGETNAME = "TargetName";

	
	/**
	 * Property name for ISID 
	 * Array of Unsigned int<8> property
	 */
	public static final String PROP_ISID = "ISID";

	
	/**
	 * Property name for TSID 
	 * Array of Unsigned int<8> property
	 */
	public static final String PROP_TSID = "TSID";

	
	/**
	 * Property name for ConnectionInformation 
	 * Array of SubElement property
	 */
	public static final String PROP_CONNECTIONINFORMATION = "ConnectionInformation";

	
	/**
	 * Property name for Devices 
	 * Array of SubElement property
	 */
	public static final String PROP_DEVICES = "Devices";

	

	
	/**
	 * Reads from a ManagedInstance; the Document overload below reads the same eight names, so a
	 * property added here must be added there too or the two sources give different objects.
	 */
	@Override
	public MSIscsiInitiator_SessionClass map(ManagedInstance mI) throws Exception {
		
		MSIscsiInitiator_SessionClass xObj = new MSIscsiInitiator_SessionClass();
		
		xObj.SessionId = Utility.getStringProperty(mI, PROP_SESSIONID);
		xObj.InitiatorName = Utility.getStringProperty(mI, PROP_INITIATORNAME);
		xObj.TargetNodeName = Utility.getStringProperty(mI, PROP_TARGETNODENAME);
		xObj.TargetName = Utility.getStringProperty(mI, PROP_TARGETNAME);
		// ISID and TSID hold unsigned 8-bit values; a short can carry 0 to 255 whereas a Java byte
		// stops at 127, so 200 stays 200 instead of becoming -56.
		xObj.ISID = Utility.getShortArrayProperty(mI, PROP_ISID);
		xObj.TSID = Utility.getShortArrayProperty(mI, PROP_TSID);
		// Passing the class literal tells the helper what to build, so each entry of
		// ConnectionInformation becomes an MSIscsiInitiator_ConnectionInformation and each entry
		// of Devices an MSIscsiInitiator_DeviceOnSession.
		xObj.ConnectionInformation = Utility.getManagedInstanceArrayProperty(mI, PROP_CONNECTIONINFORMATION, MSIscsiInitiator_ConnectionInformation.class);
		xObj.Devices = Utility.getManagedInstanceArrayProperty(mI, PROP_DEVICES, MSIscsiInitiator_DeviceOnSession.class);
		

		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSIscsiInitiator_SessionClass");
		
		return xObj;
	}

	/**
	 * Same mapping as above, but the source is a DOM Document, such as XML already fetched, so the
	 * same PROP_ names are looked up in the document instead.
	 */
	@Override
	public MSIscsiInitiator_SessionClass map(Document doc) throws Exception {
		
		MSIscsiInitiator_SessionClass xObj = new MSIscsiInitiator_SessionClass();
		
		xObj.SessionId = Utility.getStringProperty(doc, PROP_SESSIONID);
		xObj.InitiatorName = Utility.getStringProperty(doc, PROP_INITIATORNAME);
		xObj.TargetNodeName = Utility.getStringProperty(doc, PROP_TARGETNODENAME);
		xObj.TargetName = Utility.getStringProperty(doc, PROP_TARGETNAME);
		xObj.ISID = Utility.getShortArrayProperty(doc, PROP_ISID);
		xObj.TSID = Utility.getShortArrayProperty(doc, PROP_TSID);
		xObj.ConnectionInformation = Utility.getManagedInstanceArrayProperty(doc, PROP_CONNECTIONINFORMATION, MSIscsiInitiator_ConnectionInformation.class);
		xObj.Devices = Utility.getManagedInstanceArrayProperty(doc, PROP_DEVICES, MSIscsiInitiator_DeviceOnSession.class);
		

		logger.trace("Created instance of class({}) from DOM Document object", "MSIscsiInitiator_SessionClass");
		
		return xObj;
	}
}
