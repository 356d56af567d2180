// Stand-in for a Hyper-V host (stubs/), not the real host.
package hyperv.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * Stand-in for a Hyper-V host (stubs/): handlers of the root/virtualization/v2 methods (VMs, their
 * resources, snapshots, reference points, virtual hard disks, migration, import/export, collections,
 * jobs). Work is done before the reply; a call that needs a job gets one already completed.
 * An unknown target or a bad argument answers 32773 (invalid parameter).
 */
final class VirtualizationMethods {
    static final String CS = "Msvm_ComputerSystem";
    static final String PCS = "Msvm_PlannedComputerSystem";
    static final String VSSD = "Msvm_VirtualSystemSettingData";
    static final String RASD = "Msvm_ResourceAllocationSettingData";
    static final String SASD = "Msvm_StorageAllocationSettingData";
    static final String EPASD = "Msvm_EthernetPortAllocationSettingData";
    static final String PORT = "Msvm_SyntheticEthernetPortSettingData";
    static final String GNAC = "Msvm_GuestNetworkAdapterConfiguration";
    static final String RP = "Msvm_VirtualSystemReferencePoint";
    static final String VHD = "Msvm_VirtualHardDiskSettingData";
    static final String COLL = "Msvm_VirtualSystemCollection";
    static final String JOB = "Msvm_ConcreteJob";
    // associations
    static final String DEFINE = "Msvm_SettingsDefineState";
    static final String COMPONENT = "Msvm_VirtualSystemSettingDataComponent";
    static final String PARENT = "Msvm_ParentChildSettingData";
    static final String SWITCH = "Msvm_EthernetPortSwitchConnection"; // port -> switch, direct
    static final String SNAPOF = "Msvm_SnapshotOfVirtualSystem";
    static final String RPOF = "Msvm_ReferencePointOfVirtualSystem";
    static final String EXPORT = "Msvm_SystemExportSettingData";
    static final String MEMBERS = "Msvm_CollectedVirtualSystems";

    static final String REALIZED = "Microsoft:Hyper-V:System:Realized";
    static final String PLANNED = "Microsoft:Hyper-V:System:Planned";
    static final String SNAPSHOT = "Microsoft:Hyper-V:Snapshot:Realized";
    static final String RECOVERY = "Microsoft:Hyper-V:Snapshot:Recovery";
    static final String VHD_SUBTYPE = "Microsoft:Hyper-V:Virtual Hard Disk";
    static final String[] RESOURCES = {RASD, SASD, EPASD, PORT, "Msvm_ProcessorSettingData", "Msvm_MemorySettingData"};
    static final int INVALID = 32773;

    /** Exported definitions per store: file path (lower case) -> settings followed by their resources. */
    private static final Map<Store, Map<String, List<Inst>>> EXPORTS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Random RANDOM = new Random();

    private VirtualizationMethods() { }

    static void register(Store s) {
        String vsms = "Msvm_VirtualSystemManagementService";
        s.method(vsms, "DefineSystem", VirtualizationMethods::defineSystem);
        s.method(vsms, "DestroySystem", VirtualizationMethods::destroySystem);
        s.method(vsms, "ModifySystemSettings", VirtualizationMethods::modifySystemSettings);
        s.method(vsms, "ModifyResourceSettings", VirtualizationMethods::modifyResourceSettings);
        s.method(vsms, "AddResourceSettings", VirtualizationMethods::addResourceSettings);
        s.method(vsms, "RemoveResourceSettings", VirtualizationMethods::removeResourceSettings);
        s.method(vsms, "SetGuestNetworkAdapterConfiguration", VirtualizationMethods::setGuestNetworkConfiguration);
        s.method(vsms, "ExportSystemDefinition", VirtualizationMethods::exportSystemDefinition);
        s.method(vsms, "ImportSystemDefinition", VirtualizationMethods::importSystemDefinition);
        s.method(vsms, "ImportSnapshotDefinitions", VirtualizationMethods::importSnapshotDefinitions);
        s.method(vsms, "RealizePlannedSystem", VirtualizationMethods::realizePlannedSystem);
        s.method(CS, "RequestStateChange", VirtualizationMethods::requestStateChange);
        s.method("Msvm_ShutdownComponent", "InitiateShutdown", VirtualizationMethods::initiateShutdown);
        String vsss = "Msvm_VirtualSystemSnapshotService";
        s.method(vsss, "CreateSnapshot", VirtualizationMethods::createSnapshot);
        s.method(vsss, "DestroySnapshot", VirtualizationMethods::destroySnapshot);
        s.method(vsss, "ConvertToReferencePoint", VirtualizationMethods::convertToReferencePoint);
        s.method(vsss, "ApplySnapshot", VirtualizationMethods::applySnapshot);
        String rps = "Msvm_VirtualSystemReferencePointService";
        s.method(rps, "CreateReferencePoint", VirtualizationMethods::createReferencePoint);
        s.method(rps, "ExportReferencePoint", VirtualizationMethods::exportReferencePoint);
        s.method(rps, "DestroyReferencePoint", VirtualizationMethods::destroyReferencePoint);
        String ims = "Msvm_ImageManagementService";
        s.method(ims, "CreateVirtualHardDisk", VirtualizationMethods::createVirtualHardDisk);
        s.method(ims, "GetVirtualHardDiskSettingData", VirtualizationMethods::getVirtualHardDiskSettingData);
        s.method(ims, "SetVirtualHardDiskSettingData", VirtualizationMethods::setVirtualHardDiskSettingData);
        s.method(ims, "GetVirtualHardDiskState", VirtualizationMethods::getVirtualHardDiskState);
        s.method(ims, "ValidateVirtualHardDisk", VirtualizationMethods::validateVirtualHardDisk);
        s.method(ims, "GetVirtualDiskChanges", VirtualizationMethods::getVirtualDiskChanges);
        s.method(ims, "MergeVirtualHardDisk", VirtualizationMethods::mergeVirtualHardDisk);
        s.method("Msvm_VirtualSystemMigrationService", "MigrateVirtualSystemToHost", VirtualizationMethods::migrate);
        String cms = "Msvm_CollectionManagementService";
        s.method(cms, "AddMember", VirtualizationMethods::addMember);
        s.method(cms, "RemoveMemberById", VirtualizationMethods::removeMember);
        s.method(cms, "DefineCollection", VirtualizationMethods::defineCollection);
        s.method(cms, "DestroyCollection", VirtualizationMethods::destroyCollection);
        s.method(cms, "RenameCollection", VirtualizationMethods::renameCollection);
        s.method(JOB, "RequestStateChange", VirtualizationMethods::jobStateChange);
        s.method(JOB, "GetError", VirtualizationMethods::jobError);
    }

    // ---- Msvm_VirtualSystemManagementService

    static LinkedHashMap<String, Object> defineSystem(Store s, Inst t, Ref r, Params in) {
        Inst given = in.emb("SystemSettings");
        if (given == null || given.get("ElementName") == null) {
            return Store.out(INVALID);
        }
        String name = Store.guid();
        Inst vm = s.add(system(CS, name, given.get("ElementName")));
        // Only ElementName is taken from SystemSettings. The three data roots are a fixed C:\VMs
        // and Version a fixed 9.0, and the ResourceSettings and ReferenceConfiguration arguments
        // are ignored. Hyper-V applies the given settings and fills unset roots from the host's
        // defaults.
        Inst v = s.add(new Inst(null, VSSD).set("InstanceID", "Microsoft:" + name).set("ElementName", given.get("ElementName"))
                .set("VirtualSystemIdentifier", name).set("VirtualSystemType", REALIZED).set("ConfigurationDataRoot", "C:\\VMs")
                .set("SnapshotDataRoot", "C:\\VMs").set("SwapFileDataRoot", "C:\\VMs").set("Version", "9.0"));
        s.link(DEFINE, vm, v);
        String id = v.get("InstanceID") + "\\";
        component(s, v, resource("Msvm_ProcessorSettingData", id + "Processor", "3", "Microsoft:Hyper-V:Processor").set("VirtualQuantity", "1"));
        component(s, v, resource("Msvm_MemorySettingData", id + "Memory", "4", "Microsoft:Hyper-V:Memory").set("VirtualQuantity", "1024"));
        component(s, v, resource(RASD, id + "IDE0", "5", "Microsoft:Hyper-V:Emulated IDE Controller").set("ElementName", "IDE Controller 0"));
        component(s, v, resource(RASD, id + "SCSI0", "6", "Microsoft:Hyper-V:Synthetic SCSI Controller").set("ElementName", "SCSI Controller"));
        systemParts(s, vm);
        return Store.out(0, "ResultingSystem", s.ref(vm));
    }

    static LinkedHashMap<String, Object> destroySystem(Store s, Inst t, Ref r, Params in) {
        Inst vm = s.resolve(in.ref("AffectedSystem"));
        if (vm == null || !(vm.is(CS) || vm.is(PCS)) || s.hostName().equalsIgnoreCase(vm.get("Name"))) {
            return Store.out(INVALID);
        }
        destroy(s, vm);
        return Store.out(0);
    }

    static LinkedHashMap<String, Object> modifySystemSettings(Store s, Inst t, Ref r, Params in) {
        Inst given = in.emb("SystemSettings");
        Inst v = given == null ? null : s.one(VSSD, "InstanceID", given.get("InstanceID"));
        if (v == null) {
            return Store.out(INVALID);
        }
        apply(v, given);
        for (Inst sys : s.associated(v, DEFINE, null)) {
            sys.set("ElementName", v.get("ElementName"));
        }
        return Store.out(0);
    }

    static LinkedHashMap<String, Object> modifyResourceSettings(Store s, Inst t, Ref r, Params in) {
        List<Ref> res = new ArrayList<>();
        for (Inst given : in.embs("ResourceSettings")) {
            Inst x = resourceById(s, given.get("InstanceID"));
            if (x == null) {
                return Store.out(INVALID);
            }
            apply(x, given);
            relink(s, x);
            res.add(s.ref(x));
        }
        return Store.out(0, "ResultingResourceSettings", res);
    }

    static LinkedHashMap<String, Object> addResourceSettings(Store s, Inst t, Ref r, Params in) {
        Inst v = s.resolve(in.ref("AffectedConfiguration"));
        if (v == null || !v.is(VSSD)) {
            return Store.out(INVALID);
        }
        List<Ref> res = new ArrayList<>();
        for (Inst given : in.embs("ResourceSettings")) {
            String cls = given.cls.regionMatches(true, 0, "msvm_", 0, 5) ? "Msvm_" + given.cls.substring(5) : given.cls;
            Inst x = new Inst(null, cls);
            for (Inst tpl : s.all(cls)) {
                if (tpl.get("InstanceID") != null && tpl.get("InstanceID").endsWith("Default")) {
                    x.props.putAll(tpl.copy().props);
                    break;
                }
            }
            apply(x, given);
            if (x.is(SASD) && VHD_SUBTYPE.equals(x.get("ResourceSubType")) && vhd(s, x.get("HostResource")) == null) {
                return Store.out(INVALID); // no such virtual hard disk
            }
            x.set("InstanceID", v.get("InstanceID") + "\\" + Store.guid());
            if (x.is(PORT) && x.get("Address") == null) {
                x.set("Address", String.format("00155D%06X", RANDOM.nextInt(0x1000000)));
            }
            component(s, v, x);
            relink(s, x);
            res.add(s.ref(x));
        }
        return Store.out(0, "ResultingResourceSettings", res);
    }

    static LinkedHashMap<String, Object> removeResourceSettings(Store s, Inst t, Ref r, Params in) {
        for (Ref ref : in.refs("ResourceSettings")) {
            Inst x = s.resolve(ref);
            if (x == null) {
                return Store.out(INVALID);
            }
            removeResource(s, x);
        }
        return Store.out(0);
    }

    static LinkedHashMap<String, Object> setGuestNetworkConfiguration(Store s, Inst t, Ref r, Params in) {
        Inst vm = s.resolve(in.ref("ComputerSystem"));
        Inst given = in.emb("NetworkConfiguration");
        Inst c = vm == null || given == null ? null : s.one(GNAC, "InstanceID", given.get("InstanceID"));
        if (c == null) {
            return Store.out(INVALID);
        }
        apply(c, given);
        return Store.out(0);
    }

    /** Writes <dir>\Virtual Machines\<id>.vmcx (+ .vmrs), the snapshots asked for and, with storage, the disks. */
    static LinkedHashMap<String, Object> exportSystemDefinition(Store s, Inst t, Ref r, Params in) {
        Inst vm = s.resolve(in.ref("ComputerSystem"));
        Inst v = vm == null ? null : settings(s, vm);
        String dir = in.str("ExportDirectory");
        Inst es = in.emb("ExportSettingData");
        if (v == null || dir == null || dir.isEmpty()) {
            return Store.out(INVALID);
        }
        es = es == null ? new Inst(null, "Msvm_VirtualSystemExportSettingData") : es;
        if ("true".equalsIgnoreCase(es.get("CreateVmExportSubdirectory"))) {
            dir = join(dir, vm.get("ElementName"));
        }
        String copySnaps = es.get("CopySnapshotConfiguration") == null ? "0" : es.get("CopySnapshotConfiguration");
        Inst snap = s.byPath(es.get("SnapshotVirtualSystem"));
        List<Inst> snaps = new ArrayList<>();
        if (copySnaps.equals("0")) {
            snaps = snapshots(s, vm.get("Name"));
        } else if (copySnaps.equals("2") || copySnaps.equals("3")) {
            if (snap == null) {
                return Store.out(INVALID);
            }
            snaps.add(snap);
        }
        writeDefinition(s, join(dir, "Virtual Machines\\" + vm.get("Name") + ".vmcx"), v);
        if (!"false".equalsIgnoreCase(es.get("CopyVmRuntimeInformation"))) {
            file(s, join(dir, "Virtual Machines\\" + vm.get("Name") + ".vmrs"), "4096");
        }
        for (Inst x : snaps) {
            writeDefinition(s, join(dir, "Snapshots\\" + guidOf(x) + ".vmcx"), x);
        }
        if ("true".equalsIgnoreCase(es.get("CopyVmStorage"))) {
            copyDisks(s, snap != null ? snap : v, join(dir, "Virtual Hard Disks"), es.arr("ExcludedVirtualHardDisks"));
        }
        return Store.out(4096, "Job", s.completedJob("Export virtual machine"));
    }

    static LinkedHashMap<String, Object> importSystemDefinition(Store s, Inst t, Ref r, Params in) {
        // Only definitions that exportSystemDefinition or exportReferencePoint wrote earlier on
        // this same store are found, looked up in memory by lower-cased path. Hyper-V reads the
        // .vmcx file from disk, so a file that got there any other way answers 32773 here.
        List<Inst> def = exported(s, in.str("SystemDefinitionFile"));
        if (def == null || !def.get(0).get("VirtualSystemType").contains(":System:")) {
            return Store.out(INVALID);
        }
        String old = def.get(0).get("VirtualSystemIdentifier");
        String name = "true".equalsIgnoreCase(in.str("GenerateNewSystemIdentifier")) ? Store.guid() : old;
        if (s.one(CS, "Name", name) != null || s.one(PCS, "Name", name) != null) {
            return Store.out(32774); // the identifier is in use
        }
        Inst p = s.add(system(PCS, name, def.get(0).get("ElementName")));
        Map<String, String> renames = new HashMap<>();
        renames.put(old, name);
        s.link(DEFINE, p, restore(s, def, renames, PLANNED));
        return Store.out(0, "ImportedSystem", s.ref(p));
    }

    /** Imports every exported snapshot definition found under the folder into the planned VM. */
    static LinkedHashMap<String, Object> importSnapshotDefinitions(Store s, Inst t, Ref r, Params in) {
        Inst p = s.resolve(in.ref("PlannedSystem"));
        String folder = in.str("SnapshotFolder");
        if (p == null || folder == null) {
            return Store.out(INVALID);
        }
        String prefix = join(folder, "").toLowerCase();
        List<Ref> res = new ArrayList<>();
        // Snapshot definitions come only from this store's in-memory exports whose lower-cased
        // path begins with the folder. Nothing on disk is read, whereas Hyper-V scans the folder's
        // files.
        for (Map.Entry<String, List<Inst>> e : exports(s).entrySet()) {
            Inst snap = e.getValue().get(0);
            if (!e.getKey().startsWith(prefix) || !snap.get("VirtualSystemType").contains(":Snapshot:")) {
                continue;
            }
            Map<String, String> renames = new HashMap<>();
            renames.put(snap.get("VirtualSystemIdentifier"), p.get("Name"));
            if (s.one(VSSD, "InstanceID", snap.get("InstanceID")) != null) {
                renames.put(guidOf(snap), Store.guid());
            }
            Inst x = restore(s, e.getValue(), renames, null);
            s.link(SNAPOF, p, x);
            res.add(s.ref(x));
        }
        return Store.out(0, "ImportedSnapshots", res);
    }

    static LinkedHashMap<String, Object> realizePlannedSystem(Store s, Inst t, Ref r, Params in) {
        Inst p = s.resolve(in.ref("PlannedSystem"));
        if (p == null || !p.is(PCS)) {
            return Store.out(INVALID);
        }
        Inst vm = s.add(system(CS, p.get("Name"), p.get("ElementName")));
        for (Inst v : s.associated(p, DEFINE, VSSD)) {
            v.set("VirtualSystemType", REALIZED);
            s.link(DEFINE, vm, v);
        }
        for (Inst x : s.associated(p, SNAPOF, VSSD)) {
            s.link(SNAPOF, vm, x);
        }
        systemParts(s, vm);
        s.remove(p);
        return Store.out(0, "ResultingSystem", s.ref(vm));
    }

    // ---- Msvm_ComputerSystem, Msvm_ShutdownComponent

    static LinkedHashMap<String, Object> requestStateChange(Store s, Inst t, Ref r, Params in) {
        String state = in.str("RequestedState");
        if (t == null || state == null || s.hostName().equalsIgnoreCase(t.get("Name"))) {
            return Store.out(INVALID);
        }
        // Any RequestedState value is accepted and applied at once, with no transitional state.
        // Hyper-V moves the VM through intermediate states, typically reports the work through a
        // job, and refuses a state the VM cannot enter from its current one.
        t.set("EnabledState", state).set("RequestedState", state);
        return Store.out(0);
    }

    static LinkedHashMap<String, Object> initiateShutdown(Store s, Inst t, Ref r, Params in) {
        Inst vm = t == null ? null : s.one(CS, "Name", t.get("SystemName"));
        if (vm == null) {
            return Store.out(INVALID);
        }
        // Force and Reason are ignored, and the VM is marked off (3) at once with no guest
        // involved. Hyper-V asks the guest through its shutdown integration service, and the VM
        // reaches the off state only when the guest has shut down.
        vm.set("EnabledState", "3").set("RequestedState", "3");
        return Store.out(0);
    }

    // ---- Msvm_VirtualSystemSnapshotService

    /** A snapshot: a copy of the VM's settings and disks; the VM's settings then point at it (Parent). */
    static LinkedHashMap<String, Object> createSnapshot(Store s, Inst t, Ref r, Params in) {
        Inst vm = s.resolve(in.ref("AffectedSystem"));
        Inst v = vm == null ? null : settings(s, vm);
        if (v == null) {
            return Store.out(INVALID);
        }
        String guid = Store.guid();
        Inst x = v.copy().set("InstanceID", "Microsoft:" + guid).set("Parent", null)
                .set("VirtualSystemType", "32768".equals(in.str("SnapshotType")) ? RECOVERY : SNAPSHOT)
                .set("ElementName", vm.get("ElementName") + " - (" + java.time.LocalDateTime.now().withNano(0) + ")");
        s.add(x);
        s.link(SNAPOF, vm, x);
        for (Inst d : s.associated(v, COMPONENT, SASD)) {
            component(s, x, d.copy().set("InstanceID", d.get("InstanceID").replace(v.get("InstanceID"), x.get("InstanceID")))
                    .set("Parent", null));
        }
        v.set("Parent", s.path(x));
        return Store.out(0, "ResultingSnapshot", s.ref(x));
    }

    static LinkedHashMap<String, Object> destroySnapshot(Store s, Inst t, Ref r, Params in) {
        Inst x = snapshot(s, in.ref("AffectedSnapshot"));
        if (x == null) {
            return Store.out(INVALID);
        }
        removeSnapshot(s, x);
        return Store.out(0);
    }

    /** The reference point keeps the snapshot's InstanceID; the snapshot is gone afterwards. */
    static LinkedHashMap<String, Object> convertToReferencePoint(Store s, Inst t, Ref r, Params in) {
        Inst x = snapshot(s, in.ref("AffectedSnapshot"));
        if (x == null) {
            return Store.out(INVALID);
        }
        Inst rp = referencePoint(s, x.get("InstanceID"), x.get("VirtualSystemIdentifier"), x.get("ElementName"), "2");
        for (Inst c : s.associated(x, "Msvm_CollectedSnapshots", COLL)) {
            s.link("Msvm_CollectedReferencePoints", c, rp);
        }
        removeSnapshot(s, x);
        return Store.out(0, "ResultingReferencePoint", s.ref(rp));
    }

    /** The VM's settings then point at the applied snapshot (Parent), its disks at the snapshot's. */
    static LinkedHashMap<String, Object> applySnapshot(Store s, Inst t, Ref r, Params in) {
        Inst x = snapshot(s, in.ref("Snapshot"));
        Inst vm = x == null ? null : s.one(CS, "Name", x.get("VirtualSystemIdentifier"));
        if (vm == null) {
            return Store.out(INVALID);
        }
        Inst v = settings(s, vm);
        v.set("Parent", s.path(x));
        for (Inst d : s.associated(x, COMPONENT, SASD)) {
            Inst own = s.one(SASD, "InstanceID", d.get("InstanceID").replace(x.get("InstanceID"), v.get("InstanceID")));
            if (own != null) {
                own.set("HostResource", d.arr("HostResource"));
            }
        }
        return Store.out(0);
    }

    // ---- Msvm_VirtualSystemReferencePointService

    static LinkedHashMap<String, Object> createReferencePoint(Store s, Inst t, Ref r, Params in) {
        Inst vm = s.resolve(in.ref("AffectedSystem"));
        if (vm == null || !vm.is(CS)) {
            return Store.out(INVALID);
        }
        String type = in.str("ReferencePointType") == null ? "2" : in.str("ReferencePointType");
        Inst rp = referencePoint(s, "Microsoft:" + Store.guid(), vm.get("Name"), vm.get("ElementName") + " - Reference Point", type);
        return Store.out(0, "ResultingReferencePoint", s.ref(rp));
    }

    /** Writes the VM's definition and its disks under the export directory. */
    static LinkedHashMap<String, Object> exportReferencePoint(Store s, Inst t, Ref r, Params in) {
        Inst rp = s.resolve(in.ref("ReferencePoint"));
        Inst vm = rp == null ? null : s.one(CS, "Name", rp.get("VirtualSystemIdentifier"));
        String dir = in.str("ExportDirectory");
        if (vm == null || dir == null || dir.isEmpty()) {
            return Store.out(INVALID);
        }
        Inst v = settings(s, vm);
        writeDefinition(s, join(dir, "Virtual Machines\\" + vm.get("Name") + ".vmcx"), v);
        copyDisks(s, v, join(dir, "Virtual Hard Disks"), new ArrayList<>());
        return Store.out(0);
    }

    static LinkedHashMap<String, Object> destroyReferencePoint(Store s, Inst t, Ref r, Params in) {
        Inst rp = s.resolve(in.ref("AffectedReferencePoint"));
        if (rp == null || !rp.is(RP)) {
            return Store.out(INVALID);
        }
        s.remove(rp);
        return Store.out(0);
    }

    // ---- Msvm_ImageManagementService: one Msvm_VirtualHardDiskSettingData per file, keyed by Path;
    // ChangedRanges holds "<limit id> <offset> <length>" entries.

    static LinkedHashMap<String, Object> createVirtualHardDisk(Store s, Inst t, Ref r, Params in) {
        Inst given = in.emb("VirtualDiskSettingData");
        String path = given == null ? null : given.get("Path");
        if (path == null || vhd(s, path) != null || "4".equals(given.get("Type")) && vhd(s, given.get("ParentPath")) == null) {
            return Store.out(INVALID);
        }
        Inst d = new Inst(null, VHD);
        apply(d, given);
        String size = "2".equals(d.get("Type")) && d.get("MaxInternalSize") != null ? d.get("MaxInternalSize") : "4194304";
        d.set("InstanceID", "Microsoft:" + Store.guid()).set("ElementName", path.substring(path.lastIndexOf('\\') + 1))
                .set("VirtualDiskId", Store.guid()).set("FileSize", size);
        s.add(d);
        file(s, path, size);
        return Store.out(0);
    }

    static LinkedHashMap<String, Object> getVirtualHardDiskSettingData(Store s, Inst t, Ref r, Params in) {
        Inst d = vhd(s, in.str("Path"));
        if (d == null) {
            return Store.out(INVALID);
        }
        Inst out = d.copy().set("ChangedRanges", null).set("FileSize", null);
        return Store.out(0, "SettingData", out.toCimXml());
    }

    static LinkedHashMap<String, Object> setVirtualHardDiskSettingData(Store s, Inst t, Ref r, Params in) {
        Inst given = in.emb("VirtualDiskSettingData");
        Inst d = given == null ? null : vhd(s, given.get("Path"));
        if (d == null) {
            return Store.out(INVALID);
        }
        String id = d.get("InstanceID");
        apply(d, given);
        d.set("InstanceID", id);
        return Store.out(0);
    }

    static LinkedHashMap<String, Object> getVirtualHardDiskState(Store s, Inst t, Ref r, Params in) {
        Inst d = vhd(s, in.str("Path"));
        if (d == null) {
            return Store.out(INVALID);
        }
        // Alignment 1 and FragmentationPercentage 0 are fixed values in this stub. Hyper-V
        // measures them from the disk file.
        Inst st = new Inst(null, "Msvm_VirtualHardDiskState").set("FileSize", d.get("FileSize"))
                .set("InUse", String.valueOf(inUse(s, d.get("Path")))).set("MinInternalSize", d.get("MaxInternalSize"))
                .set("PhysicalSectorSize", d.get("PhysicalSectorSize")).set("Alignment", "1").set("FragmentationPercentage", "0");
        return Store.out(0, "State", st.toCimXml());
    }

    /** A disk is valid when its file and every parent in its chain are known. */
    static LinkedHashMap<String, Object> validateVirtualHardDisk(Store s, Inst t, Ref r, Params in) {
        Inst d = vhd(s, in.str("Path"));
        if (d == null) {
            return Store.out(INVALID);
        }
        for (; d.get("ParentPath") != null && !d.get("ParentPath").isEmpty(); d = vhd(s, d.get("ParentPath"))) {
            if (vhd(s, d.get("ParentPath")) == null) {
                return Store.out(32768);
            }
        }
        return Store.out(0);
    }

    /**
     * The recorded ranges of the limit id that overlap [ByteOffset, ByteOffset+ByteLength), clipped to it. Like a host,
     * one call covers at most 4 MiB and reports that as ProcessedByteLength; the client asks again for the rest.
     */
    static LinkedHashMap<String, Object> getVirtualDiskChanges(Store s, Inst t, Ref r, Params in) {
        Inst d = vhd(s, in.str("Path"));
        String limit = in.str("LimitId");
        long off;
        long len;
        try {
            off = Long.parseLong(in.str("ByteOffset"));
            len = Math.min(Long.parseLong(in.str("ByteLength")), 4L << 20);
        } catch (RuntimeException e) {
            return Store.out(INVALID);
        }
        List<String> offsets = new ArrayList<>();
        List<String> lengths = new ArrayList<>();
        boolean known = false;
        for (String e : d == null ? new ArrayList<String>() : d.arr("ChangedRanges")) {
            String[] p = e.trim().split("\\s+");
            if (!p[0].equals(limit)) {
                continue;
            }
            known = true;
            long from = Math.max(Long.parseLong(p[1]), off);
            long to = Math.min(Long.parseLong(p[1]) + Long.parseLong(p[2]), off + len);
            if (from < to) {
                offsets.add(String.valueOf(from));
                lengths.add(String.valueOf(to - from));
            }
        }
        if (!known) {
            return Store.out(INVALID);
        }
        return Store.out(0, "ChangedByteOffsets", offsets, "ChangedByteLengths", lengths,
                "ProcessedByteLength", String.valueOf(len));
    }

    /** Merges the source (and the chain up to the destination) into the destination, an ancestor. */
    static LinkedHashMap<String, Object> mergeVirtualHardDisk(Store s, Inst t, Ref r, Params in) {
        Inst src = vhd(s, in.str("SourcePath"));
        Inst dst = vhd(s, in.str("DestinationPath"));
        List<Inst> chain = new ArrayList<>();
        for (Inst d = src; d != null && d != dst; d = vhd(s, d.get("ParentPath"))) {
            chain.add(d);
        }
        if (src == null || dst == null || src == dst || vhd(s, chain.get(chain.size() - 1).get("ParentPath")) != dst) {
            return Store.out(INVALID);
        }
        for (Inst d : chain) {
            // Merging only drops the chain's disk records and CIM_DataFile entries and repoints
            // matching storage at the destination. No blocks are combined, and the destination's
            // FileSize and ChangedRanges stay as they were. Hyper-V writes the children's data
            // into the destination file.
            s.remove(d);
            Inst f = s.one("CIM_DataFile", "Name", d.get("Path"));
            if (f != null) {
                s.remove(f);
            }
            for (Inst x : s.all(SASD)) {
                if (d.get("Path").equalsIgnoreCase(x.get("HostResource"))) {
                    x.set("HostResource", new ArrayList<>(List.of(dst.get("Path"))));
                }
            }
        }
        return Store.out(0);
    }

    // ---- Msvm_VirtualSystemMigrationService

    /** New roots and disk paths are applied (disk files move); to another host the VM leaves this one. */
    static LinkedHashMap<String, Object> migrate(Store s, Inst t, Ref r, Params in) {
        Inst vm = s.resolve(in.ref("ComputerSystem"));
        if (vm == null || !vm.is(CS)) {
            return Store.out(INVALID);
        }
        Inst ns = in.emb("NewSystemSettingData");
        Inst v = ns == null ? null : s.one(VSSD, "InstanceID", ns.get("InstanceID"));
        if (v != null) {
            for (String k : new String[] {"ConfigurationDataRoot", "SnapshotDataRoot", "SwapFileDataRoot"}) {
                if (ns.get(k) != null) {
                    v.set(k, ns.get(k));
                }
            }
        }
        for (Inst given : in.embs("NewResourceSettingData")) {
            Inst x = s.one(SASD, "InstanceID", given.get("InstanceID"));
            String to = given.get("HostResource");
            if (x != null && to != null && !to.equalsIgnoreCase(x.get("HostResource"))) {
                moveDisk(s, x.get("HostResource"), to);
                x.set("HostResource", new ArrayList<>(List.of(to)));
            }
        }
        Inst ms = in.emb("MigrationSettingData");
        for (String u : ms == null ? new ArrayList<String>() : ms.arr("UnmanagedVhds")) {
            Inst m = Inst.fromCimXml(u);
            if (m != null) {
                moveDisk(s, m.get("VhdSourcePath"), m.get("VhdDestinationPath"));
            }
        }
        String host = in.str("DestinationHost");
        if (host != null && !host.isEmpty() && !host.equalsIgnoreCase(s.hostName())) {
            destroy(s, vm);
        }
        return Store.out(4096, "Job", s.completedJob("Migrate virtual machine"));
    }

    // ---- Msvm_CollectionManagementService

    static LinkedHashMap<String, Object> addMember(Store s, Inst t, Ref r, Params in) {
        Inst c = s.resolve(in.ref("Collection"));
        Inst m = s.resolve(in.ref("Member"));
        if (c == null || m == null || !c.is(COLL) || !m.is(CS)) {
            return Store.out(INVALID);
        }
        s.unlink(MEMBERS, c, m);
        s.link(MEMBERS, c, m);
        return Store.out(0);
    }

    static LinkedHashMap<String, Object> removeMember(Store s, Inst t, Ref r, Params in) {
        Inst c = s.one(COLL, "CollectionID", in.str("CollectionID"));
        Inst m = s.resolve(in.ref("Member"));
        if (c == null || m == null || s.associated(c, MEMBERS, null).stream().noneMatch(x -> x == m)) {
            return Store.out(INVALID);
        }
        s.unlink(MEMBERS, c, m);
        return Store.out(0);
    }

    static LinkedHashMap<String, Object> defineCollection(Store s, Inst t, Ref r, Params in) {
        if (in.str("Name") == null) {
            return Store.out(INVALID);
        }
        String id = Store.guid();
        Inst c = s.add(new Inst(null, COLL).set("InstanceID", "Microsoft:" + id).set("CollectionID", id)
                .set("ElementName", in.str("Name")).set("Caption", "Virtual System Collection"));
        return Store.out(0, "DefinedCollection", s.ref(c));
    }

    static LinkedHashMap<String, Object> destroyCollection(Store s, Inst t, Ref r, Params in) {
        Inst c = s.resolve(in.ref("Collection"));
        if (c == null || !c.is(COLL)) {
            return Store.out(INVALID);
        }
        s.remove(c);
        return Store.out(0);
    }

    static LinkedHashMap<String, Object> renameCollection(Store s, Inst t, Ref r, Params in) {
        Inst c = s.resolve(in.ref("Collection"));
        if (c == null || !c.is(COLL) || in.str("NewName") == null) {
            return Store.out(INVALID);
        }
        c.set("ElementName", in.str("NewName"));
        return Store.out(0);
    }

    // ---- Msvm_ConcreteJob

    /** Terminate (4) or kill (5) a job that has not finished. */
    static LinkedHashMap<String, Object> jobStateChange(Store s, Inst t, Ref r, Params in) {
        String want = in.str("RequestedState");
        if (t == null || !"4".equals(want) && !"5".equals(want)) {
            return Store.out(INVALID);
        }
        if ("2 3 4 6".contains(String.valueOf(t.get("JobState")))) {
            t.set("JobState", "4".equals(want) ? "8" : "9").set("JobStatus", "Terminated");
        }
        return Store.out(0);
    }

    static LinkedHashMap<String, Object> jobError(Store s, Inst t, Ref r, Params in) {
        if (t == null) {
            return Store.out(INVALID);
        }
        if (t.get("ErrorDescription") == null) {
            return Store.out(0);
        }
        Inst e = new Inst(null, "Msvm_Error").set("Message", t.get("ErrorDescription")).set("MessageID", t.get("ErrorCode"));
        return Store.out(0, "Error", e.toCimXml());
    }

    // ---- helpers

    /** A computer system (realized or planned) with the keys and status callers read. */
    private static Inst system(String cls, String name, String elementName) {
        return new Inst(null, cls).set("CreationClassName", cls).set("Name", name).set("ElementName", elementName)
                .set("Caption", "Virtual Machine").set("Description", "Microsoft Virtual Machine").set("EnabledState", "3")
                .set("RequestedState", "3").set("HealthState", "5").set("OperationalStatus", new ArrayList<>(List.of("2")));
    }

    /** Shutdown, KVP and guest service components and the export setting data of a VM. */
    private static void systemParts(Store s, Inst vm) {
        String name = vm.get("Name");
        String[][] parts = {{"Msvm_ShutdownComponent", "Shutdown", "Shutdown"}, {"Msvm_KvpExchangeComponent", "KvpExchange",
                "Key-Value Pair Exchange"}, {"Msvm_GuestServiceInterfaceComponent", "GuestService", "Guest Service Interface"}};
        for (String[] p : parts) {
            Inst c = s.add(new Inst(null, p[0]).set("CreationClassName", p[0]).set("DeviceID", "Microsoft:" + name + "\\" + p[1])
                    .set("SystemCreationClassName", CS).set("SystemName", name).set("ElementName", p[2])
                    .set("EnabledState", "2").set("OperationalStatus", new ArrayList<>(List.of("2"))));
            s.link("Msvm_SystemDevice", vm, c);
        }
        Inst e = s.add(new Inst(null, "Msvm_VirtualSystemExportSettingData").set("InstanceID", "Microsoft:" + name + "\\Export")
                .set("CopySnapshotConfiguration", "0").set("CopyVmRuntimeInformation", "true").set("CopyVmStorage", "true")
                .set("CreateVmExportSubdirectory", "true").set("CaptureLiveState", "0"));
        s.link(EXPORT, vm, e);
    }

    private static Inst resource(String cls, String id, String type, String subType) {
        return new Inst(null, cls).set("InstanceID", id).set("ResourceType", type).set("ResourceSubType", subType);
    }

    private static Inst component(Store s, Inst settings, Inst x) {
        s.add(x);
        s.link(COMPONENT, settings, x);
        return x;
    }

    /** The current settings of a computer system (realized or planned). */
    private static Inst settings(Store s, Inst system) {
        List<Inst> l = s.associated(system, DEFINE, VSSD);
        return l.isEmpty() ? null : l.get(0);
    }

    private static List<Inst> snapshots(Store s, String vmName) {
        List<Inst> l = new ArrayList<>();
        for (Inst v : s.all(VSSD)) {
            if (vmName.equalsIgnoreCase(v.get("VirtualSystemIdentifier")) && v.get("VirtualSystemType").contains(":Snapshot:")) {
                l.add(v);
            }
        }
        return l;
    }

    private static Inst snapshot(Store s, Ref ref) {
        Inst x = s.resolve(ref);
        return x != null && x.is(VSSD) && x.get("VirtualSystemType").contains(":Snapshot:") ? x : null;
    }

    private static void removeSnapshot(Store s, Inst x) {
        String path = s.path(x);
        for (Inst v : s.all(VSSD)) {
            if (path.equalsIgnoreCase(v.get("Parent"))) {
                v.set("Parent", null);
            }
        }
        removeSettings(s, x);
    }

    private static Inst referencePoint(Store s, String id, String vmName, String elementName, String type) {
        List<String> disks = new ArrayList<>();
        List<String> rct = new ArrayList<>();
        Inst v = s.one(VSSD, "InstanceID", "Microsoft:" + vmName);
        String tag = Store.guid();
        for (Inst d : v == null ? new ArrayList<Inst>() : s.associated(v, COMPONENT, SASD)) {
            disks.add(d.get("InstanceID"));
            rct.add("rctX:" + tag + ":" + rct.size());
        }
        Inst rp = s.add(new Inst(null, RP).set("InstanceID", id).set("VirtualSystemIdentifier", vmName)
                .set("ElementName", elementName).set("ReferencePointType", type)
                .set("ResilientChangeTrackingIdentifiers", rct).set("VirtualDiskIdentifiers", disks));
        Inst vm = s.one(CS, "Name", vmName);
        if (vm != null) {
            s.link(RPOF, vm, rp);
        }
        return rp;
    }

    /** Removes a computer system with its settings, snapshots, reference points and components. */
    private static void destroy(Store s, Inst vm) {
        String name = vm.get("Name");
        List<Inst> all = new ArrayList<>(s.associated(vm, DEFINE, VSSD));
        for (Inst v : s.all(VSSD)) {
            if (name.equalsIgnoreCase(v.get("VirtualSystemIdentifier")) && !all.contains(v)) {
                all.add(v);
            }
        }
        all.forEach(v -> removeSettings(s, v));
        for (String cls : new String[] {RP, "Msvm_ShutdownComponent", "Msvm_KvpExchangeComponent",
                "Msvm_GuestServiceInterfaceComponent", "Msvm_LogicalDisk"}) {
            for (Inst x : s.all(cls)) {
                if (name.equalsIgnoreCase(x.get(cls.equals(RP) ? "VirtualSystemIdentifier" : "SystemName"))) {
                    s.remove(x);
                }
            }
        }
        s.associated(vm, EXPORT, null).forEach(s::remove);
        s.remove(vm);
    }

    private static void removeSettings(Store s, Inst v) {
        for (Inst x : s.associated(v, COMPONENT, null)) {
            removeResource(s, x);
        }
        s.remove(v);
    }

    /** Removes a resource; a port takes its connections and guest configuration with it. */
    private static void removeResource(Store s, Inst x) {
        if (x.is(PORT)) {
            s.associated(x, PARENT, EPASD).forEach(s::remove);
            s.associated(x, null, GNAC).forEach(s::remove);
        }
        s.remove(x);
    }

    private static Inst resourceById(Store s, String id) {
        for (String cls : RESOURCES) {
            Inst x = id == null ? null : s.one(cls, "InstanceID", id);
            if (x != null) {
                return x;
            }
        }
        return null;
    }

    /** Links a resource to its Parent and, for a connection, its port to the switch in HostResource. */
    private static void relink(Store s, Inst x) {
        Inst parent = s.byPath(x.get("Parent"));
        if (parent != null && s.associated(x, PARENT, null).stream().noneMatch(p -> p == parent)) {
            s.link(PARENT, parent, x);
        }
        if (x.is(EPASD) && parent != null) {
            s.associated(parent, SWITCH, null).forEach(sw -> s.unlink(SWITCH, parent, sw));
            Inst sw = s.byPath(x.get("HostResource"));
            if (sw != null && !"3".equals(x.get("EnabledState"))) {
                s.link(SWITCH, parent, sw);
            }
        }
    }

    /** Copies the given properties (all but InstanceID when the target has one). */
    private static void apply(Inst target, Inst given) {
        for (Map.Entry<String, Object> e : given.props.entrySet()) {
            if (!(e.getKey().equalsIgnoreCase("InstanceID") && target.get("InstanceID") != null)) {
                target.set(e.getKey(), e.getValue());
            }
        }
    }

    static Inst vhd(Store s, String path) {
        return path == null ? null : s.one(VHD, "Path", path);
    }

    private static boolean inUse(Store s, String path) {
        return s.all(SASD).stream().anyMatch(x -> path.equalsIgnoreCase(x.get("HostResource")));
    }

    /** Moves a disk file known to image management (its children follow). */
    private static void moveDisk(Store s, String from, String to) {
        Inst d = vhd(s, from);
        if (d == null || to == null) {
            return;
        }
        Inst f = s.one("CIM_DataFile", "Name", from);
        if (f != null) {
            s.remove(f);
        }
        for (Inst c : s.all(VHD)) {
            if (from.equalsIgnoreCase(c.get("ParentPath"))) {
                c.set("ParentPath", to);
            }
        }
        d.set("Path", to).set("ElementName", to.substring(to.lastIndexOf('\\') + 1));
        file(s, to, d.get("FileSize"));
    }

    /** Copies the disks of a settings' storage into a directory, as new files image management knows. */
    private static void copyDisks(Store s, Inst settings, String dir, List<String> excluded) {
        // Each copy is a new disk record plus a CIM_DataFile with the source's size. No disk
        // contents exist to copy here, while a Hyper-V export copies the disk files' data.
        for (Inst x : s.associated(settings, COMPONENT, SASD)) {
            Inst d = vhd(s, x.get("HostResource"));
            if (d == null || excluded.contains(x.get("InstanceID")) || excluded.stream().anyMatch(e -> e.equalsIgnoreCase(d.get("Path")))) {
                continue;
            }
            String to = join(dir, d.get("Path").substring(d.get("Path").lastIndexOf('\\') + 1));
            Inst c = vhd(s, to) != null ? vhd(s, to) : s.add(d.copy().set("InstanceID", "Microsoft:" + Store.guid()));
            c.set("Path", to).set("ParentPath", null).set("ChangedRanges", null);
            file(s, to, d.get("FileSize"));
        }
    }

    /** A configuration file holding a copy of the settings and their resources. */
    private static void writeDefinition(Store s, String path, Inst settings) {
        // The definition exists only as an in-memory copy of the settings and their resources,
        // plus a CIM_DataFile record of fixed size 65536. Hyper-V writes a real configuration file
        // to disk.
        List<Inst> def = new ArrayList<>();
        def.add(settings.copy());
        for (Inst x : s.associated(settings, COMPONENT, null)) {
            def.add(x.copy());
        }
        exports(s).put(path.toLowerCase(), def);
        file(s, path, "65536");
    }

    private static Map<String, List<Inst>> exports(Store s) {
        return EXPORTS.computeIfAbsent(s, k -> new LinkedHashMap<>());
    }

    private static List<Inst> exported(Store s, String path) {
        return path == null ? null : exports(s).get(path.toLowerCase());
    }

    /** Adds copies of an exported definition, with the given ids replaced; returns the settings. */
    private static Inst restore(Store s, List<Inst> def, Map<String, String> renames, String type) {
        List<Inst> added = new ArrayList<>();
        for (Inst x : def) {
            Inst c = x.copy();
            for (Map.Entry<String, Object> e : c.props.entrySet()) {
                if (e.getValue() instanceof String) {
                    String v = (String) e.getValue();
                    for (Map.Entry<String, String> n : renames.entrySet()) {
                        v = v.replace(n.getKey(), n.getValue());
                    }
                    e.setValue(v);
                }
            }
            added.add(c);
        }
        Inst v = s.add(added.get(0));
        if (type != null) {
            v.set("VirtualSystemType", type).set("Parent", null);
        }
        for (Inst x : added.subList(1, added.size())) {
            component(s, v, x);
        }
        for (Inst x : added.subList(1, added.size())) {
            relink(s, x);
        }
        return v;
    }

    /** A file entry (CIM_DataFile) in its directory, the directories created as needed. */
    private static Inst file(Store s, String path, String size) {
        Inst f = s.one("CIM_DataFile", "Name", path);
        if (f == null) {
            f = s.add(new Inst(null, "CIM_DataFile").set("Name", path));
            s.link("CIM_DirectoryContainsFile", Cimv2Methods.mkdirs(s, Cimv2Methods.parent(path)), f);
        }
        String base = path.substring(path.lastIndexOf('\\') + 1);
        int dot = base.lastIndexOf('.');
        return f.set("Caption", path).set("FileName", dot < 0 ? base : base.substring(0, dot))
                .set("Extension", dot < 0 ? "" : base.substring(dot + 1)).set("FileSize", size)
                .set("CreationClassName", "CIM_LogicalFile");
    }

    private static String join(String dir, String name) {
        return (dir.endsWith("\\") ? dir : dir + "\\") + name;
    }

    private static String guidOf(Inst settings) {
        String id = settings.get("InstanceID");
        return id.startsWith("Microsoft:") ? id.substring(10) : id;
    }
}
