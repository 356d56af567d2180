/*
 * Declares lookups of synthetic Ethernet port settings beyond the generic element operations: by a
 * virtual machine identifier, by a reference to that machine's settings object, and a default
 * template instance.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import intel.management.wsman.ManagedReference;

import java.util.List;

/**
 * Provides CRUD (create/read/update/delete) interface for
 * Msvm_SyntheticEthernetPortSettingData instances.
 *
 */
public interface Msvm_SyntheticEthernetPortSettingDataDAO extends ElementDAO<Msvm_SyntheticEthernetPortSettingData> {
    List<Msvm_SyntheticEthernetPortSettingData> getInstanceList(String vmId) throws Exception;

    List<Msvm_SyntheticEthernetPortSettingData> getInstanceList(ManagedReference vmsettingRef) throws Exception;

    Msvm_SyntheticEthernetPortSettingData getDefault() throws Exception;
}
