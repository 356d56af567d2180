package com.seldevel.dp.xsb.hyperv.utility;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.hyperv.StandIn;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CliDiskDiscoverTest {
    private static StandIn standIn;

    @BeforeAll
    static void start() throws Exception {
        standIn = new StandIn();
    }

    @AfterAll
    static void stop() {
        standIn.close();
    }

    @Test
    void discoverRunsAndFailsWithoutASingleProvider() throws Exception {
        List<String> out = StandIn.cli("disk", "--function", "discover");
        assertTrue(out.contains("Executing the disk command") && out.stream().noneMatch(m -> m.contains("execution failed")),
                out.toString());

        standIn.host.store().add(standIn.host.store().all("MSFT_StorageProvider").get(0).copy());
        out = StandIn.cli("disk", "--function", "discover");
        assertTrue(out.stream().anyMatch(m -> m.startsWith("Command disk execution failed")), out.toString());
    }
}
