package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * getInstance and connect take a target node address, while disconnect takes a session id.
 */
public interface MSFT_iSCSISessionDAO extends ElementDAO<MSFT_iSCSISession> {
	
	public MSFT_iSCSISession getInstance(String nodeAddress) throws Exception;
	
	public MSFT_iSCSISession connect(String nodeAddress) throws Exception;
	
	public void disconnect(String sessionId) throws Exception;
	
}
