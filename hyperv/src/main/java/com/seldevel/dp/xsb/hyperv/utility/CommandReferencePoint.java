/*
 * Command line entry for Hyper-V reference point operations. JCommander fills the options,
 * converting --function through FunctionConverter. run opens a HyperVClient for the given host and
 * credentials, then dispatches on function to one do* method. Each do* method reads only the
 * options it needs and logs the outcome. Any exception, including a failed connection, is caught
 * in run and logged, so run itself returns normally.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;
import com.beust.jcommander.Parameters;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePoint;
import com.seldevel.dp.xsb.hyperv.HyperVClient;
import com.seldevel.dp.xsb.hyperv.HyperVFactory;
import com.seldevel.utility.commons.CommandBase;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>The command used to list, create, export and delete Hyper-V
 * reference points.
 */
@Parameters(commandNames = {"referencepoint"})
public class CommandReferencePoint extends CommandBase {
    // Our logger instance..
    private static final Logger logger = LoggerFactory.getLogger(CommandReferencePoint.class);

    /**
     * Reference point level functions.
     */
    public enum ReferencePointFunction { LIST, CREATE, EXPORT, DELETE };

    // Converts the --function text to the enum regardless of case, so "list" and "List" both give
    // LIST. An unknown value is logged and rethrown as a ParameterException, so JCommander reports
    // it as a bad option.
    public static class FunctionConverter implements IStringConverter<ReferencePointFunction> {
        @Override
        public ReferencePointFunction convert(String value) {
            ReferencePointFunction f = null;
            try {
                f = ReferencePointFunction.valueOf(value.toUpperCase());
            } catch (IllegalArgumentException e1) {
                logger.info("Option({}) has invalid value({})", "--function", value);
                throw new ParameterException("Invalid value for option");
            }
            return f;
        }
    }

    // The actual command class (needed for various things...)
    private static final Class<?> COMMAND_CLASS = CommandReferencePoint.class;

    // Parameter definitions..
    @Parameter(names="--function", description="Reference point function to be performed",
        converter=FunctionConverter.class, required=true)
    protected ReferencePointFunction function;

    @Parameter(names="--host", description="Hyper-V host address", required=true)
    protected String host;

    @Parameter(names="--user", description="user ID", required=true)
    protected String user;

    @Parameter(names="--password", description="user password", required=true)
    protected String password;

    @Parameter(names="--vmid", description="VM ID [list]")
    protected String vmID;

    @Parameter(names="--refid", description="Reference point ID [delete]")
    protected String refID;

    // doExport passes this to exportReferencePoint as the destination directory.
    @Parameter(names="--destDir", description="Reference point ID [delete]")
    protected String destDir;

    @Parameter(names={"--help", "-h"}, description="Displays command help info", help=true)
    protected boolean help;

    // Auxiliary arguments..
    @Parameter(description="<arguments>")
    protected List<String> cmdArgs = new ArrayList<>();

    // Other class properties..
    private HyperVClient myClient;

    public CommandReferencePoint() {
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

    // With --vmid, lists that VM's reference points; otherwise it asks the client for the
    // unfiltered list. Only IDs and names are logged, at debug level.
    protected void doList() throws Exception {
        logger.trace("Executing function({})", function);
        List<MSVM_VirtualSystemReferencePoint> xList = null;

        if (vmID != null) {
            xList = myClient.getReferencePointList(vmID);
        } else {
            xList = myClient.getReferencePointList();
        }
        // A null list is reported as 0 entries in the count log.
        int count = xList == null ? 0 : xList.size();
        logger.debug("List of reference points: {} entries", count);
        for (MSVM_VirtualSystemReferencePoint x : xList) {
            logger.debug(".. Reference point: ID({}), Name({})", x.InstanceID, x.ElementName);
        }
    }

    protected void doCreate() throws Exception {
        logger.trace("Executing function({})", function);
        // Uses --vmid; the returned reference point supplies the ID and name that are logged.
        MSVM_VirtualSystemReferencePoint x = myClient.createReferencePoint(vmID);
        logger.debug("Created reference point: ID({}), Name({})", x.InstanceID, x.ElementName);
    }

    protected void doExport() throws Exception {
        logger.trace("Executing function({})", function);
        // Reads --refid, --vmid and --destDir and passes all three to the client as given.
        myClient.exportReferencePoint(refID, vmID, destDir);
        logger.debug("Exported reference point: ID({})", refID);
    }

    protected void doDelete() throws Exception {
        logger.trace("Executing function({})", function);
        // Passes both the reference point ID and the VM ID to the client.
        myClient.deleteReferencePoint(refID, vmID);
        logger.debug("Deleted reference point: ID({})", refID);
    }

    @Override
    public void run() {
        logger.debug("Executing the {} command", myCommandName);
        logger.debug("Command options and arguments: {}", toParameterString(this));

        try {
            // Must run before the switch because every do* method calls myClient; if the
            // connection fails, no function runs and the catch below logs it.
            myClient = HyperVFactory.getClient(host, user, password);

            // Every ReferencePointFunction value has a case; default does nothing.
            switch(function) {
                case LIST:
                    doList();
                    break;

                case CREATE:
                    doCreate();
                    break;

                case EXPORT:
                    doExport();
                    break;

                case DELETE:
                    doDelete();
                    break;

                default:
                    break;
            }

        } catch (Exception e) {
            logger.info("Command {} execution failed. Exception: {}", myCommandName, e.toString());
        }
    }
}
