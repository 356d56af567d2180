package com.seldevel.dp.xsb.cim.wmi.mscluster;

import org.joou.UShort;

/**
 * An implementation of <b>MSCluster_Disk</b> MSCLUSTER class.
 * 
 */
public class MSCluster_Disk extends MSCluster_ClusterDisk {

	/*- Class Level Constants ------------------------------------------------*/

	/**
	 * Class name of the element.
	 */
	public static final String CLASS_NAME = "MSCluster_Disk";

	/**
	 * URL of the metadata service for this element.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_Disk";

	/*- Member Variables -----------------------------------------------------*/
	public String UniqueId;
	/**
	 * UShort keeps the unsigned 16-bit range 0 to 65535, which a signed Java short would wrap
	 * above 32767.
	 */
	public UShort UniqueIdFormat;
}
