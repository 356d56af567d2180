/*
 * Converts a WS-MAN result, given either as a ManagedInstance or as a DOM Document, into an
 * MSFT_SmbMapping. It copies the LocalPath, RemotePath and Status properties through the Utility
 * helpers. Both map overloads read the same three names from the shared constants, so a new field
 * must be added to both.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.smb;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSFT_SmbMappingInstanceMapper extends BaseMapper<MSFT_SmbMapping> {

    private static final Logger logger =
            LoggerFactory.getLogger(MSFT_SmbMappingInstanceMapper.class);

    // LOCAL CUSTOM PROPERTIES
    public static final String PROP_LOCALPATH = "LocalPath";
    public static final String PROP_REMOTEPATH = "RemotePath";
    public static final String PROP_STATUS = "Status";

    @Override
    public MSFT_SmbMapping map(ManagedInstance mI) throws Exception {

        MSFT_SmbMapping xObj = new MSFT_SmbMapping();

        xObj.LocalPath = Utility.getStringProperty(mI, PROP_LOCALPATH);
        xObj.RemotePath = Utility.getStringProperty(mI, PROP_REMOTEPATH);
        // Status is read as an unsigned 32-bit value, which matches the UInteger field type.
        xObj.Status = Utility.getUIntegerProperty(mI, PROP_STATUS);

        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object",
                MSFT_SmbMapping.CLASS_NAME);

        return xObj;
    }


    @Override
    public MSFT_SmbMapping map(Document doc) throws Exception {

        MSFT_SmbMapping xObj = new MSFT_SmbMapping();

        // These are the same property reads as in the ManagedInstance overload, made against a
        // parsed XML document instead.
        xObj.LocalPath = Utility.getStringProperty(doc, PROP_LOCALPATH);
        xObj.RemotePath = Utility.getStringProperty(doc, PROP_REMOTEPATH);
        xObj.Status = Utility.getUIntegerProperty(doc, PROP_STATUS);

        logger.trace("Created instance of class({}) from DOM Document object",
                MSFT_SmbMapping.CLASS_NAME);

        return xObj;
    }

}
