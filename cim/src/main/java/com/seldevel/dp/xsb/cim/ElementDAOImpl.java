/*
 * Base for WMI element DAOs that query a WSManClient and turn each returned ManagedInstance into
 * an element through an InstanceMapper. The listing, association and singleton helpers all start
 * by building a ManagedReference from a resource URI. They then iterate the client's results and
 * map them one at a time. getByPath works the other way: it parses a backslash-style object path
 * into a URI and a selector map, fetches the instance and maps it with a mapper from WSManFactory.
 * Subclasses supply getPath; the base versions only throw.
 */
package com.seldevel.dp.xsb.cim;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ElementDAOImpl<E extends BaseElement> {

    private static final char SLASH = '/';
    private static final char BACK_SLASH = '\\';

    private static final Logger logger = LoggerFactory.getLogger(ElementDAOImpl.class);

    /**
     * Single client used by every query here, set once by the constructor.
     */
    protected WSManClient myClient;

    public ElementDAOImpl(WSManClient client) {
        this.myClient = client;
    }

    public String getPath(E element) throws Exception {
        throw new Exception("Method not implemented");
    }

    public String getPath(String elementId) throws Exception {
        throw new Exception("Method not implemented");
    }

    /**
     * Java-escapes a selector value and wraps it in double quotes, so a"b becomes "a\"b";
     * getByPath undoes both steps when it reads a path back.
     */
    protected String escapeString(String src) {
        String out = '"' + StringEscapeUtils.escapeJava(src) + '"';
        return out;
    }

    /**
     * Enumerates every instance of the class and maps each one in the client's iteration order. An
     * exception from the client or the mapper aborts the whole list.
     */
    protected List<E> listInstances(String classURL, InstanceMapper<E> mapper) throws Exception {
        ManagedReference ref = this.myClient.getReference(classURL);
        List<E> xList = new ArrayList<E>();
        Iterator<ManagedInstance> miIter = myClient.getInstanceIterator(ref);
        while (miIter.hasNext()) {
            ManagedInstance mI = miIter.next();
            E x = mapper.map(mI);
            xList.add(x);
        }
        return xList;
    }

    /**
     * Same enumeration, with the selectors passed to the client to narrow the results.
     */
    protected List<E> listInstances(String classURL, Map<String, Object> selectors, InstanceMapper<E> mapper) throws Exception {
        ManagedReference ref = this.myClient.getReference(classURL);
        List<E> xList = new ArrayList<E>();
        Iterator<ManagedInstance> miIter = myClient.getInstanceIterator(ref, selectors);
        while (miIter.hasNext()) {
            ManagedInstance mI = miIter.next();
            E x = mapper.map(mI);
            xList.add(x);
        }
        return xList;
    }

    /**
     * Association query against the namespace wildcard (namespace + "*"), with Object set to the
     * source reference and ResultClassName set to the wanted class. AssociationClassName is added
     * only when it is not null. Returns the first match in server order, or null when there is
     * none.
     */
    protected ManagedInstance getAssociatedInstance(String baseNameSpace, String className, ManagedReference xRef, String associationClass) throws Exception {
        ManagedReference mRef = this.myClient.getReference(baseNameSpace + "*");
        Map<String, Object> selectors = new HashMap<String, Object>();
        selectors.put("Object", xRef);
        if (associationClass != null ) selectors.put("AssociationClassName", associationClass);
        selectors.put("ResultClassName", className);
        Iterator<ManagedInstance>  miIter = this.myClient.getAssociationInstanceIterator(mRef, selectors);
        if (miIter.hasNext()) {  // return just first one
            ManagedInstance mI = miIter.next();
            return mI;
        }
        return null;
    }

    /**
     * Builds the same association selectors as getAssociatedInstance but collects every match,
     * mapped to elements.
     */
    protected List<E> getAssociatedInstances(String baseNameSpace, String className, ManagedReference xRef, String associationClass, InstanceMapper<E> mapper) throws Exception {
        ManagedReference mRef = this.myClient.getReference(baseNameSpace + "*");
        Map<String, Object> selectors = new HashMap<String, Object>();
        selectors.put("Object", xRef);
        if (associationClass != null ) selectors.put("AssociationClassName", associationClass);
        selectors.put("ResultClassName", className);
        List<E> xList = new ArrayList<E>();
        Iterator<ManagedInstance>  miIter = myClient.getAssociationInstanceIterator(mRef, selectors);
        while (miIter.hasNext()) {
            ManagedInstance mI = miIter.next();
            E x = mapper.map(mI);
            xList.add(x);
        }
        return xList;
    }

    /**
     * Unmapped variant that returns the raw ManagedInstance objects.
     */
    protected List<ManagedInstance> getAssociatedInstances(String baseNameSpace, String className, ManagedReference xRef, String associationClass) throws Exception {
        ManagedReference mRef = this.myClient.getReference(baseNameSpace + "*");
        Map<String, Object> selectors = new HashMap<String, Object>();
        selectors.put("Object", xRef);
        if (associationClass != null ) selectors.put("AssociationClassName", associationClass);
        selectors.put("ResultClassName", className);
        List<ManagedInstance> xList = new ArrayList<ManagedInstance>();
        Iterator<ManagedInstance>  miIter = myClient.getAssociationInstanceIterator(mRef, selectors);
        while (miIter.hasNext()) {
            ManagedInstance mI = miIter.next();
            xList.add(mI);
        }
        return xList;
    }

    /**
     * Fetches one instance by string selectors. When the client returns no instance, the result is
     * null and the mapper is not called.
     */
    protected E getSpecificInstance(String classURL, Map<String, String> selectors, InstanceMapper<E> mapper) throws Exception {
        E x = null;
        ManagedReference ref = myClient.getReference(classURL, selectors);
        ManagedInstance mI = myClient.getInstance(ref);
        if (mI != null) {
            x = mapper.map(mI);
        }
        return x;
    }

    /**
     * Requires exactly one instance of the class. Zero instances, several, or any client failure
     * is logged at debug level and returns null instead of throwing. The reference carries only
     * the given key properties.
     */
    protected ManagedReference getSingletonRefererence(String classURL, String[] keyProps) {
        ManagedReference resourceRef = null;
        try {
            ManagedReference xRef = myClient.getReference(classURL);
            List<ManagedInstance> xList = myClient.getInstanceList(xRef);
            if (xList == null || xList.size() != 1) {
                throw new Exception("No singleton service instance found");
            }
            ManagedInstance x = xList.get(0);
            resourceRef = x.toReference(keyProps); // key properties
            if (logger.isTraceEnabled()) logger.trace("Located singleton instance of resource({})", classURL);
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) logger.debug("Failed to locate singleton instance for resource({})", classURL);
        }
        return resourceRef;
    }

    /**
     * Same exactly-one rule as getSingletonRefererence, but maps the instance. Every exception,
     * mapper failures included, is swallowed and yields null.
     */
    protected E getSingletonInstance(String classURL, InstanceMapper<E> mapper) throws Exception {
        try {
            ManagedReference xRef = myClient.getReference(classURL);
            List<ManagedInstance> xList = myClient.getInstanceList(xRef);
            if (xList == null || xList.size() != 1) {
                throw new Exception("No singleton service instance found");
            }
            ManagedInstance x = xList.get(0);
            E out = mapper.map(x);
            return out;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to locate singleton instance for resource({})", classURL);
            }
            return null;
        }
    }

    /**
     * Parses a WMI object path such as \\host\root\ns:Cls.A="x",B="y". The namespace between the
     * first backslash after position 2 and the first colon becomes MICROSOFT_PREFIX + /root/ns/.
     * The text up to the first dot becomes the class, and the comma-separated rest becomes the
     * selectors A=x and B=y. Null or empty input returns null. A path lacking any of those
     * separators, or a selector without '=', makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public E getByPath(String refStr, Class<E> clazz) throws Exception {
        if (refStr == null || refStr.isEmpty()) {
            return null;
        }
        int idx0 = refStr.indexOf(BACK_SLASH, 2);
        int idx = refStr.indexOf(':');
        String namespace = refStr.substring(idx0, idx);
        namespace = BaseElement.MICROSOFT_PREFIX + namespace.replace(BACK_SLASH, SLASH) + SLASH; // replace back-slashes with slashes
        idx++;
        refStr = refStr.substring(idx);
        idx = refStr.indexOf('.');
        String className = refStr.substring(0, idx);
        idx++;
        String selectorStr = refStr.substring(idx);
        String[] selectors = selectorStr.split(",");
        Map<String,String> selMap = new HashMap<String, String>();
        for (String selector : selectors) {
            idx = selector.indexOf('=');
            String key = selector.substring(0, idx);
            idx++;
            String value = selector.substring(idx);
            // undo Java string escaping
            value = StringEscapeUtils.unescapeJava(value);
            // Quotes are stripped only when the unescaped value starts with one, so unquoted
            // values such as numbers pass through unchanged.
            if (value.startsWith("\"")) {
                value = value.substring(1);
                if (value.endsWith("\"")) {
                    value = value.substring(0, value.length() - 1);
                }
            }
            selMap.put(key, value);
        }
        // Selector values go in as plain strings. The result of xRef.get() is passed to the mapper
        // that WSManFactory.getMapper returns for clazz.
        ManagedReference xRef = myClient.getReference(namespace+className, selMap);
        InstanceMapper<E> mapper = (InstanceMapper<E>) WSManFactory.getMapper(clazz);
        return mapper.map(xRef.get());
    }

}
