/*
 * Reads the method class and triggers its RefreshTargetList method over WS-MAN. The constructor
 * obtains a ManagedReference for the class from the client once and stores it in svcRef, so
 * construction depends on the client and may throw. refreshTargets reuses that reference, while
 * getInstanceList and getInstance enumerate through the inherited listInstances with a new mapper
 * each time.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSIscsiInitiator_MethodClassDAOImpl extends ElementDAOImpl<MSIscsiInitiator_MethodClass> implements MSIscsiInitiator_MethodClassDAO {
	private static final Logger			logger		= LoggerFactory.getLogger(MSIscsiInitiator_MethodClassDAOImpl.class);
	
	/**
	 * Resolved once in the constructor and used only by refreshTargets.
	 */
	private ManagedReference 			svcRef;
	
	
	public MSIscsiInitiator_MethodClassDAOImpl(WSManClient client) throws Exception {
		super(client);
		this.svcRef	= myClient.getReference(MSIscsiInitiator_MethodClass.CLASS_URL);
		
	}
	
	public List<MSIscsiInitiator_MethodClass> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSIscsiInitiator_MethodClass.CLASS_NAME);
		InstanceMapper<MSIscsiInitiator_MethodClass>	mapper	= new MSIscsiInitiator_MethodClassInstanceMapper();
		String classURL	= MSIscsiInitiator_MethodClass.CLASS_URL;
		List<MSIscsiInitiator_MethodClass> xList = this.listInstances(classURL, mapper);
		return xList;
	}
	
	public MSIscsiInitiator_MethodClass getInstance() throws Exception {
		InstanceMapper<MSIscsiInitiator_MethodClass>	mapper	= new MSIscsiInitiator_MethodClassInstanceMapper();
		String classURL	= MSIscsiInitiator_MethodClass.CLASS_URL;
		// This is the same enumeration as getInstanceList. If two instances come back, only the
		// first is returned, and a null or empty list yields null.
		List<MSIscsiInitiator_MethodClass> xList = this.listInstances(classURL, mapper);
		if(xList!=null && xList.isEmpty()==false) {
			return xList.get(0);
		}
		return null;
	}
	
	public void refreshTargets() throws Exception {
		String methodName = "RefreshTargetList";
        ManagedInstance resultInst = svcRef.invoke(methodName);
        int returnValue = Utility.getIntegerProperty(resultInst, "ReturnValue");
        // A ReturnValue of zero means success. Any other code, for example 5, is raised as an
        // Exception whose message carries that code.
        if (returnValue != 0) {
            throw new Exception("Failed to refresh iscsi target list. Return code: " + returnValue);
        }
	}
}
