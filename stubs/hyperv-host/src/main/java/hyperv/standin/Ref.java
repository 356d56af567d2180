// Stand-in for a Hyper-V host (stubs/), not the real host.
package hyperv.standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for a Hyper-V host (stubs/): an endpoint reference (resource URI plus selectors). */
public class Ref {
    public String uri;
    /** Selector values are String or Ref. */
    public final LinkedHashMap<String, Object> selectors = new LinkedHashMap<>();

    public Ref(String uri) { this.uri = uri; }

    /** The class name: the last path segment of the URI. */
    public String className() { return uri.substring(uri.lastIndexOf('/') + 1); }

    /** A selector's String value, name matched without regard to case; null when absent. */
    public String sel(String name) {
        for (Map.Entry<String, Object> e : selectors.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && e.getValue() instanceof String) {
                return (String) e.getValue();
            }
        }
        return null;
    }

    public Ref add(String name, Object value) { selectors.put(name, value); return this; }

    @Override
    public String toString() { return uri + selectors; }
}
