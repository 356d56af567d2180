/*
 * Lists Msvm_DiskDrive instances through the WSManClient handed to ElementDAOImpl. getInstanceList
 * creates a Msvm_DiskDriveInstanceMapper and passes it, with the class URL, to the inherited
 * listInstances, then returns that list unchanged.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Msvm_DiskDriveDAOImpl extends ElementDAOImpl<Msvm_DiskDrive> implements Msvm_DiskDriveDAO {
    private final static Logger logger = LoggerFactory.getLogger(Msvm_DiskDriveDAOImpl.class);

    public Msvm_DiskDriveDAOImpl(WSManClient client) {
        super(client);
    }

    public List<Msvm_DiskDrive> getInstanceList() throws Exception {
        logger.trace("Compiling list of instances for element({})", Msvm_DiskDrive.CLASS_NAME);
        InstanceMapper<Msvm_DiskDrive> mapper = new Msvm_DiskDriveInstanceMapper();
        // Same text as Msvm_DiskDrive.CLASS_URL, so a change to one must be copied to the other.
        String classURL="http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_DiskDrive";
        List<Msvm_DiskDrive> xList = listInstances(classURL, mapper);
        return xList;
    }
}
