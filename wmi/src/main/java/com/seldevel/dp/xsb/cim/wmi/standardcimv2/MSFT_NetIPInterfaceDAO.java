/*
 * Lookup contract for MSFT_NetIPInterface instances, optionally narrowed to one adapter ID.
 */
package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

public interface MSFT_NetIPInterfaceDAO extends ElementDAO<MSFT_NetIPInterface> {

	public List<MSFT_NetIPInterface> getInstanceList(String adapterID) throws Exception;
	
}
