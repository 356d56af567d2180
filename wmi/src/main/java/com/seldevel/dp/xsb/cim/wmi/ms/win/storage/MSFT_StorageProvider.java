/*
 * Data holder for a storage provider that adds provider fields to the inherited storage-object
 * ones; Type and the two cache-mode fields hold unsigned 16-bit values as jOOU UShort.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import org.joou.UShort;

public class MSFT_StorageProvider extends MSFT_StorageObject
{
	public static final String CLASS_NAME = "MSFT_StorageProvider";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_StorageProvider";
	
	public UShort Type;
	public String Name;
	public String Manufacturer;
	public String Version;
	public String CimServerName;
	public String URI;
	public String URI_IP;
	public UShort RemoteSubsystemCacheMode;
	public Boolean SupportsSubsystemRegistration;
	public UShort SupportedRemoteSubsystemCacheModes;	
}
