package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

/**
 * DAO interface for MSVM_LogicalDisk class.
 */
public interface MSVM_LogicalDiskDAO extends ElementDAO<MSVM_LogicalDisk>
{
	/**
	 * Get a list of MSVM_LogicalDisk instances for the specified VM ID.
	 * 
	 * @param vmID virtual machine ID in string format.
	 * 
	 * @return list of MSVM_LogicalDisk instances.
	 * 
	 * @throws Exception
	 */
	List<MSVM_LogicalDisk> getInstanceList(String vmID) throws Exception;

	/**
	 *	Get a single instance of the class by DeviceID attribute.
	 *
	 *  @param deviceID is the value for the DeviceID attribute.
	 *
	 *	@return a filled instance of the class.
	 *
	 * 	@throws Exception
	 */
	MSVM_LogicalDisk getInstance(String deviceID) throws Exception;
}
