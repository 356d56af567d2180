/*
 * Typed DAO contract for portal groups, adding nothing beyond ElementDAO.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSIscsiInitiator_PortalGroupDAO extends ElementDAO<MSIscsiInitiator_PortalGroup> {

}
