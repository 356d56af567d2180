/*
 * Plain data holder for the Hyper-V virtual system migration service instance, with public fields
 * named after its WMI properties. CLASS_NAME and CLASS_URL give the class name and its WS-Man
 * resource URI.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

public class Msvm_VirtualSystemMigrationService extends MSVM_BaseElement
{
	public static final String CLASS_NAME = "Msvm_VirtualSystemMigrationService";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemMigrationService";
	public String	InstanceID;
	public String	Caption;
	public String	Description;
	public String	ElementName;
	public Integer[]	OperationalStatus;
	public String[]	StatusDescriptions;
	public String	Status;
	public Integer	HealthState;
	public Integer	CommunicationStatus;
	public Integer	DetailedStatus;
	public Integer	OperatingStatus;
	public Integer	PrimaryStatus;
	public String	EnabledState;
	public String	OtherEnabledState;
	public Integer	RequestedState;
	public Integer	EnabledDefault;
	public Integer[]	AvailableRequestedStates;
	public Integer	TransitioningToState;
	public String	SystemCreationClassName;
	public String	SystemName;
	public String	Name;
	public String	CreationClassName;
	public String	PrimaryOwnerName;
	public String	PrimaryOwnerContact;
	public String	StartMode;
	public Boolean	Started;
	/**
	 * Both active migration counts are Long, so values above Integer.MAX_VALUE still fit.
	 */
	public Long	ActiveVirtualSystemMigrationCount;
	public Long	ActiveStorageMigrationCount;
	public String[]	MigrationServiceListenerIPAddressList;
}
