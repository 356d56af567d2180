/*
 * Declares the adapter lookups: a list filtered by a Boolean flag, and one adapter fetched by an
 * identifier.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

public interface WIN32_NetworkAdapterDAO extends ElementDAO<WIN32_NetworkAdapter> {
	public List<WIN32_NetworkAdapter> getInstanceList(Boolean getAll) throws Exception;
	public WIN32_NetworkAdapter getInstance(String adapterID) throws Exception;
}
