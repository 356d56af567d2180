/*
 * Lists Msvm_Error instances through the given WSManClient. getInstanceList builds a fresh
 * Msvm_ErrorInstanceMapper, passes it with the class URL to the inherited listInstances and
 * returns the result unchanged.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Msvm_ErrorDAOImpl extends ElementDAOImpl<Msvm_Error> implements Msvm_ErrorDAO {
    private final static Logger logger = LoggerFactory.getLogger(Msvm_ErrorDAOImpl.class);

    public Msvm_ErrorDAOImpl(WSManClient client) {
        super(client);
    }

    public List<Msvm_Error> getInstanceList() throws Exception {
        // Logs at debug level, where the disk drive DAO logs at trace.
        logger.debug("Compiling list of instances for element({})", Msvm_Error.CLASS_NAME);
        InstanceMapper<Msvm_Error> mapper = new Msvm_ErrorInstanceMapper();
        // Same text as Msvm_Error.CLASS_URL.
        String classURL="http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_Error";
        List<Msvm_Error> xList = listInstances(classURL, mapper);
        return xList;
    }
}
