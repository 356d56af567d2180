/*
 * DAO contract for MSIscsiInitiator_InitiatorClass that adds a single-instance lookup to
 * ElementDAO.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSIscsiInitiator_InitiatorClassDAO extends ElementDAO<MSIscsiInitiator_InitiatorClass> {

	public MSIscsiInitiator_InitiatorClass getInstance() throws Exception;
	
}
