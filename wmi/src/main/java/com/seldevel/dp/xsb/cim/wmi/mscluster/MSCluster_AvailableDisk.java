/*
 * One available disk: it adds the node, the connected nodes and the resource name to every
 * cluster-disk property it inherits.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

public class MSCluster_AvailableDisk extends MSCluster_ClusterDisk {

	public static final String CLASS_NAME = "MSCluster_AvailableDisk";

	public static final String CLASS_URL= MSCLUSTER_BaseElement.BASE_NAMESPACE + CLASS_NAME;

	public String Node;
	
	public String[] ConnectedNodes;
	
	public String ResourceName;
}
