/*
 * Lists storage providers and runs the provider's Discover method over WS-Management. The
 * reference used by Discover is obtained once per DAO, when the field is initialised, through
 * getSingletonRefererence keyed on ObjectId, and every call reuses it. Each result is checked with
 * MSFT_StorageResultHandler, and any ReturnValue other than 0 becomes an Exception carrying the
 * handler's message.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_StorageProviderDAOImpl extends
		ElementDAOImpl<MSFT_StorageProvider> implements MSFT_StorageProviderDAO
{
	private static final Logger logger = LoggerFactory
			.getLogger(MSFT_StorageProviderDAOImpl.class);

	private ManagedReference providerRef = getSingletonRefererence(
					MSFT_StorageProvider.CLASS_URL,
					new String[] { "ObjectId" });

	public MSFT_StorageProviderDAOImpl(WSManClient client)
	{
		super(client);
	}

	public List<MSFT_StorageProvider> getInstanceList() throws Exception
	{
		logger.trace("Compiling list of instances for element({})",
				MSFT_StorageProvider.CLASS_NAME);
		InstanceMapper<MSFT_StorageProvider> mapper = new MSFT_StorageProviderInstanceMapper();
		String classURL = MSFT_StorageProvider.CLASS_URL;
		List<MSFT_StorageProvider> xList = listInstances(classURL,	mapper);
		return xList;
	}
	
	@Override
	public void discover(Integer level) throws Exception {
		String methodName = "Discover";
		// Populate the input parameters of the method
		ManagedInstance mthInst = providerRef.createMethodInput(methodName);
		// For param level
		if (level == null){
			// A null level defaults to 3, which is sent as the text "3"; any other value is sent
			// as its decimal text without a range check.
			level = 3;
		}
		mthInst.addProperty("DiscoveryLevel", level.toString());
		// Invoke the method
		ManagedInstance resultInst = providerRef.invoke(mthInst);
		MSFT_StorageResultHandler hndlr = new MSFT_StorageResultHandler(resultInst);
		// Depending on the variability in return values, we can delegate the return value checking
		// to the result handler class.
		int returnVal = hndlr.getReturnValue();
		if (returnVal != 0)
			throw new Exception(hndlr.getErrorMessage());
	}
}
