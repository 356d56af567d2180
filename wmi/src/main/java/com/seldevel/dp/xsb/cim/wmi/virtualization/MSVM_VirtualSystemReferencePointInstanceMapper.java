package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Maps reference point instances from either a WS-MAN ManagedInstance or a DOM Document. Both map
 * methods read the same eight properties, so a property added to one must be added to the other.
 */
public class MSVM_VirtualSystemReferencePointInstanceMapper 
                                            extends BaseMapper<MSVM_VirtualSystemReferencePoint> {

  private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualSystemReferencePointInstanceMapper.class);

  /**
   * These are the WMI property names the values are read under; renaming a constant changes which
   * property is read.
   */
  public static final String PROP_INSTANCEID = "InstanceID";
  public static final String PROP_VIRTUALSYSTEMIDENTIFIER = "VirtualSystemIdentifier";
  public static final String PROP_ELEMENTNAME = "ElementName";
  public static final String PROP_DESCRIPTION = "Description";
  public static final String PROP_CAPTION = "Caption";
  public static final String PROP_REFERENCEPOINTTYPE = "ReferencePointType";
  /**
   * The DTO field that receives this property is named ResilentChangeTrackingIdentifiers, so
   * search for that name when tracing the value.
   */
  public static final String PROP_RESILIENTCHANGETRACKINGIDENTIFIERS = "ResilientChangeTrackingIdentifiers";
  public static final String PROP_VIRTUALDISKIDENTIFIERS = "VirtualDiskIdentifiers";

  /**
   * Creates a new 'virtual system reference point' instance from the given
   * 'ManagedInstance' object.
   *
   * Note that this is a helper method that relies on the underlying WSManClient
   * implementation to construct the ManagedInstance object. Care must be taken to
   * properly implement the equivalent method for any other implementation of the
   * framework.
   *
   * @param mI
   *          a WS-MAN ManagedInstance object with the attributes of the instance.
   *
   * @return an instance of the 'MSVM_VirtualSystemReferencePoint' DTO object.
   */
  @Override
  public MSVM_VirtualSystemReferencePoint map(ManagedInstance mI)
                                                      throws Exception {
    // A new DTO is built on every call and nothing is kept between calls.
    MSVM_VirtualSystemReferencePoint xObj = new MSVM_VirtualSystemReferencePoint();

    xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
    xObj.VirtualSystemIdentifier = Utility.getStringProperty(mI, PROP_VIRTUALSYSTEMIDENTIFIER);
    xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
    xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
    xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
    // Read as an integer here, while createReferencePoint sends this property as the string "2".
    xObj.ReferencePointType = Utility.getIntegerProperty(mI, PROP_REFERENCEPOINTTYPE);
    // Both identifier properties are arrays; reading either as a single string would keep only one
    // entry.
    xObj.ResilentChangeTrackingIdentifiers = Utility.getStringArrayProperty(mI,
                                                         PROP_RESILIENTCHANGETRACKINGIDENTIFIERS);
    xObj.VirtualDiskIdentifiers = Utility.getStringArrayProperty(mI, PROP_VIRTUALDISKIDENTIFIERS);

    logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object",
                                            "MSVM_VirtualSystemReferencePoint");
    return xObj;
  }

  /**
   * Creates a new 'Msvm_VirtualSystemReferencePoint' instance from the given DOM 'Document' object.
   *
   * Note that this is a helper method that relies on the underlying WSManClient implementation to
   * provide a Document object. Care must be taken to properly implement the equivalent method
   * for any other implementation of the framework.
   *
   * @param doc a DOM Document object
   *
   * @return an instance of the 'MSVM_VirtualSystemReferencePoint' DTO object.
   */
  @Override
  public MSVM_VirtualSystemReferencePoint map(Document doc) throws Exception {
    MSVM_VirtualSystemReferencePoint xObj = new MSVM_VirtualSystemReferencePoint();

    xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
    xObj.VirtualSystemIdentifier = Utility.getStringProperty(doc, PROP_VIRTUALSYSTEMIDENTIFIER);
    xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
    xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
    xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
    xObj.ReferencePointType = Utility.getIntegerProperty(doc, PROP_REFERENCEPOINTTYPE);
    xObj.ResilentChangeTrackingIdentifiers = Utility.getStringArrayProperty(doc,
                                                        PROP_RESILIENTCHANGETRACKINGIDENTIFIERS);
    xObj.VirtualDiskIdentifiers = Utility.getStringArrayProperty(doc, PROP_VIRTUALDISKIDENTIFIERS);

    logger.trace("Created instance of class({}) from DOM Document object",
                                             "MSVM_VirtualSystemReferencePoint");
    return xObj;
  }

}
