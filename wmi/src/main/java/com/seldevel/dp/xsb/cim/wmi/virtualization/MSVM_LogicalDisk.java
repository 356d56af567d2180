/*
 * Plain holder for one Hyper-V logical disk instance: public fields, one per WMI property, plus
 * the class name and the WS-MAN resource URI used to query it. The comment beside each field gives
 * the WMI type the Java type was chosen for. All fields use boxed or array types, so any of them
 * can hold null, which a primitive field could not.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

public class MSVM_LogicalDisk extends MSVM_BaseElement {

    /* Class name. */
    public final static String      CLASS_NAME          = "MSVM_LogicalDisk";

    /* Fully qualified resource URI. */
    public final static String      CLASS_URL           = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_LogicalDisk";

    
    /**
     * InstanceID and the fields that follow are assigned by the instance mapper by name, so
     * renaming a field also requires changing that mapper.
     */
    public String InstanceID;                           /* String */
    public String Caption;                              /* String */
    public String Description;                          /* String */
    public String ElementName;                          /* String */
    public String Name;                                 /* String */
    /**
     * Array properties map to arrays of the boxed type, each element one WMI status value.
     */
    public Integer[] OperationalStatus;                 /* UInt16[] */
    public String[] StatusDescriptions;                 /* String[] */
    public String Status;                               /* String */
    /**
     * Each UInt16 property is held in Integer because 65535 is above Short's maximum of 32767.
     */
    public Integer HealthState;                         /* UInt16 */
    public Integer CommunicationStatus;                 /* UInt16 */
    public Integer DetailedStatus;                      /* UInt16 */
    public Integer OperatingStatus;                     /* UInt16 */
    public Integer PrimaryStatus;                       /* UInt16 */
    public String EnabledState;                         /* String */
    public String OtherEnabledState;                    /* String */
    public Integer RequestedState;                      /* UInt16 */
    public Integer EnabledDefault;                      /* UInt16 */
    public Integer TransitioningToState;                /* UInt16 */
    public String SystemCreationClassName;              /* String */
    public String SystemName;                           /* String */
    public String CreationClassName;                    /* String */
    public String DeviceID;                             /* String */
    public Integer Availability;                        /* UInt16 */
    public Integer StatusInfo;                          /* UInt16 */
    public Long LastErrorCode;                          /* UInt64 */
    public String ErrorDescription;                     /* String */
    public Boolean ErrorCleared;                        /* Boolean */
    public String[] OtherIdentifyingInfo;               /* String[] */
    public Long PowerOnHours;                           /* UInt64 */
    public Long TotalPowerOnHours;                      /* UInt64 */
    public Integer[] AdditionalAvailability;            /* UInt16[] */
    public Long MaxQuiesceTime;                         /* UInt64 */
    public Integer DataOrganization;                    /* UInt16 */
    public String Purpose;                              /* String */
    public Integer Access;                              /* UInt16 */
    public String ErrorMethodology;                     /* String */
    /**
     * BlockSize, NumberOfBlocks and ConsumableBlocks are UInt64 values held in Long; for example
     * 512-byte blocks times 2097152 blocks gives a 1 GiB disk, a product past Integer's range.
     */
    public Long BlockSize;                              /* UInt64 */
    public Long NumberOfBlocks;                         /* UInt64 */
    public Long ConsumableBlocks;                       /* UInt64 */
    public Boolean IsBasedOnUnderlyingRedundancy;       /* Boolean */
    public Boolean SequentialAccess;                    /* Boolean */
    public Integer[] ExtentStatus;                      /* UInt16[] */
    public Boolean NoSinglePointOfFailure;              /* Boolean */
    public Integer DataRedundancy;                      /* UInt16 */
    public Integer PackageRedundancy;                   /* UInt16 */
    /**
     * UInt8 goes in Short rather than Byte because Java's signed byte stops at 127, short of the
     * UInt8 maximum of 255.
     */
    public Short DeltaReservation;                      /* UInt8 */
    public Boolean Primordial;                          /* Boolean */
    public Integer NameFormat;                          /* UInt16 */
    public Integer NameNamespace;                       /* UInt16 */
    public String OtherNameNamespace;                   /* String */
    public String OtherNameFormat;                      /* String */
}
