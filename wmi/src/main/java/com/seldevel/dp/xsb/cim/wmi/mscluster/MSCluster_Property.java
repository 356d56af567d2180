package com.seldevel.dp.xsb.cim.wmi.mscluster;

/**
 * Carries only VmID, which a mapper fills from the property of that name.
 */
public class MSCluster_Property extends MSCLUSTER_BaseElement {
	// Directly map all properties
	public String VmID;
}
