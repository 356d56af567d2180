package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * DAO interface for WMI object
 * 
 */
public interface MSVM_ConcreteJobDAO extends ElementDAO<MSVM_ConcreteJob> {

}
