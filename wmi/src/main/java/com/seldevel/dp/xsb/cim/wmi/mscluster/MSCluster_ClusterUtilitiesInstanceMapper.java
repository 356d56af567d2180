/*
 * Builds MSCluster_ClusterUtilities objects from WS-MAN results, taking the Fqdn string and the
 * HasSystemAccess boolean from either a ManagedInstance or a DOM Document. The two map overloads
 * read the same properties through matching Utility getters, so a property added to the class has
 * to be read in both.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * An implementation of {@link InstanceMapper} for {@link MSCluster_ClusterUtilities} class.
 * 
 */
public class MSCluster_ClusterUtilitiesInstanceMapper extends BaseMapper<MSCluster_ClusterUtilities> {

	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ClusterUtilitiesInstanceMapper.class);

	public static final String PROP_FQDN = "Fqdn";
	public static final String PROP_HASSYSTEMACCESS = "HasSystemAccess";

	@Override
	public MSCluster_ClusterUtilities map(final ManagedInstance mI) throws Exception {
		// Each call returns a new object with only these two fields set; an exception from either
		// getter propagates to the caller.
		MSCluster_ClusterUtilities xObj = new MSCluster_ClusterUtilities();
		xObj.Fqdn = Utility.getStringProperty(mI, PROP_FQDN);
		xObj.HasSystemAccess = Utility.getBooleanProperty(mI, PROP_HASSYSTEMACCESS);
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSCluster_ClusterUtilities.CLASS_NAME);
		return xObj;
	}

	@Override
	public MSCluster_ClusterUtilities map(final Document doc) throws Exception {
		MSCluster_ClusterUtilities xObj = new MSCluster_ClusterUtilities();
		xObj.Fqdn = Utility.getStringProperty(doc, PROP_FQDN);
		xObj.HasSystemAccess = Utility.getBooleanProperty(doc, PROP_HASSYSTEMACCESS);
		logger.trace("Created instance of class({}) from DOM Document object", MSCluster_ClusterUtilities.CLASS_NAME);
		return xObj;
	}

}
