/*
 * Builds MSVM_ComputerSystem objects from either a WS-MAN ManagedInstance or a DOM Document by
 * reading each property by its PROP_ name through Utility's typed getters. The two overloads do
 * not cover the same set: the Document path fills seven of the eleven fields, leaving
 * EnabledState, both change timestamps and OperationalStatus null, so code that needs those must
 * use the ManagedInstance path.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Instance Mapper for WMI object 
 */
public class MSVM_ComputerSystemInstanceMapper extends BaseMapper<MSVM_ComputerSystem> {
  private static final Logger logger = LoggerFactory.getLogger(MSVM_ComputerSystemInstanceMapper.class);


  /**
   * Each constant must match a property name in the returned record exactly; the same string is
   * used by both overloads.
   */
  public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
  public static final String PROP_NAME = "Name";
  public static final String PROP_ELEMENTNAME = "ElementName";
  public static final String PROP_DESCRIPTION = "Description";
  public static final String PROP_CAPTION = "Caption";
  public static final String PROP_REPLICATIONMODE = "ReplicationMode";
  public static final String PROP_ENABLEDSTATE = "EnabledState";
  public static final String PROP_TIMEOFLASTCONFIGURATIONCHANGE = "TimeOfLastConfigurationChange";
  public static final String PROP_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
  public static final String PROP_STATUS = "Status";
  public static final String PROP_OPERATIONALSTATUS = "OperationalStatus";

  @Override
  public MSVM_ComputerSystem map(ManagedInstance mI) throws Exception {
    MSVM_ComputerSystem xObj = new MSVM_ComputerSystem();

    xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
    xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
    xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
    xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
    xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
    // ReplicationMode and EnabledState come back as joou UShort values, and OperationalStatus as
    // an array of them.
    xObj.ReplicationMode = Utility.getUShortProperty(mI, PROP_REPLICATIONMODE);
    xObj.EnabledState = Utility.getUShortProperty(mI, PROP_ENABLEDSTATE);
    xObj.TimeOfLastConfigurationChange = Utility.getCIMDateTimeProperty(mI, PROP_TIMEOFLASTCONFIGURATIONCHANGE);
    xObj.TimeOfLastStateChange = Utility.getCIMDateTimeProperty(mI, PROP_TIMEOFLASTSTATECHANGE);
    xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
    xObj.OperationalStatus = Utility.getUShortArrayProperty(mI, PROP_OPERATIONALSTATUS);

    logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSVM_ComputerSystem.CLASS_NAME);
    return xObj;
  }

  @Override
  public MSVM_ComputerSystem map(Document doc) throws Exception {
    // Fields not read below keep their Java defaults, which is null for every one of these
    // object-typed fields.
    MSVM_ComputerSystem xObj = new MSVM_ComputerSystem();
    
    xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
    xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
    xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
    xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
    xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
    // Status is set before ReplicationMode here, the reverse of the other overload's order; the
    // order has no effect since each field is read independently.
    xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
    xObj.ReplicationMode = Utility.getUShortProperty(doc, PROP_REPLICATIONMODE);

    logger.trace("Created instance of class({}) from DOM Document object", MSVM_ComputerSystem.CLASS_NAME);
    return xObj;
  }
}
