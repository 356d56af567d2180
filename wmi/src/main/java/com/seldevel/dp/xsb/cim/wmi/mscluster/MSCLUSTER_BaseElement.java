/*
 * Shared base for the mscluster classes, holding the WS-Man resource URI prefix and the WMI
 * namespace path.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseElement;

public class MSCLUSTER_BaseElement extends BaseElement {
	
	public static final String BASE_NAMESPACE = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/";
	
	public static final String SCOPE = "\\root\\mscluster";
	
}
