/*
 * Holds the settings of one virtual hard disk: string identifiers and paths, plus numeric fields
 * kept in unsigned jOOU types.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

public class MSVM_VirtualHardDiskSettingData extends MSVM_BaseElement {

    public static final String CLASS_NAME = "MSVM_VirtualHardDiskSettingData";
    public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/"
            + CLASS_NAME;

    public String InstanceID;
    public String ElementName;
    public String Description;
    public String Caption;
    public String VirtualDiskId;
    public String Path;
    public String ParentPath;
    /**
     * UShort, UInteger and ULong keep the full unsigned range; for example, a ULong size can
     * exceed Long.MAX_VALUE.
     */
    public UShort Type;
    public UShort Format;
    public UInteger BlockSize;
    public UInteger LogicalSectorSize;
    public UInteger PhysicalSectorSize;
    public ULong MaxInternalSize;
    
}
