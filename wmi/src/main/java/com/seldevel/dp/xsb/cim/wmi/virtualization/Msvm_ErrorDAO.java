/*
 * Typed ElementDAO contract for Msvm_Error, implemented by Msvm_ErrorDAOImpl.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface Msvm_ErrorDAO extends ElementDAO<Msvm_Error> {
}
