/*
 * Lists virtual hard disk setting data over WS-Man by enumerating the class resource URI and
 * mapping each returned instance with a new setting data mapper.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSVM_VirtualHardDiskSettingDataDAOImpl extends ElementDAOImpl<MSVM_VirtualHardDiskSettingData> 
        implements MSVM_VirtualHardDiskSettingDataDAO {

    private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualHardDiskSettingDataDAOImpl.class);
    
    public MSVM_VirtualHardDiskSettingDataDAOImpl(WSManClient client) {
        super(client);
    }

    public List<MSVM_VirtualHardDiskSettingData> getInstanceList() throws Exception {
        
        logger.trace("Compiling list of instances for element({})", MSVM_VirtualHardDiskSettingData.CLASS_NAME);
        
        InstanceMapper<MSVM_VirtualHardDiskSettingData> mapper = new MSVM_VirtualHardDiskSettingDataInstanceMapper();
        // Returns whatever listInstances yields for CLASS_URL. No selector is passed, so the
        // result is not narrowed to any single disk.
        List<MSVM_VirtualHardDiskSettingData> xList = listInstances(MSVM_VirtualHardDiskSettingData.CLASS_URL, mapper);
        
        return xList;
    }


}
