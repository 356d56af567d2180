/*
 * Reads and changes cluster resources over a WSManClient, through the enumeration and association
 * helpers in ElementDAOImpl. Lookups map results with MSCluster_ResourceInstanceMapper. Operations
 * build a ManagedReference to the resource class, add a Name selector to pick a single resource,
 * fill the method input properties and invoke the method. create returns a freshly queried
 * instance rather than the method output, so it costs one extra round trip.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSCluster_ResourceDAOImpl extends ElementDAOImpl<MSCluster_Resource> implements MSCluster_ResourceDAO {
	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ResourceDAOImpl.class);

	public MSCluster_ResourceDAOImpl (WSManClient client) {
		super(client);
	}

	/**
	 * Enumerates every resource of the class with no selectors. Each returned instance is mapped
	 * by a new mapper.
	 */
	public List<MSCluster_Resource> getInstanceList() throws Exception {
        logger.trace("Compiling list of instances for element({})", MSCluster_Resource.CLASS_NAME);

		InstanceMapper<MSCluster_Resource> mapper = new MSCluster_ResourceInstanceMapper();
		String classURL = MSCluster_Resource.CLASS_URL;
		List<MSCluster_Resource> xList = listInstances(classURL, mapper);
		return xList;

	}

	@Override
	public List<MSCluster_Resource> getInstanceList(String type) throws Exception {
		// The suffix turns the resource class URL into the resource type class URL, which ends in
		// MSCluster_ResourceType. The Name selector then picks the type whose instances are
		// followed.
		ManagedReference xRef = myClient.getReference(MSCluster_Resource.CLASS_URL + "Type");
		xRef.addSelector("Name", type);

        MSCluster_ResourceInstanceMapper mapper = new MSCluster_ResourceInstanceMapper();
		// get associated instance set from MSCluster_ResourceType where Name=type
		List<MSCluster_Resource> xList = this.getAssociatedInstances(MSCluster_Resource.CLASS_URL.replace("MSCluster_Resource", ""), MSCluster_Resource.CLASS_NAME, xRef, "", mapper);
		return xList;
	}	
	
	@Override
	public MSCluster_Resource getInstanceByDisk(String diskId) throws Exception {
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_Disk");
		xRef.addSelector("Id", diskId);
		
        MSCluster_ResourceInstanceMapper mapper = new MSCluster_ResourceInstanceMapper();
		
		// The disk reference, keyed by Id, is the starting point of the association. The single
		// associated resource instance is then mapped.
		ManagedInstance mI = this.getAssociatedInstance(MSCluster_Resource.CLASS_URL.replace("MSCluster_Resource", ""), MSCluster_Resource.CLASS_NAME, xRef, null);
		
		return mapper.map(mI);
	}

	/*
	 * Looks up a resource by its Id
	 */
    @Override
    public MSCluster_Resource getInstanceById(String id) throws Exception {
        InstanceMapper<MSCluster_Resource> mapper = new MSCluster_ResourceInstanceMapper();
        String classURL = MSCluster_Resource.CLASS_URL;
        
        Map<String, Object> selectors = new HashMap<String, Object>();
        selectors.put("Id", id);
        
        // Because Id is used as a selector, at most one match is expected. The first element is
        // returned, and null is returned on an empty or null list.
        List<MSCluster_Resource> xList = listInstances(classURL, selectors, mapper);
        if ((xList != null) && (!xList.isEmpty()))
        	return xList.get(0);
        return null;
    }
    
    @Override
	public MSCluster_Resource create(String group, String name, String type) throws Exception {
		String methodName = "CreateResource";
		ManagedReference mRef = myClient.getReference(MSCluster_Resource.CLASS_URL);		
		ManagedInstance mthInst = mRef.createMethodInput(methodName);
		
		mthInst.addProperty("Group", group);
		mthInst.addProperty("Name", name);
		mthInst.addProperty("Type", type);

		// The new resource's Id is taken from the method output. The cast assumes the output
		// property is a string.
		ManagedInstance resultInst = mRef.invoke(mthInst);
		String id = (String) resultInst.getProperty("Id");

        MSCluster_ResourceInstanceMapper mapper = new MSCluster_ResourceInstanceMapper();
        
        Map<String, Object> selectors = new HashMap<String, Object>();
        selectors.put("Id", id);
        
        // Re-reads the resource by the returned Id so the caller gets a fully mapped object. The
        // result is null if the lookup finds nothing.
        List<MSCluster_Resource> xList = this.listInstances(MSCluster_Resource.CLASS_URL, selectors, mapper);
        if ((xList != null) && (!xList.isEmpty()))
        	return xList.get(0);
        return null;
	}

    @Override
	public void delete(String name, int option) throws Exception {
		ManagedReference mRef = myClient.getReference(MSCluster_Resource.CLASS_URL);	
		mRef.addSelector("Name", name);
		
		String methodName = "DeleteResource";
		ManagedInstance mthInst = mRef.createMethodInput(methodName);

		// The integer option is sent as its decimal text, so for example 0 becomes the string 0.
		mthInst.addProperty("Options", String.valueOf(option));

		mRef.invoke(mthInst);		
	}

    @Override
	public void rename(String name, String newName) throws Exception {
		ManagedReference mRef = myClient.getReference(MSCluster_Resource.CLASS_URL);		
		mRef.addSelector("Name", name);
		
		String methodName = "Rename";
		ManagedInstance mthInst = mRef.createMethodInput(methodName);

		// The new name goes in the newName input property, and the current name is used only as
		// the selector.
		mthInst.addProperty("newName", newName);

		mRef.invoke(mthInst);		
	}
    
	@Override
	public void online(String name) throws Exception {
		ManagedReference mRef = myClient.getReference(MSCluster_Resource.CLASS_URL);		
		mRef.addSelector("Name", name);
		
		String methodName = "BringOnline";
		ManagedInstance mthInst = mRef.createMethodInput(methodName);

		// A fixed TimeOut of 300 is sent as text. Callers cannot change it.
		mthInst.addProperty("TimeOut", String.valueOf(300));

		mRef.invoke(mthInst);
	}
	
	@Override
	public void offline(String name) throws Exception {
		ManagedReference mRef = myClient.getReference(MSCluster_Resource.CLASS_URL);		
		mRef.addSelector("Name", name);
		
		String methodName = "TakeOffline";
		ManagedInstance mthInst = mRef.createMethodInput(methodName);

		// Uses the same fixed TimeOut value as online, so both state changes share one limit.
		mthInst.addProperty("TimeOut", String.valueOf(300));

		mRef.invoke(mthInst);
	}
	
}
