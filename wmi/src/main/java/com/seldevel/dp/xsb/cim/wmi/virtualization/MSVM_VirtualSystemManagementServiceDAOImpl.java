/*
 * Drives the Hyper-V virtual system management service over WS-Management. Each operation builds a
 * method input on a service reference, adds its parameters, invokes it and hands the output to
 * MSVM_ResultHandler, which yields one mapped object, a list of them or a job reference. Most
 * operations use the serviceRef field, resolved once when the DAO is built; overloads that take a
 * selector map first turn it into a reference through myClient and then delegate. Failures are
 * logged at info level and rethrown as a new Exception named after the operation. Import calls
 * pass a planned-system id, which later calls turn back into a reference.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseElement;
import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.WSManFactory;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;
import intel.management.wsman.WsmanException;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSVM_VirtualSystemManagementServiceDAOImpl
extends ElementDAOImpl<MSVM_VirtualSystemManagementService>
implements MSVM_VirtualSystemManagementServiceDAO{


	private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualSystemManagementServiceDAOImpl.class) ;
	
	/**
	 * Key properties handed to getSingletonRefererence so that it can identify the single service
	 * instance when serviceRef is built.
	 */
	private static String KEY_PROPS[] = {"CreationClassName", "Name", "SystemCreationClassName", "SystemName"} ;
	
	/**
	 * Field initializers run after the superclass constructor returns, so this lookup happens once
	 * per DAO. The result is reused by every operation that is not given its own service
	 * reference.
	 */
	private ManagedReference serviceRef  = 
			getSingletonRefererence("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemManagementService", KEY_PROPS) ;
	
	
	public MSVM_VirtualSystemManagementServiceDAOImpl(WSManClient client) {
		super(client);
	}

	
	/**
	 * Enumeration is left to the inherited listInstances; each returned instance is converted by a
	 * fresh service mapper.
	 */
	public List<MSVM_VirtualSystemManagementService> getInstanceList()
			throws Exception {
		
		logger.trace(
				"Compiling list of instances for element({})", "MSVM_VirtualSystemManagementService") ;
		
		InstanceMapper<MSVM_VirtualSystemManagementService> mapper = 
				new MSVM_VirtualSystemManagementServiceInstanceMapper();		
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemManagementService" ;
		
		List<MSVM_VirtualSystemManagementService> xList = listInstances(classURL, mapper) ;
		
		return xList ;
	}

	
	/**
	 * Serializes the settings as a CIM DTD 2.0 string and returns the raw method output. A null
	 * service reference is rejected before any call, and the output is not inspected here.
	 */
	protected ManagedInstance defineSystemOperation(ManagedReference svcRef, MSVM_VirtualSystemSettingData systemSettings)
	throws Exception {

		if(svcRef == null) {
			throw new Exception("No service reference specified") ;
		}

		ManagedInstance mthInst = svcRef.createMethodInput("DefineSystem") ;
		String strValue = Utility.toCimDtd20String(systemSettings) ;
		mthInst.addProperty("SystemSettings", strValue) ;
		ManagedInstance resultInst = svcRef.invoke(mthInst);
		
		return resultInst ;
	}
	
	
	/**
	 * The handler reads the ResultingSystem reference from the output and maps it to the new
	 * computer system. Any failure, including the null-reference check, surfaces as "DefineSystem
	 * failed"; the underlying error appears only in the log.
	 */
	@Override
	public MSVM_ComputerSystem defineSystem(ManagedReference svcRef, MSVM_VirtualSystemSettingData systemSettings)
	throws Exception {

		String operationName = "DefineSystem" ;
		
		try {

			ManagedInstance resultInst = defineSystemOperation(svcRef, systemSettings);

			String dataKey = "ResultingSystem" ;
			MSVM_ComputerSystemInstanceMapper dataMapper = new MSVM_ComputerSystemInstanceMapper() ;
			MSVM_ResultHandler<MSVM_ComputerSystem> hndlr = 
				new MSVM_ResultHandler<MSVM_ComputerSystem>(resultInst, operationName, dataKey, dataMapper) ;

			MSVM_ComputerSystem xObj = hndlr.processResult() ;
			// xObj is dereferenced here, so a null from processResult also ends up as the generic
			// failure.
			logger.debug("Created VM with properties: {ElementName={}, Name={}}", xObj.ElementName, xObj.Name) ;
			return xObj ;

		} catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString()) ;
			throw new Exception(operationName + " failed") ;
		}
	}

	
	/**
	 * Resolves the service from the caller's selector instead of using the cached serviceRef.
	 */
	@Override
	public MSVM_ComputerSystem defineSystem(Map<String, String> svcSelector, MSVM_VirtualSystemSettingData systemSettings) 
	throws Exception {
		ManagedReference svcRef = 
				myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemManagementService", svcSelector) ;
		return defineSystem(svcRef, systemSettings) ;
	}

	@Override
	public MSVM_ComputerSystem defineSystem(MSVM_VirtualSystemSettingData systemSettings) 
	throws Exception {
		return defineSystem(serviceRef, systemSettings);
	}


	protected ManagedInstance destroySystemOperation(ManagedReference svcRef, ManagedReference vmRef)throws Exception {
		if(svcRef == null) {
			throw new Exception("No service reference specified") ;
		}
		ManagedInstance mthInst = svcRef.createMethodInput("DestroySystem") ;
		
		mthInst.addProperty("AffectedSystem", vmRef) ;
		ManagedInstance resultInst = svcRef.invoke(mthInst);
		
		return resultInst ;
	}
	
	
	/**
	 * The handler gets no data key or mapper, so processResult serves only to check the outcome,
	 * and its return value is ignored.
	 */
	public void destroySystem(ManagedReference svcRef, ManagedReference vmRef)
			throws Exception {
		
		String operationName = "DestroySystem" ;
		
		try {
			
			ManagedInstance resultInst = destroySystemOperation(svcRef, vmRef);
			
			MSVM_ResultHandler hndlr = 
				new MSVM_ResultHandler(resultInst, operationName, null, null) ;
			
			hndlr.processResult() ;
			
		} catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString()) ;
			throw new Exception(operationName + " failed") ;
		}
		
	}

	
	/**
	 * Looks up the VM by selector under the MSVM_ComputerSystem class URI, then destroys it
	 * through the given service.
	 */
	public void destroySystem(ManagedReference svcRef, Map<String, String> vmSelector)
			throws Exception {
		ManagedReference vmRef = 
				myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem", vmSelector) ;
		destroySystem(svcRef, vmRef) ;
	}

	@Override
	public void destroySystem(ManagedReference vmRef)
			throws Exception {
		destroySystem(serviceRef, vmRef);
	}


	@Override
	public void destroySystem(Map<String, String> vmSelector) 
	throws Exception {
		destroySystem(serviceRef, vmSelector) ;
	}


	/**
	 * Sends the serialized settings to ModifySystemSettings on serviceRef; only success matters.
	 * importSystemDefinition relies on this method to rename a planned system.
	 */
	@Override
	public void modifySystem(MSVM_VirtualSystemSettingData systemSettings)
	throws Exception {

		String operationName = "ModifySystemSettings" ;

		try {
			logger.debug("Modifing system setting");
			ManagedInstance mthInst = serviceRef.createMethodInput(operationName) ;
			mthInst.addProperty("SystemSettings", Utility.toCimDtd20String(systemSettings)) ;
			ManagedInstance resultInst = serviceRef.invoke(mthInst);

			MSVM_ResultHandler hndlr = 
				new MSVM_ResultHandler(resultInst, operationName, null, null) ;

			hndlr.processResult() ;

		} catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString()) ;
			throw new Exception(operationName + " failed") ;
		}

	}
	  
	
	
	
	// Add resources
	
	@Override
	public <E extends BaseElement> List<E> addResourceSettings(Map<String, String> vmSelector,
			String resourceSettings[], Class<E> clazz, String resourceURI) 
	throws Exception {
		// AddResourceSettings targets a configuration, so the VM is resolved first and then its
		// system setting data.
		logger.debug("Adding resource to VM({})", vmSelector) ;

		ManagedReference vmRef =
				myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem", vmSelector) ;			
	    // Adds CreationClassName to the selectors so that the reference names the class
	    // explicitly.
	    vmRef.addSelector("CreationClassName", "MSVM_ComputerSystem");

		MSVM_VirtualSystemSettingDataDAOImpl vssDAO =
				new MSVM_VirtualSystemSettingDataDAOImpl(myClient) ;			
		ManagedReference settingRef = vssDAO.getReference(vmRef) ;
		
		return addResourceSettings(settingRef, resourceSettings, clazz, resourceURI) ;
	}

	
	/**
	 * Adds the serialized settings to the given configuration. The handler, given the client and
	 * resourceURI, reads ResultingResourceSettings back as a list of clazz objects, using the
	 * mapper that WSManFactory returns for clazz.
	 */
	@Override
	public <E extends BaseElement> List<E> addResourceSettings(ManagedReference settingRef, 
			String resourceSettings[], Class<E> clazz, String resourceURI) 
	throws WsmanException, Exception {

		String operationName = "AddResourceSettings" ;
		
		try {

			ManagedInstance mthInst = serviceRef.createMethodInput(operationName) ;
			mthInst.addProperty("AffectedConfiguration", settingRef) ;
			mthInst.addProperties("ResourceSettings", resourceSettings) ;
			ManagedInstance resultInst = serviceRef.invoke(mthInst);

			// Unchecked cast: the mapper returned for clazz is assumed to produce E.
			InstanceMapper<E> mapper = (InstanceMapper<E>) WSManFactory.getMapper(clazz) ;
			MSVM_ResultHandler<E> hndlr = new MSVM_ResultHandler<E>(resultInst, operationName,
				"ResultingResourceSettings", mapper, myClient, resourceURI) ;
			
			return hndlr.processResults() ;
			
		} catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString()) ;
			// Unlike the system-level operations, the original exception is kept as the cause
			// here.
			throw new Exception(operationName + " failed", e) ;
		}
		
	}

	
	@Override
	public <E extends BaseElement> List<E> modifyResourceSettings(String [] resourceSettings,
			Class<E> clazz, String classURL)
	throws Exception {

		String operationName = "ModifyResourceSettings" ;

		try {
			logger.debug("Modifing resource");
			ManagedInstance mthInst = serviceRef.createMethodInput(operationName) ;
			mthInst.addProperties("ResourceSettings", resourceSettings) ;

			ManagedInstance resultInst = serviceRef.invoke(mthInst);
	
			InstanceMapper<E> mapper = (InstanceMapper<E>) WSManFactory.getMapper(clazz) ;
			// Built with the four-argument constructor, without the client or a resource URI,
			// unlike the add path.
			MSVM_ResultHandler<E> hndlr = new MSVM_ResultHandler<E>(resultInst, operationName,
				"ResultingResourceSettings", mapper) ;
			
			return hndlr.processResults() ;

		} catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString()) ;
			throw new Exception(operationName + " failed", e) ;
		}

	}

	
	/**
	 * Adds one ResourceSettings entry per reference, so the parameter repeats. An empty array
	 * invokes the method with no settings; a null array fails in the loop and is reported as
	 * "RemoveResourceSettings failed".
	 */
	@Override
	public void removeResourceSettings(ManagedReference[] resourceSettings)
	throws Exception {
		
		String operationName = "RemoveResourceSettings" ;

		try {
			ManagedInstance mthInst = serviceRef.createMethodInput(operationName) ;
			for (ManagedReference setting : resourceSettings) {
				mthInst.addProperty("ResourceSettings", setting) ;
			}
			ManagedInstance resultInst = serviceRef.invoke(mthInst);
	
			MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler(resultInst, operationName, null, null) ;
			hndlr.processResult() ;

		} catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString()) ;
			throw new Exception(operationName + " failed", e) ;
		}

	}
	

	@Override
	public void setGuestNetworkAdapterConfiguration(Map<String, String> vmSelector,
			Msvm_GuestNetworkAdapterConfiguration guestNetConf) 
	throws Exception {
		
		String operationName = "SetGuestNetworkAdapterConfiguration" ;
		
		try {
			logger.debug("SetGuestNetworkAdapterConfiguration VM with properties: {}", vmSelector) ;
			// The lookup sits inside the try, so a bad selector is also reported as this operation
			// failing.
			ManagedReference vmRef =
				myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem", vmSelector) ;			
		    vmRef.addSelector("CreationClassName", "MSVM_ComputerSystem");
		
		    ManagedInstance mthInst = serviceRef.createMethodInput(operationName) ;
			mthInst.addProperty("ComputerSystem", vmRef) ;
			mthInst.addProperty("NetworkConfiguration", Utility.toCimDtd20String(guestNetConf)) ;
			ManagedInstance resultInst = serviceRef.invoke(mthInst);
			
			MSVM_ResultHandler hndlr = 
				new MSVM_ResultHandler(resultInst, operationName, null, null) ;
			hndlr.processResult() ;
			
		} catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString()) ;
			throw new Exception(operationName + " failed") ;
		}
		
	}

	
	@Override
	public void exportSystemDefinition(Map<String, String> vmSelector, String destPath, 
			Msvm_VirtualSystemExportSettingData exportSetting) 
	throws Exception {
		// Synchronous form: async is false, so processResult checks the outcome and the returned
		// null is dropped.
		exportSystemDefinition(vmSelector, destPath, exportSetting, false) ;
	}
	
	
	/**
	 * With async true, the job reference is returned straight after invocation, without
	 * processResult. With async false, the outcome is checked and null is returned.
	 */
	public ManagedReference exportSystemDefinition(Map<String, String> vmSelector, String destPath, 
			Msvm_VirtualSystemExportSettingData exportSetting, boolean async) 
	throws Exception {
		
		String operationName = "ExportSystemDefinition" ;
		
		try {
			
			logger.debug("exportSystemDefinition VM({})", vmSelector) ;
			ManagedReference vmRef = 
					myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem", vmSelector) ;			
		    ManagedInstance mthInst = serviceRef.createMethodInput(operationName) ;
			mthInst.addProperty("ComputerSystem", vmRef) ;
			mthInst.addProperty("ExportDirectory", destPath) ;
			mthInst.addProperty("ExportSettingData", Utility.toCimDtd20String(exportSetting)) ;
			ManagedInstance resultInst = serviceRef.invoke(mthInst);
			
			MSVM_ResultHandler hndlr = 
				new MSVM_ResultHandler(resultInst, operationName, null, null) ;
			
			if(async) {
				return hndlr.getJobRef() ;
			}
			
			hndlr.processResult() ;
			return null ;
			
		} catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString()) ;
			throw new Exception(operationName + " failed") ;
		}
		
	}

	
	@Override
	public Msvm_Job exportSystemDefinitionAsync(Map<String, String> vmSelector, 
			String destPath, Msvm_VirtualSystemExportSettingData exportSetting) 
	throws Exception {
		
		ManagedReference jobRef = exportSystemDefinition(vmSelector, destPath, exportSetting, true) ;
		// A null job reference from the handler is passed on as null rather than wrapped.
		if(jobRef == null) {
			return null ;
		}
		return new Msvm_Job(jobRef);
	}

	/**
	 * Imports a definition file as a planned system, optionally with a new identifier. If newName
	 * is not null, the planned system is then renamed by editing its setting data and reading it
	 * back.
	 */
	@Override
	public Msvm_PlannedComputerSystem importSystemDefinition(String vmDefinitionPath, String snapshotFolderPath, 
			boolean newId, String newName) 
	throws Exception {

		String operationName = "ImportSystemDefinition" ;

		try {
			logger.debug("Import VM");
			ManagedInstance mthInst = serviceRef.createMethodInput(operationName) ;
			mthInst.addProperty("SystemDefinitionFile", vmDefinitionPath) ;
			mthInst.addProperty("SnapshotFolder", snapshotFolderPath) ;
			// The flag is sent as its string form, "true" or "false".
			mthInst.addProperty("GenerateNewSystemIdentifier", String.valueOf(newId)) ;

			ManagedInstance resultInst = serviceRef.invoke(mthInst);

			
			Msvm_PlannedComputerSystemInstanceMapper mapper = 
					(Msvm_PlannedComputerSystemInstanceMapper)
					WSManFactory.getMapper(Msvm_PlannedComputerSystem.class) ;
			
			MSVM_ResultHandler<Msvm_PlannedComputerSystem> hndlr = new MSVM_ResultHandler<Msvm_PlannedComputerSystem>(
					resultInst, operationName, "ImportedSystem", mapper, myClient, 
					"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_PlannedComputerSystem") ;

			Msvm_PlannedComputerSystem pvm = hndlr.processResult() ;
			// Renaming is best effort: any failure inside is only logged, and the planned system
			// mapped from the import output is returned as it was.
			if (newName != null) {
				try {
					MSVM_VirtualSystemSettingDataDAOImpl vssDAO =
						new MSVM_VirtualSystemSettingDataDAOImpl(myClient) ;
					Msvm_PlannedComputerSystemDAOImpl pvmDAO =
							new Msvm_PlannedComputerSystemDAOImpl(myClient) ;
					// The planned system is looked up again by its Name so that its setting data
					// can be fetched, and then changed through modifySystem.
					ManagedReference pvmRef = pvmDAO.getReference(pvm.Name);
					MSVM_VirtualSystemSettingData vmsetting = vssDAO.getInstance(pvmRef);
					vmsetting.ElementName = newName ;
					modifySystem(vmsetting) ;
					// Re-read after the rename so that the returned object carries the new
					// ElementName.
					pvm = mapper.map(pvmRef.get());
				} catch (Exception e) {
					logger.info("Cound not rename planned vm") ;
				}
			}			
			return pvm ;
			
		} catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString()) ;
			throw new Exception(operationName + " failed") ;
		}
		
	}
	
	/**
	 * Resolves the planned system by id and asks the service to validate it; only success or
	 * failure is reported.
	 */
	@Override
	public void validatePlannedSystem(String pvmId) 
	throws Exception {
		
		String operationName = "ValidatePlannedSystem" ;
		
		try {
			logger.debug("Validate planned VM");
			Msvm_PlannedComputerSystemDAOImpl pcsDAO = 
					new  Msvm_PlannedComputerSystemDAOImpl(myClient) ;

			ManagedReference pvmRef = pcsDAO.getReference(pvmId);
			
			ManagedInstance mthInst = serviceRef.createMethodInput(operationName) ;
			mthInst.addProperty("PlannedSystem", pvmRef) ;
			ManagedInstance resultInst = serviceRef.invoke(mthInst);
			
			MSVM_ResultHandler hndlr = 
				new MSVM_ResultHandler(resultInst, operationName, null, null) ;
			
			hndlr.processResult() ;
			
		} catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString()) ;
			throw new Exception(operationName + " failed") ;
		}
		
	}
	
	/**
	 * Imports snapshot definitions from the folder into the planned system. Each imported
	 * snapshot's setting data is read from ImportedSnapshots by the handler, using the client and
	 * the setting-data class URI.
	 */
	@Override
	public List<MSVM_VirtualSystemSettingData> importSnapshotDefinitions(String pvmId, String snapshotFolderPath)
	throws Exception {
		
		String operationName = "ImportSnapshotDefinitions" ;
		
		try {
			logger.debug("Import Snapshot");
			
			Msvm_PlannedComputerSystemDAOImpl pcsDAO = 
					new  Msvm_PlannedComputerSystemDAOImpl(myClient) ;
			
			ManagedReference pvmRef = pcsDAO.getReference(pvmId);
			
      ManagedInstance mthInst = serviceRef.createMethodInput(operationName) ;
      mthInst.addProperty("PlannedSystem", pvmRef) ;
      mthInst.addProperty("SnapshotFolder", snapshotFolderPath) ;
      ManagedInstance resultInst = serviceRef.invoke(mthInst);
	   
      MSVM_VirtualSystemSettingDataInstanceMapper mapper = 
				(MSVM_VirtualSystemSettingDataInstanceMapper)
				WSManFactory.getMapper(MSVM_VirtualSystemSettingData.class) ;
      
      MSVM_ResultHandler<MSVM_VirtualSystemSettingData> hndlr = new MSVM_ResultHandler<MSVM_VirtualSystemSettingData>(
          resultInst, operationName, "ImportedSnapshots", mapper, myClient, 
      		"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData") ;
      
      return hndlr.processResults() ;
			
		} catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString()) ;
			throw new Exception(operationName + " failed") ;
		}
		
	}
	
	
	/**
	 * Turns a planned system into a real one and returns the computer system read from
	 * ResultingSystem; the rethrow keeps the original exception as the cause.
	 */
	@Override
	public MSVM_ComputerSystem realizePlannedSystem(String pvmId)
	throws Exception {
		
		String operationName = "RealizePlannedSystem" ;
		
		try {
			logger.debug("Realize Planned VM");
			
			Msvm_PlannedComputerSystemDAOImpl pcsDAO = 
					new  Msvm_PlannedComputerSystemDAOImpl(myClient) ;
			
			ManagedReference pvmRef = pcsDAO.getReference(pvmId);

			ManagedInstance mthInst = serviceRef.createMethodInput(operationName) ;
		    mthInst.addProperty("PlannedSystem", pvmRef) ;
					
			ManagedInstance resultInst = serviceRef.invoke(mthInst);
	
			MSVM_ComputerSystemInstanceMapper mapper = 
				(MSVM_ComputerSystemInstanceMapper)
				WSManFactory.getMapper(MSVM_ComputerSystem.class) ;
			MSVM_ResultHandler<MSVM_ComputerSystem> hndlr = new MSVM_ResultHandler<MSVM_ComputerSystem>(
					resultInst, operationName, "ResultingSystem", mapper, myClient, 
					"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem") ;

			return hndlr.processResult() ;

		} catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString()) ;
			throw new Exception(operationName + " failed", e) ;
		}
	}

}
