/*
 * Holds one MSIscsiInitiator_ConnectionInformation instance from the root/wmi namespace. CLASS_URL
 * appends CLASS_NAME to that namespace URI, and CID holds an array of Short values.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

public class MSIscsiInitiator_ConnectionInformation extends MSWMI_BaseElement {

	public static final String CLASS_NAME = "MSIscsiInitiator_ConnectionInformation";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/" + CLASS_NAME;
	
	public String ConnectionID;
	public String InitiatorAddress;
	public String TargetAddress;
	public Integer InitiatorPort;
    public Integer TargetPort;
    public Short[] CID;
	
}
