/*
 * Reads and acts on available cluster disks over WS-Man, using the client held by ElementDAOImpl.
 * Listing and single lookups pass raw instances to MSCluster_AvailableDiskInstanceMapper. The
 * label lookup and the AddToCluster call instead build a ManagedReference keyed by the disk's Id
 * selector. Each method builds its own mapper or reference, so calls share no state beyond the
 * client.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSCluster_AvailableDiskDAOImpl extends ElementDAOImpl<MSCluster_AvailableDisk> implements MSCluster_AvailableDiskDAO {

	private static final Logger logger = LoggerFactory.getLogger(MSCluster_AvailableDiskDAOImpl.class);
	
	public MSCluster_AvailableDiskDAOImpl(WSManClient client) {
		super(client);
	}

	public List<MSCluster_AvailableDisk> getInstanceList() throws Exception {
		logger.debug("Compiling list of instances for element({})", MSCluster_AvailableDisk.CLASS_NAME);
		InstanceMapper<MSCluster_AvailableDisk> mapper = new MSCluster_AvailableDiskInstanceMapper();
		String classURL = MSCluster_AvailableDisk.CLASS_URL;
		List<MSCluster_AvailableDisk> xList = listInstances(classURL, mapper);
		return xList; 
	}

	/**
	 * Selects the disk whose Id key equals id; the map holds only that one selector.
	 */
	public MSCluster_AvailableDisk getInstance(String id) throws Exception {
		InstanceMapper<MSCluster_AvailableDisk> mapper = new MSCluster_AvailableDiskInstanceMapper();
		String classURL = MSCluster_AvailableDisk.CLASS_URL;
		Map<String, String> selectors = new HashMap<String, String>();
		selectors.put("Id", id);
		MSCluster_AvailableDisk mInstance = getSpecificInstance(classURL, selectors, mapper);
		return mInstance;
	}
	
	/**
	 * Follows the MSCluster_AvailableDiskToPartition association from the disk to its
	 * MSCluster_AvailableDiskPartition and returns that partition's VolumeLabel, or null when no
	 * associated instance comes back.
	 */
	public String getVolumeLabel(String id) throws Exception {
		ManagedReference xRef = myClient.getReference(MSCluster_AvailableDisk.CLASS_URL);
		xRef.addSelector("Id", id);
		ManagedInstance mi = getAssociatedInstance(MSCluster_AvailableDisk.BASE_NAMESPACE, 
				"MSCluster_AvailableDiskPartition", xRef, "MSCluster_AvailableDiskToPartition");
		if(mi != null) {
			return Utility.getStringProperty(mi, "VolumeLabel");
		}
		return null;
	}
	
	/**
	 * Invokes AddToCluster on the disk with the given Id and returns the Path output property as a
	 * string.
	 */
	public String addToCluster(String id, String resourceName) throws Exception {
		String methodName = "AddToCluster";
		ManagedReference mRef = myClient.getReference(MSCluster_AvailableDisk.CLASS_URL);
		mRef.addSelector("Id", id);
		ManagedInstance resultInst;
		// A null resourceName invokes the method by name alone with no parameters; otherwise
		// ResourceName is sent as the one input parameter.
		if(resourceName != null) {
			ManagedInstance input = mRef.createMethodInput(methodName);
			input.setProperty("ResourceName", resourceName);
			resultInst = mRef.invoke(input);
		}else {
			resultInst = mRef.invoke(methodName);
		}
		return (String)resultInst.getProperty("Path");
		
	}
	
}
