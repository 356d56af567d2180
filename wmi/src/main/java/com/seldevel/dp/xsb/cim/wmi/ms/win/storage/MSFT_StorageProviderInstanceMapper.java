/*
 * Builds an MSFT_StorageProvider from either a WS-Man ManagedInstance or a DOM Document, reading
 * the same ten named properties through Utility on both paths. Each map overload first hands the
 * new object to MSFT_StorageObjectInstanceMapper so the inherited storage-object fields are
 * filled, then sets the provider's own fields one property at a time and logs a trace line. The
 * overloads keep no state and share only the PROP_ name constants, so a property added to one path
 * has to be added to the other as well.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSFT_StorageProviderInstanceMapper extends BaseMapper<MSFT_StorageProvider> {
    
    private static final Logger logger = LoggerFactory.getLogger(MSFT_StorageProviderInstanceMapper.class);
    
    /**
     * Property names as they appear in the source instance; both map overloads look fields up by
     * these exact strings, so changing one changes what is read from every source.
     */
    public static final String PROP_TYPE="Type";
    public static final String PROP_NAME="Name";
    public static final String PROP_MANUFACTURER="Manufacturer";
    public static final String PROP_VERSION="Version";
    public static final String PROP_CIMSERVERNAME="CimServerName";
    public static final String PROP_URI="URI";
    public static final String PROP_URI_IP="URI_IP";
    public static final String PROP_REMOTESUBSYSTEMCACHEMODE="RemoteSubsystemCacheMode";
    public static final String PROP_SUPPORTSSUBSYSTEMREGISTRATION="SupportsSubsystemRegistration";
    public static final String PROP_SUPPORTEDREMOTESUBSYSTEMCACHEMODES="SupportedRemoteSubsystemCacheModes";
    
    @Override
    public MSFT_StorageProvider map(ManagedInstance mI) throws Exception {
        MSFT_StorageProvider xObj = new MSFT_StorageProvider();
        // Fills the fields inherited from MSFT_StorageObject before the provider-specific ones;
        // without this step those inherited fields stay unset.
        MSFT_StorageObjectInstanceMapper.map(xObj,mI);
        xObj.Type=Utility.getUShortProperty(mI,PROP_TYPE);
        xObj.Name=Utility.getStringProperty(mI,PROP_NAME);
        xObj.Manufacturer=Utility.getStringProperty(mI,PROP_MANUFACTURER);
        xObj.Version=Utility.getStringProperty(mI,PROP_VERSION);
        xObj.CimServerName=Utility.getStringProperty(mI,PROP_CIMSERVERNAME);
        xObj.URI=Utility.getStringProperty(mI,PROP_URI);
        xObj.URI_IP=Utility.getStringProperty(mI,PROP_URI_IP);
        xObj.RemoteSubsystemCacheMode=Utility.getUShortProperty(mI,PROP_REMOTESUBSYSTEMCACHEMODE);
        xObj.SupportsSubsystemRegistration=Utility.getBooleanProperty(mI,PROP_SUPPORTSSUBSYSTEMREGISTRATION);
        xObj.SupportedRemoteSubsystemCacheModes=Utility.getUShortProperty(mI,PROP_SUPPORTEDREMOTESUBSYSTEMCACHEMODES);
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object","MSFT_StorageProvider");
        return xObj;
    }

    @Override
    public MSFT_StorageProvider map(Document doc) throws Exception {
        MSFT_StorageProvider xObj = new MSFT_StorageProvider();
        // Same inherited-field step as the ManagedInstance path, so an object built from a
        // Document carries the same fields as one built from a live instance.
        MSFT_StorageObjectInstanceMapper.map(xObj,doc);
        xObj.Type=Utility.getUShortProperty(doc,PROP_TYPE);
        xObj.Name=Utility.getStringProperty(doc,PROP_NAME);
        xObj.Manufacturer=Utility.getStringProperty(doc,PROP_MANUFACTURER);
        xObj.Version=Utility.getStringProperty(doc,PROP_VERSION);
        xObj.CimServerName=Utility.getStringProperty(doc,PROP_CIMSERVERNAME);
        xObj.URI=Utility.getStringProperty(doc,PROP_URI);
        xObj.URI_IP=Utility.getStringProperty(doc,PROP_URI_IP);
        xObj.RemoteSubsystemCacheMode=Utility.getUShortProperty(doc,PROP_REMOTESUBSYSTEMCACHEMODE);
        xObj.SupportsSubsystemRegistration=Utility.getBooleanProperty(doc,PROP_SUPPORTSSUBSYSTEMREGISTRATION);
        xObj.SupportedRemoteSubsystemCacheModes=Utility.getUShortProperty(doc,PROP_SUPPORTEDREMOTESUBSYSTEMCACHEMODES);
        logger.trace("Created instance of class({}) from DOM Document object","MSFT_StorageProvider");
        return xObj;
    }
}
