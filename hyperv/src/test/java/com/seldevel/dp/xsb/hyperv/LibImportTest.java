/*
 * Exports VM2's configuration and imports it back as a planned VM under a new name, with one
 * virtual switch remapped, then realizes it. It then checks a second import, which is deleted
 * while still planned. Each step depends on the one before: the export must exist for CONF to
 * resolve, and the disk must be created in the export folder before importVM so that it is picked
 * up. The count of 3 after realizing is vm1, vm2 and the copy.
 */
package com.seldevel.dp.xsb.hyperv;

import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM2;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_PlannedComputerSystem;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Import of an exported VM, then realize. */
class LibImportTest extends StandIn {
    private static final String CONF = "C:\\Exports\\vm2\\Virtual Machines\\" + VM2 + ".vmcx";
    private static final String INTERNAL = "5D3E2F1A-0B9C-4D8E-A7F6-E5D4C3B2A1F0";
    private static final String EXTERNAL = "C08CB7B8-9B3C-408E-8E30-5E16A3AEB444";

    @Test
    void importsRealizesAndDeletesPlannedVms() throws Exception {
        client.exportVMConfig(VM2, "C:\\Exports\\vm2");
        // the disk found under <snapshot path>\Virtual Hard Disks is kept, the network remapped
        client.createVirtualDisk("C:\\Exports\\vm2\\Virtual Hard Disks\\vm2.vhdx", 1L << 30, false);
        // The map sends INTERNAL to EXTERNAL; the assertion further down only checks that the
        // imported connection now refers to EXTERNAL.
        Msvm_PlannedComputerSystem pvm = client.importVM(CONF, "C:\\Exports\\vm2", true, "vm2-copy", Map.of(INTERNAL, EXTERNAL));
        assertEquals("vm2-copy", pvm.ElementName);
        assertEquals("C:\\Exports\\vm2", store.one("Msvm_VirtualSystemSettingData", "InstanceID", "Microsoft:" + pvm.Name)
                .get("ConfigurationDataRoot"));
        assertEquals("C:\\Exports\\vm2\\Virtual Hard Disks\\vm2.vhdx", client.getVmDisks(pvm.Name).get(0).HostResource[0]);
        assertTrue(client.getNetConnections(pvm.Name).get(0).HostResource[0].contains(EXTERNAL));

        MSVM_ComputerSystem vm = client.realizePlannedVM(pvm.Name);
        assertEquals("vm2-copy", client.getVM(vm.Name).ElementName);
        assertEquals(3, client.getVMList().size());

        // This is the four-argument overload, with no new name and no switch map; passing true
        // still succeeds while VM2 and the realized copy both exist.
        Msvm_PlannedComputerSystem other = client.importVM(CONF, "C:\\Exports\\vm2", true, null);
        client.deletePvm(other.Name);
        assertNull(store.one("Msvm_PlannedComputerSystem", "Name", other.Name));
        assertThrows(Exception.class, () -> client.importVM(CONF, "C:\\Exports\\vm2", false, null)); // VM2's id is in use
    }
}
