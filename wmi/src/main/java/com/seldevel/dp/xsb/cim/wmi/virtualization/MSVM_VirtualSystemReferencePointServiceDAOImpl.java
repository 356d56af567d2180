/*
 * Invokes methods of the Hyper-V reference point service over WS-Man. The constructor resolves the
 * service once from its class URL and key properties, and create, export and the one-argument
 * destroy all run against that stored reference. Each operation turns a selector map into a
 * reference to its target, fills a method input, invokes it and passes the result to
 * MSVM_ResultHandler. All destroy overloads end in the ManagedReference variant, which calls
 * destroyReferencePointOperation.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSVM_VirtualSystemReferencePointServiceDAOImpl 
                            extends ElementDAOImpl <MSVM_VirtualSystemReferencePointService> 
                            implements MSVM_VirtualSystemReferencePointServiceDAO {

  private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualSystemReferencePointServiceDAOImpl.class);

  /**
   * Key property names of the service class, passed together with the class URL to resolve the
   * single service instance.
   */
  private static String[] KEY_PROPS = {MSVM_VirtualSystemReferencePointServiceInstanceMapper.PROP_CREATIONCLASSNAME,
                  MSVM_VirtualSystemReferencePointServiceInstanceMapper.PROP_NAME,
                  MSVM_VirtualSystemReferencePointServiceInstanceMapper.PROP_SYSTEMCREATIONCLASSNAME,
                  MSVM_VirtualSystemReferencePointServiceInstanceMapper.PROP_SYSTEMNAME
                                    };
  /**
   * Set once in the constructor and never reassigned; the operations that use it treat null as no
   * service and throw.
   */
  private ManagedReference serviceRef;
  
  public MSVM_VirtualSystemReferencePointServiceDAOImpl(WSManClient client) {
    super(client);
    serviceRef = getSingletonRefererence(MSVM_VirtualSystemReferencePointService.CLASS_URL,
                                        KEY_PROPS);
  }

  public List<MSVM_VirtualSystemReferencePointService> getInstanceList() 
      throws Exception {
    logger.trace("Compiling list of instances for element({})",
                    MSVM_VirtualSystemReferencePointService.CLASS_NAME);
    InstanceMapper<MSVM_VirtualSystemReferencePointService> mapper = 
                    new MSVM_VirtualSystemReferencePointServiceInstanceMapper();
    String classURL = MSVM_VirtualSystemReferencePointService.CLASS_URL;
    List<MSVM_VirtualSystemReferencePointService> xList = this.listInstances(classURL, 
                                                                             mapper);
    return xList;
  }
  
  @Override
  public MSVM_VirtualSystemReferencePoint createReferencePoint (Map<String, String> vmSelector)
      throws Exception {
    if ( serviceRef == null) {
      throw new Exception("No service reference specified");
    }
    String methodName = "CreateReferencePoint";
    // vmSelector supplies the key values that pick the MSVM_ComputerSystem passed as
    // AffectedSystem.
    ManagedReference vmRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem", 
                                                   vmSelector);
    ManagedInstance mthInst = serviceRef.createMethodInput(methodName);
    mthInst.addProperty("AffectedSystem", vmRef);
    // Every reference point created here gets type "2", which is sent as a string property.
    mthInst.addProperty("ReferencePointType", "2");
    ManagedInstance resultInst = serviceRef.invoke(mthInst);
    InstanceMapper<MSVM_VirtualSystemReferencePoint> mapper = 
        new MSVM_VirtualSystemReferencePointInstanceMapper();

    // The handler is given the output name ResultingReferencePoint along with a reference-point
    // mapper, the client and the class URL; it is declared with the raw type, so the value from
    // processResult is cast back.
    MSVM_ResultHandler hndlr = new MSVM_ResultHandler<MSVM_VirtualSystemReferencePoint>(
        resultInst,
        methodName, 
        "ResultingReferencePoint",
        mapper, 
        myClient, 
        "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemReferencePoint");
    return (MSVM_VirtualSystemReferencePoint) hndlr.processResult();
  }

  @Override
  public void exportReferencePoint(Map<String, String> refSelector, String dstPath)
      throws Exception {
    if ( serviceRef == null) {
      throw new Exception("No service reference specified");
    }
    String methodName = "ExportReferencePoint";
    ManagedReference refRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemReferencePoint", 
                                                   refSelector);
    ManagedInstance mthInst = serviceRef.createMethodInput(methodName);
    mthInst.addProperty("ReferencePoint", refRef);
    mthInst.addProperty("ExportDirectory", dstPath);
    ManagedInstance resultInst = serviceRef.invoke(mthInst);
    // Export returns no object, so the handler gets null for the output name and the mapper, and
    // the return value of processResult is dropped; the call is made only for its handling of
    // resultInst.
    MSVM_ResultHandler hndlr = new MSVM_ResultHandler<MSVM_VirtualSystemReferencePointService>(
        resultInst,
        methodName, 
        null,
        null); 
    hndlr.processResult();
  }

  /**
   * Invokes DestroyReferencePoint on the given service for the reference point
   * matching the selector and returns the raw method result.
   */
  protected ManagedInstance destroyReferencePointOperation(ManagedReference svcRef, Map<String, String> refSelector) throws Exception {
    // Checked here because the reference may come from a caller or from a selector lookup rather
    // than from serviceRef.
    if ( svcRef == null ) {
      throw new Exception("No service reference specified");
    }
    
    ManagedReference refRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemReferencePoint", refSelector);
    ManagedInstance mthInst = svcRef.createMethodInput("DestroyReferencePoint");
    mthInst.addProperty("AffectedReferencePoint", refRef);

    ManagedInstance resultInst = svcRef.invoke(mthInst);
    return resultInst;
  }

  @Override
  public void destroyReferencePoint(ManagedReference svcRef, Map<String, String> refSelector)
      throws Exception {
    // Names the operation in the info log and in the message of the rethrown exception.
    final String operationName = "DestroyReference";
    try {
      logger.debug("Deleting reference point with properties: {}", refSelector);
      ManagedInstance resultInst = destroyReferencePointOperation(svcRef, refSelector);

      MSVM_ResultHandler hndlr = new MSVM_ResultHandler(resultInst, operationName, null, null);
      hndlr.processResult();
    }
    catch (Exception e) {
      // Any exception from the lookup, the invoke or the result handling is logged at info level
      // and rethrown as a new Exception whose only message is "DestroyReference failed"; the
      // original exception is not attached.
      logger.info("{} failed with exception: {}", operationName, e.toString());
      throw new Exception(operationName + " failed");
    }
  }

  @Override
  public void destroyReferencePoint(Map<String, String> svcSelector,
                                    Map<String, String> refSelector) throws Exception {
    // Resolves a service from the given key selector instead of using the one stored at
    // construction.
    ManagedReference svcRef = myClient.getReference(MSVM_VirtualSystemReferencePointService.CLASS_URL,
        svcSelector);
    destroyReferencePoint(svcRef, refSelector);    
  }

  @Override
  public void destroyReferencePoint(Map<String, String> refSelector)
      throws Exception {
    // Uses the reference resolved by the constructor; if it is null, the check in the operation
    // throws and the caller sees "DestroyReference failed".
    destroyReferencePoint(serviceRef,refSelector);
    
  }
    
}
