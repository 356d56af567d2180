package com.seldevel.dp.xsb.cim.wmi.virtualization;

/**
 * Class object for WMI class Msvm_ConcreteJob.
 */
public class MSVM_ConcreteJob extends MSVM_BaseElement {
  /**
   * Class name
   */
  public static final String CLASS_NAME = "MSVM_ConcreteJob";
  public static final String CLASS_URL = BASE_NAMESPACE + CLASS_NAME;

  // List of properties for class Msvm_ConcreteJob
  public Integer ErrorCode;
  /**
   * Boxed fields stay null when a mapper does not set them.
   */
  public Integer PercentComplete;
  public Integer JobType;
  public Integer JobState;
  public String ElementName;
  public String Name;
  public String Caption;
  public String Description;
  public Integer HealthState;
  public String JobStatus;
  public String InstanceID;
  public String ErrorDescription;
  /**
   * This is a primitive field, so it reads false whenever a mapper leaves it unset.
   */
  public boolean Cancellable;
}
