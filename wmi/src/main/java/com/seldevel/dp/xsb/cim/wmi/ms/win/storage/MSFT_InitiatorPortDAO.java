package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

/**
 * A null ConnectionType lists every initiator port without filtering.
 */
public interface MSFT_InitiatorPortDAO extends ElementDAO<MSFT_InitiatorPort> {

    /**
     * Method to list the instances for the class MSFT_InitiatorPort
     * @param            ConnectionType The fabric connection type associated with the Initiator Port.
     * @return           List of instances of the MSFT_InitiatorPort class
     * @throws Exception
     */
    public List<MSFT_InitiatorPort> getInstanceList(Integer ConnectionType) throws Exception;
}
