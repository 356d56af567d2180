/*
 * Builds Hyper-V clients through overloads that fill in defaults and all end in the six-argument
 * getClient, which always constructs a HyperVWSManClient and logs the host.
 */
package com.seldevel.dp.xsb.hyperv;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HyperVFactory {
	private static final Logger logger = LoggerFactory.getLogger(HyperVFactory.class);

	public static enum HyperVProtocol {
		WS_MAN, CIM_XML
	};

	public static HyperVClient getClient(final String host, final int port, final String user, final String password, Map<String, String> xOpts)
			throws Exception {
		// Keeps the caller's port but defaults secure to true.
		return getClient(host, port, user, password, true, xOpts);
	}

	public static HyperVClient getClient(final String host, final int port, final String user, final String password,
			boolean secure, Map<String, String> xOpts) throws Exception {
		HyperVClient client = null;
		client = new HyperVWSManClient(host, port, user, password, secure, xOpts);
		logger.debug("Created HyperV client for host({})", host);
		return client;
	}

	public static HyperVClient getClient(final String host, final String user, final String password, boolean secure)
			throws Exception {
		// Passes null as the extra options map.
		return getClient(host, user, password, secure, null);
	}

	public static HyperVClient getClient(final String host, final String user, final String password, boolean secure,
			Map<String, String> xOpts) throws Exception {
		int port;
		// Picks the standard WinRM port: 5986 (HTTPS) when secure, 5985 (HTTP) otherwise.
		if (secure) {
			port = 5986;
		} else {
			port = 5985;
		}
		return getClient(host, port, user, password, secure, xOpts);
	}

	public static HyperVClient getClient(final String host, final String user, final String password) throws Exception {
		// Unlike the port-taking overload, this one defaults secure to false, so it connects on
		// port 5985.
		return getClient(host, user, password, false);
	}
}
