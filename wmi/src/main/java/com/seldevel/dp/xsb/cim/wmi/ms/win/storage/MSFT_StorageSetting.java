/*
 * Plain data holder for the storage setting, with both policy values kept as unsigned joou types
 * so that the mapper can fill them directly.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import org.joou.UInteger;
import org.joou.UShort;

public class MSFT_StorageSetting extends Storage_BaseElement {    
    public static final String CLASS_NAME="MSFT_StorageSetting";
    public static final String CLASS_URL="http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/"+CLASS_NAME;
    
    public UShort NewDiskPolicy;
    public UInteger ScrubPolicy;

}
