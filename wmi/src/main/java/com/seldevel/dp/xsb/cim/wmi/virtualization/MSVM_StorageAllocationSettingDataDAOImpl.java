/*
 * Reads storage allocation settings from the virtualization v2 WMI namespace through the client
 * handed to the superclass, used here as myClient. Each lookup builds a fresh InstanceMapper and
 * passes a resource URI, optional selectors or an association to the inherited listInstances and
 * getAssociatedInstances helpers. The mapped objects are then narrowed in Java: by virtual hard
 * disk subtype for a VM's disks, by first match for an InstanceID, and by an InstanceID ending in
 * Default for the default setting.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSVM_StorageAllocationSettingDataDAOImpl extends ElementDAOImpl<MSVM_StorageAllocationSettingData> implements MSVM_StorageAllocationSettingDataDAO 
{
	private static final Logger logger = LoggerFactory.getLogger(MSVM_StorageAllocationSettingDataDAOImpl.class);
	
	public MSVM_StorageAllocationSettingDataDAOImpl(WSManClient client)
	{
		super(client);
	}
	
	/**
	 * Builds the WMI object path of the element with the given InstanceID.
	 */
	public String getPath(String elementId) throws Exception 
	{
		String sysName = myClient.getSystemName();
		if (sysName==null)
		{
			// With no system name the local-machine dot is used, giving a path that starts with
			// \\.\root\virtualization\v2:.
			sysName = ".";
		}
		// Example with system name HOST:
		// \\HOST\root\virtualization\v2:MSVM_StorageAllocationSettingData.InstanceID= followed by
		// the escaped id.
		String path = "\\\\" + sysName + "\\" 
			+ "root\\virtualization\\v2" + ":" 
			+ MSVM_StorageAllocationSettingData.CLASS_NAME;
				
		// MUST BE ON A SINGLE LINE 
		path += ".InstanceID=" + escapeString(elementId);
		
		return path;
	}
	
	public List<MSVM_StorageAllocationSettingData> getInstanceList() throws Exception
	{
		logger.trace("Compiling list of instances for element({})", MSVM_StorageAllocationSettingData.CLASS_NAME);
	
		InstanceMapper<MSVM_StorageAllocationSettingData> mapper = new MSVM_StorageAllocationSettingDataInstanceMapper();
		String classURL = MSVM_StorageAllocationSettingData.CLASS_URL;
		List<MSVM_StorageAllocationSettingData> xList = listInstances(classURL, mapper);
	
		return xList;
	}
	
	@Override
	public List<MSVM_StorageAllocationSettingData> getInstanceList(String vmId) throws Exception
	{
		/**
		 * Obtain a reference to the VM's settings and get the associated
		 * storage settings, keeping only virtual hard disks.
		 *
		 * The "Microsoft:" prefix is added to the vmId if missing.
		 */
	
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
		String srcId;
		if (vmId.startsWith("Microsoft:"))
		{
			srcId = vmId;
		}
		else
		{
			srcId = "Microsoft:" + vmId;
		}
		// The VM's settings are addressed by InstanceID, then every storage setting reached
		// through the component association is listed.
		xRef.addSelector("InstanceID", srcId);
		
		//  now get associations for the Sender reference
		InstanceMapper<MSVM_StorageAllocationSettingData> mapper = new MSVM_StorageAllocationSettingDataInstanceMapper();
		List<MSVM_StorageAllocationSettingData> xList = getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/", MSVM_StorageAllocationSettingData.CLASS_NAME, xRef, "MSVM_VirtualSystemSettingDataComponent", mapper);
		Iterator<MSVM_StorageAllocationSettingData> iter = xList.iterator();
		while (iter.hasNext())
		{
			MSVM_StorageAllocationSettingData disk = iter.next();
			// Iterator.remove filters the returned list in place, so everything but virtual hard
			// disks, such as other drive subtypes, is dropped.
			if (!disk.ResourceSubType.equals("Microsoft:Hyper-V:Virtual Hard Disk"))
			{
				iter.remove();
			}
		}
		return xList;
	}
	
	@Override
	public MSVM_StorageAllocationSettingData getInstance(String diskId) throws Exception
	{
		// implement using specified instance Id
		InstanceMapper<MSVM_StorageAllocationSettingData> mapper = new MSVM_StorageAllocationSettingDataInstanceMapper();
	
		String classURL = MSVM_StorageAllocationSettingData.CLASS_URL;
		Map<String,Object> selector = new HashMap<String,Object>();
		// StringEscapeUtils.escapeJava doubles backslashes and escapes quotes and control
		// characters before the id is used as a selector value.
		selector.put("InstanceID", StringEscapeUtils.escapeJava(diskId));
		
		List<MSVM_StorageAllocationSettingData> xList = listInstances(classURL, selector, mapper);
		// Returns the first match, or null when nothing or a null list comes back.
		if (xList != null && !xList.isEmpty())
		{
			return xList.get(0);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public MSVM_StorageAllocationSettingData getDefault() throws Exception
	{
		// select virtual hard disk settings and pick the one whose InstanceID ends with Default
		InstanceMapper<MSVM_StorageAllocationSettingData> mapper = new MSVM_StorageAllocationSettingDataInstanceMapper();
	
		String classURL = MSVM_StorageAllocationSettingData.CLASS_URL;
		Map<String,Object> selector = new HashMap<String,Object>();
		selector.put("ResourceSubType", "Microsoft:Hyper-V:Virtual Hard Disk");
		
		List<MSVM_StorageAllocationSettingData> xList = listInstances(classURL, selector, mapper);
		
		for (MSVM_StorageAllocationSettingData item : xList)
		{
			// Returns the first virtual hard disk setting whose InstanceID ends in "Default", in
			// enumeration order.
			if (item.InstanceID.endsWith("Default"))
			{
				return item;
			}
		}
		
		// no defaults in environment, return an empty instance
		return new MSVM_StorageAllocationSettingData();
	}
}
