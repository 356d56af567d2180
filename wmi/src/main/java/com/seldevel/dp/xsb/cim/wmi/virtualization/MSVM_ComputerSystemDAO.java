/*
 * Declares the computer system lookups on top of the generic ElementDAO: the host itself, one VM
 * by Name, by ElementName or from a settings record's InstanceID, the VMs of a collection, and a
 * state change request.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

/**
 * DAO interface for WMI object
 * 
 */
public interface MSVM_ComputerSystemDAO extends ElementDAO<MSVM_ComputerSystem> {
  
  // Start: Method definitions block
  
  public MSVM_ComputerSystem getHost() throws Exception;
  
  public MSVM_ComputerSystem getVM(String id) throws Exception;

  public MSVM_ComputerSystem getVMByName(String name) throws Exception;

  public MSVM_ComputerSystem getVMFromSnap(String id) throws Exception;

  public List<MSVM_ComputerSystem> getCollectionVMs(String id) throws Exception;

  public void RequestStateChange(String id, int requestedState) throws Exception;

  // End: Method definitions block
  
}
