/*
 * Holds one shutdown-component instance as public, mutable fields that the instance mapper fills
 * one by one and the DAO reads back. Each field's type must match what the mapper's Utility getter
 * returns for it, or the assignment will not compile.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

public class Msvm_ShutdownComponent extends MSVM_BaseElement {

    /**
     * Used as the logged name in trace messages from the mapper and the DAO.
     */
    public final static String CLASS_NAME = "Msvm_ShutdownComponent";
    /**
     * Resource URI used both to enumerate instances and to build the reference that
     * InitiateShutdown is invoked on.
     */
    public final static String CLASS_URL  = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_ShutdownComponent";
    /*
     * Properties
     */
    public String InstanceID;
    public String Caption;
    public String Description;
    public String ElementName;
    public String Name;
    /**
     * Unsigned jOOU types hold CIM unsigned values whole, and array fields take properties that
     * carry several values.
     */
    public UShort[] OperationalStatus;
    public String[] StatusDescriptions;
    public String Status;
    public UShort HealthState;
    public UShort CommunicationStatus;
    public UShort DetailedStatus;
    public UShort OperatingStatus;
    public UShort PrimaryStatus;
    public UShort EnabledState;
    public String OtherEnabledState;
    public UShort RequestedState;
    public UShort EnabledDefault;
    public UShort[] AvailableRequestedStates;
    public UShort TransitioningToState;
    public String SystemCreationClassName;
    public String SystemName;
    public String CreationClassName;
    public String DeviceID;
    public Boolean PowerManagementSupported;
    public UShort[] PowerManagementCapabilities;
    public UShort Availability;
    public UShort StatusInfo;
    public UInteger LastErrorCode;
    public String ErrorDescription;
    public Boolean ErrorCleared;
    public String[] OtherIdentifyingInfo;
    public ULong PowerOnHours;
    public ULong TotalPowerOnHours;
    public String[] IdentifyingDescriptions;
    public UShort[] AdditionalAvailability;
    public ULong MaxQuiesceTime;
}
