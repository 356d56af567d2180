package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * <p>
 * You have guessed it! It is a DAO interface for the class
 * Msvm_GuestNetworkAdapterConfiguration.
 * </p>
 */

public interface Msvm_GuestNetworkAdapterConfigurationDAO extends ElementDAO<Msvm_GuestNetworkAdapterConfiguration> {
	/**
	 * <p>
	 * Lookup and retrieve the Msvm_GuestNetworkAdapterConfiguration with the
	 * given instance id.
	 * </p>
	 */

	public Msvm_GuestNetworkAdapterConfiguration getInstance(String instanceId) throws Exception;

	/**
	 * Looks up the configuration associated with the Msvm_SyntheticEthernetPortSettingData whose
	 * InstanceID is the given id. Returns null when no configuration is associated.
	 */
	public Msvm_GuestNetworkAdapterConfiguration getInstanceByPortId(String portId) throws Exception;

	/**
	 * <p>
	 * Lookup and retrieve the Msvm_GuestNetworkAdapterConfiguration which is
	 * associated with the given network port.
	 * </p>
	 */

	public Msvm_GuestNetworkAdapterConfiguration getInstance(CIM_ResourceAllocationSettingData port) throws Exception;

}

// End of Msvm_GuestNetworkAdapterConfigurationDAO.java
