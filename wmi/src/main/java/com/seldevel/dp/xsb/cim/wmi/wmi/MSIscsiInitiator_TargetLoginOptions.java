package com.seldevel.dp.xsb.cim.wmi.wmi;

/**
 * Represents an ISCSI Target Login Options:
 * http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_TargetLoginOptions
 * 
 *
 */
public class MSIscsiInitiator_TargetLoginOptions extends MSWMI_BaseElement {
	
	/**
	 * Class name 
	 */
	public static final String CLASS_NAME = "MSIscsiInitiator_TargetLoginOptions";
	
	/**
	 * Root namespace: Element rooted under /root/wmi
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_TargetLoginOptions";
	
	
	/**
	 * Version of the structure.  
	 * Unsigned INT
	 */
	public Long Version;
	
	/**
	 * Specifies which of other attributes of the structure include specified information.  
	 * INT
	 */
	public Integer InformationSpecified;
	
	
	/**
	 * Login flags.
	 * INT
	 */
	public Integer LoginFlags;
	

	/**
	 * Authentication type to use.
	 *  ISCSI_NO_AUTH_TYPE
	 *  ISCSI_CHAP_AUTH_TYPE
	 *  ISCSI_MUTUAL_CHAP_AUTH_TYPE
	 * 
	 * Enumeration
	 */
	public ISCSI_AUTH_TYPES AuthType;
	
	
	/**
	 * Header digest to use. 
	 * Unsigned INT
	 */
	public Long HeaderDigest;

	
	/**
	 * Data digest to use.  The possible values are the same as for HeaderDigest.
	 * Unsigned INT
	 */
	public Long DataDigest;
	

	/**
	 * Maximum number of connections to establish when logging in using
	 * the target portal.  
	 * Unsigned INT
	 */
	public Long MaximumConnections;
	
	
	/**
	 * Specifies minimum time to wait before attempting an implicit logout or an
	 * active connection reset in case of unexpected connection
	 * termination.
	 * Unsigned INT
	 */
	public Long DefaultTime2Wait;
	
	
	/**
	 * Specifies the upper limit of the time period after the default time to
	 * wait before attempting an implicit logout
	 * or an active connection reset.
	 * Unsigned INT
	 */
	public Long DefaultTime2Retain;


	/**
	 * Credentials to be used for authentication.  
	 * The Username field contains user name, UTF-8 encoded.
	 * 512 UI< 1 >
	 */
	public Byte [] Username;

	
	/**
	 * Credentials to be used for authentication.  
	 * The Password field contains password (or CHAP secret),
	 * UTF-8 encoded.
	 * 512 UI< 1 >
	 */
	public Byte [] Password;
	
	
	/**
	 * Enumeration of possible Authentication types
	 */
	public enum ISCSI_AUTH_TYPES {
		/**
		 * The order of these constants is part of the mapping. The mapper picks AuthType by
		 * ordinal from the integer it reads: 0 is no auth, 1 is CHAP, 2 is mutual CHAP. Reordering
		 * or inserting a constant changes which type a value maps to.
		 */
		ISCSI_NO_AUTH_TYPE, 
		ISCSI_CHAP_AUTH_TYPE,
		/**
		 * A value outside 0 to 2 has no constant here, and the mapper throws
		 * ArrayIndexOutOfBoundsException for it.
		 */
		ISCSI_MUTUAL_CHAP_AUTH_TYPE
	}
	

}
