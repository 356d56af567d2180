package intel.management.wsman;

/** Stand-in (stubs/): SKELETON, to be implemented. */
public class ManagedInstance {
    public void addProperty(String name, String value) { throw new UnsupportedOperationException(); }
    public void addProperty(String name, ManagedReference value) { throw new UnsupportedOperationException(); }
    public void addProperty(String name, ManagedInstance value) { throw new UnsupportedOperationException(); }
    public EmbedManagedInstance addProperty(String name, String resourceUri, String typeName) { throw new UnsupportedOperationException(); }
    public void addProperties(String name, String[] values) { throw new UnsupportedOperationException(); }
    public void setProperty(String name, String value) { throw new UnsupportedOperationException(); }
    public void setProperty(String name, ManagedReference value) { throw new UnsupportedOperationException(); }
    public Object getProperty(String name) { throw new UnsupportedOperationException(); }
    public Object[] getPropertyArray(String name) { throw new UnsupportedOperationException(); }
    public String[] getPropertyNames() { throw new UnsupportedOperationException(); }
    public String getDocumentXml() { throw new UnsupportedOperationException(); }
    public ManagedReference toReference(String[] keyNames) { throw new UnsupportedOperationException(); }
}
