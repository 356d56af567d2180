/*
 * Converts a WS-Management ManagedInstance or a DOM Document into a new
 * MSCluster_ClusterDiskPartition, reading each field through the Utility getter that matches its
 * type. Both map methods read the same PROP_ names in the same order and differ only in the source
 * object, so a property added to one must be added to the other. Each call builds a fresh object
 * and logs a trace line naming CLASS_NAME. An exception from any getter ends the call without
 * returning an object. Unlike the disk mapper, there are no static methods that fill an existing
 * object.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * This class maps Microsoft Cluster Disk Partitions  
 *
 */
public class MSCluster_ClusterDiskPartitionInstanceMapper extends BaseMapper<MSCluster_ClusterDiskPartition> {

    private static final Logger logger = LoggerFactory.getLogger(MSCluster_ClusterDiskPartitionInstanceMapper.class);

    /**
     * Each string is the key that Utility looks up in the source, so its text decides which remote
     * property a field receives.
     */
    public static final String PROP_CAPTION = "Caption";
    public static final String PROP_DESCRIPTION = "Description";
    public static final String PROP_INSTALLDATE = "InstallDate";
    public static final String PROP_NAME = "Name";
    public static final String PROP_STATUS = "Status";
    public static final String PROP_FLAGS = "Flags";
    public static final String PROP_CHARACTERISTICS = "Characteristics";
    public static final String PROP_PATH = "Path";
    public static final String PROP_VOLUMELABEL = "VolumeLabel";
    public static final String PROP_SERIALNUMBER = "SerialNumber";
    public static final String PROP_MAXIMUMCOMPONENTLENGTH = "MaximumComponentLength";
    public static final String PROP_FILESYSTEMFLAGS = "FileSystemFlags";
    public static final String PROP_FILESYSTEM = "FileSystem";
    public static final String PROP_TOTALSIZE = "TotalSize";
    public static final String PROP_FREESPACE = "FreeSpace";
    public static final String PROP_PARTITIONNUMBER = "PartitionNumber";
    public static final String PROP_VOLUMEGUID = "VolumeGuid";
    public static final String PROP_MOUNTPOINTS = "MountPoints";

    /**
     * The partition DAO calls this after a by-volume or by-disk lookup and also hands the mapper
     * to the base list helpers.
     */
    @Override
    public MSCluster_ClusterDiskPartition map(ManagedInstance mI) throws Exception {
        MSCluster_ClusterDiskPartition xObj = new MSCluster_ClusterDiskPartition();

        xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
        xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
        // InstallDate uses the CIM datetime getter, matching its CIMDateTime field in the
        // partition class.
        xObj.InstallDate = Utility.getCIMDateTimeProperty(mI, PROP_INSTALLDATE);
        xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
        xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
        xObj.Flags = Utility.getUIntegerProperty(mI, PROP_FLAGS);
        xObj.Characteristics = Utility.getUIntegerProperty(mI, PROP_CHARACTERISTICS);
        xObj.Path = Utility.getStringProperty(mI, PROP_PATH);
        xObj.VolumeLabel = Utility.getStringProperty(mI, PROP_VOLUMELABEL);
        xObj.SerialNumber = Utility.getUIntegerProperty(mI, PROP_SERIALNUMBER);
        xObj.MaximumComponentLength = Utility.getUIntegerProperty(mI, PROP_MAXIMUMCOMPONENTLENGTH);
        xObj.FileSystemFlags = Utility.getUIntegerProperty(mI, PROP_FILESYSTEMFLAGS);
        xObj.FileSystem = Utility.getStringProperty(mI, PROP_FILESYSTEM);
        // TotalSize and FreeSpace are read with the unsigned integer getter, matching the UInteger
        // fields they fill.
        xObj.TotalSize = Utility.getUIntegerProperty(mI, PROP_TOTALSIZE);
        xObj.FreeSpace = Utility.getUIntegerProperty(mI, PROP_FREESPACE);
        xObj.PartitionNumber = Utility.getUIntegerProperty(mI, PROP_PARTITIONNUMBER);
        xObj.VolumeGuid = Utility.getStringProperty(mI, PROP_VOLUMEGUID);
        // MountPoints is the one multi-valued property, so it uses the string array getter instead
        // of the scalar string getter.
        xObj.MountPoints = Utility.getStringArrayProperty(mI, PROP_MOUNTPOINTS);

        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSCluster_ClusterDiskPartition.CLASS_NAME);

        return xObj;
    }

    /**
     * Document variant of the method above, with the same field sequence, for use where the source
     * is a DOM Document rather than a ManagedInstance.
     */
    @Override
    public MSCluster_ClusterDiskPartition map(Document doc) throws Exception {
        MSCluster_ClusterDiskPartition xObj = new MSCluster_ClusterDiskPartition();

        xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
        xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
        xObj.InstallDate = Utility.getCIMDateTimeProperty(doc, PROP_INSTALLDATE);
        xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
        xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
        xObj.Flags = Utility.getUIntegerProperty(doc, PROP_FLAGS);
        xObj.Characteristics = Utility.getUIntegerProperty(doc, PROP_CHARACTERISTICS);
        xObj.Path = Utility.getStringProperty(doc, PROP_PATH);
        xObj.VolumeLabel = Utility.getStringProperty(doc, PROP_VOLUMELABEL);
        xObj.SerialNumber = Utility.getUIntegerProperty(doc, PROP_SERIALNUMBER);
        xObj.MaximumComponentLength = Utility.getUIntegerProperty(doc, PROP_MAXIMUMCOMPONENTLENGTH);
        xObj.FileSystemFlags = Utility.getUIntegerProperty(doc, PROP_FILESYSTEMFLAGS);
        xObj.FileSystem = Utility.getStringProperty(doc, PROP_FILESYSTEM);
        xObj.TotalSize = Utility.getUIntegerProperty(doc, PROP_TOTALSIZE);
        xObj.FreeSpace = Utility.getUIntegerProperty(doc, PROP_FREESPACE);
        xObj.PartitionNumber = Utility.getUIntegerProperty(doc, PROP_PARTITIONNUMBER);
        xObj.VolumeGuid = Utility.getStringProperty(doc, PROP_VOLUMEGUID);
        xObj.MountPoints = Utility.getStringArrayProperty(doc, PROP_MOUNTPOINTS);

        // The placeholder form defers building the message until trace logging is enabled.
        logger.trace("Created instance of class({}) from DOM Document object", MSCluster_ClusterDiskPartition.CLASS_NAME);

        return xObj;
    }
}
