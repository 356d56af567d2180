package com.seldevel.dp.xsb.hyperv;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.WSManFactory;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemManagementService;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemManagementServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePoint;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePointDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingDataInstanceMapper;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSnapshotServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_Job;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemExportSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemExportSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemSnapshotSettingData;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.joou.UByte;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HyperVClient backed by WS-Management calls through myClient. Public methods log failures at
 * debug level and rethrow them as a generic Exception that keeps the cause.
 */
public class HyperVWSManClient implements HyperVClient {
	
	private static final Logger logger = LoggerFactory.getLogger(HyperVWSManClient.class);
	private WSManClient myClient;
	
	@Override
	public List<MSVM_VirtualSystemSettingData> getSnapshotList(String vmID) throws Exception {
		logger.trace("Getting snapshot list for VM({})", vmID);
		
		try {				
			ManagedReference mRef = null;
			Map<String, Object> selectors = new HashMap<String, Object>();
			String eClass = "MSVM_VirtualSystemSettingData";
			
			mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
			// The selector matches every setting data of the VM, including its non-snapshot
			// entries, which the type filter below drops. A VM with no snapshots yields an empty
			// list.
			selectors.put("VirtualSystemIdentifier", vmID);		
			Iterator<ManagedInstance> iter = myClient.getInstanceIterator(mRef, selectors);
			
			@SuppressWarnings("unchecked")
			InstanceMapper<MSVM_VirtualSystemSettingData> mapper = (InstanceMapper<MSVM_VirtualSystemSettingData>)new MSVM_VirtualSystemSettingDataInstanceMapper();	
			List<MSVM_VirtualSystemSettingData> snapshotList = new ArrayList<MSVM_VirtualSystemSettingData>();
			
			while (iter.hasNext()) {
				ManagedInstance mInst = iter.next();
				MSVM_VirtualSystemSettingData snapshot = mapper.map(mInst);
				// Matches any "Microsoft:Hyper-V:Snapshot..." type (offset 18 skips the "Microsoft:Hyper-V:" prefix)
				if (snapshot.VirtualSystemType.startsWith("Snapshot", 18)) {
					snapshotList.add(snapshot);
				}
			}
			
			return snapshotList;
		} catch (Exception e) {
			logger.debug("Failed to get Snapshot list for VM. Exception({})", e.toString());
			throw new Exception("Failed to get Snapshot list for VM", e);	
		}
	}
	
	@Override
	public MSVM_VirtualSystemSettingData getSnapshot(String snapID) throws Exception {
		logger.trace("Getting info for Snapshot({})", snapID);
		
		try {				
			ManagedReference mRef = null;
			Map<String, Object> selectors = new HashMap<String, Object>();
			String eClass = "MSVM_VirtualSystemSettingData";
			
			mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
			selectors.put("InstanceID", snapID);		
			Iterator<ManagedInstance> iter = myClient.getInstanceIterator(mRef, selectors);
			
			@SuppressWarnings("unchecked")
			InstanceMapper<MSVM_VirtualSystemSettingData> mapper = (InstanceMapper<MSVM_VirtualSystemSettingData>)new MSVM_VirtualSystemSettingDataInstanceMapper();	
			
			// No match gives null rather than an exception. Only the first match is used.
			if (!iter.hasNext()) {
				return null;
			}
			
			ManagedInstance mInst = iter.next();
			MSVM_VirtualSystemSettingData snapshot = mapper.map(mInst);
			
			return snapshot;
		} catch (Exception e) {
			logger.debug("Failed to get Snapshot info. Exception({})", e.toString());
			throw new Exception("Failed to get Snapshot info", e);	
		}
	}
	
	@Override
	public MSVM_VirtualSystemSettingData createSnapshot(String vmID, String name, int snapType, boolean quiesce) throws Exception {
		logger.trace("Creating Snapshot for VM({}) with type({})", vmID, snapType);
		
		// This snapshot type is refused below OS version 10.0. The check sits outside the try, so
		// that exception reaches the caller unwrapped.
		if (snapType == 32768) {
			if (!myClient.checkOSVersion(10, 0)) {
				throw new Exception("Method is not supported by current system version");
			}
		}
		
		try {
			Map<String, String> vmSelect = new HashMap<String, String>();
			vmSelect.put("CreationClassName", "MSVM_ComputerSystem");
			vmSelect.put("Name", vmID);
			
			String svcClass = "MSVM_VirtualSystemSnapshotService";
			MSVM_VirtualSystemSnapshotServiceDAO svcDAO = (MSVM_VirtualSystemSnapshotServiceDAO)WSManFactory.getDAO(svcClass, myClient);
			
			Msvm_VirtualSystemSnapshotSettingData snapSetting = new Msvm_VirtualSystemSnapshotSettingData();
			snapSetting.IgnoreNonSnapshottableDisks = Boolean.TRUE;
			
			// Quiesce selects ConsistencyLevel 1, otherwise 2.
			if (quiesce) {
				snapSetting.ConsistencyLevel = UByte.valueOf(1);
			} else {
				snapSetting.ConsistencyLevel = UByte.valueOf(2);
			}
			
			MSVM_VirtualSystemSettingData xObj = svcDAO.createSnapshot(vmSelect, snapType, snapSetting);
			
			// The name is applied in a second call after creation. If the rename fails, the
			// snapshot already exists, yet the caller only sees the exception.
			if (name != null) {
				MSVM_VirtualSystemManagementServiceDAO vsmDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory.getDAO(MSVM_VirtualSystemManagementService.class, myClient);
				if (vsmDAO == null) {
					throw new Exception("Could not find DAO");
				}
				
				xObj.ElementName = name;
				vsmDAO.modifySystem(xObj);
			}
			
			String snapID = xObj.InstanceID;
			logger.trace("Created Snapshot({})", snapID);
			
			return xObj;
		} catch (Exception e) {
			logger.debug("Failed to create Snapshot. Exception({})", e.toString());
			throw new Exception("Failed to create Snapshot", e);	
		}
	}
	
	@Override
	public MSVM_VirtualSystemSettingData createSnapshot(String vmID, String name) throws Exception {
		// Defaults to type 2 without quiescing.
		return createSnapshot(vmID, name, 2, false);
	}
	
	@Override
	public Msvm_Job exportSnapshot(String vmID, String snapID, String destPath) throws Exception {
		try {
			Map<String, String> vmSelect = new HashMap<String, String>();
			vmSelect.put("CreationClassName", "MSVM_ComputerSystem");
			vmSelect.put("Name", vmID);
			
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO)WSManFactory.getDAO(svcClass, myClient);
			
			Msvm_VirtualSystemExportSettingDataDAO settingDAO = (Msvm_VirtualSystemExportSettingDataDAO)WSManFactory.getDAO(Msvm_VirtualSystemExportSettingData.class, myClient);				
			Msvm_VirtualSystemExportSettingData exportSetting = settingDAO.getInstance(vmSelect);
			
			MSVM_VirtualSystemSettingDataDAO vssDAO = (MSVM_VirtualSystemSettingDataDAO)WSManFactory.getDAO(MSVM_VirtualSystemSettingData.class, myClient);
			
			exportSetting.CopySnapshotConfiguration = UByte.valueOf(2);
			// Exported files are written directly under destPath, without a per-VM subdirectory.
			exportSetting.CreateVmExportSubdirectory = false;
			exportSetting.SnapshotVirtualSystem = vssDAO.getPath(snapID);
			
			// The export runs asynchronously; the returned job has to be tracked for completion.
			return svcDAO.exportSystemDefinitionAsync(vmSelect, destPath, exportSetting);
		} catch (Exception e) {
			logger.debug("Failed to export Snapshot. Exception({})", e.toString());
			throw new Exception("Failed to export Snapshot", e);
		}
	}
	
	
	@Override
	public Msvm_Job exportRecoverySnapshot(String vmID, String snapID, boolean baseTypeSnap, String baseObjectID, String destPath) throws Exception {
		try {
			
			Map<String, String> vmSelect = new HashMap<String, String>();
			vmSelect.put("CreationClassName", "MSVM_ComputerSystem");
			vmSelect.put("Name", vmID);
			
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO)WSManFactory.getDAO(svcClass, myClient);
			if (svcDAO == null) {
				throw new Exception("Could not find DAO");
			}
			
			Msvm_VirtualSystemExportSettingDataDAO settingDAO = (Msvm_VirtualSystemExportSettingDataDAO)WSManFactory.getDAO(Msvm_VirtualSystemExportSettingData.class, myClient);
			if (settingDAO == null) {
				throw new Exception("Could not find DAO");
			}
			
			Msvm_VirtualSystemExportSettingData exportSetting = settingDAO.getInstance(vmSelect);
			
			MSVM_VirtualSystemSettingDataDAO vssDAO = (MSVM_VirtualSystemSettingDataDAO)WSManFactory.getDAO(MSVM_VirtualSystemSettingData.class, myClient);
			if (vssDAO == null) {
				throw new Exception("Could not find DAO");
			}
			
			// With no base object the export carries no differential base. Otherwise the base is a
			// snapshot path when baseTypeSnap is true, or else a reference point resolved together
			// with vmID.
			String differentialBackupBase = null;
			if (baseObjectID != null) {
				if (baseTypeSnap) {
					differentialBackupBase = vssDAO.getPath(baseObjectID);
				} else {
					MSVM_VirtualSystemReferencePointDAO vsrpDAO = (MSVM_VirtualSystemReferencePointDAO)WSManFactory.getDAO(MSVM_VirtualSystemReferencePoint.class, myClient);
					if (vsrpDAO == null) {
						throw new Exception("Could not find DAO");
					}
					
					differentialBackupBase = vsrpDAO.getPath(vmID, baseObjectID);
				}
			}
			
			exportSetting.CopySnapshotConfiguration = UByte.valueOf(3);
			exportSetting.CopyVmRuntimeInformation = false;
			exportSetting.CopyVmStorage = true;
			exportSetting.CreateVmExportSubdirectory = false;
			exportSetting.SnapshotVirtualSystem = vssDAO.getPath(snapID);
			exportSetting.DifferentialBackupBase = differentialBackupBase;
			
			return svcDAO.exportSystemDefinitionAsync(vmSelect, destPath, exportSetting);
		} catch (Exception e) {
			logger.debug("Failed to export Snapshot. Exception({})", e.toString());
			throw new Exception("Failed to export Snapshot", e);
		}
	}
	
	@Override
	public Msvm_Job exportRecoverySnapshotExcludingDisks(String vmID, String snapID, boolean baseTypeSnap, String baseObjectID, String destPath, List<String> excludedDisks) throws Exception {
		try {
			
			Map<String, String> vmSelect = new HashMap<String, String>();
			vmSelect.put("CreationClassName", "MSVM_ComputerSystem");
			vmSelect.put("Name", vmID);
			
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO)WSManFactory.getDAO(svcClass, myClient);
			if (svcDAO == null) {
				throw new Exception("Could not find DAO");
			}
			
			Msvm_VirtualSystemExportSettingDataDAO settingDAO = (Msvm_VirtualSystemExportSettingDataDAO)WSManFactory.getDAO(Msvm_VirtualSystemExportSettingData.class, myClient);
			if (settingDAO == null) {
				throw new Exception("Could not find DAO");
			}
			
			Msvm_VirtualSystemExportSettingData exportSetting = settingDAO.getInstance(vmSelect);
			
			MSVM_VirtualSystemSettingDataDAO vssDAO = (MSVM_VirtualSystemSettingDataDAO)WSManFactory.getDAO(MSVM_VirtualSystemSettingData.class, myClient);
			if (vssDAO == null) {
				throw new Exception("Could not find DAO");
			}
			
			String differentialBackupBase = null;
			if (baseObjectID != null) {
				if (baseTypeSnap) {
					differentialBackupBase = vssDAO.getPath(baseObjectID);
				} else {
					MSVM_VirtualSystemReferencePointDAO vsrpDAO = (MSVM_VirtualSystemReferencePointDAO)WSManFactory.getDAO(MSVM_VirtualSystemReferencePoint.class, myClient);
					if (vsrpDAO == null) {
						throw new Exception("Could not find DAO");
					}
					
					differentialBackupBase = vsrpDAO.getPath(vmID, baseObjectID);
				}
			}
			
			exportSetting.CopySnapshotConfiguration = UByte.valueOf(3);
			exportSetting.CopyVmRuntimeInformation = false;
			exportSetting.CopyVmStorage = true;
			exportSetting.CreateVmExportSubdirectory = false;
			exportSetting.SnapshotVirtualSystem = vssDAO.getPath(snapID);
			exportSetting.DifferentialBackupBase = differentialBackupBase;
			// excludedDisks must not be null; an empty list yields an empty array, so this behaves
			// like exportRecoverySnapshot.
			exportSetting.ExcludedVirtualHardDisks = excludedDisks.toArray(new String[excludedDisks.size()]);
			
			return svcDAO.exportSystemDefinitionAsync(vmSelect, destPath, exportSetting);
		} catch (Exception e) {
			logger.debug("Failed to export Snapshot. Exception({})", e.toString());
			throw new Exception("Failed to export Snapshot", e);
		}
	}
	
	@Override
	public void deleteSnapshot(String snapID) throws Exception {
		deleteSnapshot(snapID, null);
	}
	
	@Override
	public void deleteSnapshot(String snapID, String vmID) throws Exception {
		logger.trace("Deleting Snapshot({})", snapID);
		
		try {
			
			waitForValidVmOpStatus(vmID);
			
			// On 10.0 and later, recovery snapshots are not destroyed through the snapshot
			// service. They are converted to a reference point and that reference point is
			// deleted, which is why the method returns early here.
			if (checkOSVersion(10, 0)) {
				MSVM_VirtualSystemSettingData snap = getSnapshot(snapID);
				if (snap.VirtualSystemType.equals("Microsoft:Hyper-V:Snapshot:Recovery")) {
					// The reference point delete needs the VM name, so when the caller gave none
					// it is looked up from the snapshot.
					if (vmID == null) {
						MSVM_ComputerSystem vm = getVMFromSnap(snapID);
						vmID = vm.Name;
					}
					
					convertToReferencePoint(snapID);
					deleteReferencePoint(snapID, vmID);
					waitForValidVmOpStatus(vmID);
					return;
				}
			}
			
			Map<String, String> snapSelect = new HashMap<String, String>();
			snapSelect.put("InstanceID", snapID);
			
			String svcClass = "MSVM_VirtualSystemSnapshotService";
			MSVM_VirtualSystemSnapshotServiceDAO svcDAO = (MSVM_VirtualSystemSnapshotServiceDAO)WSManFactory.getDAO(svcClass, myClient);
			
			svcDAO.destroySnapshot(snapSelect);
			waitForValidVmOpStatus(vmID);
			
			logger.trace("Deleted Snapshot({})", snapID);
		} catch (Exception e) {
			logger.debug("Failed to delete Snapshot. Exception({})", e.toString());
			throw new Exception("Failed to delete Snapshot", e);
		}
	}

	/**
	 * Blocks for at most 720 polls 5000 ms apart (720 × 5 s = 3600 s, one hour), sleeping before
	 * each poll, so even an already settled VM costs at least 5 s. It returns quietly on timeout
	 * or on any error, so callers never learn whether the VM settled.
	 */
	private void waitForValidVmOpStatus(String vmId) {
		int retryCount = 720;
		int retryInterval = 5000;
		logger.info("Checking for OK OperationStatus on VM");
		try {

			for (int i = 0; i < retryCount; i++) {
				Thread.sleep(retryInterval);
				MSVM_ComputerSystem vm = getVM(vmId);

				// Settled only when OperationalStatus holds exactly one entry and that entry is 2;
				// a two-entry status with 2 first still counts as busy.
				if (vm.OperationalStatus != null
						&& vm.OperationalStatus.length == 1
						&& vm.OperationalStatus[0].intValue() == 2) {
					logger.info("VM OperationStatus is OK");
					break;
				}
			}
		} catch (Exception e) {
			logger.info("Error waiting for valid VM op status", e);
		}
	}
	
	@Override
	public void deleteAllSnapshots(String vmID) throws Exception {
		logger.trace("Deleting Snapshot of vm ({})", vmID);
		
		try {
			Map<String, String> vmSelect = new HashMap<String, String>();
			vmSelect.put("Name", vmID);
			
			List<MSVM_VirtualSystemSettingData> snapList = getSnapshotList(vmID);
			
			String svcClass = "MSVM_VirtualSystemSnapshotService";
			MSVM_VirtualSystemSnapshotServiceDAO svcDAO = (MSVM_VirtualSystemSnapshotServiceDAO)WSManFactory.getDAO(svcClass, myClient);
			// One selector map is reused; each put replaces the previous InstanceID. The first
			// failing destroy stops the loop, so the remaining snapshots are left in place. No
			// wait for VM status happens between deletes.
			Map<String, String> snapSelect = new HashMap<String, String>();
			
			for (MSVM_VirtualSystemSettingData snap : snapList) {
				snapSelect.put("InstanceID", snap.InstanceID);
				svcDAO.destroySnapshot(snapSelect);
			}
			
			logger.trace("Deleted Snapshots of vm ({})", vmID);
		} catch (Exception e) {
			logger.debug("Failed to delete Snapshot. Exception({})", e.toString());
			throw new Exception("Failed to delete Snapshot", e);
		}
	}
	
	@Override
	public MSVM_VirtualSystemReferencePoint convertToReferencePoint(String snapID) throws Exception {
		logger.trace("Converting Snapshot({}) to reference point", snapID);
		
		// The version check sits outside the try, so this exception is not wrapped like the
		// others.
		if (!myClient.checkOSVersion(10, 0)) {
			throw new Exception("Method is not supported by current system version");
		}
		
		try {
			Map<String, String> snapSelect = new HashMap<String, String>();
			snapSelect.put("InstanceID", snapID);
			
			String svcClass = "MSVM_VirtualSystemSnapshotService";
			MSVM_VirtualSystemSnapshotServiceDAO svcDAO = (MSVM_VirtualSystemSnapshotServiceDAO)WSManFactory.getDAO(svcClass, myClient);
			
			MSVM_VirtualSystemReferencePoint xObj = svcDAO.convertToReferencePoint(snapSelect);
			
			logger.trace("Converted Snapshot({}) to reference point", snapID);
			
			return xObj;
		} catch (Exception e) {
			logger.debug("Failed to convert Snapshot to reference point. Exception({})", e.toString());
			throw new Exception("Failed to convert Snapshot", e);
		}
	}
	
	@Override
	public List<MSVM_VirtualSystemReferencePoint> getReferencePointList() throws Exception {
		logger.trace("Getting reference point list");
		
		try {
			String eClass = "MSVM_VirtualSystemReferencePoint";
			MSVM_VirtualSystemReferencePointDAO eDAO = (MSVM_VirtualSystemReferencePointDAO)WSManFactory.getDAO(eClass, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			
			List<MSVM_VirtualSystemReferencePoint> xList = eDAO.getInstanceList();
			// The DAO may return null; that is passed back to the caller unchanged, and only the
			// logged size treats it as 0.
			int count = (xList == null) ? 0 : xList.size();
			logger.trace("Got reference point list. Size({})", count);
			
			return xList;
		} catch (Exception e) {
			logger.debug("Failed to get reference point list. Exception({})", e.toString());
			throw new Exception("Failed to get reference point list", e);
		}
	}

}
