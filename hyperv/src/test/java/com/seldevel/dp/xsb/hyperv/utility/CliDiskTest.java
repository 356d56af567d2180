/*
 * Tests the virtual hard disk functions of the disk command through two helpers. disk runs the
 * command and fails the test on any failure line, and vhd reads the resulting disk back from the
 * store by path. Tests create, list, query changed blocks, merge and read disks, and check both
 * printed lines and store state afterwards. Expected failures call StandIn.cli directly, since the
 * helper would reject them.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import static com.seldevel.dp.xsb.hyperv.utility.CliVmTest.VM1;
import static com.seldevel.dp.xsb.hyperv.utility.CliVmTest.VM2;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.hyperv.StandIn;
import hyperv.standin.Inst;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The virtual hard disk functions of the disk command (discover: CliDiskDiscoverTest). */
class CliDiskTest extends StandIn {
    /**
     * The ID prefix that tests extend with :1 to form the limit ID passed to get_changed_blocks.
     */
    private static final String RCT = "rctX:4B5C6D7E-8F90-4A1B-9C2D-3E4F5A6B7C88";

    /**
     * Prefixes nothing to args and asserts that no line contains execution failed, so callers only
     * check the success text.
     */
    private static List<String> disk(String... args) throws Exception {
        List<String> out = StandIn.cli("disk", args);
        assertTrue(out.stream().noneMatch(m -> m.contains("execution failed")), out.toString());
        return out;
    }

    /**
     * Returns null when no Msvm_VirtualHardDiskSettingData has that path, which lets the merge
     * test see the child removed.
     */
    private static Inst vhd(String path) {
        return store.one("Msvm_VirtualHardDiskSettingData", "Path", path);
    }

    @Test
    void listsAllOrThoseOfAVmSnapshotOrReferencePoint() throws Exception {
        // The expected lines end in two closing parentheses exactly as the command prints them.
        String vm2Disk = ".. Disk: ID(Microsoft:" + VM2 + "\\Disk0), Path(C:\\VMs\\vm2\\vm2.vhdx))";
        String vm1Data = ".. Disk: ID(Microsoft:" + VM1 + "\\Disk1), Path(C:\\VMs\\vm1\\vm1-data.vhdx))";
        List<String> all = disk("--function", "list");
        assertTrue(all.contains(vm2Disk) && all.contains(vm1Data), all.toString());
        // --vmid, --snapid and --refid each narrow the list. vm1 has 2 disks, the snapshot lists
        // its own Disk0, and the reference point lists the same 2 disks as vm1.
        List<String> ofVm = disk("--function", "list", "--vmid", VM1);
        assertTrue(ofVm.contains("List of Disks: 2 entries") && ofVm.contains(vm1Data), ofVm.toString());
        assertTrue(disk("--function", "list", "--snapid", "Microsoft:D4E5F6A7-1B2C-4D3E-8F4A-5B6C7D8E9F03")
                .contains(".. Disk: ID(Microsoft:D4E5F6A7-1B2C-4D3E-8F4A-5B6C7D8E9F03\\Disk0), Path(C:\\VMs\\vm1\\vm1.vhdx))"));
        List<String> ofRp = disk("--function", "list", "--refid", "Microsoft:7A8B9C0D-1E2F-4A3B-8C4D-5E6F7A8B9C04");
        assertTrue(ofRp.contains("List of Disks: 2 entries") && ofRp.contains(vm1Data), ofRp.toString());
    }

    @Test
    void createsADiskAndReadsItsSettings() throws Exception {
        // Creating a disk of 1073741824 bytes (1 GiB) stores it with Type 3 and that
        // MaxInternalSize, and the store returns both as strings.
        assertTrue(disk("--function", "create", "--path", "C:\\VMs\\new.vhdx", "--size", "1073741824")
                .contains("Created with path (C:\\VMs\\new.vhdx)"));
        Inst d = vhd("C:\\VMs\\new.vhdx");
        assertEquals("3", d.get("Type"));
        assertEquals("1073741824", d.get("MaxInternalSize"));
        // get_setting_data finds the same instance by path and prints its InstanceID.
        assertTrue(disk("--function", "get_setting_data", "--path", "C:\\VMs\\new.vhdx")
                .contains("Retrieved virtual hard disk setting: ID(" + d.get("InstanceID") + ")"));
    }

    @Test
    void getsTheChangedBlocksSinceALimitId() throws Exception {
        // The range from offset 0 of length 4194304 covers bytes 0 to 4194303, so it includes the
        // changed block at 2097152 of length 131072. The range 9000000 to 9004095 misses it and
        // lists 0 entries.
        List<String> out = disk("--function", "get_changed_blocks", "--path", "C:\\VMs\\vm1\\vm1-data.vhdx",
                "--limitid", RCT + ":1", "--offset", "0", "--length", "4194304");
        assertTrue(out.contains("List of Changed blocks: 1 entries") && out.contains("Offset 2097152, length 131072"), out.toString());
        out = disk("--function", "get_changed_blocks", "--path", "C:\\VMs\\vm1\\vm1-data.vhdx",
                "--limitid", RCT + ":1", "--offset", "9000000", "--length", "4096");
        assertTrue(out.contains("List of Changed blocks: 0 entries"), out.toString());
    }

    @Test
    void mergesAChildIntoItsParent() throws Exception {
        // After the merge into the parent, the child .avhdx no longer exists in the store.
        assertTrue(disk("--function", "merge", "--path", "D:\\Backups\\vm1\\vm1-incr.avhdx", "--destpath", "D:\\Backups\\vm1\\vm1-full.vhdx")
                .contains("Successfully merged disk(D:\\Backups\\vm1\\vm1-incr.avhdx) to disk(D:\\Backups\\vm1\\vm1-full.vhdx)"));
        assertNull(vhd("D:\\Backups\\vm1\\vm1-incr.avhdx"));
    }

    @Test
    void readsBytesOfALocalFileThroughTheNativeLibrary(@TempDir Path dir) throws Exception {
        // The file holds 100 bytes, so reading 30 from offset 80 stops at the end and reports 20.
        // A missing file fails with Failed to read disk, wrapped in the command failure line.
        Path file = Files.write(dir.resolve("disk.bin"), new byte[100]);
        assertTrue(disk("--function", "read_disk", "--path", file.toString(), "--offset", "80", "--length", "30")
                .contains("Read (20) bytes from disk with path: (" + file + ")"));
        List<String> out = StandIn.cli("disk", "--function", "read_disk", "--path", dir.resolve("none.bin").toString(), "--length", "10");
        assertTrue(out.contains("Command disk execution failed. Exception: java.lang.Exception: Failed to read disk"), out.toString());
    }
}
