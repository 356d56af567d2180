package com.seldevel.dp.xsb.cim.wmi.wmi;

/**
 * Represents an ISCSI Target:
 * http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_TargetClass
 * 
 *
 */
public class MSIscsiInitiator_TargetClass extends MSWMI_BaseElement {
	
	/**
	 * Class name 
	 */
	public static final String CLASS_NAME = "MSIscsiInitiator_TargetClass";
	
	/**
	 * Root namespace: Element rooted under /root/wmi
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_TargetClass";
	
	
	/**
	 * The ISCSI iSCSI_TARGET NodeName property.
	 * String
	 */
	public String TargetName;
	
	/**
	 * The ISCSI iSCSI_TARGET discovery mechanism.
	 * String
	 */
	public String DiscoveryMechanism;
	
	
	/**
	 * Information regarding Initiator.
	 * String
	 */
	public String InitiatorName;
	

	/**
	 * Initiator protocol type.
	 * USHORT
	 */
	public Long ProtocolType;

	
	/**
	 * The ISCSI iSCSI_TARGET alias.
	 * String
	 */
	public String TargetAlias;

	

	
	

	
	/**
	 * Array of the ISCSI address-group information 
	 * for an ISCSI_INITIATOR_SESSION_ID.  
	 * Array of MSIscsiInitiator_PortalGroup
	 */
	public MSIscsiInitiator_PortalGroup [] PortalGroups;

	
	/**
	 * The iSCSI preferred logical mappings.  
	 * Object of class MSIscsiInitiator_TargetMappings
	 */
	public MSIscsiInitiator_TargetMappings Mappings;

	
	/**
	 * Flags used to apply a target option for a specified session.
	 * Unsigned INT
	 */
	public Long TargetFlags;

	
	/**
	 * Initiate instance of ISCSI_TARGET_LOGIN_OPTIONS.
	 * Object of class MSIscsiInitiator_TargetLoginOptions
	 */
	public MSIscsiInitiator_TargetLoginOptions LoginOptions;

	
	
	

}
