/*
 * Maps the single VmID property from either a ManagedInstance or a DOM Document into a new
 * MSCluster_Property object.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.w3c.dom.Document;

public class MSCluster_PropertyInstanceMapper extends BaseMapper<MSCluster_Property> {
	/**
	 * The same key is used by both map overloads. Renaming it changes which property both paths
	 * read.
	 */
	public static final String PROP_VMID = "VmID";
	
	@Override
	public MSCluster_Property map(ManagedInstance mI) throws Exception {
		MSCluster_Property xObj = new MSCluster_Property();
		xObj.VmID = Utility.getStringProperty(mI, PROP_VMID);

		return xObj;
	}

	@Override
	public MSCluster_Property map(Document doc) throws Exception {
		MSCluster_Property xObj = new MSCluster_Property();
		xObj.VmID = Utility.getStringProperty(doc, PROP_VMID);

		return xObj;
	}

}
