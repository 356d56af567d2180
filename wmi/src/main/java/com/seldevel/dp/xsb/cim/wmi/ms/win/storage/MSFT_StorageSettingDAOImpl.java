/*
 * Reads and updates the storage setting by invoking methods on the class reference rather than on
 * a particular instance. Both get and set follow the same order: build the reference from
 * CLASS_URL, invoke the method, wrap the result in MSFT_StorageResultHandler, and throw with its
 * message when ReturnValue is not zero. getInstanceList instead enumerates instances through the
 * inherited listInstances.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_StorageSettingDAOImpl extends ElementDAOImpl<MSFT_StorageSetting>
                implements MSFT_StorageSettingDAO{
    private static final Logger logger = LoggerFactory.getLogger(MSFT_StorageSettingDAOImpl.class);       
        
    public MSFT_StorageSettingDAOImpl(WSManClient client) {
        super(client);
    }
    
    public List<MSFT_StorageSetting> getInstanceList() throws Exception {
        logger.debug("Compiling list of instances for element({})",MSFT_StorageSetting.CLASS_NAME);
        InstanceMapper<MSFT_StorageSetting> mapper=new MSFT_StorageSettingInstanceMapper();
        final String classURL=MSFT_StorageSetting.CLASS_URL;
        List<MSFT_StorageSetting> xList= listInstances(classURL,mapper);
        return xList;
    }

    @Override
    public MSFT_StorageSetting get() throws Exception {
        InstanceMapper<MSFT_StorageSetting> mapper=new MSFT_StorageSettingInstanceMapper();
        String methodName="Get";
        // Get takes no input and returns the setting as an embedded output parameter named
        // StorageSetting; that parameter is mapped only after a zero return value.
        ManagedReference mRef = myClient.getReference(MSFT_StorageSetting.CLASS_URL);
        ManagedInstance resultInst = mRef.invoke(methodName);
        MSFT_StorageResultHandler resHdlr = new MSFT_StorageResultHandler(resultInst);
        int retVal=resHdlr.getReturnValue();        
        if (retVal!=0) {
            logger.warn("Could not get storage setting. {}", resHdlr.getErrorMessage());
            throw new Exception("Could not get storage setting. "+resHdlr.getErrorMessage());            
        }
        return resHdlr.getResultObject("StorageSetting", mapper);
    }

    @Override
    public void set(Integer newDiskPolicy, Integer scrubPolicy) throws Exception {
        String methodName="Set";
        ManagedReference mRef = myClient.getReference(MSFT_StorageSetting.CLASS_URL);
        final ManagedInstance mthInst=mRef.createMethodInput(methodName);
        // Each policy is added only when it is non-null, so a null argument leaves that parameter
        // out of the call; values are sent as decimal strings.
        if (newDiskPolicy!=null) {
            mthInst.addProperty(MSFT_StorageSettingInstanceMapper.PROP_NEWDISKPOLICY,newDiskPolicy.toString());
        }
        if (scrubPolicy!=null) {
            mthInst.addProperty(MSFT_StorageSettingInstanceMapper.PROP_SCRUBPOLICY,scrubPolicy.toString());
        }
        ManagedInstance resultInst = mRef.invoke(mthInst); 
        MSFT_StorageResultHandler resHdlr = new MSFT_StorageResultHandler(resultInst);
        int retVal=resHdlr.getReturnValue();        
        // A non-zero code is logged and rethrown with the table text plus any extended status; for
        // example, 40001 gives "Could not set storage setting. Access denied.".
        if (retVal!=0) {
            logger.warn("Could not set storage setting. {}", resHdlr.getErrorMessage());
            throw new Exception("Could not set storage setting. "+resHdlr.getErrorMessage());            
        }
    }
}
