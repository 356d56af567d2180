/*
 * Builds an MSVM_StorageAllocationSettingData by reading thirteen named properties from either a
 * WS-MAN ManagedInstance or a DOM Document. Both map overloads follow the same order: create a
 * fresh object, fill each public field through the Utility reader that matches the property's
 * kind, log a trace line, and return the object. The only state shared across calls is the static
 * logger. Any exception a reader throws passes straight out of map, so no partly filled object is
 * returned.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Maps one MSVM_StorageAllocationSettingData, from either a WS-MAN ManagedInstance or a DOM
 * Document, into a plain field object.
 */
public class MSVM_StorageAllocationSettingDataInstanceMapper extends BaseMapper<MSVM_StorageAllocationSettingData> {
    /**
     * One logger shared by every instance of the mapper; it only ever receives trace-level
     * messages naming which input kind was mapped.
     */
    private static final Logger logger = LoggerFactory.getLogger(MSVM_StorageAllocationSettingDataInstanceMapper.class);
    
    /**
     * Each constant is the property name handed to the Utility readers, so it has to match the
     * name the remote instance reports.
     */
    public static final String PROP_INSTANCEID = "InstanceID";
    public static final String PROP_ELEMENTNAME = "ElementName";
    public static final String PROP_DESCRIPTION = "Description";
    public static final String PROP_CAPTION = "Caption";
    public static final String PROP_CONNECTION = "Connection";
    public static final String PROP_CONSUMERVISIBILITY = "ConsumerVisibility";
    public static final String PROP_ADDRESS = "Address";
    public static final String PROP_ADDRESSONPARENT = "AddressOnParent";
    public static final String PROP_HOSTRESOURCE = "HostResource";
    public static final String PROP_PARENT = "Parent";
    public static final String PROP_POOLID = "PoolID";
    public static final String PROP_RESOURCETYPE = "ResourceType";
    public static final String PROP_RESOURCESUBTYPE = "ResourceSubType";

    @Override
    public MSVM_StorageAllocationSettingData map(ManagedInstance mI) throws Exception {
        // A new result object on each call, so objects returned by separate calls never share
        // field state.
        MSVM_StorageAllocationSettingData xObj = new MSVM_StorageAllocationSettingData();
        
        // Reads happen one at a time in declaration order; if one throws, the later properties are
        // never read.
        xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
	xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
	xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
	xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
	// Connection and HostResource are multi-valued, so they go through the array reader.
	xObj.Connection = Utility.getStringArrayProperty(mI, PROP_CONNECTION);
	// ConsumerVisibility and ResourceType use the unsigned-short reader; the other properties are
	// strings.
	xObj.ConsumerVisibility = Utility.getUShortProperty(mI, PROP_CONSUMERVISIBILITY);
	xObj.Address = Utility.getStringProperty(mI, PROP_ADDRESS);
	xObj.AddressOnParent = Utility.getStringProperty(mI, PROP_ADDRESSONPARENT);
	xObj.HostResource = Utility.getStringArrayProperty(mI, PROP_HOSTRESOURCE);
	xObj.Parent = Utility.getStringProperty(mI, PROP_PARENT);
	xObj.PoolID = Utility.getStringProperty(mI, PROP_POOLID);
	xObj.ResourceType = Utility.getUShortProperty(mI, PROP_RESOURCETYPE);
	xObj.ResourceSubType = Utility.getStringProperty(mI, PROP_RESOURCESUBTYPE);
                
        // Logged only after every read has succeeded.
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSVM_StorageAllocationSettingData");
        
        // The caller owns the returned object; the mapper keeps no reference to it.
        return xObj;
    }

    @Override
    public MSVM_StorageAllocationSettingData map(Document doc) throws Exception {
        // Mirrors the ManagedInstance overload with the same constants and the same reader for
        // each property, so adding or retyping a property means changing both methods alike.
        MSVM_StorageAllocationSettingData xObj = new MSVM_StorageAllocationSettingData();
        
        xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
	xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
	xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
	xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
	// As in the other overload, the multi-valued Connection and HostResource use the array reader
	// here too.
	xObj.Connection = Utility.getStringArrayProperty(doc, PROP_CONNECTION);
	xObj.ConsumerVisibility = Utility.getUShortProperty(doc, PROP_CONSUMERVISIBILITY);
	xObj.Address = Utility.getStringProperty(doc, PROP_ADDRESS);
	xObj.AddressOnParent = Utility.getStringProperty(doc, PROP_ADDRESSONPARENT);
	xObj.HostResource = Utility.getStringArrayProperty(doc, PROP_HOSTRESOURCE);
	xObj.Parent = Utility.getStringProperty(doc, PROP_PARENT);
	xObj.PoolID = Utility.getStringProperty(doc, PROP_POOLID);
	// ResourceType keeps the unsigned-short reader so both overloads fill the field with the same
	// type.
	xObj.ResourceType = Utility.getUShortProperty(doc, PROP_RESOURCETYPE);
	xObj.ResourceSubType = Utility.getStringProperty(doc, PROP_RESOURCESUBTYPE);
                
        // The message text differs from the other overload's only in the input kind, which is how
        // the two paths can be told apart in trace logs.
        logger.trace("Created instance of class({}) from DOM Document object", "MSVM_StorageAllocationSettingData");
        
        return xObj;
    }

    
}
