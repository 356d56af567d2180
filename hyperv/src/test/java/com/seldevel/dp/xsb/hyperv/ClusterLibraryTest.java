/*
 * Runs the client's cluster operations, with client supplied by StandIn, first reading clusters,
 * nodes, VMs, disks, partitions and volumes, then changing them. The first test takes an available
 * disk through adding, renaming, bringing online and deleting. It also takes a VM group through
 * renaming, removal and re-adding, and each change is checked by a later read in the same method.
 * The second test adds a disk as a cluster shared volume.
 */
package com.seldevel.dp.xsb.hyperv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterDiskPartition;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Resource;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class ClusterLibraryTest extends StandIn {
    /**
     * A cluster shared volume path, used as partition path, volume name and key to its resource.
     */
    private static final String CSV = "C:\\ClusterStorage\\Volume1";

    /**
     * Compares resource Names as a set, so result order does not matter.
     */
    private static Set<String> names(List<MSCluster_Resource> l) {
        return l.stream().map(r -> r.Name).collect(Collectors.toSet());
    }

    @Test
    void readsAndChangesClusterObjects() throws Exception {
        assertEquals("hvcluster.example.local", client.getClusters().get(0).Fqdn);
        assertEquals(2, client.getClusterNodes().size());
        assertEquals(Set.of("Virtual Machine vm1", "Virtual Machine VM02"), names(client.getClusterVMs()));
        assertTrue(names(client.getClusterDiskResources()).containsAll(Set.of("Cluster Disk 1", "Cluster Disk 2")));
        assertEquals("VMStore", client.getClusterPartition(CSV).VolumeLabel);
        assertEquals(CSV, client.getClusterPartitionByVolume(CSV).Path);
        assertEquals(CSV, client.getClusterPartitionsByResource("Cluster Disk 1").get(0).Path);
        assertEquals(CSV, client.getClusterVolume(CSV).Name);
        assertTrue(client.getClusterVolumes().stream().anyMatch(v -> v.Name.equals(CSV)));
        assertEquals("Cluster Disk 1", client.getClusterResourceByCSVName(CSV));
        String witness = "{b2c3d4e5-6f70-4182-93a4-b5c6d7e8f901}";
        assertTrue(client.getClusterDisks().size() >= 2);
        assertEquals(witness, client.getClusterDiskByUniqueId("600224802B3C4D5E6F708192A3B4C5D6").Id);
        assertEquals(witness, client.getClusterDiskByPartition("Q:").Id);
        // Chains two lookups: the witness disk's resource, then that resource again by its Id,
        // ending at its name.
        assertEquals("Cluster Disk 2", client.getClusterResource(client.getClusterResourceByDisk(witness).Id).Name);

        String avail = "{d4e5f607-1829-43a4-b5c6-d7e8f90a1b2c}";
        assertTrue(client.getClusterAvailableDisks().stream().anyMatch(d -> d.Id.equals(avail)));
        assertEquals("Cluster Disk 4", client.getClusterAvailableDisk(avail).ResourceName);
        assertEquals("Backup", client.getClusterAvailableVolumeLabel(avail));
        // Adding returns a string ending in the new resource's Name key, after which the disk
        // leaves the available list.
        assertTrue(client.addDiskToCluster(avail).endsWith("Name=\"Cluster Disk 4\""));
        assertTrue(client.getClusterAvailableDisks().stream().noneMatch(d -> d.Id.equals(avail)));
        assertEquals("Cluster Disk 4", client.getClusterResourceByDisk(avail).Name);
        client.renameResource("Cluster Disk 4", "Backup Disk");
        client.onlineClusterResource("Backup Disk");
        // Deleting by the renamed resource removes the disk, so getClusterDisk must then return
        // null for its Id.
        client.deleteClusterDiskResource("HVCLUSTER", false, "Backup Disk");
        assertNull(client.getClusterDisk(avail));

        client.renameResourceGroup("VM02", "VM02b");
        client.removeResourceGroup("VM02b");
        // Removing the renamed VM02b group and adding vm2 must replace Virtual Machine VM02 by
        // Virtual Machine vm2 in the VM list.
        client.addVirtualMachine("HVCLUSTER", "vm2");
        assertEquals(Set.of("Virtual Machine vm1", "Virtual Machine vm2"), names(client.getClusterVMs()));
        assertEquals(2, client.getClusterNetworks().size());
        assertEquals(2, client.getClusterNetworkInterfaces("Cluster Network 1").size());
        // Adding an unknown VM must throw with a message that starts Failed to add virtual
        // machine., and that message is also the failure text.
        Exception e = assertThrows(Exception.class, () -> client.addVirtualMachine("HVCLUSTER", "no-such-vm"));
        assertTrue(e.getMessage().startsWith("Failed to add virtual machine."), e.getMessage());
    }

    @Test
    void addsAnAvailableDiskAsSharedVolume() throws Exception {
        String avail = "{c3d4e5f6-0718-4293-a4b5-c6d7e8f90a1b}";
        // The three-argument add returns the new partition, whose disk resource is then a shared
        // volume found under the second volume path.
        MSCluster_ClusterDiskPartition part = client.addDiskToCluster("HVCLUSTER", avail, null);
        assertEquals("VMStore2", part.VolumeLabel);
        assertTrue(client.getClusterResourceByDisk(avail).IsClusterSharedVolume);
        assertEquals("Cluster Disk 3", client.getClusterResourceByCSVName("C:\\ClusterStorage\\Volume2"));
    }
}
