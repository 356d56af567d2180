package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WS-MAN based implementation of {@link MSVM_EmulatedEthernetPortSettingDataDAO}.
 */
public class MSVM_EmulatedEthernetPortSettingDataDAOImpl extends ElementDAOImpl<MSVM_EmulatedEthernetPortSettingData> 
       implements MSVM_EmulatedEthernetPortSettingDataDAO {
    
    private static final Logger logger = LoggerFactory.getLogger(MSVM_EmulatedEthernetPortSettingDataDAOImpl.class);

    /**
     * The client is handed to the base class, which runs the listInstances queries.
     */
    public MSVM_EmulatedEthernetPortSettingDataDAOImpl(WSManClient client) {
        super(client);
    }
    
     /**
     * This method builds up  list of all instances of the element from the CIM
     * provider.
     *
     * @return A list of elements that have been built from the instances 
     * returned by the CIM server
     * @throws Exception in case of issues with the query
     */
    public List<MSVM_EmulatedEthernetPortSettingData> getInstanceList() throws Exception {
        // Returns every instance the host reports, for all virtual machines, with no filter
        // applied. A fresh mapper is made on each call.
        logger.trace("Compiling list of instances for element({})", 
                     MSVM_EmulatedEthernetPortSettingData.class.getSimpleName());
        InstanceMapper<MSVM_EmulatedEthernetPortSettingData> mapper = new MSVM_EmulatedEthernetPortSettingDataInstanceMapper();
        String classURL = MSVM_EmulatedEthernetPortSettingData.CLASS_URL ;
        List<MSVM_EmulatedEthernetPortSettingData> xList = 
                 listInstances(classURL, mapper);
        return xList;
    }


    
}
