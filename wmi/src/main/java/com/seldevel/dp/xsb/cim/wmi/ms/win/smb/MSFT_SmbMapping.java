/*
 * Holds one SMB mapping read over WS-MAN: its local path, remote path and unsigned status, plus
 * its class name and URL.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.smb;

import org.joou.UInteger;

public class MSFT_SmbMapping extends SMB_BaseElement {

    public static final String CLASS_NAME = "MSFT_SmbMapping";
    public static final String CLASS_URL =
            BASE_NAMESPACE + CLASS_NAME;

    public String LocalPath;
    public String RemotePath;
    public UInteger Status;

}
