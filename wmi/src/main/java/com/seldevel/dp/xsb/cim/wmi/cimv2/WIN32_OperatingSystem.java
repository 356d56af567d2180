/*
 * Holds the WIN32_OperatingSystem class name, its URL under BASE_NAMESPACE, and the Version string
 * that mappers fill.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

public class WIN32_OperatingSystem extends WIN32_BaseElement {
	public static final String CLASS_NAME = "WIN32_OperatingSystem";
	public static final String CLASS_URL = BASE_NAMESPACE + CLASS_NAME;

	/**
	 * In the form major.minor.build, e.g. 10.0.17763.
	 */
	public String Version;
}
