package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WS-MAN based implementation of {@link MSVM_EthernetPortAllocationSettingDataDAO}.
 */
public class MSVM_EthernetPortAllocationSettingDataDAOImpl extends ElementDAOImpl<MSVM_EthernetPortAllocationSettingData> 
       implements MSVM_EthernetPortAllocationSettingDataDAO {
    
    /* local constants */
    private static final Logger logger = LoggerFactory.getLogger(MSVM_EthernetPortAllocationSettingDataDAOImpl.class);

    /* the default/example object retrieved from the host, used as a cache */
    private MSVM_EthernetPortAllocationSettingData defaultSetting = null;

    public MSVM_EthernetPortAllocationSettingDataDAOImpl(WSManClient client) {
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
    public List<MSVM_EthernetPortAllocationSettingData> getInstanceList() throws Exception {
        logger.trace("Compiling list of instances for element({})", 
                     MSVM_EthernetPortAllocationSettingData.class.getSimpleName());
        InstanceMapper<MSVM_EthernetPortAllocationSettingData> mapper = new MSVM_EthernetPortAllocationSettingDataInstanceMapper();
        String classURL = MSVM_EthernetPortAllocationSettingData.CLASS_URL ;
        List<MSVM_EthernetPortAllocationSettingData> xList = 
                 listInstances(classURL, mapper);
        return xList;
    }


    /**
     * Walks from the virtual system settings of the machine through
     * MSVM_VirtualSystemSettingDataComponent to its ethernet port allocation settings, so only the
     * ports of that one machine are returned.
     */
    @Override
    public List<MSVM_EthernetPortAllocationSettingData> getInstanceList(String vmId) throws Exception {
        logger.trace("Compiling list of instances for element({})", 
                     MSVM_EthernetPortAllocationSettingData.class.getSimpleName());
        //create the mapper object with which to transcribe the results of 
        //the request with
        InstanceMapper<MSVM_EthernetPortAllocationSettingData> mapper = 
                                    new MSVM_EthernetPortAllocationSettingDataInstanceMapper();

        //obtain the reference object using the virtual system id
        ManagedReference xRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData");
        // vmId must not be null. A bare id gets the prefix, and one already carrying it is used as
        // given: "ABC-123" and "Microsoft:ABC-123" both become "Microsoft:ABC-123".
        String instanceId;
        if( vmId.startsWith(MSVM_Constants.MS_PREFIX) ) instanceId = vmId;
        else instanceId = MSVM_Constants.MS_PREFIX + vmId;
        xRef.addSelector("InstanceID", instanceId  );       

        //return the associated instances
        return getAssociatedInstances( "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/", 
                                       MSVM_EthernetPortAllocationSettingData.CLASS_NAME, 
                                       xRef, 
                                       "MSVM_VirtualSystemSettingDataComponent", 
                                       mapper);
    }


    @Override
    public MSVM_EthernetPortAllocationSettingData getInstance(String portId) throws Exception {
        logger.trace("Getting instance for ethernet port element({})", portId);
        //create the mapper object with which to transcribe the results of 
        //the request with
        InstanceMapper<MSVM_EthernetPortAllocationSettingData> mapper = 
                                    new MSVM_EthernetPortAllocationSettingDataInstanceMapper();

        //obtain the reference object using the instance id
        String classURL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_SyntheticEthernetPortSettingData";
        // The reference points to the synthetic port settings class. Because no association class
        // is given, every associated allocation setting is fetched.
        ManagedReference xRef = myClient.getReference(classURL);
        // escapeJava doubles each backslash and escapes double quotes in the id before it becomes
        // a selector value.
        xRef.addSelector("InstanceID", StringEscapeUtils.escapeJava(portId)  );       

        //return the associated instances
        List<MSVM_EthernetPortAllocationSettingData> xList = 
                       getAssociatedInstances("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/", 
                                              MSVM_EthernetPortAllocationSettingData.CLASS_NAME, 
                                              xRef, 
                                              null, //no intermediate class is specified
                                              mapper);
        // Only the first associated instance is returned; a null or empty result yields null, as
        // the interface promises.
        if( xList != null && !xList.isEmpty() ) return xList.get(0);
        return null;
    }

    /**
     * The default is looked up once and cached in this object. Each call hands out mapper.clone of
     * the cached instance rather than the instance itself.
     */
    @Override
    public MSVM_EthernetPortAllocationSettingData getDefault() throws Exception {
        logger.trace("Getting  default instance for element({})", 
                     MSVM_EthernetPortAllocationSettingData.class.getSimpleName() );
        InstanceMapper<MSVM_EthernetPortAllocationSettingData> mapper = 
                                   new MSVM_EthernetPortAllocationSettingDataInstanceMapper();
        //check the cache for whether the default has already been loaded
        if( defaultSetting == null ) {
            /* if not... we will need to go get it. All default settings are 
             * maintained in the instances of the element class. We find the one 
             * with the instance id that ends in the string 'Default', copy
             * it into our cache object and use it 
             */
            String classURL = MSVM_EthernetPortAllocationSettingData.CLASS_URL ;
            List<MSVM_EthernetPortAllocationSettingData> xList = 
                     listInstances(classURL, mapper);
            //iterate through looking for the default...
            for( MSVM_EthernetPortAllocationSettingData item : xList ) {
                // The first instance whose InstanceID ends in "Default" wins. Every listed
                // instance must have a non-null InstanceID.
                if( item.InstanceID.endsWith("Default") ) {
                    defaultSetting = item;
                    break;
                }
            }
            // Nothing is cached when no default is found, so the next call queries the host again.
            // Callers get an empty object, never null.
            if( defaultSetting == null ) return new MSVM_EthernetPortAllocationSettingData();
        }
        return mapper.clone(defaultSetting);
    }
 
}
