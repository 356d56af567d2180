/*
 * Turns a WMI MSVM_EthernetPortAllocationSettingData instance into a plain field object, reading
 * it from either a WS-MAN ManagedInstance or a DOM Document, and makes field-by-field copies of
 * such objects. Both map overloads read the same thirty properties in the same order. They use the
 * PROP_ constants as property keys and pick a Utility getter for each property according to its
 * type. The clone method builds its copy from an existing object alone and reads nothing from
 * WS-MAN or XML.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * The BaseMapper type parameter binds this mapper to MSVM_EthernetPortAllocationSettingData, so
 * both map overrides and clone produce that type.
 */
public class MSVM_EthernetPortAllocationSettingDataInstanceMapper
        extends BaseMapper<MSVM_EthernetPortAllocationSettingData> {
    /**
     * Static logger shared by every mapper instance, used only for trace messages after a map call
     * has read all of its properties.
     */
    private static final Logger logger = LoggerFactory.getLogger(MSVM_EthernetPortAllocationSettingDataInstanceMapper.class);

    /**
     * These are the property names as they appear on the WMI class. Each one is the key passed to
     * a Utility getter in both map overloads, so changing a value here changes what both overloads
     * read.
     */
    public static final String PROP_INSTANCEID                 = "InstanceID";
    public static final String PROP_CAPTION                    = "Caption";
    public static final String PROP_DESCRIPTION                = "Description";
    public static final String PROP_ELEMENTNAME                = "ElementName";
    public static final String PROP_RESOURCETYPE               = "ResourceType";
    public static final String PROP_OTHERRESOURCETYPE          = "OtherResourceType";
    public static final String PROP_RESOURCESUBTYPE            = "ResourceSubType";
    public static final String PROP_POOLID                     = "PoolID";
    public static final String PROP_CONSUMERVISIBILITY         = "ConsumerVisibility";
    public static final String PROP_HOSTRESOURCE               = "HostResource";
    public static final String PROP_ALLOCATIONUNITS            = "AllocationUnits";
    public static final String PROP_VIRTUALQUANTITY            = "VirtualQuantity";
    public static final String PROP_RESERVATION                = "Reservation";
    public static final String PROP_LIMIT                      = "Limit";
    public static final String PROP_WEIGHT                     = "Weight";
    public static final String PROP_AUTOMATICALLOCATION        = "AutomaticAllocation";
    public static final String PROP_AUTOMATICDEALLOCATION      = "AutomaticDeallocation";
    public static final String PROP_PARENT                     = "Parent";
    public static final String PROP_CONNECTION                 = "Connection";
    public static final String PROP_ADDRESS                    = "Address";
    public static final String PROP_MAPPINGBEHAVIOR            = "MappingBehavior";
    public static final String PROP_ADDRESSONPARENT            = "AddressOnParent";
    public static final String PROP_VIRTUALQUANTITYUNITS       = "VirtualQuantityUnits";
    public static final String PROP_DESIREDVLANENDPOINTMODE    = "DesiredVLANEndpointMode";
    public static final String PROP_OTHERENDPOINTMODE          = "OtherEndpointMode";
    public static final String PROP_ENABLEDSTATE               = "EnabledState";
    public static final String PROP_REQUIREDFEATURES           = "RequiredFeatures";
    public static final String PROP_REQUIREDFEATUREHINTS       = "RequiredFeatureHints";
    public static final String PROP_TESTREPLICAPOOLID          = "TestReplicaPoolID";
    public static final String PROP_TESTREPLICASWITCHNAME      = "TestReplicaSwitchName";

    /**
     * Creates a new object and fills each field by property name from the WS-MAN instance. The
     * getter decides the field's type: ResourceType, ConsumerVisibility, MappingBehavior,
     * DesiredVLANEndpointMode and EnabledState use getUShortProperty, VirtualQuantity, Reservation
     * and Limit use getULongProperty, and Weight uses getUIntegerProperty. If any getter throws,
     * the exception leaves this method and no object is returned.
     */
    @Override
    public MSVM_EthernetPortAllocationSettingData map(ManagedInstance instance) throws Exception {
        MSVM_EthernetPortAllocationSettingData xsbInstance = new MSVM_EthernetPortAllocationSettingData();

        xsbInstance.InstanceID     = Utility.getStringProperty(instance, PROP_INSTANCEID);
        xsbInstance.Caption = Utility.getStringProperty(instance, PROP_CAPTION);
        xsbInstance.Description   = Utility.getStringProperty(instance, PROP_DESCRIPTION);
        xsbInstance.ElementName = Utility.getStringProperty(instance, PROP_ELEMENTNAME);
        xsbInstance.ResourceType       = Utility.getUShortProperty(instance, PROP_RESOURCETYPE);
        xsbInstance.OtherResourceType  = Utility.getStringProperty(instance, PROP_OTHERRESOURCETYPE);
        xsbInstance.ResourceSubType = Utility.getStringProperty(instance, PROP_RESOURCESUBTYPE);
        xsbInstance.PoolID   = Utility.getStringProperty(instance, PROP_POOLID);
        xsbInstance.ConsumerVisibility  = Utility.getUShortProperty(instance, PROP_CONSUMERVISIBILITY);
        // HostResource, Connection, RequiredFeatures and RequiredFeatureHints are the four
        // properties read with getStringArrayProperty. Every other property is read as a single
        // value.
        xsbInstance.HostResource    = Utility.getStringArrayProperty(instance, PROP_HOSTRESOURCE);
        xsbInstance.AllocationUnits     = Utility.getStringProperty(instance, PROP_ALLOCATIONUNITS);
        xsbInstance.VirtualQuantity     = Utility.getULongProperty(instance, PROP_VIRTUALQUANTITY);
        xsbInstance.Reservation    = Utility.getULongProperty(instance, PROP_RESERVATION);
        xsbInstance.Limit = Utility.getULongProperty(instance, PROP_LIMIT);
        xsbInstance.Weight      = Utility.getUIntegerProperty(instance, PROP_WEIGHT);
        // AutomaticAllocation and AutomaticDeallocation are the only two properties read through
        // getBooleanProperty.
        xsbInstance.AutomaticAllocation       = Utility.getBooleanProperty(instance, PROP_AUTOMATICALLOCATION);
        xsbInstance.AutomaticDeallocation     = Utility.getBooleanProperty(instance, PROP_AUTOMATICDEALLOCATION);
        xsbInstance.Parent     = Utility.getStringProperty(instance, PROP_PARENT);
        xsbInstance.Connection     = Utility.getStringArrayProperty(instance, PROP_CONNECTION);
        xsbInstance.Address        = Utility.getStringProperty(instance, PROP_ADDRESS);
        xsbInstance.MappingBehavior            = Utility.getUShortProperty(instance, PROP_MAPPINGBEHAVIOR);
        xsbInstance.AddressOnParent            = Utility.getStringProperty(instance, PROP_ADDRESSONPARENT);
        xsbInstance.VirtualQuantityUnits       = Utility.getStringProperty(instance, PROP_VIRTUALQUANTITYUNITS);
        xsbInstance.DesiredVLANEndpointMode         = Utility.getUShortProperty(instance, PROP_DESIREDVLANENDPOINTMODE);
        xsbInstance.OtherEndpointMode       = Utility.getStringProperty(instance, PROP_OTHERENDPOINTMODE);
        xsbInstance.EnabledState    = Utility.getUShortProperty(instance, PROP_ENABLEDSTATE);
        xsbInstance.RequiredFeatures      = Utility.getStringArrayProperty(instance, PROP_REQUIREDFEATURES);
        xsbInstance.RequiredFeatureHints = Utility.getStringArrayProperty(instance, PROP_REQUIREDFEATUREHINTS);
        xsbInstance.TestReplicaPoolID  = Utility.getStringProperty(instance, PROP_TESTREPLICAPOOLID);
        xsbInstance.TestReplicaSwitchName      = Utility.getStringProperty(instance, PROP_TESTREPLICASWITCHNAME);

        // This trace runs only after all thirty reads above have returned. The class name is
        // passed as a fixed string argument.
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object",
                "MSVM_EthernetPortAllocationSettingData");

        return xsbInstance;
    }

    /**
     * Uses the same property list, order and getter choice as the ManagedInstance overload, but
     * calls the Document forms of the Utility getters. When adding or removing a property, change
     * this overload, the ManagedInstance overload and clone together, or the three paths will set
     * different fields.
     */
    @Override
    public MSVM_EthernetPortAllocationSettingData map(Document instance) throws Exception {
         MSVM_EthernetPortAllocationSettingData xsbInstance = new  MSVM_EthernetPortAllocationSettingData();

        xsbInstance.InstanceID     = Utility.getStringProperty(instance, PROP_INSTANCEID);
        xsbInstance.Caption = Utility.getStringProperty(instance, PROP_CAPTION);
        xsbInstance.Description   = Utility.getStringProperty(instance, PROP_DESCRIPTION);
        xsbInstance.ElementName = Utility.getStringProperty(instance, PROP_ELEMENTNAME);
        xsbInstance.ResourceType       = Utility.getUShortProperty(instance, PROP_RESOURCETYPE);
        xsbInstance.OtherResourceType  = Utility.getStringProperty(instance, PROP_OTHERRESOURCETYPE);
        xsbInstance.ResourceSubType = Utility.getStringProperty(instance, PROP_RESOURCESUBTYPE);
        xsbInstance.PoolID   = Utility.getStringProperty(instance, PROP_POOLID);
        xsbInstance.ConsumerVisibility  = Utility.getUShortProperty(instance, PROP_CONSUMERVISIBILITY);
        xsbInstance.HostResource    = Utility.getStringArrayProperty(instance, PROP_HOSTRESOURCE);
        xsbInstance.AllocationUnits     = Utility.getStringProperty(instance, PROP_ALLOCATIONUNITS);
        xsbInstance.VirtualQuantity     = Utility.getULongProperty(instance, PROP_VIRTUALQUANTITY);
        xsbInstance.Reservation    = Utility.getULongProperty(instance, PROP_RESERVATION);
        xsbInstance.Limit = Utility.getULongProperty(instance, PROP_LIMIT);
        xsbInstance.Weight      = Utility.getUIntegerProperty(instance, PROP_WEIGHT);
        xsbInstance.AutomaticAllocation       = Utility.getBooleanProperty(instance, PROP_AUTOMATICALLOCATION);
        xsbInstance.AutomaticDeallocation     = Utility.getBooleanProperty(instance, PROP_AUTOMATICDEALLOCATION);
        xsbInstance.Parent     = Utility.getStringProperty(instance, PROP_PARENT);
        xsbInstance.Connection     = Utility.getStringArrayProperty(instance, PROP_CONNECTION);
        xsbInstance.Address        = Utility.getStringProperty(instance, PROP_ADDRESS);
        xsbInstance.MappingBehavior            = Utility.getUShortProperty(instance, PROP_MAPPINGBEHAVIOR);
        xsbInstance.AddressOnParent            = Utility.getStringProperty(instance, PROP_ADDRESSONPARENT);
        xsbInstance.VirtualQuantityUnits       = Utility.getStringProperty(instance, PROP_VIRTUALQUANTITYUNITS);
        xsbInstance.DesiredVLANEndpointMode         = Utility.getUShortProperty(instance, PROP_DESIREDVLANENDPOINTMODE);
        xsbInstance.OtherEndpointMode       = Utility.getStringProperty(instance, PROP_OTHERENDPOINTMODE);
        xsbInstance.EnabledState    = Utility.getUShortProperty(instance, PROP_ENABLEDSTATE);
        xsbInstance.RequiredFeatures      = Utility.getStringArrayProperty(instance, PROP_REQUIREDFEATURES);
        xsbInstance.RequiredFeatureHints = Utility.getStringArrayProperty(instance, PROP_REQUIREDFEATUREHINTS);
        xsbInstance.TestReplicaPoolID  = Utility.getStringProperty(instance, PROP_TESTREPLICAPOOLID);
        xsbInstance.TestReplicaSwitchName      = Utility.getStringProperty(instance, PROP_TESTREPLICASWITCHNAME);
        logger.trace("Created instance of class({}) from DOM Document object",
                "MSVM_EthernetPortAllocationSettingData");

        return xsbInstance;
    }

    /**
     * Clones given instance of MSVM_EthernetPortAllocationSettingData into
     * a newly created instance of MSVM_EthernetPortAllocationSettingData
     *
     * @param element MSVM_EthernetPortAllocationSettingData instance to clone
     * @return new instance of MSVM_EthernetPortAllocationSettingData
     * @throws Exception on Instance Creation failure
     */
    @Override
    public MSVM_EthernetPortAllocationSettingData clone(MSVM_EthernetPortAllocationSettingData element)
            throws Exception {
        // A null element throws NullPointerException at the first field read below, before any
        // object is returned.
        MSVM_EthernetPortAllocationSettingData xsbInstance = new MSVM_EthernetPortAllocationSettingData();
        // Each field is assigned directly, so object-valued fields refer to the same objects in
        // the source and in the copy. This includes the four fields filled by
        // getStringArrayProperty. Reassigning a field on one object leaves the other unchanged,
        // but changing the contents of a shared object shows in both.
        xsbInstance.InstanceID     = element.InstanceID;
        xsbInstance.Caption = element.Caption;
        xsbInstance.Description   = element.Description;
        xsbInstance.ElementName = element.ElementName;
        xsbInstance.ResourceType       = element.ResourceType;
        xsbInstance.OtherResourceType  = element.OtherResourceType;
        xsbInstance.ResourceSubType = element.ResourceSubType;
        xsbInstance.PoolID   = element.PoolID;
        xsbInstance.ConsumerVisibility  = element.ConsumerVisibility;
        xsbInstance.HostResource    = element.HostResource;
        xsbInstance.AllocationUnits     = element.AllocationUnits;
        xsbInstance.VirtualQuantity     = element.VirtualQuantity;
        xsbInstance.Reservation    = element.Reservation;
        xsbInstance.Limit = element.Limit;
        xsbInstance.Weight      = element.Weight;
        xsbInstance.AutomaticAllocation       = element.AutomaticAllocation;
        xsbInstance.AutomaticDeallocation     = element.AutomaticDeallocation;
        xsbInstance.Parent     = element.Parent;
        xsbInstance.Connection     = element.Connection;
        xsbInstance.Address        = element.Address;
        xsbInstance.MappingBehavior            = element.MappingBehavior;
        xsbInstance.AddressOnParent            = element.AddressOnParent;
        xsbInstance.VirtualQuantityUnits       = element.VirtualQuantityUnits;
        xsbInstance.DesiredVLANEndpointMode         = element.DesiredVLANEndpointMode;
        xsbInstance.OtherEndpointMode       = element.OtherEndpointMode;
        xsbInstance.EnabledState    = element.EnabledState;
        xsbInstance.RequiredFeatures      = element.RequiredFeatures;
        xsbInstance.RequiredFeatureHints = element.RequiredFeatureHints;
        xsbInstance.TestReplicaPoolID  = element.TestReplicaPoolID;
        xsbInstance.TestReplicaSwitchName      = element.TestReplicaSwitchName;
        // Unlike the two map overloads, clone logs nothing.
        return xsbInstance;
    }
}
