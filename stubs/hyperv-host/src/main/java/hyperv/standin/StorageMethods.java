// Stand-in for a Hyper-V host (stubs/), not the real host.
package hyperv.standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for a Hyper-V host (stubs/): the storage methods of root/microsoft/windows/storage (settings,
 * provider, iSCSI, disks, partitions, volumes), the iSCSI initiator of root/wmi and the SMB mappings of
 * root/microsoft/windows/smb. Codes as the storage result table of the client reads them.
 */
final class StorageMethods {
    static final String STOR = "root/microsoft/windows/storage";
    private static final String PROVIDER = "{1}\\\\%s\\root/Microsoft/Windows/Storage/Providers_v2\\%s.ObjectId=\"{%s}:%s\"";
    private static final long GPT_RESERVED = 16777216L;

    private StorageMethods() { }

    static void register(Store store) {
        store.method("MSFT_StorageSetting", "Get", (s, t, r, in) ->
                Store.out(0, "StorageSetting", s.all("MSFT_StorageSetting").get(0).copy()));
        store.method("MSFT_StorageSetting", "Set", (s, t, r, in) -> {
            String disk = in.str("NewDiskPolicy");
            String scrub = in.str("ScrubPolicy");
            if (disk != null && !disk.matches("[1-4]") || scrub != null && !scrub.matches("\\d+")) {
                return Store.out(5);
            }
            Inst setting = s.all("MSFT_StorageSetting").get(0);
            if (disk != null) {
                setting.set("NewDiskPolicy", disk);
            }
            if (scrub != null) {
                setting.set("ScrubPolicy", scrub);
            }
            return Store.out(0);
        });
        // This stub only checks that DiscoveryLevel is 0 to 3 and returns; nothing in the store
        // changes, whereas the real provider rediscovers the host's storage objects.
        store.method("MSFT_StorageProvider", "Discover", (s, t, r, in) ->
                Store.out(in.str("DiscoveryLevel") == null || in.str("DiscoveryLevel").matches("[0-3]") ? 0 : 5));
        // This stub does nothing and always succeeds, whereas the real initiator refreshes its
        // list of discovered targets.
        store.method("MSIscsiInitiator_MethodClass", "RefreshTargetList", (s, t, r, in) -> Store.out(0));
        iscsi(store);
        disks(store);
        volumes(store);
        smb(store);
    }

    private static void iscsi(Store store) {
        store.method("MSFT_iSCSITargetPortal", "New", (s, t, r, in) -> {
            String addr = in.str("TargetPortalAddress");
            if (addr == null || addr.isEmpty()) {
                throw new Fault("TargetPortalAddress is required");
            }
            Inst portal = s.one("MSFT_iSCSITargetPortal", "TargetPortalAddress", addr);
            if (portal == null) {
                portal = s.add(new Inst(STOR, "MSFT_iSCSITargetPortal").set("TargetPortalAddress", addr)
                        .set("TargetPortalPortNumber", in.str("TargetPortalPortNumber") == null ? "3260" : in.str("TargetPortalPortNumber"))
                        .set("InitiatorInstanceName", in.str("InitiatorInstanceName"))
                        .set("InitiatorPortalAddress", in.str("InitiatorPortalAddress"))
                        .set("IsHeaderDigest", "false").set("IsDataDigest", "false"));
                for (int n = 1; n <= 2; n++) {
                    Inst target = s.add(new Inst(STOR, "MSFT_iSCSITarget")
                            .set("NodeAddress", "iqn.1991-05.com.microsoft:" + addr + "-lun" + n).set("IsConnected", "false"));
                    s.link("MSFT_iSCSITargetToiSCSITargetPortal", target, portal);
                }
            }
            return Store.out(0, "CreatedTargetPortal", portal.copy());
        });
        // Only NodeAddress is read here; authentication and persistence parameters are ignored, so
        // a session always gets AuthenticationType NONE and IsPersistent false, whereas the real
        // method honours those parameters.
        store.method("MSFT_iSCSITarget", "Connect", (s, t, r, in) -> {
            String iqn = in.str("NodeAddress");
            Inst target = iqn == null ? null : s.one("MSFT_iSCSITarget", "NodeAddress", iqn);
            if (target == null) {
                throw new Fault("The target " + iqn + " was not found");
            }
            Inst session = s.one("MSFT_iSCSISession", "TargetNodeAddress", iqn);
            return Store.out(0, "CreatediSCSISession", (session == null ? connect(s, target) : session).copy());
        });
        store.method("MSFT_iSCSITarget", "Disconnect", (s, t, r, in) -> {
            String id = in.str("SessionIdentifier");
            Inst session = id == null ? null : s.one("MSFT_iSCSISession", "SessionIdentifier", id);
            if (session == null) {
                throw new Fault("The session " + id + " was not found");
            }
            for (Inst d : s.associated(session, "MSFT_iSCSISessionToDisk", "MSFT_Disk")) {
                removeDisk(s, d);
            }
            for (Inst c : s.associated(session, "MSFT_iSCSISessionToiSCSIConnection", "MSFT_iSCSIConnection")) {
                s.remove(c);
            }
            Inst target = s.one("MSFT_iSCSITarget", "NodeAddress", session.get("TargetNodeAddress"));
            if (target != null) {
                target.set("IsConnected", "false");
            }
            s.remove(session);
            return Store.out(0);
        });
        // This stub does nothing and always succeeds, whereas the real method refreshes the
        // information held about the target.
        store.method("MSFT_iSCSITarget", "Update", (s, t, r, in) -> Store.out(0));
    }

    /** A session to the target with one connection and one new iSCSI disk (offline, not initialized). */
    private static Inst connect(Store s, Inst target) {
        Inst port = s.one("MSFT_InitiatorPort", "ConnectionType", "2");
        List<Inst> portals = s.associated(target, "MSFT_iSCSITargetToiSCSITargetPortal", "MSFT_iSCSITargetPortal");
        String id = "ffffe001" + Store.guid().substring(0, 8).toLowerCase() + "-4000013700000002";
        Inst session = s.add(new Inst(STOR, "MSFT_iSCSISession").set("SessionIdentifier", id)
                .set("TargetNodeAddress", target.get("NodeAddress"))
                .set("InitiatorNodeAddress", port == null ? null : port.get("NodeAddress"))
                .set("InitiatorInstanceName", port == null ? null : port.get("InstanceName"))
                .set("InitiatorPortalAddress", "0.0.0.0").set("InitiatorSideIdentifier", "400001370000")
                .set("TargetSideIdentifier", "0100").set("NumberOfConnections", "1").set("AuthenticationType", "NONE")
                .set("IsConnected", "true").set("IsDiscovered", "true").set("IsPersistent", "false")
                .set("IsDataDigest", "false").set("IsHeaderDigest", "false"));
        Inst conn = s.add(new Inst(STOR, "MSFT_iSCSIConnection").set("ConnectionIdentifier", id.substring(0, 16) + "-1")
                .set("InitiatorAddress", "0.0.0.0").set("InitiatorPortNumber", "49152")
                .set("TargetAddress", portals.isEmpty() ? null : portals.get(0).get("TargetPortalAddress"))
                .set("TargetPortNumber", portals.isEmpty() ? "3260" : portals.get(0).get("TargetPortalPortNumber")));
        s.link("MSFT_iSCSISessionToiSCSIConnection", session, conn);
        s.link("MSFT_iSCSITargetToiSCSISession", target, session);
        int n = 0;
        for (Inst d : s.all("MSFT_Disk")) {
            n = Math.max(n, Integer.parseInt(d.get("Number")) + 1);
        }
        String uid = "60003FF44DC75ADC" + Store.guid().replace("-", "").substring(0, 16);
        String path = "\\\\?\\mpio#disk&ven_msft&prod_virtual_disk#1&7f6ac24&0&" + uid + "#{53f56307-b6bf-11d0-94f2-00a0c91efb8b}";
        Inst disk = s.add(new Inst(STOR, "MSFT_Disk").set("ObjectId", objectId(s, "WSP_Disk", "DI:" + path))
                .set("UniqueId", uid).set("UniqueIdFormat", "3").set("Path", path).set("Number", String.valueOf(n))
                .set("FriendlyName", "MSFT Virtual HD").set("SerialNumber", uid.substring(16))
                .set("Manufacturer", "MSFT    ").set("Model", "Virtual HD").set("BusType", "9")
                .set("PartitionStyle", "0").set("IsOffline", "true").set("OfflineReason", "1").set("IsReadOnly", "false")
                .set("IsSystem", "false").set("IsBoot", "false").set("IsClustered", "false")
                .set("Size", "10737418240").set("AllocatedSize", "0").set("LogicalSectorSize", "512")
                .set("PhysicalSectorSize", "4096").set("NumberOfPartitions", "0").set("HealthStatus", "0"));
        s.link("MSFT_iSCSISessionToDisk", session, disk);
        target.set("IsConnected", "true");
        return session;
    }

    private static String objectId(Store s, String cls, String tail) {
        return String.format(PROVIDER, s.hostName(), cls, Store.guid().toLowerCase(), tail);
    }

    private static void removeDisk(Store s, Inst disk) {
        for (Inst p : s.associated(disk, "MSFT_DiskToPartition", "MSFT_Partition")) {
            for (Inst v : s.associated(p, "MSFT_PartitionToVolume", "MSFT_Volume")) {
                s.remove(v);
            }
            s.remove(p);
        }
        s.remove(disk);
    }

    private static boolean isTrue(Inst i, String prop) {
        return "true".equalsIgnoreCase(i.get(prop));
    }

    /** Bytes of the disk that no partition uses (GPT layout: the first 16 MiB are reserved). */
    private static long free(Store s, Inst disk) {
        long used = GPT_RESERVED;
        for (Inst p : s.associated(disk, "MSFT_DiskToPartition", "MSFT_Partition")) {
            used += Long.parseLong(p.get("Size"));
        }
        return Long.parseLong(disk.get("Size")) - used;
    }

    /** The lowest drive letter from D that no volume or logical disk holds, or null. */
    private static String freeLetter(Store s) {
        Set<Character> used = new HashSet<>();
        for (Inst v : s.all("MSFT_Volume")) {
            if (v.get("DriveLetter") != null) {
                used.add(Character.toUpperCase(v.get("DriveLetter").charAt(0)));
            }
        }
        for (Inst d : s.all("Win32_LogicalDisk")) {
            used.add(Character.toUpperCase(d.get("DeviceID").charAt(0)));
        }
        for (char c = 'D'; c <= 'Z'; c++) {
            if (!used.contains(c)) {
                return String.valueOf(c);
            }
        }
        return null;
    }

    /** Sets (or with null clears) the drive letter of a partition and of its volumes. */
    private static void setLetter(Store s, Inst part, String letter) {
        part.set("DriveLetter", letter);
        for (Inst v : s.associated(part, "MSFT_PartitionToVolume", "MSFT_Volume")) {
            v.set("DriveLetter", letter);
        }
    }

    private static void disks(Store store) {
        store.method("MSFT_Disk", "Initialize", (s, t, r, in) -> {
            if (isTrue(t, "IsOffline")) {
                return Store.out(41003);
            }
            if (!"0".equals(t.get("PartitionStyle"))) {
                return Store.out(41001);
            }
            t.set("PartitionStyle", in.str("PartitionStyle") == null ? "2" : in.str("PartitionStyle"));
            return Store.out(0);
        });
        store.method("MSFT_Disk", "Online", (s, t, r, in) -> {
            t.set("IsOffline", "false").set("OfflineReason", null);
            return Store.out(0);
        });
        store.method("MSFT_Disk", "Offline", (s, t, r, in) -> {
            t.set("IsOffline", "true").set("OfflineReason", "1");
            return Store.out(0);
        });
        store.method("MSFT_Disk", "SetAttributes", (s, t, r, in) -> {
            for (String p : new String[] {"IsReadOnly", "Signature", "Guid"}) {
                if (in.str(p) != null) {
                    t.set(p, in.str(p));
                }
            }
            return Store.out(0);
        });
        store.method("MSFT_Disk", "CreatePartition", (s, t, r, in) -> {
            if (isTrue(t, "IsOffline")) {
                return Store.out(41003);
            }
            if ("0".equals(t.get("PartitionStyle"))) {
                return Store.out(41000);
            }
            if (isTrue(t, "IsReadOnly")) {
                return Store.out(41002);
            }
            long free = free(s, t);
            long size = in.str("Size") != null ? Long.parseLong(in.str("Size")) : free;
            if (size <= 0 || size > free) {
                return Store.out(40000);
            }
            List<Inst> parts = s.associated(t, "MSFT_DiskToPartition", "MSFT_Partition");
            String letter = "true".equalsIgnoreCase(in.str("AssignDriveLetter")) ? freeLetter(s) : null;
            String volPath = "\\\\?\\Volume{" + Store.guid().toLowerCase() + "}\\";
            List<String> paths = new ArrayList<>();
            if (letter != null) {
                paths.add(letter + ":\\");
            }
            paths.add(volPath);
            Inst part = s.add(new Inst(STOR, "MSFT_Partition")
                    .set("ObjectId", objectId(s, "WSP_Partition", "PR:{" + Store.guid().toLowerCase() + "}" + t.get("Path")))
                    .set("DiskId", t.get("Path")).set("DiskNumber", t.get("Number"))
                    .set("PartitionNumber", String.valueOf(parts.size() + 1))
                    .set("Offset", String.valueOf(Long.parseLong(t.get("Size")) - free)).set("Size", String.valueOf(size))
                    .set("DriveLetter", letter).set("AccessPaths", paths)
                    .set("GptType", "{ebd0a0a2-b9e5-4433-87c0-68b6b72699c7}").set("TransitionState", "1")
                    .set("IsReadOnly", "false").set("IsOffline", "false").set("IsSystem", "false").set("IsBoot", "false")
                    .set("IsHidden", "false").set("IsActive", "false"));
            Inst vol = s.add(new Inst(STOR, "MSFT_Volume").set("ObjectId", objectId(s, "WSP_Volume", "VO:" + volPath))
                    .set("UniqueId", volPath).set("Path", volPath).set("DriveLetter", letter).set("FileSystemType", "0")
                    .set("Size", String.valueOf(size)).set("SizeRemaining", "0").set("DriveType", "3").set("HealthStatus", "0"));
            s.link("MSFT_DiskToPartition", t, part);
            s.link("MSFT_PartitionToVolume", part, vol);
            t.set("NumberOfPartitions", String.valueOf(parts.size() + 1));
            return Store.out(0, "CreatedPartition", part.copy());
        });
    }

    private static void volumes(Store store) {
        store.method("MSFT_Partition", "Online", (s, t, r, in) -> {
            t.set("IsOffline", "false");
            return Store.out(0);
        });
        // SizeMin is always the partition's current size here, so no shrink ever looks supported;
        // the real method reports a smaller minimum when the volume's data leaves room to shrink.
        // Resize below still accepts any positive size.
        store.method("MSFT_Partition", "GetSupportedSize", (s, t, r, in) -> {
            Inst disk = s.one("MSFT_Disk", "Path", t.get("DiskId"));
            long max = Long.parseLong(t.get("Size")) + (disk == null ? 0 : free(s, disk));
            return Store.out(0, "SizeMin", t.get("Size"), "SizeMax", String.valueOf(max));
        });
        store.method("MSFT_Partition", "Resize", (s, t, r, in) -> {
            Inst disk = s.one("MSFT_Disk", "Path", t.get("DiskId"));
            long old = Long.parseLong(t.get("Size"));
            long size = Long.parseLong(in.str("Size"));
            if (size <= 0 || size > old + (disk == null ? 0 : free(s, disk))) {
                return Store.out(4097);
            }
            t.set("Size", String.valueOf(size));
            for (Inst v : s.associated(t, "MSFT_PartitionToVolume", "MSFT_Volume")) {
                long remaining = Long.parseLong(v.get("SizeRemaining")) + size - old;
                v.set("Size", String.valueOf(size)).set("SizeRemaining", String.valueOf(Math.max(0, remaining)));
            }
            return Store.out(0);
        });
        store.method("MSFT_Partition", "AddAccessPath", (s, t, r, in) -> {
            List<String> paths = new ArrayList<>(t.arr("AccessPaths"));
            String path = in.str("AccessPath");
            if (path != null) {
                String p = path.endsWith("\\") ? path : path + "\\";
                for (Inst o : s.all("MSFT_Partition")) {
                    if (o.arr("AccessPaths").stream().anyMatch(p::equalsIgnoreCase)) {
                        return Store.out(42002);
                    }
                }
                paths.add(p);
            }
            if ("true".equalsIgnoreCase(in.str("AssignDriveLetter")) && t.get("DriveLetter") == null) {
                String letter = freeLetter(s);
                setLetter(s, t, letter);
                paths.add(0, letter + ":\\");
            }
            t.set("AccessPaths", paths);
            return Store.out(0);
        });
        store.method("MSFT_Partition", "RemoveAccessPath", (s, t, r, in) -> {
            String path = in.str("AccessPath");
            String p = path == null || path.endsWith("\\") ? path : path + "\\";
            List<String> paths = new ArrayList<>(t.arr("AccessPaths"));
            if (p == null || !paths.removeIf(p::equalsIgnoreCase)) {
                return Store.out(42007);
            }
            t.set("AccessPaths", paths);
            if (p.length() == 3 && p.charAt(1) == ':') {
                setLetter(s, t, null);
            }
            return Store.out(0);
        });
        store.method("MSFT_Volume", "Format", (s, t, r, in) -> {
            String fs = in.str("FileSystem") != null ? in.str("FileSystem") : t.get("FileSystem") != null ? t.get("FileSystem") : "NTFS";
            // Only NTFS, ReFS and FAT32 are accepted here; any other name, FAT and exFAT included,
            // gives 43001, whereas Windows can also format FAT and exFAT.
            String type = fs.equalsIgnoreCase("NTFS") ? "14" : fs.equalsIgnoreCase("ReFS") ? "15" : fs.equalsIgnoreCase("FAT32") ? "6" : null;
            if (type == null) {
                return Store.out(43001);
            }
            t.set("FileSystem", fs).set("FileSystemType", type).set("FileSystemLabel", in.str("FileSystemLabel"))
                    .set("AllocationUnitSize", in.str("AllocationUnitSize") == null ? "4096" : in.str("AllocationUnitSize"))
                    .set("SizeRemaining", t.get("Size"));
            return Store.out(0, "FormattedVolume", t.copy());
        });
        store.method("MSFT_Volume", "SetFileSystemLabel", (s, t, r, in) -> {
            t.set("FileSystemLabel", in.str("FileSystemLabel"));
            return Store.out(0);
        });
    }

    private static void smb(Store store) {
        // No connection to the share is made in this stub: the remote path only has to start with
        // two backslashes, and the credentials are stored or dropped without being checked, unlike
        // the real cmdlet, which fails when the share cannot be reached.
        store.method("MSFT_SmbMapping", "Create", (s, t, r, in) -> {
            String remote = in.str("RemotePath");
            String local = in.str("LocalPath");
            if (remote == null || !remote.startsWith("\\\\")) {
                throw new Fault("The network path was not found: " + remote);
            }
            if (local != null && (s.one("Win32_LogicalDisk", "DeviceID", local) != null
                    || s.one("MSFT_SmbMapping", "LocalPath", local) != null)) {
                throw new Fault("The local device name is already in use: " + local);
            }
            Inst mapping = s.add(new Inst("root/microsoft/windows/smb", "MSFT_SmbMapping").set("LocalPath", local)
                    .set("RemotePath", remote).set("Status", "0").set("UserName", in.str("UserName")));
            if (local != null) {
                for (String cls : new String[] {"Win32_MappedLogicalDisk", "Win32_LogicalDisk"}) {
                    s.add(new Inst("root/cimv2", cls).set("DeviceID", local).set("Name", local).set("ProviderName", remote)
                            .set("DriveType", "4").set("FileSystem", "NTFS").set("VolumeName", "Share")
                            .set("Size", "1099511627776").set("FreeSpace", "824633720832"));
                }
            }
            return Store.out(0, "CreatedMapping", mapping.copy());
        });
        store.method("MSFT_SmbMapping", "Remove", (s, t, r, in) -> {
            if (t.get("LocalPath") != null) {
                for (String cls : new String[] {"Win32_MappedLogicalDisk", "Win32_LogicalDisk"}) {
                    Inst d = s.one(cls, "DeviceID", t.get("LocalPath"));
                    if (d != null) {
                        s.remove(d);
                    }
                }
            }
            s.remove(t);
            return Store.out(0);
        });
    }
}
