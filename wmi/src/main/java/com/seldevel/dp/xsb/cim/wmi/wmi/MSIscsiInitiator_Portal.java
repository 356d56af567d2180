/*
 * Data holder for one portal's index, symbolic name, address and port, also used as the element
 * type of MSIscsiInitiator_PortalGroup.Portals.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

public class MSIscsiInitiator_Portal extends MSWMI_BaseElement{
	public static final String CLASS_NAME = "MSIscsiInitiator_Portal";
	
	public static final String CLASS_URL  = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_Portal";

	public Long 	Index;
	public String 	SymbolicName;
	public String	Address;
	public Integer	Port;
}
