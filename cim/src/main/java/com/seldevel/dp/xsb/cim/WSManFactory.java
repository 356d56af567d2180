package com.seldevel.dp.xsb.cim;

import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class to obtain implementations of supported interfaces
 */
public class WSManFactory {

	// Logger instance
	private static final Logger logger = LoggerFactory.getLogger(WSManFactory.class);

	// Available packages for DTO objects
	public static final String PKG_CIM="com.seldevel.dp.xsb.cim.root";
	public static final String PKG_WIN32="com.seldevel.dp.xsb.cim.wmi.cimv2";
	public static final String PKG_MSVM="com.seldevel.dp.xsb.cim.wmi.virtualization";
	public static final String PKG_MSFT="com.seldevel.dp.xsb.cim.wmi.standardcimv2";
	public static final String PKG_WMI="com.seldevel.dp.xsb.cim.wmi.wmi";
	public static final String PKG_STORAGE="com.seldevel.dp.xsb.cim.wmi.ms.win.storage";
	public static final String PKG_ClUSTER="com.seldevel.dp.xsb.cim.wmi.mscluster";

	// Format for factory methods
	private static final String FMT_DAO_INTERFACE="{0}.{1}DAO";
	private static final String FMT_DAO_CLASS="{0}.{1}DAOImpl";
	private static final String FMT_INSTANCE_MAPPER="{0}.{1}InstanceMapper";

	// Prefix delimiter
	private static final String DLM_PREFIX="_";

	// Mapping class names to packages
	private static final Map<String, String> CLASS2PKG;
	static {
		// Keys must stay upper case to match the upper-cased prefix from getClassPackage. Prefixes
		// not listed here cannot be resolved by name.
		Map<String, String> m = new HashMap<String, String>();
		m.put("CIM", PKG_CIM);
		m.put("WIN32", PKG_WIN32);
		m.put("MSVM", PKG_MSVM);
		m.put("MSFT", PKG_MSFT);
		m.put("MSISCSIINITIATOR", PKG_WMI);
		m.put("MSCLUSTER", PKG_ClUSTER);
		CLASS2PKG = Collections.unmodifiableMap(m);
	}

	/**
	 * Determines package for given element class
	 * @param elementClass class name
	 * @return the target package
	 * @throws Exception
	 */
	protected static String getClassPackage(String elementClass) throws Exception {
		String pkg = null;
		// Only the first "_" splits the name, so "Msvm_Foo_Bar" has the prefix "Msvm". A name
		// starting with "_" gives an empty prefix, which has no mapping and throws. A null name
		// throws NullPointerException.
		int ix = elementClass.indexOf(DLM_PREFIX);	// Class prefix?
		if (ix == -1) {
			// No prefix - no package
			logger.info("No prefix  detected for element class({})", elementClass);
			throw new Exception("Cannot map element class to target package");
		}
		// Upper-casing makes the prefix case-insensitive, so "win32_X" and "Win32_X" map alike.
		// CLASS2PKG keys must therefore be upper case.
		String pfx = elementClass.substring(0, ix).toUpperCase();
		pkg = CLASS2PKG.get(pfx);
		if (pkg == null) {
			logger.info("No package mapping defined for element class prefix({})", pfx);
			throw new Exception("Cannot map element class to target package");
		}
		return pkg;
	}

	/**
	 * Factory for WS-Management client instances
	 * @param host CIMOM host
	 * @param port CIMOM port
	 * @param user user name
	 * @param password password
	 * @param secure use SSL/TLS?
	 * @param xOpts protocol extensions
	 * @return WSManClient instance
	 * @throws Exception
	 */
    public static WSManClient getClient(String host, int port, String user, String password, boolean secure, Map<String, String> xOpts) throws Exception {
    	// Build the client
    	WSManClient client = null;
    	logger.trace("Creating WS-Management client for CIMOM on host({}) at port({})", host, port);
    	// Only the "ecxPath" key is read, and a null map is allowed.
    	String ecxPath = (xOpts == null ? null : xOpts.get("ecxPath"));
    	client = new WSManIntelClient(host, port, user, password, secure, ecxPath);
    	logger.trace("Created WS-Management client for CIMOM on host({})", host);
		return client;
	}

    /**
     * Factory for WS-Management client instances.
     * This method defaults for standard port based on 'secure' flag
     * 
     * @param host CIMOM host
     * @param user user name
     * @param password password
     * @param secure SSL/TLS?
     * @return WSManClient instance
     * @throws Exception 
     */
	public static WSManClient getClient(String host, String user, String password, boolean secure) throws Exception {
		// 5986 and 5985 are the standard WS-Management ports for HTTPS and HTTP.
		final int port;
		if (secure) {
			port = 5986;
		} else {
			port = 5985;
		}
		return getClient(host, port, user, password, secure, null);
	}

	/**
	 * Factory returning WS-Management client instance for unsecured access.
	 * 
	 * @param host CIMOM host
	 * @param user user name
	 * @param password password
	 * @return WSManClient instance
	 * @throws Exception 
	 */
	public static WSManClient getClient(String host, String user, String password) throws Exception {
		// Always plain HTTP on port 5985.
		return getClient(host, user, password, false);
	}

	/**
	 * Factory for DAO implementation instances
	 * @param elementClass element class
	 * @param client WSManClient instance
	 * @return ElementDAO instance (or null)
	 */
	public static ElementDAO<?> getDAO(String elementClass, WSManClient client) {
		ElementDAO<?> dao = null;
		String fqName = null;
		String daoInterface = null;
		try {
			// Determine desired class
			String basePackage = getClassPackage(elementClass);
	    	// Prepare class name
			fqName = MessageFormat.format(FMT_DAO_CLASS, basePackage, elementClass);
			daoInterface = MessageFormat.format(FMT_DAO_INTERFACE, basePackage, elementClass);
	    	logger.trace("Attempting to locate DAO implementation class({}) for interface({})", fqName, daoInterface);
			Class<?> c = Class.forName(fqName);
			// Check if class implements interface
			Class<?>[] xList = c.getInterfaces();
			boolean isDAO = false;
			logger.trace("Interfaces implemented by Class({}): {}", fqName, xList.length);
			// getInterfaces lists only interfaces the class declares itself. An implementation
			// that gets the DAO interface through a superclass or a subinterface is rejected here.
			for (Class<?> x: xList) {
				String name = x.getName();
				logger.trace("..{}", name);
				if (name.equals(daoInterface)) {
					isDAO = true;
				}
			}
			if (!isDAO) {
				throw new Exception("Class does not support required interface: " + daoInterface);
			}
			// Get constructor
			Constructor<?> cX = c.getConstructor(new Class[]{WSManClient.class});
			// Create DAO instance
			dao = (ElementDAO<?>)cX.newInstance(client);
		} catch (ClassNotFoundException e) {
			logger.info("Implementation class({}) not found for interface({})", fqName, daoInterface);
		} catch (Exception e) {
			// Suppress anything else
		}
		return dao;
	}

	/**
	 * Factory for DAO implementation instances
	 * @param clazz element type
	 * @param client WSManClient instance
	 * @return ElementDAO instance (or null)
	 */
	public static ElementDAO<?> getDAO(Class<?> clazz, WSManClient client) {
		ElementDAO<?> dao = null;
		String fqName = null;
		String daoInterface = null;
		try {
			// Determine desired class
			String basePackage = clazz.getPackage().getName();
			String elementClass = clazz.getSimpleName();
	    	// Prepare class name
			fqName = MessageFormat.format(FMT_DAO_CLASS, basePackage, elementClass);
			daoInterface = MessageFormat.format(FMT_DAO_INTERFACE, basePackage, elementClass);
	    	logger.trace("Attempting to locate DAO implementation class({}) for interface({})", fqName, daoInterface);
			Class<?> c = Class.forName(fqName);
			// Check if class implements interface
			Class<?>[] xList = c.getInterfaces();
			boolean isDAO = false;
			logger.trace("Interfaces implemented by Class({}): {}", fqName, xList.length);
			for (Class<?> x: xList) {
				String name = x.getName();
				logger.trace("..{}", name);
				if (name.equals(daoInterface)) {
					isDAO = true;
				}
			}
			if (!isDAO) {
				throw new Exception("Class does not support required interface: " + daoInterface);
			}
			// Get constructor
			Constructor<?> cX = c.getConstructor(new Class[]{WSManClient.class});
			// Create DAO instance
			dao = (ElementDAO<?>)cX.newInstance(client);
		} catch (ClassNotFoundException e) {
			logger.info("Implementation class({}) not found for interface({})", fqName, daoInterface);
		} catch (Exception e) {
		    // Suppress anything else
			logger.info("Attempt to locate class({}) failed with exception: {}", fqName, e.toString());
		}
		return dao;
	}

	/**
	 * Factory for BaseMapper implementation instances
	 * @param elementClass element class
	 * @return BaseMapper instance (or null)
	 */
	public static BaseMapper<?> getMapper(String elementClass) {
		BaseMapper<?> mapper = null;
		String fqName = null;
		try {
			// Determine desired class
			String basePackage = getClassPackage(elementClass);
	    	// Prepare class name
			fqName = MessageFormat.format(FMT_INSTANCE_MAPPER, basePackage, elementClass);
	    	logger.trace("Attempting to locate class({})", fqName);
			Class<?> c = Class.forName(fqName);
			// Get constructor
			Constructor<?> cX = c.getConstructor();
			// Create mapper instance
			mapper = (BaseMapper<?>)cX.newInstance();
		} catch (ClassNotFoundException e) {
			logger.info("Class({}) not found", fqName);
		} catch (Exception e) {
		    // Suppress anything else
			logger.info("Attempt to locate class({}) failed with exception: {}", fqName, e.toString());
		}
		return mapper;
	}

	/**
	 * Factory for BaseMapper implementation instances
	 * @param clazz element type
	 * @return BaseMapper instance (or null)
	 */
	public static BaseMapper<?> getMapper(Class<?> clazz) {
		BaseMapper<?> mapper = null;
		String fqName = null;
		try {
			// Determine desired class
			String basePackage = clazz.getPackage().getName();
			String elementClass = clazz.getSimpleName();
	    	// Prepare class name
			fqName = MessageFormat.format(FMT_INSTANCE_MAPPER, basePackage, elementClass);
	    	logger.trace("Attempting to locate class({})", fqName);
			Class<?> c = Class.forName(fqName);
			// Get constructor
			Constructor<?> cX = c.getConstructor();
			// Create mapper instance
			mapper = (BaseMapper<?>)cX.newInstance();
		} catch (ClassNotFoundException e) {
			logger.info("Class({}) not found", fqName);
		} catch (Exception e) {
		    // Suppress anything else
			logger.info("Attempt to locate class({}) failed with exception: {}", fqName, e.toString());
		}
		return mapper;
	}

}
