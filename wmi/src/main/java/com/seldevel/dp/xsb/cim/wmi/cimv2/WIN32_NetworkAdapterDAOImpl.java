/*
 * Fetches WIN32_NetworkAdapter records over WS-MAN through the inherited ElementDAOImpl helpers
 * and turns each result into an object with a WIN32_NetworkAdapterInstanceMapper. Lists are
 * fetched either unfiltered or through a PhysicalAdapter selector, and single lookups select by
 * DeviceID.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WIN32_NetworkAdapterDAOImpl extends ElementDAOImpl<WIN32_NetworkAdapter> implements WIN32_NetworkAdapterDAO {
	private static final Logger logger = LoggerFactory.getLogger(WIN32_NetworkAdapterDAOImpl.class);
	public WIN32_NetworkAdapterDAOImpl(WSManClient client) {
		super(client);
	}

	@Override
	public List<WIN32_NetworkAdapter> getInstanceList(Boolean getAll)
			throws Exception {
		logger.trace("Compiling list of instances for element({})", "WIN32_NetworkAdapter");
		InstanceMapper<WIN32_NetworkAdapter> mapper = new WIN32_NetworkAdapterInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_NetworkAdapter";
		List<WIN32_NetworkAdapter> xList;
		// The null check runs first so that unboxing a null getAll cannot throw; both null and
		// false take the filtered branch.
		if(getAll != null && getAll) {
			xList = this.listInstances(classURL, mapper);
		}else {
			// Only physical adapters unless all were requested
			Map<String, Object> selectors = new HashMap<String, Object>();
			// The selector value is the string "true", not a Boolean object.
			selectors.put("PhysicalAdapter", Boolean.TRUE.toString());
			xList = this.listInstances(classURL, selectors, mapper);
		}
		return xList;
	}
	
	public List<WIN32_NetworkAdapter> getInstanceList() throws Exception {
		// Passing null gives the filtered list, so this overload returns physical adapters only.
		return this.getInstanceList(null);
	}

	@Override
	public WIN32_NetworkAdapter getInstance(String adapterID) throws Exception {
		InstanceMapper<WIN32_NetworkAdapter> mapper = new WIN32_NetworkAdapterInstanceMapper();
		// The same class URL as in getInstanceList; the two methods have to stay in step.
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_NetworkAdapter";
		Map<String, String> selectors = new HashMap<String, String>();
		// adapterID goes in unchanged as the DeviceID selector value.
		selectors.put("DeviceID", adapterID);
		return this.getSpecificInstance(classURL, selectors, mapper);
	}

}
