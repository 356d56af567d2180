package hyperv.standin;

import java.util.LinkedHashMap;

/** Stand-in for a Hyper-V host (stubs/): an endpoint reference (resource URI plus selectors). */
public class Ref {
    public String uri;
    /** Selector values are String or Ref. */
    public final LinkedHashMap<String, Object> selectors = new LinkedHashMap<>();

    public Ref(String uri) { this.uri = uri; }

    /** The class name: the last path segment of the URI. */
    public String className() { throw new UnsupportedOperationException("SKELETON"); }
    /** A selector's String value, name matched without regard to case; null when absent. */
    public String sel(String name) { throw new UnsupportedOperationException("SKELETON"); }
    public Ref add(String name, Object value) { selectors.put(name, value); return this; }
}
