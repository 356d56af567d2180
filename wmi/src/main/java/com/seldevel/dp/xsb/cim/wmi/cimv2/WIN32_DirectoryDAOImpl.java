/*
 * Reads and deletes Win32_Directory objects over WS-Management, using the client held by the
 * ElementDAOImpl base class. Listing and single lookups pass the class resource URI to base-class
 * helpers, along with a new WIN32_DirectoryInstanceMapper that turns each returned instance into a
 * WIN32_Directory. The association queries build a reference to one source object, identified by a
 * single selector, and ask the base class for the WIN32_Directory instances tied to it. Deletion
 * invokes Delete on a reference and reports any nonzero ReturnValue by throwing.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WIN32_DirectoryDAOImpl 
	extends ElementDAOImpl<WIN32_Directory> 
	implements WIN32_DirectoryDAO 
{
	private static final Logger logger = LoggerFactory.getLogger(WIN32_DirectoryDAOImpl.class);
	
	public WIN32_DirectoryDAOImpl(final WSManClient client) { super(client); }

	public List<WIN32_Directory> getInstanceList() throws Exception 
	{
		logger.trace("Compiling list of instances for element({})", "WIN32_Directory");
		InstanceMapper<WIN32_Directory> mapper = new WIN32_DirectoryInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_Directory";
		List<WIN32_Directory> xList = listInstances(classURL, mapper);
		return xList;
	}
	
	@Override
	public WIN32_Directory getInstance(final String name) throws Exception
	{
		logger.trace("Getting an instances for element({})", "WIN32_Directory");
		InstanceMapper<WIN32_Directory> mapper = new WIN32_DirectoryInstanceMapper();
		String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_Directory";
		Map<String, String> selectors = new HashMap<>();
		// Name is the only selector, so the lookup targets exactly the directory whose Name equals
		// the argument.
		selectors.put("Name", name);
		return getSpecificInstance(classURL, selectors, mapper);
	}

	@Override
	public List<WIN32_Directory> getMountPoints(final String volumeId) throws Exception {
		InstanceMapper<WIN32_Directory> mapper = new WIN32_DirectoryInstanceMapper();
		// The source object is the Win32_Volume whose DeviceID is volumeId, and the
		// WIN32_Directory instances associated with it are returned. No association class name is
		// given here, unlike getSubDirectories.
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_Volume");
		xRef.addSelector("DeviceID", volumeId);
		List<WIN32_Directory> xList = getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/", 
				                                     "WIN32_Directory",
				                                     xRef, null, mapper);
		return xList;
	}

	@Override
	public List<WIN32_Directory> getSubDirectories(final String name) throws Exception {
		InstanceMapper<WIN32_Directory> mapper = new WIN32_DirectoryInstanceMapper();
		ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_Directory");
		xRef.addSelector("Name", name);
		// This is the same association query as getMountPoints, but it starts from the directory
		// with the given Name and names WIN32_SubDirectory as the association class.
		List<WIN32_Directory> xList = getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/", 
				                                     "WIN32_Directory",
				                                     xRef, "WIN32_SubDirectory", mapper);
		return xList;
	}

	@Override
	public void delete(final String name) throws Exception {
		ManagedReference mRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/cimv2/WIN32_Directory");
		mRef.addSelector("Name", name);
		ManagedInstance resultInst = mRef.invoke("Delete");
		// The Delete method reports its outcome through ReturnValue, and 0 is success. Any other
		// value, such as 5, becomes an Exception that carries the directory name and that code, so
		// callers see failure only through the throw.
		int retval = Utility.getIntegerProperty(resultInst, "ReturnValue");
		if(retval != 0) {
			throw new Exception("Directory '" + name + "' could not be deleted. Return value " + retval);
		}
	}


}
