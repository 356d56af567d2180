package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

/**
 * This data access object interface is used to interact with
 * the {@link MSVM_EthernetPortAllocationSettingData} element.
 */
public interface MSVM_EthernetPortAllocationSettingDataDAO extends
        ElementDAO<MSVM_EthernetPortAllocationSettingData> {

    /**
     * This method loads a list of all Ethernet Port connection settings
     * of a particular virtual machine. 
     *
     * @param vmId           the virtual machine identifier
     * @return {@link List<MSVM_EthernetPortAllocationSettingData>}      
     * @throws Exception in case of any errors
     */
    public List<MSVM_EthernetPortAllocationSettingData> getInstanceList( String vmId ) throws Exception;
    
    /**
     * This method loads the details of the Ethernet port specified by its 
     * instance ID.
     *
     * @param  portId      the port identifier
     * @return {@link MSVM_EthernetPortAllocationSettingData} or <code>null</code> if not found
     * @throws Exception in case of any errors
     */
    public MSVM_EthernetPortAllocationSettingData getInstance( String portId ) throws Exception;
    
    /**
     * This method loads the default settings for an Ethernet port 
     * connection, i.e. the instance of MSVM_EthernetPortAllocationSettingData 
     * with InstanceID ending with 'Default'.
     * <p>If the host server doesn't return any matching instances,
     * an empty instance of MSVM_EthernetPortAllocationSettingData will be returned
     * instead of <code>null</code>.
     *
     * @return     {@link MSVM_EthernetPortAllocationSettingData} 
     * @throws Exception
     */
    public MSVM_EthernetPortAllocationSettingData getDefault() throws Exception;
    
}
