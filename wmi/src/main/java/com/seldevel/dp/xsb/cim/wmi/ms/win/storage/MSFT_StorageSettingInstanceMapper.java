/*
 * Builds an MSFT_StorageSetting from a ManagedInstance or a DOM Document by reading NewDiskPolicy
 * as an unsigned short and ScrubPolicy as an unsigned int. Unlike the provider mapper it fills no
 * inherited fields. Its two property-name constants are also used by
 * MSFT_StorageSettingDAOImpl.set as the Set method's parameter names.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSFT_StorageSettingInstanceMapper extends BaseMapper<MSFT_StorageSetting> {
    
    private static final Logger logger = LoggerFactory.getLogger(MSFT_StorageSettingInstanceMapper.class);
    
    /**
     * Shared between reading and writing, so renaming either one affects both this mapper and the
     * Set call.
     */
    public static final String PROP_NEWDISKPOLICY="NewDiskPolicy";
    public static final String PROP_SCRUBPOLICY="ScrubPolicy";

  
    @Override
    public MSFT_StorageSetting map(ManagedInstance mI) throws Exception {
        MSFT_StorageSetting xObj = new MSFT_StorageSetting();
        xObj.NewDiskPolicy=Utility.getUShortProperty(mI,PROP_NEWDISKPOLICY);
        xObj.ScrubPolicy=Utility.getUIntegerProperty(mI,PROP_SCRUBPOLICY);
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object",
                MSFT_StorageSetting.CLASS_NAME);
        return xObj;
    }

    @Override
    public MSFT_StorageSetting map(Document doc) throws Exception {
        MSFT_StorageSetting xObj = new MSFT_StorageSetting();
        xObj.NewDiskPolicy=Utility.getUShortProperty(doc,PROP_NEWDISKPOLICY);
        xObj.ScrubPolicy=Utility.getUIntegerProperty(doc,PROP_SCRUBPOLICY);
        logger.trace("Created instance of class({}) from DOM Document object",
                MSFT_StorageSetting.CLASS_NAME);
        return xObj;
    }

}
