/*
 * Maps a WS-MAN result into an MSCluster_Disk, from either a ManagedInstance or a DOM Document.
 * Each overload first lets the static MSCluster_ClusterDiskInstanceMapper.map fill the fields
 * shared with the parent disk type on the new object. It then reads UniqueId as a string and
 * UniqueIdFormat as an unsigned short.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * An implementation of {@link InstanceMapper} for {@link MSCluster_Disk} class.
 * 
 */
public class MSCluster_DiskInstanceMapper extends BaseMapper<MSCluster_Disk> {

	private static final Logger logger = LoggerFactory.getLogger(MSCluster_DiskInstanceMapper.class);

	// Properties, of MSCluster_Disk class
	public static final String PROP_UNIQUEIDFORMAT = "UniqueIdFormat";
	public static final String PROP_UNIQUEID = "UniqueId";

	@Override
	public MSCluster_Disk map(final ManagedInstance mI) throws Exception {
		MSCluster_Disk xObj = new MSCluster_Disk();
		// Passing xObj lets the helper fill the inherited fields in place, so the parent's
		// property list is kept in one mapper and is not repeated here.
		MSCluster_ClusterDiskInstanceMapper.map(xObj, mI);
		xObj.UniqueId = Utility.getStringProperty(mI, PROP_UNIQUEID);
		xObj.UniqueIdFormat = Utility.getUShortProperty(mI, PROP_UNIQUEIDFORMAT);
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSCluster_ClusterDisk");
		return xObj;
	}

	@Override
	public MSCluster_Disk map(final Document doc) throws Exception {
		MSCluster_Disk xObj = new MSCluster_Disk();
		MSCluster_ClusterDiskInstanceMapper.map(xObj, doc);
		xObj.UniqueId = Utility.getStringProperty(doc, PROP_UNIQUEID);
		xObj.UniqueIdFormat = Utility.getUShortProperty(doc, PROP_UNIQUEIDFORMAT);
		logger.trace("Created instance of class({}) from DOM Document object", "MSCluster_ClusterDisk");
		return xObj;
	}

}
