/*
 * Fetches resource allocation settings over WS-Management through the client held by
 * ElementDAOImpl. Each method maps results with a new
 * MSVM_ResourceAllocationSettingDataInstanceMapper. It can list every instance, list those linked
 * to one virtual system's setting data, or pick the default for a resource type, and it builds
 * object paths by InstanceID.
 */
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

public class MSVM_ResourceAllocationSettingDataDAOImpl extends ElementDAOImpl<MSVM_ResourceAllocationSettingData> implements MSVM_ResourceAllocationSettingDataDAO {

	private static final Logger logger = LoggerFactory.getLogger(MSVM_ResourceAllocationSettingDataDAOImpl.class);

	public MSVM_ResourceAllocationSettingDataDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * With system name HV1 this gives
	 * \\HV1\root\virtualization\v2:MSVM_ResourceAllocationSettingData.InstanceID= followed by the
	 * id passed through escapeString. A null system name becomes ".".
	 */
	public String getPath(String elementId) throws Exception {

		String sysName = myClient.getSystemName();
		if (sysName == null) sysName = ".";

		String path = "\\\\" + sysName + "\\root\\virtualization\\v2" + ":" + MSVM_ResourceAllocationSettingData.CLASS_NAME;
		path += (".InstanceID=" + escapeString(elementId));

		return path;
	}

	public List<MSVM_ResourceAllocationSettingData> getInstanceList() throws Exception {

		logger.trace("Compiling list of instances for element({})", MSVM_ResourceAllocationSettingData.CLASS_NAME);
		InstanceMapper<MSVM_ResourceAllocationSettingData> mapper = new MSVM_ResourceAllocationSettingDataInstanceMapper();
		String classURL = MSVM_ResourceAllocationSettingData.CLASS_URL;
		List<MSVM_ResourceAllocationSettingData> xList = listInstances(classURL, mapper);

		return xList;
	}

	@Override
	public List<MSVM_ResourceAllocationSettingData> getInstanceList(String vmId) throws Exception {

		logger.trace("Compiling list of instances for element({})", MSVM_ResourceAllocationSettingData.CLASS_NAME);
		InstanceMapper<MSVM_ResourceAllocationSettingData>	mapper = new MSVM_ResourceAllocationSettingDataInstanceMapper();

		// Prepare the reference for the instance:
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
		// Adds the "Microsoft:" prefix only when it is missing, so "ABC" and "Microsoft:ABC"
		// select the same setting data. A null vmId throws NullPointerException at startsWith.
		String instanceId;
		if (vmId.startsWith("Microsoft:")) {
			instanceId = vmId;
		} else {
			instanceId = "Microsoft:" + vmId;
		}
		xRef.addSelector("InstanceID", instanceId);

		// Follows MSVM_VirtualSystemSettingDataComponent from that setting data to instances of
		// this class.
		return getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/", MSVM_ResourceAllocationSettingData.CLASS_NAME,
				xRef, "MSVM_VirtualSystemSettingDataComponent", mapper);
	}

	@Override
	public MSVM_ResourceAllocationSettingData getDefault(int resType, String subType) throws Exception {

		InstanceMapper<MSVM_ResourceAllocationSettingData> mapper = new MSVM_ResourceAllocationSettingDataInstanceMapper();
		Map<String, Object> selector = new HashMap<String, Object>();
		String classURL = MSVM_ResourceAllocationSettingData.CLASS_URL;

		// The resource type is sent as its decimal string, so 17 becomes "17". A null subType adds
		// no ResourceSubType selector.
		selector.put("ResourceType", String.valueOf(resType));
		if (subType != null) {
			selector.put("ResourceSubType", subType);
		}

		List<MSVM_ResourceAllocationSettingData> xList = listInstances(classURL, selector, mapper);
		// Returns the first listed item whose InstanceID ends with "Default". An item with a null
		// InstanceID throws NullPointerException here.
		for (MSVM_ResourceAllocationSettingData item : xList) {
			if (item.InstanceID.endsWith("Default")) {
				return item;
			}
		}

		// With no match, the method returns a new object whose fields declared here are all null,
		// never null itself.
		return new MSVM_ResourceAllocationSettingData();
	}

}
