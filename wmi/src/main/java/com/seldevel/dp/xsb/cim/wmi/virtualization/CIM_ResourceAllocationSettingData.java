/*
 * Plain data holder for one resource allocation settings record, kept as public fields with no
 * behavior; unlike the sibling element classes it declares no CLASS_NAME or CLASS_URL of its own.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

/**
 * Class object for WMI class Msvm_ResourceAllocationSettingData.
 */
public class CIM_ResourceAllocationSettingData extends MSVM_BaseElement {
  // List of properties for class Msvm_ResourceAllocationSettingData
  public String ElementName;
  public String InstanceID;
  /**
   * The joou UShort, ULong and UInteger types carry unsigned values that Java's signed types
   * cannot hold in full.
   */
  public UShort ResourceType;
  public String OtherResourceType;
  public String ResourceSubType;
  public String PoolID;
  public UShort ConsumerVisibility;
  public String[] HostResource;
  public String AllocationUnits;
  public ULong VirtualQuantity;
  public String VirtualQuantityUnits;
  public ULong Reservation;
  public ULong Limit;
  public UInteger Weight;
  /**
   * Primitive booleans default to false, so an unset flag reads the same as a false one.
   */
  public boolean AutomaticAllocation;
  public boolean AutomaticDeallocation;
  public String Parent;
  public String[] Connection;
  public String Address;
  public String AddressOnParent;
  public UShort MappingBehavior;
}
