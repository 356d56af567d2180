/*
 * Plain data holder for one volume, adding drive letter, path, health, file system, size and
 * related fields to those inherited from MSFT_StorageObject; every field is a boxed type, so an
 * absent value can be null.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

public class MSFT_Volume extends MSFT_StorageObject {
    public static final String CLASS_NAME="MSFT_Volume";
    public static final String CLASS_URL="http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/"+CLASS_NAME;
    
    public Character DriveLetter;
    public String Path;
    public Integer HealthStatus;
    public String FileSystem;
    public String FileSystemLabel;
    public Integer FileSystemType;
    public Long Size;
    public Long SizeRemaining;
    public Long DriveType;
    public Long DedupMode;
}
