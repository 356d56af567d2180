package com.seldevel.dp.xsb.hyperv;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HyperVLibTest {
    @Test
    void readsBytesAtOffsetAndFailsOnMissingFile(@TempDir Path dir) throws Exception {
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        Path file = Files.write(dir.resolve("disk.bin"), data);

        byte[] buf = new byte[30];
        assertEquals(20, HyperVLib.readDisk(file.toString(), 80, 30, buf));
        assertArrayEquals(Arrays.copyOfRange(data, 80, 100), Arrays.copyOf(buf, 20));

        String missing = dir.resolve("none.bin").toString();
        Exception e = assertThrows(Exception.class, () -> HyperVLib.readDisk(missing, 0, 10, new byte[10]));
        assertTrue(e.getMessage().contains(missing), e.getMessage());
    }
}
