/*
 * Runs the cluster command of HyperVUtil and matches its output lines exactly, trailing spaces
 * included, against the preset cluster.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.hyperv.StandIn;
import java.util.List;
import org.junit.jupiter.api.Test;

class CliClusterTest extends StandIn {
    @Test
    void listsTheClusterWithFqdnAndSharedVolumeRoot() throws Exception {
        // cli supplies the connection options. With function LIST the command prints one cluster
        // with its FQDN and its shared volume root.
        List<String> out = StandIn.cli("cluster", "--function", "LIST");
        assertTrue(out.contains("List of cluster: 1 entries"), out.toString());
        assertTrue(out.contains(".. Cluster: Name:(HVCLUSTER), FQDN:(hvcluster.example.local), "), out.toString());
        assertTrue(out.contains(".... shareVolume(C:\\ClusterStorage)"), out.toString());
    }

    @Test
    void wrongPasswordEndsInTheFailureLine() throws Exception {
        // run takes every option explicitly, so a wrong password can be passed. The command then
        // ends with the failure line instead of throwing out of the test.
        List<String> out = StandIn.run("cluster", "--host", "127.0.0.1", "--user", StandIn.USER, "--password", "wrong",
                "--function", "list");
        assertTrue(out.stream().anyMatch(m -> m.startsWith("Command cluster execution failed")), out.toString());
    }
}
