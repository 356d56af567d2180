/*
 * Creates and edits a disk, reads the state of a seeded disk, asks for changed blocks, merges a
 * child into its parent, and reads raw bytes from a local file.
 */
package com.seldevel.dp.xsb.hyperv;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualHardDiskSettingData;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_VirtualHardDiskState;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Virtual hard disks. */
class LibVirtualHardDiskTest extends StandIn {
    private static final String DATA = "C:\\VMs\\vm1\\vm1-data.vhdx";

    @Test
    void createsReadsChangesMergesAndReadsDisks(@TempDir Path dir) throws Exception {
        // 1L << 30 is 1 GiB. The same value comes back as MaxInternalSize, and a second create on
        // the same path throws.
        client.createVirtualDisk("C:\\VMs\\fixed.vhdx", 1L << 30, true);
        MSVM_VirtualHardDiskSettingData d = client.getVirtualHardDiskSettingData("C:\\VMs\\fixed.vhdx");
        assertEquals(2, d.Type.intValue());
        assertEquals(1L << 30, d.MaxInternalSize.longValue());
        d.VirtualDiskId = "0D1F2E3C-0000-4000-8000-000000000042";
        assertEquals(d.VirtualDiskId, client.setVirtualHardDiskSettingData(d).VirtualDiskId);
        assertThrows(Exception.class, () -> client.createVirtualDisk("C:\\VMs\\fixed.vhdx", 1L << 30, true));

        Msvm_VirtualHardDiskState state = client.getVHDState(DATA);
        assertEquals(1L << 30, state.FileSize.longValue());
        assertTrue(state.InUse);
        client.validateVHD("C:\\VMs\\vm1\\vm1_D4E5F6A7.avhdx");
        assertThrows(Exception.class, () -> client.validateVHD("C:\\VMs\\none.vhdx"));

        Map<Long, Long> changed = client.getChangedBlocks(DATA, "rctX:4B5C6D7E-8F90-4A1B-9C2D-3E4F5A6B7C88:1", 0, 16L << 20);
        // The whole map must match: 2097152 maps to 131072 and 8388608 maps to 65536, that is 2
        // MiB to 128 KiB and 8 MiB to 64 KiB, both below the 16 MiB given as 16L << 20.
        assertEquals(Map.of(2097152L, 131072L, 8388608L, 65536L), changed);

        client.mergeVirtualDisk("D:\\Backups\\vm1\\vm1-incr.avhdx", "D:\\Backups\\vm1\\vm1-full.vhdx");
        // After the merge the child can no longer be read, so this throws.
        assertThrows(Exception.class, () -> client.getVirtualHardDiskSettingData("D:\\Backups\\vm1\\vm1-incr.avhdx"));

        Path file = Files.write(dir.resolve("disk.bin"), new byte[] {1, 2, 3, 4, 5});
        byte[] buf = new byte[2];
        // The file holds the bytes 1 to 5. Reading 2 bytes from offset 3 fills buf with the bytes
        // at index 3 and 4, which are 4 and 5, and returns the count 2.
        assertEquals(2, client.readDisk(file.toString(), 3, 2, buf));
        assertArrayEquals(new byte[] {4, 5}, buf);
    }
}
