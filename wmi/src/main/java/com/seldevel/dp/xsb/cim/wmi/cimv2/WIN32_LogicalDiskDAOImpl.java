/*
 * Reads Win32_LogicalDisk objects over WS-Management through the base-class helpers. It can return
 * every instance or only the one whose DeviceID matches, and each call maps results with a new
 * WIN32_LogicalDiskInstanceMapper.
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

public class WIN32_LogicalDiskDAOImpl 
	extends ElementDAOImpl<WIN32_LogicalDisk> 
	implements WIN32_LogicalDiskDAO 
{
	private static final Logger logger = LoggerFactory.getLogger(WIN32_LogicalDiskDAOImpl.class);
	

	public WIN32_LogicalDiskDAOImpl(final WSManClient client) { super(client); }

	public List<WIN32_LogicalDisk> getInstanceList() throws Exception 
	{
		logger.trace("Compiling list of instances for element({})", "WIN32_LogicalDisk");
		InstanceMapper<WIN32_LogicalDisk> mapper = new WIN32_LogicalDiskInstanceMapper();
		// This string matches WIN32_LogicalDisk.CLASS_URL, and getInstance repeats it. All three
		// must stay identical.
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_LogicalDisk";
		List<WIN32_LogicalDisk> xList = listInstances(classURL, mapper);
		return xList;
	}


	@Override
	public WIN32_LogicalDisk getInstance(final String deviceID) throws Exception {
		logger.trace("Getting a single Instance for element({}), by id ({})", "WIN32_LogicalDisk", deviceID);
		InstanceMapper<WIN32_LogicalDisk> mapper = new WIN32_LogicalDiskInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_LogicalDisk";
		Map<String, String> selectors = new HashMap<>();
		// DeviceID is the key property of the class, so this single selector is enough to identify
		// one disk.
		selectors.put("DeviceID", deviceID);
		return getSpecificInstance(classURL, selectors, mapper);

	}
	
}
