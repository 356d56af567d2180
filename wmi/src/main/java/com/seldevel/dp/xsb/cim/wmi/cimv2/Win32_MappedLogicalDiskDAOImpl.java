/*
 * Lists the Win32_MappedLogicalDisk instances from the remote WMI root/cimv2 namespace. It does so
 * by passing the class's WS-Management resource URI and a matching instance mapper to the
 * inherited listInstances.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Win32_MappedLogicalDiskDAOImpl extends ElementDAOImpl<Win32_MappedLogicalDisk>
											implements Win32_MappedLogicalDiskDAO {
	private static final Logger logger = LoggerFactory.getLogger(Win32_MappedLogicalDiskDAOImpl.class);

	public Win32_MappedLogicalDiskDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * Creates a new mapper on each call and returns the list from listInstances as it is, with no
	 * filtering or sorting. Any exception that listInstances throws passes straight to the caller.
	 */
	public List<Win32_MappedLogicalDisk> getInstanceList() throws Exception {

		logger.trace("Compiling list of instances for element({})", "Win32_MappedLogicalDisk");
		InstanceMapper<Win32_MappedLogicalDisk> mapper = new Win32_MappedLogicalDiskInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/Win32_MappedLogicalDisk";

		List<Win32_MappedLogicalDisk> xList =  listInstances(classURL, mapper);
		return xList;
	}

}
