/*
 * Manages WIN32_Process through the WSManClient held by ElementDAOImpl. getInstanceList enumerates
 * every process, createProcess invokes the class's Create method, and getInstance fetches one
 * process by key selector. Each call builds its own WIN32_ProcessInstanceMapper, so calls share no
 * mapper state.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WIN32_ProcessDAOImpl extends ElementDAOImpl<WIN32_Process> implements WIN32_ProcessDAO {
	private static final Logger logger = LoggerFactory.getLogger(WIN32_ProcessDAOImpl.class);

	public WIN32_ProcessDAOImpl(WSManClient client) {
		super(client);
	}

	public List<WIN32_Process> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", WIN32_Process.CLASS_NAME);
		InstanceMapper<WIN32_Process> mapper = new WIN32_ProcessInstanceMapper();
		List<WIN32_Process> xList = listInstances(WIN32_Process.CLASS_URL, mapper);
		return xList;
	}

	@Override
	public String createProcess(String commandLine) throws Exception {
		// Create is a static method of the class, so it is invoked on the class reference rather
		// than on a process instance.
		ManagedReference mRef = myClient.getReference(WIN32_Process.CLASS_URL);
		ManagedInstance param = mRef.createMethodInput("Create");
		param.addProperty("CommandLine", commandLine);
		ManagedInstance resultInst = mRef.invoke(param);
		int retval = Utility.getIntegerProperty(resultInst, "ReturnValue");
		// Any non-zero ReturnValue aborts the call before ProcessId is read. For example, a result
		// of 2 throws an exception whose message ends in "Return value 2".
		if (retval != 0) {
			throw new Exception("Process could not be created. Return value " + retval);
		}
		return Utility.getStringProperty(resultInst, "ProcessId");
	}

	@Override
	public WIN32_Process getInstance(String processId) throws Exception {
		InstanceMapper<WIN32_Process> mapper = new WIN32_ProcessInstanceMapper();
		Map<String, String> selectors = new HashMap<String, String>();
		// The id goes in as the Handle key selector, so the string from createProcess can be
		// passed in unchanged.
		selectors.put("Handle", processId);
		return getSpecificInstance(WIN32_Process.CLASS_URL, selectors, mapper);
	}
}
