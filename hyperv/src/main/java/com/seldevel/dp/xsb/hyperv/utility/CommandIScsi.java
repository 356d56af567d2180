/*
 * Runs one iSCSI operation against a host as the "iscsi" subcommand. The parser fills the option
 * fields first; run() then opens a client with the host and credentials, refuses to go on unless
 * the host reports cluster support, and hands off to one do* method chosen by --function. Those
 * methods share the client that run() stores and only query it and log the results. Any exception
 * is caught in run() and logged, so the command returns normally even when it fails.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;
import com.beust.jcommander.Parameters;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_InitiatorPort;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSISession;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSITarget;
import com.seldevel.dp.xsb.hyperv.HyperVClient;
import com.seldevel.dp.xsb.hyperv.HyperVFactory;
import com.seldevel.utility.commons.CommandBase;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bound to the "iscsi" subcommand, which lists and connects iSCSI targets, portals, initiator
 * ports and sessions on the host.
 */
@Parameters(commandNames = {"iscsi"})
public class CommandIScsi extends CommandBase {
    
private static final Logger logger = LoggerFactory.getLogger(CommandIScsi.class);

	
	// Constant names are the accepted --function values, matched case-insensitively by
	// FunctionConverter below.
	public enum IscsiFunction {
		PORT,
		LIST,
		ADD_PORTAL,
		CONNECT, 
		LIST_SESSION
	}
	// Case-insensitive match through upper-casing. An unknown name is logged and reported to the
	// parser as a ParameterException.
	public static class FunctionConverter implements IStringConverter<IscsiFunction> {
		@Override
		public IscsiFunction convert(String value) {
			IscsiFunction f = null;
			try {
				f = IscsiFunction.valueOf(value.toUpperCase());
			} catch (IllegalArgumentException e) {
				logger.info("Option({}) has invalid value({})", "--function", value);
				throw new ParameterException("Invalid value for option");
			}
			return f;
		}	
	}
	
	// Passed to extractCommandName in the constructor to set myCommandName for run()'s log lines.
	private static final Class<?> COMMAND_CLASS = CommandIScsi.class;
	
	// Required, so the parser fails before run() when it is absent; unknown names fail inside the
	// converter.
	@Parameter(names="--function", description="Disk function to be performed", converter=FunctionConverter.class, required=true)
	protected IscsiFunction function;
	
	@Parameter(names="--host", description="Hyper-V host address", required=true)
	protected String host;
	
	@Parameter(names="--user", description="user ID", required=true)
	protected String user;
	
	@Parameter(names="--password", description="user password", required=true)
	protected String password;
	
	// Read only by ADD_PORTAL, and not required by the parser.
	@Parameter(names="--portal", description="target portal address")
	private  String targetPortal;
	
	@Parameter(names={"--help", "-h"}, description = "Displays command help info", help=true)
	protected boolean help;
	
	@Parameter(description="<arguments>")
	protected List<String> cmdArgs = new ArrayList<>();
	
	// Assigned in run() before the switch, so the do* methods rely on being called only through
	// run().
	private HyperVClient myClient;
	
	// Read only by CONNECT; not required, so without --iqn the client receives null.
	@Parameter(names="--iqn", description="target IQN [connect]")
	private String targetIqn;
	
	
	// Fields stay unset here; option values arrive later from the parser.
	public CommandIScsi() {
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

	// Logs each target's IQN and whether it is currently connected.
	protected void doList() throws Exception {
		// Assumes the client returns a non-null list, since size() is called directly.
		logger.trace("Executing function({})", function);
		
		List<MSFT_iSCSITarget> members = myClient.getISCSTargets();
		int count = members.size();
		logger.debug("List of iscsi target: {} entries", count);
		for(MSFT_iSCSITarget x : members) {
			logger.debug(".. Target: IQN:({}), Connected:({}) ", x.NodeAddress, x.IsConnected);			
		}		
	}


	protected void doAddPortal() throws Exception{
		logger.trace("Executing function({})", function);
		
		// Without --portal the portal argument is null; the first argument is always passed as
		// null.
		myClient.addISCSTargetPortal(null, targetPortal);
		logger.debug("Successfully added portal ({})", targetPortal);
	}
	
	protected void doGetPort() throws Exception{
		logger.trace("Executing function({})", function);
		
		// initiator ports of the iSCSI kind
		List<MSFT_InitiatorPort> members = myClient.getInitiators(2);
		// A null list throws here, and the exception is caught and logged in run().
		int count = members.size();
		logger.debug("List of iscsi initiator: {} entries", count);
		for(MSFT_InitiatorPort x : members) {
			logger.debug(".. Port: IQN:({}) ", x.NodeAddress);			
		}		
	}
	
	protected void doConnect() throws Exception{
		logger.trace("Executing function({})", function);
		
		// The returned session is dereferenced at once, so it must be non-null.
		MSFT_iSCSISession sess = myClient.connectToISCSITarget(targetIqn);
		// Logs the session identifier returned for the target IQN.
		logger.debug("Connected to target, IQN({}), Session ({})", targetIqn, sess.SessionIdentifier);
	}
	
	protected void doListSession() throws Exception{
		logger.trace("Executing function({})", function);
		List<MSFT_iSCSISession> members = myClient.getISCSISessions();
		
		int count = members.size();
		logger.debug("List of iscsi target: {} entries", count);
		for(MSFT_iSCSISession x : members) {
			logger.debug(".. Session: IQN:({}), Id:({}) ", x.TargetNodeAddress, x.SessionIdentifier);			
		}	
	}
		
	@Override
	public void run() {
		logger.debug("Executing the {} command", myCommandName);
		logger.debug("Command options and arguments: {}", toParameterString(this));
		try {
			// A new client is obtained for each run, before the cluster check, so connection and
			// credential errors surface first.
			myClient = HyperVFactory.getClient(host, user, password);	
			// Every function here, the iSCSI ones included, is refused when the host reports no
			// cluster support.
			if(!myClient.isClusterSupported()) {
				throw new Exception("Cluster is not supported");
			}
			// Each of the five constants has its own case, so the empty default is never reached
			// for a parsed value.
			switch(function) {
			case LIST:
				doList();
				break;
			case ADD_PORTAL:
				doAddPortal();
				break;
			case PORT:
				doGetPort();
				break;
			case CONNECT:
				doConnect();
				break;
			case LIST_SESSION:
				doListSession();
				break;
			default:
			}
			
		}catch (Exception e) {
			// Only the exception's toString is logged, without a stack trace, and nothing is
			// rethrown.
			logger.info("Command {} execution failed. Exception: {}", myCommandName, e.toString());
		}

	}

}
