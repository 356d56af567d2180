/*
 * Runs storage, single-disk and whole-VM migrations in sequence on the class's Store and checks
 * where settings and disk files end up. Later steps see the paths that earlier ones left, so the
 * order matters.
 */
package com.seldevel.dp.xsb.hyperv;

import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM1;
import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM2;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_MigrateJob;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Migration; each returned job is followed to its end. */
class LibMigrationTest extends StandIn {
    /**
     * Polls update until isDone, with no pause or limit, then requires a job that did not fail and
     * reached 100 percent.
     */
    private static void follow(Msvm_MigrateJob job) throws Exception {
        while (!job.isDone()) {
            job.update();
        }
        assertTrue(!job.isFailed() && job.getPercentage() == 100);
    }

    /**
     * Builds the disk's InstanceID, for example Microsoft:<vm>\Disk1, and returns its first
     * HostResource, which holds the file path.
     */
    private static String disk(String vm, int n) throws Exception {
        return client.getVirtualDisk("Microsoft:" + vm + "\\Disk" + n).HostResource[0];
    }

    @Test
    void movesStorageDisksAndVms() throws Exception {
        follow(client.storageMigrate(VM2, "D:\\VMs\\vm2"));
        assertEquals("D:\\VMs\\vm2", client.getVMSetting(VM2).SnapshotDataRoot);
        assertEquals("D:\\VMs\\vm2\\Virtual Hard Disks\\vm2.vhdx", disk(VM2, 0));
        client.getVirtualHardDiskSettingData("D:\\VMs\\vm2\\Virtual Hard Disks\\vm2.vhdx");

        follow(client.storageMigrate(VM1, null, "D:\\Snaps", null, null));
        // Moving only the snapshot location leaves VM1's disk 0 at its C: path.
        assertEquals("C:\\VMs\\vm1\\Virtual Hard Disks\\vm1_D4E5F6A7.avhdx", disk(VM1, 0));
        follow(client.storageMigrate(VM1, "D:\\VMs\\vm1", null, null, Map.of("Microsoft:" + VM1 + "\\Disk1", "E:\\data.vhdx")));
        assertEquals("D:\\VMs\\vm1", client.getVMSetting(VM1).ConfigurationDataRoot);
        assertEquals("E:\\data.vhdx", disk(VM1, 1));
        // The target is a folder ending in a backslash, so the file keeps its name, data.vhdx,
        // under F:\Disks.
        follow(client.vdiskMigrate(VM1, Map.of("Microsoft:" + VM1 + "\\Disk1", "F:\\Disks\\")));
        assertEquals("F:\\Disks\\data.vhdx", disk(VM1, 1));

        follow(client.vmMigrate(VM2, "HVHOST2", "D:\\VMs", "D:\\VMs", "D:\\VMs", null, null));
        // Once VM2 has moved to HVHOST2 it is no longer found here, and a further storage move of
        // it throws.
        assertNull(client.getVM(VM2));
        assertThrows(Exception.class, () -> client.storageMigrate(VM2, "D:\\VMs"));
    }
}
