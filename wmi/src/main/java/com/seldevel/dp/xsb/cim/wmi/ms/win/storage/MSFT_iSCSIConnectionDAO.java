/*
 * Typed data-access contract for iSCSI connections, adding nothing to ElementDAO.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSFT_iSCSIConnectionDAO extends
		ElementDAO<MSFT_iSCSIConnection> {
	
	
}
