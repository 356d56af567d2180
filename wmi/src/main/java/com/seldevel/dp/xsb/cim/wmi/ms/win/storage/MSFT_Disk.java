/*
 * Holds one storage disk as reported by WMI, in public fields named after the MSFT_Disk
 * properties. Every field uses a reference type, so each one can stay null when a value is absent.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

public class MSFT_Disk extends MSFT_StorageObject {

    public static final String CLASS_NAME = "MSFT_Disk";
    /**
     * The URL is written out in full rather than built from a base namespace. The same storage
     * prefix also appears as literals in MSFT_DiskDAOImpl, so a namespace change must touch both.
     */
    public static final String CLASS_URL =
            "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Disk";

    public String Path;
    public String Location;
    public String FriendlyName;
    public String UniqueId;
    public Integer UniqueIdFormat;

    public Long Number;
    public String SerialNumber;
    public String FirmwareVersion;
    public String Manufacturer;
    public String Model;

    public Long Size;
    public Long AllocatedSize;

    public Long LogicalSectorSize;
    public Long PhysicalSectorSize;

    public Long LargestFreeExtent;

    public Long NumberOfPartitions;

    public Integer ProvisioningType;
    /**
     * This is an array because the property can carry several status codes at once.
     */
    public Integer[] OperationalStatus;
    public Integer HealthStatus;

    public Integer BusType;
    public Integer PartitionStyle;
    public Long Signature;
    public String Guid;

    public Boolean IsOffline;
    public Integer OfflineReason;
    public Boolean IsReadOnly;
    public Boolean IsSystem;
    public Boolean IsClustered;
    public Boolean IsBoot;
    public Boolean BootFromDisk;

}
