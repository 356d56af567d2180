/*
 * Drives the WMI image management service over WS-Management to read change-tracked regions,
 * setting data and state of virtual hard disks, and to validate, create, merge and update them.
 * Each operation builds a method input on a service reference, invokes it, and passes the result
 * instance to MSVM_ResultHandler, which yields a mapped object or only checks the outcome. The
 * disk-change and setting-data reads each come in three overloads: one takes an explicit
 * reference, one takes a selector map resolved through the client, and one uses the shared
 * reference looked up at construction. The remaining disk methods use only that shared reference.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSVM_ImageManagementServiceDAOImpl extends ElementDAOImpl<MSVM_ImageManagementService> implements MSVM_ImageManagementServiceDAO {
	private static final Logger logger = LoggerFactory.getLogger(MSVM_ImageManagementServiceDAOImpl.class);
	
	/**
	 * Key properties that identify the single service instance; they are passed with the class URI
	 * when the shared reference is resolved.
	 */
	private static String[] KEY_PROPS = {"CreationClassName", "Name", "SystemCreationClassName", "SystemName"};
	
	/**
	 * Resolved in a field initializer, which Java runs after super(client) returns, so the lookup
	 * happens once per DAO, after the base constructor has finished; every method that uses
	 * serviceRef shares this one reference.
	 */
	private ManagedReference serviceRef = getSingletonRefererence("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ImageManagementService", KEY_PROPS);
	
	/**
	 * Maps a result property that arrives as XML text: it parses the text into a DOM document and
	 * delegates to the Document overload of the instance mapper, so both paths fill fields the
	 * same way.
	 */
	public static class MSVM_VirtualHardDiskSettingDataStringMapper extends BaseMapper<MSVM_VirtualHardDiskSettingData> {

		@Override
		public MSVM_VirtualHardDiskSettingData map(String data) throws Exception {
			MSVM_VirtualHardDiskSettingDataInstanceMapper baseMapper = new MSVM_VirtualHardDiskSettingDataInstanceMapper();
			Document doc = Utility.getDocument(data);
			MSVM_VirtualHardDiskSettingData xObj = baseMapper.map(doc);
			return xObj;
		}
		
	}

	public MSVM_ImageManagementServiceDAOImpl(WSManClient client) {
		super(client);
	}
	
	/**
	 * Enumerates the service class and maps each instance with the instance mapper; the list comes
	 * straight from listInstances.
	 */
	public List<MSVM_ImageManagementService> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", "MSVM_ImageManagementService");
		InstanceMapper<MSVM_ImageManagementService> mapper = new MSVM_ImageManagementServiceInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ImageManagementService";
		List<MSVM_ImageManagementService> xList = listInstances(classURL, mapper);
		return xList;
	}
	
	/**
	 * Builds and sends one GetVirtualDiskChanges call, and a null reference fails before any
	 * request is sent. Offset and length go as base-10 text, e.g. 1048576 becomes "1048576".
	 */
	protected ManagedInstance getVirtualDiskChangesOperation(ManagedReference svcRef, String path, String limitID, long byteOffset, long byteLength) throws Exception {
		if (svcRef == null) throw new Exception("No service reference specified");
		String opName = "GetVirtualDiskChanges";
		ManagedInstance mthInst = svcRef.createMethodInput(opName);
		mthInst.addProperty("Path", path);
		mthInst.addProperty("LimitId", limitID);
		String offsetText = Long.toString(byteOffset, 10); 
		mthInst.addProperty("ByteOffset", offsetText);
		String lengthText = Long.toString(byteLength, 10);
		mthInst.addProperty("ByteLength", lengthText);
		ManagedInstance resultInst = svcRef.invoke(mthInst);
		return resultInst;
	}
	
	/**
	 * Collects changed regions into a map from byte offset to byte length, calling the service
	 * repeatedly until the processed byte count reaches byteLength. Any failure, including
	 * mismatched or non-string arrays, is logged at info level and rethrown as a plain exception
	 * that names only the operation, so the original cause is not attached.
	 */
	@Override
	public Map<Long, Long> getVirtualDiskChanges(ManagedReference svcRef, String path, String limitID, long byteOffset, long byteLength) throws Exception {
		String operationName = "GetVirtualDiskChanges";
		try {
			logger.debug("Retrieving virtual disk changes for disk: {} using change tracking ID: {}", path, limitID);
			Map<Long,Long> changedRegions = new HashMap<Long,Long>();
			long total_processed = 0L;
			// Cursor for the next request: cOffset moves forward and cLength shrinks by each
			// pass's processed count. For example, offset 0 and length 100 with 40 processed gives
			// offset 40 and length 60 for the next pass.
			long cOffset = byteOffset;
			long cLength = byteLength;
			//We make multiple request to collect the results based on what is passed for the the byteLength method
			//parameter and the ProcessedByteLength method result property
			//If the processed byte length is smaller than the requested block, we repeat the operation with an offset
			//parameter that is formed by incrementing the previous offset parameter by the previous ProcessedByteLength
			//and adjusting the length accordingly
			do {
				ManagedInstance resultInst = getVirtualDiskChangesOperation(svcRef, path, limitID, cOffset, cLength);
				MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler<>(resultInst, operationName, null, null);
				// A job result is only logged; the code still reads the change arrays from the
				// same result instance.
				if (hndlr.isJobCreated()) {
					logger.info("Operation({}) spawned a job and the method does not contain logic to retrieve changed disk information in this case.", operationName);
				}
				Object[] cbl = resultInst.getPropertyArray("ChangedByteLengths");
				Object[] cbo = resultInst.getPropertyArray("ChangedByteOffsets");
				// A missing or empty array means no changed region in this pass; the next pass
				// starts after its ProcessedByteLength. The call returns null if no pass found any.
				if ((cbl == null) || (cbo == null) || (cbl.length == 0) || (cbo.length == 0)) {
					logger.debug("No changed block segments were found");
					cbl = cbo = new Object[0];
				}
				logger.debug("Changed byte offset count: {}", cbo.length);
				logger.debug("Changed byte length count: {}", cbl.length);
				// Offsets and lengths are paired by index, so the two arrays must have the same
				// size.
				if (cbl.length != cbo.length) {
					throw new Exception("Changed byte offset count does not match changed byte length count");
				}
				for (int i=0; i<cbo.length; i++) {
					if ((!(cbo[i] instanceof String)) || (!(cbl[i] instanceof String))) {
						throw new Exception("Invalid type for changed byte offset/length");
					}
					long offset = Long.parseLong((String)cbo[i], 10);
					long length = Long.parseLong((String)cbl[i], 10);
					// If an offset is reported twice, the length from the later pass is kept,
					// because put overwrites.
					changedRegions.put(offset, length);
				}
				long processed = 0L;
				try {
					Object pbl = resultInst.getProperty("ProcessedByteLength");
					processed = Long.parseLong((String)pbl);
				}
				catch(Exception e) {
					// A missing or unparsable ProcessedByteLength counts the whole remaining
					// length as processed, so total_processed reaches byteLength and the loop ends
					// after this pass.
					processed = cLength;
				}
				// cLength always equals byteLength minus total_processed, so the loop stops once
				// the passes together cover the requested range. With a byteLength of 0 or less,
				// the body still runs once.
				cOffset += processed;
				cLength -= processed;
				total_processed += processed;
			} while (total_processed < byteLength);
			return changedRegions.isEmpty() ? null : changedRegions;
		}
		catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString());
			throw new Exception(operationName + " failed");
		}
	}

	/**
	 * Resolves the service reference from the given key selectors through the client, then runs
	 * the same paging loop.
	 */
	@Override
	public Map<Long, Long> getVirtualDiskChanges(Map<String, String> svcSelector, String path, String limitID, long byteOffset, long byteLength) throws Exception {
		ManagedReference svcRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ImageManagementService", svcSelector);
		return getVirtualDiskChanges(svcRef, path, limitID, byteOffset, byteLength);
	}
	
	/**
	 * Uses the shared reference resolved when the DAO was built.
	 */
	@Override
	public Map<Long, Long> getVirtualDiskChanges(String path, String limitID, long byteOffset, long byteLength) throws Exception {
		return getVirtualDiskChanges(this.serviceRef, path, limitID, byteOffset, byteLength);
	}

	/**
	 * Sends one GetVirtualHardDiskSettingData call for a disk path, and a null reference fails
	 * before any request is sent.
	 */
	protected ManagedInstance getVirtualHardDiskSettingDataOperation(ManagedReference svcRef, String path) throws Exception {
		if (svcRef == null) throw new Exception("No service reference specified");
		String opName = "GetVirtualHardDiskSettingData";
		ManagedInstance mthInst = svcRef.createMethodInput(opName);
		mthInst.addProperty("Path", path);
		ManagedInstance resultInst = svcRef.invoke(mthInst);
		return resultInst;		
	}

	/**
	 * The handler reads the SettingData output and turns it into an object with the string mapper.
	 * Any failure is logged and rethrown as a plain exception that names the operation.
	 */
	@Override
	public MSVM_VirtualHardDiskSettingData getVirtualHardDiskSettingData(ManagedReference svcRef, String path) throws Exception {
		String operationName = "GetVirtualHardDiskSettingData";
		try {
			logger.debug("Retrieving setting data for disk specified by path: {}", path);
			ManagedInstance resultInst = getVirtualHardDiskSettingDataOperation(svcRef, path);
			String dataKey = "SettingData";
			MSVM_VirtualHardDiskSettingDataStringMapper dataMapper = new MSVM_VirtualHardDiskSettingDataStringMapper();
			String resultURI = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualHardDiskSettingData";
			MSVM_ResultHandler<MSVM_VirtualHardDiskSettingData> hndlr = new MSVM_ResultHandler<MSVM_VirtualHardDiskSettingData>(resultInst, operationName, dataKey, dataMapper, myClient, resultURI);
			MSVM_VirtualHardDiskSettingData xObj = hndlr.processResult();
			logger.debug("Setting data retrieved for disk specified by path: {}", path);
			return xObj;
		}
		catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString());
			throw new Exception(operationName + " failed");
		}	
	}

	/**
	 * Resolves the reference from selectors through the client, then delegates to the reference
	 * overload.
	 */
	@Override
	public MSVM_VirtualHardDiskSettingData getVirtualHardDiskSettingData(Map<String, String> svcSelector, String path) throws Exception {
		ManagedReference svcRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ImageManagementService", svcSelector);
		return getVirtualHardDiskSettingData(svcRef, path);
	}

	@Override
	public MSVM_VirtualHardDiskSettingData getVirtualHardDiskSettingData(String path) throws Exception {
		return getVirtualHardDiskSettingData(this.serviceRef, path);
	}

	/**
	 * Serializes the setting object with Utility.toCimDtd20String and sends it on the shared
	 * reference. Unlike the wrapped methods, errors from the call or the handler reach the caller
	 * unchanged.
	 */
	@Override
	public void setVirtualHardDiskSettingData(MSVM_VirtualHardDiskSettingData setting) throws Exception {
		String operationName = "SetVirtualHardDiskSettingData";
		ManagedInstance mthInst = serviceRef.createMethodInput(operationName);
		mthInst.addProperty("VirtualDiskSettingData", Utility.toCimDtd20String(setting));
		ManagedInstance resultInst = serviceRef.invoke(mthInst);
		MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler<>(resultInst);
		hndlr.processResult();
	}

	/**
	 * Reads the State output of GetVirtualHardDiskState and maps it with the state instance
	 * mapper; failures are logged and rethrown without the cause.
	 */
	@Override
	public Msvm_VirtualHardDiskState getVHDState(String path) throws Exception {
		String operationName = "GetVirtualHardDiskState";
		try {
			ManagedInstance mthInst = serviceRef.createMethodInput(operationName);
			mthInst.addProperty("Path", path);
			ManagedInstance resultInst = serviceRef.invoke(mthInst);
			String dataKey = "State";
			Msvm_VirtualHardDiskStateInstanceMapper dataMapper = new Msvm_VirtualHardDiskStateInstanceMapper();
			String resultURI = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualHardDiskSettingData";
			MSVM_ResultHandler<Msvm_VirtualHardDiskState> hndlr = new MSVM_ResultHandler<Msvm_VirtualHardDiskState>(resultInst, operationName, dataKey, dataMapper, myClient, resultURI);
			Msvm_VirtualHardDiskState xObj = hndlr.processResult();
			logger.debug("Setting data retrieved for disk specified by path: {}", path);
			return xObj;
		}
		catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString());
			throw new Exception(operationName + " failed");
		}	
	}

	/**
	 * Runs ValidateVirtualHardDisk on the path and checks the result with processResult(15L);
	 * failures propagate unwrapped.
	 */
	@Override
	public void validateVHD(String path) throws Exception {
		String operationName = "ValidateVirtualHardDisk";
		ManagedInstance mthInst = serviceRef.createMethodInput(operationName);
		mthInst.addProperty("Path", path);
		ManagedInstance resultInst = serviceRef.invoke(mthInst);
		MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler<>(resultInst);
		hndlr.processResult(15L);
	}

	/**
	 * Builds the new disk's setting data locally and passes it, serialized, to
	 * CreateVirtualHardDisk; size becomes MaxInternalSize unchanged.
	 */
	@Override
	public void createVirtualDisk(String path, long size, boolean fixed) throws Exception {
		String operationName = "CreateVirtualHardDisk";
		try {
			MSVM_VirtualHardDiskSettingData vhd = new MSVM_VirtualHardDiskSettingData();
			vhd.Path = path;
			vhd.MaxInternalSize = ULong.valueOf(size);
			// 0x02000000 is 33554432, i.e. 32 MiB; the logical and physical sector sizes that
			// follow are 512 and 4096.
			vhd.BlockSize = UInteger.valueOf(0x02000000);
			vhd.Format = UShort.valueOf(3);
			vhd.LogicalSectorSize = UInteger.valueOf(512);
			vhd.PhysicalSectorSize = UInteger.valueOf(4096);
			// fixed selects Type 2 and otherwise Type 3, while Format is 3 in both cases.
			if (fixed) {
				vhd.Type = UShort.valueOf(2);
			}
			else {
				vhd.Type = UShort.valueOf(3);
			}
			ManagedInstance mthInst = serviceRef.createMethodInput(operationName);
			mthInst.addProperty("VirtualDiskSettingData", Utility.toCimDtd20String(vhd));
			ManagedInstance resultInst = serviceRef.invoke(mthInst);
			MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler<>(resultInst, operationName, null, null);
			hndlr.processResult();
		} 
		catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString());
			throw new Exception(operationName + " failed");
		}	
	}

	/**
	 * Sends MergeVirtualHardDisk with the source and destination paths on the shared reference;
	 * failures are logged and rethrown naming only the operation.
	 */
	@Override
	public void mergeVirtualDisk(String sourcePath, String destinationPath) throws Exception {
		String operationName = "MergeVirtualHardDisk";
		try {
			logger.debug("Merging disk {} to {}", sourcePath, destinationPath);
			ManagedInstance mthInst = serviceRef.createMethodInput(operationName);
			mthInst.addProperty("SourcePath", sourcePath);
			mthInst.addProperty("DestinationPath", destinationPath);
			ManagedInstance resultInst = serviceRef.invoke(mthInst);
			MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler<>(resultInst, operationName, null, null);
			hndlr.processResult();
		} 
		catch (Exception e) {
			logger.info("{} failed with exception: {}", operationName, e.toString());
			throw new Exception(operationName + " failed");
		}	
	}
}
