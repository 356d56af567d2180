/*
 * Fetches cluster disks over WS-MAN: all instances, one instance by Id or by UniqueId, or the disk
 * associated with a given partition. The key lookups pass a single-entry selector map to the
 * inherited listInstances and keep only the first mapped result. The partition lookup follows an
 * association from a MSCluster_DiskPartition reference. Every result is converted by a fresh
 * MSCluster_DiskInstanceMapper.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WS-MAN API implementations of <b>MSCluster_Disk</b> element.
 * 
 */
public class MSCluster_DiskDAOImpl extends ElementDAOImpl<MSCluster_Disk> implements MSCluster_DiskDAO {

	private static final Logger logger = LoggerFactory.getLogger(MSCluster_DiskDAOImpl.class);

	public MSCluster_DiskDAOImpl(final WSManClient client) {
		super(client);
	}

	@Override
	public List<MSCluster_Disk> getInstanceList() throws Exception {
		logger.debug("Compiling list of instances for element({})", MSCluster_Disk.CLASS_NAME);
		InstanceMapper<MSCluster_Disk> mapper = new MSCluster_DiskInstanceMapper();
		String classURL = MSCluster_Disk.CLASS_URL;
		List<MSCluster_Disk> xList = listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public MSCluster_Disk getInstance(final String id) throws Exception {
		InstanceMapper<MSCluster_Disk> mapper = new MSCluster_DiskInstanceMapper();
		String classURL = MSCluster_Disk.CLASS_URL;
		Map<String, Object> selector = new HashMap<String, Object>();
		// Selects by the Id key; if several disks match, the first one in the returned list is
		// used, and a null or empty result gives null.
		selector.put("Id", id);
		List<MSCluster_Disk> xList = listInstances(classURL, selector, mapper);
		if (xList == null || xList.isEmpty()) {
			return null;
		} else {
			return xList.get(0);
		}
	}

	@Override
	public MSCluster_Disk getInstanceByUniqueId(final String uniqueId) throws Exception {
		InstanceMapper<MSCluster_Disk> mapper = new MSCluster_DiskInstanceMapper();
		String classURL = MSCluster_Disk.CLASS_URL;
		Map<String, Object> selector = new HashMap<String, Object>();
		// Same pattern as getInstance, but keyed on UniqueId, with the same first-match and null
		// rules.
		selector.put("UniqueId", uniqueId);
		List<MSCluster_Disk> xList = listInstances(classURL, selector, mapper);
		if (xList == null || xList.isEmpty()) {
			return null;
		} else {
			return xList.get(0);
		}
	}
	
	@Override
	public MSCluster_Disk getInstanceByPartition(String path) throws Exception {
		ManagedReference xRef = myClient.getReference(MSCluster_DiskPartition.CLASS_URL);
		// The partition is keyed by Path, and the association from it to MSCluster_Disk supplies
		// the instance that is passed straight to the mapper.
		xRef.addSelector("Path", path);
		InstanceMapper<MSCluster_Disk> mapper = new MSCluster_DiskInstanceMapper();
		ManagedInstance mI = getAssociatedInstance("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/", MSCluster_Disk.CLASS_NAME, xRef, null);
		return mapper.map(mI);
	}

}
