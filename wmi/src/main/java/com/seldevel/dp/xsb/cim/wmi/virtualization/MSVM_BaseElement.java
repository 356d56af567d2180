package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseElement;

/**
 * Class inheritance hierarchy objects
 *
 */
public abstract class MSVM_BaseElement extends BaseElement{
  /**
   * Base initial namespace for this type of objects
   */
  public static final String BASE_NAMESPACE = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/";
  /**
   * Standard scope for most queries
   */
  public static final String SCOPE = "\\root\\virtualization\\v2";
}
