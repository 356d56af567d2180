/*
 * Base type for mapped CIM elements, holding the WMI resource URI prefix used when rebuilding
 * paths.
 */
package com.seldevel.dp.xsb.cim;

public abstract class BaseElement {
    public static final String MICROSOFT_PREFIX = "http://schemas.microsoft.com/wbem/wsman/1/wmi";
}
