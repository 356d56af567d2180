/*
 * Reads processor settings over WS-Man, either by enumerating the whole class or by following
 * associations from one virtual machine's settings data reference to its processor settings and
 * taking the first match.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Msvm_ProcessorSettingDataDAOImpl extends ElementDAOImpl<Msvm_ProcessorSettingData> implements
		Msvm_ProcessorSettingDataDAO {
	private static final Logger logger = LoggerFactory.getLogger(Msvm_ProcessorSettingDataDAOImpl.class);

	public Msvm_ProcessorSettingDataDAOImpl(WSManClient client) {
		super(client);
	}

	public List<Msvm_ProcessorSettingData> getInstanceList() throws Exception {
		logger.debug("Compiling list of instances for element({})",
				Msvm_ProcessorSettingData.CLASS_NAME);

		// Create instance mapper for managed instances
		InstanceMapper<Msvm_ProcessorSettingData> mapper = new Msvm_ProcessorSettingDataInstanceMapper();

		// Enumerate instances
		String classURL = Msvm_ProcessorSettingData.CLASS_URL;
		// Returns every instance of the class on the host, each converted by the mapper created
		// above.
		List<Msvm_ProcessorSettingData> xList = listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public Msvm_ProcessorSettingData getProcessSetting(String vmId)
			throws Exception {
		// Create reference
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");

		// Configure reference
		String srcId;
		// Adds the prefix only when it is missing: "abc" becomes "Microsoft:abc", while
		// "Microsoft:abc" is kept as is; the check is case-sensitive.
		if (vmId.startsWith("Microsoft:"))
			srcId = vmId;
		else
			srcId = "Microsoft:" + vmId;

		xRef.addSelector("InstanceID", srcId);

		// Create instance mapper for processor settings
		InstanceMapper<Msvm_ProcessorSettingData> mapper = new Msvm_ProcessorSettingDataInstanceMapper();

		// Get associated instances
		String className = Msvm_ProcessorSettingData.CLASS_NAME;
		// Associated instances of the processor settings class under the v2 namespace are mapped
		// with the same mapper the enumeration uses.
		List<Msvm_ProcessorSettingData> xList = getAssociatedInstances(
				"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/", className, xRef, null, mapper);
		// Only the first associated instance is returned; null means none was found or the list
		// came back null.
		if (xList != null && !xList.isEmpty())
			return xList.get(0);
		return null;
	}
}
