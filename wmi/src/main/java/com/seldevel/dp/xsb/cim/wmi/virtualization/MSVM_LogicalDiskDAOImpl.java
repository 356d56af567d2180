/*
 * Fetches logical disk objects over WS-MAN, either all of them, all owned by one system, or one by
 * its DeviceID. Each method builds a new mapper and delegates the query to the inherited
 * listInstances or getSpecificInstance.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *	Implementation for MSVM_LogicalDiskDAO.
 */
public class MSVM_LogicalDiskDAOImpl extends ElementDAOImpl<MSVM_LogicalDisk> implements MSVM_LogicalDiskDAO
{
	private static final Logger logger = LoggerFactory.getLogger(MSVM_LogicalDiskDAOImpl.class);

	public MSVM_LogicalDiskDAOImpl(WSManClient client)
	{
		super(client);
	}

	@Override
	public List<MSVM_LogicalDisk> getInstanceList(String vmID) throws Exception {
		logger.trace("Compiling list of instances for element({})", MSVM_LogicalDisk.CLASS_NAME);
		
		final InstanceMapper<MSVM_LogicalDisk> mapper = new MSVM_LogicalDiskInstanceMapper();
		final String classURL = MSVM_LogicalDisk.CLASS_URL;

		List<MSVM_LogicalDisk> xList;
		
		// Filter by owning system only when a VM ID is given.
		if (vmID != null) {
			// Only a null vmID skips the filter; an empty string still builds a selector, so
			// {SystemName=""} is sent rather than listing all disks.
			final Map<String, Object> selectors = new HashMap<String, Object>();
			selectors.put("SystemName", vmID);
			xList = listInstances(classURL, selectors, mapper);
		} else {
			xList = listInstances(classURL, mapper);
		}
		
		return xList;			
	}

	/**
	 * The no-argument form passes null, which takes the unfiltered branch and lists every logical
	 * disk.
	 */
	public List<MSVM_LogicalDisk> getInstanceList() throws Exception {
		return getInstanceList(null);			
	}

	@Override
	public MSVM_LogicalDisk getInstance(String deviceID) throws Exception {
		logger.trace("Getting a single Instance for element({}), by id ({})", MSVM_LogicalDisk.CLASS_NAME, deviceID);
		
		final InstanceMapper<MSVM_LogicalDisk> mapper = new MSVM_LogicalDiskInstanceMapper();
		final String classURL = MSVM_LogicalDisk.CLASS_URL;

		// DeviceID is the one selector used to pick the single disk; what comes back when nothing
		// matches is decided by getSpecificInstance.
		final Map<String, String> selectors = new HashMap<String, String>();
		selectors.put("DeviceID", deviceID);
		
		return getSpecificInstance(classURL, selectors, mapper);
	}
}
