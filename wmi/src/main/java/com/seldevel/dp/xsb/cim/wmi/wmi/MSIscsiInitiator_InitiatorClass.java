/*
 * Holds one MSIscsiInitiator_InitiatorClass instance from the root/wmi namespace, carrying only
 * the initiator name.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

public class MSIscsiInitiator_InitiatorClass extends MSWMI_BaseElement {

	public static final String CLASS_NAME = "MSIscsiInitiator_InitiatorClass";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/" + CLASS_NAME;
	
	public String InitiatorName;
	
}
