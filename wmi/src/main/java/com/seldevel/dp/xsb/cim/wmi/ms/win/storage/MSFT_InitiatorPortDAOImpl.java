/*
 * Lists MSFT_InitiatorPort instances through the WSManClient held by the parent ElementDAOImpl,
 * optionally filtered by connection type. Each result is converted into an object by
 * MSFT_InitiatorPortInstanceMapper.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_InitiatorPortDAOImpl extends ElementDAOImpl<MSFT_InitiatorPort> implements MSFT_InitiatorPortDAO {
    private static final Logger logger = LoggerFactory.getLogger(MSFT_InitiatorPortDAOImpl.class);

    public MSFT_InitiatorPortDAOImpl(WSManClient client) {
        super(client);
    }

    @Override
    public List<MSFT_InitiatorPort> getInstanceList(Integer ConnectionType) throws Exception {
        logger.trace("Compiling list of instances for element({})", MSFT_InitiatorPort.CLASS_NAME);
        InstanceMapper<MSFT_InitiatorPort> mapper = new MSFT_InitiatorPortInstanceMapper();
        String classURL = MSFT_InitiatorPort.CLASS_URL;

        // A null ConnectionType means no filter. Otherwise the value is sent as a selector keyed
        // "ConnectionType" in decimal text, so 2 becomes "2".
        if (ConnectionType == null) {
            return listInstances(classURL, mapper);
        } else {
            Map<String, Object> selector = new HashMap<>();
            selector.put("ConnectionType", ConnectionType.toString());
            return listInstances(classURL, selector, mapper);
        }
    }

    /**
     * Shortcut for the unfiltered list, the same as passing null.
     */
    public List<MSFT_InitiatorPort> getInstanceList() throws Exception {
        return getInstanceList(null);
    }
}
