/*
 * Extends the generic element DAO with two process operations: starting a command line on the
 * host, and looking up a process by the id that this start returns.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface WIN32_ProcessDAO extends ElementDAO<WIN32_Process> {
	/**
	 * Starts a process on the host.
	 * @return the ProcessId of the new process
	 */
	public String createProcess(String commandLine) throws Exception;

	/**
	 * @return the running process with the given id; an exception when it has exited
	 */
	public WIN32_Process getInstance(String processId) throws Exception;
}
