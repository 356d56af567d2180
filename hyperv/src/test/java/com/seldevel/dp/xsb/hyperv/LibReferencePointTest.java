/*
 * Reads the seeded reference point RP, then creates one for VM2, exports it to a backup folder,
 * deletes it, and checks that deleting it twice throws. The export is verified through the Store:
 * a CIM_DataFile for the VM's disk must appear under the folder's Virtual Hard Disks.
 */
package com.seldevel.dp.xsb.hyperv;

import static com.seldevel.dp.xsb.hyperv.LibVmTest.SNAP;
import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM1;
import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM2;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemReferencePoint;
import org.junit.jupiter.api.Test;

/** Reference points. */
class LibReferencePointTest extends StandIn {
    private static final String RP = "Microsoft:7A8B9C0D-1E2F-4A3B-8C4D-5E6F7A8B9C04";

    @Test
    void createsExportsAndDeletesReferencePoints() throws Exception {
        MSVM_VirtualSystemReferencePoint seeded = client.getReferencePoint(RP);
        assertEquals("vm1 - backup 1", seeded.ElementName);
        assertEquals(2, seeded.VirtualDiskIdentifiers.length);
        assertEquals(SNAP, client.getReferencePoint(SNAP).InstanceID); // a snapshot id is converted first
        assertEquals(2, client.getReferencePointList(VM1).size());

        MSVM_VirtualSystemReferencePoint rp = client.createReferencePoint(VM2);
        assertEquals(VM2, rp.VirtualSystemIdentifier);
        // The list with no VM counts every reference point in the Store, which is three once VM2's
        // new one exists.
        assertEquals(3, client.getReferencePointList().size());
        client.exportReferencePoint(rp.InstanceID, VM2, "D:\\Backups\\vm2");
        assertNotNull(store.one("CIM_DataFile", "Name", "D:\\Backups\\vm2\\Virtual Hard Disks\\vm2.vhdx"));
        client.deleteReferencePoint(rp.InstanceID, VM2);
        assertEquals(0, client.getReferencePointList(VM2).size());
        assertThrows(Exception.class, () -> client.deleteReferencePoint(rp.InstanceID, VM2));
    }
}
