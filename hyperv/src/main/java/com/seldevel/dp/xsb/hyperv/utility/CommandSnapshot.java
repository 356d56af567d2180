/*
 * Command line entry for Hyper-V VM snapshot operations. JCommander fills the options, and run
 * opens a HyperVClient and dispatches on --function to one do* method. Each method reads only the
 * options it needs. CREATE maps --snaptype to a CIM snapshot type constant, and EXPORT4BACK starts
 * an export job and polls it until it reports done. Exceptions from any step are caught and logged
 * in run.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;
import com.beust.jcommander.Parameters;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_Constants;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePoint;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_Job;
import com.seldevel.dp.xsb.hyperv.HyperVClient;
import com.seldevel.dp.xsb.hyperv.HyperVFactory;
import com.seldevel.utility.commons.CommandBase;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>The command used to list, create, convert, export, delete, apply and
 * import Hyper-V VM snapshots.
 */
@Parameters(commandNames = {"snapshot"})
public class CommandSnapshot extends CommandBase {
    // Our logger instance..
    private static final Logger logger = LoggerFactory.getLogger(CommandSnapshot.class);

    /**
     * Snapshot level functions.
     */
    public enum SnapshotFunction { LIST, CREATE, EXPORT, EXPORT4BACK, CONVERT, DELETE, CLEAR, APPLY, IMPORT };

    // Case-insensitive like the reference point converter, so "export4back" gives EXPORT4BACK; an
    // unknown value becomes a ParameterException.
    public static class FunctionConverter implements IStringConverter<SnapshotFunction> {
        @Override
        public SnapshotFunction convert(String value) {
            SnapshotFunction f = null;
            try {
                f = SnapshotFunction.valueOf(value.toUpperCase());
            } catch (IllegalArgumentException e1) {
                logger.info("Option({}) has invalid value({})", "--function", value);
                throw new ParameterException("Invalid value for option");
            }
            return f;
        }
    }

    // Snapshot types..
    public enum SnapshotType { FULL, DISK, RECOVERY };

    // The actual command class (needed for various things...)
    private static final Class<?> COMMAND_CLASS = CommandSnapshot.class;

    // Parameter definitions..
    @Parameter(names="--function", description="Snapshot function to be performed",
        converter=FunctionConverter.class, required=true)
    protected SnapshotFunction function;

    @Parameter(names="--host", description="Hyper-V host address", required=true)
    protected String host;

    @Parameter(names="--user", description="user ID", required=true)
    protected String user;

    @Parameter(names="--password", description="user password", required=true)
    protected String password;

    @Parameter(names="--vmid", description="VM ID [create]")
    protected String vmID;

    @Parameter(names="--name", description="Snapshot Name [create]")
    protected String snapName;

    @Parameter(names="--snapid", description="Snapshot ID [delete]")
    protected String snapID;

    // Defaults to FULL when --snaptype is omitted; only doCreate reads it.
    @Parameter(names="--snaptype", description="Snapshot type [create]")
    protected SnapshotType snapType = SnapshotType.FULL;

    // Read only by doExportForBackup, together with --baserefid and --destdir; doExport also uses
    // --destdir.
    @Parameter(names="--isbasesnap", description="Is base is a snapshot or reference point [export]")
    protected boolean isBaseSnap;

    @Parameter(names="--baserefid", description="Base reference point ID [export]")
    protected String baseRefID;

    @Parameter(names="--destdir", description="Destination directory [export]")
    protected String destDir;

    // Read by doImport and passed with the VM ID to importSnapshot.
    @Parameter(names="--snapdir", description="Snaposhot directory [import]")
    protected String snapPath;

    @Parameter(names={"--help", "-h"}, description="Displays command help info", help=true)
    protected boolean help;

    // Auxiliary arguments..
    @Parameter(description="<arguments>")
    protected List<String> cmdArgs = new ArrayList<>();

    // Other class properties..
    private HyperVClient myClient;

    public CommandSnapshot() {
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

    // Filters by VM when --vmid is given; otherwise it asks for the unfiltered list. A null list
    // is logged as 0 entries.
    protected void doList() throws Exception {
        logger.trace("Executing function({})", function);
        List<MSVM_VirtualSystemSettingData> xList = null;

        if (vmID != null) {
            xList = myClient.getSnapshotList(vmID);
        } else {
            xList = myClient.getSnapshotList();
        }
        int count = xList == null ? 0 : xList.size();
        logger.debug("List of Snapshots: {} entries", count);
        for (MSVM_VirtualSystemSettingData x : xList) {
            logger.debug(".. Snapshot: ID({}), Name({})", x.InstanceID, x.ElementName);
        }
    }

    protected void doCreate() throws Exception {
        logger.trace("Executing function({})", function);
        // Map the snapshot type option to its CIM snapshot type value..
        int type;
        // FULL, DISK and RECOVERY each map to the MSVM_Constants value of the same name.
        switch(snapType) {
            case FULL:
                type = MSVM_Constants.SNAPSHOT_TYPE_FULL;
                break;

            case DISK:
                type = MSVM_Constants.SNAPSHOT_TYPE_DISK;
                break;

            case RECOVERY:
                type = MSVM_Constants.SNAPSHOT_TYPE_RECOVERY;
                break;

            // Only reached by an enum value added without its own case, which then falls back to a
            // full snapshot.
            default:
                type = MSVM_Constants.SNAPSHOT_TYPE_FULL;
                break;
        }
        // Creates the snapshot for --vmid with --name and the mapped type; the result supplies the
        // ID and name that are logged.
        MSVM_VirtualSystemSettingData x = myClient.createSnapshot(vmID, snapName, type, false);
        logger.debug("Created Snapshot: ID({}), Name({})", x.InstanceID, x.ElementName);
    }

    // Turns the snapshot given by --snapid into a reference point and logs the new reference
    // point's ID and name.
    protected void doConvert() throws Exception {
        logger.trace("Executing function({})", function);
        MSVM_VirtualSystemReferencePoint x = myClient.convertToReferencePoint(snapID);
        logger.debug("Converted Snapshot: ID({}), Name({}) to reference point", x.InstanceID, x.ElementName);
    }

    protected void doExport() throws Exception {
        logger.trace("Executing function({})", function);
        myClient.exportSnapshot(vmID, snapID, destDir);
        logger.debug("Exported Snapshot: ID({})", snapID);
    }

    // Starts an export job and blocks until the job reports done, checking once a second. A failed
    // job is only logged at debug level, so this method and run return normally either way.
    protected void doExportForBackup() throws Exception {
        logger.trace("Executing function({})", function);
        Msvm_Job job = myClient.exportRecoverySnapshot(vmID, snapID, isBaseSnap, baseRefID, destDir);
        boolean jobDone = false;
        // The do-while always waits one second before the first status check.
        do {
            // Poll the job once a second until it is complete..
            try {
                // An interrupted sleep only ends that wait early; polling carries on.
                Thread.sleep(1000L);
            } catch (Exception e2) {  }
            // Each pass calls update before reading isDone and the percentage, so the loop ends
            // only once the updated job reports done.
            job.update();
            jobDone = job.isDone();
            // Printed to standard output with no line break, so successive readings run together
            // on one line, outside the log.
            System.out.print("Job processed percentage: " + job.getPercentage());
        } while (!jobDone);
        // Failure is checked only once isDone has returned true.
        if (job.isFailed()) {
            logger.debug("Exporting failed. " + job.getErrorMessage());
        } else {
            logger.debug("Exported Snapshot: ID({})", snapID);
        }
    }

    protected void doDelete() throws Exception {
        logger.trace("Executing function({})", function);
        // Needs only --snapid.
        myClient.deleteSnapshot(snapID);
        logger.debug("Deleted Snapshot: ID({})", snapID);
    }

    protected void doClear() throws Exception {
        logger.trace("Executing function({})", function);
        // Removes all snapshots of --vmid in one call and logs nothing on success.
        myClient.deleteAllSnapshots(vmID);
    }

    protected void doApply() throws Exception {
        logger.trace("Executing function({})", function);
        // Needs only --snapid.
        myClient.applySnapshot(snapID);
        logger.debug("Applied Snapshot: ID({})", snapID);
    }

    protected void doImport() throws Exception {
        logger.trace("Executing function({})", function);
        // Reads the snapshots from --snapdir for --vmid, then logs each imported snapshot's ID and
        // name.
        List<MSVM_VirtualSystemSettingData> snaps = myClient.importSnapshot(vmID, snapPath);
        logger.debug("List of imported Snapshots: {} entries", snaps.size());
        for (MSVM_VirtualSystemSettingData x : snaps) {
            logger.debug(".. Snapshot: ID({}), Name({})", x.InstanceID, x.ElementName);
        }
    }

    @Override
    public void run() {
        logger.debug("Executing the {} command", myCommandName);
        logger.debug("Command options and arguments: {}", toParameterString(this));

        try {
            // Must run before the switch because every do* method uses myClient; a connection
            // failure lands in the catch below.
            myClient = HyperVFactory.getClient(host, user, password);

            // Every SnapshotFunction value has a case; default does nothing.
            switch(function) {
                case LIST:
                    doList();
                    break;

                case CREATE:
                    doCreate();
                    break;

                case CONVERT:
                    doConvert();
                    break;

                case EXPORT:
                    doExport();
                    break;

                case EXPORT4BACK:
                    doExportForBackup();
                    break;

                case DELETE:
                    doDelete();
                    break;

                case CLEAR:
                    doClear();
                    break;

                case APPLY:
                    doApply();
                    break;

                case IMPORT:
                    doImport();
                    break;

                default:
                    break;
            }

        } catch (Exception e) {
            logger.info("Command {} execution failed. Exception: {}", myCommandName, e.toString());
        }
    }
}
