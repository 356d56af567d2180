package com.seldevel.dp.xsb.cim.wmi.virtualization;

/**
 * This class stands alone. It does not extend MSVM_BaseElement and carries no namespace or class
 * URL.
 */
public class CIM_SettingData {
  // List of properties for class CIM_SettingData
  public String Caption;
  public String Description;
  public String ElementName;
}
