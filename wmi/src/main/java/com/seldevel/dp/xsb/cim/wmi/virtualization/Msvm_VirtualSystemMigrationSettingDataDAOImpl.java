/*
 * Lists every Msvm_VirtualSystemMigrationSettingData instance reachable through a WS-Management
 * client by passing the class resource URI and a new instance mapper to the inherited
 * listInstances.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Msvm_VirtualSystemMigrationSettingDataDAOImpl extends ElementDAOImpl<Msvm_VirtualSystemMigrationSettingData> implements Msvm_VirtualSystemMigrationSettingDataDAO {
	
	private static final Logger logger = LoggerFactory.getLogger(Msvm_VirtualSystemMigrationSettingDataDAOImpl.class);
	 
	 /**
	  * The client goes straight to the base DAO constructor, and this class keeps no reference of
	  * its own.
	  */
	 public Msvm_VirtualSystemMigrationSettingDataDAOImpl(WSManClient client) {
		 super(client);
	 }
	 
	 public List<Msvm_VirtualSystemMigrationSettingData> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", "Msvm_VirtualSystemMigrationSettingData");
		InstanceMapper<Msvm_VirtualSystemMigrationSettingData> mapper = new Msvm_VirtualSystemMigrationSettingDataInstanceMapper();
		// The resource URI is written inline, so a change to the virtualization namespace must be
		// made in this string as well.
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemMigrationSettingData";
		List<Msvm_VirtualSystemMigrationSettingData> xList = listInstances(classURL, mapper);
		return xList;
	 }
}
