/*
 * Holds one WIN32_ComputerSystem instance's properties as public fields.
 * WIN32_ComputerSystemInstanceMapper fills them.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

public class WIN32_ComputerSystem extends WIN32_BaseElement {
	public static final String CLASS_NAME = "WIN32_ComputerSystem";
	/**
	 * Spells the class name out rather than reusing CLASS_NAME, so the two strings must be changed
	 * together.
	 */
	public static final String CLASS_URL = BASE_NAMESPACE + "WIN32_ComputerSystem";

	public String Name;
	public String CreationClassName;
	public String Caption;
	public String Description;
	public String BootupState;
	public Short CurrentTimeZone;
	public Boolean DaylightInEffect;
	public String DnsHostName;
	public String Domain;
	public String Model;
	public String Manufacturer;
	public Long NumberOfLogicalProcessors;
	public Long NumberOfProcessors;
	public Integer PowerState;
	public String Status;
	public String SystemType;
	public Long TotalPhysicalMemory;
	
}
