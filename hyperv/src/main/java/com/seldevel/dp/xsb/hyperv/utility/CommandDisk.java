/*
 * Command-line command named "disk" that runs one virtual-disk operation against a Hyper-V host.
 * JCommander fills the option fields, converting --function through the nested converter; run then
 * creates a client and dispatches to one function method. Each function method reads only the
 * options it needs: --path for settings, creation, merge, changed blocks and reads; --refid,
 * --snapid or --vmid for listing; and --offset with --length for range operations. Results go only
 * to the debug log, and run catches and logs any exception.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;
import com.beust.jcommander.Parameters;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_StorageAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualHardDiskSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePoint;
import com.seldevel.dp.xsb.hyperv.HyperVClient;
import com.seldevel.dp.xsb.hyperv.HyperVFactory;
import com.seldevel.utility.commons.CommandBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Parameters(commandNames = {"disk"})
public class CommandDisk extends CommandBase {
    
private static final Logger logger = LoggerFactory.getLogger(CommandDisk.class);

	
	public enum DiskFunction {
		DISCOVER,
		LIST,
		CREATE,
		GET_SETTING_DATA,		
		GET_CHANGED_BLOCKS,
		MERGE,		
		READ_DISK;
	}
	// Case-insensitive lookup through upper-casing, so "get_changed_blocks" maps to
	// GET_CHANGED_BLOCKS. Hyphenated or unknown names are logged and raised as a
	// ParameterException.
	public static class FunctionConverter implements IStringConverter<DiskFunction> {
		@Override
		public DiskFunction convert(String value) {
			DiskFunction f = null;
			try {
				f = DiskFunction.valueOf(value.toUpperCase());
			} catch (IllegalArgumentException e) {
				logger.info("Option({}) has invalid value({})", "--function", value);
				throw new ParameterException("Invalid value for option");
			}
			return f;
		}	
	}
	
	private static final Class<?> COMMAND_CLASS = CommandDisk.class;
	
	@Parameter(names="--function", description="Disk function to be performed", converter=FunctionConverter.class, required=true)
	protected DiskFunction function;
	
	@Parameter(names="--host", description="Hyper-V host address", required=true)
	protected String host;
	
	@Parameter(names="--user", description="user ID", required=true)
	protected String user;
	
	@Parameter(names="--password", description="user password", required=true)
	protected String password;
	
	@Parameter(names="--path", description="Virtual hard disk path [get settings]")
	protected String path;
	
	@Parameter(names="--destpath", description="Parent disk path [merge]")
	protected String destPath;	
	
	@Parameter(names="--vmid", description="VM ID [list]")
	protected String vmID;	
	
	@Parameter(names="--snapid", description="Snapshot ID [list]")
	protected String snapID;
	
	@Parameter(names="--refid", description="Reference Point ID [list]")
	protected String refID;

	@Parameter(names="--limitid", description="Resilient change tracking ID [get changed blocks]")
	protected String limitID;
	
	// Primitive long options default to 0 when absent, so an omitted --size, --offset or --length
	// reaches the client as zero.
	@Parameter(names="--size", description="Size of disk [create]")
	protected long size;
	
	@Parameter(names="--offset", description="Starting offset from which to obtain changed blocks [get changed blocks]")
	protected long offset;
	
	@Parameter(names="--length", description="Length (in bytes) from the offset for which to to obtain changed blocks [get changed blocks]")
	protected long length;

	@Parameter(names={"--help", "-h"}, description = "Displays command help info", help=true)
	protected boolean help;
	
	@Parameter(description="<arguments>")
	protected List<String> cmdArgs = new ArrayList<>();
	
	// Assigned in run before the switch; every function method reads it, so none of them may run
	// before run has created the client.
	private HyperVClient myClient;
	
	public CommandDisk() {
		myCommandName = extractCommandName(COMMAND_CLASS);
	}
	
	@Override
	public boolean helpRequested() {
		return help;
	}

	@Override
	public void validateCommand() throws Exception {

		logger.debug("Command global validation not yet implemented...");
	}
	
	protected void doDiscover() throws Exception {
		logger.trace("Executing function({})", function);
		myClient.storageDiscover(3);		
	}

	protected void doList() throws Exception {
		logger.trace("Executing function({})", function);
		 // Options are checked in the order --refid, --snapid, --vmid, and when none is given
		 // every virtual disk is listed. For example, giving both --vmid and --refid lists only
		 // the disks of the reference point.
		 List<MSVM_StorageAllocationSettingData> members;
		 if(refID != null) {
			 members = new ArrayList<>();
			 MSVM_VirtualSystemReferencePoint rp = myClient.getReferencePoint(refID);
			 // A reference point supplies only disk identifiers, so each one is resolved to its
			 // allocation settings with a separate client call.
			 for(String diskId :  rp.VirtualDiskIdentifiers){
				 MSVM_StorageAllocationSettingData vdisk = myClient.getVirtualDisk(diskId);
				 members.add(vdisk);
			 }
		 }
		 else if (snapID != null) {
			 // Snapshot IDs go through the same getVmDisks call as VM IDs.
			 members = myClient.getVmDisks(snapID);
		 }
		 else if(vmID != null) {
			 members = myClient.getVmDisks(vmID);
		 }
		 else {
			 members = myClient.getVirtualDisks( );
		 }
		int count = members == null? 0:members.size();
		
		logger.debug("List of Disks: {} entries", count);
		for(MSVM_StorageAllocationSettingData x : members) {
			// Only the first host resource is logged as the disk path. Entries with no host
			// resource are skipped here but are still included in the count logged above.
			String[] hrs = x.HostResource;
			if((hrs == null) || (hrs.length == 0))
				continue;
			logger.debug(".. Disk: ID({}), Path({}))", x.InstanceID, hrs[0]);		
		}
		
	}
	
	protected void doCreate() throws Exception{
		logger.trace("Executing function({})", function);
		
		// The third argument is always false for disks created by this command; the size is
		// whatever --size gave, 0 if omitted.
		myClient.createVirtualDisk(path, size, false);
		
		logger.debug("Created with path ({})", path);
	}
	
	protected void doGetChangedBlocks () throws Exception{
		logger.trace("Executing function({})", function);

		// Keys are start offsets and values are lengths. For example, a changed region of 65536
		// bytes at 1048576 logs "Offset 1048576, length 65536".
		// A null map from the client (no changed block in the range) is reported as zero entries.
		Map<Long, Long> b = myClient.getChangedBlocks(path, limitID, offset, length);
		if (b == null) {
			b = Collections.emptyMap();
		}
		logger.debug("Retrieved changed blocks for hard disk with path of ({})", path);
		logger.debug("List of Changed blocks: {} entries", b.size());
		for (Map.Entry<Long, Long> entry : b.entrySet()) {
			logger.debug("Offset {}, length {}", entry.getKey(), entry.getValue());
		}		
	}
	
	protected void doMerge() throws Exception {
		logger.trace("Executing function({})", function);
		// --path names the disk being merged and --destpath the disk it is merged into, matching
		// the order in the log line.
		myClient.mergeVirtualDisk(path, destPath);
		logger.debug("Successfully merged disk({}) to disk({})", path, destPath);
	}
	
	protected void doGetSettings() throws Exception {
		logger.trace("Executing function({})", function);
		MSVM_VirtualHardDiskSettingData x = myClient.getVirtualHardDiskSettingData(path);
		logger.debug("Retrieved virtual hard disk setting: ID({})", x.InstanceID);
	}
	
	protected void doReadDisk() throws Exception {
		logger.trace("Executing function({})", function);
		
		// The buffer holds exactly --length bytes, for example 65536 bytes for --length 65536. The
		// client reads from --offset into it and returns a count, which is logged.
		byte[] buffer = new byte[(int)length];
		long bytesRead = myClient.readDisk(path, offset, length, buffer);
		
		logger.debug("Read ({}) bytes from disk with path: ({})", bytesRead, path);		
	}
	
	@Override
	public void run() {
		logger.debug("Executing the {} command", myCommandName);
		logger.debug("Command options and arguments: {}", toParameterString(this));
		try {
			myClient = HyperVFactory.getClient(host, user, password);	
			
			// Each of the seven declared functions has its own case calling exactly one method, so
			// the empty default is reached by none of them.
			switch(function) {
			case DISCOVER:
				doDiscover();
				break;
			case LIST:
				doList();
				break;
			case GET_SETTING_DATA:
				doGetSettings();
				break;
			case GET_CHANGED_BLOCKS:
				doGetChangedBlocks();
				break;
			case CREATE:
				doCreate();
				break;
			case MERGE:
				doMerge();
				break;
			case READ_DISK:
				doReadDisk();
				break;
			default:
			}
			
		}catch (Exception e) {
			// Exceptions are logged at info level with their toString and swallowed, so run
			// returns normally whether or not the function succeeded.
			logger.info("Command {} execution failed. Exception: {}", myCommandName, e.toString());
		}

	}

}
