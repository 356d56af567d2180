package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface WIN32_ComputerSystemDAO extends ElementDAO<WIN32_ComputerSystem> {
	/***
	 * This method return only the host details of the connected host.
	 * @return The first WIN32_ComputerSystem instance reported by the provider
	 * @throws Exception If the provider returns no instance
	 */
	public WIN32_ComputerSystem getHost() throws Exception;
}
