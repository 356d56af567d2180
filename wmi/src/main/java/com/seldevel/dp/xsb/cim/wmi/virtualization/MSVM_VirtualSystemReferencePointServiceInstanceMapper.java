package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Maps service instances from a WS-MAN ManagedInstance or a DOM Document. Both map methods read
 * the same eight properties and must stay in step.
 */
public class MSVM_VirtualSystemReferencePointServiceInstanceMapper 
    extends BaseMapper<MSVM_VirtualSystemReferencePointService> {

  private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualSystemReferencePointServiceInstanceMapper.class);

  /**
   * The first four names are also the key properties the DAO uses to locate the singleton service,
   * so renaming one changes that lookup.
   */
  public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
  public static final String PROP_NAME = "Name";
  public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  public static final String PROP_SYSTEMNAME = "SystemName";
  /**
   * The remaining properties are read into the DTO but are not used as keys.
   */
  public static final String PROP_INSTANCEID = "InstanceID";
  public static final String PROP_ELEMENTNAME = "ElementName";
  public static final String PROP_DESCRIPTION = "Description";
  public static final String PROP_CAPTION = "Caption";
  
  /**
   * Creates a new 'virtual system reference point service' instance from the given
   * 'ManagedInstance' object.
   *
   * Note that this is a helper method that relies on the underlying WSManClient
   * implementation to construct the ManagedInstance object. Care must be taken to
   * properly implement the equivalent method for any other implementation of the 
   * framework.
   *
   * @param mI a WS-MAN ManagedInstance object with the attributes of the instance.
   *
   * @return an instance of the 'MSVM_VirtualSystemReferencePointService' DTO object.
   */
  @Override
  public MSVM_VirtualSystemReferencePointService map(ManagedInstance mI) 

      throws Exception {
    // A new DTO is built on every call, with each field read by its WMI property name.
    MSVM_VirtualSystemReferencePointService xObj = new MSVM_VirtualSystemReferencePointService();
    
    xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
    xObj.Name = Utility.getStringProperty(mI, PROP_NAME);    
    xObj.SystemCreationClassName = Utility.getStringProperty(mI, PROP_SYSTEMCREATIONCLASSNAME);
    xObj.SystemName = Utility.getStringProperty(mI, PROP_SYSTEMNAME);
    xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
    xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
    xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
    xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);    
    logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", 
        MSVM_VirtualSystemReferencePointService.CLASS_NAME);
    return xObj;
  }


  /**
   * Creates a new 'Msvm_VirtualSystemReferencePointService' instance from the given DOM 'Document' object.
   *
   * Note that this is a helper method that relies on the underlying WSManClient implementation to
   * provide a Document object. Care must be taken to properly implement the equivalent method
   * for any other implementation of the framework.
   *
   * @param doc a DOM Document object
   *
   * @return an instance of the 'MSVM_VirtualSystemReferencePointService' DTO object.
   */
  @Override
  public MSVM_VirtualSystemReferencePointService map(Document doc) throws Exception {
    // Keep this field order and property set matched to the ManagedInstance variant above.
    MSVM_VirtualSystemReferencePointService xObj = new MSVM_VirtualSystemReferencePointService();

    xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
    xObj.Name = Utility.getStringProperty(doc, PROP_NAME);    
    xObj.SystemCreationClassName = Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME);
    xObj.SystemName = Utility.getStringProperty(doc, PROP_SYSTEMNAME);
    xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
    xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
    xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
    xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);    
    
    logger.trace("Created instance of class({}) from DOM Document object", 
        MSVM_VirtualSystemReferencePointService.CLASS_NAME);

    return xObj;
  }

}
