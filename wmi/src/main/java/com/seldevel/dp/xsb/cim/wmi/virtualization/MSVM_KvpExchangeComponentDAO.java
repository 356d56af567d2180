/*
 * Declares the DAO for key-value exchange components, adding a lookup by vmId.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSVM_KvpExchangeComponentDAO extends ElementDAO<MSVM_KvpExchangeComponent> {
	public MSVM_KvpExchangeComponent getInstance(String vmId) throws Exception;
}
