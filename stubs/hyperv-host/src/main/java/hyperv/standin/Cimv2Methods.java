// Stand-in for a Hyper-V host (stubs/), not the real host.
package hyperv.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a Hyper-V host (stubs/): handlers of the root/cimv2 methods (processes, directories, files).
 * A process runs its command at once and is gone when Create returns.
 */
final class Cimv2Methods {
    private static final Pattern MD = Pattern.compile("(?i)\\b(?:md|mkdir)\\s+(?:\"([^\"]+)\"|(\\S+))");
    private static final Pattern FORMAT = Pattern.compile("(?i)\\bformat\\s+(\"[^\"]+\"|\\S+)(.*)");
    private static final Pattern FS = Pattern.compile("(?i)/FS:(\\w+)");
    private static final Pattern LABEL = Pattern.compile("(?i)/V:(.*?)(?=\\s+/|\"|$)");

    private static int nextPid = 4000;

    private Cimv2Methods() { }

    static void register(Store store) {
        store.method("Win32_Process", "Create", (s, t, r, in) -> {
            String cmd = in.str("CommandLine");
            if (cmd == null) {
                return Store.out(21);
            }
            // Only the first md/mkdir and the first format in the command line take effect, and
            // any other command is ignored while Create still returns 0 with a process id; a real
            // host runs the whole command line, so "md a && md b" would create both directories
            // there.
            Matcher m = MD.matcher(cmd);
            if (m.find()) {
                mkdirs(s, m.group(1) != null ? m.group(1) : m.group(2));
            }
            m = FORMAT.matcher(cmd);
            if (m.find()) {
                format(s, m.group(1).replace("\"", ""), m.group(2));
            }
            return Store.out(0, "ProcessId", String.valueOf(nextPid += 4));
        });
        store.method("Win32_Directory", "Delete", (s, t, r, in) -> {
            if (t == null) {
                return Store.out(2);
            }
            deleteTree(s, t);
            return Store.out(0);
        });
        store.method("CIM_DataFile", "Delete", (s, t, r, in) -> {
            if (t == null) {
                return Store.out(2);
            }
            s.remove(t);
            return Store.out(0);
        });
        store.method("CIM_DataFile", "Copy", (s, t, r, in) -> {
            String to = in.str("FileName");
            int rv = t == null ? 2 : check(s, to);
            if (rv == 0) {
                Inst c = t.copy();
                s.add(c);
                placeFile(s, c, to);
            }
            return Store.out(rv);
        });
        store.method("CIM_DataFile", "Rename", (s, t, r, in) -> {
            String to = in.str("FileName");
            int rv = t == null ? 2 : check(s, to);
            if (rv == 0) {
                for (Inst d : s.associated(t, "CIM_DirectoryContainsFile", "Win32_Directory")) {
                    s.unlink("CIM_DirectoryContainsFile", d, t);
                }
                placeFile(s, t, to);
            }
            return Store.out(rv);
        });
    }

    /** 0, or 9 (invalid name: no such parent directory) or 10 (already exists) for a new file name. */
    private static int check(Store s, String to) {
        if (to == null || parent(to) == null || s.one("Win32_Directory", "Name", parent(to)) == null) {
            return 9;
        }
        return s.one("CIM_DataFile", "Name", to) != null || s.one("Win32_Directory", "Name", to) != null ? 10 : 0;
    }

    /** The parent directory of a path (C:\ for C:\x), null for a drive root. */
    static String parent(String path) {
        String p = trim(path);
        int i = p.lastIndexOf('\\');
        if (i < 0 || p.length() <= 3) {
            return null;
        }
        return i == 2 ? p.substring(0, 3) : p.substring(0, i);
    }

    /** Without a trailing backslash, except for a drive root (C:\). */
    private static String trim(String path) {
        String p = path;
        while (p.endsWith("\\") && p.length() > 3) {
            p = p.substring(0, p.length() - 1);
        }
        return p.length() == 2 && p.charAt(1) == ':' ? p + "\\" : p;
    }

    /** Sets the name properties of a file from its full path and links it to its directory. */
    private static void placeFile(Store s, Inst f, String name) {
        String base = name.substring(name.lastIndexOf('\\') + 1);
        int dot = base.lastIndexOf('.');
        f.set("Name", name).set("Caption", name).set("FileName", dot < 0 ? base : base.substring(0, dot))
                .set("Extension", dot < 0 ? "" : base.substring(dot + 1)).set("FileType", dot < 0 ? "File" : base.substring(dot + 1) + " File");
        setLocation(f, name);
        Inst dir = s.one("Win32_Directory", "Name", parent(name));
        if (dir != null) {
            s.link("CIM_DirectoryContainsFile", dir, f);
        }
    }

    /** Drive ("c:") and Path ("\vms\vm1\", the parent directory as WMI writes it). */
    private static void setLocation(Inst i, String name) {
        String par = parent(name);
        i.set("Drive", name.substring(0, 2).toLowerCase());
        i.set("Path", par == null ? "\\" : (par.substring(2).toLowerCase() + "\\").replace("\\\\", "\\"));
    }

    /** Creates the directory and every missing parent, each linked to its parent by WIN32_SubDirectory. */
    static Inst mkdirs(Store s, String path) {
        String name = trim(path);
        Inst d = s.one("Win32_Directory", "Name", name);
        if (d != null) {
            return d;
        }
        String par = parent(name);
        Inst p = par == null ? null : mkdirs(s, par);
        d = new Inst(null, "Win32_Directory");
        d.set("Name", name).set("Caption", name).set("FileName", par == null ? "" : name.substring(name.lastIndexOf('\\') + 1))
                .set("Extension", "");
        setLocation(d, name);
        d.set("FileType", "File Folder").set("CreationClassName", "Win32_Directory")
                .set("CSCreationClassName", "Win32_ComputerSystem").set("CSName", s.hostName())
                .set("FSCreationClassName", "Win32_FileSystem").set("FSName", "NTFS").set("Status", "OK")
                .set("Archive", "false").set("Compressed", "false").set("Encrypted", "false").set("Hidden", "false")
                .set("Readable", "true").set("System", "false").set("Writeable", "true");
        s.add(d);
        if (p != null) {
            s.link("WIN32_SubDirectory", p, d);
        }
        return d;
    }

    /** Removes a directory with its files and sub-directories. */
    private static void deleteTree(Store s, Inst dir) {
        String prefix = dir.get("Name").toLowerCase() + (dir.get("Name").endsWith("\\") ? "" : "\\");
        List<Inst> gone = new ArrayList<>();
        for (String c : new String[] {"Win32_Directory", "CIM_DataFile"}) {
            for (Inst i : s.all(c)) {
                if (i.get("Name") != null && i.get("Name").toLowerCase().startsWith(prefix)) {
                    gone.add(i);
                }
            }
        }
        gone.add(dir);
        gone.forEach(s::remove);
    }

    /** format PATH /FS:X /V:LABEL: sets the file system and label of the volume mounted at PATH. */
    private static void format(Store s, String path, String opts) {
        Matcher fs = FS.matcher(opts);
        Matcher lm = LABEL.matcher(opts);
        String label = lm.find() ? lm.group(1).trim().replaceAll("\\^(.)", "$1") : null;
        Inst vol = volumeAt(s, trim(path));
        if (vol == null) {
            return;
        }
        String fsName = fs.find() ? fs.group(1).toUpperCase() : "NTFS";
        vol.set("FileSystem", fsName).set("FileSystemLabel", label);
        // FileSystemType is set only for NTFS (14); after a format to any other file system it
        // keeps its old value, whereas on a real host it follows the new file system.
        if (fsName.equals("NTFS")) {
            vol.set("FileSystemType", "14");
        }
        Inst w = vol.get("Path") == null ? null : s.one("Win32_Volume", "DeviceID", vol.get("Path"));
        if (w != null) {
            w.set("FileSystem", fsName).set("Label", label);
        }
    }

    /** The MSFT_Volume whose Path or drive letter is the path, or that a partition with that access path holds. */
    private static Inst volumeAt(Store s, String path) {
        for (Inst v : s.all("MSFT_Volume")) {
            if (v.get("Path") != null && trim(v.get("Path")).equalsIgnoreCase(path)
                    || v.get("DriveLetter") != null && (v.get("DriveLetter") + ":\\").equalsIgnoreCase(path)) {
                return v;
            }
        }
        for (Inst p : s.all("MSFT_Partition")) {
            for (String a : p.arr("AccessPaths")) {
                if (trim(a).equalsIgnoreCase(path)) {
                    List<Inst> v = s.associated(p, null, "MSFT_Volume");
                    if (!v.isEmpty()) {
                        return v.get(0);
                    }
                }
            }
        }
        return null;
    }
}
