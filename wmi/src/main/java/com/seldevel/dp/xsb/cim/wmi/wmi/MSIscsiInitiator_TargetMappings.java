package com.seldevel.dp.xsb.cim.wmi.wmi;

/**
 * Represents an ISCSI Target Mappings:
 * http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_TargetMappings
 * 
 *
 */
public class MSIscsiInitiator_TargetMappings extends MSWMI_BaseElement {
	
	/**
	 * Class name 
	 */
	public static final String CLASS_NAME = "MSIscsiInitiator_TargetMappings";
	
	/**
	 * Root namespace: Element rooted under /root/wmi
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_TargetMappings";
	
	
	/**
	 * InitiatorName of this preferred mapping.
	 * String
	 */
	public String InitiatorName;
	
	
	/**
	 * TargetName of this preferred mapping.
	 * String
	 */
	public String TargetName;
	
	
	/**
	 * OSs device name of the mapping.  
	 * String
	 */
	public String OSDeviceName;
	

	/**
	 * Bus number for the initiator of this preferred mapping.
	 * Unsigned INT
	 */
	public Long OSBusNumber;

	
	/**
	 * Target id for this preferred mapping.
	 * Unsigned INT
	 */
	public Long OSTargetNumber;

	
	/**
	 * List of LUNS in this preferred mapping.
	 * Array of MSIscsiInitiator_LUNList.
	 */
	public MSIscsiInitiator_LUNList [] LUNList;

	
	

}
