package hyperv.standin;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for a Hyper-V host (stubs/): one WMI instance held in the store.
 * Property values are String, List&lt;String&gt; (array), Ref (EPR) or Inst (embedded instance).
 * Property names are matched without regard to case.
 */
public class Inst {
    public String ns;      // e.g. "root/virtualization/v2"
    public String cls;     // class name as stored, e.g. "Msvm_ComputerSystem"
    public final LinkedHashMap<String, Object> props = new LinkedHashMap<>();

    public Inst(String ns, String cls) { this.ns = ns; this.cls = cls; }

    /** Scalar value (first element of an array), null when absent. */
    public String get(String name) { throw new UnsupportedOperationException("SKELETON"); }
    /** Array value (a scalar reads as a one-element list), empty when absent. */
    public List<String> arr(String name) { throw new UnsupportedOperationException("SKELETON"); }
    /** Raw value, null when absent. */
    public Object raw(String name) { throw new UnsupportedOperationException("SKELETON"); }
    /** Sets (value null removes); replaces an existing property of the same name in any case. */
    public Inst set(String name, Object value) { throw new UnsupportedOperationException("SKELETON"); }
    /** The resource URI: http://schemas.microsoft.com/wbem/wsman/1/wmi/ + ns + "/" + cls */
    public String uri() { throw new UnsupportedOperationException("SKELETON"); }
    /** True when cls equals the name without regard to case. */
    public boolean is(String className) { throw new UnsupportedOperationException("SKELETON"); }
    /** A deep copy (embedded instances copied, lists copied). */
    public Inst copy() { throw new UnsupportedOperationException("SKELETON"); }
}
