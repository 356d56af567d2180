/*
 * Implements HyperVClient over one WS-Man connection. Nearly every method asks WSManFactory for a
 * typed DAO, by class or by WMI class name, bound to the shared myClient, and makes one DAO call;
 * most of them log a failure and rethrow it wrapped in a plain Exception with a short message. The
 * constructor opens the connection, reads the host's computer system and operating system, and
 * records the OS version on the client, so every later checkOSVersion gate depends on that work. A
 * few methods chain several remote steps with waits between them: createVolumeLegacy, addVmDisks,
 * importVM, deleteSnapshot, realizePlannedVM and the three-argument addDiskToCluster. Mutable
 * state is limited to cached host data, a DAO cache, and the drive letters and share mappings used
 * to size SMB shares.
 */
package com.seldevel.dp.xsb.hyperv;

import com.seldevel.dp.xsb.cim.BaseElement;
import com.seldevel.dp.xsb.cim.ElementDAO;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.WSManFactory;
import com.seldevel.dp.xsb.cim.wmi.cimv2.CIM_DataFile;
import com.seldevel.dp.xsb.cim.wmi.cimv2.CIM_DataFileDAO;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_ComputerSystemDAO;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_Directory;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_DirectoryDAO;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_LogicalDisk;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_LogicalDiskDAO;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_NetworkAdapter;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_NetworkAdapterConfiguration;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_NetworkAdapterConfigurationDAO;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_NetworkAdapterDAO;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_OperatingSystem;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_OperatingSystemDAO;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_Process;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_ProcessDAO;
import com.seldevel.dp.xsb.cim.wmi.cimv2.Win32_DiskDrive;
import com.seldevel.dp.xsb.cim.wmi.cimv2.Win32_DiskDriveDAO;
import com.seldevel.dp.xsb.cim.wmi.cimv2.Win32_MappedLogicalDisk;
import com.seldevel.dp.xsb.cim.wmi.cimv2.Win32_MappedLogicalDiskDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.smb.MSFT_SmbMapping;
import com.seldevel.dp.xsb.cim.wmi.ms.win.smb.MSFT_SmbMappingDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Disk;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_DiskDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_InitiatorPort;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_InitiatorPortDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Partition;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_PartitionDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_PartitionDAOImpl;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_StorageProvider;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_StorageProviderDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_StorageSetting;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_StorageSettingDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Volume;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_VolumeDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_VolumeDAOImpl;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSIConnection;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSIConnectionDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSISession;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSISessionDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSITarget;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSITargetDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSITargetPortal;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSITargetPortalDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_AvailableDisk;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_AvailableDiskDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Cluster;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterDiskPartition;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterDiskPartitionDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterSharedVolume;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterSharedVolumeDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterUtilities;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterUtilitiesDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Disk;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_DiskDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Network;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_NetworkDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_NetworkInterface;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_NetworkInterfaceDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Node;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_NodeDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Resource;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ResourceDAO;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ResourceGroup;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ResourceGroupDAO;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetAdapter;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetAdapterDAO;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetIPAddress;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetIPAddressDAO;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetIPInterface;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetIPInterfaceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.CIM_ResourceAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_Constants;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystemDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_EthernetPortAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_EthernetPortAllocationSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ImageManagementServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_KvpExchangeComponent;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_KvpExchangeComponentDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_LogicalDisk;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_LogicalDiskDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ResourceAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ResourceAllocationSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_StorageAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_StorageAllocationSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualEthernetSwitch;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualEthernetSwitchDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualHardDiskSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemManagementService;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemManagementServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePoint;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePointDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePointInstanceMapper;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePointServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingDataInstanceMapper;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSnapshotServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_CollectionManagementService;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_CollectionManagementServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_GuestNetworkAdapterConfiguration;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_GuestNetworkAdapterConfigurationDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_GuestServiceInterfaceComponent;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_GuestServiceInterfaceComponentDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_Job;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_MemorySettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_MemorySettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_MigrateJob;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_PlannedComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_PlannedComputerSystemDAOImpl;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_ProcessorSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_ProcessorSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_ShutdownComponent;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_ShutdownComponentDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_SyntheticEthernetPortSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_SyntheticEthernetPortSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualHardDiskState;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemCollection;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemCollectionDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemExportSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemExportSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemMigrationService;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemMigrationServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemSnapshotSettingData;
import com.seldevel.dp.xsb.cim.wmi.wmi.MSIscsiInitiator_MethodClass;
import com.seldevel.dp.xsb.cim.wmi.wmi.MSIscsiInitiator_MethodClassDAO;
import com.seldevel.dp.xsb.hyperv.exception.DAONotFoundException;
import com.seldevel.dp.xsb.hyperv.type.VDiskAddInfo;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;
import intel.management.wsman.WsmanException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.apache.commons.io.FilenameUtils;
import org.joou.UByte;
import org.joou.UShort;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WS-Man based client that queries a Hyper-V host for its system, OS, process,
 * disk, directory, file and network adapter information.
 */
public class HyperVWSManClient implements HyperVClient {
    private final static Logger logger = LoggerFactory.getLogger(HyperVWSManClient.class); 

    /**
     * The single WS-Man connection that every DAO in this class is bound to; close() hands
     * straight through to it.
     */
    private WSManClient myClient;

    /**
     * Host computer system read once by the constructor; getSystem returns it once it is set, and
     * getSwitchIdFromAdapter reads its Name for the SystemName selector.
     */
    private WIN32_ComputerSystem system = null;  

    /**
     * Lazily filled by getUUID; null means the host has not been asked yet, and after the first
     * successful call the value is never re-read.
     */
    private String uuid = null;

    /**
     * Host operating system, filled by the constructor; getVersion parses its Version string, and
     * getOS returns it directly whenever it is non-null.
     */
    private WIN32_OperatingSystem os = null;
  
    /**
     * Storage provider DAO kept after the first lookup in storageDiscover; a null factory result
     * leaves it null, so the next call asks the factory again.
     */
    private MSFT_StorageProviderDAO storageProviderDAO = null;

    // Credentials used when mapping SMB shares to local drive letters
    private String user;

    /**
     * Password paired with user; getSmbShareSize and getSmbShareFreeSpace pass both to
     * createSmbMapping when they map a share to a free drive letter.
     */
    private String pass;

    /**
     * Upper-case drive letters known to be taken on the host: every logical disk letter, filled in
     * when the set is empty, plus each letter this client has mapped. The SMB sizing methods scan
     * it from Z down to A to find a free letter.
     */
    private Set<Character> usedDriveLetter = new HashSet<Character>();

    /**
     * Keyed by the lower-cased remote share path; the value is the logical disk read right after
     * the share was mapped. Later size and free-space queries answer from this stored object, so
     * the numbers reflect the moment of mapping.
     */
    private Map<String, WIN32_LogicalDisk> mappedShare = new HashMap<String, WIN32_LogicalDisk>();

    /**
     * Per-class DAO cache used by getDAO; a class maps to the DAO the factory returned for it.
     */
    private Map<Class<?>, ElementDAO<?>> daoMap = new HashMap<Class<?>, ElementDAO<?>>();

    /**
     * Splits os.Version on dots and hands the first three parts to the client as major, minor and
     * build; for example "10.0.17763" becomes 10, 0 and 17763. A version with fewer than three
     * parts, or a non-numeric part, throws here and the exception escapes the constructor.
     */
    private void getVersion() {
        // Without OS information the client's version stays unset and nothing is parsed.
        if (os == null) {
            return;
        }

        // Version is in form major.minor.build
        String[] vers = os.Version.split("\\.");

        Integer majorVersion = Integer.valueOf(vers[0]);
        Integer minorVersion = Integer.valueOf(vers[1]);
        Integer buildVersion = Integer.valueOf(vers[2]);

        // From here on checkOSVersion and getBuildVersion answer from these three numbers.
        myClient.setOSVersion(majorVersion, minorVersion, buildVersion);
    }

    /**
     * Connects through the factory and keeps the credentials for later SMB mapping. It then
     * fetches the host system and the OS while both fields are still null, so both are real
     * queries. Any failure propagates, so a caller never receives a half-initialised client.
     */
    public HyperVWSManClient(String host, int port, String user, String password, boolean secure, Map<String, String> xOpts) throws Exception {
        myClient = WSManFactory.getClient(host, port, user, password, secure, xOpts);
        logger.trace("Created HyperV client for host({}) using protocol({})", host, HyperVFactory.HyperVProtocol.WS_MAN);

        this.user = user;
        this.pass = password;
        // getSystem also records the host name on the shared client before any other host query
        // runs.
        system = getSystem();
        os = getOS();
        // Must follow getOS, because getVersion reads the os field that the previous line
        // assigned.
        getVersion();
    }
    
    /**
     * Returns the cached DAO for the class, or asks the factory and caches a non-null answer. A
     * missing DAO throws DAONotFoundException carrying the class's simple name and is not cached,
     * so a later call tries the factory again. In this class, refreshISCSITargets is the caller
     * that goes through this cache; the other methods ask WSManFactory directly.
     */
    private ElementDAO<?> getDAO(Class<?> clazz) throws DAONotFoundException {
        if (daoMap.containsKey(clazz)) {
            return daoMap.get(clazz);
        }

        ElementDAO<?> dao = WSManFactory.getDAO(clazz, myClient);
        if (dao == null) {
            throw new DAONotFoundException(clazz.getSimpleName());
        }

        daoMap.put(clazz, dao);
        return dao;
    }

    @Override
    public void close() {
        myClient.close();
    }

    /**
     * Compares against the version that getVersion recorded during construction.
     */
    @Override
    public boolean checkOSVersion(int major, int minor) {
        return myClient.checkOSVersion(major, minor);
    }

    @Override
    public Integer getBuildVersion() {
        return myClient.getBuildVersion();
    }

    /**
     * Reports cluster support from the cluster-utilities DAO. Any failure, including a missing
     * DAO, is logged at debug level and turns into false instead of an exception.
     */
    @Override
    public boolean isClusterSupported() {
        try  {
            MSCluster_ClusterUtilitiesDAO eDAO = (MSCluster_ClusterUtilitiesDAO)WSManFactory.getDAO(MSCluster_ClusterUtilities.class, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }

            return eDAO.isClusterSupported();
        } catch (Exception e) {
            // Cluster is not supported
            logger.debug("Current system does not support cluster");
        }

        return false;
    }

    /**
     * Casts the factory DAO to the requested element type and resolves a WS-Man reference string
     * into an instance of clazz. Any failure during lookup or resolution is logged and rethrown
     * wrapped.
     */
    @Override
    public <E extends BaseElement> E getObjectByPath(Class<E> clazz, String refStr) throws Exception {
        logger.trace("Getting related object by referefce string");
        try {
            ElementDAO<E> eDAO = (ElementDAO<E>)WSManFactory.getDAO(clazz, myClient);
            return eDAO.getByPath(refStr, clazz);
        } catch (Exception e) {
            logger.debug("Failed to get object. Exception({})", e.toString());
            throw new Exception("Failed to get object", e);
        }
    }

    /**
     * Returns the cached host when the constructor has already set it. Otherwise it queries
     * WIN32_ComputerSystem through its DAO; the result is not stored here, because the constructor
     * does the assignment.
     */
    @Override
    public WIN32_ComputerSystem getSystem() throws Exception {
        logger.trace("Getting host");

        if (system != null) {
            return system;
        }

        String eClass = "WIN32_ComputerSystem";
        WIN32_ComputerSystemDAO eDAO = (WIN32_ComputerSystemDAO)WSManFactory.getDAO(eClass, myClient);
        if (eDAO == null ) {
            throw new Exception("Could not find DAO");
        }
        WIN32_ComputerSystem host = eDAO.getHost();

        // Records the host name on the shared client so that client-side work knows the system
        // name.
        myClient.setSystemName(host.Name);
        
        return host;
    }

    /**
     * Reads Win32_ComputerSystemProduct through a raw class reference instead of a DAO and takes
     * the UUID property of the first instance returned. An empty result throws
     * IndexOutOfBoundsException, unwrapped. A successful value is cached in uuid.
     */
    @Override
    public String getUUID() throws Exception {
        if (uuid != null) {
            return uuid;
        }

        String eClass = "Win32_ComputerSystemProduct";
        String classUrl = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/" + eClass;
        ManagedReference ref = myClient.getReference(classUrl);
        List<ManagedInstance> xList = myClient.getInstanceList(ref);
        ManagedInstance inst = xList.get(0);
        uuid = (String)inst.getProperty("UUID");
        return uuid;
    }

    /**
     * Same pattern as getSystem: it returns the field when set, otherwise queries through the DAO
     * without storing the result, because the constructor does the storing.
     */
    @Override
    public WIN32_OperatingSystem getOS() throws Exception {
        logger.trace("Getting OS info");

        if (this.os != null) {
            return this.os;
        }

        String eClass = "WIN32_OperatingSystem";
        WIN32_OperatingSystemDAO eDAO = (WIN32_OperatingSystemDAO)WSManFactory.getDAO(eClass, myClient);
        if (eDAO == null) {
            throw new Exception("Could not find DAO");
        }

        WIN32_OperatingSystem os = eDAO.getOS();
		return os;
    }

    /**
     * Reads the virtualization-namespace host object (MSVM_ComputerSystem), which is separate from
     * the WIN32 host that getSystem returns; every failure is rethrown wrapped.
     */
    @Override
    public MSVM_ComputerSystem getHost() throws Exception {
        try {
            String eClass = "MSVM_ComputerSystem";
            MSVM_ComputerSystemDAO eDAO = (MSVM_ComputerSystemDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }
            MSVM_ComputerSystem host = eDAO.getHost();
            return host;
        } catch (Exception e) {
            logger.debug("Failed to get hyperv host. Exception({})", e.toString());
            throw new Exception("Failed to get hyperv host", e);
        }
    }

    /**
     * Reads the single storage setting object; a missing DAO throws DAONotFoundException and other
     * failures propagate unwrapped.
     */
    @Override
    public MSFT_StorageSetting getStorageSetting() throws Exception {
        MSFT_StorageSettingDAO eDAO = (MSFT_StorageSettingDAO)WSManFactory.getDAO(MSFT_StorageSetting.class, myClient);
        if (eDAO == null) {
            throw new DAONotFoundException("MSFT_StorageSetting");
        }

        return eDAO.get();
    }

    /**
     * Both policy values pass unchanged to the DAO's set; nulls are forwarded as they are.
     */
    @Override
    public void setStorageSetting(Integer newDiskPolicy, Integer scrubPolicy) throws Exception {
        MSFT_StorageSettingDAO eDAO = (MSFT_StorageSettingDAO)WSManFactory.getDAO(MSFT_StorageSetting.class, myClient);
        if (eDAO == null) {
            throw new DAONotFoundException("MSFT_StorageSetting");
        }

        eDAO.set(newDiskPolicy, scrubPolicy);
    }

    /**
     * Starts cmd on the host through WIN32_Process and returns the process id as the DAO reports
     * it, without waiting for it to finish. Pair it with waitProcess when the result matters, as
     * createDirectory and createVolumeLegacy do.
     */
    @Override
    public String execCmd(String cmd) throws Exception {
        logger.trace("Executing a command");
        try {
            String eClass = "WIN32_Process";
            WIN32_ProcessDAO eDAO = (WIN32_ProcessDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }

            String processId = eDAO.createProcess(cmd);
            return processId;
        } catch (Exception e) {
            logger.debug("Failed to exec cmd. Exception({})", e.toString());
            throw new Exception("Failed to exec cmd", e);
        }
    }

    /**
     * Polls the process by id every 500 ms and returns once it can no longer be found. There is no
     * timeout, and the exit code is never read. An interrupt during the sleep propagates as
     * InterruptedException.
     */
    @Override
    public void waitProcess(String processId) throws Exception {
        String eClass = "WIN32_Process";
        WIN32_ProcessDAO eDAO = (WIN32_ProcessDAO)WSManFactory.getDAO(eClass, myClient);
        if (eDAO == null) {
            throw new Exception("Could not find DAO");
        }

        while (true) {
            WIN32_Process process = null;
            // A lookup that throws leaves process null, which ends the wait the same way a
            // vanished process does.
            try {
                process = eDAO.getInstance(processId);
            } catch (Exception e) {
            }

            if (process != null) {
                // So not yet finish
                Thread.sleep(500);
            } else {
                break;
            }
        }
    }

    /**
     * Lists every WIN32_LogicalDisk on the host; the SMB sizing methods build their used-letter
     * set from this list.
     */
    @Override
    public List<WIN32_LogicalDisk> getHostLogicalDisks() throws Exception {
        logger.trace("Getting logical disks of host");
        try {
            String eClass = "WIN32_LogicalDisk";
            WIN32_LogicalDiskDAO eDAO = (WIN32_LogicalDiskDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }
            List<WIN32_LogicalDisk> disks = eDAO.getInstanceList();
            return disks;
        } catch (Exception e) {
            logger.debug("Failed to get Disks. Exception({})", e.toString());
            throw new Exception("Failed to get Disks", e);
        }
    }

    /**
     * Looks up one logical disk by its DeviceID, such as "Y:", which is the form getSmbShareSize
     * passes after mapping a share.
     */
    @Override
    public WIN32_LogicalDisk getHostLogicalDisk(String deviceID) throws Exception {
        logger.trace("Getting a logical disk of host");
        try {
            String eClass = "WIN32_LogicalDisk";
            WIN32_LogicalDiskDAO eDAO = (WIN32_LogicalDiskDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }
            WIN32_LogicalDisk disk = eDAO.getInstance(deviceID);
            return disk;
        } catch (Exception e) {
            logger.debug("Failed to get Disk. Exception({})", e.toString());
            throw new Exception("Failed to get Disk", e);
        }
    }

    /**
     * Unlike most lookups here, every failure, including a missing DAO or an unknown directory, is
     * logged at trace level and returns null rather than throwing.
     */
    @Override
    public WIN32_Directory getDirectory(String name) throws Exception {
        logger.trace("Getting directory with name({})", name);

        try {
            String eClass = "WIN32_Directory";
            WIN32_DirectoryDAO eDAO = (WIN32_DirectoryDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }
            WIN32_Directory dir = eDAO.getInstance(name);
            return dir;
        } catch (Exception e) {
            logger.trace("Failed to get directory. Exception({})", e.toString());
            return null;
        }
    }

    /**
     * Creates a directory by running md through cmd.exe, waits for that process to exit, then
     * polls WIN32_Directory until the directory appears. The poll makes up to 20 tries 500 ms
     * apart, about 10 s in total. If the directory never shows up, the last lookup exception, or a
     * blank one, is rethrown wrapped like every other failure.
     */
    @Override
    public WIN32_Directory createDirectory(String name) throws Exception {
        logger.trace("Creating directory with name({})", name);

        try {
            // Drops one trailing backslash, so "D:\vms\" becomes "D:\vms" for both the command and
            // the lookup.
            if (name.endsWith("\\")) {
                name = name.substring(0, name.length() - 1);
            }

            // A quote would end the quoted name and let the rest run as commands
            if (name.indexOf('"') >= 0) {
                throw new Exception("Invalid directory name");
            }

            // The outer quotes enclose the whole command for cmd /c and the inner quotes keep a
            // name with spaces together; for D:\My VMs the host runs: cmd.exe /c "md "D:\My VMs"".
            String cmd = "cmd.exe /c \"md \"" + name + "\"\"";
            // md's own result is not checked; existence is proven by the poll below, so a
            // directory that already existed is still returned as success.
            waitProcess(execCmd(cmd));

            String eClass = "WIN32_Directory";
            WIN32_DirectoryDAO eDAO = (WIN32_DirectoryDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }

            int tries = 0;
            Exception ex = null;
            WIN32_Directory dir = null;

            // Wait for the directory to show up
            do {
                try {
                    // A failed lookup is remembered, so that if the directory never appears the
                    // most recent cause is what gets thrown.
                    dir = eDAO.getInstance(name);
                } catch (Exception e) {
                    ex = e;
                }

                if (dir != null) {
                    return dir;
                }

                tries++;
                try {
                    // An interrupted sleep is ignored and the poll simply goes on to the next try.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
            } while (tries < 20);

            // An exception with an empty message is used only when no lookup ever threw, meaning
            // every lookup returned null.
            throw (ex == null) ? new Exception("") : ex;

        } catch (Exception e) {
            logger.trace("Failed to create directory. Exception({})", e.toString());
            throw new Exception("Failed to create directory.", e);
        }
    }

    /**
     * Trims one trailing backslash the same way createDirectory does, then deletes through
     * WIN32_Directory. A missing DAO throws a DAONotFoundException with no class name, and delete
     * errors propagate unwrapped.
     */
    @Override
    public void deleteDirectory(String name) throws Exception {
        if (name.endsWith("\\")) {
            name = name.substring(0, name.length() - 1);
        }

        String eClass = "WIN32_Directory";
        WIN32_DirectoryDAO eDAO = (WIN32_DirectoryDAO)WSManFactory.getDAO(eClass, myClient);
        if (eDAO == null) {
            throw new DAONotFoundException();
        }

        eDAO.delete(name);
    }

    /**
     * Delete, copy and rename all work on CIM_DataFile by full path; a missing DAO is reported by
     * class name and DAO errors are not wrapped.
     */
    @Override
    public void deleteFile(String name) throws Exception {
        CIM_DataFileDAO eDAO = (CIM_DataFileDAO)WSManFactory.getDAO(CIM_DataFile.class, myClient);
        if (eDAO == null) {
            throw new DAONotFoundException("CIM_DataFile");
        }

        eDAO.delete(name);
    }

    @Override
    public void copyFile(String source, String destination) throws Exception {
        CIM_DataFileDAO eDAO = (CIM_DataFileDAO)WSManFactory.getDAO(CIM_DataFile.class, myClient);
        if (eDAO == null) {
            throw new DAONotFoundException("CIM_DataFile");
        }

        eDAO.copy(source, destination);
    }

    @Override
    public void renameFile(String source, String destination) throws Exception {
        CIM_DataFileDAO eDAO = (CIM_DataFileDAO)WSManFactory.getDAO(CIM_DataFile.class, myClient);
        if (eDAO == null) {
            throw new DAONotFoundException("CIM_DataFile");
        }

        eDAO.rename(source, destination);
    }

    /**
     * Lists the directories directly under the named one through the WIN32_Directory DAO; failures
     * are logged at trace level and rethrown wrapped.
     */
    @Override
    public List<WIN32_Directory> getSubDirectories(String name) throws Exception { 
        logger.trace("Getting sub directories of ({})", name);
        try {
            String eClass = "WIN32_Directory";
            WIN32_DirectoryDAO eDAO = (WIN32_DirectoryDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }
            List<WIN32_Directory> dirs = eDAO.getSubDirectories(name);
            return dirs;
        } catch (Exception e) {
            logger.trace("Failed to get sub directories. Exception({})", e.toString());
            throw new Exception("Failed to get sub directories", e);
        }
    }

    /**
     * Lists the CIM_DataFile entries in the given directory; failures are wrapped.
     */
    @Override
    public List<CIM_DataFile> getFiles(String dir) throws Exception { 
        logger.trace("Getting files in ({})", dir);
        try {
            CIM_DataFileDAO eDAO = (CIM_DataFileDAO)WSManFactory.getDAO(CIM_DataFile.class, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }
            List<CIM_DataFile> files = eDAO.getIsntanceList(dir);
            return files;
        } catch (Exception e) {
            logger.trace("Failed to get files. Exception({})", e.toString());
            throw new Exception("Failed to get files", e);
        }
    }

    /**
     * Returns null instead of throwing on any failure, so callers have to tell a null result apart
     * from an empty list of mount points.
     */
    @Override
    public List<WIN32_Directory> getVolumeMountPoints(String volumeId) throws Exception { 
        logger.trace("Getting directory for volume({})", volumeId);
        try {
            String eClass = "WIN32_Directory";
            WIN32_DirectoryDAO eDAO = (WIN32_DirectoryDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }
            List<WIN32_Directory> dirs = eDAO.getMountPoints(volumeId);
            return dirs;
        } catch (Exception e) {
            logger.trace("Failed to get directory. Exception({})", e.toString());
            return null;
        }
    }

    /**
     * Finds the volume holding a path by enumerating every WIN32_Volume, reading each one's mount
     * points, and keeping the volume whose mount point is the longest prefix of the path. For
     * example, with c:\ (3 chars) and c:\mnt\v1\ (10 chars), the path c:\mnt\v1\data resolves to
     * the second volume. No match, or any error, returns null.
     */
    @Override
    public MSFT_Volume getVolumeByDir(String path) throws Exception {
        logger.trace("Getting volume contains directory({})", path); 
        try {
            // Both the path and each mount point are lower-cased, so the prefix test ignores
            // letter case.
            path = path.toLowerCase();
            String eClass = "WIN32_Directory";
            WIN32_DirectoryDAO eDAO = (WIN32_DirectoryDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }
            // WIN32_Volume has no DAO here, so its instances are enumerated through a raw class
            // reference.
            ManagedReference volRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_Volume");
            Iterator<ManagedInstance> iter = myClient.getInstanceIterator(volRef);
            int matchLen = 0;
            String matchVol = null;

            // Pick the volume whose mount point is the longest prefix of the path
            while (iter.hasNext()) {
                String deviceID = null;
                List<WIN32_Directory> dirs = null;
                try {
                    ManagedInstance mi = iter.next();
                    deviceID = (String)mi.getProperty("DeviceID");
                    dirs = eDAO.getMountPoints(deviceID);
                } catch (Exception e) {
                    continue;
                }


                for (WIN32_Directory dir : dirs) {
                    String dirName = dir.Name.toLowerCase();
                    if (!path.startsWith(dirName)) {
                        continue;
                    }
                    // The length test is strict, so when two mount points of equal length match,
                    // the one seen first is kept.
                    if (dirName.length() > matchLen) {
                        // Get winner
                        matchLen = dirName.length();
                        matchVol = deviceID;
                    }
                }
            }

            if (matchVol == null) {
                return null;
            }

            // Built directly instead of through the factory; the winning WIN32 DeviceID is
            // resolved to an MSFT_Volume by path.
            MSFT_VolumeDAOImpl vDAO = new MSFT_VolumeDAOImpl(myClient);
            return vDAO.getInstanceBypath(matchVol);

        } catch (Exception e) {
            logger.trace("Failed to get volume. Exception({})", e.toString());
            return null;
        }
    }

    /**
     * Lists adapters from the WIN32 class; getNetworkAdaptersNew reads the MSFT_NetAdapter class
     * instead.
     */
    @Override
    public List<WIN32_NetworkAdapter> getNetworkAdapters() throws Exception {
        logger.trace("Getting network adapters of host");
        try {
            String eClass = "WIN32_NetworkAdapter";
            WIN32_NetworkAdapterDAO eDAO = (WIN32_NetworkAdapterDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }
            List<WIN32_NetworkAdapter> adapters = eDAO.getInstanceList();
            return adapters;
        } catch (Exception e) {
            logger.debug("Failed to get network adapters. Exception({})", e.toString());
            throw new Exception("Failed to get network adapters", e);
        }
    }

    @Override
    public WIN32_NetworkAdapter getNetworkAdapter(String adapterID) throws Exception {
        logger.trace("Getting a network adapter of host");
        try {
            String eClass = "WIN32_NetworkAdapter";
            WIN32_NetworkAdapterDAO eDAO = (WIN32_NetworkAdapterDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }
            WIN32_NetworkAdapter adapter = eDAO.getInstance(adapterID);
            return adapter;
        } catch (Exception e) {
            logger.debug("Failed to get network adapter. Exception({})", e.toString());
            throw new Exception("Failed to get network adapter", e);
        }
    }

	/**
	 * Fetches the WIN32 configuration object for one adapter id; every failure is logged at debug
	 * level and rethrown wrapped.
	 */
	@Override
	public WIN32_NetworkAdapterConfiguration getNetworkAdapterConfiguration(
			String adapterID) throws Exception {
		logger.trace("Getting configuration of a network adapter configuration");
		WIN32_NetworkAdapterConfigurationDAO eDAO = null;
		String eClass = null;
		WIN32_NetworkAdapterConfiguration conf = null;
		try {
			eClass = "WIN32_NetworkAdapterConfiguration";
			eDAO = (WIN32_NetworkAdapterConfigurationDAO) WSManFactory
					.getDAO(eClass, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			conf = eDAO.getInstance(adapterID);
		} catch (Exception e) {
			logger.debug(
					"Failed to get network adapter configuration. Exception({})",
					e.toString());
			throw new Exception(
					"Failed to get network adapter configuration", e);
		}
		return conf;
	}

	/**
	 * Same list as getNetworkAdapters, read through the MSFT_NetAdapter DAO rather than
	 * WIN32_NetworkAdapter.
	 */
	@Override
	public List<MSFT_NetAdapter> getNetworkAdaptersNew() throws Exception {
		logger.trace("Getting network adapters of host");
		MSFT_NetAdapterDAO eDAO = null;
		String eClass = null;
		List<MSFT_NetAdapter> adapters = null;
		try {
			eClass = "MSFT_NetAdapter";
			eDAO = (MSFT_NetAdapterDAO) WSManFactory.getDAO(eClass, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			adapters = eDAO.getInstanceList();

		} catch (Exception e) {
			logger.debug("Failed to get network adapters. Exception({})",
					e.toString());
			throw new Exception("Failed to get network adapters", e);
		}
		return adapters;
	}

	@Override
	public MSFT_NetAdapter getNetworkAdapterNew(String adapterID)
			throws Exception {
		logger.trace("Getting a network adapter of host");
		MSFT_NetAdapterDAO eDAO = null;
		String eClass = null;
		MSFT_NetAdapter adapter = null;
		try {
			eClass = "MSFT_NetAdapter";
			eDAO = (MSFT_NetAdapterDAO) WSManFactory.getDAO(eClass, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			adapter = eDAO.getInstance(adapterID);
		} catch (Exception e) {
			logger.debug("Failed to get network adapter. Exception({})",
					e.toString());
			throw new Exception("Failed to get network adapter", e);
		}
		return adapter;
	}

	/**
	 * Returns the IP interfaces the DAO associates with the given adapter id.
	 */
	@Override
	public List<MSFT_NetIPInterface> getNetIPInterfaces(String adapterID)
			throws Exception {
		logger.trace("Getting ip interfaces of a network adapter");
		MSFT_NetIPInterfaceDAO eDAO = null;
		String eClass = null;
		List<MSFT_NetIPInterface> interfaces = null;
		try {
			eClass = "MSFT_NetIPInterface";
			eDAO = (MSFT_NetIPInterfaceDAO) WSManFactory.getDAO(eClass,
					myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			interfaces = eDAO.getInstanceList(adapterID);
		} catch (Exception e) {
			logger.debug("Failed to get ip interfaces. Exception({})",
					e.toString());
			throw new Exception("Failed to get ip interfaces", e);
		}
		return interfaces;
	}

	/**
	 * Returns the single MSFT_NetIPAddress that the DAO's getInstanceList yields for the interface
	 * name.
	 */
	@Override
	public MSFT_NetIPAddress getIpAddress(String interfaceName)
			throws Exception {
		logger.trace("Getting ip address of a interface");
		MSFT_NetIPAddressDAO eDAO = null;
		String eClass = null;
		MSFT_NetIPAddress addr = null;
		try {
			eClass = "MSFT_NetIPAddress";
			eDAO = (MSFT_NetIPAddressDAO) WSManFactory.getDAO(eClass, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			addr = eDAO.getInstanceList(interfaceName);
		} catch (Exception e) {
			logger.debug("Failed to get ip address. Exception({})",
					e.toString());
			throw new Exception("Failed to get ip address", e);
		}
		return addr;

	}

	/**
	 * The only lookup here that uses the getDAO cache; a missing DAO surfaces as
	 * DAONotFoundException, and refresh errors are not wrapped.
	 */
	@Override
	public void refreshISCSITargets() throws Exception {
		MSIscsiInitiator_MethodClassDAO eDAO = (MSIscsiInitiator_MethodClassDAO) getDAO(MSIscsiInitiator_MethodClass.class);
		eDAO.refreshTargets();
	}

	/**
	 * The type value is passed through to the DAO to select initiator ports; failures are also
	 * logged at info level with the stack trace before being wrapped.
	 */
	@Override
	public List<MSFT_InitiatorPort> getInitiators(Integer type)
			throws Exception {
		logger.trace("Getting  initiators");
		MSFT_InitiatorPortDAO eDAO = null;
		List<MSFT_InitiatorPort> ports = null;
		try {
			eDAO = (MSFT_InitiatorPortDAO) WSManFactory.getDAO(
					MSFT_InitiatorPort.class, myClient);
			if (eDAO == null) {
				logger.info("eDAO is null");
				throw new Exception("Could not find DAO");
			}
			ports = eDAO.getInstanceList(type);
		} catch (Exception e) {
			logger.debug("Failed to initiators. Exception({})", e.toString());
			logger.info("error", e);
			throw new Exception("Failed to get initiators", e);
		}
		return ports;
	}

	/**
	 * Lists every iSCSI connection known to the host's storage provider.
	 */
	@Override
	public List<MSFT_iSCSIConnection> getISCSIConnections() throws Exception {
		logger.trace("Getting iSCSI connections");
		MSFT_iSCSIConnectionDAO eDAO = null;
		List<MSFT_iSCSIConnection> conns = null;
		try {
			eDAO = (MSFT_iSCSIConnectionDAO) WSManFactory.getDAO(
					MSFT_iSCSIConnection.class, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			conns = eDAO.getInstanceList();
		} catch (Exception e) {
			logger.debug("Failed to get iSCSI connections. Exception({})",
					e.toString());
			throw new Exception("Failed to get iSCSI connections", e);
		}
		return conns;

	}

	/**
	 * Lists all iSCSI sessions; getISCSISession narrows the same DAO to one target node address.
	 */
	@Override
	public List<MSFT_iSCSISession> getISCSISessions() throws Exception {
		logger.trace("Getting microsoft iscsi sessions");
		MSFT_iSCSISessionDAO eDAO = null;
		List<MSFT_iSCSISession> sessions = null;
		try {
			eDAO = (MSFT_iSCSISessionDAO) WSManFactory.getDAO(
					MSFT_iSCSISession.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			sessions = eDAO.getInstanceList();

		} catch (Exception e) {
			logger.debug(
					"Failed to get microsoft iscsi sessions. Exception({})",
					e.toString());
			throw new Exception(
					"Failed to get microsoft iscsi initiator sessions", e);
		}
		return sessions;
	}

	@Override
	public MSFT_iSCSISession getISCSISession(String targetNodeAddress)
			throws Exception {
		logger.trace("Getting an iscsi session");
		MSFT_iSCSISessionDAO eDAO = null;
		MSFT_iSCSISession session = null;
		try {
			eDAO = (MSFT_iSCSISessionDAO) WSManFactory.getDAO(
					MSFT_iSCSISession.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			session = eDAO.getInstance(targetNodeAddress);

		} catch (Exception e) {
			logger.debug("Failed to get iscsi session. Exception({})",
					e.toString());
			throw new Exception("Failed to get iscsi initiator session", e);
		}
		return session;
	}

	/**
	 * Lists every iSCSI target; the overload below restricts the list to one portal address.
	 */
	@Override
	public List<MSFT_iSCSITarget> getISCSTargets() throws Exception {
		logger.trace("Getting microsoft iscsi targets");
		MSFT_iSCSITargetDAO eDAO = null;
		List<MSFT_iSCSITarget> targets = null;
		try {
			eDAO = (MSFT_iSCSITargetDAO) WSManFactory.getDAO(
					MSFT_iSCSITarget.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			targets = eDAO.getInstanceList();

		} catch (Exception e) {
			logger.debug("Failed to get microsoft iscsi targets. Exception({})",
					e.toString());
			throw new Exception(
					"Failed to get microsoft iscsi initiator targets", e);
		}
		return targets;
	}

	/**
	 * Portal-filtered target list; a missing DAO gives DAONotFoundException and DAO errors
	 * propagate unwrapped.
	 */
	@Override
	public List<MSFT_iSCSITarget> getISCSTargets(String targetAddress)
			throws Exception {

		MSFT_iSCSITargetDAO eDAO = (MSFT_iSCSITargetDAO) WSManFactory.getDAO(
				MSFT_iSCSITarget.class, myClient);

		if (eDAO == null)
			throw new DAONotFoundException("MSFT_iSCSITarget");

		return eDAO.getInstancesByPortal(targetAddress);

	}
	
	/**
	 * Lists the target portals already registered on the host.
	 */
	@Override
	public List<MSFT_iSCSITargetPortal> getISCSTargetPortals() throws Exception {
		logger.trace("Getting iscsi target portals");
		MSFT_iSCSITargetPortalDAO eDAO = null;
		List<MSFT_iSCSITargetPortal> targets = null;
		try {
			eDAO = (MSFT_iSCSITargetPortalDAO) WSManFactory.getDAO(
					MSFT_iSCSITargetPortal.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			targets = eDAO.getInstanceList();

		} catch (Exception e) {
			logger.debug("Failed to get iscsi target portals. Exception({})",
					e.toString());
			throw new Exception("Failed to get scsi target portals", e);
		}
		return targets;
	}

	/**
	 * Registers the portal at hostAddr for the given initiator and returns the portal object the
	 * DAO reports.
	 */
	@Override
	public MSFT_iSCSITargetPortal addISCSTargetPortal(String initiator,
			String hostAddr) throws Exception {
		logger.trace("Adding an iscsi target portal");
		MSFT_iSCSITargetPortalDAO eDAO = null;
		try {
			eDAO = (MSFT_iSCSITargetPortalDAO) WSManFactory.getDAO(
					MSFT_iSCSITargetPortal.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			return eDAO.addISCSITargetPortal(initiator, hostAddr);

		} catch (Exception e) {
			logger.debug("Failed to add iscsi target portal. Exception({})",
					e.toString());
			throw new Exception("Failed to add scsi target portal", e);
		}
	}

	/**
	 * Connects to the target node address and returns the resulting session; disconnectISCSITarget
	 * takes that session's id.
	 */
	@Override
	public MSFT_iSCSISession connectToISCSITarget(String nodeAddress)
			throws Exception {
		logger.trace("Connecting to an iscsi target portal");
		MSFT_iSCSISessionDAO eDAO = null;
		try {
			eDAO = (MSFT_iSCSISessionDAO) WSManFactory.getDAO(
					MSFT_iSCSISession.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			return eDAO.connect(nodeAddress);

		} catch (Exception e) {
			logger.debug("Failed to connect to iscsi target. Exception({})",
					e.toString());
			throw new Exception("Failed to connect to scsi target", e);
		}
	}

	@Override
	public void disconnectISCSITarget(String sessionId)
			throws Exception {
		logger.trace("Disconnecting from an iscsi target portal");
		MSFT_iSCSISessionDAO eDAO = null;
		try {
			eDAO = (MSFT_iSCSISessionDAO) WSManFactory.getDAO(
					MSFT_iSCSISession.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			eDAO.disconnect(sessionId);
		} catch (Exception e) {
			logger.debug("Failed to disconnect to iscsi target. Exception({})",
					e.toString());
			throw new Exception("Failed to disconnect to scsi target", e);
		}
	}

	/**
	 * Asks the DAO to update the target at the node address; failures are wrapped.
	 */
	@Override
	public void updateISCSITarget(String nodeAddress) throws Exception {
		logger.trace("Updating an iscsi target portal");
		MSFT_iSCSITargetDAO eDAO = null;
		try {
			eDAO = (MSFT_iSCSITargetDAO) WSManFactory.getDAO(
					MSFT_iSCSITarget.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			eDAO.update(nodeAddress);

		} catch (Exception e) {
			logger.debug("Failed to update iscsi target. Exception({})",
					e.toString());
			throw new Exception("Failed to updatescsi target", e);
		}
	}

	/**
	 * Runs a storage-provider discovery at the given level; the provider DAO is fetched from the
	 * factory only while the field is still null.
	 */
	@Override
	public void storageDiscover(Integer level) throws Exception {
		logger.trace("Discover storage objects, level {}", level);
		MSFT_StorageProviderDAO eDAO = null;
		try {
			// the storage provider DAO is looked up once and then reused
			if(storageProviderDAO == null)
				 storageProviderDAO = (MSFT_StorageProviderDAO) WSManFactory.getDAO(
							MSFT_StorageProvider.class, myClient);
			eDAO = storageProviderDAO;

			eDAO.discover(level);

		} catch (Exception e) {
			logger.debug("Failed to discover storage objects. Exception({})",
					e.toString());
			throw new Exception("Failed to discover storage objects", e);
		}
	}

	/**
	 * Lists every MSFT_Disk on the host.
	 */
	@Override
	public List<MSFT_Disk> getDisks() throws Exception {
		logger.trace("Getting disks of host");
		MSFT_DiskDAO eDAO = null;
		List<MSFT_Disk> disks = null;
		try {
			eDAO = (MSFT_DiskDAO) WSManFactory
					.getDAO(MSFT_Disk.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			disks = eDAO.getInstanceList();

		} catch (Exception e) {
			logger.debug("Failed to get Disks. Exception({})", e.toString());
			throw new Exception("Failed to get Disks", e);
		}
		return disks;
	}

	/**
	 * Looks up one MSFT_Disk by its disk id through the DAO's getInstance.
	 */
	@Override
	public MSFT_Disk getDisk(String diskId) throws Exception {
		logger.trace("Getting disk ({})", diskId);
		MSFT_DiskDAO eDAO = null;
		MSFT_Disk disk = null;
		try {
			eDAO = (MSFT_DiskDAO) WSManFactory
					.getDAO(MSFT_Disk.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			disk = eDAO.getInstance(diskId);

		} catch (Exception e) {
			logger.debug("Failed to get Disk. Exception({})", e.toString());
			throw new Exception("Failed to get Disk", e);
		}
		return disk;
	}

	/**
	 * Finds a disk by UniqueId; the wrapped message carries the id so failures can be traced back
	 * to it.
	 */
	@Override
	public MSFT_Disk getDiskByUniqueId(String uniqueId) throws Exception {
		logger.trace("Getting disk with uniqueId({})", uniqueId);
		MSFT_DiskDAO eDAO = null;
		MSFT_Disk disk = null;
		try {
			eDAO = (MSFT_DiskDAO) WSManFactory
					.getDAO(MSFT_Disk.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			disk = eDAO.getInstanceByUUID(uniqueId);

		} catch (Exception e) {
			logger.debug("Failed to get Disk. Exception({})", e.toString());
			throw new Exception("Failed to get Disk with UniqueId "+uniqueId, e);
		}
		return disk;
	}

	/**
	 * Serial lookup without the try/catch used elsewhere, so DAO errors reach the caller
	 * unwrapped.
	 */
	@Override
	public MSFT_Disk getDiskBySerial(String serial) throws Exception {
		MSFT_DiskDAO eDAO = null;
		MSFT_Disk disk = null;

		eDAO = (MSFT_DiskDAO) WSManFactory
				.getDAO(MSFT_Disk.class, myClient);

		if (eDAO == null) {
			throw new Exception("Could not find DAO");
		}
		disk = eDAO.getInstanceBySerial(serial);

		return disk;
	}

	/**
	 * Serial lookup that forwards the extra options map to the DAO; DAO errors are unwrapped.
	 */
	@Override
	public MSFT_Disk getDiskBySerialEx(String serial,
			Map<String, String> xOpts) throws Exception {
		MSFT_DiskDAO eDAO = null;
		MSFT_Disk disk = null;

		eDAO = (MSFT_DiskDAO) WSManFactory
				.getDAO(MSFT_Disk.class, myClient);

		if (eDAO == null) {
			throw new Exception("Could not find DAO");
		}
		disk = eDAO.getInstanceBySerialEx(serial,xOpts);

		return disk;
	}

	/**
	 * Looks up a disk by its index number.
	 */
	@Override
	public MSFT_Disk getDiskByNumber(Integer number) throws Exception {
		logger.trace("Getting disk with index number({})", number);
		MSFT_DiskDAO eDAO = null;
		MSFT_Disk disk = null;
		try {
			eDAO = (MSFT_DiskDAO) WSManFactory
					.getDAO(MSFT_Disk.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			disk = eDAO.getInstanceByNumber(number);

		} catch (Exception e) {
			logger.debug("Failed to get Disk. Exception({})", e.toString());
			throw new Exception("Failed to get Disk", e);
		}
		return disk;
	}

	/**
	 * Lists the disks that back the given volume.
	 */
	@Override
	public List<MSFT_Disk> getDisksByVolume(String volumeId) throws Exception {
		logger.trace("Getting disk owned volume ({})", volumeId);
		MSFT_DiskDAO eDAO = null;
		List<MSFT_Disk> disks = null;
		try {
			eDAO = (MSFT_DiskDAO) WSManFactory
					.getDAO(MSFT_Disk.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			disks = eDAO.getInstanceListByVolume(volumeId);

		} catch (Exception e) {
			logger.debug("Failed to get Disk. Exception({})", e.toString());
			throw new Exception("Failed to get Disk", e);
		}
		return disks;
	}

	/**
	 * Lists the disks exposed through one iSCSI session.
	 */
	@Override
	public List<MSFT_Disk> getISCSIDisks(String sessionId) throws Exception {
		logger.trace("Getting disks by iScsi session id");
		MSFT_DiskDAO eDAO = null;
		List<MSFT_Disk> disks = null;
		try {
			eDAO = (MSFT_DiskDAO) WSManFactory
					.getDAO(MSFT_Disk.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			disks = eDAO.getInstanceListBySession(sessionId);

		} catch (Exception e) {
			logger.debug("Failed to get Disks. Exception({})", e.toString());
			throw new Exception("Failed to get Disks", e);
		}
		return disks;
	}

	/**
	 * Win32_DiskDrive lookups are unwrapped; getDiskDrive selects one drive by its integer index.
	 */
	@Override
	public List<Win32_DiskDrive> getDiskDrives() throws Exception{
		Win32_DiskDriveDAO eDAO = (Win32_DiskDriveDAO) WSManFactory
				.getDAO(Win32_DiskDrive.class, myClient);

		if (eDAO == null) throw new DAONotFoundException("Win32_DiskDrive");

		return eDAO.getInstanceList();
	}

	@Override
	public Win32_DiskDrive getDiskDrive(int num) throws Exception{
		Win32_DiskDriveDAO eDAO = (Win32_DiskDriveDAO) WSManFactory
				.getDAO(Win32_DiskDrive.class, myClient);

		if (eDAO == null) throw new DAONotFoundException("Win32_DiskDrive");

		return eDAO.getInstance(num);
	}

	/**
	 * Initialises the disk through the DAO; failures are wrapped.
	 */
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

	/**
	 * Brings the disk online; offlineDisk below mirrors it.
	 */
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
	 * Clears the disk's read-only flag; a missing DAO throws DAONotFoundException and DAO errors
	 * propagate.
	 */
	@Override
	public void clearDiskReadOnly(String diskId) throws Exception
	{
		MSFT_DiskDAO eDAO = (MSFT_DiskDAO) WSManFactory.getDAO(MSFT_Disk.class, myClient);
		if (eDAO == null) throw new DAONotFoundException();
		eDAO.clearDiskReadOnly(diskId);
	}

	/**
	 * Resets the disk signature; the partition style is forwarded to the DAO unchanged.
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
		// fixedOnly picks the DAO's fixed-volume query; otherwise every volume is listed.
		logger.trace("Getting volumes of host");

		try {
			MSFT_VolumeDAO eDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
			if (eDAO == null) throw new Exception("Could not find DAO");

			List<MSFT_Volume> vols;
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

	/**
	 * Resolves the volumes on a disk partition by partition: by drive letter when the partition
	 * has one, otherwise by its ObjectId, and when ObjectId is missing, by disk id plus byte
	 * offset. Results gather in a HashSet, so duplicates are dropped only as far as MSFT_Volume's
	 * equals allows, and the returned order does not follow partition order.
	 */
	@Override
	public List<MSFT_Volume> getVolumes(String diskId) throws Exception {
		logger.trace("Getting volumes of a disk");

		try {
			MSFT_VolumeDAOImpl volDAO = new MSFT_VolumeDAOImpl(myClient);
			MSFT_PartitionDAOImpl partDAO = new MSFT_PartitionDAOImpl(myClient);

			List<MSFT_Partition> parts = partDAO.getInstanceList(diskId);

			Set<MSFT_Volume> vols = new HashSet<MSFT_Volume>();

			for (MSFT_Partition part : parts) {
				// A Character drive letter becomes a one-character string, for example 'E' becomes
				// "E".
				String driveLetter = part.DriveLetter == null ? null : part.DriveLetter.toString();

				if (driveLetter != null) {
					// has access path
					vols.add(volDAO.getInstanceByDriveLetter(driveLetter));
				}
				else {
					// Partitions without a drive letter can still hold volumes reachable only
					// through the partition object or its position on the disk.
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

	/**
	 * Fetches one MSFT_Volume by id through the DAO.
	 */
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

	/**
	 * Calls the DAO's resize with no target size; the returned volume reflects the new size, and
	 * the wrapped message carries the cause's text.
	 */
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
			throw new Exception("Failed to resize volume. Cause:" + e.getMessage(), e);
		}
	}

	/**
	 * Creates a volume the long way. It creates a partition, onlines it if needed, finds its
	 * volume, and formats it NTFS through WMI. If that format fails, it mounts the partition on a
	 * temporary directory, runs the format command, and polls until the file system reads NTFS.
	 * When no volume can be found for the new partition, it returns null.
	 */
	private MSFT_Volume createVolumeLegacy(String diskId, String name, Integer blockSize, boolean assignDriveLetter) throws Exception {

		// Both DAOs are checked before anything is written to the disk.
		final MSFT_PartitionDAO eDAO = (MSFT_PartitionDAO) WSManFactory.getDAO(MSFT_Partition.class, myClient);
		if (eDAO == null) throw new DAONotFoundException("MSFT_Partition");

		final MSFT_VolumeDAO vDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
		if (vDAO == null) throw new DAONotFoundException("MSFT_Volume");

		MSFT_Partition part = null;
		MSFT_Volume vol = null;

		try {
			// assignDriveLetter is forwarded so the new partition can come back with a
			// DriveLetter, which takes the shorter lookup path below.
			part = eDAO.createInstance(diskId, assignDriveLetter);
		}
		catch (Exception e) {
			logger.info("Failed to create partition on disk Id {}", diskId, e);
			throw new Exception("Failed to create partition. " + e.getMessage(), e);
		}

		// A partition created offline is brought online first; otherwise its volume could not be
		// looked up or formatted.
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
				// The version is the one recorded at construction; on 10.0 and later the
				// partition's ObjectId identifies its volumes.
				if (myClient.checkOSVersion(10, 0)) {
					xList = vDAO.getInstanceList(part.ObjectId);
				}
				else {
					// for Windows older than 10, pass disk id and partition offset
					xList = vDAO.getInstanceList(part.DiskId, part.Offset);
				}

				// When no volume is found, null is returned without formatting, and the new
				// partition stays on the disk.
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

		try {
			String fs = "NTFS";
			// The name becomes the volume label, and blockSize and the trailing flag go through to
			// the DAO's format unchanged.
			return vDAO.format(vol.ObjectId, name, fs, blockSize, true);
		}
		catch (Exception e) {
			logger.info("Format volume by wmi method failed. Try call format command");
			try {
				// workaround, mount volume, then format the mount path
				String volId = vol.UniqueId.substring(11, vol.UniqueId.length() - 2);
				String tmpPath = "C:\\ProgramData\\SPP\\mounts\\" + volId;
				// createDirectory returns only once the directory is visible, so the access path
				// below is added to an existing folder.
				createDirectory(tmpPath);

				eDAO.addAccessPath(part.ObjectId, tmpPath);

				// The label goes through escapeCmdArgument so that cmd metacharacters in it are
				// taken literally; /Q /Y make format quick and non-interactive.
				String cmd = "cmd /c \"format " + tmpPath + " /FS:NTFS /V:" + escapeCmdArgument(name) + " /A:64k /Q /Y\"";
				String procId;

				procId = execCmd(cmd);
				waitProcess(procId);

				// With 20 and a pre-decrement test, the loop checks 21 times, about 10.5 s at 500
				// ms apart.
				int tries = 20;
				do {
					vol = vDAO.getInstance(vol.UniqueId);
					if (vol.FileSystem.equalsIgnoreCase("NTFS")) {
						// On success the temporary access path and directory are removed before
						// the volume is returned.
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

				// After the last failed check the mount is cleaned up, and control falls through
				// to the failure logs and throw.
				eDAO.removeAccessPathForPart(part.ObjectId, tmpPath);

				deleteDirectory(tmpPath);
			}
			catch (Exception ex) {
				logger.info("Failed to format volume by cmd. " + ex.toString());
			}

			logger.info("Failed to format volume {}, on disk Id{}, ", vol.UniqueId, part.DiskId);
			logger.info("disk No. {}, part size {}B.", part.DiskNumber, part.Size);
			logger.info(e.toString());

			throw new Exception("Failed to format volume. Disk: " + part.DiskNumber + ", partition: " + part.PartitionNumber, e);
		}
	}

	/**
	 * Escapes each cmd metacharacter in the set ^ & | < > ( ) % ! " with a caret, so for example
	 * "A&B" becomes "A^&B". Null returns null and other characters are copied unchanged.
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
	 * Convenience overload that never asks for a drive letter.
	 */
	@Override
	public MSFT_Volume createVolume(String diskId, String name, Integer blockSize)  throws Exception {
		return createVolume(diskId, name, blockSize, false);
	}

	@Override
	public MSFT_Volume createVolume(String diskId, String name, Integer blockSize, boolean assignDriveLetter)  throws Exception {
		logger.trace("Creating a volume");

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

	/**
	 * Formats NTFS with no label and no block size, leaving both choices to the DAO; failures are
	 * wrapped.
	 */
	@Override
	public void formatVolume(String volumeId) throws Exception {
		try {
			final MSFT_VolumeDAO vDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
			if (vDAO == null) throw new Exception("Could not find DAO");

			vDAO.format(volumeId, null, "NTFS", null, true);
		}
		catch (Exception e) {
			logger.debug("Failed to format volume. Exception({}), message({})", e.getClass().getSimpleName(), e.getLocalizedMessage());
			throw new Exception("Failed to format volume", e);
		}
	}

	/**
	 * Sets the volume label through the DAO.
	 */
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
	 * True as soon as any partition of the volume reports IsReadOnly; a null partition list or a
	 * volume without read-only partitions gives false.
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
		// Switch lookups ask the factory by class-name string; getVirtualEthernetSwitch selects
		// one switch by its id.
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
		// Lists every MSVM_ComputerSystem the DAO returns; a null list is logged as size 0 and
		// returned as null.
		logger.trace("Getting VM list");

		try {
			String eClass = "MSVM_ComputerSystem";

			MSVM_ComputerSystemDAO eDAO = (MSVM_ComputerSystemDAO)WSManFactory.getDAO(eClass, myClient);

			if (eDAO == null) throw new Exception("Could not find DAO");

			List<MSVM_ComputerSystem> xList = eDAO.getInstanceList();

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
		// Looks up one VM by id; the two variants below look it up by name or by one of its
		// snapshots.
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
		// Defines a new VM through the management service from a settings object in which only
		// ElementName is set, so every other setting comes from the service.
		logger.trace("Creating VM with name({})", vmName);

		try {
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
		// Destroys the VM selected by its Name key, which here is the VM id.
		logger.trace("Deleting VM({})", vmID);

		try {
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
		// The planned VM's reference comes from a directly built planned-system DAO instead of the
		// factory.
		logger.trace("Deleting PVM({})", pvmID);

		try {
			// As the failed-import cleanup does: the planned system's own reference goes to destroySystem.
			ManagedReference pvmRef = new Msvm_PlannedComputerSystemDAOImpl(myClient).getReference(pvmID);

			String svcClass = "MSVM_VirtualSystemManagementService";

			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO)WSManFactory.getDAO(svcClass, myClient);

			svcDAO.destroySystem(pvmRef);

			return;
		}
		catch (Exception e) {
			logger.debug("Failed to delete PVM. Exception({})", e.toString());
			throw new Exception("Failed to delete PVM", e);
		}
	}


    /**
     * Asks for a state change to code 2; stopVM's fallback path sends code 3 through the same
     * call.
     */
    @Override
    public void startVM(String vmID) throws Exception{
        logger.trace("Starting VM({})", vmID);

        try {
            String eClass = "MSVM_ComputerSystem";
            MSVM_ComputerSystemDAO eDAO = (MSVM_ComputerSystemDAO) WSManFactory.getDAO(eClass, myClient);
            if(eDAO ==null){
                throw new Exception("Could not find DAO");
            }
            eDAO.RequestStateChange(vmID, 2);
        } catch (Exception e) {
            logger.debug("Failed to start VM. Exception({})", e.toString());
            throw new Exception("Failed to start VM", e);
        }
    }

    /**
     * Starts from the VM's export setting data, turns on runtime information, turns off storage
     * copying and the export subdirectory, sets CopySnapshotConfiguration to 0, then exports the
     * definition to destPath.
     */
    @Override
    public void exportVMConfig(String vmID, String destPath) throws Exception{
        logger.trace("Exporting configuration of VM({}) to directory({})", vmID, destPath);

        try {
            Map<String, String> vmSelect = new HashMap<String, String>();
            vmSelect.put("CreationClassName", "MSVM_ComputerSystem");
            vmSelect.put("Name", vmID);

            String svcClass = "MSVM_VirtualSystemManagementService";
            MSVM_VirtualSystemManagementServiceDAO  svcDAO= (MSVM_VirtualSystemManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            Msvm_VirtualSystemExportSettingDataDAO settingDAO = (Msvm_VirtualSystemExportSettingDataDAO) WSManFactory.getDAO(Msvm_VirtualSystemExportSettingData.class, myClient);

            Msvm_VirtualSystemExportSettingData exportSetting = settingDAO.getInstance(vmSelect);
            exportSetting.CopySnapshotConfiguration = UByte.valueOf(0);
            exportSetting.CopyVmRuntimeInformation = true;
            exportSetting.CreateVmExportSubdirectory = false;
            exportSetting.CopyVmStorage = false;

            svcDAO.exportSystemDefinition(vmSelect, destPath, exportSetting);
        } catch (Exception e) {
            logger.debug("Failed to export vm configuration. Exception({})", e.toString());
            throw new Exception("Failed to export vm configuration", e);
        }
    }
    
    /**
     * Unless forced, the VM's shutdown component is looked up and a shutdown is started through
     * it. When forced, or when the VM has no such component, the VM is asked for state change code
     * 3 instead.
     */
    @Override
    public void stopVM(String vmID, boolean isForce) throws Exception{
        logger.trace("Stoping VM({})", vmID);

        try {
            // shutdown service component
            Msvm_ShutdownComponentDAO scDAO = null;
            Msvm_ShutdownComponent shutdownComponent = null;
            if (!isForce) {
                scDAO = (Msvm_ShutdownComponentDAO) WSManFactory.getDAO(Msvm_ShutdownComponent.class, myClient);
                if (scDAO == null) {
                    throw new Exception("Could not find DAO");
                }
                shutdownComponent = scDAO.getInstance(vmID);
            }

            if (shutdownComponent == null) {
                // request shutdown through this
                String eClass = "MSVM_ComputerSystem";
                MSVM_ComputerSystemDAO eDAO = (MSVM_ComputerSystemDAO) WSManFactory.getDAO(eClass, myClient);
                if (eDAO == null) {
                    throw new Exception("Could not find DAO");
                }
                eDAO.RequestStateChange(vmID, 3);
            }
            else {
                scDAO.InitiateShutdown(shutdownComponent, false, null);
            }
        } catch (Exception e) {
            logger.debug("Failed to stop VM. Exception({})", e.toString());
            throw new Exception("Failed to stop VM", e);
        }
    }
    
    /**
     * Reads the key-value exchange component for the VM id.
     */
    @Override
    public MSVM_KvpExchangeComponent getKvpExchangeComponent(String vmID) throws Exception{
        logger.trace("Getting Key Value Pair of VM({})", vmID);
        
        try {
            String eClass = "MSVM_KvpExchangeComponent";
            MSVM_KvpExchangeComponentDAO eDAO = (MSVM_KvpExchangeComponentDAO) WSManFactory.getDAO(eClass, myClient);
            return eDAO.getInstance(vmID);
        } catch (Exception e) {
            logger.debug("Failed to get kvp of VM. Exception({})", e.toString());
            throw new Exception("Failed to get kvp of VM", e);
        }
    }
    
    /**
     * Reads the VM's virtual system setting data by VM id.
     */
    @Override
    public MSVM_VirtualSystemSettingData getVMSetting(String vmID) throws Exception{
        logger.trace("Getting Setting of VM({})", vmID);

        try {
            String eClass = "MSVM_VirtualSystemSettingData";
            MSVM_VirtualSystemSettingDataDAO eDAO = (MSVM_VirtualSystemSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
            return eDAO.getInstance(vmID);
        } catch (Exception e) {
            logger.debug("Failed to get setting of VM. Exception({})", e.toString());
            throw new Exception("Failed to get setting of VM", e);
        }
    }
    
    /**
     * Reads processor settings through the DAO's getProcessSetting; failures are wrapped without
     * logging.
     */
    @Override
    public Msvm_ProcessorSettingData getVMProcessorSetting(String vmID) throws Exception {
        try {
            Msvm_ProcessorSettingDataDAO eDAO = (Msvm_ProcessorSettingDataDAO) WSManFactory.getDAO(Msvm_ProcessorSettingData.class, myClient);
            if(eDAO == null){
                throw new DAONotFoundException(Msvm_ProcessorSettingData.class.getSimpleName());
            }

            return eDAO.getProcessSetting(vmID);
        } catch (Exception e) {
            throw new Exception("Failed to get processor setting of VM", e);
        }
    }
    
    /**
     * Reads the VM's memory setting data; failures are wrapped without logging.
     */
    @Override
    public Msvm_MemorySettingData getVMMemorySetting(String vmID) throws Exception {
        try {
            Msvm_MemorySettingDataDAO eDAO = (Msvm_MemorySettingDataDAO) WSManFactory.getDAO(Msvm_MemorySettingData.class, myClient);
            if(eDAO == null){
                throw new DAONotFoundException(Msvm_MemorySettingData.class.getSimpleName());
            }
            return eDAO.getInstance(vmID);
        } catch (Exception e) {
            throw new Exception("Failed to get memory setting of VM", e);
        }
    }
    
    /**
     * Returns null on any failure, including a missing DAO, and never throws.
     */
    @Override
    public Msvm_GuestServiceInterfaceComponent getVmGuestComponent(String vmID){
        try {
            Msvm_GuestServiceInterfaceComponentDAO eDAO = (Msvm_GuestServiceInterfaceComponentDAO) WSManFactory.getDAO(Msvm_GuestServiceInterfaceComponent.class, myClient);
            if(eDAO == null){
                throw new DAONotFoundException(Msvm_GuestServiceInterfaceComponent.class.getSimpleName());
            }
            return eDAO.getInstance(vmID);
        } catch (Exception e) {
            // any failure means the guest component is unavailable
        }
        return null;
    }
    
    /**
     * Sends a changed setting object to the management service's modifySystem.
     */
    @Override
    public void modifyVMSetting(MSVM_VirtualSystemSettingData setting) throws Exception{
        try {
            MSVM_VirtualSystemManagementServiceDAO eDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory.getDAO(MSVM_VirtualSystemManagementService.class, myClient);
            eDAO.modifySystem(setting);
        } catch (Exception e) {
            logger.debug("Failed to modify setting of VM. Exception({})", e.toString());
            throw new Exception("Failed to modify setting of VM", e);
        }
    }
    
    /**
     * Controllers are the VM's resources whose ResourceType equals the code given; the IDE and
     * SCSI variants pass 5 and 6.
     */
    @Override
    public List<MSVM_ResourceAllocationSettingData> getIdeControllers(String vmID) throws Exception {
        return getRASDs(vmID, 5);
    }
    
    @Override
    public List<MSVM_ResourceAllocationSettingData> getScsiControllers(String vmID) throws Exception {
        return getRASDs(vmID, 6);
    }
    
    /**
     * Filters the full resource list from getVMResources, keeping the entries whose ResourceType
     * has exactly the requested value, in the list's order.
     */
    private List<MSVM_ResourceAllocationSettingData> getRASDs(String vmId, int resType) throws Exception {
        List<MSVM_ResourceAllocationSettingData> clist = new ArrayList<MSVM_ResourceAllocationSettingData>();
        List<MSVM_ResourceAllocationSettingData> rasds = getVMResources(vmId);
        for (MSVM_ResourceAllocationSettingData rasd : rasds) {
            if (rasd.ResourceType.intValue() == resType) {
                clist.add(rasd);
            }
        }
        return clist;
    }
    
    /**
     * Lists the storage allocation entries, meaning the attached disks, of the VM.
     */
    @Override
    public List<MSVM_StorageAllocationSettingData> getVmDisks(String vmID) throws Exception{
        logger.trace("Getting Disks of VM({})", vmID);

        try {
            String eClass = "MSVM_StorageAllocationSettingData";
            MSVM_StorageAllocationSettingDataDAO eDAO = (MSVM_StorageAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
            return eDAO.getInstanceList(vmID);
        } catch (Exception e) {
            logger.debug("Failed to get disks of VM. Exception({})", e.toString());
            throw new Exception("Failed to get disks of VM", e);
        }
    }
    
    /**
     * Adds disks to the VM whose settings have the given InstanceID. For each disk that names a
     * controller, a new drive is added under that controller first and becomes the disk's Parent.
     * With newDiskId, each VHD file is given a fresh VirtualDiskId before it is attached. All
     * disks are then added in one service call, so if that call fails, any drives already added
     * stay on the VM.
     */
    @Override
    public List<MSVM_StorageAllocationSettingData> addVmDisks(String vmSettingID, List<VDiskAddInfo> diskInfos, boolean newDiskId) throws Exception{
        logger.trace("Adding Disks to VM({})", vmSettingID);

        try {
            String svcClass = "MSVM_VirtualSystemManagementService";
            MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            MSVM_ResourceAllocationSettingDataDAO rasdDAO = (MSVM_ResourceAllocationSettingDataDAO) WSManFactory.getDAO(MSVM_ResourceAllocationSettingData.class, myClient);
            if (rasdDAO == null) {
                throw new DAONotFoundException();
            }
            // Template for the new drive entries; only its ResourceType and ResourceSubType are
            // copied onto each drive.
            MSVM_ResourceAllocationSettingData defaultRasd = rasdDAO.getDefault(17, "Microsoft:Hyper-V:Synthetic Disk Drive");
            
            String eClass = "MSVM_StorageAllocationSettingData";
            MSVM_StorageAllocationSettingDataDAO eDAO = (MSVM_StorageAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
            // Template for the disk entries, supplying ConsumerVisibility, ResourceType and
            // ResourceSubType.
            MSVM_StorageAllocationSettingData defaultSetting = eDAO.getDefault();
            // Every add in this method targets this reference to the VM's settings object.
            ManagedReference settingRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
            settingRef.addSelector("InstanceID", vmSettingID);
            // One serialised disk entry per info, in input order.
            String[] settings = new String[diskInfos.size()];
            int ii = 0;
            for (VDiskAddInfo info : diskInfos) {
                String parent = null;
                if (info.getControllerId() != null) {
                    // attach a new drive to the requested controller; the disk goes onto that drive
                    MSVM_ResourceAllocationSettingData setting = new MSVM_ResourceAllocationSettingData();
                    // The drive's Parent is the WS-Man path of the controller's resource entry.
                    setting.Parent = rasdDAO.getPath(info.getControllerId());
                    
                    if (info.getUnitId() != null)
                        setting.AddressOnParent = info.getUnitId().toString();
                    setting.ResourceType = defaultRasd.ResourceType;
                    setting.ResourceSubType = defaultRasd.ResourceSubType;
                    String settingString = Utility.toCimDtd20String(setting);
                    List<MSVM_ResourceAllocationSettingData> newRasdList = svcDAO.addResourceSettings(settingRef, new String[]{settingString}, 
                            MSVM_ResourceAllocationSettingData.class, "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ResourceAllocationSettingData");
                    // If the service returns no new drive, parent stays null and the disk is added
                    // without a Parent.
                    if (newRasdList != null && !newRasdList.isEmpty()) {
                        parent = rasdDAO.getPath(newRasdList.get(0).InstanceID);
                    }
                } 
                if (newDiskId) {
                    // Rewrites the VHD file's own setting data with an upper-case random UUID
                    // before the disk is attached.
                    MSVM_VirtualHardDiskSettingData ds = getVirtualHardDiskSettingData(info.getDiskPath());
                    ds.VirtualDiskId = UUID.randomUUID().toString().toUpperCase();
                    setVirtualHardDiskSettingData(ds);
                }
                MSVM_StorageAllocationSettingData setting = new MSVM_StorageAllocationSettingData();
                setting.HostResource = new String[] {info.getDiskPath()};
                if (parent != null) {
                    setting.Parent = parent;
                }
                setting.ConsumerVisibility = defaultSetting.ConsumerVisibility;
                setting.ResourceType = defaultSetting.ResourceType;
                setting.ResourceSubType = defaultSetting.ResourceSubType;
                settings[ii] = Utility.toCimDtd20String(setting);
                ++ii;
            }
            // A single call attaches every disk and returns the storage allocation entries the
            // service created.
            return svcDAO.addResourceSettings(settingRef, settings, MSVM_StorageAllocationSettingData.class, 
                    "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_StorageAllocationSettingData");
        } catch (Exception e) {
            logger.debug("Failed to add disks to VM. Exception({})", e.toString());
            throw new Exception("Failed to add disks to VM", e);
        }
    }
    
    /**
     * Removes the listed virtual disks and, for each disk that has a Parent, the drive it hangs
     * from. Ids with no storage entry are skipped silently. Disks go in one removal call and their
     * drives in a second one after it.
     */
    @Override
    public void removeVmDisks(String vmID, List<String> vdiskIds) throws Exception{
        try {
            String svcClass = "MSVM_VirtualSystemManagementService";
            MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            MSVM_ResourceAllocationSettingDataDAO rasdDAO = (MSVM_ResourceAllocationSettingDataDAO) WSManFactory.getDAO(MSVM_ResourceAllocationSettingData.class, myClient);
            if (rasdDAO == null) {
                throw new DAONotFoundException();
            }
            
            String eClass = "MSVM_StorageAllocationSettingData";
            MSVM_StorageAllocationSettingDataDAO eDAO = (MSVM_StorageAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
            List<ManagedReference> sasdList = new ArrayList<ManagedReference>();
            List<ManagedReference> rasdList = new ArrayList<ManagedReference>();
            for (String vdiskId : vdiskIds) {
                MSVM_StorageAllocationSettingData vdisk = eDAO.getInstance(vdiskId);
                if (vdisk != null) {
                    ManagedReference sasdRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_StorageAllocationSettingData");
                    sasdRef.addSelector("InstanceID", vdiskId);
                    sasdList.add(sasdRef);
                    if (vdisk.Parent != null) {
                        // also remove the drive the disk was attached to
                        MSVM_ResourceAllocationSettingData parent = rasdDAO.getByPath(vdisk.Parent, MSVM_ResourceAllocationSettingData.class);
                        if (parent != null) {
                            ManagedReference rasdRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ResourceAllocationSettingData");
                            rasdRef.addSelector("InstanceID", parent.InstanceID);
                            rasdList.add(rasdRef);
                        }
                    }
                }
            }
            svcDAO.removeResourceSettings(sasdList.toArray(new ManagedReference[0]));
            svcDAO.removeResourceSettings(rasdList.toArray(new ManagedReference[0]));
        } catch (Exception e) {
            logger.info("Failed to remove disks from vm. Exception {}", e.toString());
            throw new Exception("Failed to remove disks from vm", e);
        }
    }
    
    /**
     * Filters the VM's resource entries in place, keeping those whose ResourceSubType equals the
     * physical-disk-drive subtype string; entries with a null subtype are dropped.
     */
    @Override
    public List<MSVM_ResourceAllocationSettingData> getRdmDisks(String vmID) throws Exception{
        logger.trace("Getting pyhisical Disks of VM({})", vmID);

        try {
            String eClass = "MSVM_ResourceAllocationSettingData";
            MSVM_ResourceAllocationSettingDataDAO eDAO = (MSVM_ResourceAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
            List<MSVM_ResourceAllocationSettingData> xList = eDAO.getInstanceList(vmID);
            Iterator<MSVM_ResourceAllocationSettingData> iter = xList.iterator();
            while (iter.hasNext()) {
                MSVM_ResourceAllocationSettingData item = iter.next();
                if (item.ResourceSubType == null) {
                    iter.remove();
                    continue;
                }
                if (!item.ResourceSubType.equals("Microsoft:Hyper-V:Physical Disk Drive")) {
                    iter.remove();
                } 
            }
            return xList;
        } catch (Exception e) {
            logger.debug("Failed to get disks of VM. Exception({})", e.toString());
            throw new Exception("Failed to get disks of VM", e);
        }
    }
    
    /**
     * Lists every storage allocation entry on the host, across all VMs.
     */
    @Override
    public List<MSVM_StorageAllocationSettingData> getVirtualDisks() throws Exception{
        logger.trace("Getting Disks");

        try {
            String eClass = "MSVM_StorageAllocationSettingData";
            MSVM_StorageAllocationSettingDataDAO eDAO = (MSVM_StorageAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
            return eDAO.getInstanceList();
        } catch (Exception e) {
            logger.debug("Failed to get disks. Exception({})", e.toString());
            throw new Exception("Failed to get disks", e);
        }
    }
    
    /**
     * Fetches one storage allocation entry by its id.
     */
    @Override
    public MSVM_StorageAllocationSettingData getVirtualDisk(String diskId) throws Exception{
        logger.trace("Getting Disk({})", diskId);

        try {
            String eClass = "MSVM_StorageAllocationSettingData";
            MSVM_StorageAllocationSettingDataDAO eDAO = (MSVM_StorageAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
            return eDAO.getInstance(diskId);
        } catch (Exception e) {
            logger.debug("Failed to get disk. Exception({})", e.toString());
            throw new Exception("Failed to get disk", e);
        }
    }


	/**
	 * Lists the MSVM_LogicalDisk objects for the VM id.
	 */
	@Override
	public List<MSVM_LogicalDisk> getVMLogicalDisks(String vmId) throws Exception {
		logger.trace("Getting logical Disks of VM({})", vmId);
		try {
			String eClass = "MSVM_LogicalDisk";
			MSVM_LogicalDiskDAO eDAO = (MSVM_LogicalDiskDAO) WSManFactory.getDAO(eClass, myClient);
			return eDAO.getInstanceList(vmId);
		} catch (Exception e) {
			logger.debug("Failed to get disks of VM({}). Exception({})", vmId, e.toString());
			throw new Exception("Failed to get disks of VM", e);
		}
	}

	/**
	 * Lists every resource allocation entry of the VM; getRASDs filters this list.
	 */
	@Override
	public List<MSVM_ResourceAllocationSettingData> getVMResources(String vmId) throws Exception {
		logger.trace("Getting resources of VM({})", vmId);
		try {
			String eClass = "MSVM_ResourceAllocationSettingData";
			MSVM_ResourceAllocationSettingDataDAO eDAO = (MSVM_ResourceAllocationSettingDataDAO) WSManFactory
					.getDAO(eClass, myClient);
			return eDAO.getInstanceList(vmId);
		} catch (Exception e) {
			logger.debug("Failed to get resources of VM({}). Exception({})", vmId, e.toString());
			throw new Exception("Failed to get resources of VM", e);
		}
	}

	/**
	 * Lists the VM's synthetic ethernet port settings, one per network adapter.
	 */
	@Override
	public List<Msvm_SyntheticEthernetPortSettingData> getVMNetworks(String vmId) throws Exception {
		logger.trace("Getting networks of VM({})", vmId);
		try {
			Msvm_SyntheticEthernetPortSettingDataDAO eDAO = (Msvm_SyntheticEthernetPortSettingDataDAO) WSManFactory
					.getDAO(Msvm_SyntheticEthernetPortSettingData.class, myClient);
			return eDAO.getInstanceList(vmId);
		} catch (Exception e) {
			logger.debug("Failed to get networks of VM({}). Exception({})", vmId, e.toString());
			throw new Exception("Failed to get networks of VM", e);
		}
	}

	/**
	 * Lists the VM's ethernet port allocation entries, which link ports to switches.
	 */
	@Override
	public List<MSVM_EthernetPortAllocationSettingData> getNetConnections(String vmId) throws Exception {
		logger.trace("Getting network connections of VM({})", vmId);
		try {
			String eClass = "MSVM_EthernetPortAllocationSettingData";
			MSVM_EthernetPortAllocationSettingDataDAO eDAO = (MSVM_EthernetPortAllocationSettingDataDAO) WSManFactory
					.getDAO(eClass, myClient);
			return eDAO.getInstanceList(vmId);
		} catch (Exception e) {
			logger.debug("Failed to get network connections of VM({}). Exception({})", vmId, e.toString());
			throw new Exception("Failed to get network connections of VM", e);
		}
	}

	/**
	 * Finds the switch connected to the given ethernet port id.
	 */
	@Override
	public MSVM_VirtualEthernetSwitch getConnectedSwitch(String netAdapterId) throws Exception {
		logger.trace("Getting connected switch of a network adapter");
		try {
			MSVM_VirtualEthernetSwitchDAO eDAO = (MSVM_VirtualEthernetSwitchDAO) WSManFactory
					.getDAO("MSVM_VirtualEthernetSwitch", myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			MSVM_VirtualEthernetSwitch xSwitch = eDAO.getInstanceByEthernetPort(netAdapterId);
			return xSwitch;
		} catch (Exception e) {
			logger.debug("Failed to get connected switch of network adapter({}). Exception({})", netAdapterId,
					e.toString());
			throw new Exception("Failed to get connected switch of network adapter", e);
		}
	}

	/**
	 * Adds a synthetic network adapter to the VM, starting from the DAO's default settings. It
	 * gets a new brace-wrapped random identifier such as "{uuid}", the name "Network Adapter" and
	 * a dynamic MAC address. When switchId is given, a second entry links the new port to the
	 * switch; if that step fails it is only logged, and the port is returned unconnected.
	 */
	@Override
	public Msvm_SyntheticEthernetPortSettingData addVMNetwork(String vmId, String switchId)
			throws Exception {
		logger.trace("Adding a ethernet port to VM({})", vmId);
		try {
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory
					.getDAO(svcClass, myClient);
			Msvm_SyntheticEthernetPortSettingDataDAO sDAO = (Msvm_SyntheticEthernetPortSettingDataDAO) WSManFactory
					.getDAO(Msvm_SyntheticEthernetPortSettingData.class, myClient);

			Msvm_SyntheticEthernetPortSettingData setting = sDAO.getDefault();
			setting.VirtualSystemIdentifiers = new String[] { '{' + UUID.randomUUID().toString() + '}' };
			setting.ElementName = "Network Adapter";
			setting.StaticMacAddress = false;
			Map<String, String> vmSelector = new HashMap<>();
			vmSelector.put("Name", vmId);

			Msvm_SyntheticEthernetPortSettingData port = svcDAO
					.addResourceSettings(vmSelector,
							new String[] { Utility.toCimDtd20String(setting) },
							Msvm_SyntheticEthernetPortSettingData.class,
							"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_SyntheticEthernetPortSettingData")
					.get(0);

			// The port's WS-Man path becomes the allocation entry's Parent and the switch path its
			// HostResource, which ties the two together.
			if (switchId != null) {
				try {
					MSVM_VirtualEthernetSwitchDAO swDAO = (MSVM_VirtualEthernetSwitchDAO) WSManFactory
							.getDAO(MSVM_VirtualEthernetSwitch.class, myClient);
					String swPath = swDAO.getPath(switchId);
					MSVM_EthernetPortAllocationSettingDataDAO epasDAO = (MSVM_EthernetPortAllocationSettingDataDAO) WSManFactory
							.getDAO(MSVM_EthernetPortAllocationSettingData.class, myClient);
					MSVM_EthernetPortAllocationSettingData allocationData = epasDAO.getDefault();
					allocationData.HostResource = new String[] { swPath };
					allocationData.Parent = sDAO.getPath(port.InstanceID);
					allocationData = svcDAO.addResourceSettings(vmSelector,
							new String[] { Utility.toCimDtd20String(allocationData) },
							MSVM_EthernetPortAllocationSettingData.class, null).get(0);
				} catch (Exception e) {
					logger.debug("Connect to switch failed. Exception:({})", e.getLocalizedMessage());
				}
			}
			return port;
		} catch (Exception e) {
			logger.debug("Failed to add network port to VM({}). Exception({})", vmId, e.toString());
			throw new Exception("Failed to add ethernet port to VM", e);
		}
	}

	/**
	 * nics maps a NIC InstanceID to the switch id it should join. Only NICs currently on the VM
	 * settings get an allocation entry; other keys are ignored. All entries are added in one
	 * service call.
	 */
	@Override
	public void updateVMNetworks(String vmSettingID, Map<String, String> nics)
			throws Exception {
		try {
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory
					.getDAO(svcClass, myClient);
			Msvm_SyntheticEthernetPortSettingDataDAO sDAO = (Msvm_SyntheticEthernetPortSettingDataDAO) WSManFactory
					.getDAO(Msvm_SyntheticEthernetPortSettingData.class, myClient);

			ManagedReference settingRef = myClient
					.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
			settingRef.addSelector("InstanceID", vmSettingID);

			// The current NICs are read first, so that the key check below can skip ids the VM
			// does not have.
			List<Msvm_SyntheticEthernetPortSettingData> curNics = sDAO.getInstanceList(settingRef);
			Set<String> nicIds = new HashSet<>();
			for (Msvm_SyntheticEthernetPortSettingData curNic : curNics) {
				nicIds.add(curNic.InstanceID);
			}

			MSVM_VirtualEthernetSwitchDAO swDAO = (MSVM_VirtualEthernetSwitchDAO) WSManFactory
					.getDAO(MSVM_VirtualEthernetSwitch.class, myClient);
			MSVM_EthernetPortAllocationSettingDataDAO epasDAO = (MSVM_EthernetPortAllocationSettingDataDAO) WSManFactory
					.getDAO(MSVM_EthernetPortAllocationSettingData.class, myClient);

			Map<String, String> switchMap = new HashMap<>();
			List<String> allocationDatas = new ArrayList<>();
			for (Map.Entry<String, String> entry : nics.entrySet()) {
				if (nicIds.contains(entry.getKey())) {
					String switchId = entry.getValue();
					String swPath = switchMap.get(switchId);
					if (swPath == null) {
						swPath = swDAO.getPath(switchId);
					}
					MSVM_EthernetPortAllocationSettingData allocationData = epasDAO.getDefault();
					allocationData.HostResource = new String[] { swPath };
					allocationData.Parent = sDAO.getPath(entry.getKey());
					allocationDatas.add(Utility.toCimDtd20String(allocationData));
				}
			}
			svcDAO.addResourceSettings(settingRef, allocationDatas.toArray(new String[0]),
					MSVM_EthernetPortAllocationSettingData.class, null);
		} catch (Exception e) {
			logger.debug("Failed to update networks. Exception({})", e.toString());
			throw new Exception("Failed to add ethernet port to VM", e);
		}
	}

	/**
	 * Makes every NIC on the VM settings use a dynamic MAC by setting StaticMacAddress to false
	 * and clearing Address. Each NIC is serialised with its superclass properties, and all of them
	 * are sent in one modify call. Failures are logged at info level and not rethrown.
	 */
	@Override
	public void setNicsAsDynamic(String vmSettingID) {
		try {
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory
					.getDAO(svcClass, myClient);
			Msvm_SyntheticEthernetPortSettingDataDAO sDAO = (Msvm_SyntheticEthernetPortSettingDataDAO) WSManFactory
					.getDAO(Msvm_SyntheticEthernetPortSettingData.class, myClient);
			ManagedReference settingRef = myClient
					.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
			settingRef.addSelector("InstanceID", vmSettingID);
			List<Msvm_SyntheticEthernetPortSettingData> curNics = sDAO.getInstanceList(settingRef);
			String[] newSetting = new String[curNics.size()];
			int i = 0;
			for (Msvm_SyntheticEthernetPortSettingData nic : curNics) {
				nic.StaticMacAddress = false;
				nic.Address = "";
				newSetting[i] = Utility.toCimDtd20StringIncludeSuper(nic);
				i++;
			}
			svcDAO.modifyResourceSettings(newSetting, Msvm_SyntheticEthernetPortSettingData.class,
					"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_SyntheticEthernetPortSettingData");
		} catch (Exception e) {
			logger.info("Failed to update NICs as dynamic: ", e);
		}
	}

	/**
	 * Connects a port to a switch. If the port has no allocation entry yet, a new one linking port
	 * and switch is added to the VM. If it has one that is already enabled on the same switch
	 * path, that entry is returned untouched. Otherwise the entry is enabled, pointed at the
	 * switch and modified, and the modified entry is returned.
	 */
	@Override
	public MSVM_EthernetPortAllocationSettingData connectEthernetPortToSwitch(String vmId, String portId,
			String switchId)
					throws Exception {
		logger.trace("Connect ethernet port({}) to Switch({})", portId, switchId);
		try {
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory
					.getDAO(svcClass, myClient);
			MSVM_VirtualEthernetSwitchDAO swDAO = (MSVM_VirtualEthernetSwitchDAO) WSManFactory
					.getDAO(MSVM_VirtualEthernetSwitch.class, myClient);
			// The switch path is resolved up front because both branches need it.
			String swPath = swDAO.getPath(switchId);
			MSVM_EthernetPortAllocationSettingDataDAO epasDAO = (MSVM_EthernetPortAllocationSettingDataDAO) WSManFactory
					.getDAO(MSVM_EthernetPortAllocationSettingData.class, myClient);
			MSVM_EthernetPortAllocationSettingData erasd = epasDAO.getInstance(portId);
			if (erasd == null) {
				erasd = epasDAO.getDefault();
				Msvm_SyntheticEthernetPortSettingDataDAO sDAO = (Msvm_SyntheticEthernetPortSettingDataDAO) WSManFactory
						.getDAO(Msvm_SyntheticEthernetPortSettingData.class, myClient);
				Map<String, String> vmSelector = new HashMap<>();
				vmSelector.put("Name", vmId);

				// set HostResource and Parent
				erasd.HostResource = new String[] { swPath };
				// The new entry's Parent is the synthetic port's path, so the port id must name an
				// existing port on the VM.
				erasd.Parent = sDAO.getPath(portId);

				// add Eth-SwitchPort connection
				erasd = svcDAO.addResourceSettings(vmSelector,
						new String[] { Utility.toCimDtd20String(erasd) },
						MSVM_EthernetPortAllocationSettingData.class,
						"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_EthernetPortAllocationSettingData")
						.get(0);
			} else {
				// make sure HostResource has a slot for the switch path
				if (erasd.HostResource == null || erasd.HostResource.length == 0) {
					// An empty HostResource is replaced by a one-slot array so that index 0 can
					// hold the switch path.
					erasd.HostResource = new String[1];
				}
				// The paths are compared without regard to letter case, so a connection differing
				// only in case is not rewritten.
				if (erasd.HostResource[0] != null && erasd.EnabledState.intValue() == 2
						&& swPath.equalsIgnoreCase(erasd.HostResource[0])) {
					logger.trace("Port is alreay connected to switch");
				} else {
					// connect ethernet port to the switch
					// EnabledState 2 turns the connection on
					erasd.EnabledState = UShort.valueOf(2);
					erasd.HostResource[0] = swPath;
					List<MSVM_EthernetPortAllocationSettingData> result = svcDAO.modifyResourceSettings(
							new String[] { Utility.toCimDtd20String(erasd) },
							MSVM_EthernetPortAllocationSettingData.class,
							"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_EthernetPortAllocationSettingData");
					erasd = result.get(0);
				}
			}
			return erasd;
		} catch (Exception e) {
			logger.debug("Failed to connect ethernet port({}) to switch({}). VM({}), Exception({})", portId,
					switchId, vmId, e.toString());
			throw new Exception("Failed to connect ethernet port to switch", e);
		}
	}

	/**
	 * Reads the guest network configuration by instance id; the next overload finds it by port id
	 * instead.
	 */
	@Override
	public Msvm_GuestNetworkAdapterConfiguration getGuestNetworkConfiguration(String instanceId)
			throws Exception {
		logger.trace("Getting guest network configuration");
		try {
			Msvm_GuestNetworkAdapterConfigurationDAO eDAO = (Msvm_GuestNetworkAdapterConfigurationDAO) WSManFactory
					.getDAO(Msvm_GuestNetworkAdapterConfiguration.class, myClient);
			return eDAO.getInstance(instanceId);
		} catch (Exception e) {
			logger.debug("Failed to get guest network configuration. Exception({})", e.toString());
			throw new Exception("Failed to get guest network configuration", e);
		}
	}

	@Override
	public Msvm_GuestNetworkAdapterConfiguration getGuestNetworkConfigurationByPort(String portId)
			throws Exception {
		logger.trace("Getting guest network configuration");
		try {
			Msvm_GuestNetworkAdapterConfigurationDAO eDAO = (Msvm_GuestNetworkAdapterConfigurationDAO) WSManFactory
					.getDAO(Msvm_GuestNetworkAdapterConfiguration.class, myClient);
			return eDAO.getInstanceByPortId(portId);
		} catch (Exception e) {
			logger.debug("Failed to get guest network configuration. Exception({})", e.toString());
			throw new Exception("Failed to get guest network configuration", e);
		}
	}

	/**
	 * Looks up by a port resource object; DAO errors propagate unwrapped.
	 */
	@Override
	public Msvm_GuestNetworkAdapterConfiguration getGuestNetworkConfiguration(CIM_ResourceAllocationSettingData port)
			throws Exception {
		Msvm_GuestNetworkAdapterConfigurationDAO eDAO = (Msvm_GuestNetworkAdapterConfigurationDAO) WSManFactory
				.getDAO(Msvm_GuestNetworkAdapterConfiguration.class, myClient);
		return eDAO.getInstance(port);
	}

	/**
	 * Applies the guest network configuration through the management service, selecting the VM by
	 * its Name key.
	 */
	@Override
	public void setGuestNetworkConfiguration(String vmId, Msvm_GuestNetworkAdapterConfiguration guestNetConf)
			throws Exception {
		logger.trace("Setting guest network configuration");
		try {
			Map<String, String> vmSelect = new HashMap<>();
			vmSelect.put("Name", vmId);
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory
					.getDAO(svcClass, myClient);
			svcDAO.setGuestNetworkAdapterConfiguration(vmSelect, guestNetConf);
		} catch (Exception e) {
			logger.debug("Failed to set guest network configuration. Exception({})", e.toString());
			throw new Exception("Failed to set guest network configuration", e);
		}
	}

	/**
	 * Returns every MSVM_VirtualSystemSettingData the DAO lists, without the snapshot-type filter
	 * that getSnapshotList(vmID) applies.
	 */
	@Override
	public List<MSVM_VirtualSystemSettingData> getSnapshotList() throws Exception {
		logger.trace("Getting Snapshot list");
		try {
			String eClass = "MSVM_VirtualSystemSettingData";
			MSVM_VirtualSystemSettingDataDAO eDAO = (MSVM_VirtualSystemSettingDataDAO) WSManFactory
					.getDAO(eClass, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			List<MSVM_VirtualSystemSettingData> xList = eDAO.getInstanceList();

			int count = 0;
			if (xList != null) {
				count = xList.size();
			}
			logger.trace("Got Snapshot list. Size({})", count);

			return xList;
		} catch (Exception e) {
			logger.debug("Failed to get Snapshot list. Exception({})", e.toString());
			throw new Exception("Failed to get Snapshot list", e);
		}
	}


	/**
	 * Enumerates the VM's setting data through a VirtualSystemIdentifier selector, maps each
	 * instance, and keeps only snapshot types, in enumeration order.
	 */
	@Override
	public List<MSVM_VirtualSystemSettingData> getSnapshotList(String vmID) throws Exception {
		logger.trace("Getting snapshot list for VM({})", vmID);
		
		try {				
			ManagedReference mRef = null;
			Map<String, Object> selectors = new HashMap<String, Object>();
			String eClass = "MSVM_VirtualSystemSettingData";
			
			mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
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
	
	/**
	 * Looks up setting data by InstanceID and maps the first match; no match returns null.
	 */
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
	
	/**
	 * Recovery snapshots are refused below version 10.0 before any remote call, and that refusal
	 * is not wrapped. The snapshot ignores disks that cannot be snapshotted, and quiesce selects
	 * consistency level 1 rather than 2. If a name is given, the new snapshot is renamed with a
	 * second call; when that rename fails the snapshot still exists, even though an exception is
	 * thrown.
	 */
	@Override
	public MSVM_VirtualSystemSettingData createSnapshot(String vmID, String name, int snapType, boolean quiesce) throws Exception {
		logger.trace("Creating Snapshot for VM({}) with type({})", vmID, snapType);
		
		if (snapType == MSVM_Constants.SNAPSHOT_TYPE_RECOVERY) {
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
			
			if (quiesce) {
				snapSetting.ConsistencyLevel = UByte.valueOf(1);
			} else {
				snapSetting.ConsistencyLevel = UByte.valueOf(2);
			}
			
			MSVM_VirtualSystemSettingData xObj = svcDAO.createSnapshot(vmSelect, snapType, snapSetting);
			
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
		// Full snapshot without quiescing.
		return createSnapshot(vmID, name, MSVM_Constants.SNAPSHOT_TYPE_FULL, false);
	}
	
	/**
	 * Exports one snapshot's configuration (CopySnapshotConfiguration 2, no subdirectory) and
	 * returns the Msvm_Job the async export starts; the caller has to track that job to
	 * completion.
	 */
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
			exportSetting.CreateVmExportSubdirectory = false;
			exportSetting.SnapshotVirtualSystem = vssDAO.getPath(snapID);
			
			return svcDAO.exportSystemDefinitionAsync(vmSelect, destPath, exportSetting);
		} catch (Exception e) {
			logger.debug("Failed to export Snapshot. Exception({})", e.toString());
			throw new Exception("Failed to export Snapshot", e);
		}
	}
	
	
	/**
	 * Exports a snapshot with its storage but without runtime information, setting
	 * CopySnapshotConfiguration to 3. A null baseObjectID leaves DifferentialBackupBase null.
	 * Otherwise baseTypeSnap decides whether the base is a snapshot's settings path or one of the
	 * VM's reference points. The returned job has to be tracked by the caller.
	 */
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
	
	/**
	 * Set up exactly like exportRecoverySnapshot, and in addition the given disks are passed as
	 * ExcludedVirtualHardDisks.
	 */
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
			exportSetting.ExcludedVirtualHardDisks = excludedDisks.toArray(new String[excludedDisks.size()]);
			
			return svcDAO.exportSystemDefinitionAsync(vmSelect, destPath, exportSetting);
		} catch (Exception e) {
			logger.debug("Failed to export Snapshot. Exception({})", e.toString());
			throw new Exception("Failed to export Snapshot", e);
		}
	}
	
	/**
	 * Deletes with no VM id, so the status waits inside the two-argument form end early.
	 */
	@Override
	public void deleteSnapshot(String snapID) throws Exception {
		deleteSnapshot(snapID, null);
	}
	
	/**
	 * Waits for the VM to report an OK status, then deletes. On 10.0 and later a recovery snapshot
	 * is converted to a reference point and deleted as one, with the VM found from the snapshot
	 * when vmID is null. Any other snapshot goes through destroySnapshot. With a null vmID each
	 * wait's getVM call fails after its first 5 s sleep, so the wait returns at that point.
	 */
	@Override
	public void deleteSnapshot(String snapID, String vmID) throws Exception {
		logger.trace("Deleting Snapshot({})", snapID);
		
		try {
			
			waitForValidVmOpStatus(vmID);
			
			if (checkOSVersion(10, 0)) {
				MSVM_VirtualSystemSettingData snap = getSnapshot(snapID);
				if (snap.VirtualSystemType.equals("Microsoft:Hyper-V:Snapshot:Recovery")) {
					if (vmID == null) {
						MSVM_ComputerSystem vm = getVMFromSnap(snapID);
						vmID = vm.Name;
					}
					
					convertToReferencePoint(snapID);
					// The reference point is deleted under the same id the snapshot had.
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
	 * Sleeps 5 s before each check, for up to 720 checks (one hour), and stops when
	 * OperationalStatus holds exactly one entry equal to 2. Timeouts and exceptions, including a
	 * failed getVM or an interrupt, are logged and never thrown, so callers carry on either way.
	 */
	private void waitForValidVmOpStatus(String vmId) {
		int retryCount = 720;
		int retryInterval = 5000;
		logger.info("Checking for OK OperationStatus on VM");
		try {

			for (int i = 0; i < retryCount; i++) {
				Thread.sleep(retryInterval);
				MSVM_ComputerSystem vm = getVM(vmId);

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
	
	/**
	 * Deletes the VM's snapshots one by one, in list order, reusing one selector map whose
	 * InstanceID is overwritten each time. The first failure stops the loop, and the snapshots
	 * already deleted stay deleted.
	 */
	@Override
	public void deleteAllSnapshots(String vmID) throws Exception {
		logger.trace("Deleting Snapshot of vm ({})", vmID);
		
		try {
			Map<String, String> vmSelect = new HashMap<String, String>();
			vmSelect.put("Name", vmID);
			
			List<MSVM_VirtualSystemSettingData> snapList = getSnapshotList(vmID);
			
			String svcClass = "MSVM_VirtualSystemSnapshotService";
			MSVM_VirtualSystemSnapshotServiceDAO svcDAO = (MSVM_VirtualSystemSnapshotServiceDAO)WSManFactory.getDAO(svcClass, myClient);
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
	
	/**
	 * Refused below version 10.0, without wrapping; otherwise the snapshot service converts the
	 * snapshot and returns the reference point.
	 */
	@Override
	public MSVM_VirtualSystemReferencePoint convertToReferencePoint(String snapID) throws Exception {
		logger.trace("Converting Snapshot({}) to reference point", snapID);
		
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
	
	/**
	 * Lists every reference point on the host; a null list is logged as size 0.
	 */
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
			int count = (xList == null) ? 0 : xList.size();
			logger.trace("Got reference point list. Size({})", count);
			
			return xList;
		} catch (Exception e) {
			logger.debug("Failed to get reference point list. Exception({})", e.toString());
			throw new Exception("Failed to get reference point list", e);
		}
	}


    /**
     * Enumerates the reference points whose VirtualSystemIdentifier matches the VM id and maps
     * each one.
     */
    @Override
    public List<MSVM_VirtualSystemReferencePoint> getReferencePointList(String vmID) throws Exception {
        logger.trace("Getting reference point list for VM({})", vmID);
        try {
            ManagedReference mRef = null;
            Map<String, Object> selectors = new HashMap<String, Object>();
            mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemReferencePoint");
            selectors.put("VirtualSystemIdentifier", vmID);
            Iterator<ManagedInstance> iter = myClient.getInstanceIterator(mRef, selectors);
            
            InstanceMapper<MSVM_VirtualSystemReferencePoint> mapper = new MSVM_VirtualSystemReferencePointInstanceMapper();
            List<MSVM_VirtualSystemReferencePoint> refList = new ArrayList<MSVM_VirtualSystemReferencePoint>();
            while (iter.hasNext()) {
                ManagedInstance mInst = iter.next();
                MSVM_VirtualSystemReferencePoint snapshot = mapper.map(mInst);
                refList.add(snapshot);
            }
            
            return refList;
        } catch (Exception e) {
            logger.debug("Failed to get reference point list for VM. Exception({})", e.toString());
            throw new Exception("Failed to get reference point list for VM", e);
        }
    }
    
        
    /**
     * If the id names an existing snapshot, that snapshot is converted, and the new reference
     * point is returned, so this lookup changes the host. Otherwise the reference point with that
     * InstanceID is returned, or null. Errors from the snapshot lookup are ignored.
     */
    @Override
    public MSVM_VirtualSystemReferencePoint getReferencePoint(String refID) throws Exception {
        logger.trace("Getting reference point ({})", refID);
        
        MSVM_VirtualSystemSettingData snap = null;
        try {
            snap = getSnapshot(refID);
        } catch (Exception e) {
            // doesn't matter what happens here
        }
        
        if (snap != null) {
            return convertToReferencePoint(refID);
        }
        
        try {
            ManagedReference mRef = null;
            Map<String, Object> selectors = new HashMap<String, Object>();
            mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemReferencePoint");
            selectors.put("InstanceID", refID);
            Iterator<ManagedInstance> iter = myClient.getInstanceIterator(mRef, selectors);
            
            InstanceMapper<MSVM_VirtualSystemReferencePoint> mapper = new MSVM_VirtualSystemReferencePointInstanceMapper();
            // There should be only one item
            if (iter.hasNext()) {
                ManagedInstance mInst = iter.next();
                MSVM_VirtualSystemReferencePoint refPoint = mapper.map(mInst);
                return refPoint;
            } else {
                return null;
            }
        } catch (Exception e) {
            logger.debug("Failed to get reference point. Exception({})", e.toString());
            throw new Exception("Failed to get reference point", e);
        }
    }

    
    /**
     * Creates a reference point for the VM through the reference point service, selecting the VM
     * by CreationClassName and Name.
     */
    @Override
    public MSVM_VirtualSystemReferencePoint createReferencePoint(String vmID) throws Exception {
        logger.trace("Creating a reference point for VM({})", vmID);
        
        try {
            Map<String, String> vmSelector = new HashMap<String, String>();
            vmSelector.put("CreationClassName", "MSVM_ComputerSystem");
            vmSelector.put("Name", vmID);
            String svcClass = "MSVM_VirtualSystemReferencePointService";
            MSVM_VirtualSystemReferencePointServiceDAO svcDAO = (MSVM_VirtualSystemReferencePointServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            
            MSVM_VirtualSystemReferencePoint ref = svcDAO.createReferencePoint(vmSelector);
            logger.trace("Created reference point({})", ref.InstanceID);
            return ref;
        } catch (Exception e) {
            logger.debug("Failed to create reference point. Exception({})", e.toString());
            throw new Exception("Failed to create reference point", e);
        }
    }


    /**
     * The reference point is selected by both its InstanceID and its VM id before it is exported
     * to dstPath.
     */
    @Override
    public void exportReferencePoint(String refID, String vmID, String dstPath) throws Exception {
        logger.trace("Exporting reference point({}) to directory({})", refID, dstPath);
        
        try {
            Map<String, String> refSelector = new HashMap<String, String>();
            refSelector.put("InstanceID", refID);
            refSelector.put("VirtualSystemIdentifier", vmID);
            String svcClass = "MSVM_VirtualSystemReferencePointService";
            MSVM_VirtualSystemReferencePointServiceDAO svcDAO = (MSVM_VirtualSystemReferencePointServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            
            svcDAO.exportReferencePoint(refSelector, dstPath);
        } catch (Exception e) {
            logger.debug("Failed to export reference point. Exception({})", e.toString());
            throw new Exception("Failed to export reference point", e);
        }
    }

    
    /**
     * Destroys the reference point selected by InstanceID and VM id.
     */
    @Override
    public void deleteReferencePoint(String refID, String vmID) throws Exception {
        logger.trace("Deleting reference point({}) belonging to VM({})", refID, vmID);
        
        try {
            Map<String, String> refSelector = new HashMap<String, String>();
            refSelector.put("InstanceID", refID);
            refSelector.put("VirtualSystemIdentifier", vmID);
            String svcClass = "MSVM_VirtualSystemReferencePointService";
            MSVM_VirtualSystemReferencePointServiceDAO svcDAO = (MSVM_VirtualSystemReferencePointServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            svcDAO.destroyReferencePoint(refSelector);
            logger.trace("Deleted reference point({})", refID);
        } catch (Exception e) {
            logger.debug("Failed to delete reference point. Exception({})", e.toString());
            throw new Exception("Failed to delete reference point", e);
        }
    }


    /**
     * Passes path, size and the fixed flag straight to the image management service.
     */
    @Override
    public void createVirtualDisk(String path, long size, boolean fixed) throws Exception {
        logger.trace("Creating a virtual disk,  path: {}, size: {}", path, size);
        
        try {
            String svcClass = "MSVM_ImageManagementService";
            MSVM_ImageManagementServiceDAO svcDAO = (MSVM_ImageManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            svcDAO.createVirtualDisk(path, size, fixed);
            logger.trace("Created virutal disk, path: {}", path);
        } catch (Exception e) {
            logger.debug("Failed to create virtual hard disk. Exception({})", e.toString());
            throw new Exception("Failed to create hard disk", e);
        }
    }

    
    /**
     * Reads the VHD's setting data by file path; fixImportedVHDPath uses a failure here as its
     * test that a disk is unusable.
     */
    @Override
    public MSVM_VirtualHardDiskSettingData getVirtualHardDiskSettingData(String path) throws Exception {
        logger.trace("Retrieving setting data for disk specified by path: {}", path);
        
        try {
            String svcClass = "MSVM_ImageManagementService";
            MSVM_ImageManagementServiceDAO svcDAO = (MSVM_ImageManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            MSVM_VirtualHardDiskSettingData xObj = svcDAO.getVirtualHardDiskSettingData(path);
            logger.trace("Retrieved setting data for virtual hard disk specified by path: {}", path);
            return xObj;
        } catch (Exception e) {
            logger.debug("Failed to retrieve virtual hard disk setting data. Exception({})", e.toString());
            throw new Exception("Failed to retrieve virtual hard disk setting data", e);
        }
    }


    /**
     * Writes the settings, then re-reads them by setting.Path, so the caller gets the host's view
     * of the result.
     */
    @Override
    public MSVM_VirtualHardDiskSettingData setVirtualHardDiskSettingData(MSVM_VirtualHardDiskSettingData setting)
            throws Exception {
        try {
            String svcClass = "MSVM_ImageManagementService";
            MSVM_ImageManagementServiceDAO svcDAO = (MSVM_ImageManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            svcDAO.setVirtualHardDiskSettingData(setting);
            return svcDAO.getVirtualHardDiskSettingData(setting.Path);
        } catch (Exception e) {
            logger.debug("Failed to update setting of vhd. " + e.getMessage());
            throw new Exception("Failed to update setting of vhd.", e);            
        }
    }
    
    
    /**
     * Reads the VHD state object for the path.
     */
    @Override
    public  Msvm_VirtualHardDiskState getVHDState(String path) throws Exception {
        try {
            String svcClass = "MSVM_ImageManagementService";
            MSVM_ImageManagementServiceDAO svcDAO = (MSVM_ImageManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            Msvm_VirtualHardDiskState xObj = svcDAO.getVHDState(path);
            return xObj;
        } catch (Exception e) {
            logger.debug("Failed to retrieve virtual hard disk setting data. Exception({})", e.toString());
            throw new Exception("Failed to retrieve virtual hard disk state", e);
        }
    }
    
    
    /**
     * Validation errors reach the caller unwrapped.
     */
    @Override
    public void validateVHD(String path) throws Exception {
        String svcClass = "MSVM_ImageManagementService";
        MSVM_ImageManagementServiceDAO svcDAO = (MSVM_ImageManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
        svcDAO.validateVHD(path);
    }


    /**
     * Asks the image service for the changes since the RCT id limitID, within the byte range
     * starting at byteOffset and spanning byteLength, and returns the map the service builds.
     */
    @Override
    public Map<Long,Long> getChangedBlocks(String path, String limitID, long byteOffset, long byteLength) throws Exception {
        logger.trace("Retrieving changed blocks for disk specified by path: {} with RCT ID: {}", path, limitID);
        
        try {
            String svcClass = "MSVM_ImageManagementService";
            MSVM_ImageManagementServiceDAO svcDAO = (MSVM_ImageManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            Map<Long, Long> changedRegions = svcDAO.getVirtualDiskChanges(path, limitID, byteOffset, byteLength);
            logger.trace("Retrieved changed blocks for disk specified by path: {} with RCT ID: {}", path, limitID);
            return changedRegions;
        } catch (Exception e) {
            logger.debug("Failed to retrieve changed blocks. Exception({})", e.toString());
            throw new Exception("Failed to retrieve changed blocks", e);
        }
    }
    
    
    /**
     * Merges the child disk at sourcePath into destinationPath.
     */
    @Override
    public void mergeVirtualDisk(String sourcePath, String destinationPath) throws Exception {
        logger.trace("Merging child disk {} to parent {}", sourcePath, destinationPath);
        
        try {
            String svcClass = "MSVM_ImageManagementService";
            MSVM_ImageManagementServiceDAO svcDAO = (MSVM_ImageManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            svcDAO.mergeVirtualDisk(sourcePath, destinationPath);
        } catch (Exception e) {
            logger.debug("Failed to merge disk. Exception({})", e.toString());
            throw new Exception("Failed to merge disk", e);
        }
    }
    

    /**
     * Reads through HyperVLib rather than the WS-Man connection, and returns the byte count it
     * reports.
     */
    @Override
    public long readDisk(String path, long offset, long length, byte[] buffer) throws Exception {
        try {
            long bytesRead = 0;
            bytesRead = HyperVLib.readDisk(path, offset, length, buffer);
            logger.trace("Read {} bytes from disk with path: {}", bytesRead, path);
            return bytesRead;
        } catch (Exception e) {
            logger.debug("Failed to read disk. Exception({})", e.toString());
            throw new Exception("Failed to read disk", e);
        }
    }
    
    
    /**
     * Moves the VM's storage to one destination path; the VM is selected by Name.
     */
    @Override
    public Msvm_MigrateJob storageMigrate(String vmId, String destPath) throws Exception {
        logger.trace("Moving vm to path ({})", destPath);
        
        try {
            Class<Msvm_VirtualSystemMigrationService> svcClass = Msvm_VirtualSystemMigrationService.class;
            Msvm_VirtualSystemMigrationServiceDAO svcDAO = (Msvm_VirtualSystemMigrationServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            Map<String, String> vmSelector = new HashMap<String, String>();
            vmSelector.put("Name", vmId);
            return svcDAO.storageMigrate(vmSelector, destPath);
        } catch (Exception e) {
            logger.debug("Failed to move vm. Exception({})", e.toString());
            throw new Exception("Failed to move vm", e);
        }
    }


    
    /**
     * Variant with separate destinations for configuration, snapshots, swap and each VHD.
     */
    @Override
    public Msvm_MigrateJob storageMigrate(String vmId, String destConfPath,
                                          String destSnapPath, String destSwapPath,
                                          Map<String, String> destVhdPaths) throws Exception {
        logger.trace("Moving vm to path ({})", destConfPath);
        
        try {
            Class<Msvm_VirtualSystemMigrationService> svcClass = Msvm_VirtualSystemMigrationService.class;
            Msvm_VirtualSystemMigrationServiceDAO svcDAO = (Msvm_VirtualSystemMigrationServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            Map<String, String> vmSelector = new HashMap<String, String>();
            vmSelector.put("Name", vmId);
            return svcDAO.storageMigrate(vmSelector, destConfPath, destSnapPath, destSwapPath, destVhdPaths);
        } catch (Exception e) {
            logger.debug("Failed to move vm. Exception({})", e.toString());
            throw new Exception("Failed to move vm", e);
        }
    }

    
    /**
     * Starts a migration of the VM to destHost, passing destination paths and the network map
     * through to the service; the wrapped message includes the cause's text.
     */
    @Override
    public Msvm_MigrateJob vmMigrate(String vmId, String destHost, 
                                   String destConfPath, String destSnapPath, String destSwapPath, 
                                   Map<String, String> destVhdPaths, 
                                   Map<String, String> networks) throws Exception {
        try {
            Class<Msvm_VirtualSystemMigrationService> svcClass = Msvm_VirtualSystemMigrationService.class;
            Msvm_VirtualSystemMigrationServiceDAO svcDAO = (Msvm_VirtualSystemMigrationServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            Map<String, String> vmSelector = new HashMap<String, String>();
            vmSelector.put("Name", vmId);
            return svcDAO.vmMigrate(vmSelector, destHost,  destConfPath,  destSnapPath, destSwapPath, destVhdPaths, networks);
        } catch (Exception e) {
            logger.debug("Failed to move vm. Exception({})", e.toString());
            throw new Exception("Failed to move vm. " + e.getMessage(), e);
        }
    }
    
    
    /**
     * Moves only the listed VHDs; errors propagate unwrapped.
     */
    @Override
    public Msvm_MigrateJob vdiskMigrate(String vmId, Map<String, String> destVhdPaths) throws Exception {
        Class<Msvm_VirtualSystemMigrationService> svcClass = Msvm_VirtualSystemMigrationService.class;
        Msvm_VirtualSystemMigrationServiceDAO svcDAO = (Msvm_VirtualSystemMigrationServiceDAO) WSManFactory.getDAO(svcClass, myClient);
        Map<String, String> vmSelector = new HashMap<String, String>();
        vmSelector.put("Name", vmId);
        return svcDAO.vDiskMigrate(vmSelector, destVhdPaths);
    }
    

    @Override
    public Msvm_PlannedComputerSystem importVM(String vmConf, String snapPath, boolean newId, String newName) throws Exception {
        return importVM(vmConf, snapPath, newId, newName, null);
    }

    
    /**
     * Imports a definition as a planned VM and points its configuration, snapshot and swap roots
     * at snapPath. It remaps networks when a non-empty map is given, then points the disks at the
     * Virtual Hard Disks folder under snapPath. The planned VM is returned and still has to be
     * realised. On failure after import, the planned VM is destroyed first; if that destroy itself
     * fails, its exception replaces the wrapped one.
     */
    @Override
    public Msvm_PlannedComputerSystem importVM(String vmConf, String snapPath, boolean newId, String newName,
                                               Map<String, String> networkMap) throws Exception {
        logger.trace("Importing vm");
        Msvm_PlannedComputerSystem pvm = null;
        String svcClass = "MSVM_VirtualSystemManagementService";
        MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
        try {
            pvm = svcDAO.importSystemDefinition(vmConf, snapPath, newId, newName);
            fixImportedVMPath(svcDAO, pvm.Name, snapPath);
            if ((networkMap != null) && (!networkMap.isEmpty())) {
                remapNetwork(svcDAO, pvm.Name, networkMap);
            }
            // For example, "D:\Import\VM1" yields "D:\Import\VM1\Virtual Hard Disks".
            fixImportedVHDPath(svcDAO, pvm.Name, snapPath + '\\' + "Virtual Hard Disks");
            return pvm;
        } catch (Exception e) {
            logger.debug("Failed to import vm. Exception({})", e.toString());
            if (pvm != null) {
                Msvm_PlannedComputerSystemDAOImpl pvmDAO = new Msvm_PlannedComputerSystemDAOImpl(myClient);
                ManagedReference pvmRef = pvmDAO.getReference(pvm.Name);
                svcDAO.destroySystem(pvmRef);
            }
            throw new Exception("Failed to import vm", e);
        }
    }

    
    /**
     * For each port allocation entry of the planned VM, takes the old switch id from the Name key
     * of HostResource[0], maps it through networkMap, and resolves the new switch's path. Entries
     * without a resolvable new switch get an empty HostResource, which leaves them disconnected.
     * All entries are then modified in one call.
     */
    private void remapNetwork(MSVM_VirtualSystemManagementServiceDAO svcDAO, String pvmId, Map<String, String> networkMap) throws Exception {        
        String eClass = "MSVM_EthernetPortAllocationSettingData";
        MSVM_EthernetPortAllocationSettingDataDAO eDAO = (MSVM_EthernetPortAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
        MSVM_VirtualEthernetSwitchDAO vswDAO = (MSVM_VirtualEthernetSwitchDAO) WSManFactory.getDAO(MSVM_VirtualEthernetSwitch.class, myClient);
        List<MSVM_EthernetPortAllocationSettingData> nics = eDAO.getInstanceList(pvmId);
        if ((nics != null) && (nics.size() > 0)) {
            String[] newSetting = new String[nics.size()];
            
            int ii = 0;
            for (MSVM_EthernetPortAllocationSettingData nic : nics) {
                if ((nic.HostResource == null) || (nic.HostResource.length == 0)) {
                    nic.HostResource = new String[0];
                } else {
                    String oldSwPath = nic.HostResource[0];
                    String oldSwId = null;
                    
                    // Extract the switch id from the Name="..." key of the switch path
                    int index  = oldSwPath.indexOf(",Name=\"");
                    // The Name key may follow a comma or a dot; both patterns are 7 characters
                    // long, which the substring below skips.
                    if (index == -1) index  = oldSwPath.indexOf(".Name=\"");
                    if (index >= 0) {
                        // For example, X.Name="sw1" gives sw1, taken up to the next quote.
                        oldSwId = oldSwPath.substring(index + 7);
                        index = oldSwId.indexOf('\"');
                        oldSwId = oldSwId.substring(0, index);
                    }
                    
                    String newSwPath = null;
                    if (oldSwId != null) {
                        String newSwId = networkMap.get(oldSwId);
                        newSwPath = vswDAO.getPath(newSwId);
                    }
                    
                    if (newSwPath == null) {
                        nic.HostResource = new String[0];
                    } else {
                        nic.HostResource[0] = newSwPath;
                    }
                }
                
                newSetting[ii] = Utility.toCimDtd20String(nic);
                ii++;
            }
            
            svcDAO.modifyResourceSettings(newSetting, MSVM_StorageAllocationSettingData.class, 
                                          "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_EthernetPortAllocationSettingData");
        }
    }

	/*
	 * Points the planned VM's disks at the given directory; disks whose new path
	 * cannot be read back are removed from the planned VM.
	 */
	private void fixImportedVHDPath(MSVM_VirtualSystemManagementServiceDAO svcDAO, String pvmId, String path) throws Exception {
		// Each disk keeps its file name and takes the new directory, so "E:\old\a.vhdx" becomes
		// path + "\a.vhdx". Valid disks are modified in one call, and the rest are removed
		// afterwards; a failed removal is only logged.
		String eClass = "MSVM_StorageAllocationSettingData";
		MSVM_StorageAllocationSettingDataDAO eDAO = (MSVM_StorageAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
		List<MSVM_StorageAllocationSettingData> disks = eDAO.getInstanceList(pvmId);

		List<String> removeDiskIds = new ArrayList<String>();

		if (disks != null && disks.size() > 0) {

			List<String> newSettingList = new ArrayList<String>();

			for (MSVM_StorageAllocationSettingData disk : disks) {
				String filename = disk.HostResource[0];
				filename = FilenameUtils.getName(filename);
				String newPath = path + '\\' + filename;
				// HostResource is rewritten before the probe, so excluded disks also hold the new
				// path, but they are never sent.
				disk.HostResource[0] = newPath;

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

			svcDAO.modifyResourceSettings(
					newSetting,
					MSVM_StorageAllocationSettingData.class,
					"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_StorageAllocationSettingData");

			if (removeDiskIds.size() > 0) {
				try {
					// The planned VM id is prefixed with "Microsoft:" for this call.
					removeVmDisks("Microsoft:" + pvmId, removeDiskIds);
				} catch (Exception e) {
					logger.info("Failed to remove invalid disks from pvm ", e);
				}

			}

		}
	}

	/**
	 * One directory serves as the configuration, snapshot and swap root; the settings are found
	 * through the planned system id.
	 */
	private void fixImportedVMPath(MSVM_VirtualSystemManagementServiceDAO svcDAO, String pvmId, String path) throws Exception {
		String eClass = "MSVM_VirtualSystemSettingData";
		MSVM_VirtualSystemSettingDataDAO eDAO = (MSVM_VirtualSystemSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
		MSVM_VirtualSystemSettingData setting = eDAO.getInstanceByPlannedSystem(pvmId);

		setting.ConfigurationDataRoot = path;
		setting.SnapshotDataRoot = path;
		setting.SwapFileDataRoot = path;

		svcDAO.modifySystem(setting);
	}

	/**
	 * Imports the snapshot definitions under snapPath into the planned VM and returns them.
	 */
	@Override
	public List<MSVM_VirtualSystemSettingData> importSnapshot(String pvmId, String snapPath) throws Exception {
		logger.trace("Importing snapshot");
		try {
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
			List<MSVM_VirtualSystemSettingData> xObj = svcDAO.importSnapshotDefinitions(pvmId, snapPath);
			return xObj;
		} catch (Exception e) {
			logger.debug("Failed to import snapshot. Exception({})", e.toString());
			throw new Exception("Failed to import snapshot", e);
		}
	}

	/**
	 * Realises the planned VM, then re-reads it by the same id every 5 s, up to 1440 times (two
	 * hours), until OperationalStatus is exactly one entry equal to 2. Whatever object was read
	 * last is returned, whether or not it reached that state.
	 */
	@Override
	public MSVM_ComputerSystem realizePlannedVM(String pvmId) throws Exception {
		logger.trace("Realizing planned VM");
		try {
			String svcClass = "MSVM_VirtualSystemManagementService";
			MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
			MSVM_ComputerSystem xObj = svcDAO.realizePlannedSystem(pvmId);
			
			
			int iRetryCount = 1440; // wait up to 2 hours in total
			int iRetryInterval = 5000; // every @ 5 seconds
			int count = 0;

			for (int i = 0; i < iRetryCount; i++) {
				if (xObj != null
						&& xObj.OperationalStatus != null
						&& xObj.OperationalStatus.length == 1
						&& xObj.OperationalStatus[0].intValue() == 2) {
					logger.info("VM status is ok.");
					break;
				}

				// Only the first pass logs, so a long wait does not fill the log.
				if (count == 0) {
					if (xObj != null
							&& xObj.OperationalStatus != null
							&& xObj.OperationalStatus.length > 0)
						logger.info("Waiting for vm status {} to be ok", xObj.OperationalStatus[0]);
					else
						logger.info("Waiting for vm status to be ok");
				}

				count++;
				// An interrupted sleep is ignored, and the next re-read happens at once.
				try { Thread.sleep(iRetryInterval); } catch (Exception ex) { }
				xObj = getVM(pvmId);
			}
			
			return (xObj);
		} catch (Exception e) {
			logger.debug("Failed to realize vm. Exception({})", e.toString());
			throw new Exception("Failed to realize import", e);
		}
	}

	/**
	 * Applies the snapshot selected by InstanceID.
	 */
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

	/**
	 * Lists clusters visible from this host.
	 */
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

	/**
	 * Cluster VMs are the cluster resources whose type is "Virtual Machine"; disk resources below
	 * use "Physical Disk".
	 */
	@Override
	public List<MSCluster_Resource> getClusterVMs() throws Exception {
		try {
			MSCluster_ResourceDAO eDAO = (MSCluster_ResourceDAO) WSManFactory.getDAO(MSCluster_Resource.class, myClient);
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
		return eDAO.getInstanceList("Physical Disk");
	}

	/**
	 * Cluster disk partition lookups by path, by volume name or by resource name; errors propagate
	 * unwrapped.
	 */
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

	/**
	 * Available-disk lookups throw DAONotFoundException when the DAO is missing.
	 */
	@Override
	public List<MSCluster_AvailableDisk> getClusterAvailableDisks() throws Exception {
		MSCluster_AvailableDiskDAO eDAO = (MSCluster_AvailableDiskDAO) WSManFactory.getDAO(MSCluster_AvailableDisk.class, myClient);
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

	/**
	 * Adds the available disk without a resource name and returns the path string the DAO reports.
	 */
	@Override
	public String addDiskToCluster(String id) throws Exception {
		MSCluster_AvailableDiskDAO eDAO = (MSCluster_AvailableDiskDAO) WSManFactory.getDAO(MSCluster_AvailableDisk.class, myClient);
		if (eDAO == null)
			throw new DAONotFoundException("MSCluster_AvailableDisk");
		return eDAO.addToCluster(id, null);
	}

	/**
	 * Makes up to 5 attempts. Each one adds the available disk, waits, adds the named disk
	 * resource to the cluster, waits again, and reads the disk's cluster partition. A successful
	 * attempt takes at least 90 s; a failing one adds 60 s more and deletes the resource before
	 * retrying. The method throws if no partition was obtained.
	 */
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

		while (retries < limit) {

			logger.info("Add to cluster attempt: " + String.valueOf(retries));

			try {

				try {
					MSCluster_AvailableDiskDAO eDAO = (MSCluster_AvailableDiskDAO) WSManFactory.getDAO(MSCluster_AvailableDisk.class, myClient);
					if (eDAO == null)
						throw new DAONotFoundException("MSCluster_AvailableDisk");
 
					logger.info("ISPPSUP-4807 Cluster resource name: {} diskId {}", resourceName,id);
					// A failure to add the available disk is only logged, so a later attempt
					// carries on even when an earlier one already moved the disk.
					path = eDAO.addToCluster(id, resourceName);
					logger.info("ISPPSUP-4807 addToCluster path: {}", path);
				} catch (Exception e1) {
					logger.info("Failed to add available disk to cluster: ",e1);
				}

				// Wait just a bit before checking to see if all went well...
				Thread.sleep(wait * 1000);

				MSCluster_ClusterDAO cDAO = (MSCluster_ClusterDAO) WSManFactory.getDAO(MSCluster_Cluster.class, myClient);
				
				// Log the state of the cluster resource that now holds the disk
				try {
					logger.info("Checking avail disk state");
					// Only logs the state of the resource that holds the disk; a failure here does
					// not affect the attempt.
					MSCluster_Resource availDisk = getClusterResourceByDisk(id);
					int availDiskState = availDisk.State.intValue();
					logger.info("Disk state is: "+String.valueOf(availDiskState));
				} catch (Exception e1) {
					logger.info("Failed to get disk state: ",e1);
				}
				
				Thread.sleep(wait * 1000);
				
				if (cDAO == null)
					throw new DAONotFoundException("MSCluster_Cluster");

				if (resourceName == null) {
					//Parse the name from the path
					int index = path.lastIndexOf('=');
					// Takes the text after the last '=', skipping the quote and dropping the final
					// character; for example, Name="Cluster Disk 3" gives Cluster Disk 3. The name
					// stays set for later attempts, and a null path fails the attempt.
					resourceName = path.substring(index+2, path.length()-1); 
				}
				cDAO.addDiskResource(cluster, resourceName);

				MSCluster_ClusterDiskPartitionDAO pDAO = (MSCluster_ClusterDiskPartitionDAO) WSManFactory.getDAO(MSCluster_ClusterDiskPartition.class, myClient);
				Thread.sleep(wait * 1000);
				// If this returns null without throwing, the loop still ends, and the null check
				// below throws.
				cdp = pDAO.getInstanceByDisk(id);
				break; // we made it thru without exception, so stop retrying
			} catch (Exception e) {

				Thread.sleep(wait * 1000);

				retries++;
				logger.info("Failed to add disk to cluster", e);
				// Cleanup treats the resource as a cluster shared volume; with a null resource
				// name it throws, and that is only logged.
				try { deleteClusterDiskResource(cluster, true, resourceName); } 
				catch (Exception e1) {
					logger.info("Failed to cleanup resource", e1);
				}

				// Wait just a bit before trying again...
				Thread.sleep(wait * 1000);

			}
		}

		if (cdp == null)
			throw new Exception("Failed to add disk to cluster");

		return cdp;
			}

	/**
	 * Requires a non-empty resource name. It takes the resource offline, logging any failure; for
	 * a cluster shared volume it first removes the disk through the cluster DAO, ignoring
	 * failures; then it deletes the resource with code 2. Errors from that delete propagate.
	 */
	@Override
	public void deleteClusterDiskResource(String cluster, boolean isClusterSharedVolume, String resourceName) throws Exception {
		logger.info("start delete cluster disk resource");

		if (resourceName != null && !resourceName.isEmpty()) {
			MSCluster_ResourceDAO rDAO = (MSCluster_ResourceDAO) WSManFactory.getDAO(MSCluster_Resource.class, myClient);
			if (rDAO == null)
				throw new DAONotFoundException("MSCluster_Resource");
			
			try { rDAO.offline(resourceName); }
			catch (Exception offlineEx) {
				// Can't do anything about it.
				logger.info("Got exception when taking resource \"{}\" offline", resourceName, offlineEx);
			}

			if (isClusterSharedVolume) {
				try {
					MSCluster_ClusterDAO cDAO = (MSCluster_ClusterDAO) WSManFactory.getDAO(MSCluster_Cluster.class, myClient);
					cDAO.deleteDiskResource(cluster, resourceName);
				} catch (Exception e) { }
			}
			logger.info("Deleting cluster resource");
			
			rDAO.delete(resourceName, 2);
		} else {
			throw new Exception("Failed to clean up cluster resource, resource name is invalid");
		}
	}

	/**
	 * Finds the cluster shared volume that owns the partition path.
	 */
	@Override
	public MSCluster_ClusterSharedVolume getClusterVolume(String path) throws Exception {
		MSCluster_ClusterSharedVolumeDAO vDAO = (MSCluster_ClusterSharedVolumeDAO) WSManFactory.getDAO(MSCluster_ClusterSharedVolume.class, myClient);
		return vDAO.getInstanceByPartition(path);
	}

	/**
	 * Cluster disk lookups throw DAONotFoundException when the DAO is missing; otherwise they
	 * select by id, unique id or partition path.
	 */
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

	/**
	 * Looks up a cluster resource by id; online, rename and disk lookups below use the same
	 * resource DAO.
	 */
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

	/**
	 * Renames or destroys a resource group by name.
	 */
	@Override
	public void renameResourceGroup(String name, String newName) throws Exception {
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

	/**
	 * Lists cluster networks; the interfaces below are filtered by network name.
	 */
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

	/**
	 * Builds a reference to the host's LAN endpoint, named "Microsoft:{deviceId}" and keyed to the
	 * cached host system's Name. It then follows Msvm_ActiveConnection to the connected LAN
	 * endpoint and returns that endpoint's SystemName, or null when there is no association.
	 */
	@Override
	public String getSwitchIdFromAdapter(String deviceId) throws Exception {
		String className = "Msvm_LANEndpoint";
		String classUrl = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/" + className;
		ManagedReference xRef = myClient.getReference(classUrl);
		xRef.addSelector("CreationClassName", className);
		String name = "Microsoft:{" + deviceId + '}';
		xRef.addSelector("Name", name);
		xRef.addSelector("SystemCreationClassName", "MSVM_ComputerSystem");
		xRef.addSelector("SystemName", system.Name);

		// The wildcard resource URI lets the association enumeration return instances from the
		// whole namespace.
		ManagedReference mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/*");

		Map<String, Object> selectors = new HashMap<String, Object>();
		selectors.put("Object", xRef);
		selectors.put("AssociationClassName", "Msvm_ActiveConnection");
		selectors.put("ResultClassName", className);

		Iterator<ManagedInstance> miIter = myClient.getAssociationInstanceIterator(mRef, selectors);
		if (miIter.hasNext()) {
			ManagedInstance mi = miIter.next();
			return (String) mi.getProperty("SystemName");
		}
		return null;
	}

	/**
	 * Below version 10.0, an empty immutable list is returned without any query.
	 */
	@Override
	public List<Msvm_VirtualSystemCollection> getCollections() throws Exception {
		if (!myClient.checkOSVersion(10, 0)) {
			return Collections.emptyList();
		}
		try {
			Msvm_VirtualSystemCollectionDAO eDAO = (Msvm_VirtualSystemCollectionDAO) WSManFactory.getDAO(Msvm_VirtualSystemCollection.class,
																										  myClient);
			return eDAO.getInstanceList();
		} catch (Exception e) {
			throw new Exception("Failed to get collections", e);
		}
	}

	/**
	 * The collection methods below catch only WsmanException and rethrow its reason as a new
	 * message without the cause; any other exception reaches the caller unchanged.
	 */
	@Override
	public Msvm_VirtualSystemCollection getCollection(String id) throws Exception {
		try {
			Msvm_VirtualSystemCollectionDAO eDAO = (Msvm_VirtualSystemCollectionDAO) WSManFactory.getDAO(Msvm_VirtualSystemCollection.class,
																										  myClient);
			return eDAO.getInstance(id);
		} catch (WsmanException e) {
			throw new Exception("Failed to get collection. " + e.getReason());
		}
	}

	/**
	 * Adds the VM to the collection through the collection management service.
	 */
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

	/**
	 * Defines a new collection with the given name and returns it.
	 */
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

	/**
	 * Lists the VMs, snapshots or reference points belonging to a collection id.
	 */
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

	/**
	 * SMB mapping helpers throw DAONotFoundException, with no class name, when the DAO is missing;
	 * other errors propagate.
	 */
	@Override
	public List<MSFT_SmbMapping> getSmbMappings() throws Exception {
		MSFT_SmbMappingDAO eDAO = (MSFT_SmbMappingDAO) WSManFactory.getDAO(MSFT_SmbMapping.class, myClient);
		if (eDAO == null) {
			throw new DAONotFoundException();
		}
		return eDAO.getInstanceList();
	}

	/**
	 * Uses the user and password given here, which shadow the fields the constructor stored.
	 */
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

	
	
	/**
	 * Returns the share's total size. On the first request for a path, it maps the share to the
	 * highest free drive letter from Z down, without persistence or saved credentials, and stores
	 * the logical disk that results. When no letter is free, or mapping or lookup fails, it
	 * returns 0.
	 */
	@Override
	public long getSmbShareSize(String remotePath) {

		String lPath = remotePath.toLowerCase();

		if (mappedShare.containsKey(lPath)) {
			return mappedShare.get(lPath).Size;
		}
		if (usedDriveLetter.isEmpty()) {
			try {
				List<WIN32_LogicalDisk> lds = getHostLogicalDisks();
				for (WIN32_LogicalDisk ld : lds) {
					 // Only the first letter of each DeviceID is kept, upper-cased, so "c:" counts
					 // as 'C'.
					 usedDriveLetter.add(ld.DeviceID.toUpperCase().charAt(0)); 
				}
			} catch (Exception e) {/* ignore */ }
		}
		String driveId = null;
		// For example, with C, D and Z in use, the first free letter is Y, so the share is mapped
		// as "Y:".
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
				// The letter is marked used only after mapping and lookup succeed, so a failed
				// attempt can offer the same letter again.
				usedDriveLetter.add(driveId.charAt(0));
				mappedShare.put(lPath, ld);
				return ld.Size;
			} catch (Exception e) {
				logger.info(e.getMessage(), e);
			}
		}
		return 0;
	}
	
	/**
	 * Follows the same steps as getSmbShareSize and shares its cache, so a share mapped by either
	 * method reports free space as read at mapping time.
	 */
	@Override
	public long getSmbShareFreeSpace(String remotePath) {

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
	
	/**
	 * Adds the VM to the named cluster; only WsmanException is rewrapped, with its reason.
	 */
	@Override
	public void addVirtualMachine(String cluster, String vm) throws Exception {
		try {
			MSCluster_ClusterDAO eDAO = (MSCluster_ClusterDAO) WSManFactory.getDAO(MSCluster_Cluster.class, myClient);
			eDAO.addVirtualMachine(cluster, vm);
		} catch (WsmanException e) {
			throw new Exception("Failed to add virtual machine. " + e.getReason());
		}
	}

	/**
	 * Lists the partitions of a volume; only WsmanException is rewrapped.
	 */
	@Override
	public List<MSFT_Partition> getPartitionsByVolume(String volumeId) throws Exception {
		try {
			MSFT_PartitionDAO eDAO = (MSFT_PartitionDAO) WSManFactory.getDAO(MSFT_Partition.class, myClient);
			return eDAO.getInstanceListByVolume(volumeId);
		} catch (WsmanException e) {
			throw new Exception("Failed to get collection. " + e.getReason());
		}
	}

	/**
	 * Lists the partitions of a disk; a missing DAO throws DAONotFoundException.
	 */
	@Override
	public List<MSFT_Partition> getPartitionsByDisk(String diskId) throws Exception {
		
		MSFT_PartitionDAO eDAO = (MSFT_PartitionDAO) WSManFactory.getDAO(MSFT_Partition.class, myClient);
		if (eDAO == null) {
			throw new DAONotFoundException();
		}
		return eDAO.getInstanceList(diskId);
			
	}

	/**
	 * Looks the volume up with a trailing backslash appended, so "X" becomes "X\". It then asks
	 * the partition DAO to add the access path under the volume's ObjectId. Only WsmanException is
	 * rewrapped.
	 */
	@Override
	public void addAccessPath(String volumeId, String filePath, boolean isAssignDriveLetter) throws Exception {
		try {
			// Volume IDs are looked up with a trailing '\'
			if (!volumeId.endsWith("\\")) {
				volumeId = volumeId.concat("\\");
			}
			
			MSFT_VolumeDAO vDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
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

	/**
	 * Mirrors addAccessPath, removing the path through the volume's ObjectId.
	 */
	@Override
	public void removeAccessPath(String volumeId, String filePath) throws Exception {
		try {
			// Volume IDs are looked up with a trailing '\'
			if (!volumeId.endsWith("\\")) {
				volumeId = volumeId.concat("\\");
			}

			MSFT_VolumeDAO vDAO = (MSFT_VolumeDAO) WSManFactory.getDAO(MSFT_Volume.class, myClient);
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

	/**
	 * Brings the partition with the given id online; every failure is logged and wrapped.
	 */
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

	/**
	 * Returns the cluster resource name that the shared-volume DAO reports for the CSV name.
	 */
	@Override
	public String getClusterResourceByCSVName(String name) throws Exception{
		MSCluster_ClusterSharedVolumeDAO vDAO = (MSCluster_ClusterSharedVolumeDAO)WSManFactory.getDAO(MSCluster_ClusterSharedVolume.class,
																									  myClient);
		return	vDAO.getResourceByCSVName(name);
		
	}
}
