/*
 * Reads shutdown-component instances over WS-Management and invokes InitiateShutdown on one of
 * them. Both reads create a fresh mapper and hand it, with the class resource URI, to the
 * inherited listInstances; getInstance also passes a SystemName selector and keeps the first
 * match. InitiateShutdown needs a component whose four key fields are already set, such as one
 * returned by getInstance, because it rebuilds the target reference from those fields.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Msvm_ShutdownComponentDAOImpl extends ElementDAOImpl<Msvm_ShutdownComponent> implements Msvm_ShutdownComponentDAO {

	private static final Logger 	logger = LoggerFactory.getLogger(Msvm_ShutdownComponentDAOImpl.class);
	
	public Msvm_ShutdownComponentDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * Enumerates without a selector, so no filtering happens here; the list is returned exactly as
	 * listInstances gives it.
	 */
	public List<Msvm_ShutdownComponent> getInstanceList() 
			throws Exception 
	{
		// Setup logging information
		logger.trace("Compiling list of instances for element({})",
				Msvm_ShutdownComponent.CLASS_NAME);
		
		InstanceMapper<Msvm_ShutdownComponent> mapper = new Msvm_ShutdownComponentInstanceMapper();
		
		String classURL = Msvm_ShutdownComponent.CLASS_URL;

		List<Msvm_ShutdownComponent> xList =
				listInstances(classURL, mapper);
		
		return xList;
	}

    /* (non-Javadoc)
	 * @see com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_ShutdownComponentDAO#getInstance(java.lang.String)
	 */
    @Override
	public Msvm_ShutdownComponent getInstance(String vmId) 
			throws Exception 
	{
		InstanceMapper<Msvm_ShutdownComponent> mapper = new Msvm_ShutdownComponentInstanceMapper();
		
		String classURL = Msvm_ShutdownComponent.CLASS_URL;
		Map<String, Object> selector = new HashMap<String, Object>();
		// Filters on SystemName, so vmId must be in the same form as the SystemName value the
		// instances carry.
		selector.put("SystemName", vmId);
		List<Msvm_ShutdownComponent> xList = listInstances(classURL, 
				selector, mapper);
		
		// A null result and an empty list both give null, so callers must check before use; when
		// several instances match, only the first is returned.
		if (xList != null && !xList.isEmpty()) 
			return xList.get(0);
		else 
			return null;
	}
	
	/*
	 * Method invocation section - use the resource locator from the 
	 * specified shutdownComponent and invoke the specified method.
	 */

	/* (non-Javadoc)
	 * @see com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_ShutdownComponentDAO#InitiateShutdown(com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_ShutdownComponent, boolean, java.lang.String)
	 */
	@Override
	public void InitiateShutdown(Msvm_ShutdownComponent shutdownComponent, 
			boolean force, 
			String reason) 
					throws Exception 
	{
		// { Msvm_ShutdownComponent.CreationClassName=<>, 
		//   Msvm_ShutdownComponent.DeviceID=<>, 
		//   Msvm_ShutdownComponent.SystemCreationClassName=<>, 
		//   Msvm_ShutdownComponent.SystemName=<> 
		// }
		
		// Get a handle to the managed reference object initialized to the URL. 
		String classURL = Msvm_ShutdownComponent.CLASS_URL;
		// myClient is inherited from ElementDAOImpl; the reference starts from the bare class URI
		// and the four selectors below narrow it to one instance.
		ManagedReference mRef = myClient.getReference(classURL);
		// Add the selector 
		mRef.addSelector("CreationClassName", shutdownComponent.CreationClassName);
		mRef.addSelector("DeviceID", shutdownComponent.DeviceID);
		mRef.addSelector("SystemCreationClassName", 
				shutdownComponent.SystemCreationClassName);
		mRef.addSelector("SystemName", shutdownComponent.SystemName);

		// Create the method input parameter collection.
		String methodName = "InitiateShutdown";
		// Input parameters can only be added once this collection exists, so it is created before
		// Force and Reason are set and before invoke.
		ManagedInstance mthInst = mRef.createMethodInput(methodName);
		
		// Add method input parameters
		mthInst.addProperty("Force", String.valueOf(force));
		// Force is sent as "true" or "false" via String.valueOf, and a null reason becomes an
		// empty string, so the Reason parameter is always present.
		mthInst.addProperty("Reason", (reason == null ? "" : reason));
		
		// Now invoke the method
		ManagedInstance resultInst = mRef.invoke(mthInst);
		
		// processResult is called before the method returns, so InitiateShutdown completes only
		// after the handler has processed the invocation result.
		MSVM_ResultHandler hndlr = new MSVM_ResultHandler<>(
				resultInst, methodName, null, null);
		hndlr.processResult();
		
	}
}
