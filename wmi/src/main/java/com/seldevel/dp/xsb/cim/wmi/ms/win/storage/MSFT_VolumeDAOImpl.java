/*
 * Reads and changes Windows storage volumes over WS-Man through the MSFT_Volume class in the
 * root/microsoft/windows/storage namespace. Lookups build either a selector map or a partition
 * reference and pass it, with a fresh MSFT_VolumeInstanceMapper, to the inherited listInstances or
 * getAssociatedInstances helpers; single-volume lookups keep only the first match. Changes invoke
 * WMI methods: CreateVolume on a disk, Format and SetFileSystemLabel on a volume, and
 * GetSupportedSize and Resize on partitions. Each outcome is read through
 * MSFT_StorageResultHandler, where a return value of 0 counts as success. References are built
 * from the inherited myClient.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.joou.ULong;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_VolumeDAOImpl extends ElementDAOImpl<MSFT_Volume> implements
		MSFT_VolumeDAO {
	
	private static final Logger logger = LoggerFactory.getLogger(MSFT_VolumeDAOImpl.class);
	
	public MSFT_VolumeDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * Queries the class with no selector, so the result is whatever listInstances returns for the
	 * whole MSFT_Volume class.
	 */
	public List<MSFT_Volume> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", "MSFT_Volume");
		InstanceMapper<MSFT_Volume> mapper = new MSFT_VolumeInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Volume";
		List<MSFT_Volume> xList = listInstances(classURL, mapper);
		return xList;
	}

	/**
	 * Same query as getInstanceList, narrowed by a DriveType selector whose value is sent as the
	 * string "3", not as a number.
	 */
	@Override
	public List<MSFT_Volume> getFixedVolumes() throws Exception {
		logger.trace("Compiling list of instances for element({})", "MSFT_Volume");
		InstanceMapper<MSFT_Volume> mapper 	= new MSFT_VolumeInstanceMapper();
		String classURL 					= "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Volume";
		Map<String, Object> selector 		= new HashMap<String, Object>();
		// DriveType 3: fixed disk
		selector.put(MSFT_VolumeInstanceMapper.PROP_DRIVETYPE, String.valueOf(3));
		List<MSFT_Volume> xList 			= listInstances(classURL, selector, mapper);
		return xList;
	}

	@Override
	public MSFT_Volume getInstance(String volumeId) throws Exception {
		InstanceMapper<MSFT_Volume> mapper 	= new MSFT_VolumeInstanceMapper();
		String classURL 					= "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Volume";
		Map<String, Object> selector 		= new HashMap<String, Object>();
		// UniqueId is used only when checkOSVersion(10, 0) passes and the id begins with a
		// backslash. On a client where the check fails, the same id is matched by ObjectId
		// instead. escapeJava doubles each backslash, so an id starting with two backslashes
		// reaches the selector starting with four.
		if(myClient.checkOSVersion(10, 0) && volumeId.startsWith("\\")) {
			// If the volumeId looks like a volume GUID path, get by 'UniqueId'
			selector.put("UniqueId", StringEscapeUtils.escapeJava(volumeId));
		} else {
			// Otherwise always get by ObjectId
			selector.put("ObjectId", StringEscapeUtils.escapeJava(volumeId));
		}
		List<MSFT_Volume> xList 			= listInstances(classURL, selector, mapper);
		// A null or empty result gives null rather than an exception. When several instances
		// match, the first in list order wins.
		if(xList == null || xList.isEmpty()) {
			return null;
		} else {
			return xList.get(0);
		}
	}

	@Override
	public MSFT_Volume getInstanceByDriveLetter(String driveLetter) throws Exception {
		InstanceMapper<MSFT_Volume> mapper 	= new MSFT_VolumeInstanceMapper();
		String classURL 					= "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Volume";
		Map<String, Object> selector 		= new HashMap<String, Object>();
		// The drive letter goes in unescaped, unlike the ids and paths in the neighbouring
		// lookups. As in getInstance, the result is null when nothing matches.
		selector.put(MSFT_VolumeInstanceMapper.PROP_DRIVELETTER, driveLetter);
		List<MSFT_Volume> xList 			= listInstances(classURL, selector, mapper);
		if(xList == null || xList.isEmpty()) {
			return null;
		} else {
			return xList.get(0);
		}
	}

	@Override
	public MSFT_Volume getInstanceBypath(String path) throws Exception {
		InstanceMapper<MSFT_Volume> mapper 	= new MSFT_VolumeInstanceMapper();
		String classURL 					= "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Volume";
		Map<String, Object> selector 		= new HashMap<String, Object>();
		// escapeJava doubles every backslash in the path before it is used as the Path selector.
		selector.put(MSFT_VolumeInstanceMapper.PROP_PATH, StringEscapeUtils.escapeJava(path));
		List<MSFT_Volume> xList 			= listInstances(classURL, selector, mapper);
		if(xList == null || xList.isEmpty()) {
			return null;
		} else {
			return xList.get(0);
		}
	}

	@Override
	public List<MSFT_Volume> getInstanceList(String partitionId) throws Exception {
		logger.trace("Compiling list of instances for element({})", "MSFT_Volume");
		InstanceMapper<MSFT_Volume> mapper 	= new MSFT_VolumeInstanceMapper();
		// Identifies the partition by its ObjectId only.
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Partition");
		xRef.addSelector("ObjectId", partitionId);
		// Follows the MSFT_PartitionToVolume association from that one partition to the
		// MSFT_Volume instances linked to it.
		List<MSFT_Volume> xList 			= getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/", "MSFT_Volume", 
												xRef, "MSFT_PartitionToVolume", mapper);
		return xList;
	}

	@Override
	public List<MSFT_Volume> getInstanceList(String diskId, Long offset) throws Exception {
		logger.trace("Compiling list of instances for element({})", "MSFT_Volume");
		InstanceMapper<MSFT_Volume> mapper 	= new MSFT_VolumeInstanceMapper();
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Partition");
		xRef.addSelector("DiskId", diskId);
		// offset must not be null, because toString would throw NullPointerException. Here the
		// partition is identified by the DiskId and Offset pair instead of ObjectId.
		xRef.addSelector("Offset", offset.toString());
		List<MSFT_Volume> xList 			= getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/", "MSFT_Volume", 
												xRef, "MSFT_PartitionToVolume", mapper);
		return xList;
	}

	@Override
	public MSFT_Volume createInstance(String diskId, String name)
			throws Exception {
		logger.trace("Creating instance for element({})", "MSFT_Partition");
		// CreateVolume is invoked on the MSFT_Disk chosen by ObjectId. The caller's name is passed
		// as FriendlyName and FileSystem is the fixed string "14".
		ManagedReference mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Disk");
		mRef.addSelector("ObjectId", diskId);
		
		// Create a method object
		ManagedInstance input 	= mRef.createMethodInput("CreateVolume");
		input.addProperty("FriendlyName", name);
		input.addProperty("FileSystem", "14");		

		// Invoke the call, and get the return value
		int retVal = -1;
		MSFT_StorageResultHandler rhdr 	= null;
		int iRetryCount = 2;
		int iRetryInterval = 15000;
		// Makes at most two attempts, waiting 15000 ms after each attempt that does not return 0.
		// An exception is logged and counts as a failed attempt. For example, if the first invoke
		// throws and the second returns 0, the loop breaks after one 15-second wait.
		for(int i = 0; i < iRetryCount; i++) {
			try{
				ManagedInstance result 	= mRef.invoke(input);
				rhdr 					= new MSFT_StorageResultHandler(result);
				retVal 					= rhdr.getReturnValue();
			} catch(Exception e) {
				logger.info("Failed to create volume(latest API) on disk {}, retry count {}", diskId, i);
				logger.info(e.toString());
			}
			if(retVal == 0) { break; }
			Thread.sleep(iRetryInterval);
		}
		// If every invoke threw, no handler exists and a generic message naming the disk is
		// thrown. Otherwise the last handler's error message is used.
		if(retVal != 0) {
			if(rhdr == null) {
				throw new Exception(String.format("Failed to create volume on disk %s", diskId));
			}
			throw new Exception(rhdr.getErrorMessage());
		} 
		// Map the created volume and return back
		InstanceMapper<MSFT_Volume> mapper 			= new MSFT_VolumeInstanceMapper();
		// rhdr is non-null here because retVal can only become 0 through it. The new volume is
		// mapped from that handler's CreatedVolume output.
		MSFT_Volume newVolume 						= rhdr.getResultObject("CreatedVolume", mapper);
		return newVolume;
	}

	@Override
	public MSFT_Volume format(String volumeId, String label,
							String fileSystem, Integer blockSize, boolean quick) throws Exception {
		
		// Get a reference for the volume
		ManagedReference mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Volume");
		mRef.addSelector("ObjectId", volumeId);
		
		// Create file system method object
		ManagedInstance input 		= mRef.createMethodInput("Format");
		// Each Format argument is added only when supplied, so a null fileSystem, label or
		// blockSize is left out of the call entirely.
		if(fileSystem != null) {
			input.addProperty("FileSystem", fileSystem);
		}
		if(label != null) {
			input.addProperty("FileSystemLabel", label);
		}
		if(blockSize != null) {
			input.addProperty("AllocationUnitSize", blockSize.toString());
		}
		// A quick format sends Full=false. A full format does not send Full at all.
		if(quick){
			// quick format
			input.addProperty("Full", Boolean.FALSE.toString());
		}
		// Invoke the format method and check for the result
		int retVal = -1;
		String errMsg = null;
		MSFT_StorageResultHandler rhdr	= null;
		int iRetrycount = 2;
		int iRetryInterval = 15000;
		// Two attempts with a 15000 ms wait after each one that fails. errMsg keeps the message of
		// the latest exception. For example, if both invokes throw, about 30 seconds pass before
		// the error built from errMsg is raised.
		for(int i = 0; i < iRetrycount; i++) {
			try {
				ManagedInstance result = mRef.invoke(input);
				rhdr = new MSFT_StorageResultHandler(result);
				retVal = rhdr.getReturnValue();
				if(retVal == 0) {
					break;
				}
			} catch(Exception e) {
				logger.info("Exception caught on format volume {}, retry count {}", volumeId, i);
				logger.info(e.toString());
				errMsg = e.getLocalizedMessage();
			}
			Thread.sleep(iRetryInterval);
		}
		
		// The handler's message is preferred whenever any invoke returned a result. errMsg is used
		// only when no call produced a handler.
		if(retVal != 0) {
			if(rhdr != null) {
				throw new Exception(rhdr.getErrorMessage());
			} else {
				throw new Exception(String.format("Failed to format volume %s, err %s", volumeId, errMsg));
			}
		}
		
		// Map the formatted volume and return back
		InstanceMapper<MSFT_Volume> mapper 	= new MSFT_VolumeInstanceMapper();
		// The volume returned is taken from the FormattedVolume output of the successful call, not
		// from a fresh query.
		MSFT_Volume formatedVolume			= rhdr.getResultObject("FormattedVolume", mapper);
		return formatedVolume;
	}

	@Override
	public void setLabel(String volumeId, String label)
			throws Exception {
		// Get a reference for the volume
		ManagedReference mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Volume");
		mRef.addSelector("ObjectId", volumeId);
		// Create set label method object
		ManagedInstance input 		= mRef.createMethodInput("SetFileSystemLabel");
		input.addProperty("FileSystemLabel", label);
		// Invoke the set label method and check for the result
		ManagedInstance result 	= mRef.invoke(input);
		// Makes a single attempt with no retry, unlike createInstance and format. Any non-zero
		// return value raises the handler's error message.
		MSFT_StorageResultHandler rhdr 		= new MSFT_StorageResultHandler(result);
		int retVal								= rhdr.getReturnValue();
		if(retVal != 0) {
			throw new Exception(rhdr.getErrorMessage());
		}
	}

	@Override
	public MSFT_Volume resize(String volumeId) throws Exception {
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Volume");
		xRef.addSelector("ObjectId", volumeId);
		// Collects the raw partition instances linked to the volume, passing a null association
		// name; they are kept unmapped so their keys can be reused as method references.
		List<ManagedInstance> partInsts = getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/", "MSFT_Partition", xRef, null);
		
		if(partInsts == null) {
			partInsts = new ArrayList<ManagedInstance>();
		}
		// Fallback when the association yields nothing: read the volume's DriveLetter and
		// enumerate MSFT_Partition instances with the same letter. A volume without a drive letter
		// ends up with no partitions, so nothing is resized.
		if(partInsts.isEmpty()) {
			// If no partition is associated with the volume,
			// find the partitions by the drive letter of the volume
			ManagedInstance vol = myClient.getInstance(xRef);
			String driveLetter 	= (String) vol.getProperty("DriveLetter");
			if(driveLetter != null) {
				Map<String, Object> selectors = new HashMap<String, Object>();
				selectors.put("DriveLetter", driveLetter);
				Iterator<ManagedInstance> partIter = 
						myClient.getInstanceIterator(myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Partition"), selectors);
				while(partIter.hasNext()) {
					ManagedInstance partInst = partIter.next();
					partInsts.add(partInst);
				}
			}
		}
		
		// Each partition is handled in its own try block. An exception on one partition is caught
		// and the loop moves on to the next.
		for(ManagedInstance partInst : partInsts) {
			try {
				String size = (String) partInst.getProperty("Size");
				ManagedReference partRef;
				// The key used to rebuild the partition reference depends on the OS check:
				// ObjectId when checkOSVersion(10, 0) passes, otherwise DiskId and Offset, as the
				// comment below requires.
				if(myClient.checkOSVersion(10, 0)) {
					partRef 		= partInst.toReference(
										new String[]{"ObjectId"});	
				} else {
					// Before Windows 10(8.1, 8), the method requires
					// 'DiskId' and 'Offset' as selectors
					partRef 		= partInst.toReference(new String[]{"DiskId", "Offset"});	
				}
				String method 		= "GetSupportedSize";
				ManagedInstance mthInst = partRef.createMethodInput(method);
				ManagedInstance mthResInst = partRef.invoke(mthInst);
				MSFT_StorageResultHandler resHdr = new MSFT_StorageResultHandler(mthResInst);
				if(resHdr.getReturnValue() == 0) {
					String sizeMax 	= (String)mthResInst.getProperty("SizeMax");
					// Both sizes are parsed as unsigned 64-bit values, so byte counts above
					// Long.MAX_VALUE still compare correctly. Resize is called only when SizeMax
					// is larger: Size "1000" with SizeMax "1500" resizes to 1500, while equal
					// values skip the call.
					if(ULong.valueOf(sizeMax).compareTo(ULong.valueOf(size)) > 0) {
						method 		= "Resize";
						mthInst 	= partRef.createMethodInput(method);	
						mthInst.addProperty("Size", sizeMax);
						mthResInst 	= partRef.invoke(mthInst);
						resHdr 		= new MSFT_StorageResultHandler(mthResInst);
						if(resHdr.getReturnValue() == 0) {
							
						}
					}
				}
			} catch(Exception e) {
				
			}
		}
		
		
		InstanceMapper<MSFT_Volume> mapper = new MSFT_VolumeInstanceMapper();
		// Re-reads the volume through its reference after all partitions are processed, so the
		// returned object reflects any resize that took effect.
		return mapper.map(xRef.get());
	}

}
