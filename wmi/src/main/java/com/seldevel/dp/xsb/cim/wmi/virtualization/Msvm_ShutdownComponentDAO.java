/*
 * Declares lookup of one virtual machine's shutdown component and the call that asks that
 * component to shut down.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface Msvm_ShutdownComponentDAO extends 
		ElementDAO<Msvm_ShutdownComponent> {

	public Msvm_ShutdownComponent getInstance(String vmId) throws Exception;
	
	public void InitiateShutdown(Msvm_ShutdownComponent shutdownComponent, 
			boolean force, String reason) throws Exception;
}
