/*
 * Declares every call a client makes against one host: host and OS queries, files and directories,
 * disks, partitions and volumes, network adapters, iSCSI, virtual machines with their disks and
 * NICs, snapshots and reference points, virtual hard disk files, migration, import, clustering, VM
 * collections and SMB mappings. Results come back as typed wrappers from the cim packages, while
 * most inputs are plain String ids or paths, so the compiler cannot tell one kind of id from
 * another. Nearly every member declares throws Exception; checkOSVersion, getBuildVersion,
 * isClusterSupported, getVmGuestComponent, getSmbShareSize, getSmbShareFreeSpace, setNicsAsDynamic
 * and close do not. An interface holds no instance state, so anything these calls share lives in
 * the implementing class.
 */
package com.seldevel.dp.xsb.hyperv;

import com.seldevel.dp.xsb.cim.BaseElement;
import com.seldevel.dp.xsb.cim.wmi.cimv2.CIM_DataFile;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_Directory;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_LogicalDisk;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_NetworkAdapter;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_NetworkAdapterConfiguration;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_OperatingSystem;
import com.seldevel.dp.xsb.cim.wmi.cimv2.Win32_DiskDrive;
import com.seldevel.dp.xsb.cim.wmi.cimv2.Win32_MappedLogicalDisk;
import com.seldevel.dp.xsb.cim.wmi.ms.win.smb.MSFT_SmbMapping;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Disk;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_InitiatorPort;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Partition;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_StorageSetting;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Volume;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSIConnection;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSISession;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSITarget;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSITargetPortal;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_AvailableDisk;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Cluster;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterDiskPartition;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterSharedVolume;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Disk;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Network;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_NetworkInterface;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Node;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Resource;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetAdapter;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetIPAddress;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetIPInterface;
import com.seldevel.dp.xsb.cim.wmi.virtualization.CIM_ResourceAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_EthernetPortAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_KvpExchangeComponent;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_LogicalDisk;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ResourceAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_StorageAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualEthernetSwitch;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualHardDiskSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePoint;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_GuestNetworkAdapterConfiguration;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_GuestServiceInterfaceComponent;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_Job;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_MemorySettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_MigrateJob;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_PlannedComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_ProcessorSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_SyntheticEthernetPortSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualHardDiskState;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemCollection;
import com.seldevel.dp.xsb.hyperv.type.VDiskAddInfo;

import java.util.List;
import java.util.Map;

/**
 * Operations on one Hyper-V host. It is AutoCloseable, so use it in try-with-resources or call
 * close() when finished.
 */
public interface HyperVClient extends AutoCloseable {

	/**
	 * Returns the WIN32_ComputerSystem view of the machine. getHost returns the separate
	 * MSVM_ComputerSystem type, so the two results are not interchangeable.
	 */
	WIN32_ComputerSystem getSystem() throws Exception;

	/**
	 * The UUID comes back as a String, so its format is whatever the implementation produces, and
	 * callers compare it as text.
	 */
	String getUUID() throws Exception;

	WIN32_OperatingSystem getOS() throws Exception;

	/**
	 * Declares no checked exception, unlike most members here. Implementations cannot throw one,
	 * so callers need no try block.
	 */
	boolean checkOSVersion(int major, int minor);

	/**
	 * Returns a boxed Integer. Assigning a null result to an int throws NullPointerException.
	 */
	Integer getBuildVersion();

	/**
	 * Declares no checked exception, so callers need no try block.
	 */
	boolean isClusterSupported();

	/**
	 * Shares its return type with getVM, createVM and realizePlannedVM, so the compiler cannot
	 * distinguish a host object from a VM object.
	 */
	MSVM_ComputerSystem getHost() throws Exception;

	MSFT_StorageSetting getStorageSetting() throws Exception;

	/**
	 * Both arguments are boxed Integers, so null compiles for either one. Callers that read values
	 * from getStorageSetting can pass them straight back.
	 */
	void setStorageSetting(Integer newDiskPolicy, Integer scrubPolicy) throws Exception;

	/**
	 * The command's result comes back as one String. Any parsing of that text is left to the
	 * caller.
	 */
	String execCmd(String cmd) throws Exception;

	/**
	 * The process id is a String, not a number, so a value taken from execCmd output can be passed
	 * without conversion.
	 */
	void waitProcess(String pid) throws Exception;

	<E extends BaseElement> E getObjectByPath(Class<E> type, String objectPath) throws Exception;

	List<WIN32_LogicalDisk> getHostLogicalDisks() throws Exception;

	/**
	 * Takes a single deviceId String and returns one disk, while getHostLogicalDisks returns them
	 * all.
	 */
	WIN32_LogicalDisk getHostLogicalDisk(String deviceId) throws Exception;

	WIN32_Directory getDirectory(String dirPath) throws Exception;

	/**
	 * Returns the same WIN32_Directory type as getDirectory, so the caller can use the created
	 * directory without a second lookup.
	 */
	WIN32_Directory createDirectory(String dirPath) throws Exception;

	void deleteDirectory(String dirPath) throws Exception;

	/**
	 * The parameter is named dirPath even though the method is deleteFile. Go by what the
	 * implementation does, not by the name.
	 */
	void deleteFile(String dirPath) throws Exception;

	/**
	 * Source and destination are both String, so swapped arguments compile and the copy runs in
	 * the wrong direction.
	 */
	void copyFile(String srcFilePath, String dstFilePath) throws Exception;

	/**
	 * Takes newName as a separate argument from filePath. Whether it must be a bare name or may be
	 * a full path is not fixed here.
	 */
	void renameFile(String filePath, String newName) throws Exception;

	List<WIN32_Directory> getSubDirectories(String path) throws Exception;

	List<CIM_DataFile> getFiles(String dirPath) throws Exception;

	List<WIN32_Directory> getVolumeMountPoints(String volumePath) throws Exception;

	/**
	 * Maps a directory path to the MSFT_Volume that holds it. The result's type matches getVolume
	 * and expandVolume.
	 */
	MSFT_Volume getVolumeByDir(String path) throws Exception;

	List<MSFT_Partition> getPartitionsByVolume(String volumePath) throws Exception;

	/**
	 * The uniqueId parameter has the same name that getDisk and onlineDisk use, so one disk id can
	 * be reused across these calls.
	 */
	List<MSFT_Partition> getPartitionsByDisk(String uniqueId) throws Exception;

	/**
	 * Takes the same uniqueId parameter name that getPartitionsByDisk uses, though the value
	 * passed here is meant to identify a partition.
	 */
	void onlinePartition(String uniqueId) throws Exception;

	// Win32_NetworkAdapter
	List<WIN32_NetworkAdapter> getNetworkAdapters() throws Exception;

	WIN32_NetworkAdapter getNetworkAdapter(String adapterID) throws Exception;

	/**
	 * Uses the same adapterID parameter as getNetworkAdapter, but returns the configuration type,
	 * not the adapter type.
	 */
	WIN32_NetworkAdapterConfiguration getNetworkAdapterConfiguration(String adapterID) throws Exception;

	// MSFT_NetAdapter
	List<MSFT_NetAdapter> getNetworkAdaptersNew() throws Exception;

	/**
	 * The MSFT_NetAdapter counterpart of getNetworkAdapter. Both take an adapterID String but
	 * return different types.
	 */
	MSFT_NetAdapter getNetworkAdapterNew(String adapterID) throws Exception;

	List<MSFT_NetIPInterface> getNetIPInterfaces(String adapterID) throws Exception;

	/**
	 * Looked up by interfaceAlias rather than adapterID, and returns one address even though
	 * getNetIPInterfaces returns a list.
	 */
	MSFT_NetIPAddress getIpAddress(String interfaceAlias) throws Exception;

	// MSFT_iSCSI
	void refreshISCSITargets() throws Exception;

	/**
	 * connectivityType is a boxed Integer, so null compiles. Its allowed values are not fixed
	 * here.
	 */
	List<MSFT_InitiatorPort> getInitiators(Integer connectivityType) throws Exception;

	List<MSFT_iSCSIConnection> getISCSIConnections() throws Exception;

	List<MSFT_iSCSISession> getISCSISessions() throws Exception;

	/**
	 * Returns one session for a target node address, while getISCSISessions returns them all.
	 */
	MSFT_iSCSISession getISCSISession(String targetNodeAddress) throws Exception;

	List<MSFT_iSCSITarget> getISCSTargets() throws Exception;

	/**
	 * A bare null argument resolves to this overload rather than the no-argument listing.
	 */
	List<MSFT_iSCSITarget> getISCSTargets(String targetNodeAddress) throws Exception;

	List<MSFT_iSCSITargetPortal> getISCSTargetPortals() throws Exception;

	/**
	 * Both arguments are Strings, so initiator and hostAddr can be swapped without any compile
	 * error.
	 */
	MSFT_iSCSITargetPortal addISCSTargetPortal(String initiator, String hostAddr)
			throws Exception;

	/**
	 * Returns the new session object, which carries the data that disconnectISCSITarget and
	 * getISCSIDisks take as a sessionId.
	 */
	MSFT_iSCSISession connectToISCSITarget(String targetNodeAddress) throws Exception;

	void disconnectISCSITarget(String sessionId) throws Exception;

	void updateISCSITarget(String targetNodeAddress) throws Exception;

	/**
	 * level is a boxed Integer, so null compiles.
	 */
	void storageDiscover(Integer level) throws Exception;

	// MSFT_Disk
	List<MSFT_Disk> getDisks() throws Exception;

	/**
	 * Has the same signature shape as getDiskByUniqueId. Nothing here says whether the two differ.
	 */
	MSFT_Disk getDisk(String uniqueId) throws Exception;

	MSFT_Disk getDiskByUniqueId(String uniqueId) throws Exception;

	MSFT_Disk getDiskBySerial(String serialNumber) throws Exception;

	/**
	 * Takes a boxed Integer, so null compiles here. getDiskDrive takes a primitive int instead.
	 */
	MSFT_Disk getDiskByNumber(Integer number) throws Exception;

	/**
	 * The Ex form takes a Map<String, String> of extra properties besides the serial number;
	 * getDiskBySerial takes the serial alone.
	 */
	MSFT_Disk getDiskBySerialEx(String serialNumber, Map<String, String> matchProperties) throws Exception;

	List<MSFT_Disk> getDisksByVolume(String volUniqueId) throws Exception;

	/**
	 * Returns the disks for one session id, the value an MSFT_iSCSISession from
	 * connectToISCSITarget carries.
	 */
	List<MSFT_Disk> getISCSIDisks(String sessionId) throws Exception;

	// Win32_DiskDrive
	List<Win32_DiskDrive> getDiskDrives() throws Exception;

	/**
	 * The primitive int parameter means a nullable Integer must be checked before the call, or
	 * unboxing throws NullPointerException.
	 */
	Win32_DiskDrive getDiskDrive(int index) throws Exception;

	/**
	 * initializeDisk, onlineDisk, offlineDisk and clearDiskReadOnly all take one uniqueId String
	 * and return nothing, so callers must query again to see the outcome.
	 */
	void initializeDisk(String uniqueId) throws Exception;

	void onlineDisk(String uniqueId) throws Exception;

	void offlineDisk(String uniqueId) throws Exception;

	void clearDiskReadOnly(String uniqueId) throws Exception;

	/**
	 * partitionStyle is a boxed Integer, so null compiles.
	 */
	void resetDiskSignature(String uniqueId, Integer partitionStyle) throws Exception;

	// MSFT_Volume
	List<MSFT_Volume> getVolumes(boolean fixedOnly) throws Exception;

	/**
	 * A bare null argument resolves to this overload, because the boolean overload cannot accept
	 * null.
	 */
	List<MSFT_Volume> getVolumes(String diskId) throws Exception;

	MSFT_Volume getVolume(String uniqueId) throws Exception;

	/**
	 * Returns the volume object after the call, so a caller can read the new state without calling
	 * getVolume.
	 */
	MSFT_Volume expandVolume(String uniqueId) throws Exception;

	/**
	 * Size is an Integer, so it cannot exceed 2,147,483,647 in whatever unit the implementation
	 * uses. createVirtualDisk takes a long.
	 */
	MSFT_Volume createVolume(String diskId, String name, Integer blockSize) throws Exception;

	/**
	 * Same as the three-argument form, plus an explicit assignDriveLetter flag.
	 */
	MSFT_Volume createVolume(String diskId, String name, Integer blockSize, boolean assignDriveLetter) throws Exception;

	void formatVolume(String uniqueId) throws Exception;

	void renameVolume(String uniqueId, String newName) throws Exception;

	/**
	 * Returns a primitive boolean, so a lookup failure can surface only as the declared exception,
	 * never as null.
	 */
	boolean isVolumeReadOnly(String uniqueId) throws Exception;

	// MSVM_VirtualEthernetSwitch
	List<MSVM_VirtualEthernetSwitch> getVirtualEthernetSwitches() throws Exception;

	MSVM_VirtualEthernetSwitch getVirtualEthernetSwitch(String switchId) throws Exception;

	// MSVM_ComputerSystem
	List<MSVM_ComputerSystem> getVMList() throws Exception;

	// by uuid
	MSVM_ComputerSystem getVM(String vmId) throws Exception;

	// by vmElementName
	MSVM_ComputerSystem getVMByName(String vmName) throws Exception;

	// by snapshot id
	MSVM_ComputerSystem getVMFromSnap(String vmSnapId) throws Exception;

	/**
	 * Takes only the element name and returns the new MSVM_ComputerSystem. Any further settings go
	 * through modifyVMSetting and the add methods.
	 */
	MSVM_ComputerSystem createVM(String vmElementName) throws Exception;

	void deleteVM(String vmId) throws Exception;

	/**
	 * deleteVM and deletePvm share the same signature shape, so picking the wrong one still
	 * compiles.
	 */
	void deletePvm(String vmId) throws Exception;

	void startVM(String vmId) throws Exception;

	void exportVMConfig(String vmId, String exportPath) throws Exception;

	/**
	 * isForce is a primitive boolean, so every caller must choose explicitly.
	 */
	void stopVM(String vmId, boolean isForce) throws Exception;

	MSVM_KvpExchangeComponent getKvpExchangeComponent(String vmId) throws Exception;

	/**
	 * MSVM_VirtualSystemSettingData is also what the snapshot methods return, so at compile time
	 * only the method chosen tells a VM's settings apart from a snapshot.
	 */
	MSVM_VirtualSystemSettingData getVMSetting(String vmId) throws Exception;

	Msvm_ProcessorSettingData getVMProcessorSetting(String vmId) throws Exception;

	Msvm_MemorySettingData getVMMemorySetting(String vmId) throws Exception;

	/**
	 * Declares no checked exception, unlike the other per-VM getters.
	 */
	Msvm_GuestServiceInterfaceComponent getVmGuestComponent(String vmId);

	/**
	 * Takes a whole settings object and returns nothing. The usual flow passes in an object
	 * obtained from getVMSetting.
	 */
	void modifyVMSetting(MSVM_VirtualSystemSettingData vmSettings) throws Exception;

	// MSVM_ResourceAllocationSettingData
	List<MSVM_ResourceAllocationSettingData> getIdeControllers(String vmId) throws Exception;

	/**
	 * Returns the same element type as getIdeControllers, so the list's type does not show which
	 * controller kind it holds.
	 */
	List<MSVM_ResourceAllocationSettingData> getScsiControllers(String vmId) throws Exception;

	// disks
	List<MSVM_StorageAllocationSettingData> getVmDisks(String vmId) throws Exception;

	/**
	 * Keyed by a vmSettingID rather than a vmId. newDiskId is a primitive boolean, so each caller
	 * must choose a value.
	 */
	List<MSVM_StorageAllocationSettingData> addVmDisks(String vmSettingID, List<VDiskAddInfo> diskInfos, boolean newDiskId)
			throws Exception;

	void removeVmDisks(String vmId, List<String> vdiskIds) throws Exception;

	/**
	 * Returns MSVM_ResourceAllocationSettingData, not the MSVM_StorageAllocationSettingData type
	 * that getVmDisks returns.
	 */
	List<MSVM_ResourceAllocationSettingData> getRdmDisks(String vmId) throws Exception;

	/**
	 * Takes no vmId, so this lists virtual disks across the host rather than for one VM.
	 */
	List<MSVM_StorageAllocationSettingData> getVirtualDisks() throws Exception;

	MSVM_StorageAllocationSettingData getVirtualDisk(String diskId) throws Exception;

	List<MSVM_LogicalDisk> getVMLogicalDisks(String vmId) throws Exception;

	List<MSVM_ResourceAllocationSettingData> getVMResources(String vmId) throws Exception;

	// network adapters
	List<Msvm_SyntheticEthernetPortSettingData> getVMNetworks(String vmId) throws Exception;

	List<MSVM_EthernetPortAllocationSettingData> getNetConnections(String vmId) throws Exception;

	MSVM_VirtualEthernetSwitch getConnectedSwitch(String netAdapterId) throws Exception;

	Msvm_SyntheticEthernetPortSettingData addVMNetwork(String vmId, String switchId) throws Exception;

	/**
	 * Takes a vmSettingID, like addVmDisks, and a String-to-String map of NICs. An empty map
	 * compiles and passes no entries.
	 */
	void updateVMNetworks(String vmSettingID, Map<String, String> nics) throws Exception;

	/**
	 * Takes three Strings in a row, so vmId, portId and switchId can be swapped with no compile
	 * error.
	 */
	MSVM_EthernetPortAllocationSettingData connectEthernetPortToSwitch(String vmId, String portId,
			String switchId) throws Exception;

	// get VM addresses
	Msvm_GuestNetworkAdapterConfiguration getGuestNetworkConfiguration(String instanceId) throws Exception;

	/**
	 * Has its own name, so a bare null argument is not ambiguous here, unlike the
	 * getGuestNetworkConfiguration overloads.
	 */
	Msvm_GuestNetworkAdapterConfiguration getGuestNetworkConfigurationByPort(String portInstanceId) throws Exception;

	/**
	 * A bare null argument is ambiguous between this and the String overload and will not compile
	 * without a cast.
	 */
	Msvm_GuestNetworkAdapterConfiguration getGuestNetworkConfiguration(CIM_ResourceAllocationSettingData port)
			throws Exception;

	// write VM address
	void setGuestNetworkConfiguration(String vmId, Msvm_GuestNetworkAdapterConfiguration staticNetSetting)
			throws Exception;

	// MSVM_VirtualSystemSettingData
	List<MSVM_VirtualSystemSettingData> getSnapshotList() throws Exception;

	/**
	 * A bare null argument resolves to this overload rather than the no-argument listing.
	 */
	List<MSVM_VirtualSystemSettingData> getSnapshotList(String vmId) throws Exception;

	MSVM_VirtualSystemSettingData getSnapshot(String snapshotId) throws Exception;

	/**
	 * The snapType and quiesce arguments are set here. The two-argument overload takes only
	 * vmId and name.
	 */
	MSVM_VirtualSystemSettingData createSnapshot(String vmId, String name, int snapType, boolean quiesce)
			throws Exception;

	/**
	 * Takes only vmId and name. snapType and quiesce are left to the implementation.
	 */
	MSVM_VirtualSystemSettingData createSnapshot(String vmId, String name) throws Exception;

	/**
	 * Returns an Msvm_Job, whereas exportVMConfig and exportReferencePoint return void.
	 */
	Msvm_Job exportSnapshot(String vmId, String snapshotId, String destPath) throws Exception;

	/**
	 * The baseTypeSnap boolean sits between String arguments, so a positional mistake among the
	 * Strings still compiles.
	 */
	Msvm_Job exportRecoverySnapshot(String vmId, String snapshotId, boolean baseTypeSnap, String baseObjectID,
			String destPath) throws Exception;

	/**
	 * Same arguments as exportRecoverySnapshot plus a list of excluded disk ids.
	 */
	Msvm_Job exportRecoverySnapshotExcludingDisks(String vmId, String snapshotId, boolean baseTypeSnap,
			String baseObjectID, String destPath, List<String> excludedDisks) throws Exception;

	/**
	 * Prefer the two-argument overload, which also takes the owning vmId.
	 */
	@Deprecated
	void deleteSnapshot(String snapshotId) throws Exception;

	/**
	 * The two-argument form is not deprecated, so calls to it compile without a deprecation
	 * warning.
	 */
	void deleteSnapshot(String snapshotId, String vmId) throws Exception;

	void deleteAllSnapshots(String vmId) throws Exception;

	/**
	 * Takes a snapshot id and returns a reference point, tying the snapshot and reference-point
	 * method groups together.
	 */
	MSVM_VirtualSystemReferencePoint convertToReferencePoint(String snapshotId) throws Exception;

	// MSVM_VirtualSystemReferencePoint
	List<MSVM_VirtualSystemReferencePoint> getReferencePointList() throws Exception;

	List<MSVM_VirtualSystemReferencePoint> getReferencePointList(String vmId) throws Exception;

	MSVM_VirtualSystemReferencePoint getReferencePoint(String referencePointId) throws Exception;

	MSVM_VirtualSystemReferencePoint createReferencePoint(String vmId) throws Exception;

	/**
	 * exportReferencePoint and deleteReferencePoint both take the reference point id first and the
	 * vmId second. Both are Strings, so the order is not checked.
	 */
	void exportReferencePoint(String referencePointId, String vmId, String dstPath) throws Exception;

	void deleteReferencePoint(String referencePointId, String vmId) throws Exception;

	/**
	 * Size is a long here, so values past the Integer range used by createVolume are allowed.
	 */
	void createVirtualDisk(String path, long size, boolean fixed) throws Exception;

	// MSVM_VirtualHardDiskSettingData
	MSVM_VirtualHardDiskSettingData getVirtualHardDiskSettingData(String path) throws Exception;

	/**
	 * Returns the settings type, so the caller can read back the values after the change.
	 */
	MSVM_VirtualHardDiskSettingData setVirtualHardDiskSettingData(MSVM_VirtualHardDiskSettingData vdiskSettings)
			throws Exception;

	Msvm_VirtualHardDiskState getVHDState(String path) throws Exception;

	void validateVHD(String path) throws Exception;

	/**
	 * Offset and length are longs, so ranges past 2 GiB can be given. The result is a Map<Long,
	 * Long> of boxed values.
	 */
	Map<Long, Long> getChangedBlocks(String path, String limitID, long byteOffset, long byteLength) throws Exception;

	/**
	 * Both paths are Strings, so reversing source and destination compiles.
	 */
	void mergeVirtualDisk(String sourcePath, String destinationPath) throws Exception;

	/**
	 * Same parameter shape as the native HyperVLib.readDisk. A Java array holds at most
	 * Integer.MAX_VALUE bytes, whatever length is passed.
	 */
	long readDisk(String path, long offset, long length, byte[] buff) throws Exception;

	// Msvm_MigrateJob
	Msvm_MigrateJob storageMigrate(String vmId, String destPath) throws Exception;

	/**
	 * Each target location is its own argument, plus a map of VHD paths; the two-argument form
	 * takes a single destPath.
	 */
	Msvm_MigrateJob storageMigrate(String vmId, String destConfPath, String destSnapPath, String destSwapPath,
			Map<String, String> destVhdPaths) throws Exception;

	/**
	 * Five String arguments in a row, then two maps, so a misplaced destination path still
	 * compiles.
	 */
	Msvm_MigrateJob vmMigrate(String vmId, String destHost, String destConfPath, String destSnapPath, String destSwapPath,
			Map<String, String> destVhdPaths, Map<String, String> networks) throws Exception;

	Msvm_MigrateJob vdiskMigrate(String vmId, Map<String, String> destVhdPaths) throws Exception;

	// import
	Msvm_PlannedComputerSystem importVM(String vmConf, String snapPath, boolean newId, String newName)
			throws Exception;

	/**
	 * Same as the four-argument importVM plus a networkMap of String to String.
	 */
	Msvm_PlannedComputerSystem importVM(String vmConf, String snapPath, boolean newId, String newName,
			Map<String, String> networkMap) throws Exception;

	/**
	 * Takes a pvmId and returns the list of imported snapshot settings.
	 */
	List<MSVM_VirtualSystemSettingData> importSnapshot(String pvmId, String snapPath) throws Exception;

	/**
	 * Returns MSVM_ComputerSystem, the type getVM returns, while importVM returns the planned type
	 * Msvm_PlannedComputerSystem.
	 */
	MSVM_ComputerSystem realizePlannedVM(String plannedMachineUuid) throws Exception;

	void applySnapshot(String snapshotId) throws Exception;

	// Cluster
	List<MSCluster_Cluster> getClusters() throws Exception;

	List<MSCluster_Node> getClusterNodes() throws Exception;

	List<MSCluster_Resource> getClusterVMs() throws Exception;
	
	List<MSCluster_ClusterSharedVolume> getClusterVolumes() throws Exception;
	
	MSCluster_ClusterDiskPartition getClusterPartition(String path) throws Exception;

	/**
	 * Keyed by volume name, whereas getClusterPartition takes a path. Both are Strings.
	 */
	MSCluster_ClusterDiskPartition getClusterPartitionByVolume(String volumeName) throws Exception;
	
	List<MSCluster_ClusterDiskPartition> getClusterPartitionsByResource(String resourceName) throws Exception; 

	List<MSCluster_AvailableDisk> getClusterAvailableDisks() throws Exception;
	
	/**
	 * Returns a bare String label rather than a cluster object.
	 */
	String getClusterAvailableVolumeLabel(String availableDiskId) throws Exception;

	MSCluster_AvailableDisk getClusterAvailableDisk(String uniqueId) throws Exception;
	
	/**
	 * Returns a String. The three-argument overload returns the cluster partition instead.
	 */
	String addDiskToCluster(String uniqueId) throws Exception;

	/**
	 * The three parameters are all Strings, so cluster, id and resourceName can be swapped without
	 * any compile error.
	 */
	MSCluster_ClusterDiskPartition addDiskToCluster(String cluster, String id, String resourceName) throws Exception;

	MSCluster_ClusterSharedVolume getClusterVolume(String path) throws Exception; 

	MSCluster_Resource getClusterResource(String id) throws Exception; 

	List<MSCluster_Disk> getClusterDisks() throws Exception;

	List<MSCluster_Resource> getClusterDiskResources() throws Exception;

	MSCluster_Disk getClusterDisk(String id) throws Exception; 

	/**
	 * getClusterDisk, getClusterDiskByUniqueId and getClusterDiskByPartition all take a single
	 * String. Passing the wrong kind of id compiles.
	 */
	MSCluster_Disk getClusterDiskByUniqueId(String uniqueId) throws Exception; 

	MSCluster_Disk getClusterDiskByPartition(String path) throws Exception;

	/**
	 * Returns a String, unlike getClusterResource and getClusterResourceByDisk, which return
	 * MSCluster_Resource.
	 */
	String getClusterResourceByCSVName(String resourceName) throws Exception;

	void onlineClusterResource(String name) throws Exception;

	MSCluster_Resource getClusterResourceByDisk(String diskUniqueId) throws Exception;

	/**
	 * Both names are Strings, so swapping old and new compiles and renames in the wrong direction;
	 * renameResourceGroup has the same shape.
	 */
	void renameResource(String oldResourceName, String newResourceName) throws Exception;
	
	void renameResourceGroup(String oldResourceName, String newResourceName) throws Exception;
	
	void removeResourceGroup(String oldResourceName) throws Exception;

	List<MSCluster_Network> getClusterNetworks() throws Exception;
	
	/**
	 * Looked up by network name, a String, not by a network object from getClusterNetworks.
	 */
	List<MSCluster_NetworkInterface> getClusterNetworkInterfaces(String networkName) throws Exception;
	
	/**
	 * Returns a switch id as a String, which can then be passed to getVirtualEthernetSwitch.
	 */
	String getSwitchIdFromAdapter(String deviceId) throws Exception;

	// Msvm_VirtualSystemCollection
	List<Msvm_VirtualSystemCollection> getCollections() throws Exception;

	/**
	 * Looked up by collectionId, while addCollectionMember, removeCollectionMember and
	 * deleteCollection take a path.
	 */
	Msvm_VirtualSystemCollection getCollection(String collectionId) throws Exception;

	void addCollectionMember(String path, String memberId) throws Exception;

	void removeCollectionMember(String path, String memberId) throws Exception;

	Msvm_VirtualSystemCollection createCollection(String name) throws Exception;

	void deleteCollection(String path) throws Exception;

	/**
	 * Keyed by names rather than by the id or path the other collection methods use.
	 */
	void renameCollection(String oldName, String newName) throws Exception;
	
	/**
	 * The spelling Colletcion is part of the method name, so callers must use it exactly as
	 * written; the two methods after it share it.
	 */
	List<MSVM_ComputerSystem> getColletcionVMs(String path) throws Exception; 

	List<MSVM_VirtualSystemSettingData> getColletcionSnapshots(String path) throws Exception; 

    List<MSVM_VirtualSystemReferencePoint> getColletcionReferencePoints(String path) throws Exception;
	
	// SMB mapping
	List<MSFT_SmbMapping> getSmbMappings() throws Exception;

	/**
	 * userName and password are plain Strings, and the two trailing booleans sit side by side, so
	 * swapping persistent and useWriteThrough compiles.
	 */
	MSFT_SmbMapping createSmbMapping(String localPath, String remotePath, String userName, String password,
			boolean persistent, boolean useWriteThrough) throws Exception;

	/**
	 * isForce and updateProfile are adjacent booleans, so they can be swapped with no compile
	 * error.
	 */
	void removeSmbMapping(String localPath, String remotePath, boolean isForce, boolean updateProfile)
			throws Exception;

	List<Win32_MappedLogicalDisk> getMappedLogicalDisks() throws Exception;

	/**
	 * Returns a primitive long with no checked exception, so a failure cannot surface as null or
	 * as a checked exception.
	 */
	long getSmbShareSize(String path);

	/**
	 * Same contract as getSmbShareSize: primitive long, no checked exception.
	 */
	long getSmbShareFreeSpace(String path);

	void addVirtualMachine(String clusterName, String vmName) throws Exception;

	/**
	 * isClusterSharedVolume is a primitive boolean, so the caller must state explicitly whether
	 * the resource is a shared volume.
	 */
	void deleteClusterDiskResource(String cluster, boolean isClusterSharedVolume, String resourceName)
			throws Exception;

	/**
	 * isAssignDriveLetter is a primitive boolean, so every caller must choose one.
	 */
	void addAccessPath(String volumeId, String filePath, boolean isAssignDriveLetter) throws Exception;

	/**
	 * Declares no checked exception, so callers need no try block.
	 */
	void setNicsAsDynamic(String vmSettingID);
	
	/**
	 * Takes the same volumeId and filePath pair as addAccessPath but has no drive-letter flag.
	 */
	void removeAccessPath(String volumeId, String filePath) throws Exception; 

	/**
	 * Narrows AutoCloseable.close() to throw no checked exception, so try-with-resources needs no
	 * catch for closing.
	 */
	@Override
	void close();

}
