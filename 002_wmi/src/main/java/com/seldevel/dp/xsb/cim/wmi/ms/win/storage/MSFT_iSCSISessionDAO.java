package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * getInstance and disconnect take an id, while connect takes a target name.
 */
public interface MSFT_iSCSISessionDAO extends ElementDAO<MSFT_iSCSISession> {
	
	public MSFT_iSCSISession getInstance(String id) throws Exception;
	
	public MSFT_iSCSISession connect(String targetName) throws Exception;
	
	public void disconnect(String id) throws Exception;
	
}
