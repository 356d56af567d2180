/*
 * Holds the naming and descriptive properties of one MSVM_ImageManagementService as public string
 * fields named after the WMI properties.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

/**
 * MSVM_ImageManagementService CIM class object
 *
 */
public class MSVM_ImageManagementService extends MSVM_BaseElement
{
    public static final String CLASS_NAME = "MSVM_ImageManagementService";
    /**
     * Resource URI that identifies this class to WS-MAN.
     */
    public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ImageManagementService";

    public String CreationClassName;
    public String Name;
    public String SystemCreationClassName;
    public String SystemName;
    public String InstanceID;
    public String ElementName;
    public String Description;
    public String Caption;

}
