/*
 * Carries the identity and descriptive properties of a virtual system management service.
 * CLASS_URL is the WMI virtualization v2 resource URI with CLASS_NAME appended.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

public class MSVM_VirtualSystemManagementService extends MSVM_BaseElement {
	public static final String CLASS_NAME = "MSVM_VirtualSystemManagementService";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/"+CLASS_NAME;
	
	public String CreationClassName;
	public String Name;
	public String SystemCreationClassName;
	public String SystemName;
	
	public String InstanceID;
	public String ElementName;
	public String Description;
	public String Caption;
}
