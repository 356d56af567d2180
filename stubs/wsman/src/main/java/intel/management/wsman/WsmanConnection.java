/*
 * Builds SOAP 1.2 WS-Management envelopes as namespace-aware DOM trees, posts each one over HTTP
 * with an optional Basic Authorization header, and returns the first element of the reply body. A
 * SOAP fault, a status other than 200, or a 200 reply that cannot be parsed becomes a
 * WsmanException; an I/O failure or a malformed URL does too. The static DOM helpers (document
 * creation, parsing with DOCTYPE refused, child lookup, serialization) have package visibility,
 * and send relies on ManagedReference to supply the resource URI and write its selectors into the
 * header.
 */
package intel.management.wsman;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the WS-Management client library's connection: SOAP 1.2 over HTTP(S) with Basic auth,
 * JDK only. Also holds the DOM helpers the other classes of this package share.
 */
public class WsmanConnection {

	static final String NS_S = "http://www.w3.org/2003/05/soap-envelope";
	static final String NS_WSA = "http://schemas.xmlsoap.org/ws/2004/08/addressing";
	static final String NS_WSMAN = "http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd";
	static final String NS_WSEN = "http://schemas.xmlsoap.org/ws/2004/09/enumeration";
	static final String NS_WXF = "http://schemas.xmlsoap.org/ws/2004/09/transfer";
	static final String NS_B = "http://schemas.dmtf.org/wbem/wsman/1/cimbinding.xsd";
	static final String NS_XSI = "http://www.w3.org/2001/XMLSchema-instance";
	static final String ANONYMOUS = NS_WSA + "/role/anonymous";
	static final String ASSOCIATED = "AssociatedInstances";
	static final String ASSOCIATION_DIALECT = "http://schemas.dmtf.org/wbem/wsman/1/cimbinding/associationFilter";

	private final String url;
	private String authorization;

	private WsmanConnection(String url) {
		this.url = url;
	}

	public static WsmanConnection createConnection(String url) {
		return new WsmanConnection(url);
	}

	/** Basic credentials; the user becomes "DOMAIN\\user" when a domain is given. */
	public void setAuthInfo(String domain, String user, String password) {
		String u = (domain == null || domain.isEmpty()) ? user : domain + "\\" + user;
		authorization = "Basic " + Base64.getEncoder().encodeToString((u + ":" + password).getBytes(StandardCharsets.UTF_8));
	}

	/** A local instance: the "AssociatedInstances" filter, a filter of a dialect URI, or an instance of a class URI. */
	public ManagedInstance newInstance(String uri) {
		if (ASSOCIATED.equals(uri)) {
			return new ManagedInstance(this, root(null, ASSOCIATED), null);
		}
		return new ManagedInstance(this, root(uri, "p:" + uri.substring(uri.lastIndexOf('/') + 1)), null);
	}

	public ManagedReference newReference(String resourceUri) {
		return new ManagedReference(this, resourceUri);
	}

	/**
	 * Posts one request for the reference and returns the first element of the reply body (null if empty).
	 * @param body fills the request's s:Body, may be null
	 */
	Element send(ManagedReference ref, String action, Consumer<Element> body) throws WsmanException {
		Element env = root(NS_S, "s:Envelope");
		String[] prefixes = {"s", NS_S, "wsa", NS_WSA, "wsman", NS_WSMAN, "wsen", NS_WSEN, "b", NS_B, "xsi", NS_XSI};
		for (int i = 0; i < prefixes.length; i += 2) {
			env.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + prefixes[i], prefixes[i + 1]);
		}
		Element header = add(env, NS_S, "s:Header");
		add(header, NS_WSA, "wsa:To").setTextContent(url);
		Element resource = add(header, NS_WSMAN, "wsman:ResourceURI");
		resource.setAttributeNS(NS_S, "s:mustUnderstand", "true");
		resource.setTextContent(ref.getResourceURI());
		add(add(header, NS_WSA, "wsa:ReplyTo"), NS_WSA, "wsa:Address").setTextContent(ANONYMOUS);
		Element act = add(header, NS_WSA, "wsa:Action");
		act.setAttributeNS(NS_S, "s:mustUnderstand", "true");
		act.setTextContent(action);
		add(header, NS_WSA, "wsa:MessageID").setTextContent("uuid:" + UUID.randomUUID());
		ref.writeSelectors(header);
		Element b = add(env, NS_S, "s:Body");
		if (body != null) {
			body.accept(b);
		}
		byte[] request = serialize(env).getBytes(StandardCharsets.UTF_8);

		HttpURLConnection c = null;
		try {
			c = (HttpURLConnection) URI.create(url).toURL().openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/soap+xml;charset=UTF-8");
			if (authorization != null) {
				c.setRequestProperty("Authorization", authorization);
			}
			try (OutputStream out = c.getOutputStream()) {
				out.write(request);
			}
			int code = c.getResponseCode();
			byte[] reply;
			try (InputStream in = code == 200 ? c.getInputStream() : c.getErrorStream()) {
				reply = in == null ? new byte[0] : in.readAllBytes();
			}
			Element first = null;
			try {
				if (reply.length == 0) {
					throw new IOException("empty body");
				}
				first = firstElement(child(parse(reply).getDocumentElement(), NS_S, "Body"));
			} catch (Exception e) {
				if (code == 200) {
					throw new WsmanException("Malformed reply: " + e, e);
				}
			}
			if (first != null && NS_S.equals(first.getNamespaceURI()) && "Fault".equals(first.getLocalName())) {
				Node text = first.getElementsByTagNameNS(NS_S, "Text").item(0);
				throw new WsmanException(text != null ? text.getTextContent() : "HTTP " + code);
			}
			if (code != 200) {
				throw new WsmanException("HTTP " + code);
			}
			return first;
		} catch (IOException | IllegalArgumentException e) {
			throw new WsmanException("Request to " + url + " failed: " + e, e);
		} finally {
			if (c != null) {
				c.disconnect();
			}
		}
	}

	// DOM helpers

	static Document newDocument() {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			return f.newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static Document parse(byte[] xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder b = f.newDocumentBuilder();
		b.setErrorHandler(new DefaultHandler());
		return b.parse(new ByteArrayInputStream(xml));
	}

	/** A new document whose root element is the one returned. */
	static Element root(String ns, String qname) {
		Document d = newDocument();
		Element e = d.createElementNS(ns, qname);
		d.appendChild(e);
		return e;
	}

	/** Appends a new element to parent and returns it. */
	static Element add(Element parent, String ns, String qname) {
		Element e = parent.getOwnerDocument().createElementNS(ns, qname);
		parent.appendChild(e);
		return e;
	}

	static List<Element> children(Element parent) {
		List<Element> list = new ArrayList<>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				list.add((Element) n);
			}
		}
		return list;
	}

	static Element firstElement(Element parent) {
		List<Element> list = children(parent);
		return list.isEmpty() ? null : list.get(0);
	}

	/** First child element with the namespace and local name; null when parent is null or nothing matches. */
	static Element child(Element parent, String ns, String localName) {
		if (parent != null) {
			for (Element e : children(parent)) {
				if (ns.equals(e.getNamespaceURI()) && localName.equals(e.getLocalName())) {
					return e;
				}
			}
		}
		return null;
	}

	static String text(Element e) {
		return e == null ? null : e.getTextContent();
	}

	static String serialize(Element e) {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter w = new StringWriter();
			t.transform(new DOMSource(e), new StreamResult(w));
			return w.toString();
		} catch (Exception x) {
			throw new IllegalStateException(x);
		}
	}
}
