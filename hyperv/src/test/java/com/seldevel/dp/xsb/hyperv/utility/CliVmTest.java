/*
 * Tests the vm command: list, create, delete, start, stop, adddisk, move, export, import and
 * realize. Each test checks the output lines and then the stored instances. The class also holds
 * helpers that the other command tests import: the IDs of the two preset VMs, vm to run a function
 * expecting success, after to pull an ID out of a message, and vmInst to read a VM from the store.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.hyperv.StandIn;
import hyperv.standin.Inst;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class CliVmTest extends StandIn {
    /**
     * Name values of the two preset Msvm_ComputerSystem instances, listed as vm1 and vm2.
     */
    static final String VM1 = "8F2A3C41-5B6D-4E7F-9A0B-1C2D3E4F5A61";
    static final String VM2 = "2B7C9D10-3E4F-4A5B-8C6D-7E8F9A0B1C22";

    /** Runs "vm --function f args..." and checks that it did not fail. */
    static List<String> vm(String function, String... args) throws Exception {
        List<String> all = new ArrayList<>(Arrays.asList("--function", function));
        all.addAll(Arrays.asList(args));
        List<String> out = StandIn.cli("vm", all.toArray(new String[0]));
        assertTrue(out.stream().noneMatch(m -> m.contains("execution failed")), out.toString());
        return out;
    }

    /** The text between "prefix" and the next ')' of the first message starting with prefix. */
    static String after(List<String> out, String prefix) {
        // For example, prefix Created VM: ID( and message Created VM: ID(abc), Name(web3) give
        // abc. When no message matches, the AssertionError carries the whole output.
        String m = out.stream().filter(x -> x.startsWith(prefix)).findFirst().orElseThrow(() -> new AssertionError(out));
        return m.substring(prefix.length(), m.indexOf(')', prefix.length()));
    }

    /**
     * Looks the VM up by its Name property, which holds the VM ID, and yields null if it is
     * absent.
     */
    static Inst vmInst(String id) {
        return store.one("Msvm_ComputerSystem", "Name", id);
    }

    @Test
    void listsCreatesAndDeletes() throws Exception {
        // No line may mention HVHOST, so the host is never listed among the VMs.
        List<String> out = vm("list");
        assertTrue(out.contains(".. VM: ID(" + VM1 + "), Name(vm1)") && out.contains(".. VM: ID(" + VM2 + "), Name(vm2)")
                && out.stream().noneMatch(m -> m.contains("HVHOST")), out.toString());
        // The ID of the new VM comes back in the create message and must then appear in the list
        // until delete removes it.
        String id = after(vm("create", "--name", "web3"), "Created VM: ID(");
        assertTrue(vm("list").contains(".. VM: ID(" + id + "), Name(web3)"));
        assertTrue(vm("delete", "--id", id).contains("Deleted VM: ID(" + id + ")"));
        assertFalse(vm("list").stream().anyMatch(m -> m.contains(id)));
    }

    @Test
    void startsAndStops() throws Exception {
        // EnabledState reads back as a string: 2 after start and 3 after stop.
        vm("start", "--id", VM2);
        assertEquals("2", vmInst(VM2).get("EnabledState"));
        vm("stop", "--id", VM2);
        assertEquals("3", vmInst(VM2).get("EnabledState"));
    }

    @Test
    void addsDisksGivenAsArguments() throws Exception {
        // The disk path is a main argument, not an option. Afterwards the disk list of vm2
        // includes it.
        vm("adddisk", "--id", VM2, "D:\\Backups\\vm1\\vm1-full.vhdx");
        List<String> disks = StandIn.cli("disk", "--function", "list", "--vmid", VM2);
        assertTrue(disks.stream().anyMatch(m -> m.endsWith("Path(D:\\Backups\\vm1\\vm1-full.vhdx))")), disks.toString());
    }

    @Test
    void movesStorageUnderTheDestination() throws Exception {
        // Moving sets ConfigurationDataRoot to the destination and places vm2.vhdx under Virtual
        // Hard Disks there. The text keeps the spelling sucessfully as printed.
        assertTrue(vm("move", "--id", VM2, "--destdir", "D:\\Moved").contains("Moved VM sucessfully."));
        assertEquals("D:\\Moved", store.one("Msvm_VirtualSystemSettingData", "InstanceID", "Microsoft:" + VM2).get("ConfigurationDataRoot"));
        assertEquals("D:\\Moved\\Virtual Hard Disks\\vm2.vhdx",
                store.one("Msvm_StorageAllocationSettingData", "InstanceID", "Microsoft:" + VM2 + "\\Disk0").get("HostResource"));
    }

    @Test
    void exportsThenImportsAndRealizes() throws Exception {
        // Export writes the configuration as Virtual Machines\ followed by VM1.vmcx, which import
        // then reads. --newid gives the planned VM a fresh ID, --name sets its ElementName, and
        // realize turns it into a listed VM.
        vm("export", "--id", VM1, "--destdir", "C:\\Exports\\vm1");
        String conf = "C:\\Exports\\vm1\\Virtual Machines\\" + VM1 + ".vmcx";
        List<String> files = StandIn.cli("dir", "--function", "list", "--dir", "C:\\Exports\\vm1\\Virtual Machines");
        assertTrue(files.contains(".. File: (" + conf + ")"), files.toString());

        String pvm = after(vm("import", "--vmconf", conf, "--snapdir", "C:\\Exports\\vm1", "--newid", "--name", "vm1-copy"),
                "Imported planned VM: ID(");
        assertEquals("vm1-copy", store.one("Msvm_PlannedComputerSystem", "Name", pvm).get("ElementName"));
        // The realize message ends in two closing parentheses exactly as printed.
        assertTrue(vm("realize", "--id", pvm).contains("Realized VM: ID(" + pvm + "))"));
        assertTrue(vm("list").contains(".. VM: ID(" + pvm + "), Name(vm1-copy)"));
    }

    @Test
    void anUnknownOrMissingIdFails() throws Exception {
        // An unknown ID and a missing --id both end with the failure line. The arrays go straight
        // to cli so the vm helper's success check does not apply.
        for (String[] args : new String[][] {{"--function", "start", "--id", "nope"}, {"--function", "delete"}}) {
            List<String> out = StandIn.cli("vm", args);
            assertTrue(out.stream().anyMatch(m -> m.startsWith("Command vm execution failed")), out.toString());
        }
    }
}
