/*
 * Data holder for a portal group: an index plus the array of MSIscsiInitiator_Portal objects that
 * its mapper fills.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

public class MSIscsiInitiator_PortalGroup extends MSWMI_BaseElement{
	public static final String CLASS_NAME = "MSIscsiInitiator_PortalGroup";
	
	public static final String CLASS_URL  = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_PortalGroup";

	public Long	Index;
	public MSIscsiInitiator_Portal[] Portals;
}
