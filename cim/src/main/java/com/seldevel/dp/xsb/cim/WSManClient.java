/*
 * Client contract for a WS-Management endpoint: building ManagedReferences from resource URIs,
 * enumerating or fetching instances through them, following associations, and recording the
 * target's OS version and system name.
 */
package com.seldevel.dp.xsb.cim;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public interface WSManClient {

    public void setOSVersion(int major, int minor, int buildMajor);

    public boolean checkOSVersion(int major, int minor);

    public Integer getBuildVersion();

    public Iterator<ManagedInstance> getInstanceIterator(ManagedReference ref) throws Exception;

    public Iterator<ManagedInstance> getInstanceIterator(ManagedReference ref, Map<String, Object> selectors) throws Exception;

    /**
     * ElementDAOImpl calls this with a namespace wildcard reference and with the Object,
     * ResultClassName and optional AssociationClassName selectors.
     */
    public Iterator<ManagedInstance> getAssociationInstanceIterator(ManagedReference ref, Map<String, Object> selectors) throws Exception;

    public List<ManagedInstance> getInstanceList(ManagedReference ref) throws Exception;

    public ManagedInstance getInstance(ManagedReference ref) throws Exception;

    public ManagedInstance newInstance(String className) throws Exception;

    public void enumerateReference(ManagedReference ref) throws Exception;

    /**
     * Takes string-valued selectors, as getByPath and getSpecificInstance build them;
     * getReferenceWithMixedSelectors accepts Object values instead.
     */
    public ManagedReference getReference(String classURL, Map<String, String> selectors) throws Exception;

    public ManagedReference getReferenceWithMixedSelectors(String classURL, Map<String, Object> selectors) throws Exception;

    public ManagedReference getReference(String classURL) throws Exception;

    void setSystemName(String name);

    String getSystemName();

    public void close();
}
