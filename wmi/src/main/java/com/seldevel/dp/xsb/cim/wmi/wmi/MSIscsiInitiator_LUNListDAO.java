/*
 * Typed DAO contract for LUN list entries, adding nothing beyond ElementDAO.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSIscsiInitiator_LUNListDAO extends ElementDAO<MSIscsiInitiator_LUNList> {
	
}
