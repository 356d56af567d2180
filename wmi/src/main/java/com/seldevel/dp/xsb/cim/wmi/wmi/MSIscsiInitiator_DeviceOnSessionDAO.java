/*
 * Typed DAO contract for MSIscsiInitiator_DeviceOnSession, adding nothing to ElementDAO.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSIscsiInitiator_DeviceOnSessionDAO extends ElementDAO<MSIscsiInitiator_DeviceOnSession> {

}
