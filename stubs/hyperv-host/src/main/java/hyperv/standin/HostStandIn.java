// Stand-in for a Hyper-V host (stubs/), not the real host.
package hyperv.standin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for a Hyper-V host (stubs/): a WS-Management server on 127.0.0.1 over an in-memory
 * store of WMI instances. Start: java -cp ... hyperv.standin.HostStandIn [--port 5985] --user U --password P
 */
public class HostStandIn {
    private static final String TRANSFER = "http://schemas.xmlsoap.org/ws/2004/09/transfer/";
    private static final String ENUMERATION = "http://schemas.xmlsoap.org/ws/2004/09/enumeration/";
    private static final String SELECTOR_FILTER = "http://schemas.dmtf.org/wbem/wsman/1/wsman/SelectorFilter";
    private static final String ASSOC_FILTER = "http://schemas.dmtf.org/wbem/wsman/1/cimbinding/associationFilter";

    private final HttpServer server;
    private final Store store;
    private final String user;
    private final String password;
    private final Map<String, List<String>> enumerations = new HashMap<>();

    private HostStandIn(HttpServer server, Store store, String user, String password) {
        this.server = server;
        this.store = store;
        this.user = user;
        this.password = password;
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with a store freshly seeded from store.xml. */
    public static HostStandIn start(int port, String user, String password) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HostStandIn h = new HostStandIn(server, Store.seeded(), user, password);
        server.createContext("/wsman", h::handle);
        server.start();
        return h;
    }

    public int port() { return server.getAddress().getPort(); }

    public Store store() { return store; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws Exception {
        int port = 5985;
        String user = null;
        String password = null;
        for (int k = 0; k + 1 < args.length; k += 2) {
            switch (args[k]) {
                case "--port": port = Integer.parseInt(args[k + 1]); break;
                case "--user": user = args[k + 1]; break;
                case "--password": password = args[k + 1]; break;
                default: throw new IllegalArgumentException("Unknown option " + args[k]);
            }
        }
        if (user == null || password == null) {
            System.err.println("Usage: HostStandIn [--port 5985] --user U --password P");
            System.exit(2);
        }
        HostStandIn h = start(port, user, password);
        System.out.println("Hyper-V host stand-in listening on http://127.0.0.1:" + h.port() + "/wsman");
    }

    private static String bare(String u) {
        return u.substring(u.lastIndexOf('\\') + 1);
    }

    private boolean authorized(HttpExchange ex) {
        String a = ex.getRequestHeaders().getFirst("Authorization");
        // Only Basic authentication is accepted here; a real WinRM service refuses Basic by
        // default and uses Negotiate or Kerberos.
        if (a == null || !a.regionMatches(true, 0, "Basic ", 0, 6)) {
            return false;
        }
        String up;
        try {
            up = new String(Base64.getDecoder().decode(a.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return false;
        }
        int c = up.indexOf(':');
        // Anything up to a backslash in the user name is dropped on both sides, so any domain
        // prefix passes; a real host authenticates the account of the named domain.
        return c > 0 && bare(up.substring(0, c)).equalsIgnoreCase(bare(user)) && up.substring(c + 1).equals(password);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            if (!authorized(ex)) {
                ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"WSMAN\"");
                ex.sendResponseHeaders(401, -1);
                return;
            }
            int code = 200;
            String reply;
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
                Element header = Wire.child(env, Wire.S, "Header");
                Element bodyEl = Wire.child(env, Wire.S, "Body");
                String action = text(Wire.child(header, Wire.WSA, "Action"));
                Ref target = new Ref(text(Wire.child(header, Wire.WSMAN, "ResourceURI")));
                Wire.readSelectors(Wire.child(header, Wire.WSMAN, "SelectorSet"), target);
                Element op = bodyEl == null || Inst.children(bodyEl).isEmpty() ? null : Inst.children(bodyEl).get(0);
                synchronized (store) {
                    reply = dispatch(action, target, op);
                }
            } catch (Fault e) {
                code = 500;
                reply = fault(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                reply = fault(String.valueOf(e));
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/soap+xml;charset=UTF-8");
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static String text(Element e) {
        return e == null ? "" : e.getTextContent().trim();
    }

    private String dispatch(String action, Ref target, Element op) throws Fault {
        StringBuilder sb = new StringBuilder();
        if (action.equals(TRANSFER + "Get")) {
            Inst i = store.resolve(target);
            if (i == null) {
                throw new Fault("The specified instance was not found: " + target);
            }
            Wire.writeInstance(sb, i);
            return envelope(TRANSFER + "GetResponse", sb.toString());
        }
        if (action.equals(ENUMERATION + "Enumerate")) {
            // The whole result is built at Enumerate time and kept until it is pulled to the end
            // or released, with no expiry, unlike real enumeration contexts, which time out.
            List<String> items = new ArrayList<>();
            for (Inst i : enumerate(target, op)) {
                StringBuilder ib = new StringBuilder();
                Wire.writeInstance(ib, i);
                items.add(ib.toString());
            }
            String ctx = "uuid:" + UUID.randomUUID();
            enumerations.put(ctx, items);
            return envelope(ENUMERATION + "EnumerateResponse", "<wsen:EnumerateResponse><wsen:EnumerationContext>" + ctx
                    + "</wsen:EnumerationContext></wsen:EnumerateResponse>");
        }
        if (action.equals(ENUMERATION + "Pull")) {
            String ctx = text(Wire.child(op, Wire.WSEN, "EnumerationContext"));
            List<String> items = enumerations.get(ctx);
            if (items == null) {
                throw new Fault("The enumeration context is not valid: " + ctx);
            }
            String max = text(Wire.child(op, Wire.WSEN, "MaxElements"));
            // Without MaxElements the rest of the result comes in one response, whereas
            // WS-Enumeration makes the default 1.
            int n = max.isEmpty() ? items.size() : Math.max(1, Integer.parseInt(max));
            sb.append("<wsen:PullResponse>");
            boolean end = n >= items.size();
            if (end) {
                enumerations.remove(ctx);
            } else {
                sb.append("<wsen:EnumerationContext>").append(ctx).append("</wsen:EnumerationContext>");
            }
            sb.append("<wsen:Items>");
            List<String> page = items.subList(0, Math.min(n, items.size()));
            page.forEach(sb::append);
            page.clear();
            sb.append("</wsen:Items>");
            if (end) {
                sb.append("<wsen:EndOfSequence/>");
            }
            sb.append("</wsen:PullResponse>");
            return envelope(ENUMERATION + "PullResponse", sb.toString());
        }
        if (action.equals(ENUMERATION + "Release")) {
            enumerations.remove(text(Wire.child(op, Wire.WSEN, "EnumerationContext")));
            return envelope(ENUMERATION + "ReleaseResponse", "");
        }
        return invoke(action, target, op);
    }

    private List<Inst> enumerate(Ref target, Element op) {
        Element filter = Wire.child(op, Wire.WSMAN, "Filter");
        if (filter == null) {
            return store.all(target.className());
        }
        String dialect = filter.getAttribute("Dialect");
        if (dialect.equals(ASSOC_FILTER)) {
            Element ai = Wire.child(filter, Wire.B, "AssociatedInstances");
            Inst obj = store.resolve(Wire.readEpr(Wire.child(ai, Wire.B, "Object")));
            if (obj == null) {
                return new ArrayList<>();
            }
            Element assoc = Wire.child(ai, Wire.B, "AssociationClassName");
            Element result = Wire.child(ai, Wire.B, "ResultClassName");
            return store.associated(obj, assoc == null ? null : text(assoc), result == null ? null : text(result));
        }
        // Any filter dialect other than the association one, WQL included, is read as a selector
        // filter; a real WinRM service evaluates WQL queries.
        Ref sel = new Ref(target.uri);
        Wire.readSelectors(Wire.child(filter, Wire.WSMAN, "SelectorSet"), sel);
        return store.findAny(target.className(), sel.selectors);
    }

    private String invoke(String action, Ref target, Element op) throws Fault {
        String prefix = target.uri + "/";
        if (!action.regionMatches(true, 0, prefix, 0, prefix.length())) {
            throw new Fault("Action not supported: " + action);
        }
        String m = action.substring(prefix.length());
        String cls = target.className();
        Method handler = store.handler(cls, m);
        // Only methods registered in the store are known, so other methods of the real WMI classes
        // fault here.
        if (handler == null) {
            throw new Fault("Method not supported: " + cls + "." + m);
        }
        Inst inst = null;
        if (!target.selectors.isEmpty()) {
            inst = store.resolve(target);
            if (inst == null) {
                throw new Fault("The specified instance was not found: " + target);
            }
        }
        LinkedHashMap<String, Object> out = handler.call(store, inst, target.selectors.isEmpty() ? null : target, new Params(op));
        StringBuilder sb = new StringBuilder("<p:").append(m).append("_OUTPUT xmlns:p=\"").append(Wire.esc(target.uri)).append("\">");
        Wire.writeProps(sb, "p", out);
        sb.append("</p:").append(m).append("_OUTPUT>");
        return envelope(action + "Response", sb.toString());
    }

    private static String envelope(String action, String body) {
        // Responses carry no wsa:RelatesTo echoing the request's MessageID, which a real WinRM
        // reply includes.
        return "<s:Envelope xmlns:s=\"" + Wire.S + "\" xmlns:wsa=\"" + Wire.WSA + "\" xmlns:wsman=\"" + Wire.WSMAN
                + "\" xmlns:wsen=\"" + Wire.WSEN + "\"><s:Header><wsa:To>" + Wire.ANONYMOUS + "</wsa:To><wsa:Action>"
                + Wire.esc(action) + "</wsa:Action><wsa:MessageID>uuid:" + UUID.randomUUID()
                + "</wsa:MessageID></s:Header><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    private static String fault(String reason) {
        // Every fault has code s:Receiver and no Subcode or Detail, so only the Reason text tells
        // errors apart; real WinRM faults carry a Subcode naming the error.
        return envelope("http://schemas.dmtf.org/wbem/wsman/1/wsman/fault", "<s:Fault><s:Code><s:Value>s:Receiver</s:Value></s:Code>"
                + "<s:Reason><s:Text xml:lang=\"en-US\">" + Wire.esc(reason) + "</s:Text></s:Reason></s:Fault>");
    }
}
