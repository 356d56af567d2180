package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * This class provides implementation for the
 * {@link Msvm_GuestNetworkAdapterConfigurationDAO} interface, which defines
 * operations to retrieve instances of Msvm_GuestNetworkAdapterConfiguration.
 * This is a CIM Class/Association class and it does not define or have any
 * operations of its own.
 * </p>
 * <p>
 * This class extends from the generic {@code ElementDAOImpl} class in order to
 * leverage its implementation of various operations for retrieving instances of
 * a particular class.
 * </p>
 */

public class Msvm_GuestNetworkAdapterConfigurationDAOImpl extends ElementDAOImpl<Msvm_GuestNetworkAdapterConfiguration>
		implements Msvm_GuestNetworkAdapterConfigurationDAO {
	private static final Logger logger = LoggerFactory.getLogger(Msvm_GuestNetworkAdapterConfigurationDAOImpl.class);

	/**
	 * All WS-MAN calls go through the given client, which the base class keeps as myClient for the
	 * lookups below.
	 */
	public Msvm_GuestNetworkAdapterConfigurationDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * {@inheritDoc}
	 */

	public List<Msvm_GuestNetworkAdapterConfiguration> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", "Msvm_GuestNetworkAdapterConfiguration");

		InstanceMapper<Msvm_GuestNetworkAdapterConfiguration> mapper = new Msvm_GuestNetworkAdapterConfigurationInstanceMapper();
		// Full WS-MAN resource URI of the class. listInstances enumerates every instance under it
		// with no filter.
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_GuestNetworkAdapterConfiguration";

		List<Msvm_GuestNetworkAdapterConfiguration> xList = listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public Msvm_GuestNetworkAdapterConfiguration getInstance(String instanceId) throws Exception {
		logger.trace("Getting a single instance for element({})", "Msvm_GuestNetworkAdapterConfiguration");

		final InstanceMapper<Msvm_GuestNetworkAdapterConfiguration> mapper = new Msvm_GuestNetworkAdapterConfigurationInstanceMapper();
		final String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_GuestNetworkAdapterConfiguration";

		// Selects the single instance by its InstanceID key. The result when nothing matches is
		// decided by getSpecificInstance.
		final Map<String, String> selector = new HashMap<String, String>();
		selector.put("InstanceID", instanceId);
		return getSpecificInstance(classURL, selector, mapper);
	}

	/**
	 * <p>
	 * Get the Msvm_GuestNetworkAdapterConfiguration for the given instance-id of
	 * the Virtual Port in the Virtual Switch/LAN.
	 * </p>
	 *
	 * @param portId Instance-Id of the Virtual Port in the Virtual LAN.
	 * @return Guest Network configuration of the given network port
	 * @throws Exception for any fault.
	 */

	@Override
	public Msvm_GuestNetworkAdapterConfiguration getInstanceByPortId(String portId) throws Exception {
		/**
		 * Here we have specified the instance mapper which will construct the Java
		 * objects from the WS-MAN response.
		 */

		InstanceMapper<Msvm_GuestNetworkAdapterConfiguration> mapper = new Msvm_GuestNetworkAdapterConfigurationInstanceMapper();
		// This overload always builds a reference to Msvm_SyntheticEthernetPortSettingData. For an
		// emulated port, use the overload that takes the setting data object.
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_SyntheticEthernetPortSettingData");
		xRef.addSelector("InstanceID", portId);

		/**
		 * Return the first associated instance if there is one, otherwise return
		 * null (instead of throwing an exception that no instances were returned).
		 */

		List<Msvm_GuestNetworkAdapterConfiguration> xList = getAssociatedInstances(
				"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/",
				"Msvm_GuestNetworkAdapterConfiguration", xRef, null, mapper);

		// A null list and an empty list both mean no associated configuration, so callers must
		// check for null.
		if (xList == null || xList.isEmpty())
			return null;

		// Only the first associated configuration is returned, and any others are ignored.
		return xList.get(0);
	}

	/**
	 * <p>
	 * Get the Msvm_GuestNetworkAdapterConfiguration for the given network adapter
	 * </p>
	 *
	 * @param port instance of the synthetic or emulated Virtual Port in the Virtual Switch/LAN.
	 * @return Guest Network configuration of the given network port
	 * @throws Exception for any fault.
	 */

	@Override
	public Msvm_GuestNetworkAdapterConfiguration getInstance(CIM_ResourceAllocationSettingData port) throws Exception {
		InstanceMapper<Msvm_GuestNetworkAdapterConfiguration> mapper = new Msvm_GuestNetworkAdapterConfigurationInstanceMapper();

		// The reference stays null only on the fallback branch, which returns before it is used.
		ManagedReference xRef = null;

		// The reference class must match the port's concrete type, because the association is
		// walked from that class's resource URI.
		if (port instanceof Msvm_SyntheticEthernetPortSettingData) {
			xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_SyntheticEthernetPortSettingData");
		} else if (port instanceof MSVM_EmulatedEthernetPortSettingData) {
			xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_EmulatedEthernetPortSettingData");
		} else
			return null;

		// The port's InstanceID is the key that selects that one port as the start of the
		// association.
		xRef.addSelector("InstanceID", port.InstanceID);

		/**
		 * Return the first associated instance if there is one, otherwise return
		 * null (instead of throwing an exception that no instances were returned).
		 */

		List<Msvm_GuestNetworkAdapterConfiguration> xList = getAssociatedInstances(
				"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/",
				"Msvm_GuestNetworkAdapterConfiguration", xRef, null, mapper);

		if (xList == null || xList.isEmpty())
			return null;

		return xList.get(0);
	}
}

// End of Msvm_GuestNetworkAdapterConfigurationDAOImpl.java
