/*
 * Covers snapshots of VM1 and VM2 against the class's Store. It lists snapshots, creates normal
 * and recovery ones, exports them with and without disks, applies and deletes them, converts SNAP
 * to a reference point, and imports the snapshots of an exported VM into a planned VM. Both tests
 * share the Store, so objects that one creates stay for the other. The second test therefore
 * compares its imported list with the planned VM's list rather than with fixed numbers.
 */
package com.seldevel.dp.xsb.hyperv;

import static com.seldevel.dp.xsb.hyperv.LibVmTest.SNAP;
import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM1;
import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM2;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_Job;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/** Snapshots. */
class LibSnapshotTest extends StandIn {
    /**
     * Calls update once and expects the job to be finished and not failed already; unlike the
     * polling loop in LibMigrationTest, a job that is still running fails the test.
     */
    private static void finish(Msvm_Job job) throws Exception {
        job.update();
        assertTrue(job.isDone() && !job.isFailed());
    }

    @Test
    void createsExportsConvertsAppliesAndDeletesSnapshots() throws Exception {
        // without a VM: every settings object, as the code lists them
        assertTrue(client.getSnapshotList().stream().map(x -> x.InstanceID).collect(Collectors.toList()).containsAll(List.of(SNAP, "Microsoft:" + VM2)));
        assertTrue(client.getSnapshotList(VM1).stream().anyMatch(x -> x.InstanceID.equals(SNAP)));
        assertEquals("vm1 - before update", client.getSnapshot(SNAP).ElementName);

        MSVM_VirtualSystemSettingData full = client.createSnapshot(VM2, "s1");
        // This overload, with 32768 and true, yields a recovery snapshot, as the VirtualSystemType
        // check below shows.
        MSVM_VirtualSystemSettingData recovery = client.createSnapshot(VM2, null, 32768, true);
        List<MSVM_VirtualSystemSettingData> snaps = client.getSnapshotList(VM2);
        assertEquals(2, snaps.size());
        assertEquals("s1", client.getSnapshot(full.InstanceID).ElementName);
        assertEquals("Microsoft:Hyper-V:Snapshot:Recovery", recovery.VirtualSystemType);

        finish(client.exportSnapshot(VM2, full.InstanceID, "C:\\Exports\\s1"));
        finish(client.exportRecoverySnapshot(VM2, recovery.InstanceID, true, full.InstanceID, "C:\\Exports\\r1"));
        // VM2's disk path is in the exclusion list, so r2's Virtual Hard Disks folder is left
        // empty, while r1 gets vm2.vhdx.
        finish(client.exportRecoverySnapshotExcludingDisks(VM2, recovery.InstanceID, false, null, "C:\\Exports\\r2",
                List.of("C:\\VMs\\vm2\\vm2.vhdx")));
        assertNotNull(store.one("CIM_DataFile", "Name", "C:\\Exports\\r1\\Virtual Hard Disks\\vm2.vhdx"));
        assertEquals(0, client.getFiles("C:\\Exports\\r2\\Virtual Hard Disks").size());

        // Applying makes the snapshot the parent of VM2's current settings; an unknown id throws.
        client.applySnapshot(full.InstanceID);
        assertTrue(client.getVMSetting(VM2).Parent.contains(full.InstanceID));
        assertThrows(Exception.class, () -> client.applySnapshot("Microsoft:nope"));

        client.deleteSnapshot(recovery.InstanceID, VM2); // a recovery snapshot goes as a reference point
        assertEquals(1, client.getSnapshotList(VM2).size());
        assertEquals(0, client.getReferencePointList(VM2).size());
        client.createSnapshot(VM2, "s2");
        // After s2 is added, deleteAllSnapshots clears the whole list in one call, so s1 goes too.
        client.deleteAllSnapshots(VM2);
        assertEquals(0, client.getSnapshotList(VM2).size());

        // Converting returns a reference point under the same InstanceID, and the snapshot can no
        // longer be read by that id.
        assertEquals(SNAP, client.convertToReferencePoint(SNAP).InstanceID);
        assertNull(client.getSnapshot(SNAP));
        String s3 = client.createSnapshot(VM1, "s3").InstanceID;
        // The one-argument overload, without the VM id, also deletes.
        client.deleteSnapshot(s3);
        assertNull(client.getSnapshot(s3));
    }

    @Test
    void importsSnapshotsOfAnExportedVm() throws Exception {
        client.createSnapshot(VM1, "for export");
        client.exportVMConfig(VM1, "C:\\Exports\\vm1");
        String pvm = client.importVM("C:\\Exports\\vm1\\Virtual Machines\\" + VM1 + ".vmcx", "C:\\Exports\\vm1", true, null).Name;
        List<MSVM_VirtualSystemSettingData> imported = client.importSnapshot(pvm, "C:\\Exports\\vm1\\Snapshots");
        assertTrue(imported.stream().anyMatch(x -> "for export".equals(x.ElementName)));
        assertEquals(imported.size(), client.getSnapshotList(pvm).size());
        assertThrows(Exception.class, () -> client.importSnapshot("nope", "C:\\Exports\\vm1\\Snapshots"));
    }
}
