/*
 * Fetches every affected-job association record over WS-Management by pairing CLASS_URL with
 * MSVM_AffectedJobElementInstanceMapper and handing both to the inherited listInstances, which
 * does the enumeration; the WSManClient passed in goes straight to the base class.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DAO implementation for WMI object
 * 
 */
public class MSVM_AffectedJobElementDAOImpl extends ElementDAOImpl<MSVM_AffectedJobElement>
    implements MSVM_AffectedJobElementDAO {
  private static final Logger logger = LoggerFactory.getLogger(MSVM_AffectedJobElementDAOImpl.class);

  public MSVM_AffectedJobElementDAOImpl(WSManClient client) {
    super(client);
  }

  public List<MSVM_AffectedJobElement> getInstanceList() throws Exception {
    logger.trace("Compiling list of instances for element({})", MSVM_AffectedJobElement.CLASS_NAME);

    // A new mapper is built on every call, so no mapping state carries over between lists.
    InstanceMapper<MSVM_AffectedJobElement> mapper = new MSVM_AffectedJobElementInstanceMapper();
    String classURL = MSVM_AffectedJobElement.CLASS_URL;

    List<MSVM_AffectedJobElement> xList = listInstances(classURL, mapper);
    return xList;
  }


}
