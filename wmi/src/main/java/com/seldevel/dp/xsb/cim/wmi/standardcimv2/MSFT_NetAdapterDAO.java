package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

import intel.management.wsman.ManagedReference;

/**
 * Both lookups take the DeviceID value as their key.
 */
public interface MSFT_NetAdapterDAO extends ElementDAO<MSFT_NetAdapter> {

	/**
	 * Method to get a specific instance MSFT_NetAdapter objects.
	 * Usage example:
	 * 
	 *  MSFT_NetAdapterDAO dao = new MSFT_NetAdapterDAOImpl(myClient);
	 *  MSFT_NetAdapter xObj;
	 *  xObj = dao.getInstance(".");
	 * 
	 * @param key [IN]	The name of the instance (from field/Property "DeviceID") 
	 */
	public MSFT_NetAdapter getInstance(String key) throws Exception;

	/**
	 * Method to get an instance reference (without retrieval) for MSFT_NetAdapter object.
	 * Usage example:
	 * 
	 *  MSFT_NetAdapterDAO dao = new MSFT_NetAdapterDAOImpl(myClient);
	 *  ManagedReference ref;
	 *  ref = dao.getRefereance(".");
	 * 
	 * @param key [IN]	The device ID (from field/Property "DeviceID") 
	 */
	public ManagedReference getRefereance(String key) throws Exception;

}
