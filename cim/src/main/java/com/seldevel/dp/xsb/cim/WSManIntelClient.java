package com.seldevel.dp.xsb.cim;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;
import intel.management.wsman.WsmanConnection;
import intel.management.wsman.WsmanException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ietf.jgss.Oid;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of WS-Management interface using Intel's WS-Management library.
 * 
 */
public class WSManIntelClient implements WSManClient {

	// Logger instance
	private static final Logger logger = LoggerFactory.getLogger(WSManIntelClient.class);
    
    // URL format
    private static final String FMT_URL = "{0}://{1}:{2}/wsman";

	// Encryption key
	private static final String ENCRYPTIONAESKEY = "ENCRYPTION_KEY_PLACEHOLDER";

    // Kerberos Object Identifier
	private static Oid krb5Oid;

	// CIM host name
	private String cimHost;
    
    // Server port
    private int serverPort;
    
    // Credentials
    private String uid;
    private String pwd;
    
    // System name to filter associations
    private String systemName;
    
    // Connection attributes
    WsmanConnection wsConnection;
    
    // SUT OS version
    private int majorVersion;
    private int minorVersion;
    private int buildVersion;
    
    /**
     * Basic constructor
     * @param host server host name
     * @param port server port
     * @param user server user
     * @param password password
     * @param secure use TLS/SSL?
     * @param ecxPath ECXPath support?
     * @throws Exception
     */
    public WSManIntelClient(String host, int port, String user, String password, boolean secure, String ecxPath) throws Exception {
        // Save key attributes
    	cimHost = host;
        serverPort = port;
        uid = user;
        pwd = password;

        // Build target URL
        String scheme = (secure ? "https" : "http");
        String targetURL = MessageFormat.format(FMT_URL, scheme, cimHost, String.valueOf(serverPort));
        
        // Setup connection
        logger.trace("Attempting WS-MAN connection to target URL({})", targetURL);
        wsConnection = WsmanConnection.createConnection(targetURL);
        // Split optional "DOMAIN\\user" form
        String domain = "";
		int idx = uid.indexOf('\\');
		if (idx >= 0) {
			domain = uid.substring(0, idx);
			// Step past the backslash so it is not part of the user name.
			idx++;
			uid = uid.substring(idx);
		}
		
		// Auth info is set only after the user is split, so the connection never sees the combined
		// form.
		wsConnection.setAuthInfo(domain, uid, pwd);
	}	
	
	// Methods required by interface

	/**
	 * Closes the client.
	 * Note: At this time, nothing needs to be released.
	 */
	@Override
	public void close(){
	}

	/**
	 * Set OS version for target system
	 * This allows for implementing variations in processing.
	 * Omitting this info will cause the "lowest" version to be assumed.
	 * 
	 * @param major major version (equiv: VER_MAJOR_VERSION)
	 * @param minor minor version (equiv: VER_MINOR_VERSION)
	 * @param build build version (equiv: VER_BUILD_NUMBER)
	 */
	@Override
	public void setOSVersion(int major, int minor, int build) {
		majorVersion = major;
		minorVersion = minor;
		buildVersion = build;
	}

	/**
	 * Check against OS Version - Major + Minor only
	 * @param major major version
	 * @param minor minor version
	 * @return true if version is >= given
	 */
	@Override
	public boolean checkOSVersion(int major, int minor) {
		// Major is compared first, and minor only when the majors are equal. Stored 6.3 passes
		// check(6,2) and check(5,9) but fails check(10,0). If setOSVersion was never called both
		// are 0, so only check(0,0) or lower passes.
		if (this.majorVersion > major) {
			return true;
		}
		if (this.majorVersion == major) {
			if (this.minorVersion >= minor) {
				return true;
			}
		}
		// Failed match
		return false;
	}

	/**
	 * Get the OS build version.
	 * @return build number
	 */
	@Override
	public Integer getBuildVersion() {
		// Autoboxed. This is 0 when setOSVersion was never called.
		return this.buildVersion;
	}
	
	/**
	 * Returns an iterator over all instances in the
	 * given ManagedReference.
	 * 
	 * @param ref ManagedReference
	 * @return ManagedInstance iterator
	 * @throws Exception
	 */
	@Override
	public Iterator<ManagedInstance> getInstanceIterator(ManagedReference ref) throws Exception {
		// Enumerate the instances
		Iterator<ManagedInstance> miIter = ref.enumerate();
		return miIter;
	}

	/**
	 * Build a filter for use with ManagedReference.enumerate
	 * @param filter ManagedInstance to be used as the filter
	 * @param selectors Map of selectors
	 * @throws Exception
	 */
    void buildFilter(ManagedInstance filter, Map<String, Object> selectors) throws Exception {
    	// Build filter
    	if (selectors != null) {
    		// Load selector values as properties in the filter object
			Iterator<Map.Entry<String, Object>> eIter = selectors.entrySet().iterator();
			while (eIter.hasNext()) {
				Map.Entry<String, Object> e = eIter.next();
				String n = e.getKey();
				Object v = e.getValue();
				// Only String, ManagedReference and ManagedInstance values are accepted. A null
				// value reaches the else branch and throws NullPointerException at getClass.
				// Entries already added stay in the filter when a later one fails.
				if (v instanceof String) {
					logger.trace("Adding String property({}, {}) to filter", n, v);
					filter.addProperty(n, (String)v);
				} else if (v instanceof ManagedReference) {
					logger.trace("Adding ManagedReference property({}, {}) to filter", n, v);
					filter.addProperty(n, (ManagedReference)v);
				} else if (v instanceof ManagedInstance) {
					logger.trace("Adding ManagedInstance property({}, {}) to filter", n, v);
					filter.addProperty(n, (ManagedInstance)v);
				} else {
					logger.trace("Unsupported selector value type({}) for filter", v.getClass().getName());
					throw new Exception("Unsupported selector value type for filter");
				}
			}    		
    	}
    }

    
	/**
	 * Returns an iterator over all instances in the
	 * given ManagedReference which match the specified selectors.
	 * 
	 * @param ref ManagedReference
	 * @param selectors matching properties
	 * @return ManagedInstance iterator
	 * @throws Exception
	 */
	@Override
	public Iterator<ManagedInstance> getInstanceIterator(ManagedReference ref, Map<String, Object> selectors) throws Exception {
		// Define the default filter dialect
		ManagedInstance filter = wsConnection.newInstance("http://schemas.dmtf.org/wbem/wsman/1/wsman/SelectorFilter");
		String mode = null;
		// Build filter
		buildFilter(filter, selectors);
		// Enumerate the instances
		Iterator<ManagedInstance> miIter = ref.enumerate(filter, mode);
		return miIter;
	}
	
	/**
	 * Returns an iterator over all associated instances in the
	 * given ManagedReference which match the specified selectors.
	 * 
	 * @param ref ManagedReference
	 * @param selectors matching properties
	 * @return ManagedInstance iterator
	 * @throws Exception
	 */
	@Override
	public Iterator<ManagedInstance> getAssociationInstanceIterator(ManagedReference ref, Map<String, Object> selectors) throws Exception {
		// Define the default filter dialect, the mode is not defined
		ManagedInstance filter = wsConnection.newInstance("AssociatedInstances");
		String mode = null;
		try {
			// Build filter
			buildFilter(filter, selectors);
			// Enumerate the instances
			Iterator<ManagedInstance> miIter = ref.enumerate(filter, mode);
			return miIter;
		} catch (WsmanException e) {
			logger.trace("getInstanceIterator() with filter and mode failed with exception: {}", e.toString());
			throw new Exception("Failed to get instance iterator", e);
		}
	}
	
	/**
	 * Returns the List of instances in the given
	 * ManagedReference.
	 * 
	 * @param ref ManagedReference
	 * @return List of ManagedInstance objects
	 * @throws Exception
	 */
	@Override
	public List<ManagedInstance> getInstanceList(ManagedReference ref) throws Exception {
		logger.trace("Getting instance list for reference({})", ref.getResourceURI());
		try {
			// Enumerate the instances
			Iterator<ManagedInstance> miIter = getInstanceIterator(ref);
			// Fill instance list
			List<ManagedInstance> xList = new ArrayList<ManagedInstance>();
			// The whole enumeration is drained into memory. On any failure the partial list is
			// discarded and the cause is wrapped.
			while(miIter.hasNext()){
				xList.add(miIter.next());
			}
			return xList;
		} catch (Exception e) {
			logger.trace("getInstanceList() failed with exception: {}", e.toString());
			throw new Exception("Failed to get instance list", e);
		}
	}
	
	/**
	 * Returns the ManagedInstance represented by the 
	 * provided ManagedReference.
	 * 
	 * @param ref ManagedReference
	 * @return ManagedInstance object
	 * @throws Exception
	 */
	@Override
	public ManagedInstance getInstance(ManagedReference ref) throws Exception {
		logger.trace("Getting unique instance for reference({})", ref.getResourceURI());
		try {
			// Get the instance
			ManagedInstance mInst = ref.get();
			return mInst;
		} catch (Exception e) {
			logger.trace("getInstance() failed with exception: {}", e.toString());
			throw new Exception("Failed to get instance", e);
		}
	}
	
	/**
	 * Returns new locally managed instance for the given
	 * CIM class name.
	 * 
	 * @param className class name
	 * @return new locally managed instance
	 * @throws Exception
	 */
	@Override
	public ManagedInstance newInstance(String className) throws Exception {
		// Allocate locally managed instance
		logger.trace("Creating [local] instance for class({})", className);
		try {
			// Create the locally managed instance
			ManagedInstance mInst = wsConnection.newInstance(className);
			return mInst;
		} catch (Exception e) {
			logger.trace("newInstance() failed with exception: {}", e.toString());
			throw new Exception("Failed to create instance", e);
		}
	}
	
	/**
	 * Enumerate an instance from the target source
	 * based on the provided ManagedReference.
	 * 
	 * @param ref ManagedReference, filtered for desired instances
	 * @throws Exception an error occurred
	 */
	@Override
	public void enumerateReference(ManagedReference ref) throws Exception {
		logger.trace("Enumerating instances of reference({})", ref.getResourceURI());
		try {
			// Enumerate the instances
			Iterator<ManagedInstance> miIter = getInstanceIterator(ref);
			// Process list
			int count = 0;
			// count starts the log numbering at 1. This method only logs every property at trace
			// level and keeps nothing.
			while(miIter.hasNext()){
				ManagedInstance mInst = miIter.next();
				count++;
				String[] propList = mInst.getPropertyNames();
				logger.trace("Instance[{}] properties: {}", count, propList.length);
				for (String p: propList) {
					logger.trace("..Property({}): {}", p, mInst.getProperty(p));
				}
			}
		} catch (Exception e) {
			logger.trace("enumerateReference() failed with exception: {}", e.toString());
			throw new Exception("Failed to enumerate reference");
		}
	}

	/**
	 * Returns ManagedReferance
	 * 
	 * @param className class name
	 * @return ManagedReference
	 */
	@Override
	public ManagedReference getReference(String className) throws Exception{
		// Delegate
		return getReference(className, null);
	}
	
	/**
	 * Returns ManagedReferance
	 * 
	 * @param className class name
	 * @param selectors String resource selectors
	 * @return ManagedReference
	 */
	@Override	
	public ManagedReference getReference(String className, Map<String, String> selectors) throws Exception {
		logger.trace("Getting reference for class({}); Selectors({})", className, (selectors != null));
		try {
			// Get the reference
			ManagedReference mRef = wsConnection.newReference(className);
			// Process optional selectors
			if (selectors != null) {
				// Load selectors
				Iterator<Map.Entry<String, String>> eIter = selectors.entrySet().iterator();
				// Selectors are added in the map's iteration order, and every value is passed as a
				// String.
				while (eIter.hasNext()) {
					Map.Entry<String, String> e = eIter.next();
					String n = e.getKey();
					String v = e.getValue();
					logger.trace("Adding String selector({}, {})", n, v);
					mRef.addSelector(n, v);
				}
			}
			return mRef;
		} catch (Exception e) {
			logger.trace("getReference() failed with exception: {}", e.toString());
			throw new Exception("Failed to get reference", e);
		}
	}

	/**
	 * getReferenceWithMixedSelectors Returns ManagedReferance,
	 * selector values can be either string value or ManagedReference
	 * 
	 * @param className class name
	 * @param selectors with mixed values : String or ManagedReference
	 * @return ManagedReference
	 */
	@Override
	public ManagedReference getReferenceWithMixedSelectors(String className, Map<String, Object> selectors) throws Exception {
		logger.trace("Getting reference for class({}); Selectors({})", className, (selectors != null));
		try {
			// Get the reference
			ManagedReference mRef = wsConnection.newReference(className);
			// Process optional selectors
			if (selectors != null) {
				// Load selectors
				Iterator<Map.Entry<String, Object>> eIter = selectors.entrySet().iterator();
				while (eIter.hasNext()) {
					Map.Entry<String, Object> e = eIter.next();
					String n = e.getKey();
					Object v = e.getValue();
					// Unlike buildFilter, ManagedInstance values are not accepted here. A null
					// value throws NullPointerException inside the try and is wrapped as "Failed
					// to get reference".
					if (v instanceof String) {
						logger.trace("Adding String selector({}, {})", n, v);
						mRef.addSelector(n, (String)v);
					} else if (v instanceof ManagedReference) {
						logger.trace("Adding ManagedReference selector({}, {})", n, v);
						mRef.addSelector(n, (ManagedReference)v);
					} else {
						logger.trace("Unsupported selector value type({}) for ManagedReference", v.getClass().getName());
						throw new Exception("Unsupported selector value type for ManagedReference");
					}
				}
			}
			return mRef;
		} catch (Exception e) {
			logger.trace("getReference() failed with exception: {}", e.toString());
			throw new Exception("Failed to get reference", e);
		}
	}

	/**
	 * Set system name for association filter
	 * @param name system name
	 */
	@Override
	public void setSystemName(String name) {
		// Only stored and returned by this class.
		systemName = name;
	}

	/**
	 * Get the system name of associated system
	 * @return the system name
	 */
	@Override
	public String getSystemName() {
		return systemName;
	}

}
