/*
 * Reads WIN32_OperatingSystem instances from the host over the WSManClient passed in.
 * getInstanceList asks listInstances for every instance at CLASS_URL and converts each one with a
 * new WIN32_OperatingSystemInstanceMapper; getOS narrows that list to a single element.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WIN32_OperatingSystemDAOImpl extends ElementDAOImpl<WIN32_OperatingSystem> implements WIN32_OperatingSystemDAO {
	private static final Logger logger = LoggerFactory.getLogger(WIN32_OperatingSystemDAOImpl.class);

	public WIN32_OperatingSystemDAOImpl(WSManClient client) {
		super(client);
	}

	public List<WIN32_OperatingSystem> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", WIN32_OperatingSystem.CLASS_NAME);
		InstanceMapper<WIN32_OperatingSystem> mapper = new WIN32_OperatingSystemInstanceMapper();
		List<WIN32_OperatingSystem> xList = listInstances(WIN32_OperatingSystem.CLASS_URL, mapper);
		return xList;
	}

	@Override
	public WIN32_OperatingSystem getOS() throws Exception {
		// Only the first instance is returned. A null list and an empty list both raise the same
		// generic exception, so this method never returns null.
		List<WIN32_OperatingSystem> xList = getInstanceList();
		if (xList != null && !xList.isEmpty()) {
			return xList.get(0);
		} else
			throw new Exception("WMI Provider failed");
	}
}
