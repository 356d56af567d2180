/*
 * Reads synthetic Ethernet port settings from the server through the inherited WS-Man client,
 * mapping each returned instance with a new instance mapper. getInstanceList(String) builds a
 * reference to the machine's settings object and passes it to the reference overload, which
 * fetches the associated port settings. getDefault scans all instances for one whose InstanceID
 * ends in "Default", keeps it in a field, and hands out copies of it.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides implementation for Msvm_SyntheticEthernetPortSettingData CRUD (create/read/update/delete)
 * interface.
 * This class connects to the client object to perform operations on the server.
 *
 */
public class Msvm_SyntheticEthernetPortSettingDataDAOImpl
   extends ElementDAOImpl<Msvm_SyntheticEthernetPortSettingData>
   implements Msvm_SyntheticEthernetPortSettingDataDAO {
    private static final Logger logger = LoggerFactory.getLogger(Msvm_SyntheticEthernetPortSettingDataDAOImpl.class);

    public Msvm_SyntheticEthernetPortSettingDataDAOImpl(WSManClient client) {
        super(client);
    }

    /**
     * Builds a WMI object path such as
     * \\.\root\virtualization\v2:Msvm_SyntheticEthernetPortSettingData.InstanceID= followed by the
     * escaped id. When the client reports no system name, "." is used as the host part.
     */
    public String getPath(String elementId) throws Exception {
        String sysName = myClient.getSystemName();
        if (sysName == null) {
            sysName = ".";
        }
        String path = "\\\\"+sysName + "\\root\\virtualization\\v2" + ":" + Msvm_SyntheticEthernetPortSettingData.CLASS_NAME ; 

         path = path + ".InstanceID=" + escapeString(elementId);
        return path;
    }
    
	/**
	 * Lists every instance of the class on the server, with no filter applied.
	 */
	public List<Msvm_SyntheticEthernetPortSettingData> getInstanceList() throws Exception {
        logger.trace("Compiling list of instances for element({})",Msvm_SyntheticEthernetPortSettingData.CLASS_NAME);
        InstanceMapper<Msvm_SyntheticEthernetPortSettingData> mapper = new Msvm_SyntheticEthernetPortSettingDataInstanceMapper();
        String classURL = Msvm_SyntheticEthernetPortSettingData.CLASS_URL;
        List<Msvm_SyntheticEthernetPortSettingData> xList = listInstances(classURL, mapper);
        return xList;
	}

	@Override
	public List<Msvm_SyntheticEthernetPortSettingData> getInstanceList(String vmId) throws Exception {
        logger.trace("Compiling list of instances for element({})",Msvm_SyntheticEthernetPortSettingData.CLASS_NAME);
        // Starts from a reference to the virtual system settings class and narrows it by
        // InstanceID, so the association lookup starts from one machine's settings.
        ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
        String instanceId;
        // Accepts an identifier with or without the prefix: "abc" becomes "Microsoft:abc" and
        // "Microsoft:abc" is kept unchanged, so the prefix is never doubled. A null vmId throws
        // NullPointerException here.
        if (vmId.startsWith("Microsoft:")) {
            instanceId = vmId;
        } else {
            instanceId = "Microsoft:" + vmId;
        }
        xRef.addSelector("InstanceID", instanceId);

        return getInstanceList(xRef);
	}

	@Override
	public List<Msvm_SyntheticEthernetPortSettingData> getInstanceList(ManagedReference vmsettingRef)
			throws Exception {
        InstanceMapper<Msvm_SyntheticEthernetPortSettingData> mapper = new Msvm_SyntheticEthernetPortSettingDataInstanceMapper();
        // Asks for the Msvm_SyntheticEthernetPortSettingData instances associated with the given
        // reference in the v2 namespace, mapping each one with the mapper above.
        List<Msvm_SyntheticEthernetPortSettingData> xList = getAssociatedInstances(
				"http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/",
				Msvm_SyntheticEthernetPortSettingData.CLASS_NAME, vmsettingRef, null, mapper);
    return xList;
	}
        /**
         * Cached default instance. It is set only when a scan finds a match, so while no match
         * exists every call repeats the full listing.
         */
        private Msvm_SyntheticEthernetPortSettingData defaultSetting = null;
	@Override
	public Msvm_SyntheticEthernetPortSettingData getDefault() throws Exception {
        logger.trace("Getting default setting for synthetic ethernet port");
        InstanceMapper<Msvm_SyntheticEthernetPortSettingData> mapper = new Msvm_SyntheticEthernetPortSettingDataInstanceMapper(); 
        // Once a match has been cached, later calls skip the server query and go straight to the
        // copy.
        if (defaultSetting == null) {
		String classURL = Msvm_SyntheticEthernetPortSettingData.CLASS_URL;
		List<Msvm_SyntheticEthernetPortSettingData> xList = listInstances(classURL, mapper);
		for (Msvm_SyntheticEthernetPortSettingData item : xList) {
			// Takes the first instance in list order whose InstanceID ends with "Default"; any
			// later matches are ignored.
			if (item.InstanceID.endsWith("Default")) {
				defaultSetting = item;
				break;
			}
		}
		// if still null, then return empty item
		if (defaultSetting == null) {
			// With no match, callers get a fresh object with all of its own fields unset rather
			// than null.
			return new Msvm_SyntheticEthernetPortSettingData();
		}
        }
	// Returns a copy, so callers can change top-level fields without altering the cached instance.
	// The array fields are still shared with the cache, because clone copies references.
	return mapper.clone(defaultSetting);
	}
	
}
