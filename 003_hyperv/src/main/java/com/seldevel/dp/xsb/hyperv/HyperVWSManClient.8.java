package com.seldevel.dp.xsb.hyperv;

import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.WSManFactory;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_AvailableDisk;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_AvailableDiskDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Cluster;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterDiskPartition;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterDiskPartitionDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterSharedVolume;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterSharedVolumeDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Disk;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_DiskDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Node;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_NodeDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Resource;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ResourceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_StorageAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_StorageAllocationSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemManagementServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSnapshotServiceDAO;
import com.seldevel.dp.xsb.hyperv.exception.DAONotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hyper-V and failover-cluster operations carried out over WS-Man. Each call looks up its DAO
 * through WSManFactory using the shared myClient.
 */
public class HyperVWSManClient implements HyperVClient {
	private static final Logger logger = LoggerFactory.getLogger(HyperVWSManClient.class);

	private WSManClient myClient;

	/*
	 * Points the planned VM's disks at the given directory; disks whose new path
	 * cannot be read back are removed from the planned VM.
	 */
	private void fixImportedVHDPath(MSVM_VirtualSystemManagementServiceDAO svcDAO, String pvmId, String path) throws Exception {
		String eClass = "MSVM_StorageAllocationSettingData";
		MSVM_StorageAllocationSettingDataDAO eDAO = (MSVM_StorageAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
		List<MSVM_StorageAllocationSettingData> disks = eDAO.getInstanceList(pvmId);

		List<String> removeDiskIds = new ArrayList<String>();

		if (disks != null && disks.size() > 0) {

			List<String> newSettingList = new ArrayList<String>();

			// For each disk, only the file name of HostResource[0] is kept and joined to the
			// target directory. For example, "C:\old\disk.vhdx" with path "D:\restore" becomes
			// "D:\restore\disk.vhdx".
			for (MSVM_StorageAllocationSettingData disk : disks) {
				String filename = disk.HostResource[0];
				filename = FilenameUtils.getName(filename);
				String newPath = path + '\\' + filename;
				// The disk object is changed before validation. An excluded disk therefore keeps
				// the new path in memory, but it is never written back.
				disk.HostResource[0] = newPath;

				// The new path counts as valid only if its virtual hard disk settings can be read.
				// Any exception excludes the disk.
				try {
					getVirtualHardDiskSettingData(newPath);
				} catch (Exception e) {
					logger.info("Excluding invalid disk " + disk.InstanceID);
					removeDiskIds.add(disk.InstanceID);
					continue;
				}				
				newSettingList.add(Utility.toCimDtd20String(disk));
			}
			String[] newSetting = newSettingList.toArray(new String[newSettingList.size()]);

			// Runs even when every disk was excluded, in which case it receives an empty array.
			// This step comes before removing the excluded disks.
			svcDAO.modifyResourceSettings(
					newSetting,
					MSVM_StorageAllocationSettingData.class,
					"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_StorageAllocationSettingData");

			if (removeDiskIds.size() > 0) {
				try {
					// Removal takes the planned VM id with a "Microsoft:" prefix. A failure here
					// is only logged, so the import carries on without those disks cleaned up.
					removeVmDisks("Microsoft:" + pvmId, removeDiskIds);
				} catch (Exception e) {
					logger.info("Failed to remove invalid disks from pvm ", e);
				}

			}

		}
	}

	private void fixImportedVMPath(MSVM_VirtualSystemManagementServiceDAO svcDAO, String pvmId, String path) throws Exception {
		String eClass = "MSVM_VirtualSystemSettingData";
		MSVM_VirtualSystemSettingDataDAO eDAO = (MSVM_VirtualSystemSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
		MSVM_VirtualSystemSettingData setting = eDAO.getInstanceByPlannedSystem(pvmId);

		// Configuration, snapshot and swap files are all placed under the same directory.
		setting.ConfigurationDataRoot = path;
		setting.SnapshotDataRoot = path;
		setting.SwapFileDataRoot = path;

		svcDAO.modifySystem(setting);
	}

	@Override
	public List<MSVM_VirtualSystemSettingData> importSnapshot(String pvmId, String snapPath) throws Exception {
		logger.trace("Importing snapshot");
		try {
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
			// Failures are logged at debug level and rethrown, wrapped with the cause kept. The
			// other wrapped methods here follow the same pattern.
			List<MSVM_VirtualSystemSettingData> xObj = svcDAO.importSnapshotDefinitions(pvmId, snapPath);
			return xObj;
		} catch (Exception e) {
			logger.debug("Failed to import snapshot. Exception({})", e.toString());
			throw new Exception("Failed to import snapshot", e);
		}
	}

	@Override
	public MSVM_ComputerSystem realizePlannedVM(String pvmId) throws Exception {
		logger.trace("Realizing planned VM");
		try {
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
			MSVM_ComputerSystem xObj = svcDAO.realizePlannedSystem(pvmId);
			
			
			// 1440 polls spaced 5000 ms apart add up to 7,200,000 ms, which is 2 hours.
			int iRetryCount = 1440; // wait up to 2 hours in total
			int iRetryInterval = 5000; // every @ 5 seconds
			int count = 0;

			for (int i = 0; i < iRetryCount; i++) {
				// The VM counts as ready only when OperationalStatus has exactly one entry and
				// that entry is 2. Several entries, even if the first is 2, keep the loop waiting.
				if (xObj != null
						&& xObj.OperationalStatus != null
						&& xObj.OperationalStatus.length == 1
						&& xObj.OperationalStatus[0].intValue() == 2) {
					logger.info("VM status is ok.");
					break;
				}

				// The wait message is logged only on the first pass, so a long wait does not flood
				// the log.
				if (count == 0) {
					if (xObj != null
							&& xObj.OperationalStatus != null
							&& xObj.OperationalStatus.length > 0)
						logger.info("Waiting for vm status {} to be ok", xObj.OperationalStatus[0]);
					else
						logger.info("Waiting for vm status to be ok");
				}

				count++;
				// An interrupted sleep is ignored and polling simply continues.
				try { Thread.sleep(iRetryInterval); } catch (Exception ex) { }
				xObj = getVM(pvmId);
			}
			
			// When the wait runs out, the last polled VM is returned without any error. Callers
			// must check OperationalStatus themselves.
			return (xObj);
		} catch (Exception e) {
			logger.debug("Failed to realize vm. Exception({})", e.toString());
			throw new Exception("Failed to realize import", e);
		}
	}

	@Override
	public void applySnapshot(String snapId) throws Exception {
		logger.trace("Appling Snapshot({})", snapId);
		try {
			String svcClass = "MSVM_VirtualSystemSnapshotService";
			MSVM_VirtualSystemSnapshotServiceDAO svcDAO = (MSVM_VirtualSystemSnapshotServiceDAO) WSManFactory.getDAO(svcClass, myClient);
			Map<String, String> snapSelector = new HashMap<String, String>();
			snapSelector.put("InstanceID", snapId);
			svcDAO.applySnapshot(snapSelector);
		} catch (Exception e) {
			logger.debug("Failed to apply Snapshot. Exception({})", e.toString());
			throw new Exception("Failed to apply Snapshot", e);
		}
	}

	@Override
	public List<MSCluster_Cluster> getClusters() throws Exception {
		logger.trace("Getting list of cluster");
		try {
			MSCluster_ClusterDAO eDAO = (MSCluster_ClusterDAO) WSManFactory.getDAO(MSCluster_Cluster.class, myClient);
			return eDAO.getInstanceList();
		} catch (Exception e) {
			logger.debug("Failed to get cluster. Exception({})", e.toString());
			throw new Exception("Failed to get cluster", e);
		}
	}

	@Override
	public List<MSCluster_Node> getClusterNodes() throws Exception {
		try {
			MSCluster_NodeDAO eDAO = (MSCluster_NodeDAO) WSManFactory.getDAO(MSCluster_Node.class, myClient);
			return eDAO.getInstanceList();
		} catch (Exception e) {
			throw new Exception("Failed to get cluster nodes", e);
		}
	}

	@Override
	public List<MSCluster_Resource> getClusterVMs() throws Exception {
		try {
			MSCluster_ResourceDAO eDAO = (MSCluster_ResourceDAO) WSManFactory.getDAO(MSCluster_Resource.class, myClient);
			// Only cluster resources of type "Virtual Machine" are returned.
			return eDAO.getInstanceList("Virtual Machine");
		} catch (Exception e) {
			throw new Exception("Failed to get cluster vms", e);
		}
	}

	@Override
	public List<MSCluster_ClusterSharedVolume> getClusterVolumes() throws Exception {
		try {
			MSCluster_ClusterSharedVolumeDAO eDAO = (MSCluster_ClusterSharedVolumeDAO) WSManFactory.getDAO(MSCluster_ClusterSharedVolume.class, myClient);
			return eDAO.getInstanceList();
		} catch (Exception e) {
			throw new Exception("Failed to get cluster volumes", e);
		}
	}

	@Override
	public List<MSCluster_Resource> getClusterDiskResources() throws Exception {
		MSCluster_ResourceDAO eDAO = (MSCluster_ResourceDAO) WSManFactory.getDAO(MSCluster_Resource.class, myClient);
		// Only cluster resources of type "Physical Disk" are returned. Unlike most lookups here,
		// no exception wrapping is applied.
		return eDAO.getInstanceList("Physical Disk");
	}

	@Override
	public MSCluster_ClusterDiskPartition getClusterPartition(String path) throws Exception {
		MSCluster_ClusterDiskPartitionDAO eDAO = (MSCluster_ClusterDiskPartitionDAO) WSManFactory.getDAO(MSCluster_ClusterDiskPartition.class, myClient);
		return eDAO.getInstance(path);
	}

	@Override
	public MSCluster_ClusterDiskPartition getClusterPartitionByVolume(String volumeName) throws Exception {
		MSCluster_ClusterDiskPartitionDAO eDAO = (MSCluster_ClusterDiskPartitionDAO) WSManFactory.getDAO(MSCluster_ClusterDiskPartition.class, myClient);
		return eDAO.getInstanceByVolume(volumeName);
	}

	@Override
	public List<MSCluster_ClusterDiskPartition> getClusterPartitionsByResource(String resourceName) throws Exception {
		MSCluster_ClusterDiskPartitionDAO eDAO = (MSCluster_ClusterDiskPartitionDAO) WSManFactory.getDAO(MSCluster_ClusterDiskPartition.class, myClient);
		return eDAO.getInstancesByResource(resourceName);
	}

	@Override
	public List<MSCluster_AvailableDisk> getClusterAvailableDisks() throws Exception {
		MSCluster_AvailableDiskDAO eDAO = (MSCluster_AvailableDiskDAO) WSManFactory.getDAO(MSCluster_AvailableDisk.class, myClient);
		// A missing DAO is reported as DAONotFoundException rather than a NullPointerException.
		// The lookups that skip this check fail on a null DAO instead.
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_AvailableDisk");
		return eDAO.getInstanceList();
	}

	@Override
	public MSCluster_AvailableDisk getClusterAvailableDisk(String id) throws Exception {
		MSCluster_AvailableDiskDAO eDAO = (MSCluster_AvailableDiskDAO) WSManFactory.getDAO(MSCluster_AvailableDisk.class, myClient);
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_AvailableDisk");
		return eDAO.getInstance(id);
	}

	@Override
	public String getClusterAvailableVolumeLabel(String avaliableDiskId) throws Exception {
		MSCluster_AvailableDiskDAO eDAO = (MSCluster_AvailableDiskDAO) WSManFactory.getDAO(MSCluster_AvailableDisk.class, myClient);
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_AvailableDisk");
		return eDAO.getVolumeLabel(avaliableDiskId);
	}

	@Override
	public String addDiskToCluster(String id) throws Exception {
		MSCluster_AvailableDiskDAO eDAO = (MSCluster_AvailableDiskDAO) WSManFactory.getDAO(MSCluster_AvailableDisk.class, myClient);
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_AvailableDisk");
		// A null resource name is passed, leaving it to the DAO. The returned string is what the
		// three-argument overload parses for the name.
		return eDAO.addToCluster(id, null);
	}

	@Override
	public MSCluster_ClusterDiskPartition
	addDiskToCluster(String cluster, String id, String resourceName)
			throws Exception
			{
		logger.info("start add disk to cluster");

		MSCluster_ClusterDiskPartition cdp = null;
		int retries = 0;
		int limit = 5;
		int wait = 30;
		String path = null; 

		// At most 5 attempts. A clean attempt sleeps 3 × 30 s = 90 s, and a failed one sleeps
		// another 60 s. With five failures that is about 12.5 minutes of sleeping.
		while (retries < limit) {

			logger.info("Add to cluster attempt: " + String.valueOf(retries));

			try {

				try {
					MSCluster_AvailableDiskDAO eDAO = (MSCluster_AvailableDiskDAO) WSManFactory.getDAO(MSCluster_AvailableDisk.class, myClient);
					if (eDAO == null)
						throw new DAONotFoundException("MSCluster_AvailableDisk");
 
					logger.info("ISPPSUP-4807 Cluster resource name: {} diskId {}", resourceName,id);
					path = eDAO.addToCluster(id, resourceName);
					logger.info("ISPPSUP-4807 addToCluster path: {}", path);
				} catch (Exception e1) {
					// A failed addToCluster is only logged, so path can stay null. The later steps
					// then fail and send the attempt to the retry path.
					logger.info("Failed to add available disk to cluster: ",e1);
				}

				// Wait just a bit before checking to see if all went well...
				Thread.sleep(wait * 1000);

				MSCluster_ClusterDAO cDAO = (MSCluster_ClusterDAO) WSManFactory.getDAO(MSCluster_Cluster.class, myClient);
				
				// Log the state of the cluster resource that now holds the disk
				try {
					// This check only writes the disk state to the log. Its failure never stops
					// the attempt.
					logger.info("Checking avail disk state");
					MSCluster_Resource availDisk = getClusterResourceByDisk(id);
					int availDiskState = availDisk.State.intValue();
					logger.info("Disk state is: "+String.valueOf(availDiskState));
				} catch (Exception e1) {
					logger.info("Failed to get disk state: ",e1);
				}
				
				Thread.sleep(wait * 1000);
				
				// The cluster DAO is checked only after both waits have run.
				if (cDAO == null)
					throw new DAONotFoundException("MSCluster_Cluster");

				// For example, a path ending in Name="Cluster Disk 3" yields "Cluster Disk 3". The
				// +2 skips the '=' and the opening quote, and length-1 drops the closing quote. A
				// null path throws here and counts as a failed attempt. A name parsed here is kept
				// for all later attempts.
				if (resourceName == null) {
					//Parse the name from the path
					int index = path.lastIndexOf('=');
					resourceName = path.substring(index+2, path.length()-1); 
				}
				cDAO.addDiskResource(cluster, resourceName);

				MSCluster_ClusterDiskPartitionDAO pDAO = (MSCluster_ClusterDiskPartitionDAO) WSManFactory.getDAO(MSCluster_ClusterDiskPartition.class, myClient);
				Thread.sleep(wait * 1000);
				// A null result still ends the loop. The null check below then turns it into the
				// final failure.
				cdp = pDAO.getInstanceByDisk(id);
				break; // we made it thru without exception, so stop retrying
			} catch (Exception e) {

				// A sleep interrupted inside this handler throws out of the method and ends all
				// retries.
				Thread.sleep(wait * 1000);

				retries++;
				logger.info("Failed to add disk to cluster", e);
				// Cleanup always treats the resource as a cluster shared volume. If no resource
				// name is known yet, the delete call throws and that is only logged.
				try { deleteClusterDiskResource(cluster, true, resourceName); } 
				catch (Exception e1) {
					logger.info("Failed to cleanup resource", e1);
				}

				// Wait just a bit before trying again...
				Thread.sleep(wait * 1000);

			}
		}

		// Reached either after all attempts failed or after a successful pass that found no
		// partition.
		if (cdp == null)
			throw new Exception("Failed to add disk to cluster");

		return cdp;
			}

	@Override
	public void deleteClusterDiskResource(String cluster, boolean isClusterSharedVolume, String resourceName) throws Exception {
		logger.info("start delete cluster disk resource");

		// A null or empty name is rejected before anything is contacted.
		if (resourceName != null && !resourceName.isEmpty()) {
			MSCluster_ResourceDAO rDAO = (MSCluster_ResourceDAO) WSManFactory.getDAO(MSCluster_Resource.class, myClient);
			if (rDAO == null)
				throw new DAONotFoundException("MSCluster_Resource");
			
			// A failure to take the resource offline does not stop the removal. The delete below
			// is still attempted.
			try { rDAO.offline(resourceName); }
			catch (Exception offlineEx) {
				// Can't do anything about it.
				logger.info("Got exception when taking resource \"{}\" offline", resourceName, offlineEx);
			}

			// Removal from cluster shared volumes is attempted first, and any failure there,
			// including a missing DAO, is ignored.
			if (isClusterSharedVolume) {
				try {
					MSCluster_ClusterDAO cDAO = (MSCluster_ClusterDAO) WSManFactory.getDAO(MSCluster_Cluster.class, myClient);
					cDAO.deleteDiskResource(cluster, resourceName);
				} catch (Exception e) { }
			}
			logger.info("Deleting cluster resource");
			
			// Unlike the earlier steps, a failure here propagates to the caller.
			rDAO.delete(resourceName, 2);
		} else {
			throw new Exception("Failed to clean up cluster resource, resource name is invalid");
		}
	}

	@Override
	public MSCluster_ClusterSharedVolume getClusterVolume(String path) throws Exception {
		MSCluster_ClusterSharedVolumeDAO vDAO = (MSCluster_ClusterSharedVolumeDAO) WSManFactory.getDAO(MSCluster_ClusterSharedVolume.class, myClient);
		return vDAO.getInstanceByPartition(path);
	}

	@Override
	public List<MSCluster_Disk> getClusterDisks() throws Exception {
		MSCluster_DiskDAO eDAO = (MSCluster_DiskDAO) WSManFactory.getDAO(MSCluster_Disk.class, myClient);
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_Disk");
		return eDAO.getInstanceList();
	}

	@Override
	public MSCluster_Disk getClusterDisk(String id) throws Exception {
		MSCluster_DiskDAO eDAO = (MSCluster_DiskDAO) WSManFactory.getDAO(MSCluster_Disk.class, myClient);
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_Disk");
		return eDAO.getInstance(id);
	}

	@Override
	public MSCluster_Disk getClusterDiskByUniqueId(String uniqueId) throws Exception {
		MSCluster_DiskDAO eDAO = (MSCluster_DiskDAO) WSManFactory.getDAO(MSCluster_Disk.class, myClient);
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_Disk");
		return eDAO.getInstanceByUniqueId(uniqueId);
	}

	@Override
	public MSCluster_Disk getClusterDiskByPartition(String path) throws Exception {
		MSCluster_DiskDAO eDAO = (MSCluster_DiskDAO) WSManFactory.getDAO(MSCluster_Disk.class, myClient);
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_Disk");
		return eDAO.getInstanceByPartition(path);
	}

	@Override
	public MSCluster_Resource getClusterResource(String id) throws Exception {
		MSCluster_ResourceDAO eDAO = (MSCluster_ResourceDAO) WSManFactory.getDAO(MSCluster_Resource.class, myClient);
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_Disk");
		return eDAO.getInstanceById(id);
	}

	@Override
	public void onlineClusterResource(String name) throws Exception {
		MSCluster_ResourceDAO eDAO = (MSCluster_ResourceDAO) WSManFactory.getDAO(MSCluster_Resource.class, myClient);
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_Disk");
		eDAO.online(name);
	}


	@Override
	public MSCluster_Resource getClusterResourceByDisk(String diskId) throws Exception {
		MSCluster_ResourceDAO eDAO = (MSCluster_ResourceDAO) WSManFactory.getDAO(MSCluster_Resource.class, myClient);
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_Resource");
		return eDAO.getInstanceByDisk(diskId);
	}
	
	@Override
	public void renameResource(String name, String newName) throws Exception {
		MSCluster_ResourceDAO eDAO = (MSCluster_ResourceDAO) WSManFactory.getDAO(MSCluster_Resource.class, myClient);
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_Resource");
		eDAO.rename(name, newName);
	}
}
