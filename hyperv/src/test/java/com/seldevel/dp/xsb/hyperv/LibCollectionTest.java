/*
 * Takes the VM-collection calls of HyperVClient through one lifecycle against the class's Store.
 * The seeded WEB collection is read with its VMs, snapshots and reference points, then a new
 * collection is created, given VM2, emptied, renamed and deleted. The counts of 2 and then 1 rely
 * on WEB being the only seeded collection and on the steps running in this order.
 */
package com.seldevel.dp.xsb.hyperv;

import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM2;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualSystemCollection;
import org.junit.jupiter.api.Test;

/** VM collections. */
class LibCollectionTest extends StandIn {
    private static final String WEB = "E1F2A3B4-C5D6-4E7F-8A9B-0C1D2E3F4A05";

    @Test
    void readsAndChangesCollections() throws Exception {
        assertEquals("web tier", client.getCollection(WEB).ElementName);
        assertEquals(2, client.getColletcionVMs(WEB).size());
        assertEquals("vm1 - before update", client.getColletcionSnapshots(WEB).get(0).ElementName);
        assertEquals("vm1 - backup 1", client.getColletcionReferencePoints(WEB).get(0).ElementName);

        Msvm_VirtualSystemCollection db = client.createCollection("db tier");
        assertEquals(2, client.getCollections().size());
        client.addCollectionMember(db.CollectionID, VM2);
        assertEquals(VM2, client.getColletcionVMs(db.CollectionID).get(0).Name);
        client.removeCollectionMember(db.CollectionID, VM2);
        assertEquals(0, client.getColletcionVMs(db.CollectionID).size());
        client.renameCollection(db.CollectionID, "data tier");
        assertEquals("data tier", client.getCollection(db.CollectionID).ElementName);
        client.deleteCollection(db.CollectionID);
        assertEquals(1, client.getCollections().size());
        // An unknown collection id makes addCollectionMember throw.
        assertThrows(Exception.class, () -> client.addCollectionMember("nope", VM2));
    }
}
