package intel.management.wsman;

/** Stand-in (stubs/): SKELETON, to be implemented. */
public class EmbedManagedInstance {
    public void addProperty(String name, String value) { throw new UnsupportedOperationException(); }
}
