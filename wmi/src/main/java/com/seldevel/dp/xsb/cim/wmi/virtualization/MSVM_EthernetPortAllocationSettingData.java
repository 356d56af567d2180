/*
 * Holds one Hyper-V ethernet port allocation setting as public fields with no behaviour of their
 * own. The DAO lists instances from CLASS_URL and passes CLASS_NAME as the result class of its
 * association queries. Its mapper then fills these fields.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

/**
 * Local representation of the Hyper-V ethernet port allocation settings.
 * 
 * Information about the ethernet connection can be obtained by referencing 
 * the <code>HostResource</code> array property.
 */
public class MSVM_EthernetPortAllocationSettingData extends MSVM_BaseElement {
    
    /* hyper-v model of existing class */
    public static final String CLASS_NAME = "MSVM_EthernetPortAllocationSettingData";
    /**
     * CLASS_URL is used both for the full instance list and for getDefault, which keeps the first
     * listed instance whose InstanceID ends in "Default".
     */
    public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_EthernetPortAllocationSettingData";

    /* properties */
    public String InstanceID;
    public String Caption;
    public String Description;
    public String ElementName;
    /**
     * Unsigned values use the joou UShort, ULong and UInteger wrappers, so a null field stays
     * distinct from zero.
     */
    public UShort ResourceType;
    public String OtherResourceType;
    public String ResourceSubType;
    public String PoolID;
    public UShort ConsumerVisibility;
    public String[] HostResource;
    public String AllocationUnits;
    public ULong VirtualQuantity;
    public ULong Reservation;
    public ULong Limit;
    public UInteger Weight;
    public Boolean AutomaticAllocation;
    public Boolean AutomaticDeallocation;
    public String  Parent;
    public String  [] Connection;
    public String  Address;
    public UShort  MappingBehavior;
    public String  AddressOnParent;
    public String  VirtualQuantityUnits;
    /**
     * DesiredVLANEndpointMode is UShort here but Integer in MSVM_EmulatedEthernetPortSettingData.
     */
    public UShort  DesiredVLANEndpointMode;
    public String  OtherEndpointMode;
    public UShort  EnabledState;
    public String  [] RequiredFeatures;
    public String  [] RequiredFeatureHints;
    public String  TestReplicaPoolID;
    public String  TestReplicaSwitchName;
    
}
