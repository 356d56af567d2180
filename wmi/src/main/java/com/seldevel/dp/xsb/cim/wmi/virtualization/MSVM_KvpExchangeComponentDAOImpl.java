/*
 * Lists key-value exchange components over WS-Management through the base DAO, mapping each one
 * with MSVM_KvpExchangeComponentInstanceMapper. getInstance narrows the listing with a SystemName
 * selector built from the caller's vmId.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSVM_KvpExchangeComponentDAOImpl extends ElementDAOImpl<MSVM_KvpExchangeComponent> implements MSVM_KvpExchangeComponentDAO {
private static final Logger logger = LoggerFactory.getLogger(MSVM_KvpExchangeComponentDAOImpl.class);
	
	public MSVM_KvpExchangeComponentDAOImpl(WSManClient client) {
		super(client);
	}

	public List<MSVM_KvpExchangeComponent> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSVM_KvpExchangeComponent.CLASS_NAME);
		InstanceMapper<MSVM_KvpExchangeComponent> mapper = new MSVM_KvpExchangeComponentInstanceMapper();
		String classURL = MSVM_KvpExchangeComponent.CLASS_URL;
		List<MSVM_KvpExchangeComponent> xList = listInstances(classURL, mapper);
		return xList;
	}

	/**
	 * Filters by SystemName equal to vmId. It returns null when nothing matches, and only the
	 * first instance when several do.
	 */
	@Override
	public MSVM_KvpExchangeComponent getInstance(String vmId) throws Exception {
		InstanceMapper<MSVM_KvpExchangeComponent> mapper = new MSVM_KvpExchangeComponentInstanceMapper();
		String classURL = MSVM_KvpExchangeComponent.CLASS_URL;
		Map<String,Object> selector = new HashMap<String,Object>();
		selector.put("SystemName", vmId);
		List<MSVM_KvpExchangeComponent> xList = super.listInstances(classURL, selector, mapper);
		if ((xList == null) || (xList.isEmpty())) {
			return null;
		}
		return xList.get(0);
	}
}
