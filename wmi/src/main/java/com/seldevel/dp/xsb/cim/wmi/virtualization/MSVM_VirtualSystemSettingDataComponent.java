/*
 * Declares only CLASS_NAME and adds no fields to MSVM_BaseElement.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

public class MSVM_VirtualSystemSettingDataComponent extends MSVM_BaseElement {
  
  public static final String CLASS_NAME = "MSVM_VirtualSystemSettingDataComponent";
  
}
