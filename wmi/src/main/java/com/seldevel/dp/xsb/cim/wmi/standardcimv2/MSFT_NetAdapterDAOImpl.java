/*
 * Retrieves network adapters through the WSManClient passed to the constructor. getInstanceList
 * returns all of them, getInstance selects by DeviceID and returns the first match, and
 * getRefereance builds a reference without retrieving anything. keyProps fixes the selector names,
 * which both lookups use by position.
 */
package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_NetAdapterDAOImpl extends ElementDAOImpl<MSFT_NetAdapter> implements MSFT_NetAdapterDAO  {
	private static final Logger logger = LoggerFactory.getLogger(MSFT_NetAdapterDAOImpl.class);

	/**
	 * The order matters because the methods use positions 0 to 3, with position 3 being DeviceID.
	 */
	static final String keyProps[] = {
			"SystemCreationClassName",
			"SystemName",
			"CreationClassName",
			"DeviceID",
		};

	public MSFT_NetAdapterDAOImpl(WSManClient client) {
		super(client);
	}

	public List<MSFT_NetAdapter> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSFT_NetAdapter.CLASS_NAME);
		InstanceMapper<MSFT_NetAdapter> mapper = new MSFT_NetAdapterInstanceMapper();
		String classURL = MSFT_NetAdapter.CLASS_URL;
		List<MSFT_NetAdapter> xList = this.listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public ManagedReference getRefereance(String key) throws Exception {
		String classURL = MSFT_NetAdapter.CLASS_URL;
		ManagedReference ref = myClient.getReference(classURL);
		// Sets four selectors: a fixed class-name string, the client's system name, this class's
		// name, and the caller's key as DeviceID.
		ref.addSelector(keyProps[0], "CIM_NetworkPort");
		ref.addSelector(keyProps[1], myClient.getSystemName());
		ref.addSelector(keyProps[2], MSFT_NetAdapter.CLASS_NAME);
		ref.addSelector(keyProps[3], key);
		return ref;
	}

	@Override
	public MSFT_NetAdapter getInstance(String key) throws Exception {
		InstanceMapper<MSFT_NetAdapter> mapper = new MSFT_NetAdapterInstanceMapper();
		String classURL = MSFT_NetAdapter.CLASS_URL;
// Build selector object
		Map<String, Object> selectors = new HashMap<String, Object>();
		// Only DeviceID is selected on, so if several instances share it, the first one listed is
		// returned.
		selectors.put(keyProps[3], key);
// Retrieve record(s) from data store
		List<MSFT_NetAdapter> xList = this.listInstances(classURL,selectors, mapper);
// Return result
		if((xList != null) && (!xList.isEmpty())) return xList.get(0);
		// Reached when listInstances returns null or an empty list, so callers must handle a null
		// result.
		return null;
	}
}
