/*
 * Turns one association record into an MSVM_AffectedJobElement, either from a WS-MAN
 * ManagedInstance or from a DOM Document; both overloads read the same three properties through
 * Utility helpers keyed by the PROP_ constants, so the two sources yield identically filled
 * objects.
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
public class MSVM_AffectedJobElementInstanceMapper extends BaseMapper<MSVM_AffectedJobElement> {
  private static final Logger logger = LoggerFactory.getLogger(MSVM_AffectedJobElementInstanceMapper.class);


  /**
   * These strings must match the property names in the returned records exactly; a rename here
   * changes what both map overloads look up.
   */
  public static final String PROP_ELEMENTEFFECTS = "ElementEffects";
  public static final String PROP_AFFECTEDELEMENT = "AffectedElement";
  public static final String PROP_AFFECTINGELEMENT = "AffectingElement";

  @Override
  public MSVM_AffectedJobElement map(ManagedInstance mI) throws Exception {
    MSVM_AffectedJobElement xObj = new MSVM_AffectedJobElement();

    xObj.AffectedElement = Utility.getManagedReferenceProperty(mI, PROP_AFFECTEDELEMENT);
    xObj.AffectingElement = Utility.getManagedReferenceProperty(mI, PROP_AFFECTINGELEMENT);
    xObj.ElementEffects = Utility.getIntegerArrayProperty(mI, PROP_ELEMENTEFFECTS);

    logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSVM_AffectedJobElement.CLASS_NAME);
    return xObj;
  }

  @Override
  public MSVM_AffectedJobElement map(Document doc) throws Exception {
    MSVM_AffectedJobElement xObj = new MSVM_AffectedJobElement();
    
    // Same lookups as the ManagedInstance overload, run against the XML tree instead; keep the two
    // overloads in step when adding a property.
    xObj.AffectedElement = Utility.getManagedReferenceProperty(doc, PROP_AFFECTEDELEMENT);
    xObj.AffectingElement = Utility.getManagedReferenceProperty(doc, PROP_AFFECTINGELEMENT);
    xObj.ElementEffects = Utility.getIntegerArrayProperty(doc, PROP_ELEMENTEFFECTS);

    logger.trace("Created instance of class({}) from DOM Document object", MSVM_AffectedJobElement.CLASS_NAME);
    return xObj;
  }
}
