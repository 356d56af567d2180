/*
 * Turns a WS-Man result, either a ManagedInstance or a DOM Document, into an
 * MSCluster_AvailableDisk. Each overload first fills the inherited cluster-disk fields through
 * MSCluster_ClusterDiskInstanceMapper, then reads the three own properties by the names below. The
 * two overloads read the same properties and must be kept in step.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSCluster_AvailableDiskInstanceMapper extends BaseMapper<MSCluster_AvailableDisk> {

	private static final Logger logger = LoggerFactory.getLogger(MSCluster_AvailableDiskInstanceMapper.class);
	
	/**
	 * Property names looked up in the source; each matches the field it fills.
	 */
	public static final String PROP_NODE= "Node";
	
	public static final String PROP_RESOURCENAME= "ResourceName";
	
	public static final String PROP_CONNECTEDNODES= "ConnectedNodes";
	
	public MSCluster_AvailableDiskInstanceMapper() {
	}
	
	@Override
	public MSCluster_AvailableDisk map(ManagedInstance mI) throws Exception {
		MSCluster_AvailableDisk xObj = new MSCluster_AvailableDisk();
		// Fills inherited ClusterDisk fields such as Id before the three own properties are read.
		MSCluster_ClusterDiskInstanceMapper.map(xObj, mI);
		xObj.Node = Utility.getStringProperty(mI, PROP_NODE);
		xObj.ResourceName = Utility.getStringProperty(mI, PROP_RESOURCENAME);
		xObj.ConnectedNodes = Utility.getStringArrayProperty(mI, PROP_CONNECTEDNODES);
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSCluster_AvailableDisk.CLASS_NAME);
		return xObj;
	}

	@Override
	public MSCluster_AvailableDisk map(Document doc) throws Exception {
		MSCluster_AvailableDisk xObj = new MSCluster_AvailableDisk();
		MSCluster_ClusterDiskInstanceMapper.map(xObj, doc);
		xObj.Node = Utility.getStringProperty(doc, PROP_NODE);
		xObj.ResourceName = Utility.getStringProperty(doc, PROP_RESOURCENAME);
		xObj.ConnectedNodes = Utility.getStringArrayProperty(doc, PROP_CONNECTEDNODES);
		logger.trace("Created instance of class({}) from DOM Document object", MSCluster_AvailableDisk.CLASS_NAME);
		return xObj;
	}

}
