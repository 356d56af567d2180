package com.seldevel.dp.xsb.hyperv;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.WSManFactory;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_EthernetPortAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_EthernetPortAllocationSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ImageManagementServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_StorageAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualEthernetSwitch;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualEthernetSwitchDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualHardDiskSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemManagementServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePoint;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePointInstanceMapper;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePointServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_MigrateJob;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_PlannedComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_PlannedComputerSystemDAOImpl;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualHardDiskState;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemMigrationService;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemMigrationServiceDAO;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hyper-V client that goes through WS-Man. Most methods get a DAO from WSManFactory, make one
 * call, and wrap any failure in a plain Exception that keeps the cause.
 */
public class HyperVWSManClient implements HyperVClient {
    private static final Logger logger = LoggerFactory.getLogger(HyperVWSManClient.class);
    /**
     * Every WS-Man call in this class uses this client, so it must be set before any method here
     * is called.
     */
    private WSManClient myClient;

    /**
     * Returns every reference point whose VirtualSystemIdentifier is vmID, in iterator order.
     * Returns an empty list when the VM has none.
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
    
        
    @Override
    public MSVM_VirtualSystemReferencePoint getReferencePoint(String refID) throws Exception {
        logger.trace("Getting reference point ({})", refID);
        
        // Any failure in getSnapshot is ignored and treated as "not a snapshot", so the lookup
        // falls through to the reference-point query.
        MSVM_VirtualSystemSettingData snap = null;
        try {
            snap = getSnapshot(refID);
        } catch (Exception e) {
            // doesn't matter what happens here
        }
        
        // A refID that names a snapshot is converted to a reference point and never looked up as
        // one.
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
     * The VM is selected by CreationClassName and Name, so vmID must be the VM's Name key.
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
     * The reference point is keyed by both InstanceID and VirtualSystemIdentifier, so vmID must be
     * the VM that owns refID.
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
     * Uses the same two-key selector as export. Both refID and vmID must match the existing
     * reference point.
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
     * Writes the settings, then reads them back by setting.Path, so the caller gets the host's
     * state after the change rather than its own input.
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
     * Unlike most methods here, failures are not wrapped or logged. The DAO's exception reaches
     * the caller as is.
     */
    @Override
    public void validateVHD(String path) throws Exception {
        String svcClass = "MSVM_ImageManagementService";
        MSVM_ImageManagementServiceDAO svcDAO = (MSVM_ImageManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
        svcDAO.validateVHD(path);
    }


    /**
     * The map from the DAO is returned unchanged. limitID, byteOffset and byteLength are passed
     * through without checks.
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
     * Reads through HyperVLib instead of WS-Man. Returns the byte count HyperVLib reports, which
     * may be less than length.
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
     * Moves the VM's storage to a single destination path. The VM is selected by its Name key
     * only.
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
     * Same as the one-path form, but config, snapshot, swap and each VHD can each get their own
     * destination.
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
     * The wrapped message includes the cause's message, so the caller can report why the migration
     * failed without unwrapping.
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
     * Failures are not wrapped or logged. DAO exceptions reach the caller as is.
     */
    @Override
    public Msvm_MigrateJob vdiskMigrate(String vmId, Map<String, String> destVhdPaths) throws Exception {
        Class<Msvm_VirtualSystemMigrationService> svcClass = Msvm_VirtualSystemMigrationService.class;
        Msvm_VirtualSystemMigrationServiceDAO svcDAO = (Msvm_VirtualSystemMigrationServiceDAO) WSManFactory.getDAO(svcClass, myClient);
        Map<String, String> vmSelector = new HashMap<String, String>();
        vmSelector.put("Name", vmId);
        return svcDAO.vDiskMigrate(vmSelector, destVhdPaths);
    }
    

    /**
     * Same as the five-argument form with no network remapping.
     */
    @Override
    public Msvm_PlannedComputerSystem importVM(String vmConf, String snapPath, boolean newId, String newName) throws Exception {
        return importVM(vmConf, snapPath, newId, newName, null);
    }

    
    /**
     * Order matters: import the definition, fix the VM paths, remap networks, then fix the VHD
     * paths under snapPath. If any step after the import fails, the planned VM is destroyed so
     * nothing half-imported is left behind.
     */
    @Override
    public Msvm_PlannedComputerSystem importVM(String vmConf, String snapPath, boolean newId, String newName,
                                               Map<String, String> networkMap) throws Exception {
        logger.trace("Importing vm");
        Msvm_PlannedComputerSystem pvm = null;
        String svcClass = "MSVM_VirtualSystemManagementService";
        // The DAO is fetched outside the try, so a failure here is thrown as is, without the
        // wrapper or cleanup.
        MSVM_VirtualSystemManagementServiceDAO svcDAO = (MSVM_VirtualSystemManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
        try {
            pvm = svcDAO.importSystemDefinition(vmConf, snapPath, newId, newName);
            fixImportedVMPath(svcDAO, pvm.Name, snapPath);
            // Remapping runs only when a non-empty map is given. A null or empty map leaves the
            // imported NIC settings as they are.
            if ((networkMap != null) && (!networkMap.isEmpty())) {
                remapNetwork(svcDAO, pvm.Name, networkMap);
            }
            // Disks are expected in a fixed subfolder of snapPath. For example, snapPath
            // D:\Imp\vm1 gives D:\Imp\vm1\Virtual Hard Disks.
            fixImportedVHDPath(svcDAO, pvm.Name, snapPath + '\\' + "Virtual Hard Disks");
            return pvm;
        } catch (Exception e) {
            logger.debug("Failed to import vm. Exception({})", e.toString());
            // pvm is null only when importSystemDefinition itself failed, and then there is no
            // planned system to destroy.
            if (pvm != null) {
                Msvm_PlannedComputerSystemDAOImpl pvmDAO = new Msvm_PlannedComputerSystemDAOImpl(myClient);
                ManagedReference pvmRef = pvmDAO.getReference(pvm.Name);
                svcDAO.destroySystem(pvmRef);
            }
            throw new Exception("Failed to import vm", e);
        }
    }

    
    /**
     * Points each NIC of the planned VM at the switch that networkMap names for its old switch id,
     * then writes all NICs back in one modifyResourceSettings call. When the VM has no NICs (null
     * or empty list), nothing is changed.
     */
    private void remapNetwork(MSVM_VirtualSystemManagementServiceDAO svcDAO, String pvmId, Map<String, String> networkMap) throws Exception {        
        String eClass = "MSVM_EthernetPortAllocationSettingData";
        MSVM_EthernetPortAllocationSettingDataDAO eDAO = (MSVM_EthernetPortAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
        MSVM_VirtualEthernetSwitchDAO vswDAO = (MSVM_VirtualEthernetSwitchDAO) WSManFactory.getDAO(MSVM_VirtualEthernetSwitch.class, myClient);
        List<MSVM_EthernetPortAllocationSettingData> nics = eDAO.getInstanceList(pvmId);
        if ((nics != null) && (nics.size() > 0)) {
            // The NICs are serialized in list order. ii keeps each NIC's position in newSetting
            // the same as its position in nics.
            String[] newSetting = new String[nics.size()];
            
            int ii = 0;
            for (MSVM_EthernetPortAllocationSettingData nic : nics) {
                // A NIC with no host resource gets an empty array, not null, so it still
                // serializes and is written back unchanged.
                if ((nic.HostResource == null) || (nic.HostResource.length == 0)) {
                    nic.HostResource = new String[0];
                } else {
                    String oldSwPath = nic.HostResource[0];
                    String oldSwId = null;
                    
                    // Extract the switch id from the Name="..." key of the switch path
                    int index  = oldSwPath.indexOf(",Name=\"");
                    // The dot form covers a path where Name is the first key after the class name.
                    if (index == -1) index  = oldSwPath.indexOf(".Name=\"");
                    if (index >= 0) {
                        oldSwId = oldSwPath.substring(index + 7);
                        index = oldSwId.indexOf('\"');
                        oldSwId = oldSwId.substring(0, index);
                    }
                    
                    String newSwPath = null;
                    // A NIC whose switch id can't be parsed gets no lookup and ends up with an
                    // empty HostResource.
                    if (oldSwId != null) {
                        String newSwId = networkMap.get(oldSwId);
                        newSwPath = vswDAO.getPath(newSwId);
                    }
                    
                    // When no new switch path is found, the old switch reference is dropped rather
                    // than kept.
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
}
