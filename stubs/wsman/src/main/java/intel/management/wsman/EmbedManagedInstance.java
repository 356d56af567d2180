package intel.management.wsman;

import org.w3c.dom.Element;

/** Stand-in for the WS-Management client library's embedded instance: a method parameter holding property elements. */
public class EmbedManagedInstance {

	private final Element element;
	private final String resourceUri;

	EmbedManagedInstance(Element element, String resourceUri) {
		this.element = element;
		this.resourceUri = resourceUri;
	}

	public void addProperty(String name, String value) {
		WsmanConnection.add(element, resourceUri, "q:" + name).setTextContent(value);
	}
}
