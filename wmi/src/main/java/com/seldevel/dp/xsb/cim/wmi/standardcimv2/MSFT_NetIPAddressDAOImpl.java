/*
 * Reads MSFT_NetIPAddress instances over WS-Management, either by enumerating the whole class or
 * by following the MSFT_NetIPInterfaceIPAddress association from a named MSFT_NetIPInterface. Both
 * paths build a fresh MSFT_NetIPAddressInstanceMapper and hand it to the inherited listInstances
 * or getAssociatedInstances, which turn the returned instances into data objects.
 */
package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_NetIPAddressDAOImpl extends ElementDAOImpl<MSFT_NetIPAddress> implements MSFT_NetIPAddressDAO{
	private static final Logger logger = LoggerFactory.getLogger(MSFT_NetIPAddressDAOImpl.class);
	
	
	public MSFT_NetIPAddressDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * Enumerates every instance under CLASS_URL and returns the mapped list as listInstances
	 * produces it.
	 */
	public List<MSFT_NetIPAddress> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})",MSFT_NetIPAddress.CLASS_NAME);
		InstanceMapper<MSFT_NetIPAddress> mapper = new MSFT_NetIPAddressInstanceMapper();
		String classURL = MSFT_NetIPAddress.CLASS_URL;
		List<MSFT_NetIPAddress> xList = listInstances(classURL,mapper);
		return xList;
		
	}
	@Override
	public MSFT_NetIPAddress getInstanceList(String interfaceName) throws Exception {
		logger.trace("Compiling list of instances for element({})",MSFT_NetIPAddress.CLASS_NAME);
		InstanceMapper<MSFT_NetIPAddress> mapper = new MSFT_NetIPAddressInstanceMapper();
		String className = MSFT_NetIPAddress.CLASS_NAME;
		// set up the right reference descriptor
		ManagedReference xRef = myClient.getReference(MSFT_NetIPInterface.CLASS_URL);
		xRef.addSelector("Name", interfaceName);
		xRef.addSelector("CreationClassName", "");
		xRef.addSelector("SystemCreationClassName", "");
		xRef.addSelector("SystemName", "");
		// pick the association
		String associationClass= "MSFT_NetIPInterfaceIPAddress";
		// className names the address class handed over with the interface reference and the
		// association name.
		List<MSFT_NetIPAddress> xList = getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/standardcimv2/",
				className, xRef, associationClass, mapper);
		if(xList == null || xList.isEmpty()) return null;
		return xList.get(0);
		
	}
	
	
	
}
