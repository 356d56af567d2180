// Stand-in for a Hyper-V host (stubs/), not the real host.
package hyperv.standin;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stand-in for a Hyper-V host (stubs/): one WMI instance held in the store.
 * Property values are String, List&lt;String&gt; (array), Ref (EPR) or Inst (embedded instance).
 * Property names are matched without regard to case.
 */
public class Inst {
    public static final String WMI = "http://schemas.microsoft.com/wbem/wsman/1/wmi/";

    public String ns;      // e.g. "root/virtualization/v2"
    public String cls;     // class name as stored, e.g. "Msvm_ComputerSystem"
    public final LinkedHashMap<String, Object> props = new LinkedHashMap<>();

    public Inst(String ns, String cls) { this.ns = ns; this.cls = cls; }

    private String key(String name) {
        for (String k : props.keySet()) {
            if (k.equalsIgnoreCase(name)) {
                return k;
            }
        }
        return null;
    }

    /** Scalar value (first element of an array), null when absent. */
    public String get(String name) {
        Object v = raw(name);
        if (v instanceof List) {
            List<?> l = (List<?>) v;
            return l.isEmpty() ? null : String.valueOf(l.get(0));
        }
        return v instanceof String ? (String) v : null;
    }

    /** Array value (a scalar reads as a one-element list), empty when absent. */
    @SuppressWarnings("unchecked")
    public List<String> arr(String name) {
        Object v = raw(name);
        if (v instanceof List) {
            return (List<String>) v;
        }
        return v instanceof String ? new ArrayList<>(Collections.singletonList((String) v)) : new ArrayList<>();
    }

    /** Raw value, null when absent. */
    public Object raw(String name) {
        String k = key(name);
        return k == null ? null : props.get(k);
    }

    /** Sets (value null removes); replaces an existing property of the same name in any case. */
    public Inst set(String name, Object value) {
        String k = key(name);
        if (value == null) {
            if (k != null) {
                props.remove(k);
            }
        } else if (k != null && k.equals(name)) {
            props.put(k, value);
        } else {
            if (k != null) {
                props.remove(k);
            }
            props.put(name, value);
        }
        return this;
    }

    /** The resource URI: http://schemas.microsoft.com/wbem/wsman/1/wmi/ + ns + "/" + cls */
    public String uri() { return WMI + ns + "/" + cls; }

    /** True when cls equals the name without regard to case. */
    public boolean is(String className) { return cls.equalsIgnoreCase(className); }

    /** A deep copy (embedded instances copied, lists copied). */
    public Inst copy() {
        Inst c = new Inst(ns, cls);
        for (Map.Entry<String, Object> e : props.entrySet()) {
            Object v = e.getValue();
            if (v instanceof List) {
                v = new ArrayList<>((List<?>) v);
            } else if (v instanceof Inst) {
                v = ((Inst) v).copy();
            }
            c.props.put(e.getKey(), v);
        }
        return c;
    }

    /**
     * The instance as a CIM-XML (DTD 2.0) INSTANCE string, as a method returns settings in a text
     * out-parameter: String props as PROPERTY, lists as PROPERTY.ARRAY, Refs as a WMI path string,
     * embedded instances as a nested INSTANCE string.
     */
    public String toCimXml() {
        StringBuilder sb = new StringBuilder("<INSTANCE CLASSNAME=\"").append(esc(cls)).append("\">");
        for (Map.Entry<String, Object> e : props.entrySet()) {
            Object v = e.getValue();
            if (v instanceof List) {
                // Every property goes out with TYPE="string", even where the value is a number or
                // a boolean; the real host's CIM-XML gives each property its declared CIM type,
                // such as uint16, uint64 or boolean.
                sb.append("<PROPERTY.ARRAY NAME=\"").append(esc(e.getKey())).append("\" TYPE=\"string\"><VALUE.ARRAY>");
                for (Object o : (List<?>) v) {
                    sb.append("<VALUE>").append(esc(String.valueOf(o))).append("</VALUE>");
                }
                sb.append("</VALUE.ARRAY></PROPERTY.ARRAY>");
            } else {
                String s = v instanceof Inst ? ((Inst) v).toCimXml() : v instanceof Ref ? pathOf((Ref) v) : String.valueOf(v);
                sb.append("<PROPERTY NAME=\"").append(esc(e.getKey())).append("\" TYPE=\"string\"><VALUE>")
                        .append(esc(s)).append("</VALUE></PROPERTY>");
            }
        }
        return sb.append("</INSTANCE>").toString();
    }

    private static String pathOf(Ref r) {
        StringBuilder sb = new StringBuilder(r.className());
        String sep = ".";
        for (Map.Entry<String, Object> e : r.selectors.entrySet()) {
            sb.append(sep).append(e.getKey()).append("=\"").append(Store.escapeJava(String.valueOf(e.getValue()))).append('"');
            sep = ",";
        }
        return sb.toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Parses a CIM-XML INSTANCE string leniently: PROPERTY (no VALUE = null), PROPERTY.ARRAY and
     * PROPERTY.REFERENCE (VALUE.REFERENCE/INSTANCENAME/KEYBINDING becomes a Ref). Null when it is not XML.
     */
    public static Inst fromCimXml(String xml) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            Element root = f.newDocumentBuilder().parse(new InputSource(new StringReader(xml.trim()))).getDocumentElement();
            if (!"INSTANCE".equalsIgnoreCase(root.getNodeName())) {
                Element i = first(root, "INSTANCE");
                if (i == null) {
                    return null;
                }
                root = i;
            }
            String cls = root.getAttribute("CLASSNAME");
            Inst inst = new Inst(Store.nsOf(cls), cls);
            for (Element p : children(root)) {
                String name = p.getAttribute("NAME");
                String tag = p.getNodeName().toUpperCase();
                if (tag.equals("PROPERTY")) {
                    Element v = first(p, "VALUE");
                    if (v != null) {
                        inst.set(name, v.getTextContent());
                    }
                } else if (tag.equals("PROPERTY.ARRAY")) {
                    Element va = first(p, "VALUE.ARRAY");
                    if (va != null) {
                        List<String> l = new ArrayList<>();
                        for (Element v : children(va)) {
                            l.add(v.getTextContent());
                        }
                        inst.set(name, l);
                    }
                } else if (tag.equals("PROPERTY.REFERENCE")) {
                    Element v = first(p, "VALUE");
                    Element in = first(p, "INSTANCENAME");
                    if (v != null) {
                        inst.set(name, v.getTextContent());
                    } else if (in != null) {
                        String rc = in.getAttribute("CLASSNAME");
                        Ref r = new Ref(WMI + Store.nsOf(rc) + "/" + rc);
                        for (Element kb : children(in)) {
                            r.add(kb.getAttribute("NAME"), kb.getTextContent().trim());
                        }
                        inst.set(name, r);
                    }
                }
            }
            return inst;
        } catch (Exception e) {
            return null;
        }
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                l.add((Element) n);
            }
        }
        return l;
    }

    /** First descendant element with that tag name (any case). */
    private static Element first(Element e, String tag) {
        for (Element c : children(e)) {
            if (c.getNodeName().equalsIgnoreCase(tag)) {
                return c;
            }
            Element d = first(c, tag);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    @Override
    public String toString() { return cls + props; }
}
