/*
 * Fetches memory setting data over WS-Management through the client held by ElementDAOImpl. It
 * either lists every instance of the class or finds the one associated with a given virtual
 * machine's system settings. In both cases a new Msvm_MemorySettingDataInstanceMapper turns each
 * result into an object.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Msvm_MemorySettingDataDAOImpl extends ElementDAOImpl<Msvm_MemorySettingData> implements Msvm_MemorySettingDataDAO {
	private static final Logger logger=LoggerFactory.getLogger(Msvm_MemorySettingDataDAOImpl.class);
	
	public Msvm_MemorySettingDataDAOImpl(WSManClient client) {
		super(client);
	}

	
	public List<Msvm_MemorySettingData> getInstanceList() throws Exception {
		logger.debug("Compiling list of instances for element({})",Msvm_MemorySettingData.CLASS_NAME);
		InstanceMapper<Msvm_MemorySettingData> mapper=new Msvm_MemorySettingDataInstanceMapper();
		String classURL=Msvm_MemorySettingData.CLASS_URL;
		List<Msvm_MemorySettingData> xList=listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public Msvm_MemorySettingData getInstance(String vmID) throws Exception {
		// The lookup starts from the virtual system settings object selected by its InstanceID,
		// and the memory settings are then reached through association.
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
		String srcId;
		// The selector needs the Microsoft: prefix. An ID given as "1234" becomes
		// "Microsoft:1234", and one already starting with the prefix is used unchanged. A null
		// vmID throws a NullPointerException here.
		if (vmID.startsWith("Microsoft:")) {
			srcId=vmID;
		}
		else {
			srcId="Microsoft:"+vmID;
		}
		xRef.addSelector("InstanceID", srcId);

		InstanceMapper<Msvm_MemorySettingData> mapper=new Msvm_MemorySettingDataInstanceMapper();
		String className=Msvm_MemorySettingData.CLASS_NAME;
		List<Msvm_MemorySettingData> xList=getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/", className, xRef,null, mapper);
		// Only the first associated instance is returned. A null or empty result gives null rather
		// than an exception.
		if (xList==null || xList.isEmpty()) return null;
		
		return xList.get(0);
	}
}
