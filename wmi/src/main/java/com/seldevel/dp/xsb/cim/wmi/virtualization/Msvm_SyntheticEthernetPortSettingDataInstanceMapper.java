/*
 * Turns server results into Msvm_SyntheticEthernetPortSettingData objects and copies them. Both
 * map methods read the same 28 properties named by the PROP_ constants, one from a WS-Man
 * ManagedInstance and one from a DOM Document. Each property goes through the Utility getter that
 * matches its field type: string, string array, UShort, UInteger, ULong or Boolean. clone makes a
 * field-by-field copy, which the DAO uses to hand out its cached default setting.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Contains implementation of mapper functions for
 * Msvm_SyntheticEthernetPortSettingData object instances.
 *
 */
public class Msvm_SyntheticEthernetPortSettingDataInstanceMapper
    extends BaseMapper<Msvm_SyntheticEthernetPortSettingData> {
    private static final Logger logger = LoggerFactory.getLogger(Msvm_SyntheticEthernetPortSettingDataInstanceMapper.class);

    /**
     * Property names as they appear in server results. Both map methods look up every one of them,
     * so changing a name changes what both read.
     */
    public static final String PROP_INSTANCEID = "InstanceID";
    public static final String PROP_CAPTION = "Caption";
    public static final String PROP_DESCRIPTION = "Description";
    public static final String PROP_ELEMENTNAME = "ElementName";
    public static final String PROP_RESOURCETYPE = "ResourceType";
    public static final String PROP_OTHERRESOURCETYPE = "OtherResourceType";
    public static final String PROP_RESOURCESUBTYPE = "ResourceSubType";
    public static final String PROP_POOLID = "PoolID";
    public static final String PROP_CONSUMERVISIBILITY = "ConsumerVisibility";
    public static final String PROP_HOSTRESOURCE = "HostResource";
    public static final String PROP_ALLOCATIONUNITS = "AllocationUnits";
    public static final String PROP_VIRTUALQUANTITY = "VirtualQuantity";
    public static final String PROP_RESERVATION = "Reservation";
    public static final String PROP_LIMIT = "Limit";
    public static final String PROP_WEIGHT = "Weight";
    public static final String PROP_AUTOMATICALLOCATION = "AutomaticAllocation";
    public static final String PROP_AUTOMATICDEALLOCATION = "AutomaticDeallocation";
    public static final String PROP_PARENT = "Parent";
    public static final String PROP_CONNECTION = "Connection";
    public static final String PROP_ADDRESS = "Address";
    public static final String PROP_MAPPINGBEHAVIOR = "MappingBehavior";
    public static final String PROP_ADDRESSONPARENT = "AddressOnParent";
    public static final String PROP_VIRTUALQUANTITYUNITS = "VirtualQuantityUnits";
    /**
     * The last five names match fields declared on the synthetic port class itself. Most names
     * above fill fields it inherits.
     */
    public static final String PROP_DESIREDVLANENDPOINTMODE = "DesiredVLANEndpointMode";
    public static final String PROP_OTHERENDPOINTMODE = "OtherEndpointMode";
    public static final String PROP_VIRTUALSYSTEMIDENTIFIERS = "VirtualSystemIdentifiers";
    public static final String PROP_STATICMACADDRESS = "StaticMacAddress";
    public static final String PROP_CLUSTERMONITORED = "ClusterMonitored";


    /**
     * Builds a fresh object on each call and assigns every field from the matching property.
     * Nothing carries over from an earlier mapping, and each field holds exactly what the Utility
     * getter returns for its name.
     */
    @Override
    public Msvm_SyntheticEthernetPortSettingData map(ManagedInstance mI) throws Exception {
                
        Msvm_SyntheticEthernetPortSettingData xObj = new Msvm_SyntheticEthernetPortSettingData();
        
        xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID); 
        xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION); 
        xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION); 
        xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME); 
        // ResourceType, ConsumerVisibility and MappingBehavior are read as unsigned 16-bit values
        // to match their UShort fields.
        xObj.ResourceType = Utility.getUShortProperty(mI, PROP_RESOURCETYPE); 
        xObj.OtherResourceType = Utility.getStringProperty(mI, PROP_OTHERRESOURCETYPE); 
        xObj.ResourceSubType = Utility.getStringProperty(mI, PROP_RESOURCESUBTYPE); 
        xObj.PoolID = Utility.getStringProperty(mI, PROP_POOLID); 
        xObj.ConsumerVisibility = Utility.getUShortProperty(mI, PROP_CONSUMERVISIBILITY); 
        // HostResource and Connection are multi-valued properties and are read as string arrays.
        xObj.HostResource = Utility.getStringArrayProperty(mI, PROP_HOSTRESOURCE); 
        xObj.AllocationUnits = Utility.getStringProperty(mI, PROP_ALLOCATIONUNITS); 
        // VirtualQuantity, Reservation and Limit are unsigned 64-bit (ULong). Weight, read below,
        // is unsigned 32-bit (UInteger).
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
        // These five lines fill the port-specific fields. DesiredVLANEndpointMode is an unsigned
        // 16-bit code, and VirtualSystemIdentifiers is multi-valued.
        xObj.DesiredVLANEndpointMode = Utility.getUShortProperty(mI, PROP_DESIREDVLANENDPOINTMODE); 
        xObj.OtherEndpointMode = Utility.getStringProperty(mI, PROP_OTHERENDPOINTMODE); 
        xObj.VirtualSystemIdentifiers = Utility.getStringArrayProperty(mI, PROP_VIRTUALSYSTEMIDENTIFIERS); 
        xObj.StaticMacAddress = Utility.getBooleanProperty(mI, PROP_STATICMACADDRESS); 
        xObj.ClusterMonitored = Utility.getBooleanProperty(mI, PROP_CLUSTERMONITORED); 
                        
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object","MSVM_SyntheticEthernetPortSettingData");
        
        return xObj;
        
    }
    
    /**
     * Mirrors map(ManagedInstance) property for property, reading from a DOM Document instead.
     * When adding a property, add it here, in the other map method and in clone. Otherwise objects
     * built from documents, or copies, will lack it.
     */
    @Override
    public Msvm_SyntheticEthernetPortSettingData map(Document doc) throws Exception {
                
        Msvm_SyntheticEthernetPortSettingData xObj = new Msvm_SyntheticEthernetPortSettingData();
        
        // Same order and same getter types as the ManagedInstance version, so both input forms
        // yield equal field values for the same data.
        xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID); 
        xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION); 
        xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION); 
        xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME); 
        xObj.ResourceType = Utility.getUShortProperty(doc, PROP_RESOURCETYPE); 
        xObj.OtherResourceType = Utility.getStringProperty(doc, PROP_OTHERRESOURCETYPE); 
        xObj.ResourceSubType = Utility.getStringProperty(doc, PROP_RESOURCESUBTYPE); 
        xObj.PoolID = Utility.getStringProperty(doc, PROP_POOLID); 
        xObj.ConsumerVisibility = Utility.getUShortProperty(doc, PROP_CONSUMERVISIBILITY); 
        xObj.HostResource = Utility.getStringArrayProperty(doc, PROP_HOSTRESOURCE); 
        xObj.AllocationUnits = Utility.getStringProperty(doc, PROP_ALLOCATIONUNITS); 
        xObj.VirtualQuantity = Utility.getULongProperty(doc, PROP_VIRTUALQUANTITY); 
        xObj.Reservation = Utility.getULongProperty(doc, PROP_RESERVATION); 
        xObj.Limit = Utility.getULongProperty(doc, PROP_LIMIT); 
        xObj.Weight = Utility.getUIntegerProperty(doc, PROP_WEIGHT); 
        xObj.AutomaticAllocation = Utility.getBooleanProperty(doc, PROP_AUTOMATICALLOCATION); 
        xObj.AutomaticDeallocation = Utility.getBooleanProperty(doc, PROP_AUTOMATICDEALLOCATION); 
        xObj.Parent = Utility.getStringProperty(doc, PROP_PARENT); 
        xObj.Connection = Utility.getStringArrayProperty(doc, PROP_CONNECTION); 
        xObj.Address = Utility.getStringProperty(doc, PROP_ADDRESS); 
        xObj.MappingBehavior = Utility.getUShortProperty(doc, PROP_MAPPINGBEHAVIOR); 
        xObj.AddressOnParent = Utility.getStringProperty(doc, PROP_ADDRESSONPARENT); 
        xObj.VirtualQuantityUnits = Utility.getStringProperty(doc, PROP_VIRTUALQUANTITYUNITS); 
        xObj.DesiredVLANEndpointMode = Utility.getUShortProperty(doc, PROP_DESIREDVLANENDPOINTMODE); 
        xObj.OtherEndpointMode = Utility.getStringProperty(doc, PROP_OTHERENDPOINTMODE); 
        xObj.VirtualSystemIdentifiers = Utility.getStringArrayProperty(doc, PROP_VIRTUALSYSTEMIDENTIFIERS); 
        xObj.StaticMacAddress = Utility.getBooleanProperty(doc, PROP_STATICMACADDRESS); 
        xObj.ClusterMonitored = Utility.getBooleanProperty(doc, PROP_CLUSTERMONITORED); 
                
        logger.trace("Created instance of class({}) from DOM Document object","MSVM_SyntheticEthernetPortSettingData");
        
        return xObj;
        
    }

	/**
	 * Copies each of the 28 fields by plain assignment into a new object. A null element throws
	 * NullPointerException at the first read.
	 */
	@Override
	public Msvm_SyntheticEthernetPortSettingData clone(Msvm_SyntheticEthernetPortSettingData element)
			throws Exception {
		Msvm_SyntheticEthernetPortSettingData xObj = new Msvm_SyntheticEthernetPortSettingData();
		
		xObj.InstanceID = element.InstanceID;
		xObj.Caption = element.Caption;
		xObj.Description = element.Description;
		xObj.ElementName = element.ElementName;
		
		xObj.ResourceType = element.ResourceType;
		xObj.OtherResourceType = element.OtherResourceType;
		xObj.ResourceSubType = element.ResourceSubType;
		xObj.PoolID = element.PoolID;
		xObj.ConsumerVisibility = element.ConsumerVisibility;
		
		// HostResource, and later Connection and VirtualSystemIdentifiers, are arrays. Their
		// references are shared, so changing an element in the copy also changes the original.
		xObj.HostResource = element.HostResource;
		xObj.AllocationUnits = element.AllocationUnits;
		xObj.VirtualQuantity = element.VirtualQuantity;
		xObj.Reservation = element.Reservation;
		xObj.Limit = element.Limit;
        xObj.Weight = element.Weight;
        xObj.AutomaticAllocation = element.AutomaticAllocation;
        xObj.AutomaticDeallocation = element.AutomaticDeallocation;
        xObj.Parent = element.Parent;
        xObj.Connection = element.Connection;
        xObj.Address = element.Address;
        xObj.MappingBehavior = element.MappingBehavior;
        xObj.AddressOnParent = element.AddressOnParent;
        xObj.VirtualQuantityUnits = element.VirtualQuantityUnits;
        xObj.DesiredVLANEndpointMode = element.DesiredVLANEndpointMode;
        xObj.OtherEndpointMode = element.OtherEndpointMode;
        // Shares the same array as the source. This includes the cached default in the DAO, so
        // callers should replace this array rather than edit it in place.
        xObj.VirtualSystemIdentifiers = element.VirtualSystemIdentifiers;
        xObj.StaticMacAddress = element.StaticMacAddress;
        xObj.ClusterMonitored = element.ClusterMonitored;
		return xObj;
	}

}
