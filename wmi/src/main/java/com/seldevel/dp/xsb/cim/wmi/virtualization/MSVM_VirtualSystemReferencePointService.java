/*
 * Holds one Hyper-V reference point service instance as public string fields, which
 * MSVM_VirtualSystemReferencePointServiceInstanceMapper fills in; CLASS_URL is the WS-Man resource
 * URI the DAO uses to find the service.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

/************************************************************************************** 
 ** CLASS NAME         : MSVM_VirtualSystemReferencePointService
 **
 **   This class is mapped to the class described in Virtualization V2 namespace
 ** MSVM_VirtualSystemReferencePointService
 **************************************************************************************/
public class MSVM_VirtualSystemReferencePointService extends MSVM_BaseElement {

  public static final String CLASS_NAME = "MSVM_VirtualSystemReferencePointService";
  public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemReferencePointService";
  /**
   * CreationClassName, Name, SystemCreationClassName and SystemName are the key properties the DAO
   * uses to resolve its service reference.
   */
  public String CreationClassName;
  public String Name;
  public String SystemCreationClassName;
  public String SystemName;
  public String InstanceID;
  public String ElementName;
  public String Description;
  public String Caption;    
}
