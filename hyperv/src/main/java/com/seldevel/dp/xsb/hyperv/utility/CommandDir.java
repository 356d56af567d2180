/*
 * Command-line command named "dir" that works on one directory of a Hyper-V host, given by --dir.
 * After JCommander fills the fields and the nested converter maps --function, run opens a client,
 * optionally over SSL, and dispatches. LIST logs the subdirectories and then the files of the
 * directory, and CREATE asks the client to create it. GETVOL logs the identifier and label of the
 * volume the client resolves for that directory. Each function method depends on run having set
 * the client first.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;
import com.beust.jcommander.Parameters;
import com.seldevel.dp.xsb.cim.wmi.cimv2.CIM_DataFile;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_Directory;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Volume;
import com.seldevel.dp.xsb.hyperv.HyperVClient;
import com.seldevel.dp.xsb.hyperv.HyperVFactory;
import com.seldevel.utility.commons.CommandBase;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Parameters(commandNames = {"dir"})
public class CommandDir extends CommandBase {
    
private static final Logger logger = LoggerFactory.getLogger(CommandDir.class);

	
	public enum DirFunction {
		LIST,
		CREATE,
		GETVOL
	}
	// Upper-cases the input before the lookup, so "getvol" maps to GETVOL. Unmatched names are
	// logged and turned into a ParameterException for JCommander to report.
	public static class FunctionConverter implements IStringConverter<DirFunction> {
		@Override
		public DirFunction convert(String value) {
			DirFunction f = null;
			try {
				f = DirFunction.valueOf(value.toUpperCase());
			} catch (IllegalArgumentException e) {
				logger.info("Option({}) has invalid value({})", "--function", value);
				throw new ParameterException("Invalid value for option");
			}
			return f;
		}	
	}
	
	private static final Class<?> COMMAND_CLASS = CommandDir.class;
	
	@Parameter(names="--function", description="Disk function to be performed", converter=FunctionConverter.class, required=true)
	protected DirFunction function;
	
	@Parameter(names="--host", description="Hyper-V host address", required=true)
	protected String host;
	
	@Parameter(names="--user", description="user ID", required=true)
	protected String user;
	
	@Parameter(names="--password", description="user password", required=true)
	protected String password;
	
	// Defaults to false when --ssl is absent; it is passed to the four-argument getClient in run.
	@Parameter(names="--ssl", description="use ssl")
	protected boolean useSsl;
	
	// Not marked required, yet every function hands it straight to the client, so omitting it
	// passes null as the directory.
	@Parameter(names="--dir", description="Virtual hard disk path [get settings]")
	protected String dir;
	
	@Parameter(names={"--help", "-h"}, description = "Displays command help info", help=true)
	protected boolean help;
	
	@Parameter(description="<arguments>")
	protected List<String> cmdArgs = new ArrayList<>();
	
	private HyperVClient myClient;
	
	public CommandDir() {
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

	// Makes two separate client queries, one for subdirectories and one for files; each list is
	// counted and logged on its own, with count reused for the second.
	protected void doList() throws Exception {
		logger.trace("Executing function({})", function);
		
		List<WIN32_Directory> members = myClient.getSubDirectories(dir);
		int count = members.size();
		logger.debug("List of Sub Directory: {} entries", count);
		for(WIN32_Directory x : members) {
			logger.debug(".. Directory: ({})", x.Name);		
		}
		
		List<CIM_DataFile> members1 = myClient.getFiles(dir);
		count = members1.size();
		logger.debug("List of file: {} entries", count);
		for(CIM_DataFile x : members1) {
			logger.debug(".. File: ({})", x.Name);		
		}
	}

	// Logs its message only after createDirectory returns; an exception from the client skips the
	// log and reaches the catch in run.
	protected void doCreate() throws Exception{
		logger.trace("Executing function({})", function);
		
		myClient.createDirectory(dir);
		logger.debug("Scuccess");
	}
	
	protected void doGetVol() throws Exception{
		logger.trace("Executing function({})", function);
		
		// Any exception from the volume lookup goes to the catch in run, so nothing is logged here
		// in that case.
		MSFT_Volume x = myClient.getVolumeByDir(dir);
		logger.debug("Volume: Id({}), Name({})", x.UniqueId, x.FileSystemLabel);
	}
	
	@Override
	public void run() {
		logger.debug("Executing the {} command", myCommandName);
		logger.debug("Command options and arguments: {}", toParameterString(this));
		try {
			// Unlike the cluster and disk commands, this passes the SSL flag to the factory.
			myClient = HyperVFactory.getClient(host, user, password, useSsl);	
			switch(function) {
			case LIST:
				doList();
				break;
			case CREATE:
				doCreate();
				break;
			case GETVOL:
				doGetVol();
			default:
			}
			
		}catch (Exception e) {
			// Exceptions are logged at info level with their toString and not rethrown, so run
			// returns normally.
			logger.info("Command {} execution failed. Exception: {}", myCommandName, e.toString());
		}

	}

}
