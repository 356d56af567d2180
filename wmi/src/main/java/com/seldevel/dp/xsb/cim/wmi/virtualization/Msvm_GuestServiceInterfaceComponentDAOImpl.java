package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * This class provides implementation for the
 * {@link Msvm_GuestServiceInterfaceComponentDAO} interface, which defines
 * operations to retrieve instances of Msvm_GuestServiceInterfaceComponent. This
 * is a CIM Class/Association class and it does not define or have any
 * operations of its own.
 * </p>
 * <p>
 * This class extends from the generic {@code ElementDAOImpl} class in order to
 * leverage its implementation of various operations for retrieving instances of
 * a particular class.
 * </p>
 */

public class Msvm_GuestServiceInterfaceComponentDAOImpl extends ElementDAOImpl<Msvm_GuestServiceInterfaceComponent>
		implements Msvm_GuestServiceInterfaceComponentDAO {
	private static final Logger logger = LoggerFactory.getLogger(Msvm_GuestServiceInterfaceComponentDAOImpl.class);

	public Msvm_GuestServiceInterfaceComponentDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * {@inheritDoc}
	 */

	public List<Msvm_GuestServiceInterfaceComponent> getInstanceList() throws Exception {
		logger.debug("Compiling list of instances for element({})", Msvm_GuestServiceInterfaceComponent.CLASS_NAME);

		InstanceMapper<Msvm_GuestServiceInterfaceComponent> mapper = new Msvm_GuestServiceInterfaceComponentInstanceMapper();
		String classURL = Msvm_GuestServiceInterfaceComponent.CLASS_URL;

		List<Msvm_GuestServiceInterfaceComponent> xList = listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public Msvm_GuestServiceInterfaceComponent getInstance(String vmID) throws Exception {
		final InstanceMapper<Msvm_GuestServiceInterfaceComponent> mapper = new Msvm_GuestServiceInterfaceComponentInstanceMapper();
		final String classURL = Msvm_GuestServiceInterfaceComponent.CLASS_URL;

		// SystemName carries the VM id. The filter goes through listInstances rather than
		// getSpecificInstance, so a list comes back and only its first element is used.
		Map<String, Object> sel = new HashMap<String, Object>();
		sel.put("SystemName", vmID);

		List<Msvm_GuestServiceInterfaceComponent> xList = listInstances(classURL, sel, mapper);
		if (xList == null || xList.isEmpty())
			return null;

		// When several components share the SystemName, the first one returned wins.
		return xList.get(0);
	}
}

// End of Msvm_GuestServiceInterfaceComponentDAOImpl.java
