/*
 * Plain data holder for one virtual Ethernet switch instance. The instance mapper fills its public
 * fields from a WS-Man reply. Its two constants give the class name used in WMI object paths and
 * the resource URI used for enumeration.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

public class MSVM_VirtualEthernetSwitch extends MSVM_BaseElement {

    public static final String CLASS_NAME = "MSVM_VirtualEthernetSwitch";
    /**
     * Resource URI passed to the DAO's enumeration calls. It is the v2 virtualization namespace
     * URI with CLASS_NAME appended, so renaming CLASS_NAME changes both the URI and the object
     * paths.
     */
    public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/"
            + CLASS_NAME;

    public String InstanceID;
    public String Caption;
    public String Description;
    public String ElementName;
    public Integer OperationalStatus[];
    public String StatusDescriptions[];
    public String Status;
    public Integer HealthState;
    public Integer CommunicationStatus;
    public Integer DetailedStatus;
    public Integer OperatingStatus;
    public Integer PrimaryStatus;
    public Integer EnabledState;
    public String OtherEnabledState;
    public Integer RequestedState;
    public Integer EnabledDefault;
    public Integer AvailableRequestedStates[];
    public Integer TransitioningToState;
    public String CreationClassName;
    public String Name;
    public String PrimaryOwnerName;
    public String PrimaryOwnerContact;
    public String Roles[];
    public String NameFormat;
    public String OtherIdentifyingInfo[];
    public String IdentifyingDescriptions[];
    public Integer Dedicated[];
    public String OtherDedicatedDescriptions[];
    public Integer ResetCapability;
    public Integer PowerManagementCapabilities[];
    public Long MaxVMQOffloads;
    public Long MaxIOVOffloads;
    
}
