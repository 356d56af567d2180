package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

/**
 * WS-MAN class that maps to the WMI class MSFT_Partition
 */
public class MSFT_Partition extends MSFT_StorageObject {

    /**
     * Offset and Size are both in bytes. A partition at Offset 1,048,576 with Size 104,857,600
     * ends just before byte 105,906,176. Both are Long because byte positions on large disks
     * exceed Integer range.
     */
    public static final String CLASS_NAME = "MSFT_Partition";
    /**
     * WS-MAN resource URI that selects this class in the root/microsoft/windows/storage namespace.
     * Its last segment must stay equal to CLASS_NAME.
     */
    public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Partition";

    /**
     * WBEM attribute {@code DiskId}: A vendor defined string that uniquely identifies the parent Disk object.
     */
    public String DiskId;
    /**
     * WBEM attribute {@code Offset}: The offset of this partition from the beginning of the disk in bytes.
     */
    public Long Offset;
    /**
     * WBEM attribute {@code DiskNumber}: The number of the parent Disk object on which the partition was created. Disk numbers are assigned on all disks attached to the system.
     */
    public Long DiskNumber;
    /**
     * WBEM attribute {@code PartitionNumber}: The partition number of this partition on the parent disk. Partition numbers do not have to be sequential.
     */
    public Long PartitionNumber;
    /**
     * WBEM attribute {@code DriveLetter}: The drive letter of the partition.
     */
    public Character DriveLetter;
    /**
     * WBEM attribute {@code AccessPaths}: Access paths for this partition.
     */
    public String[] AccessPaths;
    /**
     * The current operational status of the partition.
     */
    public Integer OperationalStatus;
    /**
     * Represents the two parts of the current operation specified by the Operational Status value.
     */
    public Integer TransitionState;
    /**
     * Size of the partition in bytes.
     */
    public Long Size;
    /**
     * Partition type as assigned by MBR. Valid only for MBR disks.
     */
    public Integer MbrType;
    /**
     * Partition type assigned by GPT. Valid only for GPT disks.
     */
    public String GptType;
    /**
     * GUID associated with the partition. This is only valid for GPT disks.
     */
    public String Guid;
    /**
     * Partition is marked as read-only.
     */
    public Boolean IsReadOnly;
    /**
     * When set, the partition is currently offline.
     */
    public Boolean IsOffline;
    /**
     * Partition is marked as a system partition.
     */
    public Boolean IsSystem;
    /**
     * Partition is marked as a bootable partition.
     */
    public Boolean IsBoot;
    /**
     * Partition is marked as an active partition. Valid only for MBR disks.
     */
    public Boolean IsActive;
    /**
     * Partition is marked as hidden.
     */
    public Boolean IsHidden;
    /**
     * Partition is marked as a shadow copy.
     */
    public Boolean IsShadowCopy;
    /**
     * When set, no drive letter is assigned to the partition.
     */
    public Boolean NoDefaultDriveLetter;

}
