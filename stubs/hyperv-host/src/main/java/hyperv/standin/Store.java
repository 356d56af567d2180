// Stand-in for a Hyper-V host (stubs/), not the real host.
package hyperv.standin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Stand-in for a Hyper-V host (stubs/): the in-memory store of WMI instances and the links
 * (associations) between them. Class names match without regard to case. All methods are
 * called under the store's lock (one request at a time).
 */
public class Store {
    private static final String[] KEYS = {"InstanceID", "DeviceID", "ObjectId", "CollectionID", "Handle", "Id", "Path", "Name", "Index"};
    private static final String[] NAME_KEYS = {"CreationClassName", "SystemCreationClassName", "SystemName"};

    private final List<Inst> insts = new ArrayList<>();
    private final List<Object[]> links = new ArrayList<>(); // {assoc, a, b}
    private final Map<String, Method> methods = new HashMap<>();

    /** A store seeded from store.xml, with the method handlers of every area registered. */
    static Store seeded() throws Exception {
        Store s = new Store();
        try (InputStream in = Store.class.getResourceAsStream("store.xml")) {
            s.load(in);
        }
        Cimv2Methods.register(s);
        VirtualizationMethods.register(s);
        StorageMethods.register(s);
        ClusterMethods.register(s);
        return s;
    }

    /** Reads the seed format described in store.xml's header comment. */
    void load(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
        Map<String, Inst> ids = new HashMap<>();
        List<Object[]> refs = new ArrayList<>(); // {inst, prop, id}
        List<Element> linkEls = new ArrayList<>();
        for (Element e : Inst.children(root)) {
            if (e.getTagName().equals("link")) {
                linkEls.add(e);
                continue;
            }
            Inst i = seedInst(e, e.getTagName(), refs);
            if (!e.getAttribute("ns").isEmpty()) {
                i.ns = e.getAttribute("ns");
            }
            if (!e.getAttribute("id").isEmpty()) {
                ids.put(e.getAttribute("id"), i);
            }
            add(i);
        }
        for (Object[] r : refs) {
            Inst target = ids.get((String) r[2]);
            if (target == null) {
                throw new IllegalStateException("store.xml: unknown ref " + r[2]);
            }
            Inst owner = (Inst) r[0];
            Object old = owner.raw((String) r[1]);
            Ref ref = ref(target);
            if (old instanceof List) {
                @SuppressWarnings("unchecked")
                List<Object> l = (List<Object>) old;
                l.add(ref);
            } else if (old instanceof Ref) {
                List<Object> l = new ArrayList<>();
                l.add(old);
                l.add(ref);
                owner.set((String) r[1], l);
            } else {
                owner.set((String) r[1], ref);
            }
        }
        for (Element l : linkEls) {
            Inst a = ids.get(l.getAttribute("a"));
            Inst b = ids.get(l.getAttribute("b"));
            if (a == null || b == null) {
                throw new IllegalStateException("store.xml: link to an unknown id " + l.getAttribute("a") + "/" + l.getAttribute("b"));
            }
            link(l.getAttribute("assoc"), a, b);
        }
    }

    @SuppressWarnings("unchecked")
    private Inst seedInst(Element e, String cls, List<Object[]> refs) {
        Inst i = new Inst(nsOf(cls), cls);
        for (Element p : Inst.children(e)) {
            String name = p.getTagName();
            if (!p.getAttribute("ref").isEmpty()) {
                refs.add(new Object[] {i, name, p.getAttribute("ref")});
                continue;
            }
            Object v = Inst.children(p).isEmpty() ? p.getTextContent()
                    : seedInst(p, p.getAttribute("class").isEmpty() ? name : p.getAttribute("class"), refs);
            Object old = i.raw(name);
            if (old == null) {
                i.set(name, v);
            } else if (old instanceof List) {
                ((List<Object>) old).add(v);
            } else {
                List<Object> l = new ArrayList<>();
                l.add(old);
                l.add(v);
                i.set(name, l);
            }
        }
        return i;
    }

    /** The namespace a class lives in, from its prefix. */
    public static String nsOf(String cls) {
        String c = cls.toLowerCase();
        if (c.startsWith("msvm_")) {
            return "root/virtualization/v2";
        } else if (c.startsWith("mscluster_")) {
            return "root/mscluster";
        } else if (c.startsWith("msiscsiinitiator_")) {
            return "root/wmi";
        } else if (c.startsWith("msft_net")) {
            return "root/standardcimv2";
        } else if (c.startsWith("msft_smb")) {
            return "root/microsoft/windows/smb";
        } else if (c.startsWith("msft_")) {
            return "root/microsoft/windows/storage";
        }
        return "root/cimv2";
    }

    /** The host name (Win32_ComputerSystem.Name). */
    public String hostName() {
        List<Inst> l = all("Win32_ComputerSystem");
        // With no Win32_ComputerSystem instance in the store, this stub answers the fixed name
        // HVHOST. A Windows host always has one Win32_ComputerSystem instance, and its Name is the
        // computer name.
        return l.isEmpty() || l.get(0).get("Name") == null ? "HVHOST" : l.get(0).get("Name");
    }

    /** All instances of a class. */
    public List<Inst> all(String cls) {
        List<Inst> r = new ArrayList<>();
        for (Inst i : insts) {
            if (i.is(cls)) {
                r.add(i);
            }
        }
        return r;
    }

    /** Instances of cls whose properties equal the given values (raw, or after Java-unescaping the given value). */
    public List<Inst> find(String cls, Map<String, String> props) {
        return findAny(cls, new LinkedHashMap<String, Object>(props));
    }

    /** As find, with values String or Ref (an EPR value matches a stored EPR naming the same instance). */
    List<Inst> findAny(String cls, Map<String, Object> props) {
        List<Inst> r = new ArrayList<>();
        for (Inst i : all(cls)) {
            boolean ok = true;
            for (Map.Entry<String, Object> e : props.entrySet()) {
                if (!matches(i, e.getKey(), e.getValue())) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                r.add(i);
            }
        }
        return r;
    }

    private boolean matches(Inst i, String name, Object want) {
        Object have = i.raw(name);
        if (have == null && name.equalsIgnoreCase("CreationClassName")) {
            have = i.cls;
        }
        if (have instanceof List) {
            for (Object h : (List<?>) have) {
                if (same(h, want)) {
                    return true;
                }
            }
            return false;
        }
        return same(have, want);
    }

    private boolean same(Object have, Object want) {
        if (have instanceof String && want instanceof String) {
            String w = (String) want;
            return ((String) have).equalsIgnoreCase(w) || ((String) have).equalsIgnoreCase(unescapeJava(w));
        }
        if (have instanceof Ref && want instanceof Ref) {
            Inst a = resolve((Ref) have);
            return a != null && a == resolve((Ref) want);
        }
        return false;
    }

    /** Convenience: first instance of cls with prop == value, or null. */
    public Inst one(String cls, String prop, String value) {
        Map<String, String> m = new HashMap<>();
        m.put(prop, value);
        List<Inst> l = find(cls, m);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The instance an EPR names (class + every non-empty selector), or null. */
    public Inst resolve(Ref ref) {
        if (ref == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ref.selectors.entrySet()) {
            if (!"".equals(e.getValue())) {
                m.put(e.getKey(), e.getValue());
            }
        }
        List<Inst> l = findAny(ref.className(), m);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds an instance (ns derived from the class prefix when null) and returns it. */
    public Inst add(Inst i) {
        if (i.ns == null) {
            i.ns = nsOf(i.cls);
        }
        insts.add(i);
        return i;
    }

    /** Removes an instance and every link that touches it. */
    public void remove(Inst i) {
        insts.removeIf(x -> x == i);
        links.removeIf(l -> l[1] == i || l[2] == i);
    }

    /** Links two instances through the named association class (a link has no direction). */
    public void link(String assocClass, Inst a, Inst b) {
        links.add(new Object[] {assocClass, a, b});
    }

    public void unlink(String assocClass, Inst a, Inst b) {
        links.removeIf(l -> ((String) l[0]).equalsIgnoreCase(assocClass)
                && (l[1] == a && l[2] == b || l[1] == b && l[2] == a));
    }

    /** Instances of resultClass linked to obj, through assocClass or (when null or empty) any association. */
    public List<Inst> associated(Inst obj, String assocClass, String resultClass) {
        List<Inst> r = new ArrayList<>();
        for (Object[] l : links) {
            if (assocClass != null && !assocClass.isEmpty() && !((String) l[0]).equalsIgnoreCase(assocClass)) {
                continue;
            }
            Inst other = l[1] == obj ? (Inst) l[2] : l[2] == obj ? (Inst) l[1] : null;
            if (other != null && (resultClass == null || resultClass.isEmpty() || other.is(resultClass))
                    && r.stream().noneMatch(x -> x == other)) {
                r.add(other);
            }
        }
        return r;
    }

    /** The key properties of an instance, in order. */
    private List<String> keys(Inst i) {
        List<String> r = new ArrayList<>();
        if (i.is("Win32_Directory") || i.is("CIM_DataFile")) {
            r.add("Name");
            return r;
        }
        // Here the keys are the first property of a fixed list that the instance happens to have,
        // plus the CreationClassName/SystemName trio after Name or DeviceID. WMI takes key
        // properties from the key qualifiers declared on the class, so an EPR or path built here
        // can carry other selectors than a host's would.
        for (String k : KEYS) {
            if (i.get(k) != null) {
                r.add(k);
                if (k.equals("Name") || k.equals("DeviceID")) {
                    for (String n : NAME_KEYS) {
                        if (i.get(n) != null) {
                            r.add(n);
                        }
                    }
                }
                break;
            }
        }
        return r;
    }

    /** An EPR to the instance, keyed by its key properties. */
    public Ref ref(Inst i) {
        Ref r = new Ref(i.uri());
        for (String k : keys(i)) {
            r.add(k, i.get(k));
        }
        return r;
    }

    /** A WMI path to the instance: \\HOST\root\...:Class.Key="value",... (values Java-escaped). */
    public String path(Inst i) {
        StringBuilder sb = new StringBuilder("\\\\").append(hostName()).append('\\')
                .append(i.ns.replace('/', '\\')).append(':').append(i.cls);
        String sep = ".";
        for (String k : keys(i)) {
            sb.append(sep).append(k).append("=\"").append(escapeJava(i.get(k))).append('"');
            sep = ",";
        }
        return sb.toString();
    }

    /** The instance a WMI path (as ElementDAOImpl.getByPath reads it) names, or null. */
    public Inst byPath(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        int q = path.indexOf('"');
        int colon = path.lastIndexOf(':', q < 0 ? path.length() : q);
        String rest = path.substring(colon + 1);
        int dot = rest.indexOf('.');
        if (dot < 0) {
            return null;
        }
        Ref r = new Ref(Inst.WMI + nsOf(rest.substring(0, dot)) + "/" + rest.substring(0, dot));
        for (String sel : rest.substring(dot + 1).split(",")) {
            int eq = sel.indexOf('=');
            if (eq < 0) {
                return null;
            }
            String v = unescapeJava(sel.substring(eq + 1));
            if (v.startsWith("\"")) {
                v = v.substring(1);
                if (v.endsWith("\"")) {
                    v = v.substring(0, v.length() - 1);
                }
            }
            r.add(sel.substring(0, eq), v);
        }
        return resolve(r);
    }

    /** A new Msvm_ConcreteJob in JobState 7 (completed), PercentComplete 100; returns its EPR. */
    public Ref completedJob(String name) {
        // The job is born completed (JobState 7, PercentComplete 100), so a caller polling it
        // never sees it run. Jobs from a Hyper-V host may still be running when returned and
        // finish later.
        Inst j = new Inst(null, "Msvm_ConcreteJob");
        j.set("InstanceID", guid()).set("JobState", "7").set("PercentComplete", "100").set("Cancellable", "false")
                .set("ErrorCode", "0").set("ElementName", name).set("Name", name).set("JobStatus", "Completed");
        return ref(add(j));
    }

    /** Registers the handler of cls.method (names without regard to case). */
    public void method(String cls, String method, Method handler) {
        methods.put((cls + "." + method).toLowerCase(), handler);
    }

    Method handler(String cls, String method) {
        return methods.get((cls + "." + method).toLowerCase());
    }

    /** A new upper-case GUID string. */
    public static String guid() { return UUID.randomUUID().toString().toUpperCase(); }

    /** Output map helper: ReturnValue=rv followed by name/value pairs. */
    public static LinkedHashMap<String, Object> out(int rv, Object... nameValues) {
        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        m.put("ReturnValue", String.valueOf(rv));
        for (int k = 0; k + 1 < nameValues.length; k += 2) {
            m.put((String) nameValues[k], nameValues[k + 1]);
        }
        return m;
    }

    /** Java string escaping as StringEscapeUtils.escapeJava does it for the values the client sends. */
    public static String escapeJava(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 32 || c > 0x7f) {
                        sb.append(String.format("\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /** The reverse of escapeJava. */
    public static String unescapeJava(String s) {
        if (s.indexOf('\\') < 0) {
            return s;
        }
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c != '\\' || k + 1 == s.length()) {
                sb.append(c);
                continue;
            }
            char n = s.charAt(++k);
            switch (n) {
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'u':
                    if (k + 4 < s.length() && s.substring(k + 1, k + 5).matches("[0-9a-fA-F]{4}")) {
                        sb.append((char) Integer.parseInt(s.substring(k + 1, k + 5), 16));
                        k += 4;
                        break;
                    }
                    sb.append(n);
                    break;
                default: sb.append(n);
            }
        }
        return sb.toString();
    }
}
