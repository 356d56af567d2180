/*
 * Defines data access for adapter configurations and adds a lookup of one configuration by adapter
 * ID.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface WIN32_NetworkAdapterConfigurationDAO extends ElementDAO<WIN32_NetworkAdapterConfiguration> {
	
	public WIN32_NetworkAdapterConfiguration getInstance(String adapterID) throws Exception;
		
}
