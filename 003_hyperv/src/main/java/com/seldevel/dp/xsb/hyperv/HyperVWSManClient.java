package com.seldevel.dp.xsb.hyperv;

import com.seldevel.dp.xsb.cim.BaseElement;
import com.seldevel.dp.xsb.cim.ElementDAO;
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
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_NetworkAdapterDAO;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_OperatingSystem;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_OperatingSystemDAO;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_Process;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_ProcessDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_StorageProviderDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_StorageSetting;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_StorageSettingDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Volume;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_VolumeDAOImpl;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterUtilities;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterUtilitiesDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystemDAO;
import com.seldevel.dp.xsb.hyperv.exception.DAONotFoundException;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WS-Man based client that queries a Hyper-V host for its system, OS, process,
 * disk, directory, file and network adapter information.
 */
public class HyperVWSManClient implements HyperVClient {
    private final static Logger logger = LoggerFactory.getLogger(HyperVWSManClient.class); 

    private WSManClient myClient;

    private WIN32_ComputerSystem system = null;  

    private String uuid = null;

    private WIN32_OperatingSystem os = null;
  
    private MSFT_StorageProviderDAO storageProviderDAO = null;

    private String user;

    private String pass;

    private Set<Character> usedDriveLetter = new HashSet<Character>();

    private Map<String, WIN32_LogicalDisk> mappedShare = new HashMap<String, WIN32_LogicalDisk>();

    private Map<Class<?>, ElementDAO<?>> daoMap = new HashMap<Class<?>, ElementDAO<?>>();

    private void getVersion() {
        if (os == null) {
            return;
        }

        // Version is in form major.minor.build
        String[] vers = os.Version.split("\\.");

        Integer majorVersion = Integer.valueOf(vers[0]);
        Integer minorVersion = Integer.valueOf(vers[1]);
        Integer buildVersion = Integer.valueOf(vers[2]);

        myClient.setOSVersion(majorVersion, minorVersion, buildVersion);
    }

    public HyperVWSManClient(String host, int port, String user, String password, boolean secure, Map<String, String> xOpts) throws Exception {
        myClient = WSManFactory.getClient(host, port, user, password, secure, xOpts);
        logger.trace("Created HyperV client for host({}) using protocol({})", host, HyperVFactory.HyperVProtocol.WS_MAN);

        this.user = user;
        this.pass = password;
        // Order matters here. getSystem sets the system name on the WS-Man client, and getVersion
        // reads os. getVersion returns silently if os is still null, so it must come after os is
        // assigned.
        system = getSystem();
        os = getOS();
        getVersion();
    }
    
    /**
     * DAOs are cached per class, so each class is looked up in the factory once. A missing DAO is
     * not cached; it throws every time, and the factory is asked again on the next call.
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

    @Override
    public boolean checkOSVersion(int major, int minor) {
        return myClient.checkOSVersion(major, minor);
    }

    @Override
    public Integer getBuildVersion() {
        return myClient.getBuildVersion();
    }

    @Override
    public boolean isClusterSupported() {
        // Any failure, including a missing DAO or a failed query, is reported as "cluster not
        // supported" rather than thrown.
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

    @Override
    public <E extends BaseElement> E getObjectByPath(Class<E> clazz, String refStr) throws Exception {
        logger.trace("Getting related object by referefce string");
        try {
            // This is an unchecked cast. A missing DAO shows up as the same wrapped "Failed to get
            // object" exception as a failed lookup.
            ElementDAO<E> eDAO = (ElementDAO<E>)WSManFactory.getDAO(clazz, myClient);
            return (E)eDAO.getByPath(refStr, clazz);
        } catch (Exception e) {
            logger.debug("Failed to get object. Exception({})", e.toString());
            throw new Exception("Failed to get object", e);
        }
    }

    @Override
    public WIN32_ComputerSystem getSystem() throws Exception {
        logger.trace("Getting host");

        // The constructor stores the first result in the field, so later calls return that cached
        // host without querying again.
        if (system != null) {
            return system;
        }

        String eClass = "WIN32_ComputerSystem";
        WIN32_ComputerSystemDAO eDAO = (WIN32_ComputerSystemDAO)WSManFactory.getDAO(eClass, myClient);
        if (eDAO == null ) {
            throw new Exception("Could not find DAO");
        }
        WIN32_ComputerSystem host = eDAO.getHost();

        // Every fresh lookup pushes the host name into the WS-Man client.
        myClient.setSystemName(host.Name);
        
        return host;
    }

    @Override
    public String getUUID() throws Exception {
        // The UUID is cached only once a non-null value has been read. A null UUID property means
        // the next call queries again.
        if (uuid != null) {
            return uuid;
        }

        String eClass = "Win32_ComputerSystemProduct";
        String classUrl = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/" + eClass;
        ManagedReference ref = myClient.getReference(classUrl);
        List<ManagedInstance> xList = myClient.getInstanceList(ref);
        // Only the first instance is used. An empty result throws here.
        ManagedInstance inst = xList.get(0);
        uuid = (String)inst.getProperty("UUID");
        return uuid;
    }

    @Override
    public WIN32_OperatingSystem getOS() throws Exception {
        logger.trace("Getting OS info");

        // Once the field is set, calls return it without querying.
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

    @Override
    public MSFT_StorageSetting getStorageSetting() throws Exception {
        // A missing DAO is reported as DAONotFoundException, not the generic exception the other
        // methods use.
        MSFT_StorageSettingDAO eDAO = (MSFT_StorageSettingDAO)WSManFactory.getDAO(MSFT_StorageSetting.class, myClient);
        if (eDAO == null) {
            throw new DAONotFoundException("MSFT_StorageSetting");
        }

        return eDAO.get();
    }

    @Override
    public void setStorageSetting(Integer newDiskPolicy, Integer scrubPolicy) throws Exception {
        MSFT_StorageSettingDAO eDAO = (MSFT_StorageSettingDAO)WSManFactory.getDAO(MSFT_StorageSetting.class, myClient);
        if (eDAO == null) {
            throw new DAONotFoundException("MSFT_StorageSetting");
        }

        eDAO.set(newDiskPolicy, scrubPolicy);
    }

    @Override
    public String execCmd(String cmd) throws Exception {
        logger.trace("Executing a command");
        try {
            String eClass = "WIN32_Process";
            WIN32_ProcessDAO eDAO = (WIN32_ProcessDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }

            // The returned process id can be passed to waitProcess to block until the command
            // ends.
            String processId = eDAO.createProcess(cmd);
            return processId;
        } catch (Exception e) {
            logger.debug("Failed to exec cmd. Exception({})", e.toString());
            throw new Exception("Failed to exec cmd", e);
        }
    }

    @Override
    public void waitProcess(String processId) throws Exception {
        String eClass = "WIN32_Process";
        WIN32_ProcessDAO eDAO = (WIN32_ProcessDAO)WSManFactory.getDAO(eClass, myClient);
        if (eDAO == null) {
            throw new Exception("Could not find DAO");
        }

        // The loop polls every 500 ms until the process lookup returns null or throws. Both
        // outcomes are taken to mean the process has exited.
        while (true) {
            WIN32_Process process = null;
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

    @Override
    public WIN32_Directory getDirectory(String name) throws Exception {
        logger.trace("Getting directory with name({})", name);

        // This returns null instead of throwing on any failure. Null therefore means either "not
        // found" or "query failed".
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

    @Override
    public WIN32_Directory createDirectory(String name) throws Exception {
        logger.trace("Creating directory with name({})", name);

        try {
            // Only one trailing backslash is removed. The name then has the same form for the md
            // argument and the WIN32_Directory lookup, and no backslash sits right before the
            // closing quote.
            if (name.endsWith("\\")) {
                name = name.substring(0, name.length() - 1);
            }

            // A quote would end the quoted name and let the rest run as commands
            if (name.indexOf('"') >= 0) {
                throw new Exception("Invalid directory name");
            }

            // cmd /c strips the outer pair of quotes, so the host runs md "name". Quoting the name
            // keeps spaces inside one argument. md also creates any missing parent directories.
            String cmd = "cmd.exe /c \"md \"" + name + "\"\"";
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
                    dir = eDAO.getInstance(name);
                } catch (Exception e) {
                    ex = e;
                }

                if (dir != null) {
                    return dir;
                }

                tries++;
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
            } while (tries < 20);

            // This rethrows the most recent lookup failure, even if later tries returned null
            // without throwing. If no try threw, the exception has an empty message. The catch
            // below wraps both cases, and also wraps the invalid-name check.
            throw (ex == null) ? new Exception("") : ex;

        } catch (Exception e) {
            logger.trace("Failed to create directory. Exception({})", e.toString());
            throw new Exception("Failed to create directory.", e);
        }
    }

    @Override
    public void deleteDirectory(String name) throws Exception {
        // One trailing backslash is removed so the name has the form WIN32_Directory uses.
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

    @Override
    public List<WIN32_Directory> getVolumeMountPoints(String volumeId) throws Exception { 
        logger.trace("Getting directory for volume({})", volumeId);
        // This returns null on any failure, including a missing DAO, rather than an empty list.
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

    @Override
    public MSFT_Volume getVolumeByDir(String path) throws Exception {
        logger.trace("Getting volume contains directory({})", path); 
        try {
            // Both the path and each mount point name are lowercased, so the prefix test ignores
            // case.
            path = path.toLowerCase();
            String eClass = "WIN32_Directory";
            WIN32_DirectoryDAO eDAO = (WIN32_DirectoryDAO)WSManFactory.getDAO(eClass, myClient);
            if (eDAO == null) {
                throw new Exception("Could not find DAO");
            }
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
                    // Strict greater-than means that when two mount points tie in length, the
                    // first one seen wins. For example, for c:\mnt\data\x with mount points c:\
                    // (length 3) and c:\mnt\data\ (length 12), the second is chosen.
                    if (dirName.length() > matchLen) {
                        // Get winner
                        matchLen = dirName.length();
                        matchVol = deviceID;
                    }
                }
            }

            // This returns null when no mount point is a prefix of the path. The catch below also
            // returns null on any failure, so callers cannot tell "no volume" from "query failed".
            if (matchVol == null) {
                return null;
            }

            MSFT_VolumeDAOImpl vDAO = new MSFT_VolumeDAOImpl(myClient);
            return vDAO.getInstanceBypath(matchVol);

        } catch (Exception e) {
            logger.trace("Failed to get volume. Exception({})", e.toString());
            return null;
        }
    }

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
}
