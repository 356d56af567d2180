package intel.management.wsman;

/** Stand-in (stubs/): SKELETON, to be implemented. */
public class WsmanException extends Exception {
    public String getReason() { throw new UnsupportedOperationException(); }
}
