/*
 * Plain data holder for a virtual system collection. It holds identifiers and names, replication
 * state, mode and failover type as unsigned 16-bit codes, and details of the last apply: a
 * CIMDateTime, the affected machine IDs and a consistency level.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import javax.cim.CIMDateTime;

import org.joou.UShort;

public class Msvm_VirtualSystemCollection extends MSVM_BaseElement {
    public static final String CLASS_NAME = "Msvm_VirtualSystemCollection";
    public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemCollection";
    public String InstanceID;
    public String Caption;
    public String Description;
    public String CollectionID;
    public String ElementName;
    public UShort ReplicationState;
    public UShort ReplicationMode;
    public UShort FailedOverReplicationType;
    public CIMDateTime LastApplyTime;
    public String[] LastApplyVirtualMachineIds;
    public UShort LastApplyConsistencyLevel;	
}
