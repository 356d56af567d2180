/*
 * Fetches Win32_DiskDrive instances over WS-Management through the inherited ElementDAOImpl
 * helpers: all of them, or one chosen by device ID or by drive number. Each method builds a new
 * Win32_DiskDriveInstanceMapper and passes it, along with the class resource URI, to the helper
 * that fetches and converts the data.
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

public class Win32_DiskDriveDAOImpl extends ElementDAOImpl<Win32_DiskDrive> implements
		Win32_DiskDriveDAO {
	private static final Logger logger = LoggerFactory.getLogger(Win32_DiskDriveDAOImpl.class);
	
	public Win32_DiskDriveDAOImpl(WSManClient client) {
		super(client);
	}

	public List<Win32_DiskDrive> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", Win32_DiskDrive.CLASS_NAME);
		InstanceMapper<Win32_DiskDrive> mapper = new Win32_DiskDriveInstanceMapper();
		String classURL = Win32_DiskDrive.CLASS_URL;
		List<Win32_DiskDrive> xList = listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public Win32_DiskDrive getInstance(String id) throws Exception {
		InstanceMapper<Win32_DiskDrive> mapper = new Win32_DiskDriveInstanceMapper();
		String classURL = Win32_DiskDrive.CLASS_URL;
		// The selector map has one entry, keyed by the DeviceID property name and holding id, so
		// the request names the drive by its DeviceID.
		Map<String, String> selectors = new HashMap<String, String>();
		selectors.put(Win32_DiskDriveInstanceMapper.PROP_DEVICEID, id);
		return getSpecificInstance(classURL, selectors, mapper);
	}

	@Override
	public Win32_DiskDrive getInstance(int num) throws Exception {
		// In Java source each doubled backslash is a single backslash, so num 2 yields
		// \\.\PHYSICALDRIVE2, which is then looked up as a DeviceID. num is not range-checked, so
		// -1 yields \\.\PHYSICALDRIVE-1.
		String deviceId = "\\\\.\\PHYSICALDRIVE"+num;
		return getInstance(deviceId);
	}

}
