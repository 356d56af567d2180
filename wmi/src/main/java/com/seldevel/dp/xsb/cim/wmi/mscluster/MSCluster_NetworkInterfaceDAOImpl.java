/*
 * Fetches MSCluster_NetworkInterface objects over the WSManClient given to the constructor. It can
 * return either every instance of the class or only those associated with one cluster network.
 * Both paths build a fresh MSCluster_NetworkInterfaceInstanceMapper and pass it to an inherited
 * ElementDAOImpl method that produces the list.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSCluster_NetworkInterfaceDAOImpl extends
ElementDAOImpl<MSCluster_NetworkInterface> implements MSCluster_NetworkInterfaceDAO {
	private static final Logger logger = LoggerFactory.getLogger(MSCluster_NetworkInterfaceDAOImpl.class);
	
	public MSCluster_NetworkInterfaceDAOImpl(WSManClient client) {
		super(client);
	}

	/**
	 * Enumerates instances at CLASS_URL with no selector, so no network filter applies here.
	 */
	public List<MSCluster_NetworkInterface> getInstanceList() throws Exception{
		logger.trace("Compiling list of instances for element({})", MSCluster_NetworkInterface.CLASS_NAME);
		InstanceMapper<MSCluster_NetworkInterface> mapper = new MSCluster_NetworkInterfaceInstanceMapper();
		String classURL = MSCluster_NetworkInterface.CLASS_URL;
		List<MSCluster_NetworkInterface> xList = listInstances(classURL, mapper);
		return xList;
	}

	/**
	* Lists the network interfaces associated with the cluster network of the given name.
	*/
	@Override
	public List<MSCluster_NetworkInterface> getInstanceList(String netName)
	throws Exception {
		InstanceMapper<MSCluster_NetworkInterface> mapper = new MSCluster_NetworkInterfaceInstanceMapper();
		// The reference names the MSCluster_Network class, and the Name selector set to netName
		// narrows it to one network, with netName passed on as given.
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_Network");
		xRef.addSelector("Name", netName);
		// The association class MSCluster_NetworkToNetworkInterface leads from that network to
		// results of class MSCluster_NetworkInterface under the mscluster namespace prefix.
		return getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/", MSCluster_NetworkInterface.CLASS_NAME, xRef, "MSCluster_NetworkToNetworkInterface", mapper);
	}
}
