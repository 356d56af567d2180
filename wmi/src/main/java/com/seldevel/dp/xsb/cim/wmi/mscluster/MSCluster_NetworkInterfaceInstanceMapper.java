/*
 * Builds an MSCluster_NetworkInterface from a WS-Management ManagedInstance or from a DOM
 * Document. It copies thirty-four properties, one into each field that class declares. The two map
 * overloads read the same constants in the same order, and each property uses the same getter in
 * both, so any change must be made in both. Each call creates a new object. The only shared state
 * is the static logger and the constants.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSCluster_NetworkInterfaceInstanceMapper extends BaseMapper<MSCluster_NetworkInterface> {
	/**
	 * Each constant is the exact property name looked up in the source, spelled the same as the
	 * field it fills on MSCluster_NetworkInterface.
	 */
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	public static final String PROP_SYSTEMNAME = "SystemName";
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_DEVICEID = "DeviceID";
	/**
	 * PowerManagementSupported is a single Boolean, while PowerManagementCapabilities, the next
	 * constant, is read as an array of UShort values.
	 */
	public static final String PROP_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	public static final String PROP_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	public static final String PROP_AVAILABILITY = "Availability";
	public static final String PROP_CONFIGMANAGERERRORCODE = "ConfigManagerErrorCode";
	public static final String PROP_CONFIGMANAGERUSERCONFIG = "ConfigManagerUserConfig";
	public static final String PROP_PNPDEVICEID = "PNPDeviceID";
	public static final String PROP_STATUSINFO = "StatusInfo";
	public static final String PROP_LASTERRORCODE = "LastErrorCode";
	public static final String PROP_ERRORDESCRIPTION = "ErrorDescription";
	public static final String PROP_ERRORCLEARED = "ErrorCleared";
	public static final String PROP_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	/**
	 * PowerOnHours and TotalPowerOnHours are the only two properties read as ULong.
	 */
	public static final String PROP_POWERONHOURS = "PowerOnHours";
	public static final String PROP_TOTALPOWERONHOURS = "TotalPowerOnHours";
	public static final String PROP_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	public static final String PROP_NAME = "Name";
	public static final String PROP_DESCRIPTION  	= "Description";
	public static final String PROP_ADAPTER  	= "Adapter";
	public static final String PROP_ADAPTERID  	= "AdapterId";
	public static final String PROP_NODE  	= "Node";
	public static final String PROP_ADDRESS  	= "Address";
	/**
	 * Network is read as a plain string, so any object path it holds is passed on as text, not
	 * resolved.
	 */
	public static final String PROP_NETWORK  	= "Network";
	public static final String PROP_STATE  	= "State";
	public static final String PROP_FLAGS  	= "Flags";
	public static final String PROP_CHARACTERISTICS  	= "Characteristics";
	public static final String PROP_IPV6ADDRESSES  	= "IPv6Addresses";
	public static final String PROP_IPV4ADDRESSES  	= "IPv4Addresses";
	public static final String PROP_DHCPENABLED  	= "DhcpEnabled";
	public static final String PROP_ID  	= "Id";
	/**
	 * Shared by both overloads, only for trace output after a successful mapping.
	 */
	private static final Logger logger = LoggerFactory.getLogger(MSCluster_NetworkInterfaceInstanceMapper.class);

	@Override
	public MSCluster_NetworkInterface map(ManagedInstance mI) throws Exception {
		MSCluster_NetworkInterface xObj = new MSCluster_NetworkInterface();
		// The class-qualified constant references are equivalent to the bare names used in the
		// other mapper.
		xObj.Caption = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_CAPTION);
		xObj.Status = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_STATUS);
		xObj.SystemCreationClassName = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_SYSTEMNAME);
		xObj.CreationClassName = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_CREATIONCLASSNAME);
		xObj.DeviceID = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_DEVICEID);
		xObj.PowerManagementSupported = Utility.getBooleanProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_POWERMANAGEMENTSUPPORTED);
		// Array-valued properties use the matching array getter, here getUShortArrayProperty for
		// the UShort[] field.
		xObj.PowerManagementCapabilities = Utility.getUShortArrayProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_POWERMANAGEMENTCAPABILITIES);
		// Availability and StatusInfo are the two scalar UShort fields, so both use
		// getUShortProperty.
		xObj.Availability = Utility.getUShortProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_AVAILABILITY);
		// ConfigManagerErrorCode, LastErrorCode, State, Flags and Characteristics are all declared
		// UInteger and read with getUIntegerProperty.
		xObj.ConfigManagerErrorCode = Utility.getUIntegerProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_CONFIGMANAGERERRORCODE);
		xObj.ConfigManagerUserConfig = Utility.getBooleanProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_CONFIGMANAGERUSERCONFIG);
		xObj.PNPDeviceID = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_PNPDEVICEID);
		xObj.StatusInfo = Utility.getUShortProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_STATUSINFO);
		xObj.LastErrorCode = Utility.getUIntegerProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_LASTERRORCODE);
		xObj.ErrorDescription = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_ERRORDESCRIPTION);
		xObj.ErrorCleared = Utility.getBooleanProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_ERRORCLEARED);
		// OtherIdentifyingInfo and IdentifyingDescriptions are both read as string arrays, in
		// separate calls.
		xObj.OtherIdentifyingInfo = Utility.getStringArrayProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_OTHERIDENTIFYINGINFO);
		xObj.PowerOnHours = Utility.getULongProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_POWERONHOURS);
		xObj.TotalPowerOnHours = Utility.getULongProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_TOTALPOWERONHOURS);
		xObj.IdentifyingDescriptions = Utility.getStringArrayProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_IDENTIFYINGDESCRIPTIONS);
		xObj.Name = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_NAME);
		xObj.Description = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_DESCRIPTION);
		xObj.Adapter = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_ADAPTER);
		xObj.AdapterId = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_ADAPTERID);
		xObj.Node = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_NODE);
		xObj.Address = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_ADDRESS);
		xObj.Network = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_NETWORK);
		xObj.State = Utility.getUIntegerProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_STATE);
		xObj.Flags = Utility.getUIntegerProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_CHARACTERISTICS);
		// The IPv6 and IPv4 address lists come back as string arrays, unlike the scalar Address
		// string read earlier.
		xObj.IPv6Addresses = Utility.getStringArrayProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_IPV6ADDRESSES);
		xObj.IPv4Addresses = Utility.getStringArrayProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_IPV4ADDRESSES);
		// DhcpEnabled is one of four Boolean fields, along with PowerManagementSupported,
		// ConfigManagerUserConfig and ErrorCleared.
		xObj.DhcpEnabled = Utility.getBooleanProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_DHCPENABLED);
		xObj.Id = Utility.getStringProperty(mI, MSCluster_NetworkInterfaceInstanceMapper.PROP_ID);
		// Logs the CLASS_NAME constant, so the text follows the data class name.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSCluster_NetworkInterface.CLASS_NAME);
		return xObj;
	}

	@Override
	public MSCluster_NetworkInterface map(Document doc) throws Exception {
		MSCluster_NetworkInterface xObj = new MSCluster_NetworkInterface();
		xObj.Caption = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_CAPTION);
		xObj.Status = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_STATUS);
		xObj.SystemCreationClassName = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_SYSTEMNAME);
		xObj.CreationClassName = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_CREATIONCLASSNAME);
		xObj.DeviceID = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_DEVICEID);
		xObj.PowerManagementSupported = Utility.getBooleanProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_POWERMANAGEMENTSUPPORTED);
		// As in the ManagedInstance overload, the UShort array uses getUShortArrayProperty.
		xObj.PowerManagementCapabilities = Utility.getUShortArrayProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_POWERMANAGEMENTCAPABILITIES);
		xObj.Availability = Utility.getUShortProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_AVAILABILITY);
		xObj.ConfigManagerErrorCode = Utility.getUIntegerProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_CONFIGMANAGERERRORCODE);
		xObj.ConfigManagerUserConfig = Utility.getBooleanProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_CONFIGMANAGERUSERCONFIG);
		xObj.PNPDeviceID = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_PNPDEVICEID);
		xObj.StatusInfo = Utility.getUShortProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_STATUSINFO);
		xObj.LastErrorCode = Utility.getUIntegerProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_LASTERRORCODE);
		xObj.ErrorDescription = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_ERRORDESCRIPTION);
		xObj.ErrorCleared = Utility.getBooleanProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_ERRORCLEARED);
		xObj.OtherIdentifyingInfo = Utility.getStringArrayProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_OTHERIDENTIFYINGINFO);
		// The ULong pair again uses getULongProperty.
		xObj.PowerOnHours = Utility.getULongProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_POWERONHOURS);
		xObj.TotalPowerOnHours = Utility.getULongProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_TOTALPOWERONHOURS);
		xObj.IdentifyingDescriptions = Utility.getStringArrayProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_IDENTIFYINGDESCRIPTIONS);
		xObj.Name = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_NAME);
		xObj.Description = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_DESCRIPTION);
		xObj.Adapter = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_ADAPTER);
		xObj.AdapterId = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_ADAPTERID);
		xObj.Node = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_NODE);
		xObj.Address = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_ADDRESS);
		xObj.Network = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_NETWORK);
		xObj.State = Utility.getUIntegerProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_STATE);
		xObj.Flags = Utility.getUIntegerProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_CHARACTERISTICS);
		xObj.IPv6Addresses = Utility.getStringArrayProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_IPV6ADDRESSES);
		xObj.IPv4Addresses = Utility.getStringArrayProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_IPV4ADDRESSES);
		xObj.DhcpEnabled = Utility.getBooleanProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_DHCPENABLED);
		xObj.Id = Utility.getStringProperty(doc, MSCluster_NetworkInterfaceInstanceMapper.PROP_ID);
		// Reached only if every getter returned without throwing.
		logger.trace("Created instance of class({}) from DOM Document object", MSCluster_NetworkInterface.CLASS_NAME);
		return xObj;
	}
}
