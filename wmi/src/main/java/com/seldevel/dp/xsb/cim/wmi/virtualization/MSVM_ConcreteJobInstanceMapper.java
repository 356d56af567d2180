/*
 * Converts one job record into an MSVM_ConcreteJob, from a WS-MAN ManagedInstance or a DOM
 * Document, by reading each PROP_ name through Utility's typed getters. The ManagedInstance
 * overload fills all thirteen fields; the Document overload skips Cancellable and PercentComplete,
 * so on that path Cancellable stays at the primitive default false and PercentComplete stays null.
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
public class MSVM_ConcreteJobInstanceMapper extends BaseMapper<MSVM_ConcreteJob> {
  private static final Logger logger = LoggerFactory.getLogger(MSVM_ConcreteJobInstanceMapper.class);


  /**
   * Constant values are the exact property names looked up in each record; both overloads share
   * them, so a change here affects both sources.
   */
  public static final String PROP_INSTANCEID = "InstanceID";
  public static final String PROP_ELEMENTNAME = "ElementName";
  public static final String PROP_DESCRIPTION = "Description";
  public static final String PROP_CAPTION = "Caption";
  public static final String PROP_NAME = "Name";
  public static final String PROP_CANCELLABLE = "Cancellable";
  public static final String PROP_PERCENTCOMPLETE = "PercentComplete";
  public static final String PROP_JOBTYPE = "JobType";
  public static final String PROP_JOBSTATE = "JobState";
  public static final String PROP_JOBSTATUS = "JobStatus";
  public static final String PROP_HEALTHSTATE = "HealthState";
  public static final String PROP_ERRORCODE = "ErrorCode";
  public static final String PROP_ERRORDESCRIPTION = "ErrorDescription";

  @Override
  public MSVM_ConcreteJob map(ManagedInstance mI) throws Exception {
    MSVM_ConcreteJob xObj = new MSVM_ConcreteJob();

    xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
    xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
    xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
    xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
    xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
    // Cancellable lands in a primitive boolean, while the numeric job fields are boxed Integer and
    // can hold null.
    xObj.Cancellable = Utility.getBooleanProperty(mI, PROP_CANCELLABLE);
    // PercentComplete, JobType, JobState, HealthState and ErrorCode are read as Integer; their
    // numeric codes are passed through unchanged, with no translation to text.
    xObj.PercentComplete = Utility.getIntegerProperty(mI, PROP_PERCENTCOMPLETE);
    xObj.JobType = Utility.getIntegerProperty(mI, PROP_JOBTYPE);
    xObj.JobState = Utility.getIntegerProperty(mI, PROP_JOBSTATE);
    xObj.JobStatus = Utility.getStringProperty(mI, PROP_JOBSTATUS);
    xObj.HealthState = Utility.getIntegerProperty(mI, PROP_HEALTHSTATE);
    xObj.ErrorCode = Utility.getIntegerProperty(mI, PROP_ERRORCODE);
    xObj.ErrorDescription = Utility.getStringProperty(mI, PROP_ERRORDESCRIPTION);


    logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSVM_ConcreteJob.CLASS_NAME);
    return xObj;
  }

  @Override
  public MSVM_ConcreteJob map(Document doc) throws Exception {
    MSVM_ConcreteJob xObj = new MSVM_ConcreteJob();
    
    xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
    xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
    xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
    xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
    xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
    xObj.JobType = Utility.getIntegerProperty(doc, PROP_JOBTYPE);
    xObj.JobState = Utility.getIntegerProperty(doc, PROP_JOBSTATE);
    xObj.JobStatus = Utility.getStringProperty(doc, PROP_JOBSTATUS);
    xObj.HealthState = Utility.getIntegerProperty(doc, PROP_HEALTHSTATE);
    xObj.ErrorCode = Utility.getIntegerProperty(doc, PROP_ERRORCODE);
    // When adding a property, add it to both overloads or Document-mapped objects will lack it
    // without any error.
    xObj.ErrorDescription = Utility.getStringProperty(doc, PROP_ERRORDESCRIPTION);

    logger.trace("Created instance of class({}) from DOM Document object", MSVM_ConcreteJob.CLASS_NAME);
    return xObj;
  }
}
