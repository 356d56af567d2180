package com.seldevel.dp.xsb.hyperv;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.WSManFactory;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Disk;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_DiskDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Partition;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_PartitionDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_PartitionDAOImpl;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Volume;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_VolumeDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_VolumeDAOImpl;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystemDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualEthernetSwitch;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualEthernetSwitchDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemManagementServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingData;
import com.seldevel.dp.xsb.hyperv.exception.DAONotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements HyperVClient by looking up a DAO from WSManFactory for myClient on every call. Most
 * methods log the failure and rethrow a plain Exception that keeps the original as its cause.
 */
public class HyperVWSManClient implements HyperVClient {
	private static final Logger logger = LoggerFactory.getLogger(HyperVWSManClient.class);
	private WSManClient myClient;

	@Override
	public void initializeDisk(String diskId) throws Exception{
		logger.trace("Initializing disk");

		try {
			MSFT_DiskDAO eDAO = (MSFT_DiskDAO) WSManFactory.getDAO(MSFT_Disk.class, myClient);
			if (eDAO == null) throw new Exception("Could not find DAO");

			eDAO.initialize(diskId);
			return;
		}
		catch (Exception e) {
			logger.debug("Failed to initialize disk. Exception({})", e.toString());
			throw new Exception("Failed to initialize disk", e);
		}
	}

	@Override
	public void onlineDisk(String diskId) throws Exception {
		logger.trace("Making disk({}) online", diskId);

		try {
			MSFT_DiskDAO eDAO = (MSFT_DiskDAO) WSManFactory.getDAO(MSFT_Disk.class, myClient);
			if (eDAO == null) throw new Exception("Could not find DAO");

			eDAO.online(diskId);
			return;
		}
		catch (Exception e) {
			logger.debug("Failed to make disk online. Exception({})", e.toString());
			throw new Exception("Failed to make disk online", e);
		}
	}

	@Override
	public void offlineDisk(String diskId) throws Exception {
		logger.trace("Making disk({}) offline", diskId);

		try {
			MSFT_DiskDAO eDAO = (MSFT_DiskDAO) WSManFactory.getDAO(MSFT_Disk.class, myClient);
			if (eDAO == null) throw new Exception("Could not find DAO");

			eDAO.offline(diskId);
			return;
		}
		catch (Exception e) {
			logger.debug("Failed to make disk offline. Exception({})", e.toString());
			throw new Exception("Failed to make disk offline", e);
		}
	}

	/**
	 * Unlike the wrapped methods, exceptions here reach the caller unchanged. A missing DAO is
	 * reported as DAONotFoundException.
	 */
	@Override
	public void clearDiskReadOnly(String diskId) throws Exception
	{
		MSFT_DiskDAO eDAO = (MSFT_DiskDAO) WSManFactory.getDAO(MSFT_Disk.class, myClient);
		if (eDAO == null) throw new DAONotFoundException();
		eDAO.clearDiskReadOnly(diskId);
	}

	/**
	 * Unwrapped like clearDiskReadOnly. partitionStyle is passed through to the DAO as given.
	 */
	@Override
	public void resetDiskSignature(String diskId, Integer partitionStyle) throws Exception
	{
		MSFT_DiskDAO eDAO = (MSFT_DiskDAO) WSManFactory.getDAO(MSFT_Disk.class, myClient);
		if (eDAO == null) throw new DAONotFoundException();
		eDAO.resetSignature(diskId, partitionStyle);
	}

	/* ===================================================================================
	 *  Volume management
	 * ===================================================================================
	 */

	@Override
	public List<MSFT_Volume> getVolumes(boolean fixedOnly) throws Exception {
		logger.trace("Getting volumes of host");

		try {
			MSFT_VolumeDAO eDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
			if (eDAO == null) throw new Exception("Could not find DAO");

			List<MSFT_Volume> vols;
			// When true, only fixed volumes are listed. Otherwise every volume instance is
			// returned.
			if (fixedOnly) {
				vols = eDAO.getFixedVolumes();
			}
			else {
				vols = eDAO.getInstanceList();
			}

			return vols;
		}
		catch (Exception e) {
			logger.debug("Failed to get volumes. Exception({})", e.toString());
			throw new Exception("Failed to get volumes", e);
		}
	}

	@Override
	public List<MSFT_Volume> getVolumes(String diskId) throws Exception {
		logger.trace("Getting volumes of a disk");

		try {
			MSFT_VolumeDAOImpl volDAO = new MSFT_VolumeDAOImpl(myClient);
			MSFT_PartitionDAOImpl partDAO = new MSFT_PartitionDAOImpl(myClient);

			List<MSFT_Partition> parts = partDAO.getInstanceList(diskId);

			// A Set is used so a volume reached through several partitions is returned once when
			// the instances compare equal. The order of the result is not kept.
			Set<MSFT_Volume> vols = new HashSet<MSFT_Volume>();

			for (MSFT_Partition part : parts) {
				String driveLetter = part.DriveLetter == null ? null : part.DriveLetter.toString();

				// A partition with a drive letter is looked up by that letter. Otherwise it is
				// looked up by ObjectId, or by disk id and offset when ObjectId is null.
				if (driveLetter != null) {
					// has access path
					vols.add(volDAO.getInstanceByDriveLetter(driveLetter));
				}
				else {
					String partId = part.ObjectId;
					if (partId == null) {
						// get by disk id and partition offset
						vols.addAll(volDAO.getInstanceList(part.DiskId, part.Offset));
					}
					else {
						vols.addAll(volDAO.getInstanceList(partId));
					}
				}
			}

			return new ArrayList<MSFT_Volume>(vols);
		}
		catch (Exception e) {
			logger.debug("Could not get volumes. Exception({})", e.toString());
			throw new Exception("Failed to get volumes", e);
		}
	}

	@Override
	public MSFT_Volume getVolume(String volumeId) throws Exception {
		logger.trace("Getting a volume of host");

		try {
			MSFT_VolumeDAO eDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
			if (eDAO == null) throw new Exception("Could not find DAO");

			MSFT_Volume vol = eDAO.getInstance(volumeId);

			return vol;
		}
		catch (Exception e) {
			logger.debug("Failed to get volume. Exception({})", e.toString());
			throw new Exception("Failed to get volume", e);
		}
	}

	@Override
	public MSFT_Volume expandVolume(String volumeId)  throws Exception {
		try {
			MSFT_VolumeDAO eDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
			if (eDAO == null) throw new Exception("Could not find DAO");

			MSFT_Volume vol = eDAO.resize(volumeId);

			return vol;
		}
		catch (Exception e) {
			logger.debug("Failed to resize volume. Exception({})", e.toString());
			// This message also includes the cause's message, which the other wrappers leave only
			// in the cause.
			throw new Exception("Failed to resize volume. Cause:" + e.getMessage(), e);
		}
	}

	/**
	 * Steps run in order: create a partition, bring it online if needed, find its volume, then
	 * format it. A later step never undoes an earlier one, so a failure can leave a created
	 * partition behind.
	 */
	private MSFT_Volume createVolumeLegacy(String diskId, String name, Integer blockSize, boolean assignDriveLetter) throws Exception {

		final MSFT_PartitionDAO eDAO = (MSFT_PartitionDAO) WSManFactory.getDAO(MSFT_Partition.class, myClient);
		if (eDAO == null) throw new DAONotFoundException("MSFT_Partition");

		final MSFT_VolumeDAO vDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
		if (vDAO == null) throw new DAONotFoundException("MSFT_Volume");

		MSFT_Partition part = null;
		MSFT_Volume vol = null;

		try {
			part = eDAO.createInstance(diskId, assignDriveLetter);
		}
		catch (Exception e) {
			logger.info("Failed to create partition on disk Id {}", diskId, e);
			throw new Exception("Failed to create partition. " + e.getMessage(), e);
		}

		// The partition must be online before its volume can be looked up and formatted.
		if (part.IsOffline) {
			try {
				eDAO.online(part.ObjectId);
			}
			catch (Exception e) {
				logger.info("Could not make partition online. {}", e.getMessage());
				throw new Exception("Could not make partition online", e);
			}
		}

		try {
			if (part.DriveLetter != null) {
				// get volume using drive letter
				vol = vDAO.getInstanceByDriveLetter(part.DriveLetter.toString());
			}
			else {
				List<MSFT_Volume> xList = null;
				// On OS version 10.0 and later the volume is found by partition ObjectId. Older
				// versions use disk id plus partition offset instead.
				if (myClient.checkOSVersion(10, 0)) {
					xList = vDAO.getInstanceList(part.ObjectId);
				}
				else {
					// for Windows older than 10, pass disk id and partition offset
					xList = vDAO.getInstanceList(part.DiskId, part.Offset);
				}

				// With no matching volume this returns null, although the partition has already
				// been created.
				if (xList == null || xList.isEmpty()) {
					return null;
				}

				vol = xList.get(0);
			}
		}
		catch (Exception e) {
			logger.info("Failed to get volume of given partition {}, disk {}", part.PartitionNumber, diskId);
			logger.info(e.toString());
			throw new Exception("Could not get related volume of partition " + part.PartitionNumber, e);
		}

		// Formatting is tried first through the WMI method. The command-line path below runs only
		// if that call throws.
		try {
			String fs = "NTFS";
			return vDAO.format(vol.ObjectId, name, fs, blockSize, true);
		}
		catch (Exception e) {
			logger.info("Format volume by wmi method failed. Try call format command");
			try {
				// workaround, mount volume, then format the mount path
				String volId = vol.UniqueId.substring(11, vol.UniqueId.length() - 2);
				String tmpPath = "C:\\ProgramData\\SPP\\mounts\\" + volId;
				createDirectory(tmpPath);

				eDAO.addAccessPath(part.ObjectId, tmpPath);

				// The label is escaped for cmd, but tmpPath is not. The command always uses a 64k
				// allocation unit and NTFS, whatever blockSize was passed.
				String cmd = "cmd /c \"format " + tmpPath + " /FS:NTFS /V:" + escapeCmdArgument(name) + " /A:64k /Q /Y\"";
				String procId;

				procId = execCmd(cmd);
				waitProcess(procId);

				// The loop runs 21 times because tries counts down from 20 and the test is tries
				// >= 0. With a 500 ms sleep each time, polling stops after about 10.5 seconds.
				int tries = 20;
				do {
					// Re-reads the volume by UniqueId so the file system the format command wrote
					// can be seen.
					vol = vDAO.getInstance(vol.UniqueId);
					if (vol.FileSystem.equalsIgnoreCase("NTFS")) {
						// On success the temporary access path and directory are removed before
						// returning, so nothing stays mounted under the mounts folder.
						eDAO.removeAccessPathForPart(part.ObjectId, tmpPath);

						deleteDirectory(tmpPath);
						return vol;
					}

					try {
						Thread.sleep(500);
					}
					catch (Exception e1) {
						// do nothing
					}
				} while(--tries >= 0);

				// Polling timed out. Cleanup runs here, and control then falls through to throw
				// the original WMI format error.
				eDAO.removeAccessPathForPart(part.ObjectId, tmpPath);

				deleteDirectory(tmpPath);
			}
			catch (Exception ex) {
				logger.info("Failed to format volume by cmd. " + ex.toString());
			}

			// Reached when the fallback fails or times out. The exception thrown is always the
			// first WMI failure, not the fallback's.
			logger.info("Failed to format volume {}, on disk Id{}, ", vol.UniqueId, part.DiskId);
			logger.info("disk No. {}, part size {}B.", part.DiskNumber, part.Size);
			logger.info(e.toString());

			throw new Exception("Failed to format volume. Disk: " + part.DiskNumber + ", partition: " + part.PartitionNumber, e);
		}
	}

	/**
	 * Prefixes each cmd metacharacter with a caret so it is taken literally. For example, "A&B"
	 * becomes "A^&B". The capacity of twice the length covers the case where every character is
	 * escaped. Null input returns null.
	 */
	private static String escapeCmdArgument(String value) {
		if (value == null) return null;
		StringBuilder sb = new StringBuilder(value.length() * 2);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ("^&|<>()%!\"".indexOf(c) >= 0) {
				sb.append('^');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Same as the four-argument form, with no drive letter assigned.
	 */
	@Override
	public MSFT_Volume createVolume(String diskId, String name, Integer blockSize)  throws Exception {
		return createVolume(diskId, name, blockSize, false);
	}

	@Override
	public MSFT_Volume createVolume(String diskId, String name, Integer blockSize, boolean assignDriveLetter)  throws Exception {
		logger.trace("Creating a volume");

		// The flag is a local set to false, so every call takes the legacy path.
		boolean useNewAPI = false;
		if (useNewAPI && myClient.checkOSVersion(10, 0)) {
			final MSFT_VolumeDAO vDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
			if (vDAO == null) throw new Exception("Could not find DAO");

			return vDAO.createInstance(diskId, name);
		}
		else {
			return createVolumeLegacy(diskId, name, blockSize, assignDriveLetter);
		}
	}

	@Override
	public void formatVolume(String volumeId) throws Exception {
		try {
			final MSFT_VolumeDAO vDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
			if (vDAO == null) throw new Exception("Could not find DAO");

			vDAO.format(volumeId, "NTFS", null, null, true);
		}
		catch (Exception e) {
			logger.debug("Failed to format volume. Exception({}), message({})", e.getClass().getSimpleName(), e.getLocalizedMessage());
			throw new Exception("Failed to format volume", e);
		}
	}

	@Override
	public void renameVolume(String volumeId, String name) throws Exception {
		logger.trace("Renaming a volume");

		try {
			final MSFT_VolumeDAO vDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
			if (vDAO == null) throw new Exception("Could not find DAO");

			vDAO.setLabel(volumeId, name);
		}
		catch (Exception e) {
			logger.debug("Failed to rename volume. Exception({}), message({})", e.getClass().getSimpleName(), e.getLocalizedMessage());
			throw new Exception("Failed to rename volume", e);
		}
	}

	/**
	 * True if any partition backing the volume is read-only. No partitions, or a null list, gives
	 * false.
	 */
	@Override
	public boolean isVolumeReadOnly(String volumeId) throws Exception {
		try {
			MSFT_PartitionDAO partDAO = (MSFT_PartitionDAO) WSManFactory.getDAO(MSFT_Partition.class, myClient);
			List<MSFT_Partition> parts = partDAO.getInstanceListByVolume(volumeId);

			if (parts != null) {
				for (MSFT_Partition part : parts) {
					if (part.IsReadOnly) return true;
				}
				return false;
			}
			return false;
		}
		catch (Exception e) {
			throw new Exception("Failed to get volume flag", e);
		}
	}

	/* ===================================================================================
	 *  Virtualization management
	 * ===================================================================================
	 */

	@Override
	public List<MSVM_VirtualEthernetSwitch> getVirtualEthernetSwitches() throws Exception {
		logger.trace("Getting list of virtual ethernet switch");

		try {
			MSVM_VirtualEthernetSwitchDAO eDAO = (MSVM_VirtualEthernetSwitchDAO) WSManFactory.getDAO("MSVM_VirtualEthernetSwitch", myClient);
			if (eDAO == null) throw new Exception("Could not find DAO");

			return eDAO.getInstanceList();
		}
		catch (Exception e) {
			logger.debug("Failed to get switches. Exception({}), message({})", e.getClass().getSimpleName(), e.getLocalizedMessage());
			throw new Exception("Failed to get switches", e);
		}
	}

	@Override
	public MSVM_VirtualEthernetSwitch getVirtualEthernetSwitch(String switchId) throws Exception {
		logger.trace("Getting a virtual ethernet switch");

		try {
			MSVM_VirtualEthernetSwitchDAO eDAO = (MSVM_VirtualEthernetSwitchDAO) WSManFactory.getDAO("MSVM_VirtualEthernetSwitch", myClient);
			if (eDAO == null) throw new Exception("Could not find DAO");

			return eDAO.getInstance(switchId);
		}
		catch (Exception e) {
			logger.debug("Failed to get switch. Exception({}), message({})", e.getClass().getSimpleName(), e.getLocalizedMessage());
			throw new Exception("Failed to get switch", e);
		}
	}

	/**
	 * Get virtual machine list
	 */
	@Override
	public List<MSVM_ComputerSystem> getVMList() throws Exception {
		logger.trace("Getting VM list");

		try {
			String eClass = "MSVM_ComputerSystem";

			MSVM_ComputerSystemDAO eDAO = (MSVM_ComputerSystemDAO)WSManFactory.getDAO(eClass, myClient);

			if (eDAO == null) throw new Exception("Could not find DAO");

			List<MSVM_ComputerSystem> xList = eDAO.getInstanceList();

			// The DAO may return null. The null list is logged as size 0 and returned as is.
			int count = xList == null ? 0 : xList.size();
			logger.trace("Got VM list. Size({})", count);

			return xList;
		}
		catch (Exception e) {
			logger.debug("Failed to get VM list. Exception({})", e.toString());
			throw new Exception("Failed to get VM list", e);
		}
	}

	/**
	 * Get virtual machine by id
	 */
	@Override
	public MSVM_ComputerSystem getVM(String vmID) throws Exception {
		logger.trace("Getting info for VM({})", vmID);

		try {
			String eClass = "MSVM_ComputerSystem";

			MSVM_ComputerSystemDAO eDAO = (MSVM_ComputerSystemDAO)WSManFactory.getDAO(eClass, myClient);

			if (eDAO == null) throw new Exception("Could not find DAO");

			return eDAO.getVM(vmID);
		}
		catch (Exception e) {
			logger.debug("Failed to get VM info. Exception({})", e.toString());
			throw new Exception("Failed to get VM info", e);
		}
	}

	/**
	 * Get vm with a given name
	 */
	@Override
	public MSVM_ComputerSystem getVMByName(String name) throws Exception
	{
		try {
			String eClass = "MSVM_ComputerSystem";

			MSVM_ComputerSystemDAO eDAO = (MSVM_ComputerSystemDAO)WSManFactory.getDAO(eClass, myClient);
			if (eDAO == null) throw new Exception("Could not find DAO");

			return eDAO.getVMByName(name);
		}
		catch (Exception e) {
			logger.debug("Failed to get VM info. Exception({})", e.toString());
			throw new Exception("Failed to get VM info", e);
		}
	}

	/**
	 * Get vm with a given snapshot
	 */
	@Override
	public MSVM_ComputerSystem getVMFromSnap(String snapID) throws Exception {
		logger.trace("Getting vm  from snap({})", snapID);

		try {
			String eClass = "MSVM_ComputerSystem";

			MSVM_ComputerSystemDAO eDAO = (MSVM_ComputerSystemDAO)WSManFactory.getDAO(eClass, myClient);

			if (eDAO == null) throw new Exception("Could not find DAO");

			return eDAO.getVMFromSnap(snapID);
		}
		catch (Exception e) {
			logger.debug("Failed to get VM info. Exception({})", e.toString());
			throw new Exception("Failed to get VM info", e);
		}
	}

	/**
	 * Create virtual machine
	 */
	@Override
	public MSVM_ComputerSystem createVM(String vmName)  throws Exception {
		logger.trace("Creating VM with name({})", vmName);

		try {
			// Only ElementName is set. Every other setting is left at its default for
			// defineSystem.
			MSVM_VirtualSystemSettingData systemSettings = new MSVM_VirtualSystemSettingData();
			systemSettings.ElementName = vmName;

			String svcClass = "MSVM_VirtualSystemManagementService";

			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO)WSManFactory.getDAO(svcClass, myClient);

			MSVM_ComputerSystem xObj = svcDAO.defineSystem(systemSettings);
			logger.trace("Created VM({})", xObj.Name);

			return xObj;
		}
		catch (Exception e) {
			logger.debug("Failed to create VM. Exception({})", e.toString());
			throw new Exception("Failed to create VM", e);
		}
	}

	/**
	 * Delete virtual machine
	 */
	@Override
	public void deleteVM(String vmID) throws Exception {
		logger.trace("Deleting VM({})", vmID);

		try {
			// The VM is selected by its id placed under the "Name" key.
			Map<String, String> vmSelect = new HashMap<String, String>();
			vmSelect.put("Name", vmID);

			String svcClass = "MSVM_VirtualSystemManagementService";

			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO)WSManFactory.getDAO(svcClass, myClient);

			svcDAO.destroySystem(vmSelect);

			return;
		}
		catch (Exception e) {
			logger.debug("Failed to delete VM. Exception({})", e.toString());
			throw new Exception("Failed to delete VM", e);
		}
	}


	/**
	 * Delete PVM
	 */
	@Override
	public void deletePvm(String pvmID) throws Exception {
		logger.trace("Deleting PVM({})", pvmID);

		try {
			// Identical to deleteVM: the PVM id is passed as "Name" to destroySystem.
			Map<String, String> vmSelect = new HashMap<String, String>();
			vmSelect.put("Name", pvmID);

			String svcClass = "MSVM_VirtualSystemManagementService";

			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO)WSManFactory.getDAO(svcClass, myClient);

			svcDAO.destroySystem(vmSelect);

			return;
		}
		catch (Exception e) {
			logger.debug("Failed to delete PVM. Exception({})", e.toString());
			throw new Exception("Failed to delete PVM", e);
		}
	}

}
