package intel.management.wsman;

import static intel.management.wsman.WsmanConnection.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/** Stand-in for the WS-Management client library's endpoint reference: a resource URI plus selectors. */
public class ManagedReference {

	private static final String MAX_ELEMENTS = "50";

	private final WsmanConnection connection;
	private final String resourceUri;
	// String or ManagedReference values, in insertion order
	private final Map<String, Object> selectors = new LinkedHashMap<>();

	ManagedReference(WsmanConnection connection, String resourceUri) {
		this.connection = connection;
		this.resourceUri = resourceUri;
	}

	public void addSelector(String name, String value) {
		selectors.put(name, value);
	}

	public void addSelector(String name, ManagedReference value) {
		selectors.put(name, value);
	}

	public Object getSelectorValue(String name) {
		return selectors.get(name);
	}

	public String getResourceURI() {
		return resourceUri;
	}

	/** An empty M_INPUT instance for the method. */
	public ManagedInstance createMethodInput(String methodName) {
		return new ManagedInstance(connection, root(resourceUri, "p:" + methodName + "_INPUT"), methodName);
	}

	public ManagedInstance invoke(ManagedInstance input) throws WsmanException {
		Element out = connection.send(this, resourceUri + "/" + input.method,
				body -> body.appendChild(body.getOwnerDocument().importNode(input.element, true)));
		return out == null ? null : new ManagedInstance(connection, out, null);
	}

	public ManagedInstance invoke(String methodName) throws WsmanException {
		return invoke(createMethodInput(methodName));
	}

	/** WS-Transfer Get; fetches from the server on every call. */
	public ManagedInstance get() throws WsmanException {
		Element out = connection.send(this, NS_WXF + "/Get", null);
		return out == null ? null : new ManagedInstance(connection, out, null);
	}

	public Iterator<ManagedInstance> enumerate() throws WsmanException {
		return enumerate(null, null);
	}

	/** Enumerate then Pull until the end of the sequence; the items are fetched before this returns. */
	public Iterator<ManagedInstance> enumerate(ManagedInstance filter, String mode) throws WsmanException {
		Element reply = connection.send(this, NS_WSEN + "/Enumerate", body -> {
			Element en = add(body, NS_WSEN, "wsen:Enumerate");
			if (filter != null) {
				filter.writeFilter(add(en, NS_WSMAN, "wsman:Filter"));
			}
		});
		List<ManagedInstance> items = new ArrayList<>();
		String context = text(child(reply, NS_WSEN, "EnumerationContext"));
		while (context != null) {
			String ctx = context;
			reply = connection.send(this, NS_WSEN + "/Pull", body -> {
				Element pull = add(body, NS_WSEN, "wsen:Pull");
				add(pull, NS_WSEN, "wsen:EnumerationContext").setTextContent(ctx);
				add(pull, NS_WSEN, "wsen:MaxElements").setTextContent(MAX_ELEMENTS);
			});
			Element list = child(reply, NS_WSEN, "Items");
			if (list != null) {
				for (Element e : children(list)) {
					items.add(new ManagedInstance(connection, e, null));
				}
			}
			context = child(reply, NS_WSEN, "EndOfSequence") != null ? null : text(child(reply, NS_WSEN, "EnumerationContext"));
		}
		return items.iterator();
	}

	/** Writes EPR-CONTENT (address and reference parameters) into parent. */
	void writeEpr(Element parent) {
		add(parent, NS_WSA, "wsa:Address").setTextContent(ANONYMOUS);
		Element params = add(parent, NS_WSA, "wsa:ReferenceParameters");
		add(params, NS_WSMAN, "wsman:ResourceURI").setTextContent(resourceUri);
		writeSelectors(params);
	}

	/** Writes a wsman:SelectorSet into parent when there are selectors. */
	void writeSelectors(Element parent) {
		writeSelectorSet(parent, selectors);
	}

	static void writeSelectorSet(Element parent, Map<String, Object> values) {
		if (values.isEmpty()) {
			return;
		}
		Element set = add(parent, NS_WSMAN, "wsman:SelectorSet");
		for (Map.Entry<String, Object> e : values.entrySet()) {
			Element sel = add(set, NS_WSMAN, "wsman:Selector");
			sel.setAttribute("Name", e.getKey());
			if (e.getValue() instanceof ManagedReference) {
				((ManagedReference) e.getValue()).writeEpr(add(sel, NS_WSA, "wsa:EndpointReference"));
			} else {
				sel.setTextContent(String.valueOf(e.getValue()));
			}
		}
	}

	/** Reads a reference from an element holding EPR-CONTENT. */
	static ManagedReference readEpr(WsmanConnection connection, Element epr) {
		Element params = child(epr, NS_WSA, "ReferenceParameters");
		ManagedReference ref = new ManagedReference(connection, text(child(params, NS_WSMAN, "ResourceURI")));
		Element set = child(params, NS_WSMAN, "SelectorSet");
		if (set != null) {
			for (Element sel : children(set)) {
				Element inner = child(sel, NS_WSA, "EndpointReference");
				ref.selectors.put(sel.getAttribute("Name"), inner != null ? readEpr(connection, inner) : sel.getTextContent());
			}
		}
		return ref;
	}
}
