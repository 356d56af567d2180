/*
 * Fetches export setting data over WS-Man, either every instance of the class or the one
 * associated with a given VM. The list path passes CLASS_URL and a new mapper to the inherited
 * listInstances. The per-VM path first resolves a reference to the computer system, then follows
 * the Msvm_SystemExportSettingData association from it to the setting data.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Msvm_VirtualSystemExportSettingDataDAOImpl extends ElementDAOImpl<Msvm_VirtualSystemExportSettingData> implements Msvm_VirtualSystemExportSettingDataDAO
{
	private static final Logger logger = LoggerFactory.getLogger(Msvm_VirtualSystemExportSettingDataDAOImpl.class);
	public Msvm_VirtualSystemExportSettingDataDAOImpl(WSManClient client)
	{
		super(client);
	}

	public List<Msvm_VirtualSystemExportSettingData> getInstanceList()
			throws Exception 
	{
		logger.trace("Compiling list of instances for element({})", Msvm_VirtualSystemExportSettingData.CLASS_NAME);
		InstanceMapper<Msvm_VirtualSystemExportSettingData> mapper = new Msvm_VirtualSystemExportSettingDataInstanceMapper();
		String classURL = Msvm_VirtualSystemExportSettingData.CLASS_URL;
		List<Msvm_VirtualSystemExportSettingData> xList = listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public Msvm_VirtualSystemExportSettingData getInstance(
			Map<String, String> vmSelector) throws Exception
	{
		InstanceMapper<Msvm_VirtualSystemExportSettingData> mapper = new Msvm_VirtualSystemExportSettingDataInstanceMapper();
		// The VM selector is resolved against the computer system class, so its keys must identify
		// an MSVM_ComputerSystem instance rather than the setting data itself.
		ManagedReference vmRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem", vmSelector);
		List<Msvm_VirtualSystemExportSettingData> xList = getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/" , "Msvm_VirtualSystemExportSettingData", vmRef, "Msvm_SystemExportSettingData", mapper);
		// Only the first associated instance is returned. A null result means the VM has no
		// associated export setting data, or the helper returned null.
		if(xList != null && !xList.isEmpty())
			return xList.get(0);
		return null;
	}

}
