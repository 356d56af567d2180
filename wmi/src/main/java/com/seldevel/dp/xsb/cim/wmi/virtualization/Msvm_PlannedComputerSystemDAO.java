/*
 * Lookup contract for planned computer systems: fetch one by identifier or by reference, or build
 * the reference from an identifier, on top of the ElementDAO operations.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import intel.management.wsman.ManagedReference;

/*
 * Simple ElementDAO for element Msvm_PlannedComputerSystem
 */
public interface Msvm_PlannedComputerSystemDAO extends ElementDAO<Msvm_PlannedComputerSystem> {
	
	Msvm_PlannedComputerSystem getInstance(String pvmId) throws Exception;
	
	Msvm_PlannedComputerSystem getInstance(ManagedReference pvmRef) throws Exception;
	
	ManagedReference getReference(String pvmId) throws Exception;
}
