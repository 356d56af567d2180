/*
 * Fetches MSVM_VirtualSystemSettingData instances from the WMI root\virtualization\v2 namespace
 * over WS-Management. It can list the class, optionally filtered by InstanceID, or follow an
 * association from a computer system, a planned computer system or a virtual system collection
 * reference. Each query builds a fresh MSVM_VirtualSystemSettingDataInstanceMapper and passes it,
 * with the class URL and association name, to listInstances or getAssociatedInstances from
 * ElementDAOImpl. These all use the WSManClient given to the constructor. Single-instance lookups
 * keep only the first associated result.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSVM_VirtualSystemSettingDataDAOImpl extends ElementDAOImpl<MSVM_VirtualSystemSettingData>
		implements MSVM_VirtualSystemSettingDataDAO {

	private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualSystemSettingDataDAOImpl.class);

	/**
	 * Key property names used by getReference to turn a found setting instance into a reference
	 * keyed by InstanceID only.
	 */
	private static String[] KEY_PROPS = { "InstanceID" };

	public MSVM_VirtualSystemSettingDataDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * Builds a WMI object path, e.g. system name HOST1 gives
	 * \\HOST1\root\virtualization\v2:MSVM_VirtualSystemSettingData.InstanceID= followed by the id
	 * passed through escapeString.
	 */
	public String getPath(String elementId) throws Exception {
		// construct the path
		String sysName = myClient.getSystemName();
		// When the client reports no system name, "." is used, the WMI form for the local machine.
		if (sysName == null)
			sysName = ".";
		String path = "\\\\" + sysName + "\\root\\virtualization\\v2" + ':' + "MSVM_VirtualSystemSettingData";
		path += ".InstanceID=" + escapeString(elementId);

		return path;
	}

	@Override
	public List<MSVM_VirtualSystemSettingData> getInstanceList(String vmId) throws Exception {
		logger.trace("Compiling list of instances for element({})", "MSVM_VirtualSystemSettingData");

		InstanceMapper<MSVM_VirtualSystemSettingData> mapper = new MSVM_VirtualSystemSettingDataInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData";
		List<MSVM_VirtualSystemSettingData> xList = null;
		// A null vmId lists every instance, while any other value becomes an InstanceID selector,
		// e.g. vmId "abc" selects "Microsoft:abc".
		if (vmId == null) {
			xList = listInstances(classURL, mapper);
		} else {
			Map<String, Object> selectors = new HashMap<>();
			selectors.put("InstanceID", "Microsoft:" + vmId);
			xList = listInstances(classURL, selectors, mapper);
		}
		return xList;
	}

	/**
	 * Passes null, so it returns the unfiltered list of all instances.
	 */
	public List<MSVM_VirtualSystemSettingData> getInstanceList() throws Exception {
		return getInstanceList(null);
	}

	@Override
	public List<MSVM_VirtualSystemSettingData> getCollectionSnaps(String collectionId) throws Exception {
		InstanceMapper<MSVM_VirtualSystemSettingData> mapper = new MSVM_VirtualSystemSettingDataInstanceMapper();
		// Reference to the collection keyed by CollectionID, whose snapshot settings are then
		// reached through the Msvm_CollectedSnapshots association.
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemCollection");
		xRef.addSelector("CollectionID", collectionId);
		List<MSVM_VirtualSystemSettingData> xList = null;
		xList = getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/", "MSVM_VirtualSystemSettingData", xRef,
				"Msvm_CollectedSnapshots", mapper);
		return xList;
	}

	@Override
	public MSVM_VirtualSystemSettingData getInstance(String vmId) throws Exception {
		// The VM is addressed by Name plus CreationClassName, and its settings are resolved by the
		// reference overload below.
		ManagedReference vmRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem");
		vmRef.addSelector("Name", vmId);
		vmRef.addSelector("CreationClassName", "MSVM_ComputerSystem");

		return getInstance(vmRef);
	}

	public ManagedReference getReference(ManagedReference vmRef) throws Exception {
		ManagedInstance setting = getAssociatedInstance("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/",
				"MSVM_VirtualSystemSettingData", vmRef, "Msvm_SettingsDefineState");
		// Throws when the association yields nothing, whereas getInstance returns null in that
		// case.
		if (setting == null) {
			throw new Exception("VM or VMSetting not found");
		} else {
			return setting.toReference(KEY_PROPS);
		}
	}

	@Override
	public MSVM_VirtualSystemSettingData getInstance(ManagedReference vmRef) throws Exception {
		InstanceMapper<MSVM_VirtualSystemSettingData> mapper = new MSVM_VirtualSystemSettingDataInstanceMapper();
		List<MSVM_VirtualSystemSettingData> xList = null;
		xList = getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/", "MSVM_VirtualSystemSettingData", vmRef,
				"Msvm_SettingsDefineState", mapper);
		// A null or empty result gives null; when several settings are associated, only the first
		// is returned.
		if (xList != null && !xList.isEmpty()) {
			return xList.get(0);
		} else {
			return null;
		}
	}

	@Override
	public MSVM_VirtualSystemSettingData getInstanceByPlannedSystem(String pvmId) throws Exception {
		// Delegates to getInstance(ManagedReference), which runs the same Msvm_SettingsDefineState
		// query as the reference overload of this method.
		ManagedReference pvmRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_PlannedComputerSystem");
		pvmRef.addSelector("Name", pvmId);
		pvmRef.addSelector("CreationClassName", "Msvm_PlannedComputerSystem");

		return getInstance(pvmRef);
	}

	@Override
	public MSVM_VirtualSystemSettingData getInstanceByPlannedSystem(ManagedReference pvmRef) throws Exception {
		InstanceMapper<MSVM_VirtualSystemSettingData> mapper = new MSVM_VirtualSystemSettingDataInstanceMapper();

		List<MSVM_VirtualSystemSettingData> xList = null;
		xList = getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/", "MSVM_VirtualSystemSettingData", pvmRef,
				"Msvm_SettingsDefineState", mapper);
		if (xList != null && !xList.isEmpty()) {
			return xList.get(0);
		} else {
			return null;
		}
	}

}
