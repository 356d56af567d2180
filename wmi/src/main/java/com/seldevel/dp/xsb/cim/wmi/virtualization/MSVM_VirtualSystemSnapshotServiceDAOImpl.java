/*
 * Drives the virtualization snapshot service over WS-Management: it creates, destroys and applies
 * virtual machine snapshots, converts snapshots to reference points and lists service instances.
 * Each operation builds a method-input instance on a service reference, attaches references or
 * values, invokes it and hands the output to MSVM_ResultHandler. The snapshot, destroy and convert
 * operations each come in three overloads: an explicit service reference, a selector map resolved
 * to one, or no service argument, which uses the reference fetched once in the constructor.
 * destroySnapshotTree and applySnapshot only use that stored reference.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSVM_VirtualSystemSnapshotServiceDAOImpl extends ElementDAOImpl<MSVM_VirtualSystemSnapshotService> implements MSVM_VirtualSystemSnapshotServiceDAO {
    private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualSystemSnapshotServiceDAOImpl.class);

    /**
     * Key properties given to getSingletonRefererence to locate the one snapshot service;
     * MSVM_VirtualSystemSnapshotServiceInstanceMapper reads the same four names.
     */
    private static String[] KEY_PROPS = {"CreationClassName","Name","SystemCreationClassName","SystemName"};
    
    
    /**
     * Shared by every overload that takes no service argument, and by destroySnapshotTree and
     * applySnapshot.
     */
    private ManagedReference serviceRef;
    public MSVM_VirtualSystemSnapshotServiceDAOImpl(WSManClient client) {
        super(client);
        // Resolved once here, so later calls without a service argument reuse it without another
        // lookup.
        serviceRef = getSingletonRefererence("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSnapshotService",KEY_PROPS);
    }
    
    /**
     * listInstances enumerates the class at this URL and maps what it returns with the
     * snapshot-service mapper.
     */
    public List<MSVM_VirtualSystemSnapshotService> getInstanceList() throws Exception {
        logger.trace("Compiling list of instances for element({})", "MSVM_VirtualSystemSnapshotService");
        
        InstanceMapper<MSVM_VirtualSystemSnapshotService> mapper = new MSVM_VirtualSystemSnapshotServiceInstanceMapper();
        String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSnapshotService";
        List<MSVM_VirtualSystemSnapshotService> xList = listInstances(classURL, mapper);
        return xList;
    }
    
    
    /**
     * Builds and sends the CreateSnapshot call and returns the raw output, leaving result handling
     * to the caller. The VM is resolved from vmSelector as an MSVM_ComputerSystem reference.
     * snapType is sent as its decimal string, so 2 becomes "2". A non-null snapSetting is
     * serialized with Utility.toCimDtd20String; when it is null the SnapshotSettings parameter is
     * left out entirely.
     */
    protected ManagedInstance createSnapshotOperation(ManagedReference svcRef, Map<String, String> vmSelector,
            int snapType, Msvm_VirtualSystemSnapshotSettingData snapSetting) throws Exception {
    	// Callers pass either the stored serviceRef or a freshly looked-up one without checking
    	// it, so this stops the call before the VM lookup and any remote request.
    	if (svcRef == null) {
    		throw new Exception("No service reference specified");
        }
    	
        ManagedReference vmRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem", vmSelector);
    	ManagedInstance mthInst = svcRef.createMethodInput("CreateSnapshot");
        mthInst.addProperty("AffectedSystem", vmRef);
        mthInst.addProperty("SnapshotType", Integer.toString(snapType));
        
        if (snapSetting != null) {
        	mthInst.addProperty("SnapshotSettings", Utility.toCimDtd20String(snapSetting));
        }
        
        ManagedInstance resultInst = svcRef.invoke(mthInst);
        return resultInst;
    
    }

    /**
     * Runs the CreateSnapshot call, then has the handler read the ResultingSnapshot output. The
     * handler is given a settings-data mapper, the client and the settings-data class URL, and it
     * returns an MSVM_VirtualSystemSettingData. Any exception is logged at info level and rethrown
     * unchanged, so callers see its original type and message.
     */
    @Override
    public MSVM_VirtualSystemSettingData createSnapshot(ManagedReference svcRef,  Map<String, String> vmSelector, 
    		int snapType, Msvm_VirtualSystemSnapshotSettingData snapSetting) throws Exception {
    	String operationName = "CreateSnapshot";
        try {
            ManagedInstance resultInst = createSnapshotOperation(svcRef, vmSelector, snapType, snapSetting);
            String dataKey = "ResultingSnapshot";
            MSVM_VirtualSystemSettingDataInstanceMapper dataMapper = new MSVM_VirtualSystemSettingDataInstanceMapper();
            String resultURI = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData";
            MSVM_ResultHandler<MSVM_VirtualSystemSettingData> hndlr = new MSVM_ResultHandler<>(resultInst, operationName, dataKey, dataMapper, myClient, resultURI);
            MSVM_VirtualSystemSettingData xObj = hndlr.processResult();
            logger.debug("Created Snapshot with properties: {ElementName={}, InstanceID={}}", xObj.ElementName, xObj.InstanceID);
            return xObj;
        } catch (Exception e) {
            logger.info("{} failed with exception: {}", operationName, e.toString());
            throw e;
        }
    }
    
    /**
     * Resolves the service from a selector map and delegates, so the null check and result
     * handling stay in one place.
     */
    @Override
    public MSVM_VirtualSystemSettingData createSnapshot(Map<String, String> svcSelector, Map<String, String> vmSelector,
            int snapType, Msvm_VirtualSystemSnapshotSettingData snapSetting) throws Exception {
        ManagedReference svcRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSnapshotService", svcSelector);
        return createSnapshot(svcRef, vmSelector, snapType, snapSetting);
    }

    /**
     * Uses the reference stored by the constructor.
     */
    @Override
    public MSVM_VirtualSystemSettingData createSnapshot(Map<String, String> vmSelector, int snapType, 
            Msvm_VirtualSystemSnapshotSettingData snapSetting) throws Exception {
        return createSnapshot(serviceRef, vmSelector, snapType, snapSetting);
    }

    
    /**
     * Sends DestroySnapshot with the snapshot resolved from snapSelector as an
     * MSVM_VirtualSystemSettingData reference, and returns the raw output.
     */
    protected ManagedInstance destroySnapshotOperation(ManagedReference svcRef, Map<String, String> snapSelector) throws Exception {
    	if (svcRef == null) {
    		throw new Exception("No service reference specified");
    	}
    	
    	ManagedReference snapRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData", snapSelector);
    
        ManagedInstance mthInst = svcRef.createMethodInput("DestroySnapshot");
        mthInst.addProperty("AffectedSnapshot", snapRef);
        ManagedInstance resultInst = svcRef.invoke(mthInst);
        return resultInst;
    }

    
    /**
     * The handler gets a null data key and mapper because no output object is wanted, and the
     * value of processResult is discarded. Any failure is logged and replaced by a plain Exception
     * reading "DestroySnapshot failed", without the original attached as its cause.
     */
    @Override
    public void destroySnapshot(ManagedReference svcRef, Map<String, String> snapSelector) throws Exception {
        String operationName = "DestroySnapshot";
        try {
            logger.debug("Deleting snapshot with properties: {}", snapSelector);
            ManagedInstance resultInst = destroySnapshotOperation(svcRef, snapSelector);
            MSVM_ResultHandler hndlr = new MSVM_ResultHandler(resultInst, operationName, null, null);
            hndlr.processResult();
        } catch (Exception e) {
            logger.info("{} failed with exception: {}", operationName, e.toString());
            throw new Exception(operationName + " failed");
        }
    }

    /**
     * Resolves the service from a selector map before delegating.
     */
    @Override
    public void destroySnapshot(Map<String, String> svcSelector, Map<String, String> snapSelector) throws Exception {
        ManagedReference svcRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSnapshotService", svcSelector);
        destroySnapshot(svcRef, snapSelector);
    }

    @Override
    public void destroySnapshot(Map<String, String> snapSelector) throws Exception {
        destroySnapshot(serviceRef, snapSelector);
    }

    /**
     * Unlike destroySnapshot, this builds the call inline and always targets the stored
     * serviceRef, passing the snapshot reference under the SnapshotSettingData parameter. There is
     * no null check, so every failure, including a null reference, ends as
     * Exception("DestroySnapshotTree failed").
     */
    @Override
    public void destroySnapshotTree(Map<String, String> snapSelector) throws Exception {
        String operationName = "DestroySnapshotTree";
        try {
            ManagedReference snapRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData", snapSelector);
        
            ManagedInstance mthInst = serviceRef.createMethodInput(operationName);
            mthInst.addProperty("SnapshotSettingData", snapRef);
            ManagedInstance resultInst = serviceRef.invoke(mthInst);
            MSVM_ResultHandler hndlr = new MSVM_ResultHandler(resultInst, operationName, null, null);
            hndlr.processResult();
        } catch (Exception e) {
            logger.info("{} failed with exception: {}", operationName, e.toString());
            throw new Exception(operationName + " failed");
        }
    }

    /**
     * Same steps as destroySnapshotOperation, but it invokes ConvertToReferencePoint; the caller
     * maps the reference point the output carries.
     */
    protected ManagedInstance convertToReferencePointOperation(ManagedReference svcRef, Map<String, String> snapSelector) throws Exception {
    	if (svcRef == null) {
    		throw new Exception("No service reference specified");
        }
       
        ManagedReference snapRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData", snapSelector);
        ManagedInstance mthInst = svcRef.createMethodInput("ConvertToReferencePoint");
        mthInst.addProperty("AffectedSnapshot", snapRef);
        ManagedInstance resultInst = svcRef.invoke(mthInst);
        return resultInst;
    
    }

    /**
     * Maps the ResultingReferencePoint output through the reference-point mapper, using the client
     * and that class URL. Unlike the destroy and apply operations, the wrapping exception keeps
     * the original as its cause.
     */
    @Override
    public MSVM_VirtualSystemReferencePoint convertToReferencePoint(ManagedReference svcRef, Map<String, String> snapSelector) throws Exception {
        String operationName = "ConvertToReferencePoint";
        try {
            logger.debug("Converting snapshot with properties: {} to reference point", snapSelector);
            
            ManagedInstance resultInst = convertToReferencePointOperation(svcRef, snapSelector);
            String dataKey = "ResultingReferencePoint";
            MSVM_VirtualSystemReferencePointInstanceMapper dataMapper = new MSVM_VirtualSystemReferencePointInstanceMapper();
            String resultURI = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemReferencePoint";
            MSVM_ResultHandler<MSVM_VirtualSystemReferencePoint> hndlr = new MSVM_ResultHandler<>(resultInst, operationName, dataKey, dataMapper, myClient, resultURI);
            MSVM_VirtualSystemReferencePoint xObj = hndlr.processResult();
            logger.debug("Resulting reference point ID: {}", xObj.InstanceID);
            return xObj;
        } catch (Exception e) {
            logger.info("{} failed with exception: {}", operationName, e.toString());
            throw new Exception(operationName + " failed", e);
        }
    }

    /**
     * Resolves the service from a selector map before delegating.
     */
    @Override
    public MSVM_VirtualSystemReferencePoint convertToReferencePoint(Map<String, String> svcSelector,
            Map<String, String> snapSelector) throws Exception {
        ManagedReference svcRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSnapshotService", svcSelector);
        return convertToReferencePoint(svcRef, snapSelector);
    }


    /**
     * Uses the reference stored by the constructor.
     */
    @Override
    public MSVM_VirtualSystemReferencePoint convertToReferencePoint(Map<String, String> snapSelector) throws Exception {
        return convertToReferencePoint(serviceRef, snapSelector);
    }

    /**
     * Applies the snapshot named by snapSelector, sending it as the Snapshot parameter through the
     * stored serviceRef. Here the method input is created before the snapshot reference is
     * resolved. Failures are logged and rethrown as Exception("ApplySnapshot failed") without a
     * cause.
     */
    @Override
    public void applySnapshot(Map<String, String> snapSelector) throws Exception {
        String operationName = "ApplySnapshot";
        try {
            logger.debug("Deleting snapshot with properties: {}", snapSelector);
            ManagedInstance mthInst = serviceRef.createMethodInput(operationName);
            ManagedReference snapRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData", snapSelector);
            mthInst.addProperty("Snapshot", snapRef);
            ManagedInstance resultInst = serviceRef.invoke(mthInst);
            MSVM_ResultHandler hndlr = new MSVM_ResultHandler(resultInst, operationName, null, null);
            hndlr.processResult();
        } catch (Exception e) {
            logger.info("{} failed with exception: {}", operationName, e.toString());
            throw new Exception(operationName + " failed");
        }
    }

    }
