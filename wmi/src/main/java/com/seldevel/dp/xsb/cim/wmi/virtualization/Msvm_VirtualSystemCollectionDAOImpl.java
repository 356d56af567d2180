/*
 * Reads Hyper-V virtual system collection instances over WS-Man. Each lookup builds a fresh mapper
 * and passes the class resource URI to helpers inherited from ElementDAOImpl. Those helpers make
 * the remote call and turn each returned instance into a Msvm_VirtualSystemCollection. The list
 * call enumerates every instance, while the single lookup selects one by its CollectionID key.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Msvm_VirtualSystemCollectionDAOImpl extends ElementDAOImpl<Msvm_VirtualSystemCollection> implements Msvm_VirtualSystemCollectionDAO
{
	private static final Logger logger = LoggerFactory.getLogger(Msvm_VirtualSystemCollectionDAOImpl.class);
	public Msvm_VirtualSystemCollectionDAOImpl(WSManClient client)
	{
		super(client);
	}

	public List<Msvm_VirtualSystemCollection> getInstanceList() throws Exception
	{
		logger.trace("Compiling list of instances for element({})", "Msvm_VirtualSystemCollection");
		InstanceMapper<Msvm_VirtualSystemCollection> mapper = new Msvm_VirtualSystemCollectionInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemCollection";
		List<Msvm_VirtualSystemCollection> xList = listInstances(classURL, mapper);
		return xList;
	}

	@Override
	public Msvm_VirtualSystemCollection getInstance(String id) throws Exception
	{
		InstanceMapper<Msvm_VirtualSystemCollection> mapper = new Msvm_VirtualSystemCollectionInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemCollection";
		// The selector map holds only the CollectionID key, so the id passed in must be the
		// collection's CollectionID value, not its InstanceID.
		Map<String, String> selectors = new HashMap<>();
		selectors.put("CollectionID", id);
		return getSpecificInstance(classURL, selectors, mapper);
	}
}
