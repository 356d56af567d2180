/*
 * Plain data holder for one synthetic Ethernet port setting. Its public fields, together with the
 * inherited resource-allocation fields, are filled by the instance mapper from server results.
 * CLASS_NAME and CLASS_URL name the class in object paths and WS-Man queries.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UShort;

public class Msvm_SyntheticEthernetPortSettingData extends CIM_ResourceAllocationSettingData {
    public static final String CLASS_NAME = "Msvm_SyntheticEthernetPortSettingData";
    public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_SyntheticEthernetPortSettingData";
    public String Caption;
    public String Description;
    public UShort DesiredVLANEndpointMode;
    public String OtherEndpointMode;
    public String[] VirtualSystemIdentifiers;
    public Boolean StaticMacAddress;
    public Boolean ClusterMonitored;
}
