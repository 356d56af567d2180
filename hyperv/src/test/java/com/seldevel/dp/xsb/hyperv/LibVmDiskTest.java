/*
 * Checks the counts of VM1's seeded resources and disks, then adds a seeded backup disk to VM2's
 * first SCSI controller and removes it again. Each count after the add or the remove is one more
 * or one less than before, so the steps depend on their order.
 */
package com.seldevel.dp.xsb.hyperv;

import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM1;
import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM2;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_StorageAllocationSettingData;
import com.seldevel.dp.xsb.hyperv.type.VDiskAddInfo;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/** VM resources and disks. */
class LibVmDiskTest extends StandIn {
    @Test
    void listsAddsAndRemovesDisks() throws Exception {
        assertEquals(4, client.getVMResources(VM1).size());
        assertEquals(1, client.getIdeControllers(VM1).size());
        assertEquals(0, client.getRdmDisks(VM1).size());
        assertEquals(2, client.getVMLogicalDisks(VM1).size());
        assertEquals(2, client.getVmDisks(VM1).size());
        assertEquals(5, client.getVirtualDisks().size()); // 4 disks and the template
        assertEquals("C:\\VMs\\vm1\\vm1-data.vhdx", client.getVirtualDisk("Microsoft:" + VM1 + "\\Disk1").HostResource[0]);

        String controller = client.getScsiControllers(VM2).get(0).InstanceID;
        String diskId = client.getVirtualHardDiskSettingData("D:\\Backups\\vm1\\vm1-full.vhdx").VirtualDiskId;
        List<MSVM_StorageAllocationSettingData> added = client.addVmDisks("Microsoft:" + VM2,
                Arrays.asList(new VDiskAddInfo("D:\\Backups\\vm1\\vm1-full.vhdx", controller, 1)), true);
        assertEquals(2, client.getVmDisks(VM2).size());
        assertEquals(4, client.getVMResources(VM2).size()); // the new drive
        // With true, the attached file comes out with a VirtualDiskId different from the one read
        // before the add.
        assertNotEquals(diskId, client.getVirtualHardDiskSettingData("D:\\Backups\\vm1\\vm1-full.vhdx").VirtualDiskId);

        // The unknown id nope is skipped without an exception. Only the added drive goes, which
        // drops both counts by one.
        client.removeVmDisks(VM2, Arrays.asList(added.get(0).InstanceID, "nope"));
        assertEquals(1, client.getVmDisks(VM2).size());
        assertEquals(3, client.getVMResources(VM2).size());

        // A missing file with no controller or slot makes addVmDisks throw.
        assertThrows(Exception.class, () -> client.addVmDisks("Microsoft:" + VM2,
                Arrays.asList(new VDiskAddInfo("D:\\none.vhdx", null, null)), false));
    }
}
