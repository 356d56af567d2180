/*
 * Covers whole-VM calls and holds VM1, VM2 and SNAP, the seeded ids that the other Lib tests
 * import statically. It reads the two seeded VMs, then takes a new VM through start, stop, a
 * settings change, export and delete. Each step reads the VM back to check the one before.
 */
package com.seldevel.dp.xsb.hyperv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_ComputerSystem;
import com.seldevel.dp.xsb.cim.wmi.virtualization.MSVM_VirtualSystemSettingData;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/** Virtual machines. */
class LibVmTest extends StandIn {
    static final String VM1 = "8F2A3C41-5B6D-4E7F-9A0B-1C2D3E4F5A61";
    static final String VM2 = "2B7C9D10-3E4F-4A5B-8C6D-7E8F9A0B1C22";
    static final String SNAP = "Microsoft:D4E5F6A7-1B2C-4D3E-8F4A-5B6C7D8E9F03";

    @Test
    void readsCreatesChangesAndDeletesVms() throws Exception {
        List<MSVM_ComputerSystem> vms = client.getVMList();
        // The list is compared in order, so getVMList must return vm1 before vm2.
        assertEquals(List.of("vm1", "vm2"), vms.stream().map(v -> v.ElementName).collect(Collectors.toList()));
        assertEquals("vm2", client.getVM(VM2).ElementName);
        assertEquals(VM2, client.getVMByName("vm2").Name);
        assertEquals(VM1, client.getVMFromSnap(SNAP).Name);
        assertEquals("vm1.corp.contoso.com", client.getKvpExchangeComponent(VM1).GuestIntrinsicExchangeItems[0].Data);

        MSVM_ComputerSystem vm = client.createVM("web3");
        assertEquals("web3", client.getVM(vm.Name).ElementName);
        client.startVM(vm.Name);
        assertEquals(2, client.getVM(vm.Name).EnabledState.intValue());
        client.stopVM(vm.Name, false);
        assertEquals(3, client.getVM(vm.Name).EnabledState.intValue());
        MSVM_VirtualSystemSettingData s = client.getVMSetting(vm.Name);
        assertEquals("Microsoft:" + vm.Name + "\\Processor", client.getVMProcessorSetting(vm.Name).InstanceID);
        assertEquals("Microsoft:" + vm.Name + "\\Memory", client.getVMMemorySetting(vm.Name).InstanceID);
        assertNotNull(client.getVmGuestComponent(vm.Name));
        s.ElementName = "web4";
        // Renaming goes through the settings object: the ElementName set on s is written by
        // modifyVMSetting and shows up as the VM's ElementName.
        client.modifyVMSetting(s);
        assertEquals("web4", client.getVM(vm.Name).ElementName);
        client.exportVMConfig(vm.Name, "C:\\Exports\\web4");
        assertEquals(2, client.getFiles("C:\\Exports\\web4\\Virtual Machines").size());
        client.deleteVM(vm.Name);
        assertNull(client.getVM(vm.Name));

        // An unknown id throws with this exact message.
        Exception e = assertThrows(Exception.class, () -> client.deleteVM("nope"));
        assertEquals("Failed to delete VM", e.getMessage());
        // Besides removing the VM itself, deleting it must remove the Msvm_ShutdownComponent whose
        // SystemName is that VM's id.
        assertTrue(store.all("Msvm_ShutdownComponent").stream().noneMatch(c -> vm.Name.equals(c.get("SystemName"))));
    }
}
