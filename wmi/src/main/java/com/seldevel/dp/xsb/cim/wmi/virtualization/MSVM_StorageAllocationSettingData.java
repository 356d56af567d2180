/*
 * Holds one storage allocation setting as public fields named after its WMI properties, with the
 * class name and resource URI that the DAO uses for paths and lookups.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UShort;

public class MSVM_StorageAllocationSettingData extends MSVM_BaseElement
{
	final static public String CLASS_NAME = "MSVM_StorageAllocationSettingData";	
	final static public String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_StorageAllocationSettingData"; 

	/////////////////////////////////////////////////////////////////
	// DATA ATTRIBUTES
	public String InstanceID;
	public String ElementName;
	public String Description;
	public String Caption;
	public String[] Connection;
	public UShort ConsumerVisibility;
	public String Address;
	public String AddressOnParent;
	public String[] HostResource;
	public String Parent;
	public String PoolID;
	public UShort ResourceType;
	/**
	 * The DAO filters on this value to keep only virtual hard disk settings.
	 */
	public String ResourceSubType;
}
