package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * DAO interface to support operations on the Class MSIscsiInitiator_TargetClass
 *
 * The concrete implementing class: {@link MSIscsiInitiator_TargetClassDAOImpl}
 * 
 *
 */
public interface MSIscsiInitiator_TargetClassDAO 
					extends ElementDAO<MSIscsiInitiator_TargetClass> {
	
	/**
	 * Adds a target from a portal host and port
	 * @param host the host of the portal to add the target from.
	 * String
	 * @param port the TCP/IP port of the portal to add the target from.
	 * Integer
	 * @return The XML of the invoked function
	 * @throws Exception If any problem while invoking the function
	 */
	public String addTarget (String host, Integer port) throws Exception;

}
