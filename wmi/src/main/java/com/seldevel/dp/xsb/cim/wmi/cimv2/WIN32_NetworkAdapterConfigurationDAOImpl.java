/*
 * Reads network adapter configurations over WS-MAN using the listing and association helpers
 * inherited from ElementDAOImpl. getInstanceList enumerates every configuration by its class URL.
 * getInstance builds a reference to one WIN32_NetworkAdapter and follows the
 * WIN32_NetworkAdapterSetting association from it to reach the linked configuration. Each call
 * creates its own mapper, so the two methods share nothing except the client given to the
 * constructor.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WIN32_NetworkAdapterConfigurationDAOImpl extends ElementDAOImpl<WIN32_NetworkAdapterConfiguration>
implements WIN32_NetworkAdapterConfigurationDAO{
	
	private static final Logger logger = LoggerFactory.getLogger(WIN32_NetworkAdapterConfigurationDAOImpl.class);
	  
	/**
	 * Creates instance of the {@link  WIN32_NetworkAdapterConfigurationDAOImpl} with a WSManClient object. This object is used for communication with the WS-MAN endpoint
	 * @param client
	 */
	public WIN32_NetworkAdapterConfigurationDAOImpl (WSManClient client) {
		// getInstance below relies on the inherited myClient field to build adapter references.
		super(client);
	}

	public List<WIN32_NetworkAdapterConfiguration> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", WIN32_NetworkAdapterConfiguration.CLASS_NAME);
		// A new mapper is created for each call; the mapper holds no state between calls.
		InstanceMapper<WIN32_NetworkAdapterConfiguration> mapper = new WIN32_NetworkAdapterConfigurationInstanceMapper();
		String classURL = WIN32_NetworkAdapterConfiguration.CLASS_URL;
		
		List<WIN32_NetworkAdapterConfiguration> xList = listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public WIN32_NetworkAdapterConfiguration getInstance(String adapterID) throws Exception {
		logger.trace("Getting isntance related to a adatper ({})", adapterID);
		InstanceMapper<WIN32_NetworkAdapterConfiguration> mapper = 
				new WIN32_NetworkAdapterConfigurationInstanceMapper();
		String className = WIN32_NetworkAdapterConfiguration.CLASS_NAME;
		
		// Reference to the adapter, from which the associated configuration is looked up
		ManagedReference xRef = myClient.getReference(WIN32_NetworkAdapter.CLASS_URL);
		// The selector key is DeviceID, so adapterID must be the adapter's DeviceID value. Any
		// other identifier, such as Index, will not match.
		xRef.addSelector("DeviceID", adapterID);
		// The arguments are, in order: the cimv2 namespace URI, the result class name, the adapter
		// reference, the association class and the mapper.
		List<WIN32_NetworkAdapterConfiguration> xList = getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/", 
				className, 
				xRef, 
				"WIN32_NetworkAdapterSetting", 
				mapper);
		// A null list and an empty list both lead to null, so callers must check the result for
		// null. If several configurations come back, only the first is returned.
		if (xList != null && !xList.isEmpty()) {
			return xList.get(0);
		} else {
			return null;
		}
		
	}

}
