// Stand-in for a Hyper-V host (stubs/), not the real host.
package hyperv.standin;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/** Stand-in for a Hyper-V host (stubs/): reading and writing the WS-Management XML forms (EPR, instance, embedded instance). */
final class Wire {
    static final String S = "http://www.w3.org/2003/05/soap-envelope";
    static final String WSA = "http://schemas.xmlsoap.org/ws/2004/08/addressing";
    static final String WSMAN = "http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd";
    static final String WSEN = "http://schemas.xmlsoap.org/ws/2004/09/enumeration";
    static final String B = "http://schemas.dmtf.org/wbem/wsman/1/cimbinding.xsd";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    static final String ANONYMOUS = "http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous";

    private Wire() { }

    /**
     * xsi:nil is an XML Schema boolean, so under that standard the value "1" also marks an element
     * as nil; this stub treats only the literal "true" as nil, and any other value is read as an
     * ordinary property.
     */
    static boolean isNil(Element e) {
        return "true".equals(e.getAttributeNS(XSI, "nil"));
    }

    /** The first child element with that namespace and local name, or null. */
    static Element child(Element e, String ns, String local) {
        if (e == null) {
            return null;
        }
        for (Element c : Inst.children(e)) {
            if (ns.equals(c.getNamespaceURI()) && local.equals(c.getLocalName())) {
                return c;
            }
        }
        return null;
    }

    /** Selectors of a wsman:SelectorSet (text or nested EPR values) into the ref. */
    static void readSelectors(Element set, Ref into) {
        if (set == null) {
            return;
        }
        for (Element s : Inst.children(set)) {
            Element epr = child(s, WSA, "EndpointReference");
            into.add(s.getAttribute("Name"), epr != null ? readEpr(epr) : s.getTextContent().trim());
        }
    }

    /** An element holding EPR content (wsa:Address + wsa:ReferenceParameters), or wrapping a wsa:EndpointReference; else null. */
    static Ref readEpr(Element e) {
        Element rp = child(e, WSA, "ReferenceParameters");
        if (rp == null) {
            Element epr = child(e, WSA, "EndpointReference");
            return epr == null ? null : readEpr(epr);
        }
        Element uri = child(rp, WSMAN, "ResourceURI");
        Ref r = new Ref(uri == null ? "" : uri.getTextContent().trim());
        readSelectors(child(rp, WSMAN, "SelectorSet"), r);
        return r;
    }

    /** An embedded instance: an element with property children, or text holding a CIM-XML INSTANCE. */
    static Inst readEmbedded(Element e) {
        List<Element> kids = Inst.children(e);
        if (kids.isEmpty()) {
            String t = e.getTextContent();
            return t == null || t.trim().isEmpty() ? null : Inst.fromCimXml(t);
        }
        if (child(e, WSA, "Address") != null) {
            return null;
        }
        String uri = kids.get(0).getNamespaceURI();
        String cls = e.getAttributeNS(XSI, "type");
        if (cls.isEmpty()) {
            cls = uri != null && uri.contains("/") ? uri.substring(uri.lastIndexOf('/') + 1) : e.getLocalName();
        } else {
            cls = cls.substring(cls.indexOf(':') + 1);
            if (cls.endsWith("_Type")) {
                cls = cls.substring(0, cls.length() - 5);
            }
        }
        String ns = uri != null && uri.startsWith(Inst.WMI) && uri.lastIndexOf('/') > Inst.WMI.length()
                ? uri.substring(Inst.WMI.length(), uri.lastIndexOf('/')) : Store.nsOf(cls);
        return readProps(e, new Inst(ns, cls));
    }

    @SuppressWarnings("unchecked")
    private static Inst readProps(Element e, Inst into) {
        for (Element p : Inst.children(e)) {
            if (isNil(p)) {
                continue;
            }
            Object v;
            if (Inst.children(p).isEmpty()) {
                v = p.getTextContent();
            } else if (child(p, WSA, "Address") != null) {
                v = readEpr(p);
            } else {
                v = readEmbedded(p);
            }
            Object old = into.raw(p.getLocalName());
            if (old == null) {
                into.set(p.getLocalName(), v);
            } else if (old instanceof List) {
                ((List<Object>) old).add(v);
            } else {
                into.set(p.getLocalName(), new java.util.ArrayList<>(List.of(old, v)));
            }
        }
        return into;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** EPR-CONTENT: wsa:Address + wsa:ReferenceParameters. */
    static void writeEpr(StringBuilder sb, Ref r) {
        sb.append("<wsa:Address>").append(ANONYMOUS).append("</wsa:Address><wsa:ReferenceParameters><wsman:ResourceURI>")
                .append(esc(r.uri)).append("</wsman:ResourceURI>");
        writeSelectorSet(sb, r);
        sb.append("</wsa:ReferenceParameters>");
    }

    static void writeSelectorSet(StringBuilder sb, Ref r) {
        if (r.selectors.isEmpty()) {
            return;
        }
        sb.append("<wsman:SelectorSet>");
        for (Map.Entry<String, Object> s : r.selectors.entrySet()) {
            sb.append("<wsman:Selector Name=\"").append(esc(s.getKey())).append("\">");
            if (s.getValue() instanceof Ref) {
                sb.append("<wsa:EndpointReference>");
                writeEpr(sb, (Ref) s.getValue());
                sb.append("</wsa:EndpointReference>");
            } else {
                sb.append(esc(String.valueOf(s.getValue())));
            }
            sb.append("</wsman:Selector>");
        }
        sb.append("</wsman:SelectorSet>");
    }

    /** INSTANCE-ELEMENT: p:Class in the class resource URI with one child per property. */
    static void writeInstance(StringBuilder sb, Inst i) {
        sb.append("<p:").append(i.cls).append(" xmlns:p=\"").append(esc(i.uri())).append("\">");
        writeProps(sb, "p", i.props);
        sb.append("</p:").append(i.cls).append('>');
    }

    /** One element per value (lists repeated, nulls omitted) in prefix pfx. */
    static void writeProps(StringBuilder sb, String pfx, Map<String, ?> props) {
        for (Map.Entry<String, ?> e : props.entrySet()) {
            if (e.getValue() instanceof List) {
                for (Object o : (List<?>) e.getValue()) {
                    writeValue(sb, pfx, e.getKey(), o);
                }
            } else {
                writeValue(sb, pfx, e.getKey(), e.getValue());
            }
        }
    }

    private static void writeValue(StringBuilder sb, String pfx, String name, Object v) {
        if (v == null) {
            return;
        }
        sb.append('<').append(pfx).append(':').append(name);
        if (v instanceof Inst) {
            Inst i = (Inst) v;
            String q = pfx + "e";
            sb.append(" xmlns:").append(q).append("=\"").append(esc(i.uri())).append("\">");
            writeProps(sb, q, i.props);
        } else if (v instanceof Ref) {
            sb.append('>');
            writeEpr(sb, (Ref) v);
        } else {
            sb.append('>').append(esc(String.valueOf(v)));
        }
        sb.append("</").append(pfx).append(':').append(name).append('>');
    }
}
