/*
 * Lookup contract for the IP address bound to one named interface.
 */
package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSFT_NetIPAddressDAO extends ElementDAO<MSFT_NetIPAddress>{

	MSFT_NetIPAddress getInstanceList(String interfaceName) throws Exception;

}
