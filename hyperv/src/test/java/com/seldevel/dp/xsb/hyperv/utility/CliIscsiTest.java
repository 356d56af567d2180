/*
 * Covers the port, list, add_portal, connect and list_session functions of the iscsi command. It
 * reads the session ID back out of the connect output and uses it to find the session.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.hyperv.StandIn;
import java.util.List;
import org.junit.jupiter.api.Test;

class CliIscsiTest extends StandIn {
    /**
     * Prepends --function, so iscsi("connect", "--iqn", x) runs the command with --function
     * connect --iqn x.
     */
    private static List<String> iscsi(String... args) throws Exception {
        String[] all = new String[args.length + 1];
        all[0] = "--function";
        System.arraycopy(args, 0, all, 1, args.length);
        return StandIn.cli("iscsi", all);
    }

    @Test
    void listsPortsAndTargetsAddsAPortalAndConnects() throws Exception {
        List<String> ports = iscsi("port");
        assertTrue(ports.contains("List of iscsi initiator: 1 entries")
                && ports.contains(".. Port: IQN:(iqn.1991-05.com.microsoft:hvhost.example.local) "), ports.toString());
        List<String> targets = iscsi("list");
        assertTrue(targets.contains("List of iscsi target: 2 entries")
                && targets.contains(".. Target: IQN:(iqn.2000-01.com.example:storage.lun2), Connected:(false) "), targets.toString());

        // Adding the portal raises the target list from 2 to 4 entries.
        assertTrue(iscsi("add_portal", "--portal", "127.0.0.50").contains("Successfully added portal (127.0.0.50)"));
        assertTrue(iscsi("list").contains("List of iscsi target: 4 entries"));

        String iqn = "iqn.2000-01.com.example:storage.lun2";
        // The session ID is the text between the last opening parenthesis and the final character.
        // For example, a line ending in Session (7) gives 7.
        String connected = iscsi("connect", "--iqn", iqn).stream()
                .filter(m -> m.startsWith("Connected to target, IQN(" + iqn + "), Session (")).findFirst().orElse("none");
        String id = connected.substring(connected.lastIndexOf('(') + 1, connected.length() - 1);
        // list_session prints the same header as list, and connecting also turns the target's
        // Connected flag to true.
        List<String> sessions = iscsi("list_session");
        assertTrue(sessions.contains("List of iscsi target: 2 entries")
                && sessions.contains(".. Session: IQN:(" + iqn + "), Id:(" + id + ") "), sessions.toString());
        assertTrue(iscsi("list").contains(".. Target: IQN:(" + iqn + "), Connected:(true) "));
    }

    @Test
    void connectingAnUnknownTargetFails() throws Exception {
        List<String> out = iscsi("connect", "--iqn", "iqn.2000-01.com.example:none");
        assertTrue(out.stream().anyMatch(m -> m.startsWith("Command iscsi execution failed")), out.toString());
    }
}
