/*
 * Lists iSCSI connections over WS-Man. It passes MSFT_iSCSIConnection.CLASS_URL and a fresh
 * MSFT_iSCSIConnectionInstanceMapper to the inherited listInstances, which maps each returned
 * instance. The constructor only hands the client to the base class.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_iSCSIConnectionDAOImpl extends ElementDAOImpl<MSFT_iSCSIConnection> implements
		MSFT_iSCSIConnectionDAO {
	
	private static final Logger logger = LoggerFactory.getLogger(MSFT_iSCSIConnectionDAOImpl.class);
	
	public MSFT_iSCSIConnectionDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * No selector is applied, so the result is whatever listInstances returns for the whole
	 * connection class.
	 */
	public List<MSFT_iSCSIConnection> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSFT_iSCSIConnection.CLASS_NAME);
		InstanceMapper<MSFT_iSCSIConnection> mapper = new MSFT_iSCSIConnectionInstanceMapper();
		String classURL 					= MSFT_iSCSIConnection.CLASS_URL;
		List<MSFT_iSCSIConnection> xList 	= listInstances(classURL, mapper);
		return xList;
	}
	
}
