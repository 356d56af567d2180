package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

import com.seldevel.dp.xsb.cim.BaseElement;

/**
 * BASE_NAMESPACE must keep its trailing slash, because subclasses build CLASS_URL as
 * BASE_NAMESPACE + CLASS_NAME.
 */
public class MSFT_BaseElement extends BaseElement {
// Base URL prefix for all Microsoft elements.
	public static final String MICROSOFT_PREFIX = "http://schemas.microsoft.com/wbem/wsman/1/wmi";
// Base namespace tags for all Microsoft elements.
	public static final String BASE_NAMESPACE = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/standardcimv2/";
// Scope tag for all Microsoft elements.
	public static final String SCOPE = "\\root\\standardcimv2";
	
}
