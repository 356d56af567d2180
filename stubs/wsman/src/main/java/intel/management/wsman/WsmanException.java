package intel.management.wsman;

/** Stand-in for the WS-Management client library's exception: a SOAP fault, an HTTP error or a transport error. */
public class WsmanException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String reason;

	WsmanException(String reason) {
		this(reason, null);
	}

	WsmanException(String reason, Throwable cause) {
		super(reason, cause);
		this.reason = reason;
	}

	/** The fault's Reason text, or "HTTP &lt;code&gt;" when the reply carried no fault. */
	public String getReason() {
		return reason;
	}
}
