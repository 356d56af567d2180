package com.seldevel.dp.xsb.cim.wmi.virtualization;

import intel.management.wsman.ManagedReference;

/**
 * Class object for WMI class Msvm_AffectedJobElement.
 */
public class MSVM_AffectedJobElement extends MSVM_BaseElement {
  /**
   * Class name
   */
  public static final String CLASS_NAME = "MSVM_AffectedJobElement";
  /**
   * Resource URI used for enumeration, e.g. BASE_NAMESPACE followed by "MSVM_AffectedJobElement".
   */
  public static final String CLASS_URL = BASE_NAMESPACE + CLASS_NAME;

  // List of properties for class Msvm_AffectedJobElement
  public Integer[] ElementEffects;
  /**
   * These are kept as references, not mapped objects.
   */
  public ManagedReference AffectedElement;
  public ManagedReference AffectingElement;
}
