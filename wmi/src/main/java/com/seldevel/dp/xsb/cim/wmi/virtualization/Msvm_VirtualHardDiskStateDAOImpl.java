/*
 * Lists every Msvm_VirtualHardDiskState instance on the server. It hands the class URL and a new
 * instance mapper to the inherited listInstances, which maps each result into an object. The
 * remaining element operations come from ElementDAOImpl.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides implementation for Msvm_VirtualHardDiskState CRUD
 * interface.
 *
 */
public class Msvm_VirtualHardDiskStateDAOImpl 
    extends ElementDAOImpl<Msvm_VirtualHardDiskState>
    implements Msvm_VirtualHardDiskStateDAO {
    private static final Logger logger = LoggerFactory.getLogger(Msvm_VirtualHardDiskStateDAOImpl.class);

    public Msvm_VirtualHardDiskStateDAOImpl(WSManClient client) {
        super(client);
    }

    public List<Msvm_VirtualHardDiskState> getInstanceList()
			throws Exception {
        logger.trace("Compiling list of instances for element({})",Msvm_VirtualHardDiskState.CLASS_NAME);
        InstanceMapper<Msvm_VirtualHardDiskState> mapper = new Msvm_VirtualHardDiskStateInstanceMapper();
        String classURL = Msvm_VirtualHardDiskState.CLASS_URL;
        // Passes CLASS_URL as the resource to enumerate, so the result holds only instances of
        // this class.
        List<Msvm_VirtualHardDiskState> xList = listInstances(classURL, mapper);
        return xList;
    }
}
