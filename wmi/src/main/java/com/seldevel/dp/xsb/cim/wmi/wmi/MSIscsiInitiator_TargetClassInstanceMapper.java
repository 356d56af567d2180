/*
 * Builds MSIscsiInitiator_TargetClass objects from a WS-MAN reply given either as a
 * ManagedInstance or as a DOM Document. Each map overload creates a new object, fills nine fields
 * through Utility helpers keyed by the PROP_ constants, logs at trace level and returns it.
 * Strings, unsigned numbers and nested elements each use their own helper. PortalGroups is read as
 * an array of nested elements, while Mappings and LoginOptions are read as single nested objects.
 * The two overloads must list the same properties in step.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Keeps no instance state, so calls are independent and one mapper may be reused for every
 * instance in a listing.
 */
public class MSIscsiInitiator_TargetClassInstanceMapper extends BaseMapper<MSIscsiInitiator_TargetClass> {
	
	
	/**
	 * Slf4j Logger for this class
	 */
	private static final Logger logger = 
				   LoggerFactory.getLogger(MSIscsiInitiator_TargetClassInstanceMapper.class);
	
	/**
	 * Property name for TargetName 
	 * String property
	 */
	public static final String PROP_TARGETNAME = "TargetName";

	
	/**
	 * Property name for DiscoveryMechanism 
	 * String property
	 */
	public static final String PROP_DISCOVERYMECHANISM = "DiscoveryMechanism";

	
	/**
	 * Property name for InitiatorName 
	 * String property
	 */
	public static final String PROP_INITIATORNAME = "InitiatorName";

	
	/**
	 * Property name for ProtocolType 
	 * Unsigned int<6> property
	 */
	public static final String PROP_PROTOCOLTYPE = "ProtocolType";

	
	/**
	 * Property name for TargetAlias 
	 * String property
	 */
	public static final String PROP_TARGETALIAS = "TargetAlias";

	
	/**
	 * Property name for PortalGroups 
	 * Array of SubElement property
	 */
	public static final String PROP_PORTALGROUPS = "PortalGroups";

	
	/**
	 * Property name for Mappings 
	 * SubElement property
	 */
	public static final String PROP_MAPPINGS = "Mappings";

	
	/**
	 * Property name for TargetFlags 
	 * Unsigned int<6> property
	 */
	public static final String PROP_TARGETFLAGS = "TargetFlags";

	
	/**
	 * Property name for LoginOptions 
	 * SubElement property
	 */
	public static final String PROP_LOGINOPTIONS = "LoginOptions";

	

	
	/**
	 * ManagedInstance overload; any property change here needs the same change in the Document
	 * overload below.
	 */
	@Override
	public MSIscsiInitiator_TargetClass map(ManagedInstance mI) throws Exception {
		
		MSIscsiInitiator_TargetClass xObj = new MSIscsiInitiator_TargetClass();
		
		xObj.TargetName = Utility.getStringProperty(mI, PROP_TARGETNAME);
		xObj.DiscoveryMechanism = Utility.getStringProperty(mI, PROP_DISCOVERYMECHANISM);
		xObj.InitiatorName = Utility.getStringProperty(mI, PROP_INITIATORNAME);
		// Unsigned values such as ProtocolType and TargetFlags go into a Long, whose range covers
		// every unsigned 32-bit number, so a large value is not turned negative.
		xObj.ProtocolType = Utility.getLongProperty(mI, PROP_PROTOCOLTYPE);
		xObj.TargetAlias = Utility.getStringProperty(mI, PROP_TARGETALIAS);
		// PortalGroups uses the array helper, so each entry becomes an
		// MSIscsiInitiator_PortalGroup.
		xObj.PortalGroups = Utility.getManagedInstanceArrayProperty(mI, PROP_PORTALGROUPS, MSIscsiInitiator_PortalGroup.class);
		// Mappings and LoginOptions are single embedded elements, so they use
		// getManagedInstanceProperty instead of the array variant; the class literal picks the
		// type to build.
		xObj.Mappings = Utility.getManagedInstanceProperty(mI, PROP_MAPPINGS, MSIscsiInitiator_TargetMappings.class);
		xObj.TargetFlags = Utility.getLongProperty(mI, PROP_TARGETFLAGS);
		xObj.LoginOptions = Utility.getManagedInstanceProperty(mI, PROP_LOGINOPTIONS, MSIscsiInitiator_TargetLoginOptions.class);
		

		// Logs through CLASS_NAME so the message follows the target class constant.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSIscsiInitiator_TargetClass.CLASS_NAME);
		
		return xObj;
	}

	/**
	 * Document overload, for XML already parsed; it reads the same nine properties by the same
	 * names.
	 */
	@Override
	public MSIscsiInitiator_TargetClass map(Document doc) throws Exception {
		
		MSIscsiInitiator_TargetClass xObj = new MSIscsiInitiator_TargetClass();
		
		xObj.TargetName = Utility.getStringProperty(doc, PROP_TARGETNAME);
		xObj.DiscoveryMechanism = Utility.getStringProperty(doc, PROP_DISCOVERYMECHANISM);
		xObj.InitiatorName = Utility.getStringProperty(doc, PROP_INITIATORNAME);
		xObj.ProtocolType = Utility.getLongProperty(doc, PROP_PROTOCOLTYPE);
		xObj.TargetAlias = Utility.getStringProperty(doc, PROP_TARGETALIAS);
		xObj.PortalGroups = Utility.getManagedInstanceArrayProperty(doc, PROP_PORTALGROUPS, MSIscsiInitiator_PortalGroup.class);
		xObj.Mappings = Utility.getManagedInstanceProperty(doc, PROP_MAPPINGS, MSIscsiInitiator_TargetMappings.class);
		xObj.TargetFlags = Utility.getLongProperty(doc, PROP_TARGETFLAGS);
		xObj.LoginOptions = Utility.getManagedInstanceProperty(doc, PROP_LOGINOPTIONS, MSIscsiInitiator_TargetLoginOptions.class);
	

		logger.trace("Created instance of class({}) from DOM Document object", MSIscsiInitiator_TargetClass.CLASS_NAME);
		
		return xObj;
	}
}
