/*
 * Declares disk lookups by session, object id, unique id, serial, number or volume. It also
 * declares disk operations, each of which targets one disk by its id.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;
import java.util.Map;

public interface MSFT_DiskDAO extends ElementDAO<MSFT_Disk> {

    List<MSFT_Disk> getInstanceListBySession(
            String sessionId
    )   throws Exception;

    MSFT_Disk getInstance(
            String diskId
    )   throws Exception;

    MSFT_Disk getInstanceByUUID(
            String uuid
    )   throws Exception;

    MSFT_Disk getInstanceBySerial(
            String serial
    )   throws Exception;

    /**
     * Serial lookup narrowed further by an options map of extra match criteria.
     */
    MSFT_Disk getInstanceBySerialEx(
            String serial,
            Map<String, String> xOpts
    )   throws Exception;

    MSFT_Disk getInstanceByNumber(
            Integer number
    )   throws Exception;

    List<MSFT_Disk> getInstanceListByVolume(
            String volumeId
    )   throws Exception;

    /* Operations */

    void initialize(String diskId) throws Exception;
    void online(String diskId) throws Exception;
    void offline(String diskId) throws Exception;

    /**
     * The style argument chooses what kind of new signature is written; null lets the
     * implementation look the style up itself.
     */
    void resetSignature(String diskId, Integer style) throws Exception;

    void clearDiskReadOnly(String diskId) throws Exception;

}
