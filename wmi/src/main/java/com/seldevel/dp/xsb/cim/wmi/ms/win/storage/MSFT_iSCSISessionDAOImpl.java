/*
 * Reads and drives iSCSI sessions over WS-Management. Listing and lookup enumerate the session
 * class and turn each returned instance into an MSFT_iSCSISession through
 * MSFT_iSCSISessionInstanceMapper. Connecting and disconnecting call methods on the iSCSI target
 * class, not on the session class. Every remote call goes through the WSManClient held by the base
 * DAO.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_iSCSISessionDAOImpl extends ElementDAOImpl<MSFT_iSCSISession>
		implements MSFT_iSCSISessionDAO {
	private static final Logger logger = LoggerFactory
			.getLogger(MSFT_iSCSISessionDAOImpl.class);

	public MSFT_iSCSISessionDAOImpl(WSManClient client) {
		super(client);
	}

	public List<MSFT_iSCSISession> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})",
				"MSFT_iSCSISession");

		InstanceMapper<MSFT_iSCSISession> mapper = new MSFT_iSCSISessionInstanceMapper();
		// Written out in full, this is Storage_BaseElement.BASE_NAMESPACE followed by the session
		// class name.
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_iSCSISession";

		List<MSFT_iSCSISession> xList = listInstances(classURL, mapper);

		return xList;
	}

	@Override
	public MSFT_iSCSISession getInstance(String nodeAddress) throws Exception {
		logger.trace("Compiling list of instances for element({})",
				"MSFT_iSCSISession");

		InstanceMapper<MSFT_iSCSISession> mapper = new MSFT_iSCSISessionInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_iSCSISession";
		// The selector limits the enumeration to sessions whose TargetNodeAddress equals the given
		// address. It uses the mapper's constant, so the lookup and the mapping share one property
		// name.
		Map<String, Object> selector = new HashMap<String, Object>();
		selector.put(MSFT_iSCSISessionInstanceMapper.PROP_TARGETNODEADDRESS,
				nodeAddress);
		List<MSFT_iSCSISession> xList = listInstances(classURL, selector,
				mapper);

		// Several sessions can share a target, and only the first one returned is kept. A null or
		// empty result yields null.
		if (xList != null && !xList.isEmpty()) {
			return xList.get(0);
		}

		return null;
	}

	@Override
	public MSFT_iSCSISession connect(String nodeAddress) throws Exception {
		// No selector is added, so Connect is called on the target class itself and the target is
		// named only by the NodeAddress argument.
		ManagedReference mRef = myClient
				.getReference(MSFT_iSCSITarget.CLASS_URL);

		ManagedInstance input = mRef.createMethodInput("Connect");
		input.addProperty("NodeAddress", nodeAddress);
		ManagedInstance result = mRef.invoke(input);

		// The new session comes back in the CreatediSCSISession output property, which Utility
		// converts to an MSFT_iSCSISession.
		return Utility.getManagedInstanceProperty(result,
				"CreatediSCSISession", MSFT_iSCSISession.class);
	}

	@Override
	public void disconnect(String sessionId) throws Exception {
		ManagedReference mRef = myClient
				.getReference(MSFT_iSCSITarget.CLASS_URL);

		ManagedInstance input = mRef.createMethodInput("Disconnect");
		input.addProperty("SessionIdentifier", sessionId);
		// The output of Disconnect is never read, so nothing comes back to the caller.
		mRef.invoke(input);
	}

}
