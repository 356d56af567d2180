/*
 * Converts a snapshot-service instance returned over WS-Management into an
 * MSVM_VirtualSystemSnapshotService, from either a ManagedInstance or a DOM Document. Both map
 * methods read the same eight string properties through Utility.getStringProperty: four key
 * properties, then four descriptive ones. They differ only in the source type and the trace
 * message. The key names match the KEY_PROPS the snapshot DAO uses to locate the service.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSVM_VirtualSystemSnapshotServiceInstanceMapper extends BaseMapper<MSVM_VirtualSystemSnapshotService> {
    private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualSystemSnapshotServiceInstanceMapper.class);

    /**
     * The four key names together identify one service instance; they must stay equal to the DAO's
     * KEY_PROPS.
     */
    public static final String PROP_CREATIONCLASSNAME = "CreationClassName";

    public static final String PROP_NAME = "Name";

    public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

    public static final String PROP_SYSTEMNAME = "SystemName";

    /**
     * Descriptive properties, copied into the object but not part of the key.
     */
    public static final String PROP_INSTANCEID = "InstanceID";

    public static final String PROP_ELEMENTNAME = "ElementName";

    public static final String PROP_DESCRIPTION = "Description";

    public static final String PROP_CAPTION = "Caption";

    @Override
    public MSVM_VirtualSystemSnapshotService map(ManagedInstance mI) throws Exception {
        MSVM_VirtualSystemSnapshotService xObj = new MSVM_VirtualSystemSnapshotService();
        xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
        xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
        xObj.SystemCreationClassName = Utility.getStringProperty(mI, PROP_SYSTEMCREATIONCLASSNAME);
        xObj.SystemName = Utility.getStringProperty(mI, PROP_SYSTEMNAME);
        
        xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
        xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
        xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
        xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
        
        
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSVM_VirtualSystemSnapshotService");
        return xObj;
    }

    /**
     * Reads exactly the same properties as the ManagedInstance overload, so a property added to
     * one map must be added to the other.
     */
    @Override
    public MSVM_VirtualSystemSnapshotService map(Document doc) throws Exception {
        MSVM_VirtualSystemSnapshotService xObj = new MSVM_VirtualSystemSnapshotService();
        xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
        xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
        xObj.SystemCreationClassName = Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME);
        xObj.SystemName = Utility.getStringProperty(doc, PROP_SYSTEMNAME);
        
        xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
        xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
        xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
        xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
        
        logger.trace("Created instance of class({}) from DOM Document object", "MSVM_VirtualSystemSnapshotService");
        return xObj;
    }

    }
