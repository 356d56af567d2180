/*
 * Queries computer system records over WS-Management through the inherited myClient and turns them
 * into MSVM_ComputerSystem objects with a fresh MSVM_ComputerSystemInstanceMapper per call.
 * Lookups filter either with a selector map on one property, or by building a reference to a
 * related settings or collection record and asking for the computer systems associated with it.
 * The host is told apart from virtual machines by comparing Name with myClient.getSystemName().
 * RequestStateChange instead invokes a method on the remote record and passes its output to
 * MSVM_ResultHandler.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DAO implementation for WMI object
 * 
 */
public class MSVM_ComputerSystemDAOImpl extends ElementDAOImpl<MSVM_ComputerSystem>
    implements MSVM_ComputerSystemDAO {

  private static final Logger logger = LoggerFactory.getLogger(MSVM_ComputerSystemDAOImpl.class);

  public MSVM_ComputerSystemDAOImpl(WSManClient client) {
    super(client);
  }

  public List<MSVM_ComputerSystem> getInstanceList() throws Exception {
    logger.trace("Compiling list of instances for element({})", MSVM_ComputerSystem.CLASS_NAME);

    InstanceMapper<MSVM_ComputerSystem> mapper = new MSVM_ComputerSystemInstanceMapper();
    String classURL = MSVM_ComputerSystem.CLASS_URL;    
    List<MSVM_ComputerSystem> xList = listInstances(classURL, mapper);

    // Remove host system from the list
    String sysName = myClient.getSystemName();        
    Iterator<MSVM_ComputerSystem> iter = xList.iterator();
    while (iter.hasNext()) {
      MSVM_ComputerSystem item = iter.next();
      if (item.Name.equals(sysName)) {
        iter.remove();
        break;
      }
    }
    return xList;
  }

  public MSVM_ComputerSystem getHost() throws Exception{
    InstanceMapper<MSVM_ComputerSystem> mapper = new MSVM_ComputerSystemInstanceMapper();
    String classURL = MSVM_ComputerSystem.CLASS_URL;
    Map<String, Object> selector = new HashMap<>();
    selector.put("Name", myClient.getSystemName());
    List<MSVM_ComputerSystem> xList = listInstances(classURL, selector, mapper);
    // An empty or null result throws here, unlike getVM and getVMByName, which return null;
    // callers of getHost need no null check.
    if (xList != null && !xList.isEmpty()) {
      return xList.get(0);
    } else {
      throw new Exception("Not found");
    }
  }

  public MSVM_ComputerSystem getVM(String id) throws Exception {

    InstanceMapper<MSVM_ComputerSystem> mapper = new MSVM_ComputerSystemInstanceMapper();
    String classURL = MSVM_ComputerSystem.CLASS_URL;
    Map<String, Object> selector = new HashMap<>();
    // The id is matched against Name, not ElementName; of several matches only the first is
    // returned.
    selector.put("Name", id);
    List<MSVM_ComputerSystem> xList = listInstances(classURL, selector, mapper);
    if (xList != null && !xList.isEmpty()) {
      return xList.get(0);
    } else {
      return null;
    }
  }

  public MSVM_ComputerSystem getVMByName(String name) throws Exception {

    InstanceMapper<MSVM_ComputerSystem> mapper = new MSVM_ComputerSystemInstanceMapper();
    String classURL = MSVM_ComputerSystem.CLASS_URL;
    Map<String, Object> selector = new HashMap<>();
    // Matches on ElementName; if several records share it, the first in the returned order wins.
    selector.put("ElementName", name);
    List<MSVM_ComputerSystem> xList = listInstances(classURL, selector, mapper);
    if (xList != null && !xList.isEmpty()) {
      return xList.get(0);
    } else {
      return null;
    }
  }

  public MSVM_ComputerSystem getVMFromSnap(String id) throws Exception {
    InstanceMapper<MSVM_ComputerSystem> mapper = new MSVM_ComputerSystemInstanceMapper();
    // The reference points at a settings record keyed by InstanceID, and the query asks for the
    // MSVM_ComputerSystem instances associated with it; a missing match throws rather than
    // returning null.
    ManagedReference xRef = myClient.getReference(MSVM_BaseElement.BASE_NAMESPACE + "MSVM_VirtualSystemSettingData");
    xRef.addSelector("InstanceID", id);

    // We expect only one, but just in case let's query the full list.
    List<MSVM_ComputerSystem> xList = getAssociatedInstances(
      MSVM_BaseElement.BASE_NAMESPACE, MSVM_ComputerSystem.CLASS_NAME, xRef, null, mapper);

    if (xList != null && !xList.isEmpty()) {
      return xList.get(0);
    } else {
      throw new Exception("Not found");
    }
  }

  public List<MSVM_ComputerSystem> getCollectionVMs(String id) throws Exception {
    InstanceMapper<MSVM_ComputerSystem> mapper = new MSVM_ComputerSystemInstanceMapper();
    ManagedReference xRef = myClient.getReference(MSVM_BaseElement.BASE_NAMESPACE + "Msvm_VirtualSystemCollection");
    xRef.addSelector("CollectionID", id);

    // Returned unchanged, without the null or empty check the single-result lookups apply, so
    // callers get whatever getAssociatedInstances yields.
    List<MSVM_ComputerSystem> xList = getAssociatedInstances(
      MSVM_BaseElement.BASE_NAMESPACE, MSVM_ComputerSystem.CLASS_NAME, xRef, null, mapper);

    return xList;
  }

  /**
   * Changes the state of the virtual machine (i.e. start/stop/pause etc).
   * on the remote host.
   *
   * @throws Exception
   */
  public void RequestStateChange(String id, int RequestedState) throws Exception {
    String methodName = "RequestStateChange";
    String classURL = MSVM_ComputerSystem.CLASS_URL;
    ManagedReference mRef = myClient.getReference(classURL);
    // The Name selector must be on the reference before createMethodInput and invoke, since it
    // picks which record runs the method.
    mRef.addSelector("Name", id);

    ManagedInstance mthInst = mRef.createMethodInput(methodName);
    // The requested state goes over the wire as decimal text; an int of 2 becomes the string "2".
    mthInst.addProperty("RequestedState", String.valueOf(RequestedState));
    ManagedInstance resultInst = mRef.invoke(mthInst);
    MSVM_ResultHandler hndlr = new MSVM_ResultHandler<>(
        resultInst, methodName, null, null );
    hndlr.processResult();
  }

}
