/*
 * Lists every instance of the base storage-object class over WS-Management through the inherited
 * listInstances and maps each one with MSFT_StorageObjectInstanceMapper, so only the common fields
 * are filled.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_StorageObjectDAOImpl extends ElementDAOImpl<MSFT_StorageObject>
		implements MSFT_StorageObjectDAO
{
	private static final Logger logger = LoggerFactory
			.getLogger(MSFT_StorageObjectDAOImpl.class);

	public MSFT_StorageObjectDAOImpl(WSManClient client)
	{
		super(client);
	}

	/**
	 * Builds a new mapper for each call and returns whatever list listInstances produces for
	 * CLASS_URL.
	 */
	public List<MSFT_StorageObject> getInstanceList() throws Exception
	{
		logger.trace("Compiling list of instances for element({})",
				MSFT_StorageObject.CLASS_NAME);
		InstanceMapper<MSFT_StorageObject> mapper = new MSFT_StorageObjectInstanceMapper();
		String classURL = MSFT_StorageObject.CLASS_URL;
		List<MSFT_StorageObject> xList = listInstances(classURL,	mapper);
		return xList;
	}


}
