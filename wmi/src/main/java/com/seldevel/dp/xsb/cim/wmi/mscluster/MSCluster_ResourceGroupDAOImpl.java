/*
 * Lists, creates, deletes and renames MSCluster_ResourceGroup instances over WS-Management, and
 * every method addresses the same WMI class URI. Listing passes a
 * MSCluster_ResourceGroupInstanceMapper to the inherited listInstances, which builds the model
 * objects. The other methods take a reference from the inherited myClient, build a method input
 * and invoke it.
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

public class MSCluster_ResourceGroupDAOImpl extends ElementDAOImpl<MSCluster_ResourceGroup> implements MSCluster_ResourceGroupDAO {
	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ResourceGroupDAOImpl.class);

	public MSCluster_ResourceGroupDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * Enumerates every instance of the class, and the mapper converts each one, so the returned
	 * list holds populated model objects rather than raw WS-Management instances.
	 */
	public List<MSCluster_ResourceGroup> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", "MSCluster_ResourceGroup");
		InstanceMapper<MSCluster_ResourceGroup> mapper = new MSCluster_ResourceGroupInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_ResourceGroup";
		List<MSCluster_ResourceGroup> xList = listInstances(classURL, mapper);
		return xList;
	}
	/**
	 * Calls CreateGroup on the class reference with no selector. It then reads the new group back
	 * through a second enumeration filtered by the Id that the call returns. If that lookup yields
	 * a null or empty list, it returns null.
	 */
	@Override
	public MSCluster_ResourceGroup create(String name, int type) throws Exception {
		String methodName = "CreateGroup";
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_ResourceGroup";
		ManagedReference mRef = myClient.getReference(classURL);
		ManagedInstance mthInst = mRef.createMethodInput(methodName);
		mthInst.addProperty("GroupName", name);
		// The integer type is sent as its decimal string, so 5 becomes "5".
		mthInst.addProperty("GroupType", String.valueOf(type));
		ManagedInstance resultInst = mRef.invoke(mthInst);
		String id = (String) resultInst.getProperty("Id");
		MSCluster_ResourceGroupInstanceMapper mapper = new MSCluster_ResourceGroupInstanceMapper();
		Map<String, Object> selectors = new HashMap<String, Object>();
		selectors.put("Id", id);
		// The Id selector narrows the enumeration to the just-created group, so at most the first
		// match is used.
		List<MSCluster_ResourceGroup> xList = listInstances(classURL, selectors, mapper);
		if( (xList != null) && !xList.isEmpty() ) {
			return xList.get(0);
		}
		return null;
	}
	/**
	 * The Name selector pins the reference to one group, so DestroyGroup acts on that instance and
	 * not on the class as a whole. The Options value is passed as a string, the same way create
	 * passes GroupType.
	 */
	@Override
	public void destroy(String name) throws Exception {
		String methodName = "DestroyGroup";
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_ResourceGroup";
		ManagedReference mRef = myClient.getReference(classURL);
		mRef.addSelector("Name", name);
		ManagedInstance mthInst = mRef.createMethodInput(methodName);
		mthInst.addProperty("Options", "2");
		mRef.invoke(mthInst);
	}
	/**
	 * The group is located by its current name, so oldName must match the existing Name property
	 * for the selector to find it.
	 */
	@Override
	public void rename(String oldName, String newName) throws Exception {
		String methodName = "Rename";
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_ResourceGroup";
		ManagedReference mRef = myClient.getReference(classURL);
		mRef.addSelector("Name", oldName);
		ManagedInstance mthInst = mRef.createMethodInput(methodName);
		mthInst.setProperty("newName", newName);
		mRef.invoke(mthInst);
	}
}
