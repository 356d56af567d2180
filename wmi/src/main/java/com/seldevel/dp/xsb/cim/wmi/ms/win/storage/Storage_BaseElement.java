/*
 * Supplies the WS-Management prefix and storage namespace from which the storage classes build
 * their class URLs.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.BaseElement;

/**
 * Base class that represents a generic Storage element (Microsoft)
 *
 */
public class Storage_BaseElement extends BaseElement {

	public static final String MICROSOFT_PREFIX = "http://schemas.microsoft.com/wbem/wsman/1/wmi";
	/**
	 * Ends in a slash so a class name can be appended directly. For example, adding
	 * MSFT_iSCSITarget gives that class's CLASS_URL.
	 */
	public static final String BASE_NAMESPACE = MICROSOFT_PREFIX + "/root/microsoft/windows/storage/";
	public static final String SCOPE = "\\root\\microsoft\\windows\\storage";

}
