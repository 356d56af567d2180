/*
 * Reads Hyper-V reference points over WS-Man through the client held in the inherited myClient
 * field. getPath builds a WMI object path from a system identifier and an instance identifier.
 * getInstanceList enumerates instances of the class by resource URI. getCollectionReferencePoints
 * follows the Msvm_CollectedReferencePoints association from one virtual system collection. Both
 * queries pass their raw results to MSVM_VirtualSystemReferencePointInstanceMapper, which fills
 * one DTO per instance.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/************************************************************************************** 
 ** CLASS NAME         : MSVM_VirtualSystemReferencePointDAOImpl
 **
 **   This class is related to the class defined in Microsoft Virtualization V2 namespace
 **  MSVM_VirtualSystemReferencePoint.
 **************************************************************************************/
public class MSVM_VirtualSystemReferencePointDAOImpl extends ElementDAOImpl<MSVM_VirtualSystemReferencePoint> implements MSVM_VirtualSystemReferencePointDAO {
        
  private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualSystemReferencePointDAOImpl.class);

  public MSVM_VirtualSystemReferencePointDAOImpl(WSManClient client) {
    super(client);
  }

  /* 
   * Builds the WMI object path of the reference point identified by the given
   * virtual system and instance identifiers.
   */
  @Override
  public String getPath(String vmID, String elementId) throws Exception {
    // When the client reports no system name, "." is used, which WMI object paths read as the
    // local computer.
    String sysName = myClient.getSystemName();
    if ( sysName == null) {
      sysName = ".";
    }
    // For system name host1 this yields
    // \\host1\root\virtualization\v2:MSVM_VirtualSystemReferencePoint, since the Java literal
    // "\\\\" produces two backslashes.
    String path = "\\\\" + sysName + "\\root\\virtualization\\v2" + ":" + 
                                            "MSVM_VirtualSystemReferencePoint";
    path += ".InstanceID=" + escapeString(elementId);
    // InstanceID is appended first and VirtualSystemIdentifier second, even though vmID is the
    // first parameter; both values pass through the inherited escapeString.
    path += ",VirtualSystemIdentifier=" + escapeString(vmID);
    return path;
  }

  public List<MSVM_VirtualSystemReferencePoint> getInstanceList() throws Exception {
    logger.trace("Compiling list of instances for element({})", 
        "MSVM_VirtualSystemReferencePoint");
    InstanceMapper<MSVM_VirtualSystemReferencePoint>  mapper = new MSVM_VirtualSystemReferencePointInstanceMapper();
    String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemReferencePoint";
    List<MSVM_VirtualSystemReferencePoint> xList = this.listInstances(classURL, mapper);
    return xList;
  }
  
  /* 
   * Returns the reference points associated with the given virtual system collection.
   */
  @Override
  public List<MSVM_VirtualSystemReferencePoint> getCollectionReferencePoints(
      String collectionId) throws Exception {
    InstanceMapper<MSVM_VirtualSystemReferencePoint> mapper =                    
        new MSVM_VirtualSystemReferencePointInstanceMapper();
    ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemCollection");
    // The collection reference is keyed only on CollectionID, using the value the caller passes.
    xRef.addSelector("CollectionID", collectionId);
    // Walks the Msvm_CollectedReferencePoints association from that collection and asks for
    // MSVM_VirtualSystemReferencePoint results, which the reference-point mapper turns into DTOs.
    List<MSVM_VirtualSystemReferencePoint> xList = getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/",
                                     "MSVM_VirtualSystemReferencePoint",
                                     xRef, "Msvm_CollectedReferencePoints",
                                     mapper);    
    return xList;
  }

}
