package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.BaseElement;

/**
 * All elements of WMI Provider under namespace 'cimv2' derive from this class.
 * Namespace is http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/
 * 
 * This class provides constants used by all WMI Provider elements
 *
 */
public class WIN32_BaseElement extends BaseElement {
	/**
	 * Every CLASS_URL in this package is this prefix plus a class name. The trailing slash is what
	 * separates the two.
	 */
	public static final String BASE_NAMESPACE = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/";
	/**
	 * The Java literal "\\root\\cimv2" is the text \root\cimv2, the namespace in backslash form.
	 */
	public static final String SCOPE = "\\root\\cimv2";
	
}
