package hyperv.standin;

import java.util.List;

/** Stand-in for a Hyper-V host (stubs/): the input parameters of one Invoke (names matched without regard to case). */
public class Params {
    /** Plain text value, null when absent. */
    public String str(String name) { throw new UnsupportedOperationException("SKELETON"); }
    /** All values of a repeated parameter, as text; empty when absent. */
    public List<String> strs(String name) { throw new UnsupportedOperationException("SKELETON"); }
    /** An EPR parameter, null when absent. */
    public Ref ref(String name) { throw new UnsupportedOperationException("SKELETON"); }
    /** All EPRs of a repeated EPR parameter; empty when absent. */
    public List<Ref> refs(String name) { throw new UnsupportedOperationException("SKELETON"); }
    /**
     * An embedded instance parameter: either text holding a CIM-XML INSTANCE (as Utility.toCimDtd20String
     * writes it) or an element with child elements (EmbedManagedInstance). Null when absent.
     */
    public Inst emb(String name) { throw new UnsupportedOperationException("SKELETON"); }
    /** All embedded instances of a repeated parameter; empty when absent. */
    public List<Inst> embs(String name) { throw new UnsupportedOperationException("SKELETON"); }
    public boolean has(String name) { throw new UnsupportedOperationException("SKELETON"); }
}
