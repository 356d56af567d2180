/*
 * Lists MSIscsiInitiator_TargetMappings instances from a WS-MAN endpoint. getInstanceList pairs
 * the class resource URL with a new MSIscsiInitiator_TargetMappingsInstanceMapper and passes both
 * to the inherited listInstances, which returns the mapped objects.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link MSIscsiInitiator_TargetMappingsDAO}
 * 
 *
 */
public class MSIscsiInitiator_TargetMappingsDAOImpl 
						extends ElementDAOImpl<MSIscsiInitiator_TargetMappings> 
						implements MSIscsiInitiator_TargetMappingsDAO {
	
	/**
	 * Slf4j Logger for this class
	 */
	private static final Logger logger = 
				LoggerFactory.getLogger(MSIscsiInitiator_TargetMappingsDAOImpl.class);
		
	/**
	 * Constructor
	 * @param client the WSManClient object required by the ElementDAOImpl class
	 */
	public MSIscsiInitiator_TargetMappingsDAOImpl(WSManClient client) {
		// Hands the client to ElementDAOImpl, which keeps it for listInstances.
		super(client);
	}
	
	@Override
	public List<MSIscsiInitiator_TargetMappings> getInstanceList() throws Exception {
		
		logger.trace("Compiling list of instances for element({})", 
				MSIscsiInitiator_TargetMappings.CLASS_NAME);
		
		// A new mapper is made for each call; it turns each returned instance into one
		// MSIscsiInitiator_TargetMappings.
		InstanceMapper<MSIscsiInitiator_TargetMappings> mapper = 
					new MSIscsiInitiator_TargetMappingsInstanceMapper();
		
		String classURL = MSIscsiInitiator_TargetMappings.CLASS_URL;
		
		// Any exception from the remote call or from mapping propagates to the caller.
		List<MSIscsiInitiator_TargetMappings> xList = listInstances(classURL, mapper);
		
		return xList;
	}

}
