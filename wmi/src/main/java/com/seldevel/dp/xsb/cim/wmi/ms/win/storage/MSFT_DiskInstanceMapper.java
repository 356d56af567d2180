/*
 * Builds an MSFT_Disk object from a WMI disk instance, supplied either as a WS-MAN ManagedInstance
 * or as a DOM Document, through two map overloads that follow the same steps. Each overload
 * creates an empty MSFT_Disk and lets MSFT_StorageObjectInstanceMapper fill the inherited
 * properties on that same object. It then copies every disk property named by a PROP_ constant
 * through the Utility getter that matches the Java type of the target field. Apart from the static
 * logger, the class keeps no state between calls, so one mapper instance can be reused for
 * repeated calls.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * WBEM Mapper for the class MSFT_Disk
 */
public class MSFT_DiskInstanceMapper extends BaseMapper<MSFT_Disk> {
    /**
     * Used by both overloads to write one trace-level message per mapped instance.
     */
    private static final Logger logger = LoggerFactory.getLogger(MSFT_DiskInstanceMapper.class);

    /**
     * Each PROP_ constant is the exact property name passed to the Utility getters, so changing
     * its spelling changes which value is read in both overloads at once.
     */
    public static final String PROP_PATH = "Path";
    public static final String PROP_LOCATION = "Location";
    public static final String PROP_FRIENDLYNAME = "FriendlyName";
    public static final String PROP_UNIQUEID = "UniqueId";
    public static final String PROP_UNIQUEIDFORMAT = "UniqueIdFormat";
    public static final String PROP_NUMBER = "Number";
    public static final String PROP_SERIALNUMBER = "SerialNumber";
    public static final String PROP_FIRMWAREVERSION = "FirmwareVersion";
    public static final String PROP_MANUFACTURER = "Manufacturer";
    public static final String PROP_MODEL = "Model";
    public static final String PROP_SIZE = "Size";
    public static final String PROP_ALLOCATEDSIZE = "AllocatedSize";
    public static final String PROP_LOGICALSECTORSIZE = "LogicalSectorSize";
    public static final String PROP_PHYSICALSECTORSIZE = "PhysicalSectorSize";
    public static final String PROP_LARGESTFREEEXTENT = "LargestFreeExtent";
    public static final String PROP_NUMBEROFPARTITIONS = "NumberOfPartitions";
    public static final String PROP_PROVISIONINGTYPE = "ProvisioningType";
    public static final String PROP_OPERATIONALSTATUS = "OperationalStatus";
    public static final String PROP_HEALTHSTATUS = "HealthStatus";
    public static final String PROP_BUSTYPE = "BusType";
    public static final String PROP_PARTITIONSTYLE = "PartitionStyle";
    public static final String PROP_SIGNATURE = "Signature";
    public static final String PROP_GUID = "Guid";
    public static final String PROP_ISOFFLINE = "IsOffline";
    public static final String PROP_OFFLINEREASON = "OfflineReason";
    public static final String PROP_ISREADONLY = "IsReadOnly";
    public static final String PROP_ISSYSTEM = "IsSystem";
    public static final String PROP_ISCLUSTERED = "IsClustered";
    public static final String PROP_ISBOOT = "IsBoot";
    public static final String PROP_BOOTFROMDISK = "BootFromDisk";

    /**
     * Maps a WS-MAN ManagedInstance. Any exception from the parent mapper or from a Utility getter
     * goes to the caller, and no partly filled object is returned.
     */
    @Override
    public MSFT_Disk map(ManagedInstance mI) throws Exception {
        // A new object is created on each call, so the result of an earlier call is never shared
        // or overwritten.
        MSFT_Disk xObj = new MSFT_Disk();
        // Populate the properties for the parent class
        MSFT_StorageObjectInstanceMapper.map(xObj, mI);
        // The getter must match the declared type of the target field: String fields use
        // getStringProperty, while Size, for example, is a Long and so uses getLongProperty.
        xObj.Path = Utility.getStringProperty(mI, PROP_PATH);
        xObj.Location = Utility.getStringProperty(mI, PROP_LOCATION);
        xObj.FriendlyName = Utility.getStringProperty(mI, PROP_FRIENDLYNAME);
        xObj.UniqueId = Utility.getStringProperty(mI, PROP_UNIQUEID);
        // UniqueIdFormat, ProvisioningType, HealthStatus, BusType, PartitionStyle and
        // OfflineReason are read as single Integer codes and kept as plain numbers, with no
        // translation.
        xObj.UniqueIdFormat = Utility.getIntegerProperty(mI, PROP_UNIQUEIDFORMAT);
        // Number is read as a Long, like the size and count properties below, unlike the Integer
        // code properties.
        xObj.Number = Utility.getLongProperty(mI, PROP_NUMBER);
        xObj.SerialNumber = Utility.getStringProperty(mI, PROP_SERIALNUMBER);
        xObj.FirmwareVersion = Utility.getStringProperty(mI, PROP_FIRMWAREVERSION);
        xObj.Manufacturer = Utility.getStringProperty(mI, PROP_MANUFACTURER);
        xObj.Model = Utility.getStringProperty(mI, PROP_MODEL);
        // Size, AllocatedSize, LargestFreeExtent and the two sector sizes are all stored as the
        // Long values the instance reports, with no unit conversion here.
        xObj.Size = Utility.getLongProperty(mI, PROP_SIZE);
        xObj.AllocatedSize = Utility.getLongProperty(mI, PROP_ALLOCATEDSIZE);
        xObj.LogicalSectorSize = Utility.getLongProperty(mI, PROP_LOGICALSECTORSIZE);
        xObj.PhysicalSectorSize = Utility.getLongProperty(mI, PROP_PHYSICALSECTORSIZE);
        xObj.LargestFreeExtent = Utility.getLongProperty(mI, PROP_LARGESTFREEEXTENT);
        xObj.NumberOfPartitions = Utility.getLongProperty(mI, PROP_NUMBEROFPARTITIONS);
        xObj.ProvisioningType = Utility.getIntegerProperty(mI, PROP_PROVISIONINGTYPE);
        // OperationalStatus is a list of codes for disks, as for initiator ports.
        xObj.OperationalStatus = Utility.getIntegerArrayProperty(mI, PROP_OPERATIONALSTATUS);
        xObj.HealthStatus = Utility.getIntegerProperty(mI, PROP_HEALTHSTATUS);
        xObj.BusType = Utility.getIntegerProperty(mI, PROP_BUSTYPE);
        xObj.PartitionStyle = Utility.getIntegerProperty(mI, PROP_PARTITIONSTYLE);
        // Signature is read as a Long, while Guid on the next line is read as a String.
        xObj.Signature = Utility.getLongProperty(mI, PROP_SIGNATURE);
        xObj.Guid = Utility.getStringProperty(mI, PROP_GUID);
        // IsOffline, IsReadOnly, IsSystem, IsClustered, IsBoot and BootFromDisk all go through
        // getBooleanProperty into Boolean fields.
        xObj.IsOffline = Utility.getBooleanProperty(mI, PROP_ISOFFLINE);
        xObj.OfflineReason = Utility.getIntegerProperty(mI, PROP_OFFLINEREASON);
        xObj.IsReadOnly = Utility.getBooleanProperty(mI, PROP_ISREADONLY);
        xObj.IsSystem = Utility.getBooleanProperty(mI, PROP_ISSYSTEM);
        xObj.IsClustered = Utility.getBooleanProperty(mI, PROP_ISCLUSTERED);
        xObj.IsBoot = Utility.getBooleanProperty(mI, PROP_ISBOOT);
        xObj.BootFromDisk = Utility.getBooleanProperty(mI, PROP_BOOTFROMDISK);

        // This line runs only after every property has been read, so the trace line marks a
        // finished mapping.
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSFT_Disk");
        return xObj;
    }

    /**
     * Maps a DOM Document using the same property list and order as the ManagedInstance overload.
     * A property added to one overload must also be added to the other, or the two sources give
     * different results.
     */
    @Override
    public MSFT_Disk map(Document doc) throws Exception {
        MSFT_Disk xObj = new MSFT_Disk();
        // Populate the properties for the parent class
        MSFT_StorageObjectInstanceMapper.map(xObj, doc);
        // The same PROP_ names are looked up in the document, so both sources fill the same
        // fields.
        xObj.Path = Utility.getStringProperty(doc, PROP_PATH);
        xObj.Location = Utility.getStringProperty(doc, PROP_LOCATION);
        xObj.FriendlyName = Utility.getStringProperty(doc, PROP_FRIENDLYNAME);
        xObj.UniqueId = Utility.getStringProperty(doc, PROP_UNIQUEID);
        xObj.UniqueIdFormat = Utility.getIntegerProperty(doc, PROP_UNIQUEIDFORMAT);
        xObj.Number = Utility.getLongProperty(doc, PROP_NUMBER);
        xObj.SerialNumber = Utility.getStringProperty(doc, PROP_SERIALNUMBER);
        xObj.FirmwareVersion = Utility.getStringProperty(doc, PROP_FIRMWAREVERSION);
        xObj.Manufacturer = Utility.getStringProperty(doc, PROP_MANUFACTURER);
        xObj.Model = Utility.getStringProperty(doc, PROP_MODEL);
        xObj.Size = Utility.getLongProperty(doc, PROP_SIZE);
        xObj.AllocatedSize = Utility.getLongProperty(doc, PROP_ALLOCATEDSIZE);
        xObj.LogicalSectorSize = Utility.getLongProperty(doc, PROP_LOGICALSECTORSIZE);
        xObj.PhysicalSectorSize = Utility.getLongProperty(doc, PROP_PHYSICALSECTORSIZE);
        xObj.LargestFreeExtent = Utility.getLongProperty(doc, PROP_LARGESTFREEEXTENT);
        xObj.NumberOfPartitions = Utility.getLongProperty(doc, PROP_NUMBEROFPARTITIONS);
        xObj.ProvisioningType = Utility.getIntegerProperty(doc, PROP_PROVISIONINGTYPE);
        // OperationalStatus is again read as an Integer array, as in the other overload.
        xObj.OperationalStatus = Utility.getIntegerArrayProperty(doc, PROP_OPERATIONALSTATUS);
        xObj.HealthStatus = Utility.getIntegerProperty(doc, PROP_HEALTHSTATUS);
        xObj.BusType = Utility.getIntegerProperty(doc, PROP_BUSTYPE);
        xObj.PartitionStyle = Utility.getIntegerProperty(doc, PROP_PARTITIONSTYLE);
        xObj.Signature = Utility.getLongProperty(doc, PROP_SIGNATURE);
        xObj.Guid = Utility.getStringProperty(doc, PROP_GUID);
        xObj.IsOffline = Utility.getBooleanProperty(doc, PROP_ISOFFLINE);
        xObj.OfflineReason = Utility.getIntegerProperty(doc, PROP_OFFLINEREASON);
        xObj.IsReadOnly = Utility.getBooleanProperty(doc, PROP_ISREADONLY);
        xObj.IsSystem = Utility.getBooleanProperty(doc, PROP_ISSYSTEM);
        xObj.IsClustered = Utility.getBooleanProperty(doc, PROP_ISCLUSTERED);
        xObj.IsBoot = Utility.getBooleanProperty(doc, PROP_ISBOOT);
        xObj.BootFromDisk = Utility.getBooleanProperty(doc, PROP_BOOTFROMDISK);
        // This trace message differs from the other overload only in naming the source type.
        logger.trace("Created instance of class({}) from DOM Document object", "MSFT_Disk");
        return xObj;
    }
}
