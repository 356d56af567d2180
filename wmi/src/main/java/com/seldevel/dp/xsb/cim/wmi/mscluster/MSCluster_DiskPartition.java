package com.seldevel.dp.xsb.cim.wmi.mscluster;

/**
 * An implementation of <b>MSCluster_DiskPartition</b> MSCLUSTER class.
 * 
 */
public class MSCluster_DiskPartition extends MSCluster_ClusterDiskPartition {

	/*- Class Level Constants ------------------------------------------------*/

	/**
	 * Class name of the element.
	 */
	public static final String CLASS_NAME = "MSCluster_DiskPartition";

	/**
	 * URL of the metadata service for this element.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_DiskPartition";

}
