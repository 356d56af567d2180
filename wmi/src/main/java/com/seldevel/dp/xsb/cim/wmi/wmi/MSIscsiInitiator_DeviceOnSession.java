/*
 * Holds one MSIscsiInitiator_DeviceOnSession instance from the root/wmi namespace. It carries the
 * initiator and target names, the SCSI address as four Short values, the device interface and
 * legacy names, and the device, partition and type numbers as Long values.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

public class MSIscsiInitiator_DeviceOnSession extends MSWMI_BaseElement {

	public static final String CLASS_NAME = "MSIscsiInitiator_DeviceOnSession";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/wmi/" + CLASS_NAME;
	
	public String InitiatorName;
	public String TargetName;
	public Short ScsiPortNumber;
    public Short ScsiPathId;
    public Short ScsiTargetId;
    public Short ScsiLun;
    public String DeviceInterfaceGuid;
    public String DeviceInterfaceName;
    public String LegacyName;
    public Long DeviceType;
    public Long DeviceNumber;
    public Long PartitionNumber;
}
