package com.seldevel.dp.xsb.hyperv;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.WSManFactory;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_LogicalDisk;
import com.seldevel.dp.xsb.cim.wmi.cimv2.Win32_MappedLogicalDisk;
import com.seldevel.dp.xsb.cim.wmi.cimv2.Win32_MappedLogicalDiskDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.smb.MSFT_SmbMapping;
import com.seldevel.dp.xsb.cim.wmi.ms.win.smb.MSFT_SmbMappingDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Partition;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_PartitionDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Volume;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_VolumeDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Cluster;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterSharedVolume;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterSharedVolumeDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Network;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_NetworkDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_NetworkInterface;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_NetworkInterfaceDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ResourceGroup;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ResourceGroupDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystemDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePoint;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePointDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_CollectionManagementService;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_CollectionManagementServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemCollection;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemCollectionDAO;
import com.seldevel.dp.xsb.hyperv.exception.DAONotFoundException;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;
import intel.management.wsman.WsmanException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HyperVClient over WS-Man. Each call looks up the DAO for one CIM class from WSManFactory on
 * myClient. This instance also keeps the drive letters it has seen in use and the SMB shares it
 * has mapped.
 */
public class HyperVWSManClient implements HyperVClient {

	private static final Logger	logger		= LoggerFactory.getLogger(HyperVWSManClient.class);

	private WSManClient			myClient;
	/**
	 * Its Name is the SystemName key for Msvm_LANEndpoint lookups.
	 */
	private WIN32_ComputerSystem	system;

	// Credentials used when mapping SMB shares to local drive letters
	private String				user;
	private String				pass;

	/**
	 * Upper-case drive letters known to be taken on the host, filled lazily by the SMB size
	 * queries.
	 */
	private Set<Character>		usedDriveLetter	= new HashSet<>();
	/**
	 * Remote path, lower-cased, to the logical disk it was mapped to.
	 */
	private Map<String, WIN32_LogicalDisk>	mappedShare	= new HashMap<>();

	@Override
	public void renameResourceGroup(String name, String newName) throws Exception {
		// A null DAO means the class is not available through this client and is reported with the
		// class name.
		MSCluster_ResourceGroupDAO eDAO = (MSCluster_ResourceGroupDAO) WSManFactory.getDAO(MSCluster_ResourceGroup.class, myClient);
		if (eDAO == null) {
			throw new DAONotFoundException("MSCluster_ResourceGroup");
		}
		eDAO.rename(name, newName);		
	}

	@Override
	public void removeResourceGroup(String name) throws Exception {
		MSCluster_ResourceGroupDAO eDAO = (MSCluster_ResourceGroupDAO) WSManFactory.getDAO(MSCluster_ResourceGroup.class,
																						   myClient);
		if (eDAO == null) {
			throw new DAONotFoundException("MSCluster_ResourceGroup");
		}
		eDAO.destroy(name);		
	}

	@Override
	public List<MSCluster_Network> getClusterNetworks() throws Exception {
		MSCluster_NetworkDAO eDAO = (MSCluster_NetworkDAO) WSManFactory.getDAO(MSCluster_Network.class, myClient);
		if (eDAO == null) {
			throw new DAONotFoundException("MSCluster_Network");
		}
		return eDAO.getInstanceList();
	}

	@Override
	public List<MSCluster_NetworkInterface> getClusterNetworkInterfaces(String networkName) throws Exception {
		MSCluster_NetworkInterfaceDAO eDAO = (MSCluster_NetworkInterfaceDAO) WSManFactory.getDAO(MSCluster_NetworkInterface.class,
																								 myClient);
		if (eDAO == null) {
			throw new DAONotFoundException("MSCluster_NetworkInterface");
		}
		return eDAO.getInstanceList(networkName);
	}

	@Override
	public String getSwitchIdFromAdapter(String deviceId) throws Exception {
		String className = "Msvm_LANEndpoint";
		String classUrl = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/" + className;
		ManagedReference xRef = myClient.getReference(classUrl);
		xRef.addSelector("CreationClassName", className);
		// The endpoint Name has the form "Microsoft:{<deviceId>}", e.g. deviceId "1234" gives
		// "Microsoft:{1234}".
		String name = "Microsoft:{" + deviceId + '}';
		xRef.addSelector("Name", name);
		xRef.addSelector("SystemCreationClassName", "MSVM_ComputerSystem");
		// Requires system to be set, because the host name is part of the endpoint's key.
		xRef.addSelector("SystemName", system.Name);

		// The association is enumerated against the whole virtualization v2 namespace, not a
		// single class.
		ManagedReference mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/*");

		Map<String, Object> selectors = new HashMap<String, Object>();
		selectors.put("Object", xRef);
		selectors.put("AssociationClassName", "Msvm_ActiveConnection");
		selectors.put("ResultClassName", className);

		Iterator<ManagedInstance> miIter = myClient.getAssociationInstanceIterator(mRef, selectors);
		// Only the first associated endpoint is used. Its SystemName is returned, or null if the
		// adapter has no active connection.
		if (miIter.hasNext()) {
			ManagedInstance mi = miIter.next();
			return (String) mi.getProperty("SystemName");
		}
		return null;
	}

	@Override
	public List<Msvm_VirtualSystemCollection> getCollections() throws Exception {
		// Collections are queried only on OS version 10.0 or later. Older hosts get an empty list
		// instead of an error.
		if (!myClient.checkOSVersion(10, 0)) {
			return Collections.emptyList();
		}
		try {
			Msvm_VirtualSystemCollectionDAO eDAO = (Msvm_VirtualSystemCollectionDAO) WSManFactory.getDAO(Msvm_VirtualSystemCollection.class,
																										  myClient);
			return eDAO.getInstanceList();
		} catch (Exception e) {
			// Every failure, not only WS-Man faults, is rethrown with the cause attached.
			throw new Exception("Failed to get collections", e);
		}
	}

	@Override
	public Msvm_VirtualSystemCollection getCollection(String id) throws Exception {
		try {
			Msvm_VirtualSystemCollectionDAO eDAO = (Msvm_VirtualSystemCollectionDAO) WSManFactory.getDAO(Msvm_VirtualSystemCollection.class,
																										  myClient);
			return eDAO.getInstance(id);
		} catch (WsmanException e) {
			// Only WsmanException is wrapped, and only its reason text is kept. Other exceptions
			// propagate unchanged.
			throw new Exception("Failed to get collection. " + e.getReason());
		}
	}

	@Override
	public void addCollectionMember(String collectionId, String vmId) throws Exception {
		try {
			Msvm_CollectionManagementServiceDAO svcDAO = (Msvm_CollectionManagementServiceDAO) WSManFactory
					.getDAO(Msvm_CollectionManagementService.class, myClient);
			svcDAO.addMember(collectionId, vmId);
		} catch (WsmanException e) {
			throw new Exception("Failed to add member to collection." + e.getReason());
		}
	}

	@Override
	public void removeCollectionMember(String collectionId, String vmId) throws Exception {
		try {
			Msvm_CollectionManagementServiceDAO svcDAO = (Msvm_CollectionManagementServiceDAO) WSManFactory
					.getDAO(Msvm_CollectionManagementService.class, myClient);
			svcDAO.removeMember(collectionId, vmId);
		} catch (WsmanException e) {
			throw new Exception("Failed to remove member from collection." + e.getReason());
		}
	}

	@Override
	public Msvm_VirtualSystemCollection createCollection(String name) throws Exception {
		try {
			Msvm_CollectionManagementServiceDAO svcDAO = (Msvm_CollectionManagementServiceDAO) WSManFactory
					.getDAO(Msvm_CollectionManagementService.class, myClient);
			return svcDAO.defineCollection(name);
		} catch (WsmanException e) {
			throw new Exception("Failed to create collection." + e.getReason());
		}
	}

	@Override
	public void deleteCollection(String collectionId) throws Exception {
		try {
			Msvm_CollectionManagementServiceDAO svcDAO = (Msvm_CollectionManagementServiceDAO) WSManFactory
					.getDAO(Msvm_CollectionManagementService.class, myClient);
			svcDAO.destroyCollection(collectionId);
		} catch (WsmanException e) {
			throw new Exception("Failed to delete collection." + e.getReason());
		}
	}

	@Override
	public void renameCollection(String collectionId, String newName) throws Exception {
		try {
			Msvm_CollectionManagementServiceDAO svcDAO = (Msvm_CollectionManagementServiceDAO) WSManFactory
					.getDAO(Msvm_CollectionManagementService.class, myClient);
			svcDAO.rename(collectionId, newName);
		} catch (WsmanException e) {
			throw new Exception("Failed to rename collection." + e.getReason());
		}
	}

	@Override
	public List<MSVM_ComputerSystem> getColletcionVMs(String collectionId) throws Exception {
		try {
			MSVM_ComputerSystemDAO eDAO = (MSVM_ComputerSystemDAO) WSManFactory.getDAO(MSVM_ComputerSystem.class, myClient);
			return eDAO.getCollectionVMs(collectionId);
		} catch (WsmanException e) {
			throw new Exception("Failed to get collection. " + e.getReason());
		}
	}

	@Override
	public List<MSVM_VirtualSystemSettingData> getColletcionSnapshots(String collectionId) throws Exception {
		try {
			MSVM_VirtualSystemSettingDataDAO eDAO = (MSVM_VirtualSystemSettingDataDAO) WSManFactory
					.getDAO(MSVM_VirtualSystemSettingData.class, myClient);
			return eDAO.getCollectionSnaps(collectionId);
		} catch (WsmanException e) {
			throw new Exception("Failed to get collection. " + e.getReason());
		}
	}

	@Override
	public List<MSVM_VirtualSystemReferencePoint> getColletcionReferencePoints(String collectionId) throws Exception {
		try {
			MSVM_VirtualSystemReferencePointDAO eDAO = (MSVM_VirtualSystemReferencePointDAO) WSManFactory
					.getDAO(MSVM_VirtualSystemReferencePoint.class, myClient);
			return eDAO.getCollectionReferencePoints(collectionId);
		} catch (WsmanException e) {
			throw new Exception("Failed to get collection. " + e.getReason());
		}
	}

	@Override
	public List<MSFT_SmbMapping> getSmbMappings() throws Exception {
		MSFT_SmbMappingDAO eDAO = (MSFT_SmbMappingDAO) WSManFactory.getDAO(MSFT_SmbMapping.class, myClient);
		if (eDAO == null) {
			throw new DAONotFoundException();
		}
		// Unlike the cluster lookups, a missing DAO here raises DAONotFoundException with no class
		// name.
		return eDAO.getInstanceList();
	}

	@Override
	public MSFT_SmbMapping createSmbMapping(String remotePath, String localPath, String user, String pass, boolean persistent,
											boolean saveCredentials) throws Exception {
		MSFT_SmbMappingDAO eDAO = (MSFT_SmbMappingDAO) WSManFactory.getDAO(MSFT_SmbMapping.class, myClient);
		if (eDAO == null) {
			throw new DAONotFoundException();
		}
		return eDAO.createSmbMapping(remotePath, localPath, user, pass, persistent, saveCredentials);
	}

	@Override
	public void removeSmbMapping(String localPath, String remotePath, boolean UpdateProfile, boolean Force) throws Exception {
		MSFT_SmbMappingDAO eDAO = (MSFT_SmbMappingDAO) WSManFactory.getDAO(MSFT_SmbMapping.class, myClient);
		if (eDAO == null) {
			throw new DAONotFoundException();
		}
		eDAO.removeSmbMapping(localPath, remotePath, UpdateProfile, Force);
	}

	@Override
	public List<Win32_MappedLogicalDisk> getMappedLogicalDisks() throws Exception {
		Win32_MappedLogicalDiskDAO eDAO = (Win32_MappedLogicalDiskDAO) WSManFactory.getDAO(Win32_MappedLogicalDisk.class,
																									myClient);
		if (eDAO == null) {
			throw new DAONotFoundException();
		}
		return eDAO.getInstanceList();
	}

	
	
	@Override
	public long getSmbShareSize(String remotePath) {

		// Lower-casing the key makes paths that differ only in case, such as "\\Srv\Share" and
		// "\\srv\share", share one cached mapping.
		String lPath = remotePath.toLowerCase();

		// A cached share is answered from the disk object stored when it was mapped; no new query
		// is made, so the size is the one read at mapping time.
		if (mappedShare.containsKey(lPath)) {
			return mappedShare.get(lPath).Size;
		}
		// The set of used letters is read from the host only while it is empty. A failed read is
		// ignored and leaves it empty, so the next call reads it again.
		if (usedDriveLetter.isEmpty()) {
			try {
				List<WIN32_LogicalDisk> lds = getHostLogicalDisks();
				for (WIN32_LogicalDisk ld : lds) {
					 // DeviceID values look like "C:", so the first character, upper-cased, is the
					 // letter, e.g. "c:" gives 'C'.
					 usedDriveLetter.add(ld.DeviceID.toUpperCase().charAt(0)); 
				}
			} catch (Exception e) {/* ignore */ }
		}
		String driveId = null;
		// Letters are tried from Z down to A, so a new mapping takes the highest letter not yet
		// recorded. If all 26 are in use, driveId stays null and 0 is returned.
		for (char ch = 'Z'; ch >= 'A'; ch--) {
			if (!usedDriveLetter.contains(ch)) {
				driveId = ch + ":";
				break;
			}
		}

		if (driveId != null) {
			try {
				// The mapping is neither persistent nor saved with credentials, and it uses the
				// user and password held by this instance.
				createSmbMapping(remotePath, driveId, user, pass, false, false);
				WIN32_LogicalDisk ld = getHostLogicalDisk(driveId);
				// The letter and the cache entry are recorded only after both the mapping and the
				// disk lookup succeed.
				usedDriveLetter.add(driveId.charAt(0));
				mappedShare.put(lPath, ld);
				return ld.Size;
			} catch (Exception e) {
				// Any failure is logged and the method falls through to return 0, so callers
				// cannot tell an unreachable share from an empty one.
				logger.info(e.getMessage(), e);
			}
		}
		return 0;
	}
	
	@Override
	public long getSmbShareFreeSpace(String remotePath) {

		// Same cache, letter choice and mapping as getSmbShareSize. A share mapped by either
		// method is served from the cache by both.
		String lPath = remotePath.toLowerCase();

		if (mappedShare.containsKey(lPath)) {
			return mappedShare.get(lPath).FreeSpace;
		}
		if (usedDriveLetter.isEmpty()) {
			try {
				List<WIN32_LogicalDisk> lds = getHostLogicalDisks();
				for (WIN32_LogicalDisk ld : lds) {
					 usedDriveLetter.add(ld.DeviceID.toUpperCase().charAt(0)); 
				}
			} catch (Exception e) {/* ignore */ }
		}
		String driveId = null;
		for (char ch = 'Z'; ch >= 'A'; ch--) {
			if (!usedDriveLetter.contains(ch)) {
				driveId = ch + ":";
				break;
			}
		}

		if (driveId != null) {
			try {
				createSmbMapping(remotePath, driveId, user, pass, false, false);
				WIN32_LogicalDisk ld = getHostLogicalDisk(driveId);
				usedDriveLetter.add(driveId.charAt(0));
				mappedShare.put(lPath, ld);
				return ld.FreeSpace;
			} catch (Exception e) {
				logger.info(e.getMessage(), e);
			}
		}
		return 0;
	}
	
	@Override
	public void addVirtualMachine(String cluster, String vm) throws Exception {
		try {
			MSCluster_ClusterDAO eDAO = (MSCluster_ClusterDAO) WSManFactory.getDAO(MSCluster_Cluster.class, myClient);
			eDAO.addVirtualMachine(cluster, vm);
		} catch (WsmanException e) {
			throw new Exception("Failed to add virtual machine. " + e.getReason());
		}
	}

	@Override
	public List<MSFT_Partition> getPartitionsByVolume(String volumeId) throws Exception {
		try {
			MSFT_PartitionDAO eDAO = (MSFT_PartitionDAO) WSManFactory.getDAO(MSFT_Partition.class, myClient);
			return eDAO.getInstanceListByVolume(volumeId);
		} catch (WsmanException e) {
			throw new Exception("Failed to get collection. " + e.getReason());
		}
	}

	@Override
	public List<MSFT_Partition> getPartitionsByDisk(String diskId) throws Exception {
		
		MSFT_PartitionDAO eDAO = (MSFT_PartitionDAO) WSManFactory.getDAO(MSFT_Partition.class, myClient);
		if (eDAO == null) {
			throw new DAONotFoundException();
		}
		return eDAO.getInstanceList(diskId);
			
	}

	@Override
	public void addAccessPath(String volumeId, String filePath, boolean isAssignDriveLetter) throws Exception {
		try {
			// Volume IDs are looked up with a trailing '\'
			if (!volumeId.endsWith("\\")) {
				volumeId = volumeId.concat("\\");
			}
			
			MSFT_VolumeDAO vDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
			// The volume is looked up by the caller's ID, but the partition call takes the
			// volume's ObjectId, e.g. an ID without a trailing backslash gets one appended before
			// the lookup.
			MSFT_Volume vol = vDAO.getInstance(volumeId);
			if (vol == null) {
				throw new Exception("Failed to get volume object given ID " + volumeId);
			}

			MSFT_PartitionDAO eDAO = (MSFT_PartitionDAO) WSManFactory.getDAO(MSFT_Partition.class, myClient);
			eDAO.addAccessPath(vol.ObjectId, filePath, isAssignDriveLetter);
		} catch (WsmanException e) {
			throw new Exception("Failed to mount volume. " + e.getReason());
		}
	}

	@Override
	public void removeAccessPath(String volumeId, String filePath) throws Exception {
		try {
			// Volume IDs are looked up with a trailing '\'
			if (!volumeId.endsWith("\\")) {
				volumeId = volumeId.concat("\\");
			}

			MSFT_VolumeDAO vDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
			// As in addAccessPath, the partition is addressed through the volume's ObjectId, not
			// the ID passed in.
			MSFT_Volume vol = vDAO.getInstance(volumeId);
			if (vol == null) {
				throw new Exception("Failed to get volume object given ID " + volumeId);
			}
			MSFT_PartitionDAO eDAO = (MSFT_PartitionDAO) WSManFactory.getDAO(MSFT_Partition.class, myClient);
			eDAO.removeAccessPath(vol.ObjectId, filePath);
		} catch (WsmanException e) {
			throw new Exception("Failed to unmount volume. " + e.getReason());
		}
	}

	@Override
	public void onlinePartition(String partId) throws Exception {
		logger.trace("Making partition({}) online", partId);
		try {
			MSFT_PartitionDAO eDAO = (MSFT_PartitionDAO) WSManFactory.getDAO(MSFT_Partition.class, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			eDAO.online(partId);
		} catch (Exception e) {
			logger.debug("Failed to make disk online. Exception({})", e.toString());
			throw new Exception("Failed to make disk online", e);
		}
	}

	@Override
	public String getClusterResourceByCSVName(String name) throws Exception{
		MSCluster_ClusterSharedVolumeDAO vDAO = (MSCluster_ClusterSharedVolumeDAO)WSManFactory.getDAO(MSCluster_ClusterSharedVolume.class,
																									  myClient);
		return	vDAO.getResourceByCSVName(name);
		
	}
}
