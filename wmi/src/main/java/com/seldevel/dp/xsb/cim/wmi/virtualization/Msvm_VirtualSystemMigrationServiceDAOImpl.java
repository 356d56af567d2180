/*
 * Drives virtual machine migrations over WS-Management. It lists migration service instances and
 * builds MigrateVirtualSystemToHost calls against one singleton service reference. Each migrate
 * method resolves the VM from its selector and fills migration setting data, plus the VM's system
 * setting data where used. It then serializes each disk's storage setting data, with rewritten
 * host paths, into NewResourceSettingData. The invocation result goes to MSVM_ResultHandler, and
 * the job reference it yields is wrapped in an Msvm_MigrateJob. Disk-only moves also walk
 * differencing-disk parent chains and add the parent files as unmanaged VHD moves.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.joou.UShort;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Msvm_VirtualSystemMigrationServiceDAOImpl  extends ElementDAOImpl<Msvm_VirtualSystemMigrationService>
implements Msvm_VirtualSystemMigrationServiceDAO {
	private static final Logger logger =LoggerFactory.getLogger(Msvm_VirtualSystemMigrationServiceDAOImpl.class);
	
	/**
	 * Key property names passed to getSingletonRefererence when the service reference is built.
	 */
	private static String[] KEY_PROPS = new String[]{"CreationClassName", "Name", "SystemCreationClassName", "SystemName"};
	/**
	 * Field initializers run after the superclass constructor, so the client handed to super is
	 * already set here; every migrate method invokes on this one reference.
	 */
	private ManagedReference serviceRef = getSingletonRefererence("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemMigrationService", KEY_PROPS);
	
	public Msvm_VirtualSystemMigrationServiceDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * Lists every migration service instance at the class URI, mapping each one through a new
	 * instance mapper.
	 */
	public List<Msvm_VirtualSystemMigrationService>getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", "Msvm_VirtualSystemMigrationService");
		InstanceMapper<Msvm_VirtualSystemMigrationService> mapper = new Msvm_VirtualSystemMigrationServiceInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemMigrationService";
		List<Msvm_VirtualSystemMigrationService> xList = listInstances(classURL, mapper);
		return xList;
	}
	
	/**
	 * Moves all VM files to one directory: the configuration, snapshot and swap roots all become
	 * destPath, and with no per-disk map every disk goes to the default "Virtual Hard Disks"
	 * folder below it.
	 */
	@Override
	public Msvm_MigrateJob storageMigrate(Map<String, String> vmSelector, String destPath) throws Exception {
		return storageMigrate(vmSelector, destPath, destPath, destPath, null);
	}
	
	/**
	 * Storage-only move; a null root argument leaves that root at the value read from the VM's
	 * current system setting data.
	 */
	@Override
	public Msvm_MigrateJob storageMigrate(Map<String, String> vmSelector, 
			String destConfPath, String destSnapPath, String destSwapPath, Map<String, String> destVhdPaths) throws Exception {
		final String operationName = "MigrateVirtualSystemToHost";
		if (destConfPath != null ) {
			logger.debug("Moving vm to path {}", destConfPath);
		} else {
			logger.debug("Moving vm");
		}
		// The reference combines the caller's selector with a fixed CreationClassName; the
		// selector's "Name" entry is also used below to look up the VM's disks.
		ManagedReference vmRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem", vmSelector);
		vmRef.addSelector("CreationClassName", "MSVM_ComputerSystem");
		ManagedInstance mthInst = serviceRef.createMethodInput(operationName);
		mthInst.addProperty("ComputerSystem", vmRef);
		
		Msvm_VirtualSystemMigrationSettingData migSettingData = new Msvm_VirtualSystemMigrationSettingData();
		migSettingData.MigrationType = UShort.valueOf(Msvm_MigrationType.Storage);
		MSVM_VirtualSystemSettingDataDAOImpl vssDAO = new MSVM_VirtualSystemSettingDataDAOImpl(myClient);
		// The current settings are fetched and edited rather than built from scratch, so roots not
		// overridden are sent unchanged.
		MSVM_VirtualSystemSettingData vssd = vssDAO.getInstance(vmRef);
		if (destConfPath != null) {
			vssd.ConfigurationDataRoot = destConfPath;
		}
		if (destSnapPath != null) {
			vssd.SnapshotDataRoot = destSnapPath;
		}
		if (destSwapPath != null) {
			vssd.SwapFileDataRoot = destSwapPath;
		}
		mthInst.addProperty("MigrationSettingData", Utility.toCimDtd20String(migSettingData));
		mthInst.addProperty("NewSystemSettingData", Utility.toCimDtd20String(vssd));
		
		MSVM_StorageAllocationSettingDataDAOImpl sasdDAO = new MSVM_StorageAllocationSettingDataDAOImpl(myClient);
		List<MSVM_StorageAllocationSettingData> vhds = sasdDAO.getInstanceList(vmSelector.get("Name"));
		// One serialized entry per disk found, so every slot is filled.
		String[] sasds = new String[vhds.size()];
		int ii = 0;
		for (MSVM_StorageAllocationSettingData vhd : vhds) {
			// Only the first HostResource entry is read and rewritten.
			String srcPath = vhd.HostResource[0];
			String destFileName = null;
			if (destVhdPaths != null && destVhdPaths.containsKey(vhd.InstanceID)){
				destFileName = destVhdPaths.get(vhd.InstanceID);
			} else {
				// default location: "Virtual Hard Disks" below the configuration root
				String destPath = vssd.ConfigurationDataRoot;
				String fileName = FilenameUtils.getName(srcPath);
				destFileName = destPath;
				// A separator is added only when missing, e.g. root "D:\VMs" and source
				// "C:\old\disk1.vhdx" give "D:\VMs\Virtual Hard Disks\disk1.vhdx", the same as
				// root "D:\VMs\".
				if (!destPath.endsWith("\\")) {
					destFileName = destFileName + '\\';
				}
				destFileName = destFileName + "Virtual Hard Disks" +'\\' + fileName;
			}
			vhd.HostResource[0] = destFileName;
			vhd.PoolID = "";
			sasds[ii] = Utility.toCimDtd20String(vhd);
			ii++;
		}
		mthInst.addProperties("NewResourceSettingData", sasds);
			
		// Nothing here catches exceptions, so a failed invocation propagates to the caller.
		ManagedInstance resultInst = serviceRef.invoke(mthInst);
		MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler<>(resultInst, operationName, null, null);
		return new Msvm_MigrateJob(hndlr.getJobRef());								
	}

	/**
	 * Moves the VM together with its storage; the three roots are set unconditionally, so null
	 * arguments replace the current values.
	 */
	@Override
	public Msvm_MigrateJob vmMigrate(Map<String, String> vmSelector,
			String destHost, String destConfPath,
			String destSnapPath, String destSwapPath,
			Map<String, String> destVhdPaths,
			Map<String, String> networkMap) throws Exception {
		final String operationName = "MigrateVirtualSystemToHost";
		logger.debug("Moving vm to path {}", destConfPath);
		ManagedReference vmRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem", vmSelector);
		vmRef.addSelector("CreationClassName", "MSVM_ComputerSystem");
		ManagedInstance mthInst = serviceRef.createMethodInput(operationName);
		mthInst.addProperty("ComputerSystem", vmRef);
		// Only this method sets DestinationHost; the other two migrate methods leave it unset.
		mthInst.addProperty("DestinationHost", destHost);
		
		Msvm_VirtualSystemMigrationSettingData migSettingData = new Msvm_VirtualSystemMigrationSettingData();
		migSettingData.MigrationType = UShort.valueOf(Msvm_MigrationType.VirtualSystemAndStorage);
		MSVM_VirtualSystemSettingDataDAOImpl vssDAO = new MSVM_VirtualSystemSettingDataDAOImpl(myClient);
		MSVM_VirtualSystemSettingData vssd = vssDAO.getInstance(vmRef);
		vssd.ConfigurationDataRoot = destConfPath;
		vssd.SnapshotDataRoot = destSnapPath;
		vssd.SwapFileDataRoot = destSwapPath;
		mthInst.addProperty("MigrationSettingData", Utility.toCimDtd20String(migSettingData));
		mthInst.addProperty("NewSystemSettingData", Utility.toCimDtd20String(vssd));
		
		MSVM_StorageAllocationSettingDataDAOImpl sasdDAO = new MSVM_StorageAllocationSettingDataDAOImpl(myClient);
		String vmId = vmSelector.get("Name");
		List<MSVM_StorageAllocationSettingData> vhds = sasdDAO.getInstanceList(vmId);
		String[] sasds = new String[vhds.size()];
		int ii = 0;
		for (MSVM_StorageAllocationSettingData vhd : vhds) {
			String srcPath = vhd.HostResource[0];
			String destFileName = null;
			if (destVhdPaths != null && destVhdPaths.containsKey(vhd.InstanceID)){
				destFileName = destVhdPaths.get(vhd.InstanceID);
			} else {
				// default location: "Virtual Hard Disks" below the configuration root
				String destPath = destConfPath;
				String fileName = FilenameUtils.getName(srcPath);
				destFileName = destPath;
				if (!destPath.endsWith("\\")) {
					destFileName = destFileName + '\\';
				}
				destFileName = destFileName + "Virtual Hard Disks" +'\\' + fileName;
			}
			vhd.HostResource[0] = destFileName;
			vhd.PoolID = "";
			sasds[ii] = Utility.toCimDtd20String(vhd);
			ii++;
		}
		mthInst.addProperties("NewResourceSettingData", sasds);
			
		ManagedInstance resultInst = serviceRef.invoke(mthInst);
		MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler<>(resultInst, operationName, null, null);
		return new Msvm_MigrateJob(hndlr.getJobRef());								
	}
	
	/**
	 * Moves only the disks whose InstanceID is a key in destVhdPaths and skips all others;
	 * overwriting existing destination files is allowed.
	 */
	@Override
	public Msvm_MigrateJob vDiskMigrate(Map<String, String> vmSelector, Map<String, String> destVhdPaths) throws Exception {
		final String operationName = "MigrateVirtualSystemToHost";
		ManagedReference vmRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem", vmSelector);
		vmRef.addSelector("CreationClassName", "MSVM_ComputerSystem");
		ManagedInstance mthInst = serviceRef.createMethodInput(operationName);
		mthInst.addProperty("ComputerSystem", vmRef);

		Msvm_VirtualSystemMigrationSettingData migSettingData = new Msvm_VirtualSystemMigrationSettingData();
		migSettingData.MigrationType = UShort.valueOf(Msvm_MigrationType.Storage);
		migSettingData.AllowOverwriteExistingFile = true;
		
		MSVM_StorageAllocationSettingDataDAOImpl sasdDAO = new MSVM_StorageAllocationSettingDataDAOImpl(myClient);
		String vmId = vmSelector.get("Name");
		List<MSVM_StorageAllocationSettingData> vhds = sasdDAO.getInstanceList(vmId);
		String[] sasds = new String[destVhdPaths.size()];
		int ii = 0;
		List<Msvm_MoveUnmanagedVhd> unmanagedVhds = new ArrayList<>();
		for (MSVM_StorageAllocationSettingData vhd : vhds) {
			if (destVhdPaths != null && destVhdPaths.containsKey(vhd.InstanceID)) {
				String srcPath = vhd.HostResource[0];
				String fileName = FilenameUtils.getName(srcPath);
				String destPath = destVhdPaths.get(vhd.InstanceID);
				// The mapped value is a directory prefix joined to the file name with no separator
				// added, so it needs its own trailing separator, e.g. "E:\disks\" plus "a.vhdx"
				// gives "E:\disks\a.vhdx".
				vhd.HostResource[0] = destPath +  fileName;
				vhd.PoolID = "";
				sasds[ii] = Utility.toCimDtd20String(vhd);
				ii++;
				// Parent disks found for this disk are moved into the same destination directory.
				List<String> extraDisks = getUmanageDiskPath(srcPath);
				if (extraDisks != null && ! extraDisks.isEmpty()) {
					for (String extraDisk : extraDisks) {
						Msvm_MoveUnmanagedVhd unmanagedVhd = new Msvm_MoveUnmanagedVhd();
						unmanagedVhd.VhdSourcePath = extraDisk;
						fileName = FilenameUtils.getName(extraDisk);
						unmanagedVhd.VhdDestinationPath = destPath + fileName;
						unmanagedVhds.add(unmanagedVhd);
					}
				}
			}
		}
		// UnmanagedVhds stays unset when no parent disks were found.
		if (! unmanagedVhds.isEmpty()) {
			String[] uvhds = new String[unmanagedVhds.size()];
			ii = 0;
			for (Msvm_MoveUnmanagedVhd unmanagedVhd : unmanagedVhds) {
				uvhds[ii] = Utility.toCimDtd20String(unmanagedVhd);
				ii++;
			}
			migSettingData.UnmanagedVhds = uvhds;
		}
		// No NewSystemSettingData is sent by this method.
		mthInst.addProperty("MigrationSettingData", Utility.toCimDtd20String(migSettingData));
		mthInst.addProperties("NewResourceSettingData", sasds);
			
		ManagedInstance resultInst = serviceRef.invoke(mthInst);
		MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler<>(resultInst, operationName, null, null);
		return new Msvm_MigrateJob(hndlr.getJobRef());								
	}

	// Walks the parent chain of a differencing disk and collects the parent VHD paths
	private List<String> getUmanageDiskPath(String diskPath) {
		// Returns an empty list when the first lookup fails or yields null; a later failure ends
		// the walk and keeps the paths gathered so far.
		List<String> eDisks = new ArrayList<>();
		MSVM_ImageManagementServiceDAO svcDAO = new MSVM_ImageManagementServiceDAOImpl(myClient);
		MSVM_VirtualHardDiskSettingData ds = null;
		try { 
			ds = svcDAO.getVirtualHardDiskSettingData(diskPath);
		} catch (Exception e) {
			return eDisks;
		}
		if (ds == null) {
			return eDisks;
		}
		boolean check = false;
		while (ds.ParentPath != null && ! ds.ParentPath.isEmpty()) {
			// Collection starts only once a disk whose own extension begins with "vhd"
			// (case-insensitive, so vhdx counts) is current, e.g. chain x.avhdx -> y.vhdx ->
			// z.vhdx yields only z.vhdx, because y.vhdx is seen while x.avhdx is current and check
			// is still false.
			if (! check && FilenameUtils.getExtension(ds.Path).toLowerCase().startsWith("vhd"))	{
				check = true;
			}
			if (check &&  FilenameUtils.getExtension(ds.ParentPath).toLowerCase().startsWith("vhd")) {
				eDisks.add(ds.ParentPath);
			}
			try { 
				ds = svcDAO.getVirtualHardDiskSettingData(ds.ParentPath);
			} catch (Exception e) {
				ds = null;
			}
			if (ds == null) {
				break;
			}
		}
		return eDisks;
	}
}
