/*
 * Exercises the snapshot command: listing, creating each type, converting to a reference point,
 * deleting, clearing, exporting, applying and importing. The snapshot helper runs one function and
 * asserts no failure line. isSnapshot tells from the store whether a settings instance with an ID
 * remains. The import test first uses CliVmTest.vm to export and import vm1, so it depends on that
 * helper too.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import static com.seldevel.dp.xsb.hyperv.utility.CliVmTest.VM1;
import static com.seldevel.dp.xsb.hyperv.utility.CliVmTest.VM2;
import static com.seldevel.dp.xsb.hyperv.utility.CliVmTest.after;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.hyperv.StandIn;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class CliSnapshotTest extends StandIn {
    /**
     * The preset snapshot of vm1, named vm1 - before update.
     */
    static final String SNAP = "Microsoft:D4E5F6A7-1B2C-4D3E-8F4A-5B6C7D8E9F03";

    /**
     * Builds --function followed by function and args, runs the snapshot command, and asserts that
     * nothing failed.
     */
    private static List<String> snapshot(String function, String... args) throws Exception {
        List<String> all = new ArrayList<>(Arrays.asList("--function", function));
        all.addAll(Arrays.asList(args));
        List<String> out = StandIn.cli("snapshot", all.toArray(new String[0]));
        assertTrue(out.stream().noneMatch(m -> m.contains("execution failed")), out.toString());
        return out;
    }

    /**
     * True while an Msvm_VirtualSystemSettingData with that InstanceID exists, and both convert
     * and delete make it false.
     */
    private static boolean isSnapshot(String id) {
        return store.one("Msvm_VirtualSystemSettingData", "InstanceID", id) != null;
    }

    @Test
    void listsAllOrOneVmsSnapshots() throws Exception {
        String line = ".. Snapshot: ID(" + SNAP + "), Name(vm1 - before update)";
        assertTrue(snapshot("list").contains(line));
        List<String> out = snapshot("list", "--vmid", VM1);
        // Listing for vm1 must show its snapshot but not vm1's own settings, and vm2 lists none of
        // vm1's snapshots.
        assertTrue(out.contains(line) && out.stream().noneMatch(m -> m.contains("Name(vm1)")), out.toString());
        assertTrue(snapshot("list", "--vmid", VM2).stream().noneMatch(m -> m.contains(SNAP)));
    }

    @Test
    void createsConvertsDeletesAndClears() throws Exception {
        // Creates three snapshots: one of the default type, one of type DISK, and one of type
        // RECOVERY without a name. The recovery one is stored with VirtualSystemType
        // Microsoft:Hyper-V:Snapshot:Recovery.
        String full = after(snapshot("create", "--vmid", VM2, "--name", "s-full"), "Created Snapshot: ID(");
        String disk = after(snapshot("create", "--vmid", VM2, "--name", "s-disk", "--snaptype", "DISK"), "Created Snapshot: ID(");
        String recovery = after(snapshot("create", "--vmid", VM2, "--snaptype", "RECOVERY"), "Created Snapshot: ID(");
        assertTrue(snapshot("list", "--vmid", VM2).contains(".. Snapshot: ID(" + disk + "), Name(s-disk)"));
        assertEquals("Microsoft:Hyper-V:Snapshot:Recovery",
                store.one("Msvm_VirtualSystemSettingData", "InstanceID", recovery).get("VirtualSystemType"));

        // Converting keeps the ID: the reference point takes the snapshot's InstanceID and the
        // snapshot instance disappears.
        assertTrue(snapshot("convert", "--snapid", full).contains("Converted Snapshot: ID(" + full + "), Name(s-full) to reference point"));
        assertNotNull(store.one("Msvm_VirtualSystemReferencePoint", "InstanceID", full));
        snapshot("delete", "--snapid", disk);
        // After convert and delete only the recovery snapshot remains. clear then removes it as
        // well, leaving 0 entries.
        assertTrue(!isSnapshot(full) && !isSnapshot(disk) && isSnapshot(recovery));
        snapshot("clear", "--vmid", VM2);
        assertTrue(snapshot("list", "--vmid", VM2).contains("List of Snapshots: 0 entries"));
    }

    @Test
    void exportsWholeAndForBackup() throws Exception {
        // Plain export writes the snapshot configuration under Snapshots as the ID without
        // Microsoft: plus .vmcx. export4back with --baserefid writes vm1.vhdx under Virtual Hard
        // Disks.
        assertTrue(snapshot("export", "--vmid", VM1, "--snapid", SNAP, "--destdir", "C:\\Exports\\snap")
                .contains("Exported Snapshot: ID(" + SNAP + ")"));
        assertNotNull(store.one("CIM_DataFile", "Name", "C:\\Exports\\snap\\Snapshots\\D4E5F6A7-1B2C-4D3E-8F4A-5B6C7D8E9F03.vmcx"));
        assertTrue(snapshot("export4back", "--vmid", VM1, "--snapid", SNAP, "--destdir", "C:\\Exports\\back",
                "--baserefid", "Microsoft:7A8B9C0D-1E2F-4A3B-8C4D-5E6F7A8B9C04").contains("Exported Snapshot: ID(" + SNAP + ")"));
        assertNotNull(store.one("CIM_DataFile", "Name", "C:\\Exports\\back\\Virtual Hard Disks\\vm1.vhdx"));
    }

    @Test
    void appliesAndFailsOnAnUnknownId() throws Exception {
        // Applying SNAP points vm1's Disk0 at vm1.vhdx, and an unknown ID fails with the failure
        // line.
        assertTrue(snapshot("apply", "--snapid", SNAP).contains("Applied Snapshot: ID(" + SNAP + ")"));
        assertEquals("C:\\VMs\\vm1\\vm1.vhdx",
                store.one("Msvm_StorageAllocationSettingData", "InstanceID", "Microsoft:" + VM1 + "\\Disk0").get("HostResource"));
        List<String> out = StandIn.cli("snapshot", "--function", "apply", "--snapid", "Microsoft:nope");
        assertTrue(out.stream().anyMatch(m -> m.startsWith("Command snapshot execution failed")), out.toString());
    }

    @Test
    void importsExportedSnapshotsIntoAPlannedVm() throws Exception {
        // vm1 is exported and imported as a planned VM with a new ID. Importing the exported
        // Snapshots folder into that VM brings one snapshot, which list then shows for it.
        CliVmTest.vm("export", "--id", VM1, "--destdir", "C:\\Exports\\imp");
        String pvm = after(CliVmTest.vm("import", "--vmconf", "C:\\Exports\\imp\\Virtual Machines\\" + VM1 + ".vmcx",
                "--snapdir", "C:\\Exports\\imp", "--newid"), "Imported planned VM: ID(");
        List<String> out = snapshot("import", "--vmid", pvm, "--snapdir", "C:\\Exports\\imp\\Snapshots");
        assertTrue(out.contains("List of imported Snapshots: 1 entries")
                && out.stream().anyMatch(m -> m.endsWith("Name(vm1 - before update)")), out.toString());
        assertTrue(snapshot("list", "--vmid", pvm).contains("List of Snapshots: 1 entries"));
    }
}
