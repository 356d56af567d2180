/*
 * Tests HyperVUtil's argument handling: usage output, required options, invalid function values,
 * help, unknown commands and password masking. run captures standard output by swapping System.out
 * and keeps the log lines from StandIn.run in logs. Tests can therefore check both what was
 * printed and whether any command ran.
 */
package com.seldevel.utility.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beust.jcommander.JCommander;
import com.seldevel.dp.xsb.hyperv.StandIn;
import com.seldevel.dp.xsb.hyperv.utility.CommandVM;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.jupiter.api.Test;

class UtilityRunnerTest {
    /**
     * Log lines of the last run, and an empty list shows that no command ran.
     */
    private List<String> logs;

    /** Runs HyperVUtil, keeps its log lines in logs and returns what it printed. */
    private String run(String... args) throws Exception {
        // System.out is restored in finally, so a failing run does not leave later output
        // captured.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            logs = StandIn.run(args);
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    void noArgumentsListsTheCommandsInOrder() throws Exception {
        String out = run();
        // Each command's usage must start after the previous one's. A missing usage gives -1 and
        // fails the check.
        int at = 0;
        for (String c : new String[] {"vm", "snapshot", "mofgen", "disk", "dir", "referencepoint", "cluster", "iscsi"}) {
            int next = out.indexOf("Usage: " + c + " ");
            assertTrue(next > at, c + " in order in:\n" + out);
            at = next;
        }
    }

    @Test
    void missingOptionOrUnknownFunctionRunsNothing() throws Exception {
        // Without --host nothing runs, and the usage names the missing option.
        String out = run("vm", "--function", "list");
        assertTrue(out.contains("The following options are required"), out);
        assertTrue(out.contains("[--host]"), out);
        assertEquals(List.of(), logs);

        // With every option present but an unknown function, the usage is printed and one log line
        // names the bad value.
        out = run("vm", "--function", "bogus", "--host", "h", "--user", "u", "--password", "p");
        assertTrue(out.contains("Invalid value for option") && out.contains("Usage: vm"), out);
        assertEquals(List.of("Option(--function) has invalid value(bogus)"), logs);
    }

    @Test
    void unknownCommandShowsUsage() throws Exception {
        // An unknown command prints the error first and then the overall usage.
        String out = run("bogus");
        assertTrue(out.startsWith("Expected a command, got bogus"), out);
        assertTrue(out.contains("Usage: HyperVUtil"), out);
    }

    @Test
    void commandHelpRunsNothing() throws Exception {
        // Help for one command prints only that command's usage and runs nothing.
        String out = run("snapshot", "--help");
        assertTrue(out.contains("Usage: snapshot"), out);
        assertFalse(out.contains("Usage: vm"), out);
        assertEquals(List.of(), logs);
    }

    @Test
    void parameterStringMasksThePassword() {
        CommandVM vm = new CommandVM();
        // The command object is filled by JCommander alone. toParameterString prints options as
        // name=value, upper-cases the function and masks the password.
        JCommander.newBuilder().addObject(vm).build()
                .parse("--function", "list", "--host", "h1", "--user", "u1", "--password", "s3cret");
        String text = CommandBase.toParameterString(vm);
        assertTrue(text.startsWith("--function=LIST, --host=h1, --user=u1, --password=****,"), text);
        assertFalse(text.contains("s3cret"), text);
    }
}
