/*
 * Lists MSIscsiInitiator_TargetLoginOptions instances from a WS-MAN endpoint. getInstanceList
 * pairs the class resource URL with a new MSIscsiInitiator_TargetLoginOptionsInstanceMapper and
 * passes both to listInstances, inherited from ElementDAOImpl.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link MSIscsiInitiator_TargetLoginOptionsDAO}
 * 
 *
 */
public class MSIscsiInitiator_TargetLoginOptionsDAOImpl 
						extends ElementDAOImpl<MSIscsiInitiator_TargetLoginOptions> 
						implements MSIscsiInitiator_TargetLoginOptionsDAO {
	
	/**
	 * Slf4j Logger for this class
	 */
	private static final Logger logger = 
				LoggerFactory.getLogger(MSIscsiInitiator_TargetLoginOptionsDAOImpl.class);
		
	/**
	 * Constructor
	 * @param client the WSManClient object required by the ElementDAOImpl class
	 */
	public MSIscsiInitiator_TargetLoginOptionsDAOImpl(WSManClient client) {
		// The client is handed to ElementDAOImpl, which owns it for listInstances.
		super(client);
	}
	
	@Override
	public List<MSIscsiInitiator_TargetLoginOptions> getInstanceList() throws Exception {
		
		logger.trace("Compiling list of instances for element({})", 
				MSIscsiInitiator_TargetLoginOptions.CLASS_NAME);
		
		// That mapper turns AuthType into the enum by position: 0 gives ISCSI_NO_AUTH_TYPE, 1
		// CHAP, 2 mutual CHAP; a number outside 0 to 2 throws while mapping.
		InstanceMapper<MSIscsiInitiator_TargetLoginOptions> mapper = 
					new MSIscsiInitiator_TargetLoginOptionsInstanceMapper();
		
		// The URL names the class whose instances are listed.
		String classURL = MSIscsiInitiator_TargetLoginOptions.CLASS_URL;
		
		List<MSIscsiInitiator_TargetLoginOptions> xList = listInstances(classURL, mapper);
		
		return xList;
	}

}
