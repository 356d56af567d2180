package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UInteger;
import org.joou.UShort;

/*
  Class: Msvm_DiskDrive
  Namespace: http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2
 */
public class Msvm_DiskDrive extends MSVM_BaseElement {
    /**
     * Plain data holder for one Msvm_DiskDrive instance. Its fields stay null until a mapper
     * assigns them.
     */
    public final static String CLASS_NAME="Msvm_DiskDrive";
    /**
     * Resource URI for this class: the namespace path followed by CLASS_NAME.
     */
    public final static String CLASS_URL="http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_DiskDrive";

    public String InstanceID; // property.name=InstanceID property.type=string
    public String Caption; // property.name=Caption property.type=string
    public String Description; // property.name=Description property.type=string
    public String ElementName; // property.name=ElementName property.type=string
    public String Name; // property.name=Name property.type=string
    public String Status; // property.name=Status property.type=string
    public UShort HealthState; // property.name=HealthState property.type=uint16
    public UShort DetailedStatus; // property.name=DetailedStatus property.type=uint16
    public UShort OperatingStatus; // property.name=OperatingStatus property.type=uint16
    public UShort PrimaryStatus; // property.name=PrimaryStatus property.type=uint16
    public UShort EnabledState; // property.name=EnabledState property.type=uint16
    public String SystemCreationClassName; // property.name=SystemCreationClassName property.type=string
    public String SystemName; // property.name=SystemName property.type=string
    public String CreationClassName; // property.name=CreationClassName property.type=string
    public String DeviceID; // property.name=DeviceID property.type=string
    /**
     * A uint32 is held as UInteger because values such as 4294967295 do not fit a Java int.
     */
    public UInteger DriveNumber; // property.name=DriveNumber property.type=uint32
}
