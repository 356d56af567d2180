package com.seldevel.dp.xsb.hyperv;

import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.WSManFactory;
import com.seldevel.dp.xsb.cim.wmi.virtualization.CIM_ResourceAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_EthernetPortAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_EthernetPortAllocationSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_LogicalDisk;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_LogicalDiskDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ResourceAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ResourceAllocationSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualEthernetSwitch;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualEthernetSwitchDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemManagementServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_GuestNetworkAdapterConfiguration;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_GuestNetworkAdapterConfigurationDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_SyntheticEthernetPortSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_SyntheticEthernetPortSettingDataDAO;
import intel.management.wsman.ManagedReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.joou.UShort;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hyper-V client over WS-Management. Each call looks up a DAO through WSManFactory for myClient.
 * Most methods log failures at debug and rethrow a generic Exception that keeps the cause.
 */
public class HyperVWSManClient implements HyperVClient {
	private static final Logger logger = LoggerFactory.getLogger(HyperVWSManClient.class);

	private WSManClient myClient;

	@Override
	public List<MSVM_LogicalDisk> getVMLogicalDisks(String vmId) throws Exception {
		logger.trace("Getting logical Disks of VM({})", vmId);
		try {
			String eClass = "MSVM_LogicalDisk";
			MSVM_LogicalDiskDAO eDAO = (MSVM_LogicalDiskDAO) WSManFactory.getDAO(eClass, myClient);
			// Returns the logical disks that the DAO lists for vmId.
			return eDAO.getInstanceList(vmId);
		} catch (Exception e) {
			logger.debug("Failed to get disks of VM({}). Exception({})", vmId, e.toString());
			throw new Exception("Failed to get disks of VM", e);
		}
	}

	@Override
	public List<MSVM_ResourceAllocationSettingData> getVMResources(String vmId) throws Exception {
		logger.trace("Getting resources of VM({})", vmId);
		try {
			String eClass = "MSVM_ResourceAllocationSettingData";
			MSVM_ResourceAllocationSettingDataDAO eDAO = (MSVM_ResourceAllocationSettingDataDAO) WSManFactory
					.getDAO(eClass, myClient);
			// Returns the resource allocation settings that the DAO lists for vmId.
			return eDAO.getInstanceList(vmId);
		} catch (Exception e) {
			logger.debug("Failed to get resources of VM({}). Exception({})", vmId, e.toString());
			throw new Exception("Failed to get resources of VM", e);
		}
	}

	@Override
	public List<Msvm_SyntheticEthernetPortSettingData> getVMNetworks(String vmId) throws Exception {
		logger.trace("Getting networks of VM({})", vmId);
		try {
			Msvm_SyntheticEthernetPortSettingDataDAO eDAO = (Msvm_SyntheticEthernetPortSettingDataDAO) WSManFactory
					.getDAO(Msvm_SyntheticEthernetPortSettingData.class, myClient);
			// Returns the synthetic ethernet ports listed for vmId.
			return eDAO.getInstanceList(vmId);
		} catch (Exception e) {
			logger.debug("Failed to get networks of VM({}). Exception({})", vmId, e.toString());
			throw new Exception("Failed to get networks of VM", e);
		}
	}

	@Override
	public List<MSVM_EthernetPortAllocationSettingData> getNetConnections(String vmId) throws Exception {
		logger.trace("Getting network connections of VM({})", vmId);
		try {
			String eClass = "MSVM_EthernetPortAllocationSettingData";
			MSVM_EthernetPortAllocationSettingDataDAO eDAO = (MSVM_EthernetPortAllocationSettingDataDAO) WSManFactory
					.getDAO(eClass, myClient);
			// Returns the switch-port connections listed for vmId, not the adapters themselves.
			return eDAO.getInstanceList(vmId);
		} catch (Exception e) {
			logger.debug("Failed to get network connections of VM({}). Exception({})", vmId, e.toString());
			throw new Exception("Failed to get network connections of VM", e);
		}
	}

	@Override
	public MSVM_VirtualEthernetSwitch getConnectedSwitch(String netAdapterId) throws Exception {
		logger.trace("Getting connected switch of a network adapter");
		try {
			MSVM_VirtualEthernetSwitchDAO eDAO = (MSVM_VirtualEthernetSwitchDAO) WSManFactory
					.getDAO("MSVM_VirtualEthernetSwitch", myClient);
			// A missing DAO is turned into an exception, so it is reported like any other lookup
			// failure.
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			MSVM_VirtualEthernetSwitch xSwitch = eDAO.getInstanceByEthernetPort(netAdapterId);
			return xSwitch;
		} catch (Exception e) {
			logger.debug("Failed to get connected switch of network adapter({}). Exception({})", netAdapterId,
					e.toString());
			throw new Exception("Failed to get connected switch of network adapter", e);
		}
	}

	@Override
	public Msvm_SyntheticEthernetPortSettingData addVMNetwork(String vmId, String switchId)
			throws Exception {
		logger.trace("Adding a ethernet port to VM({})", vmId);
		try {
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory
					.getDAO(svcClass, myClient);
			Msvm_SyntheticEthernetPortSettingDataDAO sDAO = (Msvm_SyntheticEthernetPortSettingDataDAO) WSManFactory
					.getDAO(Msvm_SyntheticEthernetPortSettingData.class, myClient);

			Msvm_SyntheticEthernetPortSettingData setting = sDAO.getDefault();
			// Each new adapter gets a fresh random GUID wrapped in braces, in the form
			// "{xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx}".
			setting.VirtualSystemIdentifiers = new String[] { '{' + UUID.randomUUID().toString() + '}' };
			setting.ElementName = "Network Adapter";
			setting.StaticMacAddress = false;
			Map<String, String> vmSelector = new HashMap<>();
			// The VM is selected by its Name key, which is set to vmId.
			vmSelector.put("Name", vmId);

			// Exactly one setting is sent, so only the first created resource is taken. An empty
			// result throws and is reported as a failure to add the port.
			Msvm_SyntheticEthernetPortSettingData port = (Msvm_SyntheticEthernetPortSettingData) svcDAO
					.addResourceSettings(vmSelector,
							new String[] { Utility.toCimDtd20String(setting) },
							Msvm_SyntheticEthernetPortSettingData.class,
							"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_SyntheticEthernetPortSettingData")
					.get(0);

			// A failure while connecting to the switch is only logged. The new port has already
			// been added by then, so it is still returned, just without a switch connection.
			if (switchId != null) {
				try {
					MSVM_VirtualEthernetSwitchDAO swDAO = (MSVM_VirtualEthernetSwitchDAO) WSManFactory
							.getDAO(MSVM_VirtualEthernetSwitch.class, myClient);
					String swPath = swDAO.getPath(switchId);
					MSVM_EthernetPortAllocationSettingDataDAO epasDAO = (MSVM_EthernetPortAllocationSettingDataDAO) WSManFactory
							.getDAO(MSVM_EthernetPortAllocationSettingData.class, myClient);
					// The default allocation data is filled with the switch path and the port path
					// before it is added to the same VM.
					MSVM_EthernetPortAllocationSettingData allocationData = epasDAO.getDefault();
					allocationData.HostResource = new String[] { swPath };
					// Parent must reference the port created above, so this step can only run
					// after addResourceSettings has returned that port and its InstanceID.
					allocationData.Parent = sDAO.getPath(port.InstanceID);
					allocationData = (MSVM_EthernetPortAllocationSettingData) svcDAO.addResourceSettings(vmSelector,
							new String[] { Utility.toCimDtd20String(allocationData) },
							MSVM_EthernetPortAllocationSettingData.class, null).get(0);
				} catch (Exception e) {
					logger.debug("Connect to switch failed. Exception:({})", e.getLocalizedMessage());
				}
			}
			return port;
		} catch (Exception e) {
			logger.debug("Failed to add network port to VM({}). Exception({})", vmId, e.toString());
			throw new Exception("Failed to add ethernet port to VM", e);
		}
	}

	@Override
	public void updateVMNetworks(String vmSettingID, Map<String, String> nics)
			throws Exception {
		try {
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory
					.getDAO(svcClass, myClient);
			Msvm_SyntheticEthernetPortSettingDataDAO sDAO = (Msvm_SyntheticEthernetPortSettingDataDAO) WSManFactory
					.getDAO(Msvm_SyntheticEthernetPortSettingData.class, myClient);

			// This reference selects the VM's setting data by InstanceID. It is used both to list
			// the current NICs and as the target for the new allocations.
			ManagedReference settingRef = myClient
					.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
			settingRef.addSelector("InstanceID", vmSettingID);

			// Only these InstanceIDs are valid keys in nics.
			List<Msvm_SyntheticEthernetPortSettingData> curNics = sDAO.getInstanceList(settingRef);
			Set<String> nicIds = new HashSet<>();
			for (Msvm_SyntheticEthernetPortSettingData curNic : curNics) {
				nicIds.add(curNic.InstanceID);
			}

			MSVM_VirtualEthernetSwitchDAO swDAO = (MSVM_VirtualEthernetSwitchDAO) WSManFactory
					.getDAO(MSVM_VirtualEthernetSwitch.class, myClient);
			MSVM_EthernetPortAllocationSettingDataDAO epasDAO = (MSVM_EthernetPortAllocationSettingDataDAO) WSManFactory
					.getDAO(MSVM_EthernetPortAllocationSettingData.class, myClient);

			Map<String, String> switchMap = new HashMap<>();
			List<String> allocationDatas = new ArrayList<>();
			for (Map.Entry<String, String> entry : nics.entrySet()) {
				// NIC ids in the map that do not belong to this setting data are skipped without
				// notice. Only known NICs get a switch allocation.
				if (nicIds.contains(entry.getKey())) {
					String switchId = entry.getValue();
					String swPath = switchMap.get(switchId);
					if (swPath == null) {
						swPath = swDAO.getPath(switchId);
					}
					MSVM_EthernetPortAllocationSettingData allocationData = epasDAO.getDefault();
					allocationData.HostResource = new String[] { swPath };
					allocationData.Parent = sDAO.getPath(entry.getKey());
					allocationDatas.add(Utility.toCimDtd20String(allocationData));
				}
			}
			// All allocations go out in one call. If no key matched, an empty array is still sent.
			svcDAO.addResourceSettings(settingRef, allocationDatas.toArray(new String[0]),
					MSVM_EthernetPortAllocationSettingData.class, null);
		} catch (Exception e) {
			logger.debug("Failed to update networks. Exception({})", e.toString());
			throw new Exception("Failed to add ethernet port to VM", e);
		}
	}

	@Override
	public void setNicsAsDynamic(String vmSettingID) {
		try {
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory
					.getDAO(svcClass, myClient);
			Msvm_SyntheticEthernetPortSettingDataDAO sDAO = (Msvm_SyntheticEthernetPortSettingDataDAO) WSManFactory
					.getDAO(Msvm_SyntheticEthernetPortSettingData.class, myClient);
			ManagedReference settingRef = myClient
					.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
			settingRef.addSelector("InstanceID", vmSettingID);
			List<Msvm_SyntheticEthernetPortSettingData> curNics = sDAO.getInstanceList(settingRef);
			// The array has one slot per current NIC. With no NICs, an empty array is sent.
			String[] newSetting = new String[curNics.size()];
			int i = 0;
			for (Msvm_SyntheticEthernetPortSettingData nic : curNics) {
				// Turning off StaticMacAddress and emptying Address on every NIC lets the MAC
				// address be assigned dynamically.
				nic.StaticMacAddress = false;
				nic.Address = "";
				// Unlike the add paths, each NIC is serialized with its superclass properties
				// included, and slots follow the order of curNics.
				newSetting[i] = Utility.toCimDtd20StringIncludeSuper(nic);
				i++;
			}
			svcDAO.modifyResourceSettings(newSetting, Msvm_SyntheticEthernetPortSettingData.class,
					"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_SyntheticEthernetPortSettingData");
		} catch (Exception e) {
			// Every failure is logged at info and swallowed, so this method never throws. Callers
			// cannot tell whether the NICs were changed.
			logger.info("Failed to update NICs as dynamic: ", e);
		}
	}

	@Override
	public MSVM_EthernetPortAllocationSettingData connectEthernetPortToSwitch(String vmId, String portId,
			String switchId)
					throws Exception {
		logger.trace("Connect ethernet port({}) to Switch({})", portId, switchId);
		try {
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory
					.getDAO(svcClass, myClient);
			MSVM_VirtualEthernetSwitchDAO swDAO = (MSVM_VirtualEthernetSwitchDAO) WSManFactory
					.getDAO(MSVM_VirtualEthernetSwitch.class, myClient);
			String swPath = swDAO.getPath(switchId);
			MSVM_EthernetPortAllocationSettingDataDAO epasDAO = (MSVM_EthernetPortAllocationSettingDataDAO) WSManFactory
					.getDAO(MSVM_EthernetPortAllocationSettingData.class, myClient);
			// The allocation data is looked up by portId. If none exists, a new connection is
			// created with the port as Parent. Otherwise the existing one is changed in place.
			MSVM_EthernetPortAllocationSettingData erasd = epasDAO.getInstance(portId);
			if (erasd == null) {
				erasd = epasDAO.getDefault();
				Msvm_SyntheticEthernetPortSettingDataDAO sDAO = (Msvm_SyntheticEthernetPortSettingDataDAO) WSManFactory
						.getDAO(Msvm_SyntheticEthernetPortSettingData.class, myClient);
				Map<String, String> vmSelector = new HashMap<>();
				vmSelector.put("Name", vmId);

				// set HostResource and Parent
				erasd.HostResource = new String[] { swPath };
				// Parent is the path of the synthetic port itself, which ties the new connection
				// to that adapter.
				erasd.Parent = sDAO.getPath(portId);

				// add Eth-SwitchPort connection
				erasd = (MSVM_EthernetPortAllocationSettingData) svcDAO.addResourceSettings(vmSelector,
						new String[] { Utility.toCimDtd20String(erasd) },
						MSVM_EthernetPortAllocationSettingData.class,
						"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_EthernetPortAllocationSettingData")
						.get(0);
			} else {
				// make sure HostResource has a slot for the switch path
				if (erasd.HostResource == null || erasd.HostResource.length == 0) {
					erasd.HostResource = new String[1];
				}
				// This counts as already connected only when the first host resource equals the
				// switch path (ignoring case) and EnabledState is 2. In that case no modify call
				// is made and the existing instance is returned. EnabledState must be non-null
				// here, or intValue throws and the call fails.
				if (erasd.HostResource[0] != null && erasd.EnabledState.intValue() == 2
						&& swPath.equalsIgnoreCase(erasd.HostResource[0])) {
					logger.trace("Port is alreay connected to switch");
				} else {
					// connect ethernet port to the switch
					// EnabledState 2 turns the connection on
					erasd.EnabledState = UShort.valueOf(2);
					// Only the first HostResource slot is replaced. Any further entries are sent
					// back unchanged.
					erasd.HostResource[0] = swPath;
					List<MSVM_EthernetPortAllocationSettingData> result = svcDAO.modifyResourceSettings(
							new String[] { Utility.toCimDtd20String(erasd) },
							MSVM_EthernetPortAllocationSettingData.class,
							"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_EthernetPortAllocationSettingData");
					// The instance returned by the service after the change replaces the local
					// copy.
					erasd = result.get(0);
				}
			}
			return erasd;
		} catch (Exception e) {
			logger.debug("Failed to connect ethernet port({}) to switch({}). VM({}), Exception({})", portId,
					switchId, vmId, e.toString());
			throw new Exception("Failed to connect ethernet port to switch", e);
		}
	}

	@Override
	public Msvm_GuestNetworkAdapterConfiguration getGuestNetworkConfiguration(String instanceId)
			throws Exception {
		logger.trace("Getting guest network configuration");
		try {
			Msvm_GuestNetworkAdapterConfigurationDAO eDAO = (Msvm_GuestNetworkAdapterConfigurationDAO) WSManFactory
					.getDAO(Msvm_GuestNetworkAdapterConfiguration.class, myClient);
			// Looks up the guest configuration by instance id. Any error is wrapped with a generic
			// message.
			return eDAO.getInstance(instanceId);
		} catch (Exception e) {
			logger.debug("Failed to get guest network configuration. Exception({})", e.toString());
			throw new Exception("Failed to get guest network configuration", e);
		}
	}

	@Override
	public Msvm_GuestNetworkAdapterConfiguration getGuestNetworkConfigurationByPort(String portId)
			throws Exception {
		logger.trace("Getting guest network configuration");
		try {
			Msvm_GuestNetworkAdapterConfigurationDAO eDAO = (Msvm_GuestNetworkAdapterConfigurationDAO) WSManFactory
					.getDAO(Msvm_GuestNetworkAdapterConfiguration.class, myClient);
			// Same lookup as above, but keyed by the port id.
			return eDAO.getInstanceByPortId(portId);
		} catch (Exception e) {
			logger.debug("Failed to get guest network configuration. Exception({})", e.toString());
			throw new Exception("Failed to get guest network configuration", e);
		}
	}

	@Override
	public Msvm_GuestNetworkAdapterConfiguration getGuestNetworkConfiguration(CIM_ResourceAllocationSettingData port)
			throws Exception {
		// This overload has no try block, so DAO errors reach the caller unwrapped.
		Msvm_GuestNetworkAdapterConfigurationDAO eDAO = (Msvm_GuestNetworkAdapterConfigurationDAO) WSManFactory
				.getDAO(Msvm_GuestNetworkAdapterConfiguration.class, myClient);
		return eDAO.getInstance(port);
	}

	@Override
	public void setGuestNetworkConfiguration(String vmId, Msvm_GuestNetworkAdapterConfiguration guestNetConf)
			throws Exception {
		logger.trace("Setting guest network configuration");
		try {
			Map<String, String> vmSelect = new HashMap<>();
			// The target VM is selected by Name, the same way as when adding resources.
			vmSelect.put("Name", vmId);
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory
					.getDAO(svcClass, myClient);
			svcDAO.setGuestNetworkAdapterConfiguration(vmSelect, guestNetConf);
		} catch (Exception e) {
			logger.debug("Failed to set guest network configuration. Exception({})", e.toString());
			throw new Exception("Failed to set guest network configuration", e);
		}
	}

	@Override
	public List<MSVM_VirtualSystemSettingData> getSnapshotList() throws Exception {
		logger.trace("Getting Snapshot list");
		try {
			String eClass = "MSVM_VirtualSystemSettingData";
			MSVM_VirtualSystemSettingDataDAO eDAO = (MSVM_VirtualSystemSettingDataDAO) WSManFactory
					.getDAO(eClass, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			// A null list is passed through unchanged and only counted as 0 for the log line.
			List<MSVM_VirtualSystemSettingData> xList = eDAO.getInstanceList();

			int count = 0;
			if (xList != null) {
				count = xList.size();
			}
			logger.trace("Got Snapshot list. Size({})", count);

			return xList;
		} catch (Exception e) {
			logger.debug("Failed to get Snapshot list. Exception({})", e.toString());
			throw new Exception("Failed to get Snapshot list", e);
		}
	}

}
