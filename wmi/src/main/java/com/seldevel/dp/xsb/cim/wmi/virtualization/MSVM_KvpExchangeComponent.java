/*
 * Holds the properties of one key-value exchange component as public fields. CLASS_NAME and
 * CLASS_URL give the class name and WS-Management resource URI that the DAO uses to list and
 * select instances. All fields use wrapper or array types, so any of them can be left null.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

public class MSVM_KvpExchangeComponent extends MSVM_BaseElement {
	public static final String CLASS_NAME = "MSVM_KvpExchangeComponent";
    /**
     * Resource URI that the DAO passes to listInstances, both for full enumeration and for the
     * SystemName lookup.
     */
    public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_KvpExchangeComponent";
    
    public String Caption;
    public String Description;
    public String ElementName;
    public String Name;
    public Integer[] OperationalStatus;
    public String[] StatusDescriptions;
    public String Status;
    public Integer EnabledState;
    public String OtherEnabledState;
    public String SystemCreationClassName;
    public String SystemName;
    public String CreationClassName;
    public String DeviceID;
    public Boolean PowerManagementSupported;
    public Integer[] PowerManagementCapabilities;
    public Integer Availability;
    public Integer StatusInfo;
    public Long LastErrorCode;
    public String ErrorDescription;
    public Boolean ErrorCleared;
    public String[] OtherIdentifyingInfo;
    public Long PowerOnHours;
    public Long TotalPowerOnHours;
    public String[] IdentifyingDescriptions;
    public Integer[] AdditionalAvailability;
    public Long MaxQuiesceTime;
    public Integer LocationIndicator;
    public MSVM_KvpExchangeDataItem[] GuestExchangeItems;
    public MSVM_KvpExchangeDataItem[] GuestIntrinsicExchangeItems;
}
