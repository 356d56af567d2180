/*
 * Data holder for the Msvm_GuestServiceInterfaceComponent properties filled in by its instance
 * mapper. CLASS_URL is the WS-MAN resource URI its DAO enumerates, and CLASS_NAME is used in log
 * messages.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UShort;

public class Msvm_GuestServiceInterfaceComponent extends MSVM_BaseElement {
	public final static String CLASS_NAME = "Msvm_GuestServiceInterfaceComponent";
	public final static String CLASS_URL  = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_GuestServiceInterfaceComponent";

	public UShort Availability;
	public String Name;
	public String SystemName;
	public UShort OperationalStatus[];

}

// End of Msvm_GuestServiceInterfaceComponent.java
