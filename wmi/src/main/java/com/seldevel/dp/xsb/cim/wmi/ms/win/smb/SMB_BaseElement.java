/*
 * Base for the SMB element classes: it gives subclasses the namespace prefix, and MSFT_SmbMapping
 * appends its class name to that prefix to form its CLASS_URL.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.smb;

import com.seldevel.dp.xsb.cim.BaseElement;

public class SMB_BaseElement extends BaseElement {

    // WS-MAN namespace of the SMB classes
    public static final String BASE_NAMESPACE =
            "http://schemas.microsoft.com/wbem/wsman/1/wmi/" +
                    "root/microsoft/windows/smb/";

}
