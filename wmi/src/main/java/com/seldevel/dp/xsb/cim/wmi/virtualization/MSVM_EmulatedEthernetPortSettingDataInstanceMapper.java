/*
 * Turns one Hyper-V emulated ethernet port setting, given either as a WS-MAN ManagedInstance or as
 * a DOM Document, into a new MSVM_EmulatedEthernetPortSettingData. Each field is read by passing
 * one of the PROP_ names to the Utility getter that matches the field's type, and both overloads
 * share those names. The ManagedInstance overload reads every listed property. The Document
 * overload skips the unsigned numeric ones. MSVM_EmulatedEthernetPortSettingDataDAOImpl hands this
 * mapper to listInstances when it builds its instance list.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Maps WS-MAN instances and DOM documents to {@link MSVM_EmulatedEthernetPortSettingData} objects.
 */
public class MSVM_EmulatedEthernetPortSettingDataInstanceMapper extends BaseMapper<MSVM_EmulatedEthernetPortSettingData> {
    
    /* the properties and their names */
    private static final Logger  logger = LoggerFactory.getLogger(MSVM_EmulatedEthernetPortSettingDataInstanceMapper.class);
    /**
     * Each name is passed verbatim to the Utility getters in both overloads, so it has to match
     * the host's property name exactly.
     */
    public static final String   PROP_CAPTION            = "Caption";
    public static final String   PROP_DESCRIPTION        = "Description";
    /**
     * InstanceID through VirtualQuantityUnits fill fields that the data class inherits rather than
     * declares; Caption, Description and the last four go to fields it declares itself.
     */
    public static final String   PROP_INSTANCEID         = "InstanceID";
    public static final String   PROP_ELEMENTNAME        = "ElementName";
    public static final String   PROP_RESOURCETYPE       = "ResourceType";
    public static final String   PROP_OTHERRESOURCETYPE  = "OtherResourceType";
    public static final String   PROP_RESOURCESUBTYPE    = "ResourceSubType";
    public static final String   PROP_POOLID             = "PoolID";
    public static final String   PROP_CONSUMERVISIBILITY = "ConsumerVisibility";
    public static final String   PROP_HOSTRESOURCE       = "HostResource";
    public static final String   PROP_ALLOCATIONUNITS    = "AllocationUnits";
    public static final String   PROP_VIRTUALQUANTITY    = "VirtualQuantity";
    public static final String   PROP_RESERVATION        = "Reservation";
    public static final String   PROP_LIMIT              = "Limit";
    public static final String   PROP_WEIGHT             = "Weight";
    public static final String   PROP_AUTOMATICALLOCATION = "AutomaticAllocation";
    public static final String   PROP_AUTOMATICDEALLOCATION = "AutomaticDeallocation";
    public static final String   PROP_PARENT             = "Parent";
    public static final String   PROP_CONNECTION         = "Connection";
    public static final String   PROP_ADDRESS            = "Address";
    public static final String   PROP_MAPPINGBEHAVIOR    = "MappingBehavior";
    public static final String   PROP_ADDRESSONPARENT    = "AddressOnParent";
    public static final String   PROP_VIRTUALQUANTITYUNITS = "VirtualQuantityUnits";
    public static final String   PROP_DESIREDVLANENDPOINTMODE = "DesiredVLANEndpointMode";
    public static final String   PROP_OTHERENDPOINTMODE = "OtherEndpointMode";
    public static final String   PROP_STATICMACADDRESS  = "StaticMacAddress";
    public static final String   PROP_CLUSTERMONITORED  = "ClusterMonitored";

    /**
     * Builds a new object on every call and reads every named property from the WS-MAN instance,
     * including the unsigned numeric ones.
     */
    @Override
    public MSVM_EmulatedEthernetPortSettingData map(ManagedInstance mI) throws Exception {
        MSVM_EmulatedEthernetPortSettingData xObj = new MSVM_EmulatedEthernetPortSettingData();
        xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
        xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
        xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
        xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
        // Unsigned getters are sized per property: short for ResourceType, ConsumerVisibility and
        // MappingBehavior, long for VirtualQuantity, Reservation and Limit, and int for Weight.
        xObj.ResourceType = Utility.getUShortProperty(mI, PROP_RESOURCETYPE);
        xObj.OtherResourceType = Utility.getStringProperty(mI, PROP_OTHERRESOURCETYPE);
        xObj.ResourceSubType = Utility.getStringProperty(mI, PROP_RESOURCESUBTYPE);
        xObj.PoolID = Utility.getStringProperty(mI, PROP_POOLID);
        xObj.ConsumerVisibility = Utility.getUShortProperty(mI, PROP_CONSUMERVISIBILITY);
        // HostResource and Connection are multi-valued, so they go through the array getter
        // instead of the string one.
        xObj.HostResource = Utility.getStringArrayProperty(mI, PROP_HOSTRESOURCE);
        xObj.AllocationUnits = Utility.getStringProperty(mI, PROP_ALLOCATIONUNITS);
        xObj.VirtualQuantity = Utility.getULongProperty(mI, PROP_VIRTUALQUANTITY);
        xObj.Reservation = Utility.getULongProperty(mI, PROP_RESERVATION);
        xObj.Limit = Utility.getULongProperty(mI, PROP_LIMIT);
        xObj.Weight = Utility.getUIntegerProperty(mI, PROP_WEIGHT);
        xObj.AutomaticAllocation = Utility.getBooleanProperty(mI, PROP_AUTOMATICALLOCATION);
        xObj.AutomaticDeallocation = Utility.getBooleanProperty(mI, PROP_AUTOMATICDEALLOCATION);
        xObj.Parent = Utility.getStringProperty(mI, PROP_PARENT);
        xObj.Connection = Utility.getStringArrayProperty(mI, PROP_CONNECTION);
        xObj.Address = Utility.getStringProperty(mI, PROP_ADDRESS);
        xObj.MappingBehavior = Utility.getUShortProperty(mI, PROP_MAPPINGBEHAVIOR);
        xObj.AddressOnParent = Utility.getStringProperty(mI, PROP_ADDRESSONPARENT);
        xObj.VirtualQuantityUnits = Utility.getStringProperty(mI, PROP_VIRTUALQUANTITYUNITS);
        // DesiredVLANEndpointMode is read as a signed Integer to fit the field declared on this
        // class, while MSVM_EthernetPortAllocationSettingData holds the same property as UShort.
        xObj.DesiredVLANEndpointMode = Utility.getIntegerProperty(mI, PROP_DESIREDVLANENDPOINTMODE);
        xObj.OtherEndpointMode = Utility.getStringProperty(mI, PROP_OTHERENDPOINTMODE);
        xObj.StaticMacAddress = Utility.getBooleanProperty(mI, PROP_STATICMACADDRESS);
        xObj.ClusterMonitored = Utility.getBooleanProperty(mI, PROP_CLUSTERMONITORED);
        // Logged only after every field is set; a getter that throws skips this line and
        // propagates, and no partly filled object is returned.
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", 
                     MSVM_EmulatedEthernetPortSettingData.class.getSimpleName());
        return xObj;
    }
    
    /**
     * Fills a new object from a DOM Document but reads only the string, string-array, boolean and
     * Integer properties. ResourceType, ConsumerVisibility, VirtualQuantity, Reservation, Limit,
     * Weight and MappingBehavior are never read here and keep the new object's initial values.
     */
    @Override
    public MSVM_EmulatedEthernetPortSettingData map(Document doc) throws Exception {
        MSVM_EmulatedEthernetPortSettingData xObj = new MSVM_EmulatedEthernetPortSettingData();
        xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
        xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
        xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
        xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
        xObj.OtherResourceType = Utility.getStringProperty(doc, PROP_OTHERRESOURCETYPE);
        xObj.ResourceSubType = Utility.getStringProperty(doc, PROP_RESOURCESUBTYPE);
        xObj.PoolID = Utility.getStringProperty(doc, PROP_POOLID);
        // Uses the Document overload of the array getter, so HostResource and Connection still
        // arrive as arrays.
        xObj.HostResource = Utility.getStringArrayProperty(doc, PROP_HOSTRESOURCE);
        xObj.AllocationUnits = Utility.getStringProperty(doc, PROP_ALLOCATIONUNITS);
        xObj.AutomaticAllocation = Utility.getBooleanProperty(doc, PROP_AUTOMATICALLOCATION);
        xObj.AutomaticDeallocation = Utility.getBooleanProperty(doc, PROP_AUTOMATICDEALLOCATION);
        xObj.Parent = Utility.getStringProperty(doc, PROP_PARENT);
        xObj.Connection = Utility.getStringArrayProperty(doc, PROP_CONNECTION);
        xObj.Address = Utility.getStringProperty(doc, PROP_ADDRESS);
        xObj.AddressOnParent = Utility.getStringProperty(doc, PROP_ADDRESSONPARENT);
        xObj.VirtualQuantityUnits = Utility.getStringProperty(doc, PROP_VIRTUALQUANTITYUNITS);
        xObj.DesiredVLANEndpointMode = Utility.getIntegerProperty(doc, PROP_DESIREDVLANENDPOINTMODE);
        xObj.OtherEndpointMode = Utility.getStringProperty(doc, PROP_OTHERENDPOINTMODE);
        xObj.StaticMacAddress = Utility.getBooleanProperty(doc, PROP_STATICMACADDRESS);
        xObj.ClusterMonitored = Utility.getBooleanProperty(doc, PROP_CLUSTERMONITORED);
        logger.trace("Created instance of class({}) from DOM Document object", 
                     MSVM_EmulatedEthernetPortSettingData.class.getSimpleName());
        // A fresh object comes back from each call, so changing one mapped result does not touch
        // another.
        return xObj;
    }

  
  
}
