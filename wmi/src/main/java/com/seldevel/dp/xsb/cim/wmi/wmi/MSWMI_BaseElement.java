/*
 * Holds the WMI resource URI prefix, the root/wmi namespace URI built from it, and the matching
 * scope path.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.BaseElement;

public abstract class MSWMI_BaseElement extends BaseElement {

	public static final String MICROSOFT_PREFIX = "http://schemas.microsoft.com/wbem/wsman/1/wmi";
	public static final String BASE_NAMESPACE = MICROSOFT_PREFIX+"/root/wmi/";
	public static final String SCOPE = "\\root\\wmi";

}
