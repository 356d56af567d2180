/*
 * Lookup contract for virtual Ethernet switches that adds fetches by switch Name and by associated
 * port setting data.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSVM_VirtualEthernetSwitchDAO extends ElementDAO<MSVM_VirtualEthernetSwitch> {
    public MSVM_VirtualEthernetSwitch getInstance(String switchId) throws Exception;
    public MSVM_VirtualEthernetSwitch getInstanceByEthernetPort(String portId) throws Exception;
}
