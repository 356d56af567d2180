// Stand-in for a Hyper-V host (stubs/), not the real host.
package hyperv.standin;

import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Stand-in for a Hyper-V host (stubs/): the failover cluster methods of root/mscluster. The client only
 * reads the AddToCluster Path; a failure is a SOAP fault.
 */
final class ClusterMethods {
    private static final String RES = "MSCluster_Resource";
    private static final String CSV = "MSCluster_ClusterSharedVolume";

    private ClusterMethods() { }

    static void register(Store store) {
        store.method("MSCluster_ClusterUtilities", "IsClusterSupported", (s, t, r, in) -> {
            LinkedHashMap<String, Object> out = new LinkedHashMap<>();
            out.put("ReturnValue", "true");
            return out;
        });
        store.method("MSCluster_AvailableDisk", "AddToCluster", (s, t, r, in) -> {
            String name = in.str("ResourceName") != null ? in.str("ResourceName") : t.get("ResourceName");
            if (s.one(RES, "Name", name) != null) {
                throw new Fault("A resource named " + name + " already exists");
            }
            Inst res = s.add(new Inst(null, RES).set("Name", name).set("Id", Store.guid().toLowerCase())
                    .set("Type", "Physical Disk").set("State", "2").set("OwnerGroup", "Available Storage")
                    .set("OwnerNode", t.get("Node")).set("IsClusterSharedVolume", "false"));
            s.link("MSCluster_ResourceTypeToResource", s.one("MSCluster_ResourceType", "Name", "Physical Disk"), res);
            Inst disk = s.add(new Inst(null, "MSCluster_Disk").set("Id", t.get("Id")).set("Name", t.get("Id"))
                    .set("UniqueId", t.get("GptGuid")).set("UniqueIdFormat", "0").set("Signature", t.get("Signature"))
                    .set("GptGuid", t.get("GptGuid")).set("Size", t.get("Size")).set("Number", t.get("Number")));
            s.link("MSCluster_ResourceToDisk", res, disk);
            for (Inst avail : s.associated(t, "MSCluster_AvailableDiskToPartition", "MSCluster_AvailableDiskPartition")) {
                for (String cls : new String[] {"MSCluster_DiskPartition", "MSCluster_ClusterDiskPartition"}) {
                    Inst part = avail.copy();
                    part.cls = cls;
                    s.link("MSCluster_DiskToDiskPartition", disk, s.add(part));
                    s.link("MSCluster_ResourceToDiskPartition", res, part);
                }
                s.remove(avail);
            }
            s.remove(t);
            return Store.out(0, "Path", "\\\\" + s.hostName() + "\\root\\MSCluster:MSCluster_Resource.Name=\"" + name + "\"");
        });
        store.method("MSCluster_Cluster", "AddResourceToClusterSharedVolumes", (s, t, r, in) -> {
            Inst res = resource(s, in.str("Resource"));
            if ("true".equals(res.get("IsClusterSharedVolume"))) {
                throw new Fault("The resource " + res.get("Name") + " is already a cluster shared volume");
            }
            String root = t.get("SharedVolumesRoot") + "\\Volume";
            int n = 1;
            while (s.one(CSV, "Name", root + n) != null) {
                n++;
            }
            Inst csv = s.add(new Inst(null, CSV).set("Name", root + n).set("VolumeName", root + n + "\\")
                    .set("FaultState", "0").set("BackupState", "0"));
            s.link("MSCluster_ClusterSharedVolumeToResource", csv, res);
            for (Inst p : s.associated(res, "MSCluster_ResourceToDiskPartition", "MSCluster_ClusterDiskPartition")) {
                s.link("MSCluster_ClusterSharedVolumeToPartition", csv, p);
                p.set("MountPoints", root + n);
            }
            res.set("IsClusterSharedVolume", "true");
            return Store.out(0);
        });
        store.method("MSCluster_Cluster", "RemoveResourceFromClusterSharedVolumes", (s, t, r, in) -> {
            Inst res = resource(s, in.str("Resource"));
            if (!"true".equals(res.get("IsClusterSharedVolume"))) {
                throw new Fault("The resource " + res.get("Name") + " is not a cluster shared volume");
            }
            for (Inst csv : s.associated(res, "MSCluster_ClusterSharedVolumeToResource", CSV)) {
                s.remove(csv);
            }
            res.set("IsClusterSharedVolume", "false");
            return Store.out(0);
        });
        store.method("MSCluster_Cluster", "AddVirtualMachine", (s, t, r, in) -> {
            String id = in.str("VirtualMachine");
            Inst vm = id == null ? null : s.one("Msvm_ComputerSystem", "Name", id);
            vm = vm != null || id == null ? vm : s.one("Msvm_ComputerSystem", "ElementName", id);
            if (vm == null || vm.get("Name").equalsIgnoreCase(s.hostName())) {
                throw new Fault("The virtual machine " + id + " was not found");
            }
            String name = vm.get("ElementName");
            if (s.one("MSCluster_ResourceGroup", "Name", name) != null) {
                throw new Fault("The virtual machine " + name + " is already clustered");
            }
            s.add(new Inst(null, "MSCluster_ResourceGroup").set("Name", name).set("Id", Store.guid().toLowerCase())
                    .set("GroupType", "111").set("State", "0").set("OwnerNode", s.hostName()).set("IsCore", "false"));
            // Only the Virtual Machine resource is created here; a real cluster also adds a
            // Virtual Machine Configuration resource to the new group.
            Inst res = s.add(new Inst(null, RES).set("Name", "Virtual Machine " + name).set("Id", Store.guid().toLowerCase())
                    .set("Type", "Virtual Machine").set("State", "2".equals(vm.get("EnabledState")) ? "2" : "3")
                    .set("OwnerGroup", name).set("OwnerNode", s.hostName()).set("IsClusterSharedVolume", "false"));
            s.link("MSCluster_ResourceTypeToResource", s.one("MSCluster_ResourceType", "Name", "Virtual Machine"), res);
            return Store.out(0);
        });
        // Both state changes take effect at once and any TimeOut argument is ignored, whereas a
        // real cluster resource can pass through a pending state first.
        store.method(RES, "TakeOffline", (s, t, r, in) -> {
            t.set("State", "3");
            return Store.out(0);
        });
        store.method(RES, "BringOnline", (s, t, r, in) -> {
            t.set("State", "2");
            return Store.out(0);
        });
        store.method(RES, "DeleteResource", (s, t, r, in) -> {
            delete(s, t);
            return Store.out(0);
        });
        store.method(RES, "Rename", (s, t, r, in) -> {
            t.set("Name", free(s, RES, in.str("newName")));
            return Store.out(0);
        });
        store.method("MSCluster_ResourceGroup", "DestroyGroup", (s, t, r, in) -> {
            if ("true".equals(t.get("IsCore"))) {
                throw new Fault("The group " + t.get("Name") + " is a core cluster group");
            }
            for (Inst res : s.find(RES, Collections.singletonMap("OwnerGroup", t.get("Name")))) {
                delete(s, res);
            }
            s.remove(t);
            return Store.out(0);
        });
        store.method("MSCluster_ResourceGroup", "Rename", (s, t, r, in) -> {
            String name = free(s, "MSCluster_ResourceGroup", in.str("newName"));
            for (Inst res : s.find(RES, Collections.singletonMap("OwnerGroup", t.get("Name")))) {
                res.set("OwnerGroup", name);
            }
            t.set("Name", name);
            return Store.out(0);
        });
    }

    private static Inst resource(Store s, String name) throws Fault {
        Inst res = name == null ? null : s.one(RES, "Name", name);
        if (res == null) {
            throw new Fault("The cluster resource " + name + " could not be found");
        }
        return res;
    }

    /** The name when no instance of cls has it yet; a fault otherwise. */
    private static String free(Store s, String cls, String name) throws Fault {
        if (name == null || name.isEmpty() || s.one(cls, "Name", name) != null) {
            throw new Fault("The name '" + name + "' is invalid or already in use");
        }
        return name;
    }

    /** Removes a resource with its cluster disks, their partitions and its shared volumes. */
    private static void delete(Store s, Inst res) {
        for (Inst disk : s.associated(res, "MSCluster_ResourceToDisk", "MSCluster_Disk")) {
            for (Inst p : s.associated(disk, "MSCluster_DiskToDiskPartition", null)) {
                s.remove(p);
            }
            s.remove(disk);
        }
        for (Inst p : s.associated(res, "MSCluster_ResourceToDiskPartition", null)) {
            s.remove(p);
        }
        for (Inst csv : s.associated(res, "MSCluster_ClusterSharedVolumeToResource", CSV)) {
            s.remove(csv);
        }
        s.remove(res);
    }
}
