package hyperv.standin;

/**
 * Stand-in for a Hyper-V host (stubs/): a WS-Management server on 127.0.0.1 over an in-memory
 * store of WMI instances. Start: java -cp ... hyperv.standin.HostStandIn [--port 5985] --user U --password P
 */
public class HostStandIn {
    /** Starts a server on 127.0.0.1:port (0 = a free port) with a store freshly seeded from store.xml. */
    public static HostStandIn start(int port, String user, String password) throws Exception { throw new UnsupportedOperationException("SKELETON"); }
    public int port() { throw new UnsupportedOperationException("SKELETON"); }
    public Store store() { throw new UnsupportedOperationException("SKELETON"); }
    public void stop() { throw new UnsupportedOperationException("SKELETON"); }

    public static void main(String[] args) throws Exception { throw new UnsupportedOperationException("SKELETON"); }
}
