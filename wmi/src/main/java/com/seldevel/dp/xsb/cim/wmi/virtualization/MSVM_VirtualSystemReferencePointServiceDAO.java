/*
 * Declares the reference point service operations: creating a reference point for a virtual
 * machine chosen by selector, exporting one to a directory, and destroying one.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import intel.management.wsman.ManagedReference;

import java.util.Map;

public interface MSVM_VirtualSystemReferencePointServiceDAO 
                            extends ElementDAO<MSVM_VirtualSystemReferencePointService> {
  public MSVM_VirtualSystemReferencePoint createReferencePoint(Map<String, String> vmSelector) throws Exception;

  public void exportReferencePoint(Map<String, String> refSelector, String dstPath) 
      throws Exception;

  /**
   * The destroy overloads differ only in how the service is chosen: an explicit reference, a
   * service key selector, or the service stored by the implementation.
   */
  public void destroyReferencePoint(ManagedReference svcRef,Map<String, String> refSelector) 
      throws Exception;

  public void destroyReferencePoint(Map<String, String> svcSelector, Map<String, String> refSelector) 
      throws Exception;

  public void destroyReferencePoint(Map<String, String> refSelector) 
      throws Exception;

}
