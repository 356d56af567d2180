/*
 * Holds one collection management service instance as public fields named after its CIM
 * properties, along with its class name and WS-Management resource URL. Unsigned 16-bit values are
 * held as UShort and timestamps as CIMDateTime.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import javax.cim.CIMDateTime;

import org.joou.UShort;

public class Msvm_CollectionManagementService extends MSVM_BaseElement {
    public static final String CLASS_NAME = "Msvm_CollectionManagementService";
    /**
     * Passed by Msvm_CollectionManagementServiceDAOImpl to getSingletonRefererence to find the
     * service.
     */
    public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_CollectionManagementService";
    
    public String InstanceID;
    public String Caption;
    public String Description;
    public String ElementName;
    public CIMDateTime InstallDate;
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
    public CIMDateTime TimeOfLastStateChange;
    public UShort[] AvailableRequestedStates;
    public UShort TransitioningToState;
    public String SystemCreationClassName;
    public String SystemName;
    public String CreationClassName;
    public String Name;
    public String PrimaryOwnerName;
    public String PrimaryOwnerContact;
    public String StartMode;
    /**
     * Boxed, so it can hold null where a primitive boolean could not.
     */
    public Boolean Started;
}
