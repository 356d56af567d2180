/*
 * Exercises the list, create and getvol functions of the dir command against the preset file tree,
 * checking exact output lines.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.hyperv.StandIn;
import java.util.List;
import org.junit.jupiter.api.Test;

class CliDirTest extends StandIn {
    @Test
    void listsCreatesAndFindsTheVolume() throws Exception {
        // Listing a VM folder prints one File line per file, with the full path.
        List<String> files = StandIn.cli("dir", "--function", "list", "--dir", "C:\\VMs\\vm1");
        assertTrue(files.contains(".. File: (C:\\VMs\\vm1\\vm1.vhdx)") && files.contains(".. File: (C:\\VMs\\vm1\\vm1-data.vhdx)"),
                files.toString());

        // create reports Scuccess, spelled as the command prints it. The new folder then appears
        // as a Directory line beside vm1 when its parent is listed.
        assertTrue(StandIn.cli("dir", "--function", "create", "--dir", "C:\\VMs\\vm3").contains("Scuccess"));
        List<String> dirs = StandIn.cli("dir", "--function", "list", "--dir", "C:\\VMs");
        assertTrue(dirs.contains(".. Directory: (C:\\VMs\\vm1)") && dirs.contains(".. Directory: (C:\\VMs\\vm3)"), dirs.toString());

        // getvol resolves a folder to the volume that holds it and prints the volume path and the
        // volume name.
        List<String> vol = StandIn.cli("dir", "--function", "getvol", "--dir", "C:\\VMs\\vm1");
        assertTrue(vol.contains("Volume: Id(\\\\?\\Volume{5b2a8c3e-1f4d-4e6a-9b7c-2d8e0f1a3c5b}\\), Name(System)"), vol.toString());
    }

    @Test
    void getvolOfAnUnknownPathFails() throws Exception {
        // A path on no known volume makes the command fail instead of printing an empty result.
        List<String> out = StandIn.cli("dir", "--function", "getvol", "--dir", "Q:\\nowhere");
        assertTrue(out.stream().anyMatch(m -> m.startsWith("Command dir execution failed")), out.toString());
    }
}
