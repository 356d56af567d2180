/*
 * Holds one computer system record, host or virtual machine, as public fields filled by
 * MSVM_ComputerSystemInstanceMapper; CLASS_URL, the resource URI used for queries, is built by
 * appending CLASS_NAME to the inherited BASE_NAMESPACE.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import javax.cim.CIMDateTime;

import org.joou.UShort;

/**
 * Class object for WMI class Msvm_ComputerSystem.
 */
public class MSVM_ComputerSystem extends MSVM_BaseElement {
  /**
   * Class name
   */
  public static final String CLASS_NAME = "MSVM_ComputerSystem";
  public static final String CLASS_URL = BASE_NAMESPACE + CLASS_NAME;

  // List of properties for class Msvm_ComputerSystem
  public String CreationClassName;
  public String Name;
  public String ElementName;
  public String Description;
  public String Caption;
  public UShort ReplicationMode;
  public UShort EnabledState;
  public CIMDateTime TimeOfLastConfigurationChange;
  public CIMDateTime TimeOfLastStateChange;
  public String Status;
  public UShort[] OperationalStatus;
}
