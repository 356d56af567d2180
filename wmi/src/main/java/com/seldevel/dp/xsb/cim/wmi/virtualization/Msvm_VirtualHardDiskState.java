/*
 * Plain data holder for a virtual hard disk's state as reported by the server. It holds file and
 * minimum internal sizes as unsigned 64-bit values, sector size, alignment and fragmentation as
 * unsigned 32-bit values, and an in-use flag.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UInteger;
import org.joou.ULong;

public class Msvm_VirtualHardDiskState extends MSVM_BaseElement {
    public static final String CLASS_NAME = "Msvm_VirtualHardDiskState";
    public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualHardDiskState";
    public ULong FileSize;
    public Boolean InUse;
    public ULong MinInternalSize;
    public UInteger PhysicalSectorSize;
    public UInteger Alignment;
    public UInteger FragmentationPercentage; 
}
