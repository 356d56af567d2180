package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

/**
 * Data Access Object interface for underlying class MSFT_Partition
 *
 */
public interface MSFT_PartitionDAO extends ElementDAO<MSFT_Partition> {

    /**
     * Method to list the instances for the class MSFT_Partition
     * @param            DiskId A vendor defined string that uniquely identifies the parent Disk object.
     * @return           List of instances of the MSFT_Partition class
     * @throws           Exception Any generic exception
     */
    public List<MSFT_Partition> getInstanceList(String DiskId) throws Exception;


    /**
     * Get the MSFT_Partition corresponding to the associated volume
     * @param  InstanceId ID of MSFT_Volume instance
     * @return            List<MSFT_Partition> list of partitions
     * @throws Exception  Any generic exception
     */

    public List<MSFT_Partition> getInstanceListByVolume(String InstanceId) throws Exception;


    /**
     * Create a new partition on a disk
     * @param  DiskId        InstanceId of the MSFT_Disk instance
     * @param  AssignDriveLetter  if set to true, automatically assigns a drive letter for the volume.
     * @return            MSFT_Partition instance
     * @throws Exception  Any generic exception
     */

    public MSFT_Partition createInstance(String DiskId, boolean AssignDriveLetter) throws Exception;


    /**
     * Add a partition access path
     * @param DiskId InstanceId of the MSFT_Disk object
     * @param AccessPath The NTFS drive or folder path to be added.
     * @param AssignDriveLetter 	if set to true, automatically assigns a drive letter for the volume.
     * @throws Exception  Any generic exception
     */

    public void addAccessPath(String DiskId, String AccessPath, boolean AssignDriveLetter) throws Exception;


    /**
     * Add a partition access path
     * @param DiskId InstanceId of the MSFT_Disk object
     * @param AccessPath The NTFS drive or folder path to be added.
     * @throws Exception  Any generic exception
     */
    public void addAccessPath(String DiskId, String AccessPath) throws Exception;

    /**
     * Removes a partition access path
     * @param DiskID InstanceId of the MSFT_Partition object
     * @param AccessPath The NTFS drive or folder path to be removed
     * @throws Exception  Any generic exception
     */
    public void removeAccessPath(String DiskID, String AccessPath) throws Exception;


    /**
     * Removes a partition access path
     * @param PartitionInstanceId InstanceId of the MSFT_Partition object
     * @param DriveLetter The drive letter to be removed
     * @throws Exception  Any generic exception
     */
    public void removeAccessPathForPart(String PartitionInstanceId, String DriveLetter) throws Exception;


    /**
     * Brings the object online
     * @param InstanceId
     *
     * @throws Exception  Any generic exception
     */

    public void online(String InstanceId) throws Exception;
}
