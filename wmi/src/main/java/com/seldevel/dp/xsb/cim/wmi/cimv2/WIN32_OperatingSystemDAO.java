/*
 * Adds a lookup of the connected host's operating system to the generic element DAO contract.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface WIN32_OperatingSystemDAO extends ElementDAO<WIN32_OperatingSystem> {
	/**
	 * @return the operating system of the connected host
	 * @throws Exception If the provider returns no instance
	 */
	public WIN32_OperatingSystem getOS() throws Exception;
}
