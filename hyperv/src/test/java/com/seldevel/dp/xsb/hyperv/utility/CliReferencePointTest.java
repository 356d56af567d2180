/*
 * Takes a reference point through its life: list the preset one, create one for vm2, export it,
 * delete it, and show that a second delete fails. The ID printed by create is extracted with
 * CliVmTest.after and passed to every later call. The store is then checked for the exported file
 * and the removed instance.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import static com.seldevel.dp.xsb.hyperv.utility.CliVmTest.VM2;
import static com.seldevel.dp.xsb.hyperv.utility.CliVmTest.after;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.hyperv.StandIn;
import java.util.List;
import org.junit.jupiter.api.Test;

class CliReferencePointTest extends StandIn {
    @Test
    void listsCreatesExportsAndDeletes() throws Exception {
        assertTrue(StandIn.cli("referencepoint", "--function", "list")
                .contains(".. Reference point: ID(Microsoft:7A8B9C0D-1E2F-4A3B-8C4D-5E6F7A8B9C04), Name(vm1 - backup 1)"));
        // create prints the new ID inside its confirmation message, and after extracts it.
        String rp = after(StandIn.cli("referencepoint", "--function", "create", "--vmid", VM2), "Created reference point: ID(");
        assertTrue(StandIn.cli("referencepoint", "--function", "list", "--vmid", VM2)
                .contains(".. Reference point: ID(" + rp + "), Name(vm2 - Reference Point)"));

        // Export writes vm2.vhdx under Virtual Hard Disks in the destination folder, as the
        // CIM_DataFile check shows.
        assertTrue(StandIn.cli("referencepoint", "--function", "export", "--refid", rp, "--vmid", VM2, "--destDir", "C:\\Exports\\rp")
                .contains("Exported reference point: ID(" + rp + ")"));
        assertNotNull(store.one("CIM_DataFile", "Name", "C:\\Exports\\rp\\Virtual Hard Disks\\vm2.vhdx"));

        assertTrue(StandIn.cli("referencepoint", "--function", "delete", "--refid", rp, "--vmid", VM2)
                .contains("Deleted reference point: ID(" + rp + ")"));
        assertNull(store.one("Msvm_VirtualSystemReferencePoint", "InstanceID", rp));
        // Deleting an ID that no longer exists fails, so delete cannot be repeated.
        List<String> out = StandIn.cli("referencepoint", "--function", "delete", "--refid", rp, "--vmid", VM2);
        assertTrue(out.stream().anyMatch(m -> m.startsWith("Command referencepoint execution failed")), out.toString());
    }
}
