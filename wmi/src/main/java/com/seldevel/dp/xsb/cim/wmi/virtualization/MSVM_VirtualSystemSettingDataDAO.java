/*
 * Declares lookups of virtual system setting data: all settings for a virtual machine ID, the
 * snapshots of a collection, and single settings found by machine or by planned system.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import intel.management.wsman.ManagedReference;

import java.util.List;

public interface MSVM_VirtualSystemSettingDataDAO extends ElementDAO<MSVM_VirtualSystemSettingData> {
  
  public List<MSVM_VirtualSystemSettingData> getInstanceList(String vmId) throws Exception;
      
  
  List<MSVM_VirtualSystemSettingData> getCollectionSnaps(String collectionId) 
      throws Exception;
  
  /**
   * Each single lookup comes in two forms, one taking an identifier string and one taking a
   * ManagedReference.
   */
  MSVM_VirtualSystemSettingData getInstance(String vmId) throws Exception;
  
  MSVM_VirtualSystemSettingData getInstance(ManagedReference vmRef) throws Exception;
  
  MSVM_VirtualSystemSettingData getInstanceByPlannedSystem(String plannedSystemId) throws Exception;
  
  MSVM_VirtualSystemSettingData getInstanceByPlannedSystem(ManagedReference psRef)throws Exception;
  
}
