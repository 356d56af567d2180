/*
 * Builds MSCluster_ClusterDisk objects from a WS-Management ManagedInstance or a DOM Document by
 * reading one named property per field through the typed Utility getters. The PROP_ constants are
 * the one list of property names that all four map methods read, so renaming one changes what
 * every path fetches. The two overridden map methods create a new object and log a trace line. The
 * two static map methods overwrite the fields of an object the caller already holds and log
 * nothing. Each getter runs in field order, and an exception from any of them ends the method at
 * once.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * This class maps Microsoft Cluster Disks  
 *
 */
public class MSCluster_ClusterDiskInstanceMapper extends BaseMapper<MSCluster_ClusterDisk> {

    private static final Logger logger = LoggerFactory.getLogger(MSCluster_ClusterDiskInstanceMapper.class);

    /**
     * Each string is the lookup key passed to Utility, so its text decides which remote property a
     * field receives in all four map methods.
     */
    public static final String PROP_CAPTION = "Caption";
    public static final String PROP_DESCRIPTION = "Description";
    public static final String PROP_INSTALLDATE = "InstallDate";
    public static final String PROP_NAME = "Name";
    public static final String PROP_STATUS = "Status";
    public static final String PROP_FLAGS = "Flags";
    public static final String PROP_CHARACTERISTICS = "Characteristics";
    public static final String PROP_ID = "Id";
    public static final String PROP_SIGNATURE = "Signature";
    public static final String PROP_GPTGUID = "GptGuid";
    public static final String PROP_SCSIPORT = "ScsiPort";
    public static final String PROP_SCSIBUS = "ScsiBus";
    public static final String PROP_SCSITARGETID = "ScsiTargetId";
    public static final String PROP_SCSILUN = "ScsiLun";
    public static final String PROP_SIZE = "Size";
    public static final String PROP_NUMBER = "Number";
    public static final String PROP_VIRTUALDISKID = "VirtualDiskId";
    public static final String PROP_STORAGEPOOLID = "StoragePoolId";

    /**
     * Returns a fresh object on each call, so results from separate instances never share state.
     * The fields come from the same getter sequence as the static fill method below.
     */
    @Override
    public MSCluster_ClusterDisk map(ManagedInstance mI) throws Exception {
        MSCluster_ClusterDisk xObj = new MSCluster_ClusterDisk();

        xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
        xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
        // InstallDate is read with the CIM datetime getter rather than the string getter.
        xObj.InstallDate = Utility.getCIMDateTimeProperty(mI, PROP_INSTALLDATE);
        xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
        xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
        xObj.Flags = Utility.getUIntegerProperty(mI, PROP_FLAGS);
        xObj.Characteristics = Utility.getUIntegerProperty(mI, PROP_CHARACTERISTICS);
        xObj.Id = Utility.getStringProperty(mI, PROP_ID);
        xObj.Signature = Utility.getUIntegerProperty(mI, PROP_SIGNATURE);
        xObj.GptGuid = Utility.getStringProperty(mI, PROP_GPTGUID);
        xObj.ScsiPort = Utility.getUIntegerProperty(mI, PROP_SCSIPORT);
        xObj.ScsiBus = Utility.getUIntegerProperty(mI, PROP_SCSIBUS);
        xObj.ScsiTargetId = Utility.getUIntegerProperty(mI, PROP_SCSITARGETID);
        xObj.ScsiLun = Utility.getUIntegerProperty(mI, PROP_SCSILUN);
        // Size is the only property here read with the unsigned long getter; every other number
        // uses the unsigned integer getter.
        xObj.Size = Utility.getULongProperty(mI, PROP_SIZE);
        xObj.Number = Utility.getUIntegerProperty(mI, PROP_NUMBER);
        xObj.VirtualDiskId = Utility.getStringProperty(mI, PROP_VIRTUALDISKID);
        xObj.StoragePoolId = Utility.getStringProperty(mI, PROP_STORAGEPOOLID);

        // The class name is logged as a literal rather than a constant. The placeholder form
        // defers building the message until trace logging is enabled.
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSCluster_ClusterDisk");

        return xObj;
    }

    /**
     * Follows the same field sequence as the ManagedInstance variant, but each getter reads from
     * the DOM Document. A change to one list must be mirrored in the other three methods.
     */
    @Override
    public MSCluster_ClusterDisk map(Document doc) throws Exception {
        MSCluster_ClusterDisk xObj = new MSCluster_ClusterDisk();

        xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
        xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
        xObj.InstallDate = Utility.getCIMDateTimeProperty(doc, PROP_INSTALLDATE);
        xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
        xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
        xObj.Flags = Utility.getUIntegerProperty(doc, PROP_FLAGS);
        xObj.Characteristics = Utility.getUIntegerProperty(doc, PROP_CHARACTERISTICS);
        xObj.Id = Utility.getStringProperty(doc, PROP_ID);
        xObj.Signature = Utility.getUIntegerProperty(doc, PROP_SIGNATURE);
        xObj.GptGuid = Utility.getStringProperty(doc, PROP_GPTGUID);
        xObj.ScsiPort = Utility.getUIntegerProperty(doc, PROP_SCSIPORT);
        xObj.ScsiBus = Utility.getUIntegerProperty(doc, PROP_SCSIBUS);
        xObj.ScsiTargetId = Utility.getUIntegerProperty(doc, PROP_SCSITARGETID);
        xObj.ScsiLun = Utility.getUIntegerProperty(doc, PROP_SCSILUN);
        xObj.Size = Utility.getULongProperty(doc, PROP_SIZE);
        xObj.Number = Utility.getUIntegerProperty(doc, PROP_NUMBER);
        xObj.VirtualDiskId = Utility.getStringProperty(doc, PROP_VIRTUALDISKID);
        xObj.StoragePoolId = Utility.getStringProperty(doc, PROP_STORAGEPOOLID);

        logger.trace("Created instance of class({}) from DOM Document object", "MSCluster_ClusterDisk");

        return xObj;
    }

    /**
     * Fills an existing object in place instead of creating one, overwriting every listed field. A
     * null xObj throws NullPointerException at the first assignment. If a getter throws partway,
     * fields assigned before it keep their new values and later fields keep their old ones.
     */
    public static void map(MSCluster_ClusterDisk xObj, ManagedInstance mI) throws Exception {

        xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
        xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
        xObj.InstallDate = Utility.getCIMDateTimeProperty(mI, PROP_INSTALLDATE);
        xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
        xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
        xObj.Flags = Utility.getUIntegerProperty(mI, PROP_FLAGS);
        xObj.Characteristics = Utility.getUIntegerProperty(mI, PROP_CHARACTERISTICS);
        xObj.Id = Utility.getStringProperty(mI, PROP_ID);
        xObj.Signature = Utility.getUIntegerProperty(mI, PROP_SIGNATURE);
        xObj.GptGuid = Utility.getStringProperty(mI, PROP_GPTGUID);
        xObj.ScsiPort = Utility.getUIntegerProperty(mI, PROP_SCSIPORT);
        xObj.ScsiBus = Utility.getUIntegerProperty(mI, PROP_SCSIBUS);
        xObj.ScsiTargetId = Utility.getUIntegerProperty(mI, PROP_SCSITARGETID);
        xObj.ScsiLun = Utility.getUIntegerProperty(mI, PROP_SCSILUN);
        xObj.Size = Utility.getULongProperty(mI, PROP_SIZE);
        xObj.Number = Utility.getUIntegerProperty(mI, PROP_NUMBER);
        xObj.VirtualDiskId = Utility.getStringProperty(mI, PROP_VIRTUALDISKID);
        xObj.StoragePoolId = Utility.getStringProperty(mI, PROP_STORAGEPOOLID);
    }

    /**
     * Document counterpart of the static fill above. Like it, this method logs nothing, unlike the
     * instance map methods, and leaves the object partly updated if a getter throws.
     */
    public static void map(MSCluster_ClusterDisk xObj, Document doc) throws Exception {

        xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
        xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
        xObj.InstallDate = Utility.getCIMDateTimeProperty(doc, PROP_INSTALLDATE);
        xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
        xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
        xObj.Flags = Utility.getUIntegerProperty(doc, PROP_FLAGS);
        xObj.Characteristics = Utility.getUIntegerProperty(doc, PROP_CHARACTERISTICS);
        xObj.Id = Utility.getStringProperty(doc, PROP_ID);
        xObj.Signature = Utility.getUIntegerProperty(doc, PROP_SIGNATURE);
        xObj.GptGuid = Utility.getStringProperty(doc, PROP_GPTGUID);
        xObj.ScsiPort = Utility.getUIntegerProperty(doc, PROP_SCSIPORT);
        xObj.ScsiBus = Utility.getUIntegerProperty(doc, PROP_SCSIBUS);
        xObj.ScsiTargetId = Utility.getUIntegerProperty(doc, PROP_SCSITARGETID);
        xObj.ScsiLun = Utility.getUIntegerProperty(doc, PROP_SCSILUN);
        xObj.Size = Utility.getULongProperty(doc, PROP_SIZE);
        xObj.Number = Utility.getUIntegerProperty(doc, PROP_NUMBER);
        xObj.VirtualDiskId = Utility.getStringProperty(doc, PROP_VIRTUALDISKID);
        xObj.StoragePoolId = Utility.getStringProperty(doc, PROP_STORAGEPOOLID);
    }
}
