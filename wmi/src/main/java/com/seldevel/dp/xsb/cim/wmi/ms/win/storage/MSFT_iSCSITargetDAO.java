/*
 * Data access contract for iSCSI targets: lookup by portal address, and a per-target Update call.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

public interface MSFT_iSCSITargetDAO extends ElementDAO<MSFT_iSCSITarget> {
	List<MSFT_iSCSITarget> getInstancesByPortal(String targetAddress) throws Exception;
	void update(String nodeAddress) throws Exception;
}
