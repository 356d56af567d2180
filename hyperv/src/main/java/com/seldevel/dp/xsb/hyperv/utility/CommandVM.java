/*
 * Implements the "vm" subcommand of a command-line tool that manages Hyper-V virtual machines.
 * JCommander fills the annotated fields from the command line. Then run opens a client for the
 * given host and credentials and dispatches on the chosen function to one do-method. Each
 * do-method passes the option fields it needs to the shared client and logs the outcome. The
 * client field is only set inside run, so the do-methods must not be called before it. Failures
 * from connecting or from any function are caught in run and logged, not rethrown.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;
import com.beust.jcommander.Parameters;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_StorageAllocationSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_PlannedComputerSystem;
import com.seldevel.dp.xsb.hyperv.HyperVClient;
import com.seldevel.dp.xsb.hyperv.HyperVFactory;
import com.seldevel.dp.xsb.hyperv.type.VDiskAddInfo;
import com.seldevel.utility.commons.CommandBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Parameters(commandNames="vm")
public class CommandVM extends CommandBase {
	private static final Logger logger = LoggerFactory.getLogger(CommandVM.class);
	
	/**
	 * Turns the --function text into a VMFunction without regard to case, so "adddisk" becomes
	 * ADDDISK; an unknown name such as "resume" is logged and rejected with a ParameterException
	 * so parsing fails.
	 */
	public static class FunctionConverter implements IStringConverter<VMFunction> {
		@Override
		public VMFunction convert(String pVal) {
			VMFunction f = null;
			try {
				f = VMFunction.valueOf(pVal.toUpperCase());
			} catch (IllegalArgumentException e) {
				logger.info("Option({}) has invalid value({})", "--function", pVal);
				throw new ParameterException("Invalid value for option");
			}
			return f;
		}
	}

	/**
	 * These are the values accepted by --function; run has one case per constant.
	 */
	public static enum VMFunction {
		LIST, START, STOP, CREATE, ADDDISK, MOVE, EXPORT, DELETE, IMPORT, REALIZE
	}

	private static final Class<?> COMMAND_CLASS = CommandVM.class;
	
	/*
	 * Any class fields below with the annotation Parameter are command options
	 * that are filled-in by the CLI parsing engine.
	 */

	@Parameter(names="--function", description="VM function to be performed", converter=FunctionConverter.class, required=true)
	protected VMFunction function;

	@Parameter(names="--host", description="Hyper-V host address", required=true)
	protected String host;

	@Parameter(names="--user", description="user ID", required=true)
	protected String user;

	@Parameter(names="--password", description="user password", required=true)
	protected String password;

	@Parameter(names="--ssl", description="use ssl")
	protected boolean useSsl;

	@Parameter(names="--name", description="VM name [create, import]")
	protected String vmName;

	@Parameter(names="--id", description="VM ID [delete, start, stop]")
	protected String vmID;

	@Parameter(names="--destdir", description="Destination path [export, move]")
	protected String destDir;

	@Parameter(names="--vmconf", description="Vm Config file [import]")
	protected String vmConf;

	@Parameter(names="--snapdir", description="Snapshot path [import]")
	protected String snapPath;

	@Parameter(names="--newid", description="Create new vm ID [import]")
	protected boolean newId;

	/**
	 * Because help=true, JCommander skips the required-option check when this flag is given, so
	 * --help works without --host or credentials.
	 */
	protected @Parameter(names={"--help","-h"}, description="Displays command help info", help=true) boolean help;

	/**
	 * Bare arguments that follow the options; only ADDDISK reads them, as one disk path each.
	 */
	protected @Parameter(description="<arguments>") List<String> cmdArgs = new ArrayList<String>();
	
    /**
     * Assigned in run from HyperVFactory before any do-method is called; null until then.
     */
    private HyperVClient myClient;

    public CommandVM() {
		myCommandName = extractCommandName(COMMAND_CLASS);
	}
	
    @Override
	public boolean helpRequested() { return help; }
	
	@Override
	public void validateCommand() throws Exception {
		logger.debug("Command global validation not yet implemented...");
	}
 
    protected void doList() throws Exception {
        logger.trace("Executing function({})", function);
	    List<MSVM_ComputerSystem> xList = myClient.getVMList();
	    // A null list from the client is treated as zero entries rather than failing.
	    int count = (xList == null) ? 0 : xList.size();
	    logger.debug("List of VMs: {} entries", count);
	    if (xList != null) {
	        for (MSVM_ComputerSystem x : xList) {
	            logger.debug(".. VM: ID({}), Name({})", x.Name, x.ElementName);
	        }
	    }
    }

    protected void doAddDisk() throws Exception {
        logger.trace("Executing function({})", function);
        List<VDiskAddInfo> infos = new ArrayList<VDiskAddInfo>();
        for (String path : cmdArgs) {
            // Each path becomes a VDiskAddInfo with its other two fields left null.
            infos.add(new VDiskAddInfo(path, null, null));
        }
        // The disks are attached through the VM's settings object, found by --id, so its
        // InstanceID is looked up first.
        List<MSVM_StorageAllocationSettingData> xList = myClient.addVmDisks(myClient.getVMSetting(vmID).InstanceID, infos, false);
        for (MSVM_StorageAllocationSettingData x : xList) {
            // Only the first host resource of each returned disk is logged.
            logger.debug(".. Disk: ID({}), Path({}))", x.InstanceID, x.HostResource[0]);
        }
    }

    protected void doStart() throws Exception {
        logger.trace("Executing function({})", function);
        myClient.startVM(vmID);
    }

    protected void doStop() throws Exception {
        logger.trace("Executing function({})", function);
        myClient.stopVM(vmID, false);
    }

    protected void doCreate() throws Exception {
        logger.trace("Executing function({})", function);
        MSVM_ComputerSystem x = myClient.createVM(vmName);
        logger.debug("Created VM: ID({}), Name({})", x.Name, x.ElementName);
    }

    protected void doMove() throws Exception {
        logger.trace("Executing function({})", function);
        myClient.storageMigrate(vmID, destDir);
        logger.debug("Moved VM sucessfully.");
    }

    protected void doExport() throws Exception {
        logger.trace("Executing function({})", function);
        myClient.exportVMConfig(vmID, destDir);
        logger.debug("Exported VM: ID({}))", vmID);
    }

    protected void doDelete() throws Exception {
        logger.trace("Executing function({})", function);
        myClient.deleteVM(vmID);
        logger.debug("Deleted VM: ID({})", vmID);
    }

    protected void doImport() throws Exception {
        logger.trace("Executing function({})", function);
        // Passes --vmconf, --snapdir, --newid and --name; the client returns a planned VM whose
        // Name can then be given as --id to REALIZE to get a realized VM.
        Msvm_PlannedComputerSystem vm = myClient.importVM(vmConf, snapPath, newId, vmName, null);
        logger.debug("Imported planned VM: ID({}))", vm.Name);
    }

    protected void doRealize() throws Exception {
        logger.trace("Executing function({})", function);
        MSVM_ComputerSystem vm = myClient.realizePlannedVM(vmID);
        logger.debug("Realized VM: ID({}))", vm.Name);
    }

    @Override
	public void run() {
		logger.debug("Executing the {} command", myCommandName);
		logger.debug("Command options and arguments: {}", toParameterString(this));
        try {
            // The extra options map carries a fixed ecxPath of /opt/ECX to the factory.
            Map<String, String> xOpts = new HashMap<String, String>();
            xOpts.put("ecxPath", "/opt/ECX");
            myClient = HyperVFactory.getClient(host, user, password, useSsl, xOpts);
            logger.debug("System UUID: ({})", myClient.getUUID());
            switch (function) {
                case LIST:
                    doList();
                    break;
                case START:
                    doStart();
                    break;
                case STOP:
                    doStop();
                    break;
                case CREATE:
                    doCreate();
                    break;
                case ADDDISK:
                    doAddDisk();
                    break;
                case MOVE:
                    doMove();
                    break;
                case EXPORT:
                    doExport();
                    break;
                case IMPORT:
                    doImport();
                    break;
                case DELETE:
                    doDelete();
                    break;
                case REALIZE:
                    doRealize();
                    break;
                // Every current constant has its own case, so default is reached only by a
                // constant added without one, and then nothing runs.
                default:
                    break;
            }
        } catch (Exception e) {
            // Any failure, including one from HyperVFactory, is logged at info level and
            // swallowed, so run returns normally.
            logger.info("Command {} execution failed. Exception: {}", myCommandName, e.toString());
        }
	}

}
