package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.EmbedManagedInstance;
import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link MSIscsiInitiator_TargetClassDAO}
 * 
 *
 */
public class MSIscsiInitiator_TargetClassDAOImpl 
						extends ElementDAOImpl<MSIscsiInitiator_TargetClass> 
						implements MSIscsiInitiator_TargetClassDAO {
	
	/**
	 * Slf4j Logger for this class
	 */
	private static final Logger logger = 
				LoggerFactory.getLogger(MSIscsiInitiator_TargetClassDAOImpl.class);
		
	/**
	 * Constructor
	 * @param client the WSManClient object required by the ElementDAOImpl class
	 */
	public MSIscsiInitiator_TargetClassDAOImpl(WSManClient client) {
		super(client);
	}
	
	/**
	 * Lists every instance at CLASS_URL, mapping each one with a new mapper.
	 */
	@Override
	public List<MSIscsiInitiator_TargetClass> getInstanceList() throws Exception {
		
		logger.trace("Compiling list of instances for element({})", 
				MSIscsiInitiator_TargetClass.CLASS_NAME);
		
		InstanceMapper<MSIscsiInitiator_TargetClass> mapper = 
					new MSIscsiInitiator_TargetClassInstanceMapper();
		
		String classURL = MSIscsiInitiator_TargetClass.CLASS_URL;
		
		List<MSIscsiInitiator_TargetClass> xList = listInstances(classURL, mapper);
		
		return xList;
	}
	
	/**
	 * Invokes the WMI "Login" method on the class reference to reach the target at host:port. It
	 * returns the raw XML of the reply, not a mapped object.
	 */
	@Override
	public String addTarget(String host, Integer port) throws Exception {
		
		/* 
		 * Create the ManagedReference pointing to URL
		 * http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_TargetClass
		 */
		String classURL = MSIscsiInitiator_TargetClass.CLASS_URL;
		ManagedReference mRef = myClient.getReference(classURL);
		
		/*
		 * Create an empty ManagedInstance input object for the "Login" method
		 */
		ManagedInstance param = mRef.createMethodInput("Login");
		
		
		/*
		 * Property name: TargetPortal
		 * Type: MSIscsiInitiator_Portal
		 * Description: The portal (address and port) to log in through.
		 */
		EmbedManagedInstance portal = 
				param.addProperty("TargetPortal", 
						"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/MSIscsiInitiator_Portal", 
						"MSIscsiInitiator_Portal_Type");

		portal.addProperty("Address", host);

		// The port is sent as its decimal text, e.g. 3260 becomes "3260". A null port throws
		// NullPointerException here, before anything is invoked.
		portal.addProperty("Port", port.toString());
		
		/*
		 * Invoke the Login method
		 */
		ManagedInstance result = mRef.invoke(param);
		
		// The whole reply document is returned as text, so the caller must parse it.
		return result.getDocumentXml();
		
	}

}
