/*
 * Lists every job record over WS-Management by passing CLASS_URL and a new
 * MSVM_ConcreteJobInstanceMapper to the inherited listInstances; unlike the computer system DAO it
 * applies no filtering, so the result is exactly what the enumeration returns.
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
public class MSVM_ConcreteJobDAOImpl extends ElementDAOImpl<MSVM_ConcreteJob>
    implements MSVM_ConcreteJobDAO {

  private static final Logger logger = LoggerFactory.getLogger(MSVM_ConcreteJobDAOImpl.class);

  public MSVM_ConcreteJobDAOImpl(WSManClient client) {
    super(client);
  }

  public List<MSVM_ConcreteJob> getInstanceList() throws Exception {
    logger.trace("Compiling list of instances for element({})", MSVM_ConcreteJob.CLASS_NAME);

    InstanceMapper<MSVM_ConcreteJob> mapper = new MSVM_ConcreteJobInstanceMapper();
    String classURL = MSVM_ConcreteJob.CLASS_URL;

    List<MSVM_ConcreteJob> xList = listInstances(classURL, mapper);
    return xList;
  }


}
