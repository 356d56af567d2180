/*
 * DAO contract that adds a target-list refresh and a single-instance lookup to the generic element
 * operations.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSIscsiInitiator_MethodClassDAO extends ElementDAO<MSIscsiInitiator_MethodClass>{
	public void refreshTargets() throws Exception;
	
	public abstract MSIscsiInitiator_MethodClass getInstance() throws Exception;
}
