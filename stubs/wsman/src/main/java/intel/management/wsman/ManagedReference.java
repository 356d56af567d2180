package intel.management.wsman;

import java.util.Iterator;

/** Stand-in (stubs/): SKELETON, to be implemented. */
public class ManagedReference {
    public void addSelector(String name, String value) { throw new UnsupportedOperationException(); }
    public void addSelector(String name, ManagedReference value) { throw new UnsupportedOperationException(); }
    public Object getSelectorValue(String name) { throw new UnsupportedOperationException(); }
    public String getResourceURI() { throw new UnsupportedOperationException(); }
    public ManagedInstance createMethodInput(String methodName) { throw new UnsupportedOperationException(); }
    public ManagedInstance invoke(ManagedInstance input) throws WsmanException { throw new UnsupportedOperationException(); }
    public ManagedInstance invoke(String methodName) throws WsmanException { throw new UnsupportedOperationException(); }
    public ManagedInstance get() throws WsmanException { throw new UnsupportedOperationException(); }
    public Iterator<ManagedInstance> enumerate() throws WsmanException { throw new UnsupportedOperationException(); }
    public Iterator<ManagedInstance> enumerate(ManagedInstance filter, String mode) throws WsmanException { throw new UnsupportedOperationException(); }
}
