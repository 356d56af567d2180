package hyperv.standin;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Hyper-V host (stubs/): the in-memory store of WMI instances and the links
 * (associations) between them. Class names match without regard to case. All methods are
 * called under the store's lock (one request at a time).
 */
public class Store {
    /** The host name (Win32_ComputerSystem.Name). */
    public String hostName() { throw new UnsupportedOperationException("SKELETON"); }
    /** All instances of a class. */
    public List<Inst> all(String cls) { throw new UnsupportedOperationException("SKELETON"); }
    /** Instances of cls whose properties equal the given values (raw, or after Java-unescaping the given value). */
    public List<Inst> find(String cls, Map<String, String> props) { throw new UnsupportedOperationException("SKELETON"); }
    /** Convenience: first instance of cls with prop == value, or null. */
    public Inst one(String cls, String prop, String value) { throw new UnsupportedOperationException("SKELETON"); }
    /** The instance an EPR names (class + every non-empty selector), or null. */
    public Inst resolve(Ref ref) { throw new UnsupportedOperationException("SKELETON"); }
    /** Adds an instance (ns derived from the class prefix when null) and returns it. */
    public Inst add(Inst i) { throw new UnsupportedOperationException("SKELETON"); }
    /** Removes an instance and every link that touches it. */
    public void remove(Inst i) { throw new UnsupportedOperationException("SKELETON"); }
    /** Links two instances through the named association class (a link has no direction). */
    public void link(String assocClass, Inst a, Inst b) { throw new UnsupportedOperationException("SKELETON"); }
    public void unlink(String assocClass, Inst a, Inst b) { throw new UnsupportedOperationException("SKELETON"); }
    /** Instances of resultClass linked to obj, through assocClass or (when null or empty) any association. */
    public List<Inst> associated(Inst obj, String assocClass, String resultClass) { throw new UnsupportedOperationException("SKELETON"); }
    /** An EPR to the instance, keyed by its key properties. */
    public Ref ref(Inst i) { throw new UnsupportedOperationException("SKELETON"); }
    /** A WMI path to the instance: \\HOST\root\...:Class.Key="value",... (values Java-escaped). */
    public String path(Inst i) { throw new UnsupportedOperationException("SKELETON"); }
    /** The instance a WMI path (as ElementDAOImpl.getByPath reads it) names, or null. */
    public Inst byPath(String path) { throw new UnsupportedOperationException("SKELETON"); }
    /** A new Msvm_ConcreteJob in JobState 7 (completed), PercentComplete 100; returns its EPR. */
    public Ref completedJob(String name) { throw new UnsupportedOperationException("SKELETON"); }
    /** Registers the handler of cls.method (names without regard to case). */
    public void method(String cls, String method, Method handler) { throw new UnsupportedOperationException("SKELETON"); }
    /** A new upper-case GUID string. */
    public static String guid() { throw new UnsupportedOperationException("SKELETON"); }
    /** Output map helper: ReturnValue=rv followed by name/value pairs. */
    public static java.util.LinkedHashMap<String, Object> out(int rv, Object... nameValues) { throw new UnsupportedOperationException("SKELETON"); }
}
