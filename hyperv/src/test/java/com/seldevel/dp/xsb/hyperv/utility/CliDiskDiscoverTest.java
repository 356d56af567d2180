/*
 * Checks that disk discovery succeeds with the single preset storage provider and fails once a
 * copy of it makes two.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.hyperv.StandIn;
import java.util.List;
import org.junit.jupiter.api.Test;

class CliDiskDiscoverTest extends StandIn {
    @Test
    void discoverRunsAndFailsWithoutASingleProvider() throws Exception {
        List<String> out = StandIn.cli("disk", "--function", "discover");
        assertTrue(out.contains("Executing the disk command") && out.stream().noneMatch(m -> m.contains("execution failed")),
                out.toString());

        // Adding a copy of the first MSFT_StorageProvider leaves two providers in the store, so
        // the same discover call must now end with the failure line.
        store.add(store.all("MSFT_StorageProvider").get(0).copy());
        out = StandIn.cli("disk", "--function", "discover");
        assertTrue(out.stream().anyMatch(m -> m.startsWith("Command disk execution failed")), out.toString());
    }
}
