/*
 * Holds one Msvm_GuestNetworkAdapterConfiguration instance as public fields named after its
 * properties. Each field's Java type follows the type in its comment: uint16 becomes a joou
 * UShort, boolean becomes a Boolean that can be null, and multi-valued properties become arrays.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UShort;

/*
  Class: Msvm_GuestNetworkAdapterConfiguration
  Namespace: http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2
 */
public class Msvm_GuestNetworkAdapterConfiguration extends MSVM_BaseElement {
    public final static String CLASS_NAME="Msvm_GuestNetworkAdapterConfiguration";
    /**
     * CLASS_URL is the namespace URL from the header comment followed by CLASS_NAME, so the two
     * constants must change together.
     */
    public final static String CLASS_URL="http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_GuestNetworkAdapterConfiguration";

    public String InstanceID; // property.name=InstanceID property.type=string
    public UShort ProtocolIFType; // property.name=ProtocolIFType property.type=uint16
    public Boolean DHCPEnabled; // property.name=DHCPEnabled property.type=boolean
    public String[] IPAddresses; // property.name=IPAddresses property.type=string
    public UShort[] IPAddressOrigins; // property.name=IPAddressOrigins property.type=uint16
    public String[] Subnets; // property.name=Subnets property.type=string
    public String[] DefaultGateways; // property.name=DefaultGateways property.type=string
    public String[] DNSServers; // property.name=DNSServers property.type=string
}
