/*
 * Queries the cluster utilities class over WS-MAN: it can list every instance, and it can ask the
 * remote host whether clustering is supported. The support check keeps one ManagedReference to the
 * class in utilRef. That reference is built from the shared myClient on first use and reused on
 * later calls to the same DAO; if building it throws, utilRef stays null and the next call tries
 * again.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides implementations of {@link MSCluster_ClusterUtilitiesDAO} API.
 * 
 */
public class MSCluster_ClusterUtilitiesDAOImpl extends ElementDAOImpl<MSCluster_ClusterUtilities> implements MSCluster_ClusterUtilitiesDAO {

	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ClusterUtilitiesDAOImpl.class);

	private ManagedReference utilRef;

	public MSCluster_ClusterUtilitiesDAOImpl(final WSManClient client) {
		super(client);
	}

	@Override
	public List<MSCluster_ClusterUtilities> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", MSCluster_ClusterUtilities.CLASS_NAME);
		InstanceMapper<MSCluster_ClusterUtilities> mapper = new MSCluster_ClusterUtilitiesInstanceMapper();
		String classURL = MSCluster_ClusterUtilities.CLASS_URL;
		List<MSCluster_ClusterUtilities> xList = listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public boolean isClusterSupported() {
		try {
			if (utilRef == null) {
				utilRef = myClient.getReference(MSCluster_ClusterUtilities.CLASS_URL);
			}
			// Calls the IsClusterSupported method on the class and reads its ReturnValue; any
			// exception here is logged at debug level and reported as false.
			ManagedInstance resultInst = utilRef.invoke("IsClusterSupported");
			return Utility.getBooleanProperty(resultInst, "ReturnValue");
		} catch (Exception e) {
			logger.debug(e.getMessage());
			return false;
		}
	}

}
