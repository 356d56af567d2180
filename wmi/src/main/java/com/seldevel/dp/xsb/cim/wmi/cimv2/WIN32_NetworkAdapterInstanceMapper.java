/*
 * Turns one WMI network adapter instance into a new WIN32_NetworkAdapter by reading 38 named
 * properties, each through the Utility getter whose return type fits the target field: String,
 * Integer, Long, Boolean, or a string or integer array. The two map overloads take the instance
 * either as a WS-MAN ManagedInstance or as a DOM Document. Both run the same assignments in the
 * same order, so a property added, removed or retyped in one must be changed in the other. Nothing
 * is kept between calls; each call builds and returns a fresh object.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Builds a WIN32_NetworkAdapter from one WMI instance, given either as a WS-MAN ManagedInstance or
 * as a DOM Document. Both overloads read the same properties with the same getters.
 */
public class WIN32_NetworkAdapterInstanceMapper extends BaseMapper<WIN32_NetworkAdapter> {
	/**
	 * Used only for one trace message per mapped instance, so at the usual log levels nothing from
	 * this class is printed.
	 */
	private static final Logger logger = LoggerFactory.getLogger(WIN32_NetworkAdapterInstanceMapper.class);

	/**
	 * These names are the keys handed to Utility in both overloads, kept in the mixed case of the
	 * property names, such as MACAddress and PNPDeviceID; changing one value changes which
	 * property both overloads ask for.
	 */
	public static final String PROP_ADAPTERTYPE = "AdapterType";
	public static final String PROP_ADAPTERTYPEID = "AdapterTypeID";
	public static final String PROP_AUTOSENSE = "AutoSense";
	public static final String PROP_AVAILABILITY = "Availability";
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_CONFIGMANAGERERRORCODE = "ConfigManagerErrorCode";
	public static final String PROP_CONFIGMANAGERUSERCONFIG = "ConfigManagerUserConfig";
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_DEVICEID = "DeviceID";
	public static final String PROP_ERRORCLEARED = "ErrorCleared";
	public static final String PROP_ERRORDESCRIPTION = "ErrorDescription";
	public static final String PROP_GUID = "GUID";
	public static final String PROP_INDEX = "Index";
	public static final String PROP_INSTALLED = "Installed";
	public static final String PROP_INTERFACEINDEX = "InterfaceIndex";
	public static final String PROP_LASTERRORCODE = "LastErrorCode";
	public static final String PROP_MACADDRESS = "MACAddress";
	public static final String PROP_MANUFACTURER = "Manufacturer";
	public static final String PROP_MAXNUMBERCONTROLLED = "MaxNumberControlled";
	public static final String PROP_MAXSPEED = "MaxSpeed";
	public static final String PROP_NAME = "Name";
	public static final String PROP_NETCONNECTIONID = "NetConnectionID";
	public static final String PROP_NETCONNECTIONSTATUS = "NetConnectionStatus";
	public static final String PROP_NETENABLED = "NetEnabled";
	public static final String PROP_NETWORKADDRESSES = "NetworkAddresses";
	public static final String PROP_PERMANENTADDRESS = "PermanentAddress";
	public static final String PROP_PHYSICALADAPTER = "PhysicalAdapter";
	public static final String PROP_PNPDEVICEID = "PNPDeviceID";
	public static final String PROP_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	public static final String PROP_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	public static final String PROP_PRODUCTNAME = "ProductName";
	public static final String PROP_SERVICENAME = "ServiceName";
	public static final String PROP_SPEED = "Speed";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_STATUSINFO = "StatusInfo";
	public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	public static final String PROP_SYSTEMNAME = "SystemName";

	/**
	 * Fills the adapter from a WS-MAN instance with one assignment per property. The method
	 * declares throws Exception, so when any getter throws, the half-filled object is dropped and
	 * the caller gets the exception rather than a partial result.
	 */
	@Override
	public WIN32_NetworkAdapter map(ManagedInstance mI) throws Exception {
		// A new object per call; any field of WIN32_NetworkAdapter not assigned below keeps
		// whatever its constructor leaves in it.
		WIN32_NetworkAdapter xObj = new WIN32_NetworkAdapter();

		xObj.AdapterType = Utility.getStringProperty(mI, PROP_ADAPTERTYPE);
		// The getter must fit the field's declared type, and a mismatch is a compile error rather
		// than a runtime one. AdapterTypeID, Availability, NetConnectionStatus and StatusInfo go
		// through the Integer getter. ConfigManagerErrorCode, Index, InterfaceIndex,
		// LastErrorCode, MaxNumberControlled, MaxSpeed and Speed use the Long one. The seven
		// flags, from AutoSense to PowerManagementSupported, use the Boolean one.
		xObj.AdapterTypeID = Utility.getIntegerProperty(mI, PROP_ADAPTERTYPEID);
		xObj.AutoSense = Utility.getBooleanProperty(mI, PROP_AUTOSENSE);
		xObj.Availability = Utility.getIntegerProperty(mI, PROP_AVAILABILITY);
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.ConfigManagerErrorCode = Utility.getLongProperty(mI, PROP_CONFIGMANAGERERRORCODE);
		xObj.ConfigManagerUserConfig = Utility.getBooleanProperty(mI, PROP_CONFIGMANAGERUSERCONFIG);
		xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.DeviceID = Utility.getStringProperty(mI, PROP_DEVICEID);
		xObj.ErrorCleared = Utility.getBooleanProperty(mI, PROP_ERRORCLEARED);
		xObj.ErrorDescription = Utility.getStringProperty(mI, PROP_ERRORDESCRIPTION);
		xObj.GUID = Utility.getStringProperty(mI, PROP_GUID);
		xObj.Index = Utility.getLongProperty(mI, PROP_INDEX);
		xObj.Installed = Utility.getBooleanProperty(mI, PROP_INSTALLED);
		xObj.InterfaceIndex = Utility.getLongProperty(mI, PROP_INTERFACEINDEX);
		xObj.LastErrorCode = Utility.getLongProperty(mI, PROP_LASTERRORCODE);
		xObj.MACAddress = Utility.getStringProperty(mI, PROP_MACADDRESS);
		xObj.Manufacturer = Utility.getStringProperty(mI, PROP_MANUFACTURER);
		xObj.MaxNumberControlled = Utility.getLongProperty(mI, PROP_MAXNUMBERCONTROLLED);
		xObj.MaxSpeed = Utility.getLongProperty(mI, PROP_MAXSPEED);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.NetConnectionID = Utility.getStringProperty(mI, PROP_NETCONNECTIONID);
		xObj.NetConnectionStatus = Utility.getIntegerProperty(mI, PROP_NETCONNECTIONSTATUS);
		xObj.NetEnabled = Utility.getBooleanProperty(mI, PROP_NETENABLED);
		// NetworkAddresses and, further down, PowerManagementCapabilities are the only properties
		// read as arrays, through the string and the integer array getter respectively.
		xObj.NetworkAddresses = Utility.getStringArrayProperty(mI, PROP_NETWORKADDRESSES);
		xObj.PermanentAddress = Utility.getStringProperty(mI, PROP_PERMANENTADDRESS);
		xObj.PhysicalAdapter = Utility.getBooleanProperty(mI, PROP_PHYSICALADAPTER);
		xObj.PNPDeviceID = Utility.getStringProperty(mI, PROP_PNPDEVICEID);
		xObj.PowerManagementCapabilities = Utility.getIntegerArrayProperty(mI, PROP_POWERMANAGEMENTCAPABILITIES);
		xObj.PowerManagementSupported = Utility.getBooleanProperty(mI, PROP_POWERMANAGEMENTSUPPORTED);
		xObj.ProductName = Utility.getStringProperty(mI, PROP_PRODUCTNAME);
		xObj.ServiceName = Utility.getStringProperty(mI, PROP_SERVICENAME);
		xObj.Speed = Utility.getLongProperty(mI, PROP_SPEED);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		xObj.StatusInfo = Utility.getIntegerProperty(mI, PROP_STATUSINFO);
		xObj.SystemCreationClassName = Utility.getStringProperty(mI, PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty(mI, PROP_SYSTEMNAME);

		// Logged only after every assignment has returned, so a trace line means the whole mapping
		// got through; with the {} placeholder, SLF4J builds the message only when trace is
		// enabled.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", WIN32_NetworkAdapter.CLASS_NAME);
		return xObj;
	}

	/**
	 * Keeps the same property list, order and getter choices as the ManagedInstance overload,
	 * passing the Document to Utility's Document overloads; keep the two in step when the fields
	 * of WIN32_NetworkAdapter change.
	 */
	@Override
	public WIN32_NetworkAdapter map(Document doc) throws Exception {
		// As in the other overload, a fresh object per call, and an exception from any getter
		// below leaves the caller with no object.
		WIN32_NetworkAdapter xObj = new WIN32_NetworkAdapter();

		xObj.AdapterType = Utility.getStringProperty(doc, PROP_ADAPTERTYPE);
		xObj.AdapterTypeID = Utility.getIntegerProperty(doc, PROP_ADAPTERTYPEID);
		xObj.AutoSense = Utility.getBooleanProperty(doc, PROP_AUTOSENSE);
		xObj.Availability = Utility.getIntegerProperty(doc, PROP_AVAILABILITY);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.ConfigManagerErrorCode = Utility.getLongProperty(doc, PROP_CONFIGMANAGERERRORCODE);
		xObj.ConfigManagerUserConfig = Utility.getBooleanProperty(doc, PROP_CONFIGMANAGERUSERCONFIG);
		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.DeviceID = Utility.getStringProperty(doc, PROP_DEVICEID);
		xObj.ErrorCleared = Utility.getBooleanProperty(doc, PROP_ERRORCLEARED);
		xObj.ErrorDescription = Utility.getStringProperty(doc, PROP_ERRORDESCRIPTION);
		xObj.GUID = Utility.getStringProperty(doc, PROP_GUID);
		xObj.Index = Utility.getLongProperty(doc, PROP_INDEX);
		xObj.Installed = Utility.getBooleanProperty(doc, PROP_INSTALLED);
		xObj.InterfaceIndex = Utility.getLongProperty(doc, PROP_INTERFACEINDEX);
		xObj.LastErrorCode = Utility.getLongProperty(doc, PROP_LASTERRORCODE);
		xObj.MACAddress = Utility.getStringProperty(doc, PROP_MACADDRESS);
		xObj.Manufacturer = Utility.getStringProperty(doc, PROP_MANUFACTURER);
		xObj.MaxNumberControlled = Utility.getLongProperty(doc, PROP_MAXNUMBERCONTROLLED);
		xObj.MaxSpeed = Utility.getLongProperty(doc, PROP_MAXSPEED);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.NetConnectionID = Utility.getStringProperty(doc, PROP_NETCONNECTIONID);
		xObj.NetConnectionStatus = Utility.getIntegerProperty(doc, PROP_NETCONNECTIONSTATUS);
		xObj.NetEnabled = Utility.getBooleanProperty(doc, PROP_NETENABLED);
		// The same two array getters as in the ManagedInstance overload, for the only multi-valued
		// properties.
		xObj.NetworkAddresses = Utility.getStringArrayProperty(doc, PROP_NETWORKADDRESSES);
		xObj.PermanentAddress = Utility.getStringProperty(doc, PROP_PERMANENTADDRESS);
		xObj.PhysicalAdapter = Utility.getBooleanProperty(doc, PROP_PHYSICALADAPTER);
		xObj.PNPDeviceID = Utility.getStringProperty(doc, PROP_PNPDEVICEID);
		xObj.PowerManagementCapabilities = Utility.getIntegerArrayProperty(doc, PROP_POWERMANAGEMENTCAPABILITIES);
		xObj.PowerManagementSupported = Utility.getBooleanProperty(doc, PROP_POWERMANAGEMENTSUPPORTED);
		xObj.ProductName = Utility.getStringProperty(doc, PROP_PRODUCTNAME);
		xObj.ServiceName = Utility.getStringProperty(doc, PROP_SERVICENAME);
		xObj.Speed = Utility.getLongProperty(doc, PROP_SPEED);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.StatusInfo = Utility.getIntegerProperty(doc, PROP_STATUSINFO);
		xObj.SystemCreationClassName = Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty(doc, PROP_SYSTEMNAME);

		// The message differs from the other overload only in naming the source type, so a trace
		// shows which path built the object.
		logger.trace("Created instance of class({}) from DOM Document object", WIN32_NetworkAdapter.CLASS_NAME);
		return xObj;
	}

}
