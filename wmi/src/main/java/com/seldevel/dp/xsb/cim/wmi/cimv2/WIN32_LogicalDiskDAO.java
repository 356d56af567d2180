/*
 * Contract for reading Win32_LogicalDisk objects, adding a lookup by DeviceID.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface WIN32_LogicalDiskDAO 
	extends ElementDAO<WIN32_LogicalDisk> 
{
		
	WIN32_LogicalDisk getInstance(final String deviceID) throws Exception;
	
}
