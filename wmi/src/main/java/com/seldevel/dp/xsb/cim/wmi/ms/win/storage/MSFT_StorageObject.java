/*
 * Plain data holder for the fields shared by storage objects, filled by
 * MSFT_StorageObjectInstanceMapper; ObjectId serves as the selector other code uses to address an
 * instance.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

public class MSFT_StorageObject extends Storage_BaseElement
{
	public static final String CLASS_NAME = "MSFT_StorageObject";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_StorageObject";

	public String ObjectId;
	public String UniqueId;
	public String PassThroughIds;
	public String PassThroughServer;
    public String PassThroughNamespace;
    public String PassThroughClass;

}
