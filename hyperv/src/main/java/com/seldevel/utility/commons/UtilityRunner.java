/*
 * Registers every command object with one JCommander instance beside a global --help, parses the
 * arguments into those objects, and calls the chosen command's helpRequested, validateCommand and
 * run in that order. Empty arguments, a parse error, a global --help or no command all print usage
 * instead of running anything.
 */
package com.seldevel.utility.commons;

import com.beust.jcommander.JCommander;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;

import java.util.List;

/**
 * Parses the command line with JCommander and runs the chosen command. Usage goes to System.out.
 */
public class UtilityRunner {
    private final String utilityName;
    private final List<UtilityCommand> commands;

    private static class GlobalOptions {
        @Parameter(names = {"--help", "-h"}, description = "Displays help info", help = true)
        boolean help;
    }

    public UtilityRunner(String utilityName, List<UtilityCommand> commands) {
        this.utilityName = utilityName;
        this.commands = commands;
    }

    public void run(String[] args) throws Exception {
        GlobalOptions globals = new GlobalOptions();
        JCommander jc = JCommander.newBuilder().programName(utilityName).addObject(globals).build();
        for (UtilityCommand cmd : commands) {
            // addCommand registers each object under the names its @Parameters declares, which is
            // how getCommands finds it by name below.
            jc.addCommand(cmd);
        }
        if (args == null || args.length == 0) {
            usage(jc, null);
            return;
        }
        try {
            jc.parse(args);
        } catch (ParameterException pe) {
            System.out.println(pe.getMessage());
            // The error message is printed first. Usage then covers the command parsed so far, or
            // the whole tool if there is none.
            usage(jc, jc.getParsedCommand());
            return;
        }
        String name = jc.getParsedCommand();
        if (globals.help || name == null) {
            usage(jc, null);
            return;
        }
        // The first object of the parsed command is the UtilityCommand registered above, its
        // fields now filled by parse.
        UtilityCommand cmd = (UtilityCommand) jc.getCommands().get(name).getObjects().get(0);
        if (cmd.helpRequested()) {
            usage(jc, name);
            return;
        }
        // An exception from validateCommand propagates out, so run is never reached for a command
        // that fails validation.
        cmd.validateCommand();
        cmd.run();
    }

    private static void usage(JCommander jc, String command) {
        StringBuilder sb = new StringBuilder();
        if (command == null) {
            jc.getUsageFormatter().usage(sb);
        } else {
            jc.getUsageFormatter().usage(command, sb);
        }
        System.out.print(sb);
    }
}
