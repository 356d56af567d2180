package com.seldevel.dp.xsb.cim.wmi.mscluster;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

/**
 * Holds one MSCluster_NetworkInterface instance in public fields whose names match the property
 * names that MSCluster_NetworkInterfaceInstanceMapper reads.
 */
public class MSCluster_NetworkInterface extends MSCLUSTER_BaseElement {
	/**
	 * CLASS_NAME is also the last segment of CLASS_URL. The DAO passes it together with the
	 * mscluster namespace URI for association queries, so the two must stay in step.
	 */
	public static final String CLASS_NAME = "MSCluster_NetworkInterface";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_NetworkInterface";

	/*
	The Caption property is a short textual description (one- line string) of the object.
	 */
	public String Caption;

	public String Status;

	/*
	The SystemCreationClassName property indicates the name of the class or the subclass used in the creation of an instance.
	When used with the other key properties of this class, this property allows all instances of this class and its subclasses to be uniquely identified
	 */
	public String SystemCreationClassName;

	/*
	The SystemName property indicates the scoping System's name.
	 */
	public String SystemName;

	/**
	 * CreationClassName indicates the name of the class or the subclass used in the creation of an instance.
	 * When used with the other key properties of this class, this property allows all instances of this class and its subclasses to be uniquely identified.
	 */
	public String CreationClassName;

	/**
	 * The DeviceID property is used as a part of the unique identifier for the device or element.
	 * It should be unique within the scope of the system on which the device or element is being managed.
	 */
	public String DeviceID;

	/*
	The PowerManagementSupported property returns a Boolean value that indicates whether or not the device likely supports Power Management functions,
	as contained in the PowerManagementCapabilities array.
	 */
	public Boolean PowerManagementSupported;

	/**
	 * Each UShort entry holds 0 to 65535.
	 */
	public UShort[] PowerManagementCapabilities;

	/*
	The Availability property specifies the current availability and status of the device.
	 */
	public UShort Availability;

	/**
	 * UInteger holds 0 to 4294967295, so a code of 4294967295 stays positive where an int would
	 * read it as -1.
	 */
	public UInteger ConfigManagerErrorCode;

	/**
	 * The Boolean wrappers in this class can hold null as well as true and false.
	 */
	public Boolean ConfigManagerUserConfig;

	public String PNPDeviceID;

	public UShort StatusInfo;

	public UInteger LastErrorCode;

	public String ErrorDescription;

	public Boolean ErrorCleared;

	public String[] OtherIdentifyingInfo;

	/**
	 * ULong covers 0 to 2^64-1, which goes beyond the signed long maximum of 9223372036854775807.
	 */
	public ULong PowerOnHours;

	public ULong TotalPowerOnHours;

	/*
	IdentifyingDescriptions is used to indicate the purpose, context, description, or function of the OtherIdentifyingInfo entry at the corresponding property's array location.
	 */
	public String[] IdentifyingDescriptions;

	/*
	The Name property defines the label by which the object is known.
	 */
	public String Name;

	/*
	Return a text description of the interface.
	 */
	public String Description;

	/*
	Adapter returns a text description of the associated Network Adapter card.
	 */
	public String Adapter;

	public String AdapterId;

	public String Node;

	public String Address;

	/*
	Network returns the fully qualified path of the associated MSCluster_Network object.
	 */
	public String Network;

	/*
	State returns the current state of the object.
	 */
	public UInteger State;

	public UInteger Flags;

	public UInteger Characteristics;

	/*
	The IPv6Addresses property contains the IPv6 address strings that are associated with the adapter.
	 */
	public String[] IPv6Addresses;

	/*
	The IPv4Addresses property contains the IPv4 address strings that are associated with the adapter.
	 */
	public String[] IPv4Addresses;

	/*
	The DhcpEnabled property returns TRUE if the DHCP service is currently enabled.
	 */
	public Boolean DhcpEnabled;

	public String Id;
}
