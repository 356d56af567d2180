/*
 * Reads and changes Windows storage partitions over WS-Management, using the inherited
 * ElementDAOImpl helpers and the shared client myClient. Lists come either from enumerating the
 * partition class or from following associations out of a disk or volume reference keyed by
 * ObjectId, and MSFT_PartitionInstanceMapper turns each result into an MSFT_Partition. Changes
 * invoke the CreatePartition, AddAccessPath, RemoveAccessPath or Online method and check the
 * returned ReturnValue, where any value other than 0 becomes an Exception. The volume-based
 * access-path methods first resolve the volume through getInstanceListByVolume and then act on the
 * first partition returned.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_PartitionDAOImpl extends ElementDAOImpl<MSFT_Partition> implements MSFT_PartitionDAO {

	private static final Logger logger = LoggerFactory
			.getLogger(MSFT_PartitionDAOImpl.class);

	public MSFT_PartitionDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * Enumerates every partition the endpoint reports, with no filter, mapping each one through a
	 * new mapper.
	 */
	public List<MSFT_Partition> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})",
				"MSFT_Partition");
		InstanceMapper<MSFT_Partition> mapper = new MSFT_PartitionInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Partition";
		List<MSFT_Partition> xList = listInstances(classURL, mapper);
		return xList;
	}

	/**
	 * Follows the MSFT_DiskToPartition association from the disk whose ObjectId equals diskId, so
	 * only that disk's partitions come back.
	 */
	@Override
	public List<MSFT_Partition> getInstanceList(String diskId) throws Exception {
		logger.trace("Compiling list of instances for element({})",
				"MSFT_Partition");
		InstanceMapper<MSFT_Partition> mapper = new MSFT_PartitionInstanceMapper();
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Disk");
		// Reference to the disk whose partitions are listed
		xRef.addSelector("ObjectId", diskId);
		List<MSFT_Partition> xList = getAssociatedInstances(
				"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/", "MSFT_Partition", xRef,
				"MSFT_DiskToPartition", mapper);
		return xList;

	}

	/**
	 * Tries associations from the volume first, passing no association class name. If that gives
	 * null or an empty list, it reads the volume itself and, when the volume has a DriveLetter,
	 * enumerates partitions filtered on that same letter. With no drive letter, the null or empty
	 * association result is returned unchanged.
	 */
	@Override
	public List<MSFT_Partition> getInstanceListByVolume(String volumeId)
			throws Exception {
		InstanceMapper<MSFT_Partition> mapper = new MSFT_PartitionInstanceMapper();
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Volume");
		// Reference to the volume whose partitions are listed
		xRef.addSelector("ObjectId", volumeId);
		List<MSFT_Partition> partList = getAssociatedInstances(
				"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/", "MSFT_Partition", xRef,
				null, mapper);
		if (partList == null || partList.isEmpty()) {
			// Fall back to looking up the partition by the volume's drive letter
			ManagedInstance vol = myClient.getInstance(xRef);
			String driveLetter = (String) vol
					.getProperty("DriveLetter");
			if (driveLetter != null) {
				Map<String, Object> selectors = new HashMap<String, Object>();
				selectors.put(MSFT_PartitionInstanceMapper.PROP_DRIVELETTER,
						driveLetter);
				partList = listInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Partition", selectors,
						mapper);
			}
		}
		return partList;
	}

	/**
	 * Asks the disk to create one partition that uses the maximum size, with a drive letter only
	 * when requested, and maps the CreatedPartition output of the successful call.
	 */
	@Override
	public MSFT_Partition createInstance(String diskId, boolean assignDriveLetter)
			throws Exception {
		logger.trace("Creating instance for element({})",
				"MSFT_Partition");
		ManagedReference mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Disk");
		// Add selectors for the creation of the partition
		mRef.addSelector("ObjectId", diskId);
		ManagedInstance input = mRef
				.createMethodInput("CreatePartition");
		input.addProperty("UseMaximumSize",Boolean.TRUE.toString());
		if (assignDriveLetter)
			input.addProperty(
					"AssignDriveLetter",
					Boolean.TRUE.toString());
		ManagedInstance result = null;
		// Makes at most two attempts, and an attempt succeeds only when ReturnValue is 0, which
		// breaks out before the pause. Otherwise, whether the call returned an error code or
		// threw, the loop waits 15000 ms, so two failures spend about 30 s sleeping before the
		// exception below.
		int iRetryCount = 2;
		int iRetryInterval = 15000;
		// Starting at -1 keeps the failure branch taken when no attempt ever produced a return
		// value.
		int retVal = -1 ;
		MSFT_StorageResultHandler rhdr = null;
		for (int i=0; i <iRetryCount ; i++){
			try{
				result = mRef.invoke(input);
				rhdr = new MSFT_StorageResultHandler(result);
				retVal = rhdr.getReturnValue();
				if ( retVal == 0 ) {
					break;
				}
					
			}catch (Exception e){
				logger.info("Failed to create partition on disk {}, retry count {}",diskId,i);
				logger.info(e.toString());
			}
			Thread.sleep(iRetryInterval);
		}
		// rhdr is null only when no attempt produced a handler, and then a generic message naming
		// the disk is used. If the second attempt threw after the first returned an error code,
		// the first handler's message is reported.
		if (retVal != 0)
			throw new Exception(rhdr != null ? rhdr.getErrorMessage()
					: "Failed to create partition on disk " + diskId);
		InstanceMapper<MSFT_Partition> mapper = new MSFT_PartitionInstanceMapper();
		return rhdr.getResultObject("CreatedPartition",mapper);
	}

	/**
	 * Adds filePath as an access path of the volume's first partition, unless that partition
	 * already lists it.
	 */
	@Override
	public void addAccessPath(String volumeObjectId, String filePath,
			boolean isAssignDriveLetter) throws Exception {
		List<MSFT_Partition> partitions = getInstanceListByVolume(volumeObjectId);
		if ( partitions==null || partitions.isEmpty()) {
			throw new Exception("Failed to get partitions for volume " + volumeObjectId);
		}
		MSFT_Partition partition = partitions.get(0);
		if (filePath != null && partition.AccessPaths != null && partition.AccessPaths.length > 0){
			//Partition properties already have a pointer to expected AccessPath, return
			String pathToCompare = null;
			// Stored paths are compared with a trailing backslash: for filePath C:\mnt\data the
			// compared value is C:\mnt\data\, and a stored entry c:\MNT\data\ matches because the
			// test ignores case. Empty entries and entries that begin with a backslash are never
			// matched.
			if (filePath.endsWith("\\")){
				pathToCompare = filePath;
			}else{
				pathToCompare = filePath+"\\";
			}
			for (String accessPath : partition.AccessPaths){
				if (accessPath != null && !accessPath.isEmpty() && ! accessPath.startsWith("\\")&& accessPath.equalsIgnoreCase(pathToCompare)){
					// The path is already present, so nothing is invoked and no error is raised.
					return;
				}
					
			}
		}
		
		ManagedReference mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Partition");
		mRef.addSelector("ObjectId",
				partition.ObjectId);
		ManagedInstance input = mRef
				.createMethodInput("AddAccessPath");
		input.addProperty("AccessPath",
				filePath);
		// A null filePath always requests a drive letter, even when isAssignDriveLetter is false.
		if (filePath == null || isAssignDriveLetter)
			input.addProperty(
					"AssignDriveLetter",
					Boolean.TRUE.toString());
		ManagedInstance result = mRef.invoke(input);
		MSFT_StorageResultHandler rhdr = new MSFT_StorageResultHandler(result);
		int retVal = rhdr.getReturnValue();
		if (retVal != 0)
			throw new Exception(rhdr.getErrorMessage());
	}

	/**
	 * Same call as above but addressed directly by partition ObjectId, with no duplicate check and
	 * no drive-letter option.
	 */
	@Override
	public void addAccessPath(String partId, String filePath) throws Exception {
		ManagedReference mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Partition");
		mRef.addSelector("ObjectId", partId);
		ManagedInstance input = mRef
				.createMethodInput("AddAccessPath");
		input.addProperty("AccessPath",
				filePath);
		ManagedInstance result = mRef.invoke(input);
		MSFT_StorageResultHandler rhdr = new MSFT_StorageResultHandler(result);
		int retVal = rhdr.getReturnValue();
		if (retVal != 0)
			throw new Exception(rhdr.getErrorMessage());
	}

	/**
	 * Removes filePath from the volume's first partition and passes the path exactly as given,
	 * without the trailing-backslash handling that addAccessPath applies in its check.
	 */
	@Override
	public void removeAccessPath(String volumeObjectId, String filePath)
			throws Exception {
		List<MSFT_Partition> partitions = getInstanceListByVolume(volumeObjectId);
		if ( partitions==null || partitions.isEmpty() ) {
			throw new Exception("Failed to get partitions for volume " + volumeObjectId);
		}
		ManagedReference mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Partition");
		mRef.addSelector("ObjectId",
				partitions.get(0).ObjectId);
		ManagedInstance input = mRef
				.createMethodInput("RemoveAccessPath");
		input.addProperty("AccessPath",
				filePath);
		ManagedInstance result = mRef.invoke(input);
		MSFT_StorageResultHandler rhdr = new MSFT_StorageResultHandler(result);
		int retVal = rhdr.getReturnValue();
		if (retVal != 0)
			throw new Exception(rhdr.getErrorMessage());
	}

	/**
	 * Partition-ObjectId form of removeAccessPath, which skips the volume lookup.
	 */
	@Override
	public void removeAccessPathForPart(String partId, String filePath)
			throws Exception {
		ManagedReference mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Partition");
		mRef.addSelector("ObjectId", partId);
		ManagedInstance input = mRef
				.createMethodInput("RemoveAccessPath");
		input.addProperty("AccessPath",
				filePath);
		ManagedInstance result = mRef.invoke(input);
		MSFT_StorageResultHandler rhdr = new MSFT_StorageResultHandler(result);
		int retVal = rhdr.getReturnValue();
		if (retVal != 0)
			throw new Exception(rhdr.getErrorMessage());

	}

	/**
	 * Unlike the other methods, this one invokes Online with no method input, reads ReturnValue
	 * straight from the result, and turns a non-zero code into a message through the static
	 * MSFT_StorageResultHandler.getErrorMessage.
	 */
	@Override
	public void online(String partId) throws Exception {
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Partition";
		Map<String, String> selectors = new HashMap<String, String>();
		selectors.put("ObjectId", partId);
		ManagedReference ref = myClient.getReference(classURL, selectors);
		ManagedInstance result = ref.invoke("Online");
		int returnValue = Utility.getIntegerProperty(result, "ReturnValue");
		if (returnValue == 0)
			return;
		throw new Exception(
				MSFT_StorageResultHandler.getErrorMessage(returnValue));

	}
}
