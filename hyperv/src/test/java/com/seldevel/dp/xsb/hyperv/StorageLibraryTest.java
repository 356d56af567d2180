/*
 * Exercises the inherited storage client in five tests: storage settings, iSCSI portals, targets
 * and sessions, host disks and partitions, volumes, and SMB mappings. Each test reads a value,
 * changes it through the client, then reads it back or checks the error text the client raises on
 * bad input. The counts, serials and identifiers asserted below describe the data the client
 * starts with, so they must change whenever that data changes.
 */
package com.seldevel.dp.xsb.hyperv;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Disk;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Partition;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_StorageSetting;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Volume;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSISession;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSITarget;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class StorageLibraryTest extends StandIn {
    @Test
    void readsAndSetsStorageSettings() throws Exception {
        // The default NewDiskPolicy of 2 is read first, so the later read of 1 proves that
        // setStorageSetting(1, 3) took effect, with its first argument going to NewDiskPolicy and
        // its second to ScrubPolicy.
        assertEquals(2, client.getStorageSetting().NewDiskPolicy.intValue());
        client.setStorageSetting(1, 3);
        MSFT_StorageSetting s = client.getStorageSetting();
        assertEquals(1, s.NewDiskPolicy.intValue());
        assertEquals(3, s.ScrubPolicy.intValue());
        // A policy of 9 is rejected, and the exception message itself carries the text, not a
        // wrapped cause as with initializeDisk below.
        Exception e = assertThrows(Exception.class, () -> client.setStorageSetting(9, null));
        assertEquals("Could not set storage setting. Invalid Parameter.", e.getMessage());
    }

    @Test
    void managesIscsiTargetsAndSessions() throws Exception {
        client.refreshISCSITargets();
        client.storageDiscover(null);
        // A number passed to getInitiators narrows the result to one initiator, while null returns
        // both.
        assertEquals(1, client.getInitiators(2).size());
        assertEquals(2, client.getInitiators(null).size());
        assertEquals("127.0.0.50", client.addISCSTargetPortal(null, "127.0.0.50").TargetPortalAddress);
        assertEquals(2, client.getISCSTargetPortals().size());
        List<MSFT_iSCSITarget> offered = client.getISCSTargets("127.0.0.50");
        assertEquals(2, offered.size());
        assertEquals(4, client.getISCSTargets().size());

        String iqn = offered.get(0).NodeAddress;
        MSFT_iSCSISession session = client.connectToISCSITarget(iqn);
        assertEquals(session.SessionIdentifier, client.getISCSISession(iqn).SessionIdentifier);
        // After this single connect, two sessions and two connections are expected, so one session
        // already existed beforehand.
        assertEquals(2, client.getISCSISessions().size());
        assertEquals(2, client.getISCSIConnections().size());
        assertEquals(1, client.getISCSIDisks(session.SessionIdentifier).size());
        client.updateISCSITarget(iqn);
        client.disconnectISCSITarget(session.SessionIdentifier);
        // Disconnecting goes by session identifier, yet the lookup afterwards goes by IQN and must
        // give null rather than throw.
        assertNull(client.getISCSISession(iqn));
        // An IQN that no portal offers makes the connect fail with this message.
        Exception e = assertThrows(Exception.class, () -> client.connectToISCSITarget("iqn.2000-01.com.example:none"));
        assertEquals("Failed to connect to scsi target", e.getMessage());
    }

    @Test
    void readsAndChangesHostDisks() throws Exception {
        List<MSFT_Disk> disks = client.getDisks();
        assertEquals(4, disks.size());
        // None of the four disks has BusType 7, and getDiskDrives reports only two drives.
        assertTrue(disks.stream().noneMatch(d -> d.BusType == 7));
        assertEquals(2, client.getDiskDrives().size());
        MSFT_Disk data = client.getDiskByNumber(1);
        assertArrayEquals(new Integer[] {2, 53264}, data.OperationalStatus);
        // The Java literal reads as \\.\PHYSICALDRIVE1 at run time.
        assertEquals("\\\\.\\PHYSICALDRIVE1", client.getDiskDrive(1).DeviceID);
        assertEquals(data.ObjectId, client.getDiskBySerial(data.SerialNumber).ObjectId);
        assertEquals(data.ObjectId, client.getDiskByUniqueId(data.UniqueId).ObjectId);
        // The same serial matches disk 0 when MANUFACTURER is "ata" and nothing when it is "hpe",
        // so the map works as a filter as well as the serial.
        assertEquals(0L, client.getDiskBySerialEx("S3Z9NB0K100001", Map.of("MANUFACTURER", "ata")).Number);
        assertNull(client.getDiskBySerialEx("S3Z9NB0K100001", Map.of("MANUFACTURER", "hpe")));

        // findFirst().get() throws if no volume has drive letter D, which fails the test before
        // any later step runs.
        MSFT_Volume volD = client.getVolumes(false).stream().filter(v -> v.DriveLetter == 'D').findFirst().get();
        assertEquals(1L, client.getDisksByVolume(volD.ObjectId).get(0).Number);
        MSFT_Partition part = client.getPartitionsByDisk(data.ObjectId).get(0);
        assertEquals(part.ObjectId, client.getPartitionsByVolume(volD.ObjectId).get(0).ObjectId);
        client.onlinePartition(part.ObjectId);
        client.addAccessPath(volD.UniqueId, "C:\\Mounts\\Data", false);
        // The path is added without a trailing backslash but is listed with one, so the lookup
        // must include it.
        assertTrue(Arrays.asList(client.getPartitionsByDisk(data.ObjectId).get(0).AccessPaths).contains("C:\\Mounts\\Data\\"));
        client.removeAccessPath(volD.UniqueId, "C:\\Mounts\\Data");
        // After removal, the partition keeps its other two access paths.
        assertEquals(2, client.getPartitionsByDisk(data.ObjectId).get(0).AccessPaths.length);

        String raw = client.getDiskByNumber(3).ObjectId;
        // Disk 3 starts offline, so initializing it fails; the reason is found on the cause, not
        // on the outer exception.
        Exception e = assertThrows(Exception.class, () -> client.initializeDisk(raw));
        assertEquals("The disk is offline.", e.getCause().getMessage());
        // The disk must be brought online before initializeDisk; the read-only flag is cleared and
        // the signature reset only after that.
        client.onlineDisk(raw);
        client.initializeDisk(raw);
        client.clearDiskReadOnly(raw);
        client.resetDiskSignature(raw, null);
        MSFT_Disk ready = client.getDisk(raw);
        assertEquals(2, ready.PartitionStyle);
        assertFalse(ready.IsOffline);
        assertNotNull(ready.Guid);
        client.offlineDisk(raw);
        assertTrue(client.getDisk(raw).IsOffline);
    }

    @Test
    void createsFormatsAndResizesVolumes() throws Exception {
        assertEquals(2, client.getVolumes(false).size());
        assertEquals(2, client.getVolumes(true).size());
        MSFT_Disk data = client.getDiskByNumber(1);
        MSFT_Volume volD = client.getVolumes(data.ObjectId).get(0);
        assertEquals("Data", client.getVolume(volD.UniqueId).FileSystemLabel);
        // The expanded volume fills the disk except for 16777216 bytes (16 × 1024 × 1024, i.e. 16
        // MiB).
        assertEquals(data.Size - 16777216L, client.expandVolume(volD.ObjectId).Size);

        // With the four-argument form, the new volume gets drive letter E. The three-argument call
        // below, with null, gets no letter.
        MSFT_Volume vms = client.createVolume(client.getDiskByNumber(4).ObjectId, "VMs", 65536, true);
        assertEquals('E', vms.DriveLetter);
        assertEquals("VMs", vms.FileSystemLabel);
        MSFT_Volume scratch = client.createVolume(client.getDiskByNumber(2).ObjectId, "Scratch", null);
        assertNull(scratch.DriveLetter);
        // Both created volumes are counted, so the count goes from 2 to 4.
        assertEquals(4, client.getVolumes(false).size());
        client.formatVolume(scratch.ObjectId);
        MSFT_Volume formatted = client.getVolume(scratch.UniqueId);
        assertEquals("NTFS", formatted.FileSystem);
        // Formatting sets NTFS and clears the "Scratch" label to null.
        assertNull(formatted.FileSystemLabel);
        client.renameVolume(scratch.ObjectId, "Temp");
        assertEquals("Temp", client.getVolume(scratch.UniqueId).FileSystemLabel);
        assertFalse(client.isVolumeReadOnly(scratch.ObjectId));
        Exception e = assertThrows(Exception.class, () -> client.getVolume(null));
        assertEquals("Failed to get volume", e.getMessage());
    }

    @Test
    void mapsSmbShares() throws Exception {
        assertEquals(1, client.getSmbMappings().size());
        assertEquals(1, client.getMappedLogicalDisks().size());
        assertEquals(1099511627776L, client.getSmbShareSize("\\\\fs02\\vms"));
        // Share lookups ignore case. 824633720832 bytes is 768 × 1073741824, so 768 GiB are free
        // out of 1 TiB (1099511627776 = 2^40).
        assertEquals(824633720832L, client.getSmbShareFreeSpace("\\\\FS02\\VMS"));
        // An unknown share gives 0 rather than an exception.
        assertEquals(0, client.getSmbShareSize("fs04"));
        assertEquals("X:", client.createSmbMapping("\\\\fs03\\iso", "X:", StandIn.USER, StandIn.PASSWORD, false, false).LocalPath);
        // One new mapping raises the count from 1 to 3. Removing it leaves 2 mappings and 2 mapped
        // logical disks.
        assertEquals(3, client.getSmbMappings().size());
        client.removeSmbMapping("X:", "\\\\fs03\\iso", false, true);
        assertEquals(2, client.getSmbMappings().size());
        assertEquals(2, client.getMappedLogicalDisks().size());
    }
}
