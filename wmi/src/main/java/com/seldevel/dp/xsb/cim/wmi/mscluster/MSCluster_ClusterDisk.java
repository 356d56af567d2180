/*
 * One cluster disk as plain public fields, inherited by MSCluster_AvailableDisk, whose mapper
 * fills these before its own fields.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import javax.cim.CIMDateTime;

import org.joou.UInteger;
import org.joou.ULong;

public class MSCluster_ClusterDisk extends MSCLUSTER_BaseElement {

	public static final String CLASS_NAME = "MSCluster_ClusterDisk";

	public static final String CLASS_URL= MSCLUSTER_BaseElement.BASE_NAMESPACE + CLASS_NAME;
    
    public String Caption;
    public String Description;
    /**
     * Kept as a CIM date-time value rather than a string.
     */
    public CIMDateTime InstallDate;
    public String Name;
    public String Status;
    public UInteger Flags;
    public UInteger Characteristics;
    public String Id;
    public UInteger Signature;
    public String GptGuid;
    public UInteger ScsiPort;
    public UInteger ScsiBus;
    public UInteger ScsiTargetId;
    public UInteger ScsiLun;
    /**
     * A 64-bit unsigned size, which can exceed Long.MAX_VALUE.
     */
    public ULong Size;
    public UInteger Number;
    public String VirtualDiskId;
    public String StoragePoolId;
}
