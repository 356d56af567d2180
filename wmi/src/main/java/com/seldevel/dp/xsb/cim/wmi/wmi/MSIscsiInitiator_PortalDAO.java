/*
 * Typed DAO contract for portals, adding nothing beyond ElementDAO.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSIscsiInitiator_PortalDAO extends ElementDAO<MSIscsiInitiator_Portal> {

}
