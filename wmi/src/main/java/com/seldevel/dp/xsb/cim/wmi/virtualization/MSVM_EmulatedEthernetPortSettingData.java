package com.seldevel.dp.xsb.cim.wmi.virtualization;

/**
 * Local representation of the Hyper-V emulated ethernet port settings.
 */
public class MSVM_EmulatedEthernetPortSettingData extends CIM_ResourceAllocationSettingData {

    /* hyper-v model of existing class */
    public static final String CLASS_NAME = "MSVM_EmulatedEthernetPortSettingData";
    public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_EmulatedEthernetPortSettingData";
    
    //properties
    public String Caption;
    public String Description;
    /**
     * Held as a signed Integer here, while the allocation settings class keeps the same property
     * as UShort.
     */
    public Integer DesiredVLANEndpointMode;
    public String OtherEndpointMode;
    public Boolean StaticMacAddress;
    public Boolean ClusterMonitored;

}
