/*
 * Lists every key-value exchange data item from the WS-MAN client held by the base class, with no
 * selector filter, turning each result into an object through the matching instance mapper.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *	Implementation for MSVM_KvpExchangeDataItemDAO.
 */
public class MSVM_KvpExchangeDataItemDAOImpl extends ElementDAOImpl<MSVM_KvpExchangeDataItem> implements MSVM_KvpExchangeDataItemDAO
{
	private static final Logger logger = LoggerFactory.getLogger(MSVM_KvpExchangeDataItemDAOImpl.class);

	public MSVM_KvpExchangeDataItemDAOImpl(WSManClient client)
	{
		super(client);
	}

	public List<MSVM_KvpExchangeDataItem> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSVM_KvpExchangeDataItem.CLASS_NAME);

		// A new mapper is built per call and handed with the class URL to the inherited
		// listInstances, which decides how results are fetched and mapped.
		final InstanceMapper<MSVM_KvpExchangeDataItem> mapper = new MSVM_KvpExchangeDataItemInstanceMapper();
		final String classURL = MSVM_KvpExchangeDataItem.CLASS_URL;
		final List<MSVM_KvpExchangeDataItem> xList = listInstances(classURL, mapper);

		return xList;			
	}

}
