/*
 * Plain data holder for one virtual system reference point: its WMI class name, its WS-Management
 * resource URI, and public fields that are read and written directly.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

public class MSVM_VirtualSystemReferencePoint extends MSVM_BaseElement {

	
	public static final String CLASS_NAME = "MSVM_VirtualSystemReferencePoint" ;
	
	public static final String CLASS_URL = 
			"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemReferencePoint" ;

	public String InstanceID ;
	public String VirtualSystemIdentifier ;
	public String ElementName ;
	public String Description ;
	public String Caption ;
	public Integer ReferencePointType ;
	public String [] ResilentChangeTrackingIdentifiers ;
	public String [] VirtualDiskIdentifiers ;
}
