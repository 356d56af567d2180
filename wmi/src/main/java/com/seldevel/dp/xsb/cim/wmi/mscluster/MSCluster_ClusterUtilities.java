package com.seldevel.dp.xsb.cim.wmi.mscluster;

/**
 * An implementation of <b>MSCluster_ClusterUtilities</b> WMI class.
 * 
 */
public class MSCluster_ClusterUtilities extends MSCLUSTER_BaseElement {

	/*- Class Level Constants ------------------------------------------------*/

	/**
	 * Class name of the element.
	 */
	public static final String CLASS_NAME = "MSCluster_ClusterUtilities";

	/**
	 * URL of the metadata service for this element.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_ClusterUtilities";

	/*- Member Variables ------------------------------------------------*/

	public String Fqdn;
	/**
	 * Boolean rather than boolean, so an instance can hold no value here instead of a forced
	 * false.
	 */
	public Boolean HasSystemAccess;

}
