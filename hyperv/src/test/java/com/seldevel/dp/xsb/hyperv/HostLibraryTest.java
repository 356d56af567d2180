/*
 * Checks the host-level half of HyperVClient against the HostStandIn that StandIn starts for the
 * class. It covers system and OS facts, objects fetched by WMI path, remote commands, files and
 * volumes, network adapters, and WSManFactory's lookup of DAOs and mappers. Every test reads and
 * writes the one Store behind that host, so directories created and deleted in managesHostFiles
 * are visible to any later test in the class. The client comes from StandIn; only the factory test
 * opens its own WSManClient on the same port, and it closes that client itself.
 */
package com.seldevel.dp.xsb.hyperv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.ElementDAO;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.WSManFactory;
import com.seldevel.dp.xsb.cim.wmi.cimv2.CIM_DataFile;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_ClusterDiskPartition;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Node;
import com.seldevel.dp.xsb.cim.wmi.mscluster.MSCluster_Resource;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Volume;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetAdapter;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class HostLibraryTest extends StandIn {
    private static final String VOL_C = "\\\\?\\Volume{5b2a8c3e-1f4d-4e6a-9b7c-2d8e0f1a3c5b}\\";

    @Test
    void readsHostFacts() throws Exception {
        assertEquals("HVHOST", client.getSystem().Name);
        assertEquals("4C4C4544-0048-5610-8056-C8C04F4D3332", client.getUUID());
        assertEquals("10.0.17763", client.getOS().Version);
        // The version is 10.0.17763, so (10, 0) matches and (10, 1) does not. This pins the
        // comparison to major and minor, while the build, 17763, is read separately as the third
        // part.
        assertTrue(client.checkOSVersion(10, 0));
        assertFalse(client.checkOSVersion(10, 1));
        assertEquals(17763, client.getBuildVersion());
        assertTrue(client.isClusterSupported());
        assertEquals("HVHOST", client.getHost().Name);
    }

    @Test
    void getsObjectsByWmiPath() throws Exception {
        MSCluster_ClusterDiskPartition p = client.getObjectByPath(MSCluster_ClusterDiskPartition.class,
                "\\\\HVHOST\\root\\mscluster:MSCluster_ClusterDiskPartition.Path=\"C:\\\\ClusterStorage\\\\Volume1\"");
        assertEquals("VMStore", p.VolumeLabel);
        // An empty path yields null, while a class path that names no key reaches the host and
        // fails with the message checked below.
        assertNull(client.getObjectByPath(MSCluster_Node.class, ""));
        Exception e = assertThrows(Exception.class,
                () -> client.getObjectByPath(MSCluster_Node.class, "\\\\HVHOST\\root\\mscluster:MSCluster_Node"));
        assertEquals("Failed to get object", e.getMessage());
    }

    @Test
    void runsACommandOnTheHost() throws Exception {
        // The id that execCmd returns is handed to waitProcess, and the directory made by the
        // command is looked up only after that wait.
        String pid = client.execCmd("cmd.exe /c \"md \"D:\\Jobs\\x\"\"");
        client.waitProcess(pid);
        assertNotNull(client.getDirectory("D:\\Jobs\\x"));
        // This id was never returned by execCmd; the call passes as long as waitProcess returns
        // without throwing.
        client.waitProcess("999999");
    }

    @Test
    void managesHostFiles() throws Exception {
        assertTrue(client.getHostLogicalDisks().stream().anyMatch(d -> "D:".equals(d.DeviceID)));
        assertEquals("System", client.getHostLogicalDisk("C:").VolumeName);
        // The trailing backslash in the request is not kept in the returned Name.
        assertEquals("C:\\Work\\a", client.createDirectory("C:\\Work\\a\\").Name);
        assertTrue(client.getSubDirectories("C:\\Work").stream().anyMatch(d -> d.Name.equals("C:\\Work\\a")));
        client.copyFile("C:\\Exports\\readme.txt", "C:\\Work\\a\\copy.txt");
        client.renameFile("C:\\Work\\a\\copy.txt", "C:\\Work\\a\\notes.txt");
        assertEquals(List.of("C:\\Work\\a\\notes.txt"), client.getFiles("C:\\Work\\a").stream().map(f -> f.Name).collect(Collectors.toList()));
        client.deleteFile("C:\\Work\\a\\notes.txt");
        assertTrue(client.getFiles("C:\\Work\\a").isEmpty());
        // Deleting the parent C:\Work also removes C:\Work\a, which is why the next check finds
        // nothing.
        client.deleteDirectory("C:\\Work\\");
        assertNull(client.getDirectory("C:\\Work\\a"));
        assertEquals("C:\\", client.getVolumeMountPoints(VOL_C).get(0).Name);
        assertEquals(VOL_C, client.getVolumeByDir("C:\\VMs\\vm1").UniqueId);
        // A double quote in the path makes createDirectory throw with this exact message.
        Exception e = assertThrows(Exception.class, () -> client.createDirectory("C:\\bad\"name"));
        assertEquals("Failed to create directory.", e.getMessage());
    }

    @Test
    void readsHostNetworking() throws Exception {
        assertEquals(2, client.getNetworkAdapters().size());
        assertEquals("Ethernet 2", client.getNetworkAdapter("2").NetConnectionID);
        assertEquals("10.0.0.20", client.getNetworkAdapterConfiguration("2").IPAddress[0]);
        assertEquals(2, client.getNetworkAdaptersNew().size());
        // getNetworkAdapterNew takes the interface GUID in braces, while getSwitchIdFromAdapter
        // below takes the same GUID without them.
        MSFT_NetAdapter nic = client.getNetworkAdapterNew("{6A1D4E2B-7C3F-4B8A-9E2D-1F0A3B5C7D91}");
        assertEquals("Ethernet", nic.Name);
        assertEquals("Ethernet", client.getNetIPInterfaces(nic.DeviceID).get(0).ElementName);
        // A null device id lists every IP interface, two here, instead of filtering.
        assertEquals(2, client.getNetIPInterfaces(null).size());
        assertEquals("192.168.10.20", client.getIpAddress("Ethernet").IPAddress);
        assertEquals("C08CB7B8-9B3C-408E-8E30-5E16A3AEB444", client.getSwitchIdFromAdapter("6A1D4E2B-7C3F-4B8A-9E2D-1F0A3B5C7D91"));
        Exception e = assertThrows(Exception.class, () -> client.getNetworkAdapter("99"));
        assertEquals("Failed to get network adapter", e.getMessage());
    }

    @Test
    @SuppressWarnings("unchecked")
    void factoryFindsDaosAndMappersByNameAndByClass() throws Exception {
        // This is a second connection, separate from the StandIn client, because the factory works
        // on a raw WSManClient; it is closed at the end of the test.
        WSManClient wc = WSManFactory.getClient("127.0.0.1", host.port(), StandIn.USER, StandIn.PASSWORD, false, null);
        assertEquals(2, WSManFactory.getDAO("MSCluster_Node", wc).getInstanceList().size());
        assertEquals(2, WSManFactory.getDAO(MSFT_Volume.class, wc).getInstanceList().size());
        ElementDAO<MSCluster_Resource> dao = (ElementDAO<MSCluster_Resource>) WSManFactory.getDAO(MSCluster_Resource.class, wc);
        assertEquals("Physical Disk",
                dao.getByPath("\\\\HVHOST\\root\\mscluster:MSCluster_Resource.Name=\"Cluster Disk 2\"", MSCluster_Resource.class).Type);
        BaseMapper<MSCluster_Node> nodes = (BaseMapper<MSCluster_Node>) WSManFactory.getMapper("MSCluster_Node");
        // The mapper turns the first raw instance, listed through the class reference, into a
        // typed MSCluster_Node.
        assertEquals("HVHOST", nodes.map(wc.getInstanceList(wc.getReference(MSCluster_Node.CLASS_URL)).get(0)).Name);
        assertNotNull(WSManFactory.getMapper(CIM_DataFile.class));
        // A name the factory does not know gives null, not an exception.
        assertNull(WSManFactory.getDAO("ComputerSystem", wc));
        wc.close();
    }
}
