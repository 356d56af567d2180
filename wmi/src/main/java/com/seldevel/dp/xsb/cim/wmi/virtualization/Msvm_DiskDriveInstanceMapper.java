/*
 * Turns one Msvm_DiskDrive instance from WS-Management into a Msvm_DiskDrive object whose public
 * fields mirror the class's properties. One overload reads from a ManagedInstance and the other
 * from a DOM Document. Both copy the same sixteen properties in the same order, each keyed by a
 * PROP_ constant and read with the Utility getter that suits its field. Msvm_DiskDriveDAOImpl
 * creates this mapper and hands it to listInstances.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Has no per-object fields beyond static constants and the logger, so creating a new mapper for
 * each list call carries no state between calls.
 */
public class Msvm_DiskDriveInstanceMapper extends BaseMapper<Msvm_DiskDrive> {
    private final static Logger logger = LoggerFactory.getLogger(Msvm_DiskDriveInstanceMapper.class);

    /**
     * Sixteen property names, in the same order as the fields of Msvm_DiskDrive, each used by both
     * overloads.
     */
    public static final String PROP_INSTANCEID = "InstanceID";
    public static final String PROP_CAPTION = "Caption";
    public static final String PROP_DESCRIPTION = "Description";
    public static final String PROP_ELEMENTNAME = "ElementName";
    public static final String PROP_NAME = "Name";
    public static final String PROP_STATUS = "Status";
    public static final String PROP_HEALTHSTATE = "HealthState";
    public static final String PROP_DETAILEDSTATUS = "DetailedStatus";
    public static final String PROP_OPERATINGSTATUS = "OperatingStatus";
    public static final String PROP_PRIMARYSTATUS = "PrimaryStatus";
    public static final String PROP_ENABLEDSTATE = "EnabledState";
    public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    public static final String PROP_SYSTEMNAME = "SystemName";
    public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
    public static final String PROP_DEVICEID = "DeviceID";
    /**
     * DriveNumber is the only uint32 property here and is read as a UInteger; every other property
     * is a string or a UShort.
     */
    public static final String PROP_DRIVENUMBER = "DriveNumber";

    /**
     * Fills each field from the ManagedInstance with the getter suited to its type; a getter
     * exception stops the mapping and propagates, so no partly filled object is returned.
     */
    @Override
    public Msvm_DiskDrive map(ManagedInstance mI) throws Exception {
        Msvm_DiskDrive xObj = new Msvm_DiskDrive();
        xObj.InstanceID=Utility.getStringProperty(mI, PROP_INSTANCEID);
        xObj.Caption=Utility.getStringProperty(mI, PROP_CAPTION);
        xObj.Description=Utility.getStringProperty(mI, PROP_DESCRIPTION);
        xObj.ElementName=Utility.getStringProperty(mI, PROP_ELEMENTNAME);
        xObj.Name=Utility.getStringProperty(mI, PROP_NAME);
        xObj.Status=Utility.getStringProperty(mI, PROP_STATUS);
        // HealthState through EnabledState are status codes read as UShort values.
        xObj.HealthState=Utility.getUShortProperty(mI, PROP_HEALTHSTATE);
        xObj.DetailedStatus=Utility.getUShortProperty(mI, PROP_DETAILEDSTATUS);
        xObj.OperatingStatus=Utility.getUShortProperty(mI, PROP_OPERATINGSTATUS);
        xObj.PrimaryStatus=Utility.getUShortProperty(mI, PROP_PRIMARYSTATUS);
        xObj.EnabledState=Utility.getUShortProperty(mI, PROP_ENABLEDSTATE);
        xObj.SystemCreationClassName=Utility.getStringProperty(mI, PROP_SYSTEMCREATIONCLASSNAME);
        xObj.SystemName=Utility.getStringProperty(mI, PROP_SYSTEMNAME);
        xObj.CreationClassName=Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
        xObj.DeviceID=Utility.getStringProperty(mI, PROP_DEVICEID);
        xObj.DriveNumber=Utility.getUIntegerProperty(mI, PROP_DRIVENUMBER);
        // Names the class through Msvm_DiskDrive.CLASS_NAME, so the log text follows that
        // constant.
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", Msvm_DiskDrive.CLASS_NAME);
        return xObj;
    }

    /**
     * Makes the same sixteen reads from a DOM Document; keep it in step with the ManagedInstance
     * overload.
     */
    @Override
    public Msvm_DiskDrive map(Document doc) throws Exception {
        Msvm_DiskDrive xObj = new Msvm_DiskDrive();
        xObj.InstanceID=Utility.getStringProperty(doc, PROP_INSTANCEID);
        xObj.Caption=Utility.getStringProperty(doc, PROP_CAPTION);
        xObj.Description=Utility.getStringProperty(doc, PROP_DESCRIPTION);
        xObj.ElementName=Utility.getStringProperty(doc, PROP_ELEMENTNAME);
        xObj.Name=Utility.getStringProperty(doc, PROP_NAME);
        xObj.Status=Utility.getStringProperty(doc, PROP_STATUS);
        xObj.HealthState=Utility.getUShortProperty(doc, PROP_HEALTHSTATE);
        xObj.DetailedStatus=Utility.getUShortProperty(doc, PROP_DETAILEDSTATUS);
        xObj.OperatingStatus=Utility.getUShortProperty(doc, PROP_OPERATINGSTATUS);
        xObj.PrimaryStatus=Utility.getUShortProperty(doc, PROP_PRIMARYSTATUS);
        xObj.EnabledState=Utility.getUShortProperty(doc, PROP_ENABLEDSTATE);
        xObj.SystemCreationClassName=Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME);
        xObj.SystemName=Utility.getStringProperty(doc, PROP_SYSTEMNAME);
        xObj.CreationClassName=Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
        xObj.DeviceID=Utility.getStringProperty(doc, PROP_DEVICEID);
        xObj.DriveNumber=Utility.getUIntegerProperty(doc, PROP_DRIVENUMBER);
        logger.trace("Created instance of class({}) from DOM Document object", Msvm_DiskDrive.CLASS_NAME);
        return xObj;
    }
}
