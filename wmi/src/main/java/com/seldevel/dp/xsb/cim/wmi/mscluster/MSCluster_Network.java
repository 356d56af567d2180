package com.seldevel.dp.xsb.cim.wmi.mscluster;

import org.joou.UInteger;

/**
 * An implementation of <b>MSCluster_Network</b> MSCLUSTER class.
 * 
 */
public class MSCluster_Network extends MSCLUSTER_BaseElement {

	/*- Class Level Constants ------------------------------------------------*/

	/**
	 * Class name of the element.
	 */
	public static final String CLASS_NAME = "MSCluster_Network";

	/**
	 * URL of the metadata service for this element.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_Network";

	/*- Member Variables -----------------------------------------------------*/

	public String Caption;
	public String Status;
	/**
	 * Flags, Characteristics, Role, State and Metric are unsigned 32-bit values, holding 0 to
	 * 4294967295 without wrapping.
	 */
	public UInteger Flags;
	public UInteger Characteristics;
	public String Name;
	public String Id;
	public String Description;
	public String Address;
	public String AddressMask;
	public UInteger Role;
	public UInteger State;
	public String[] IPv6Addresses;
	/**
	 * Prefix lengths are held as strings, so a value such as "64" must be parsed before any
	 * arithmetic.
	 */
	public String[] IPv6PrefixLengths;
	public String[] IPv4Addresses;
	public String[] IPv4PrefixLengths;
	public UInteger Metric;
	public Boolean AutoMetric;

}
