package intel.management.wsman;

/** Stand-in (stubs/): SKELETON, to be implemented. */
public class WsmanConnection {
    public static WsmanConnection createConnection(String url) { throw new UnsupportedOperationException(); }
    public void setAuthInfo(String domain, String user, String password) { throw new UnsupportedOperationException(); }
    public ManagedInstance newInstance(String uri) { throw new UnsupportedOperationException(); }
    public ManagedReference newReference(String resourceUri) { throw new UnsupportedOperationException(); }
}
