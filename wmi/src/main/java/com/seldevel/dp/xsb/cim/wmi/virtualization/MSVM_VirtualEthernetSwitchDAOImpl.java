/*
 * Fetches virtual Ethernet switch records over WS-Man through the inherited listing helpers and
 * maps each reply with a fresh switch mapper. A lookup by id filters enumeration on the Name key.
 * A lookup by port builds a reference to the port setting data and follows its association to the
 * switch class. getPath builds a WMI object path keyed on the same Name value.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSVM_VirtualEthernetSwitchDAOImpl extends ElementDAOImpl<MSVM_VirtualEthernetSwitch>
        implements MSVM_VirtualEthernetSwitchDAO {

    private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualEthernetSwitchDAOImpl.class);

    public MSVM_VirtualEthernetSwitchDAOImpl(WSManClient client) {
        super(client);
    }

    @Override
    public String getPath(MSVM_VirtualEthernetSwitch element) throws Exception {
        return getPath(element.Name);
    }

    /**
     * Builds a WMI object path from a Name value. For system HOST1 and name N the result is
     * \\HOST1\root\virtualization\v2:MSVM_VirtualEthernetSwitch.CreationClassName="MSVM_VirtualEthernetSwitch",Name=
     * followed by escapeString(N).
     */
    public String getPath(String elementId) throws Exception {

        String sysName = myClient.getSystemName();
        // When the client reports no system name, the path falls back to the local-machine marker
        // ".", giving \\.\root\virtualization\v2 as the prefix.
        if (sysName == null) {
            sysName = ".";
        }

        String path = "\\\\" + sysName + "\\root\\virtualization\\v2" + ":"
                + MSVM_VirtualEthernetSwitch.CLASS_NAME;

        path += ".CreationClassName=\"";
        path += MSVM_VirtualEthernetSwitch.CLASS_NAME;

        path += "\",Name=";
        // Only the Name value goes through escapeString; the CreationClassName value is a fixed
        // constant quoted inline above.
        path += escapeString(elementId);
        return path;
    }

    public List<MSVM_VirtualEthernetSwitch> getInstanceList() throws Exception {
        logger.trace("Compiling list of instances for element({})", MSVM_VirtualEthernetSwitch.CLASS_NAME);

        InstanceMapper<MSVM_VirtualEthernetSwitch> mapper = new MSVM_VirtualEthernetSwitchInstanceMapper();
        List<MSVM_VirtualEthernetSwitch> xList = listInstances(MSVM_VirtualEthernetSwitch.CLASS_URL,
                mapper);

        return xList;
    }

    @Override
    public MSVM_VirtualEthernetSwitch getInstance(String switchId) throws Exception {
        logger.trace("Getting a single instance of element({}) by id ({})", MSVM_VirtualEthernetSwitch.CLASS_NAME,
                switchId);

        InstanceMapper<MSVM_VirtualEthernetSwitch> mapper = new MSVM_VirtualEthernetSwitchInstanceMapper();
        Map<String, Object> selector = new HashMap<>();
        // A selector on the Name key narrows enumeration to the requested switch. Only the first
        // match is returned, and null comes back when the list is null or empty.
        selector.put("Name", switchId);

        List<MSVM_VirtualEthernetSwitch> xList = listInstances(MSVM_VirtualEthernetSwitch.CLASS_URL,
                selector, mapper);

        if (xList != null && !xList.isEmpty()) {
            return xList.get(0);
        }

        return null;
    }

    @Override
    public MSVM_VirtualEthernetSwitch getInstanceByEthernetPort(String portId) throws Exception {
        logger.trace("Getting a single instance of element({}) by ethernetw powr ({})", MSVM_VirtualEthernetSwitch.CLASS_NAME,
                portId);

        InstanceMapper<MSVM_VirtualEthernetSwitch> mapper = new MSVM_VirtualEthernetSwitchInstanceMapper();
        // Reference to the port setting data instance whose InstanceID equals portId; it is the
        // starting point of the association query below.
        ManagedReference xRef = myClient.getReference(
                "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_SyntheticEthernetPortSettingData");
        xRef.addSelector("InstanceID", portId);

        // Follows associations from that reference, limited to the switch class in the v2
        // namespace. The first result is returned, or null if none comes back.
        List<MSVM_VirtualEthernetSwitch> xList = getAssociatedInstances(
                "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/",
                MSVM_VirtualEthernetSwitch.CLASS_NAME,
                xRef, null, mapper);

        if (xList != null && !xList.isEmpty()) {
            return xList.get(0);
        }

        return null;
    }

}
