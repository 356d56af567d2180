/*
 * Reads MSFT_NetIPInterface instances over WS-Management, either all of them or those tied to one
 * network adapter. With an adapter ID it gets that adapter's reference from the MSFT_NetAdapter
 * DAO and follows MSFT_NetIPInterfaceAdapter from it. Without an ID it enumerates CLASS_URL.
 */
package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.WSManFactory;

import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_NetIPInterfaceDAOImpl extends ElementDAOImpl<MSFT_NetIPInterface> implements MSFT_NetIPInterfaceDAO{
	private static final Logger logger = LoggerFactory.getLogger(MSFT_NetIPInterfaceDAOImpl.class);
	
	
	public MSFT_NetIPInterfaceDAOImpl(WSManClient client) {
		super(client);
	}
	
	@Override
	public List<MSFT_NetIPInterface> getInstanceList(String adapterID) throws Exception {
		logger.trace("Compiling list of instances for element({})",MSFT_NetIPInterface.CLASS_NAME);
		InstanceMapper<MSFT_NetIPInterface> mapper = new MSFT_NetIPInterfaceInstanceMapper();
		String classURL = MSFT_NetIPInterface.CLASS_URL;
		// A null adapterID selects full enumeration; the no-argument overload below depends on
		// this.
		if(adapterID!=null){
			String baseNameSpace = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/standardcimv2/";
			String className = MSFT_NetIPInterface.CLASS_NAME;
			String associationClass = "MSFT_NetIPInterfaceAdapter";
			/*
			 * First get the adapter reference
			 */
			MSFT_NetAdapterDAO eDAO = (MSFT_NetAdapterDAO) WSManFactory.getDAO("MSFT_NetAdapter", this.myClient);
			ManagedReference xRef = eDAO.getRefereance(adapterID);
			// Returns the association result as-is, without the null or empty check that the
			// address DAO applies.
			return super.getAssociatedInstances(baseNameSpace, className, xRef, associationClass, mapper);
		}else{
			List<MSFT_NetIPInterface> xList = listInstances(classURL,mapper);
			return xList;
		}
	}

	/**
	 * Passes null so that the full-enumeration branch runs.
	 */
	public List<MSFT_NetIPInterface> getInstanceList() throws Exception{
		return getInstanceList(null);
	}
}
