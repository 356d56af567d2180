package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Builds MSIscsiInitiator_TargetLoginOptions from a ManagedInstance or a DOM Document. Both
 * overloads read the same eleven properties and must stay in step.
 */
public class MSIscsiInitiator_TargetLoginOptionsInstanceMapper extends BaseMapper<MSIscsiInitiator_TargetLoginOptions> {
	
	
	
	
	/**
	 * Slf4j Logger for this class
	 */
	private static final Logger logger = 
				   LoggerFactory.getLogger(MSIscsiInitiator_TargetLoginOptionsInstanceMapper.class);
	
	/**
	 * Property name for Version 
	 * Unsigned int<6> property
	 */
	public static final String PROP_VERSION = "Version";

	
	/**
	 * Property name for InformationSpecified 
	 * int<6> property
	 */
	public static final String PROP_INFORMATIONSPECIFIED = "InformationSpecified";

	
	/**
	 * Property name for LoginFlags 
	 * int<6> property
	 */
	public static final String PROP_LOGINFLAGS = "LoginFlags";

	
	/**
	 * Property name for AuthType 
	 * int<6> property
	 */
	public static final String PROP_AUTHTYPE = "AuthType";

	
	/**
	 * Property name for HeaderDigest 
	 * Unsigned int<6> property
	 */
	public static final String PROP_HEADERDIGEST = "HeaderDigest";

	
	/**
	 * Property name for DataDigest 
	 * Unsigned int<6> property
	 */
	public static final String PROP_DATADIGEST = "DataDigest";

	
	/**
	 * Property name for MaximumConnections 
	 * Unsigned int<6> property
	 */
	public static final String PROP_MAXIMUMCONNECTIONS = "MaximumConnections";

	
	/**
	 * Property name for DefaultTime2Wait 
	 * Unsigned int<6> property
	 */
	public static final String PROP_DEFAULTTIME2WAIT = "DefaultTime2Wait";

	
	/**
	 * Property name for DefaultTime2Retain 
	 * Unsigned int<6> property
	 */
	public static final String PROP_DEFAULTTIME2RETAIN = "DefaultTime2Retain";

	
	/**
	 * Property name for Username 
	 * Array of Unsigned int<8> property
	 */
	public static final String PROP_USERNAME = "Username";

	
	/**
	 * Property name for Password 
	 * Array of Unsigned int<8> property
	 */
	public static final String PROP_PASSWORD = "Password";

	

	
	@Override
	public MSIscsiInitiator_TargetLoginOptions map(ManagedInstance mI) throws Exception {
		
		MSIscsiInitiator_TargetLoginOptions xObj = new MSIscsiInitiator_TargetLoginOptions();
		
		// Unsigned properties are read as Long. InformationSpecified and LoginFlags are read as
		// Integer to match their field types.
		xObj.Version = Utility.getLongProperty(mI, PROP_VERSION);
		xObj.InformationSpecified = Utility.getIntegerProperty(mI, PROP_INFORMATIONSPECIFIED);
		xObj.LoginFlags = Utility.getIntegerProperty(mI, PROP_LOGINFLAGS);
		// AuthType is the enum constant at the index of the integer read, e.g. 2 gives
		// ISCSI_MUTUAL_CHAP_AUTH_TYPE. A negative value or one above 2 throws
		// ArrayIndexOutOfBoundsException. If the read yields null, intValue() throws
		// NullPointerException.
		xObj.AuthType = MSIscsiInitiator_TargetLoginOptions.ISCSI_AUTH_TYPES.values()
											[Utility.getIntegerProperty(mI, PROP_AUTHTYPE).intValue()];
		xObj.HeaderDigest = Utility.getLongProperty(mI, PROP_HEADERDIGEST);
		xObj.DataDigest = Utility.getLongProperty(mI, PROP_DATADIGEST);
		xObj.MaximumConnections = Utility.getLongProperty(mI, PROP_MAXIMUMCONNECTIONS);
		xObj.DefaultTime2Wait = Utility.getLongProperty(mI, PROP_DEFAULTTIME2WAIT);
		xObj.DefaultTime2Retain = Utility.getLongProperty(mI, PROP_DEFAULTTIME2RETAIN);
		// Username and Password are kept as the byte arrays read and are not decoded to strings
		// here.
		xObj.Username = Utility.getByteArrayProperty(mI, PROP_USERNAME);
		xObj.Password = Utility.getByteArrayProperty(mI, PROP_PASSWORD);
		

		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSIscsiInitiator_TargetLoginOptions.CLASS_NAME);
		
		return xObj;
	}

	@Override
	public MSIscsiInitiator_TargetLoginOptions map(Document doc) throws Exception {
		
		MSIscsiInitiator_TargetLoginOptions xObj = new MSIscsiInitiator_TargetLoginOptions();
		
		xObj.Version = Utility.getLongProperty(doc, PROP_VERSION);
		xObj.InformationSpecified = Utility.getIntegerProperty(doc, PROP_INFORMATIONSPECIFIED);
		xObj.LoginFlags = Utility.getIntegerProperty(doc, PROP_LOGINFLAGS);
		// Same ordinal rule and same failures as the ManagedInstance path.
		xObj.AuthType = MSIscsiInitiator_TargetLoginOptions.ISCSI_AUTH_TYPES.values()
				[Utility.getIntegerProperty(doc, PROP_AUTHTYPE).intValue()];		
		xObj.HeaderDigest = Utility.getLongProperty(doc, PROP_HEADERDIGEST);
		xObj.DataDigest = Utility.getLongProperty(doc, PROP_DATADIGEST);
		xObj.MaximumConnections = Utility.getLongProperty(doc, PROP_MAXIMUMCONNECTIONS);
		xObj.DefaultTime2Wait = Utility.getLongProperty(doc, PROP_DEFAULTTIME2WAIT);
		xObj.DefaultTime2Retain = Utility.getLongProperty(doc, PROP_DEFAULTTIME2RETAIN);
		xObj.Username = Utility.getByteArrayProperty(doc, PROP_USERNAME);
		xObj.Password = Utility.getByteArrayProperty(doc, PROP_PASSWORD);
		

		logger.trace("Created instance of class({}) from DOM Document object", MSIscsiInitiator_TargetLoginOptions.CLASS_NAME);
		
		return xObj;
	}
	

}
