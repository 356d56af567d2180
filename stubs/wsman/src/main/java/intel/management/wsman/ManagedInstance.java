package intel.management.wsman;

import static intel.management.wsman.WsmanConnection.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Stand-in for the WS-Management client library's instance: a DOM element whose child elements are
 * its properties (a repeated element is an array). Also used for method input/output and enumeration filters.
 */
public class ManagedInstance {

	final WsmanConnection connection;
	final Element element;
	// method name of an M_INPUT instance, else null
	final String method;

	ManagedInstance(WsmanConnection connection, Element element, String method) {
		this.connection = connection;
		this.element = element;
		this.method = method;
	}

	public void addProperty(String name, String value) {
		newProperty(name).setTextContent(value);
	}

	public void addProperty(String name, ManagedReference value) {
		value.writeEpr(newProperty(name));
	}

	public void addProperty(String name, ManagedInstance value) {
		Element p = newProperty(name);
		for (Element e : children(value.element)) {
			p.appendChild(element.getOwnerDocument().importNode(e, true));
		}
	}

	/** Adds an embedded-instance property of type typeName; the returned object fills its properties. */
	public EmbedManagedInstance addProperty(String name, String resourceUri, String typeName) {
		Element p = newProperty(name);
		p.setAttributeNS(NS_XSI, "xsi:type", typeName);
		return new EmbedManagedInstance(p, resourceUri);
	}

	/** An array property: one element per value. */
	public void addProperties(String name, String[] values) {
		for (String v : values) {
			addProperty(name, v);
		}
	}

	public void setProperty(String name, String value) {
		removeProperty(name);
		addProperty(name, value);
	}

	public void setProperty(String name, ManagedReference value) {
		removeProperty(name);
		addProperty(name, value);
	}

	/** String, ManagedReference or ManagedInstance; null when absent or nil. */
	public Object getProperty(String name) {
		List<Element> found = find(name);
		return found.isEmpty() ? null : convert(found.get(0));
	}

	public Object[] getPropertyArray(String name) {
		List<Element> found = find(name);
		return found.isEmpty() ? null : found.stream().map(this::convert).toArray();
	}

	public String[] getPropertyNames() {
		Set<String> names = new LinkedHashSet<>();
		for (Element e : children(element)) {
			names.add(e.getLocalName());
		}
		return names.toArray(new String[0]);
	}

	public String getDocumentXml() {
		return serialize(element);
	}

	/** A reference to this instance: its resource URI and one selector per named key that has a text value. */
	public ManagedReference toReference(String[] keyNames) {
		ManagedReference ref = new ManagedReference(connection, element.getNamespaceURI());
		for (String key : keyNames) {
			Object v = getProperty(key);
			if (v instanceof String) {
				ref.addSelector(key, (String) v);
			}
		}
		return ref;
	}

	/** Writes this filter's dialect and content into a wsman:Filter element. */
	void writeFilter(Element filter) {
		if (element.getNamespaceURI() == null && ASSOCIATED.equals(element.getLocalName())) {
			filter.setAttribute("Dialect", ASSOCIATION_DIALECT);
			Element assoc = add(filter, NS_B, "b:AssociatedInstances");
			((ManagedReference) getProperty("Object")).writeEpr(add(assoc, NS_B, "b:Object"));
			for (String n : new String[] {"AssociationClassName", "ResultClassName"}) {
				Object v = getProperty(n);
				if (v != null) {
					add(assoc, NS_B, "b:" + n).setTextContent(v.toString());
				}
			}
		} else {
			filter.setAttribute("Dialect", element.getNamespaceURI());
			Map<String, Object> selectors = new LinkedHashMap<>();
			for (Element e : children(element)) {
				selectors.put(e.getLocalName(), convert(e));
			}
			ManagedReference.writeSelectorSet(filter, selectors);
		}
	}

	private Element newProperty(String name) {
		String prefix = element.getPrefix();
		return add(element, element.getNamespaceURI(), prefix == null ? name : prefix + ":" + name);
	}

	private void removeProperty(String name) {
		for (Element e : find(name)) {
			element.removeChild(e);
		}
	}

	/** Children with the local name, matched case-sensitively, else without regard to case. */
	private List<Element> find(String name) {
		List<Element> exact = new ArrayList<>();
		List<Element> loose = new ArrayList<>();
		for (Element e : children(element)) {
			if (name.equals(e.getLocalName())) {
				exact.add(e);
			} else if (name.equalsIgnoreCase(e.getLocalName())) {
				loose.add(e);
			}
		}
		return exact.isEmpty() ? loose : exact;
	}

	private Object convert(Element e) {
		if ("true".equals(e.getAttributeNS(NS_XSI, "nil"))) {
			return null;
		}
		if (children(e).isEmpty()) {
			return e.getTextContent();
		}
		if (child(e, NS_WSA, "Address") != null) {
			return ManagedReference.readEpr(connection, e);
		}
		return new ManagedInstance(connection, e, null);
	}
}
