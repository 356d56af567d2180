/*
 * Data access contract for iSCSI target portals, adding the creation of a new portal.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSFT_iSCSITargetPortalDAO extends ElementDAO<MSFT_iSCSITargetPortal> {
	public MSFT_iSCSITargetPortal addISCSITargetPortal(String initiator, String hostAddr) throws Exception;
}
