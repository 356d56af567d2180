/*
 * Lists iSCSI target portals and creates new ones over the base DAO's WSManClient. Listing
 * enumerates the portal class and maps each result with a new
 * MSFT_iSCSITargetPortalInstanceMapper. Creation calls the class's New method and returns the
 * portal described in its output.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_iSCSITargetPortalDAOImpl extends
		ElementDAOImpl<MSFT_iSCSITargetPortal> implements
		MSFT_iSCSITargetPortalDAO {
	private static final Logger logger = LoggerFactory
			.getLogger(MSFT_iSCSITargetPortalDAOImpl.class);

	public MSFT_iSCSITargetPortalDAOImpl(WSManClient client) {
		super(client);
	}

	public List<MSFT_iSCSITargetPortal> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})",
				MSFT_iSCSITargetPortal.CLASS_NAME);

		InstanceMapper<MSFT_iSCSITargetPortal> mapper = new MSFT_iSCSITargetPortalInstanceMapper();
		String classURL = MSFT_iSCSITargetPortal.CLASS_URL;

		List<MSFT_iSCSITargetPortal> xList = listInstances(classURL, mapper);

		return xList;
	}

	@Override
	public MSFT_iSCSITargetPortal addISCSITargetPortal(String initiator,
			String hostAddr) throws Exception {
		logger.trace("Adding an iscsi target portal");

		String classURL = MSFT_iSCSITargetPortal.CLASS_URL;
		ManagedReference mRef = myClient.getReference(classURL);

		ManagedInstance input = mRef.createMethodInput("New");
		// hostAddr becomes the TargetPortalAddress argument. It is named by the mapper's constant,
		// so the method input and the mapped result share one property name.
		input.addProperty(
				MSFT_iSCSITargetPortalInstanceMapper.PROP_TARGETPORTALADDRESS,
				hostAddr);
		// A null initiator leaves InitiatorInstanceName out of the method input entirely.
		if (initiator != null) {
			input.addProperty(
					MSFT_iSCSITargetPortalInstanceMapper.PROP_INITIATORINSTANCENAME,
					initiator);
		}
		ManagedInstance result = mRef.invoke(input);

		// The created portal is read from the CreatedTargetPortal output property, which Utility
		// converts to an MSFT_iSCSITargetPortal.
		return Utility.getManagedInstanceProperty(
				result, "CreatedTargetPortal", MSFT_iSCSITargetPortal.class);

	}

}
