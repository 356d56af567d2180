package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * This class provides implementation for the
 * {@link Msvm_GuestServiceInterfaceComponentSettingDataDAO} interface, which defines
 * operations to retrieve instances of Msvm_GuestServiceInterfaceComponentSettingData. This
 * is a CIM Class/Association class and it does not define or have any
 * operations of its own.
 * </p>
 * <p>
 * This class extends from the generic {@code ElementDAOImpl} class in order to
 * leverage its implementation of various operations for retrieving instances of
 * a particular class.
 * </p>
 */

public class Msvm_GuestServiceInterfaceComponentSettingDataDAOImpl extends ElementDAOImpl<Msvm_GuestServiceInterfaceComponentSettingData>
		implements Msvm_GuestServiceInterfaceComponentSettingDataDAO {
	private static final Logger logger = LoggerFactory.getLogger(Msvm_GuestServiceInterfaceComponentSettingDataDAOImpl.class);

	public Msvm_GuestServiceInterfaceComponentSettingDataDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * {@inheritDoc}
	 */

	public List<Msvm_GuestServiceInterfaceComponentSettingData> getInstanceList() throws Exception {
		// This class offers only the full enumeration from ElementDAO. It adds no lookup by
		// instance id or by VM.
		logger.debug("Compiling list of instances for element({})", Msvm_GuestServiceInterfaceComponentSettingData.CLASS_NAME);

		InstanceMapper<Msvm_GuestServiceInterfaceComponentSettingData> mapper = new Msvm_GuestServiceInterfaceComponentSettingDataInstanceMapper();
		String classURL = Msvm_GuestServiceInterfaceComponentSettingData.CLASS_URL;

		// Each instance is built by the SettingData mapper, so which fields get filled depends on
		// that mapper.
		List<Msvm_GuestServiceInterfaceComponentSettingData> xList = listInstances(classURL, mapper);
		return xList;
	}
}

// End of Msvm_GuestServiceInterfaceComponentSettingDataDAOImpl.java
