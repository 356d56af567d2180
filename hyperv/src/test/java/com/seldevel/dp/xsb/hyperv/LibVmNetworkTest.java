/*
 * Walks through VM networking against the class's Store. It checks switches and the
 * adapter-to-switch lookup, then VM1's NIC and its guest IP settings. It then adds a NIC to VM2,
 * moves it between switches and sets it to dynamic addresses, and finally reconnects VM1's NIC.
 * Each switch check calls getConnectedSwitch again after a change, so it sees the Store as the
 * previous call left it.
 */
package com.seldevel.dp.xsb.hyperv;

import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM1;
import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM2;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_GuestNetworkAdapterConfiguration;
import com.seldevel.dp.xsb.cim.wmi.virtualization.Msvm_SyntheticEthernetPortSettingData;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** VM networking. */
class LibVmNetworkTest extends StandIn {
    private static final String EXTERNAL = "C08CB7B8-9B3C-408E-8E30-5E16A3AEB444";
    private static final String INTERNAL = "5D3E2F1A-0B9C-4D8E-A7F6-E5D4C3B2A1F0";

    @Test
    void readsAndChangesVmNetworks() throws Exception {
        assertEquals(2, client.getVirtualEthernetSwitches().size());
        assertEquals("External", client.getVirtualEthernetSwitch(EXTERNAL).ElementName);
        assertEquals(EXTERNAL, client.getSwitchIdFromAdapter("6A1D4E2B-7C3F-4B8A-9E2D-1F0A3B5C7D91"));
        Msvm_SyntheticEthernetPortSettingData nic = client.getVMNetworks(VM1).get(0);
        assertEquals(1, client.getNetConnections(VM1).size());
        assertEquals("External", client.getConnectedSwitch(nic.InstanceID).ElementName);

        Msvm_GuestNetworkAdapterConfiguration conf = client.getGuestNetworkConfigurationByPort(nic.InstanceID);
        assertEquals("10.0.0.31", conf.IPAddresses[0]);
        assertEquals(conf.InstanceID, client.getGuestNetworkConfiguration(nic).InstanceID);
        conf.IPAddresses = new String[] {"10.0.0.99"};
        // The change is written through setGuestNetworkConfiguration and read back by InstanceID,
        // which is a third overload next to the port-id and port-object ones.
        client.setGuestNetworkConfiguration(VM1, conf);
        assertEquals("10.0.0.99", client.getGuestNetworkConfiguration(conf.InstanceID).IPAddresses[0]);

        Msvm_SyntheticEthernetPortSettingData port = client.addVMNetwork(VM2, EXTERNAL);
        assertEquals(2, client.getVMNetworks(VM2).size());
        assertEquals("External", client.getConnectedSwitch(port.InstanceID).ElementName);
        // The map keys are port InstanceIDs and the values are switch ids; the unknown key nope is
        // passed over without an exception.
        client.updateVMNetworks("Microsoft:" + VM2, Map.of(port.InstanceID, INTERNAL, "nope", EXTERNAL));
        assertEquals("Internal", client.getConnectedSwitch(port.InstanceID).ElementName);
        client.setNicsAsDynamic("Microsoft:" + VM2);
        // Dynamic means that every VM2 port in the Store has an empty Address afterwards.
        assertTrue(store.all("Msvm_SyntheticEthernetPortSettingData").stream()
                .filter(p -> p.get("InstanceID").startsWith("Microsoft:" + VM2)).allMatch(p -> "".equals(p.get("Address"))));
        // The returned allocation's first HostResource is a path ending in Name="<switch id>", so
        // endsWith checks that the port moved to the new switch.
        assertTrue(client.connectEthernetPortToSwitch(VM1, nic.InstanceID, INTERNAL).HostResource[0].endsWith("Name=\"" + INTERNAL + "\""));
        assertEquals("Internal", client.getConnectedSwitch(nic.InstanceID).ElementName);

        assertThrows(Exception.class, () -> client.getGuestNetworkConfiguration("nope"));
    }
}
