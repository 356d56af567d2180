package com.seldevel.dp.xsb.hyperv;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.WSManFactory;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystemDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_KvpExchangeComponent;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_KvpExchangeComponentDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ResourceAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ResourceAllocationSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_StorageAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_StorageAllocationSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualHardDiskSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemManagementService;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemManagementServiceDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_GuestServiceInterfaceComponent;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_GuestServiceInterfaceComponentDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_MemorySettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_MemorySettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_ProcessorSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_ProcessorSettingDataDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_ShutdownComponent;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_ShutdownComponentDAO;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemExportSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemExportSettingDataDAO;
import com.seldevel.dp.xsb.hyperv.exception.DAONotFoundException;
import com.seldevel.dp.xsb.hyperv.type.VDiskAddInfo;
import intel.management.wsman.ManagedReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.joou.UByte;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hyper-V client that works over WS-Management. Each call looks up a DAO for the WMI class it
 * needs through WSManFactory. Failures are logged and rethrown wrapped in a plain Exception that
 * keeps the cause. getVmGuestComponent is the exception: it returns null instead of throwing.
 */
public class HyperVWSManClient implements HyperVClient {
    
    private static final Logger logger = LoggerFactory.getLogger(HyperVWSManClient.class);
    
    private WSManClient myClient;
    
    @Override
    public void startVM(String vmID) throws Exception{
        logger.trace("Starting VM({})", vmID);

        try {
            String eClass = "MSVM_ComputerSystem";
            MSVM_ComputerSystemDAO eDAO = (MSVM_ComputerSystemDAO) WSManFactory.getDAO(eClass, myClient);
            if(eDAO ==null){
                throw new Exception("Could not find DAO");
            }
            // Requested state 2 is the CIM "Enabled" state, which starts the VM.
            eDAO.RequestStateChange(vmID, 2);
        } catch (Exception e) {
            logger.debug("Failed to start VM. Exception({})", e.toString());
            throw new Exception("Failed to start VM", e);
        }
    }

    @Override
    public void exportVMConfig(String vmID, String destPath) throws Exception{
        logger.trace("Exporting configuration of VM({}) to directory({})", vmID, destPath);

        try {
            // The VM is selected by CreationClassName plus Name. Both selectors are passed to the
            // export call as well as to the settings lookup.
            Map<String, String> vmSelect = new HashMap<String, String>();
            vmSelect.put("CreationClassName", "MSVM_ComputerSystem");
            vmSelect.put("Name", vmID);

            String svcClass = "MSVM_VirtualSystemManagementService";
            MSVM_VirtualSystemManagementServiceDAO  svcDAO= (MSVM_VirtualSystemManagementServiceDAO) WSManFactory.getDAO(svcClass, myClient);
            Msvm_VirtualSystemExportSettingDataDAO settingDAO = (Msvm_VirtualSystemExportSettingDataDAO) WSManFactory.getDAO(Msvm_VirtualSystemExportSettingData.class, myClient);

            Msvm_VirtualSystemExportSettingData exportSetting = settingDAO.getInstance(vmSelect);
            // Only the configuration is exported. No snapshot data, no storage, and no per-VM
            // subdirectory, so the files land directly in destPath. Runtime information is kept.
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
    
    @Override
    public void stopVM(String vmID, boolean isForce) throws Exception{
        logger.trace("Stoping VM({})", vmID);

        try {
            // shutdown service component
            Msvm_ShutdownComponentDAO scDAO = null;
            Msvm_ShutdownComponent shutdownComponent = null;
            // Unless force is asked, first try a guest-initiated shutdown through the shutdown
            // integration component. A forced stop skips this lookup, so shutdownComponent stays
            // null and the hard state change below is used.
            if (!isForce) {
                scDAO = (Msvm_ShutdownComponentDAO) WSManFactory.getDAO(Msvm_ShutdownComponent.class, myClient);
                if (scDAO == null) {
                    throw new Exception("Could not find DAO");
                }
                shutdownComponent = scDAO.getInstance(vmID);
            }

            // A null component here means either force was requested or the VM has no shutdown
            // component. In both cases fall back to a state change instead of a guest shutdown.
            if (shutdownComponent == null) {
                // request shutdown through this
                String eClass = "MSVM_ComputerSystem";
                MSVM_ComputerSystemDAO eDAO = (MSVM_ComputerSystemDAO) WSManFactory.getDAO(eClass, myClient);
                if (eDAO == null) {
                    throw new Exception("Could not find DAO");
                }
                // Requested state 3 is the CIM "Disabled" state. It turns the VM off without
                // involving the guest.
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
    
    @Override
    public Msvm_ProcessorSettingData getVMProcessorSetting(String vmID) throws Exception {
        try {
            Msvm_ProcessorSettingDataDAO eDAO = (Msvm_ProcessorSettingDataDAO) WSManFactory.getDAO(Msvm_ProcessorSettingData.class, myClient);
            if(eDAO == null){
                throw new DAONotFoundException(Msvm_ProcessorSettingData.class.getSimpleName());
            }

            // The processor setting comes from getProcessSetting, not getInstance.
            return eDAO.getProcessSetting(vmID);
        } catch (Exception e) {
            throw new Exception("Failed to get processor setting of VM", e);
        }
    }
    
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
    
    @Override
    public Msvm_GuestServiceInterfaceComponent getVmGuestComponent(String vmID){
        // Every failure is swallowed, including a missing DAO and a failed lookup. Callers get
        // null for "no usable guest component" and cannot tell the causes apart.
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
    
    @Override
    public List<MSVM_ResourceAllocationSettingData> getIdeControllers(String vmID) throws Exception {
        // Resource type 5 is the CIM code for an IDE controller.
        return getRASDs(vmID, 5);
    }
    
    @Override
    public List<MSVM_ResourceAllocationSettingData> getScsiControllers(String vmID) throws Exception {
        // Resource type 6 is the CIM code for a parallel SCSI controller.
        return getRASDs(vmID, 6);
    }
    
    /**
     * Returns all resource settings of the VM whose ResourceType equals resType. The list is empty
     * when none match.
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
            // A host default synthetic disk drive. Only its ResourceType and ResourceSubType are
            // copied into each drive created below.
            MSVM_ResourceAllocationSettingData defaultRasd = rasdDAO.getDefault(17, "Microsoft:Hyper-V:Synthetic Disk Drive");
            
            String eClass = "MSVM_StorageAllocationSettingData";
            MSVM_StorageAllocationSettingDataDAO eDAO = (MSVM_StorageAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
            MSVM_StorageAllocationSettingData defaultSetting = eDAO.getDefault();
            ManagedReference settingRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
            settingRef.addSelector("InstanceID", vmSettingID);
            // One entry per requested disk, filled in diskInfos order through ii.
            String[] settings = new String[diskInfos.size()];
            int ii = 0;
            for (VDiskAddInfo info : diskInfos) {
                String parent = null;
                // With a controller id, a new drive is added under that controller in its own
                // call, right away. The disk's Parent then points at that drive. Without a
                // controller id, or if the add returns nothing, parent stays null and the disk is
                // sent without Parent.
                if (info.getControllerId() != null) {
                    // attach a new drive to the requested controller; the disk goes onto that drive
                    MSVM_ResourceAllocationSettingData setting = new MSVM_ResourceAllocationSettingData();
                    setting.Parent = rasdDAO.getPath(info.getControllerId());
                    
                    // With no unit id, AddressOnParent is left unset on the new drive.
                    if (info.getUnitId() != null)
                        setting.AddressOnParent = info.getUnitId().toString();
                    setting.ResourceType = defaultRasd.ResourceType;
                    setting.ResourceSubType = defaultRasd.ResourceSubType;
                    // Settings are passed to the management service as serialized
                    // embedded-instance strings, not as objects.
                    String settingString = Utility.toCimDtd20String(setting);
                    List<MSVM_ResourceAllocationSettingData> newRasdList = svcDAO.addResourceSettings(settingRef, new String[]{settingString}, 
                            MSVM_ResourceAllocationSettingData.class, "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ResourceAllocationSettingData");
                    if (newRasdList != null && !newRasdList.isEmpty()) {
                        parent = rasdDAO.getPath(newRasdList.get(0).InstanceID);
                    }
                } 
                // Gives the disk file a fresh identifier before it is attached, for example
                // "3F2504E0-4F89-11D3-9A0C-0305E82C3301". The identifier is written back through
                // setVirtualHardDiskSettingData.
                if (newDiskId) {
                    MSVM_VirtualHardDiskSettingData ds = getVirtualHardDiskSettingData(info.getDiskPath());
                    ds.VirtualDiskId = UUID.randomUUID().toString().toUpperCase();
                    setVirtualHardDiskSettingData(ds);
                }
                MSVM_StorageAllocationSettingData setting = new MSVM_StorageAllocationSettingData();
                setting.HostResource = new String[] {info.getDiskPath()};
                if (parent != null) {
                    setting.Parent = parent;
                }
                // Type, subtype and visibility come from the host default storage setting. Only
                // HostResource and Parent are specific to this disk.
                setting.ConsumerVisibility = defaultSetting.ConsumerVisibility;
                setting.ResourceType = defaultSetting.ResourceType;
                setting.ResourceSubType = defaultSetting.ResourceSubType;
                settings[ii] = Utility.toCimDtd20String(setting);
                ++ii;
            }
            // All disks go to the host in this single call, after every drive from the loop has
            // already been added.
            return svcDAO.addResourceSettings(settingRef, settings, MSVM_StorageAllocationSettingData.class, 
                    "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_StorageAllocationSettingData");
        } catch (Exception e) {
            logger.debug("Failed to add disks to VM. Exception({})", e.toString());
            throw new Exception("Failed to add disks to VM", e);
        }
    }
    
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
            // Ids with no matching storage setting are skipped without error.
            for (String vdiskId : vdiskIds) {
                MSVM_StorageAllocationSettingData vdisk = eDAO.getInstance(vdiskId);
                if (vdisk != null) {
                    ManagedReference sasdRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_StorageAllocationSettingData");
                    sasdRef.addSelector("InstanceID", vdiskId);
                    sasdList.add(sasdRef);
                    // Besides the disk, the drive it hangs on is queued for removal, when that
                    // drive can still be resolved from the disk's Parent path.
                    if (vdisk.Parent != null) {
                        // also remove the drive the disk was attached to
                        MSVM_ResourceAllocationSettingData parent = (MSVM_ResourceAllocationSettingData) rasdDAO.getByPath(vdisk.Parent, MSVM_ResourceAllocationSettingData.class);
                        if (parent != null) {
                            ManagedReference rasdRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ResourceAllocationSettingData");
                            rasdRef.addSelector("InstanceID", parent.InstanceID);
                            rasdList.add(rasdRef);
                        }
                    }
                }
            }
            // Disks are removed before the drives they are attached to, in two separate calls.
            // Both calls are made even when the lists are empty.
            svcDAO.removeResourceSettings((ManagedReference[])sasdList.toArray(new ManagedReference[0]));
            svcDAO.removeResourceSettings((ManagedReference[])rasdList.toArray(new ManagedReference[0]));
        } catch (Exception e) {
            logger.info("Failed to remove disks from vm. Exception {}", e.toString());
            throw new Exception("Failed to remove disks from vm", e);
        }
    }
    
    @Override
    public List<MSVM_ResourceAllocationSettingData> getRdmDisks(String vmID) throws Exception{
        logger.trace("Getting pyhisical Disks of VM({})", vmID);

        try {
            String eClass = "MSVM_ResourceAllocationSettingData";
            MSVM_ResourceAllocationSettingDataDAO eDAO = (MSVM_ResourceAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
            // Resource settings of the VM, narrowed in place to physical (pass-through) disk
            // drives only. Entries without a subtype are dropped as well.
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
    
    @Override
    public List<MSVM_StorageAllocationSettingData> getVirtualDisks() throws Exception{
        logger.trace("Getting Disks");

        try {
            String eClass = "MSVM_StorageAllocationSettingData";
            MSVM_StorageAllocationSettingDataDAO eDAO = (MSVM_StorageAllocationSettingDataDAO) WSManFactory.getDAO(eClass, myClient);
            // Without a VM id this lists storage settings for the whole host, not for a single VM.
            return eDAO.getInstanceList();
        } catch (Exception e) {
            logger.debug("Failed to get disks. Exception({})", e.toString());
            throw new Exception("Failed to get disks", e);
        }
    }
    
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

}
