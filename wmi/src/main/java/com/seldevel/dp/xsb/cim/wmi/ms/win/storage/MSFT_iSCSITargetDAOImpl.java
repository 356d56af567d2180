/*
 * Lists iSCSI targets, finds the targets reachable through one portal by following a WMI
 * association, and triggers a target's Update method. All of this runs over the base DAO's
 * WSManClient. Every result is mapped by one MSFT_iSCSITargetInstanceMapper, kept in a static
 * field and shared by all instances of this DAO.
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

public class MSFT_iSCSITargetDAOImpl extends ElementDAOImpl<MSFT_iSCSITarget>
		implements MSFT_iSCSITargetDAO {
	private static final Logger logger = LoggerFactory
			.getLogger(MSFT_iSCSITargetDAOImpl.class);

	private static InstanceMapper<MSFT_iSCSITarget> mapper = null;

	public MSFT_iSCSITargetDAOImpl(WSManClient client) {
		super(client);

		// MSFT_iSCSITargetInstanceMapper declares no instance fields, so the first constructor
		// call creates it and later DAOs reuse it.
		if (mapper == null) {
			mapper = new MSFT_iSCSITargetInstanceMapper();
		}
	}

	public List<MSFT_iSCSITarget> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})",
				MSFT_iSCSITarget.CLASS_NAME);

		String classURL = MSFT_iSCSITarget.CLASS_URL;

		List<MSFT_iSCSITarget> xList = listInstances(classURL, mapper);

		return xList;
	}

	@Override
	public List<MSFT_iSCSITarget> getInstancesByPortal(String targetAddress)
			throws Exception {
		ManagedReference xRef = myClient
				.getReference(MSFT_iSCSITargetPortal.CLASS_URL);
		// The reference names a single portal by its TargetPortalAddress. The association query
		// then returns the MSFT_iSCSITarget instances linked to that portal through
		// MSFT_iSCSITargetToiSCSITargetPortal.
		xRef.addSelector(MSFT_iSCSITargetPortalInstanceMapper.PROP_TARGETPORTALADDRESS,
				targetAddress);
		List<MSFT_iSCSITarget> xList = getAssociatedInstances(
				Storage_BaseElement.BASE_NAMESPACE,
				MSFT_iSCSITarget.CLASS_NAME, xRef,
				"MSFT_iSCSITargetToiSCSITargetPortal", mapper);

		return xList;
	}

	@Override
	public void update(String nodeAddress) throws Exception {
		ManagedReference mRef = myClient
				.getReference(MSFT_iSCSITarget.CLASS_URL);
		// Selecting on NodeAddress aims Update at that one target. No arguments are added to the
		// method input.
		mRef.addSelector(MSFT_iSCSITargetInstanceMapper.PROP_NODEADDRESS,
				nodeAddress);

		ManagedInstance input = mRef.createMethodInput("Update");

		mRef.invoke(input);
	}
}
