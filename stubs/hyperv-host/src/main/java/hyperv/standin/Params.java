// Stand-in for a Hyper-V host (stubs/), not the real host.
package hyperv.standin;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/** Stand-in for a Hyper-V host (stubs/): the input parameters of one Invoke (names matched without regard to case). */
public class Params {
    private final List<Element> elems;

    /** From the M_INPUT element (null = no parameters). */
    Params(Element input) {
        elems = input == null ? new ArrayList<>() : Inst.children(input);
    }

    private List<Element> all(String name) {
        List<Element> l = new ArrayList<>();
        for (Element e : elems) {
            if (e.getLocalName().equalsIgnoreCase(name)) {
                l.add(e);
            }
        }
        return l;
    }

    /** Plain text value, null when absent. */
    public String str(String name) {
        List<Element> l = all(name);
        return l.isEmpty() || Wire.isNil(l.get(0)) ? null : l.get(0).getTextContent();
    }

    /** An EPR parameter, null when absent. */
    public Ref ref(String name) {
        List<Ref> l = refs(name);
        return l.isEmpty() ? null : l.get(0);
    }

    /** All EPRs of a repeated EPR parameter; empty when absent. */
    public List<Ref> refs(String name) {
        List<Ref> r = new ArrayList<>();
        for (Element e : all(name)) {
            Ref ref = Wire.readEpr(e);
            if (ref != null) {
                r.add(ref);
            }
        }
        return r;
    }

    /**
     * An embedded instance parameter: either text holding a CIM-XML INSTANCE (as Utility.toCimDtd20String
     * writes it) or an element with child elements (EmbedManagedInstance). Null when absent.
     */
    public Inst emb(String name) {
        List<Inst> l = embs(name);
        return l.isEmpty() ? null : l.get(0);
    }

    /** All embedded instances of a repeated parameter; empty when absent. */
    public List<Inst> embs(String name) {
        List<Inst> r = new ArrayList<>();
        for (Element e : all(name)) {
            Inst i = Wire.readEmbedded(e);
            if (i != null) {
                r.add(i);
            }
        }
        return r;
    }

    public boolean has(String name) { return !all(name).isEmpty(); }
}
