/*
 * Command-line command named "cluster" that connects to a Hyper-V host using the required --host,
 * --user and --password options and then carries out the selected function. JCommander fills the
 * annotated fields and converts --function through the nested converter before run is called. run
 * then builds the client, rejects hosts that report no cluster support, and dispatches on the
 * function. For LIST, each cluster the client returns is logged with its name, FQDN and
 * shared-volume root.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;
import com.beust.jcommander.Parameters;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Cluster;
import com.seldevel.dp.xsb.hyperv.HyperVClient;
import com.seldevel.dp.xsb.hyperv.HyperVFactory;
import com.seldevel.utility.commons.CommandBase;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Parameters(commandNames = {"cluster"})
public class CommandCluster extends CommandBase {
    
// Static so that the nested static converter can log through the same logger.
private static final Logger logger = LoggerFactory.getLogger(CommandCluster.class);

	
	public enum ClusterFunction {
		LIST,
		CREATE
	}
	// Upper-cases the value before the enum lookup, so "list" and "List" both give LIST. An
	// unknown value such as "delete" is logged and rethrown as a ParameterException, so JCommander
	// reports it as a parsing error rather than an IllegalArgumentException.
	public static class FunctionConverter implements IStringConverter<ClusterFunction> {
		@Override
		public ClusterFunction convert(String value) {
			ClusterFunction f = null;
			try {
				f = ClusterFunction.valueOf(value.toUpperCase());
			} catch (IllegalArgumentException e) {
				logger.info("Option({}) has invalid value({})", "--function", value);
				throw new ParameterException("Invalid value for option");
			}
			return f;
		}	
	}
	
	// The class whose command name the constructor extracts into myCommandName, which is used in
	// every log message of run.
	private static final Class<?> COMMAND_CLASS = CommandCluster.class;
	
	@Parameter(names="--function", description="Disk function to be performed", converter=FunctionConverter.class, required=true)
	protected ClusterFunction function;
	
	@Parameter(names="--host", description="Hyper-V host address", required=true)
	protected String host;
	
	@Parameter(names="--user", description="user ID", required=true)
	protected String user;
	
	@Parameter(names="--password", description="user password", required=true)
	protected String password;
	
	@Parameter(names={"--help", "-h"}, description = "Displays command help info", help=true)
	protected boolean help;
	
	@Parameter(description="<arguments>")
	protected List<String> cmdArgs = new ArrayList<>();
	
	// Assigned in run before dispatch; doList reads it, so it must not be called before run has
	// created the client.
	private HyperVClient myClient;
	
	public CommandCluster() {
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

	// Writes the cluster details only to the debug log, so nothing is shown unless debug logging
	// is enabled for this class.
	protected void doList() throws Exception {
		logger.trace("Executing function({})", function);
		
		List<MSCluster_Cluster> members = myClient.getClusters();
		int count = members.size();
		logger.debug("List of cluster: {} entries", count);
		for(MSCluster_Cluster x : members) {
			logger.debug(".. Cluster: Name:({}), FQDN:({}), ", x.Name, x.Fqdn );			
			logger.debug(".... shareVolume({})", x.SharedVolumesRoot);	
		}		
	}


	@Override
	public void run() {
		logger.debug("Executing the {} command", myCommandName);
		logger.debug("Command options and arguments: {}", toParameterString(this));
		try {
			myClient = HyperVFactory.getClient(host, user, password);	
			// Checked before dispatching so no function runs against a host without cluster
			// support; the thrown exception ends up in the catch below like any other failure.
			if(!myClient.isClusterSupported()) {
				throw new Exception("Cluster is not supported");
			}
			switch(function) {
			case LIST:
				doList();
				break;
			case CREATE:
			default:
			}
			
		}catch (Exception e) {
			// Failures, including connection errors, are logged at info level and not rethrown, so
			// run returns normally and its caller cannot tell success from failure.
			logger.info("Command {} execution failed. Exception: {}", myCommandName, e.toString());
		}

	}

}
