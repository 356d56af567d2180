/*
 * Builds an MSFT_NetAdapter object from one network adapter record, which can come either as a
 * WS-MAN ManagedInstance or as a DOM Document. Both map overloads walk the same list of
 * property-name constants in the same order. Each one calls the Utility getter whose type matches
 * the target field (string, boolean, short, integer, long, or an array of these), so either source
 * yields an object filled the same way. Each call creates a new object and returns it, and the
 * mapper declares no instance fields of its own. The only state shared between calls is the static
 * key constants and the logger.
 */
package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Concrete BaseMapper for MSFT_NetAdapter that supplies both map overloads. Callers choose the
 * overload by the form of data they hold. Every field is copied straight from the source with no
 * checks, defaults or conversions in this class, so whatever a Utility getter returns for a
 * property ends up as the field value unchanged.
 */
public class MSFT_NetAdapterInstanceMapper extends BaseMapper<MSFT_NetAdapter> {

	/**
	 * Shared by both overloads and used only to emit one trace message after each successful
	 * mapping, so it adds no cost unless trace logging is enabled for this class.
	 */
	private static final Logger logger = LoggerFactory.getLogger(MSFT_NetAdapterInstanceMapper.class);
	
	/**
	 * Each constant's string value is the property name looked up in the source record, and the
	 * constant name does not matter at runtime. Both overloads use the same constant for a field,
	 * so changing a value here changes the lookup for both the ManagedInstance path and the
	 * Document path at once.
	 */
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_NAME = "Name";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_AVAILABILITY = "Availability";
	public static final String PROP_CONFIGMANAGERERRORCODE = "ConfigManagerErrorCode";
	public static final String PROP_CONFIGMANAGERUSERCONFIG = "ConfigManagerUserConfig";
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_DEVICEID = "DeviceID";
	public static final String PROP_ERRORCLEARED = "ErrorCleared";
	public static final String PROP_ERRORDESCRIPTION = "ErrorDescription";
	public static final String PROP_LASTERRORCODE = "LastErrorCode";
	public static final String PROP_PNPDEVICEID = "PNPDeviceID";
	public static final String PROP_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	public static final String PROP_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	public static final String PROP_STATUSINFO = "StatusInfo";
	public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	public static final String PROP_SYSTEMNAME = "SystemName";
	public static final String PROP_SPEED = "Speed";
	public static final String PROP_MAXSPEED = "MaxSpeed";
	public static final String PROP_REQUESTEDSPEED = "RequestedSpeed";
	public static final String PROP_USAGERESTRICTION = "UsageRestriction";
	public static final String PROP_PORTTYPE = "PortType";
	public static final String PROP_OTHERPORTTYPE = "OtherPortType";
	public static final String PROP_OTHERNETWORKPORTTYPE = "OtherNetworkPortType";
	public static final String PROP_PORTNUMBER = "PortNumber";
	public static final String PROP_LINKTECHNOLOGY = "LinkTechnology";
	public static final String PROP_OTHERLINKTECHNOLOGY = "OtherLinkTechnology";
	public static final String PROP_PERMANENTADDRESS = "PermanentAddress";
	public static final String PROP_NETWORKADDRESSES = "NetworkAddresses";
	public static final String PROP_FULLDUPLEX = "FullDuplex";
	public static final String PROP_AUTOSENSE = "AutoSense";
	public static final String PROP_SUPPORTEDMAXIMUMTRANSMISSIONUNIT = "SupportedMaximumTransmissionUnit";
	public static final String PROP_ACTIVEMAXIMUMTRANSMISSIONUNIT = "ActiveMaximumTransmissionUnit";
	public static final String PROP_INTERFACEDESCRIPTION = "InterfaceDescription";
	public static final String PROP_INTERFACENAME = "InterfaceName";
	public static final String PROP_NETLUID = "NetLuid";
	public static final String PROP_INTERFACEGUID = "InterfaceGuid";
	public static final String PROP_INTERFACEINDEX = "InterfaceIndex";
	public static final String PROP_DEVICENAME = "DeviceName";
	public static final String PROP_NETLUIDINDEX = "NetLuidIndex";
	public static final String PROP_VIRTUAL = "Virtual";
	public static final String PROP_HIDDEN = "Hidden";
	public static final String PROP_NOTUSERREMOVABLE = "NotUserRemovable";
	public static final String PROP_IMFILTER = "IMFilter";
	public static final String PROP_INTERFACETYPE = "InterfaceType";
	public static final String PROP_HARDWAREINTERFACE = "HardwareInterface";
	public static final String PROP_WDMINTERFACE = "WdmInterface";
	public static final String PROP_ENDPOINTINTERFACE = "EndPointInterface";
	public static final String PROP_ISCSIINTERFACE = "iSCSIInterface";
	public static final String PROP_STATE = "State";
	public static final String PROP_NDISMEDIUM = "NdisMedium";
	public static final String PROP_NDISPHYSICALMEDIUM = "NdisPhysicalMedium";
	public static final String PROP_INTERFACEOPERATIONALSTATUS = "InterfaceOperationalStatus";
	public static final String PROP_OPERATIONALSTATUSDOWNDEFAULTPORTNOTAUTHENTICATED = "OperationalStatusDownDefaultPortNotAuthenticated";
	public static final String PROP_OPERATIONALSTATUSDOWNMEDIADISCONNECTED = "OperationalStatusDownMediaDisconnected";
	public static final String PROP_OPERATIONALSTATUSDOWNINTERFACEPAUSED = "OperationalStatusDownInterfacePaused";
	public static final String PROP_OPERATIONALSTATUSDOWNLOWPOWERSTATE = "OperationalStatusDownLowPowerState";
	public static final String PROP_INTERFACEADMINSTATUS = "InterfaceAdminStatus";
	public static final String PROP_MEDIACONNECTSTATE = "MediaConnectState";
	public static final String PROP_MTUSIZE = "MtuSize";
	public static final String PROP_VLANID = "VlanID";
	public static final String PROP_TRANSMITLINKSPEED = "TransmitLinkSpeed";
	public static final String PROP_RECEIVELINKSPEED = "ReceiveLinkSpeed";
	public static final String PROP_PROMISCUOUSMODE = "PromiscuousMode";
	public static final String PROP_DEVICEWAKEUPENABLE = "DeviceWakeUpEnable";
	public static final String PROP_CONNECTORPRESENT = "ConnectorPresent";
	public static final String PROP_MEDIADUPLEXSTATE = "MediaDuplexState";
	public static final String PROP_DRIVERDATE = "DriverDate";
	/**
	 * DriverDate and DriverDateData are separate properties. The first is read as a string and the
	 * second as a long, so each keeps its own key and getter.
	 */
	public static final String PROP_DRIVERDATEDATA = "DriverDateData";
	public static final String PROP_DRIVERVERSIONSTRING = "DriverVersionString";
	public static final String PROP_DRIVERNAME = "DriverName";
	public static final String PROP_DRIVERDESCRIPTION = "DriverDescription";
	public static final String PROP_MAJORDRIVERVERSION = "MajorDriverVersion";
	public static final String PROP_MINORDRIVERVERSION = "MinorDriverVersion";
	public static final String PROP_DRIVERMAJORNDISVERSION = "DriverMajorNdisVersion";
	public static final String PROP_DRIVERMINORNDISVERSION = "DriverMinorNdisVersion";
	/**
	 * The value differs from PROP_PNPDEVICEID only in letter case. It fills a different field,
	 * PnPDeviceID rather than PNPDeviceID, and both are read in each overload. Merging the two
	 * constants would make both fields read the same key.
	 */
	public static final String PROP_PNPDEVICEID_WIN32 = "PnPDeviceID";
	public static final String PROP_DRIVERPROVIDER = "DriverProvider";
	public static final String PROP_COMPONENTID = "ComponentID";
	/**
	 * Like HigherLayerInterfaceIndices below, this key is read with the long-array getter rather
	 * than a scalar one, so its field holds a sequence of values rather than a single number.
	 */
	public static final String PROP_LOWERLAYERINTERFACEINDICES = "LowerLayerInterfaceIndices";
	public static final String PROP_HIGHERLAYERINTERFACEINDICES = "HigherLayerInterfaceIndices";
	public static final String PROP_ADMINLOCKED = "AdminLocked";
	
	/**
	 * Reads every listed property from a WS-MAN ManagedInstance into a new MSFT_NetAdapter. The
	 * result holds exactly what the Utility getters return, one call per field. If any getter
	 * throws, the exception leaves this method through its throws clause, and the half-built
	 * object is dropped rather than returned.
	 */
	@Override
	public MSFT_NetAdapter map(ManagedInstance managedInstance) throws Exception {
		// A fresh instance per call means two calls never share an object, so callers can change
		// the result freely.
		MSFT_NetAdapter xObj = new MSFT_NetAdapter();
		// Each assignment reads its property on its own, so the order of these lines does not
		// change the result. It matches the constant list only to make the two overloads easy to
		// compare line by line.
		xObj.Caption = Utility.getStringProperty(managedInstance, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(managedInstance, PROP_DESCRIPTION);
		xObj.Name = Utility.getStringProperty(managedInstance, PROP_NAME);
		xObj.Status = Utility.getStringProperty(managedInstance, PROP_STATUS);
		// The getter must return a type that can be assigned to the field. Availability uses the
		// integer getter while ConfigManagerErrorCode uses the long one. If a field's type changes
		// in MSFT_NetAdapter, this line and its twin in the Document overload must both switch
		// getters.
		xObj.Availability = Utility.getIntegerProperty(managedInstance, PROP_AVAILABILITY);
		xObj.ConfigManagerErrorCode = Utility.getLongProperty(managedInstance, PROP_CONFIGMANAGERERRORCODE);
		xObj.ConfigManagerUserConfig = Utility.getBooleanProperty(managedInstance, PROP_CONFIGMANAGERUSERCONFIG);
		xObj.CreationClassName = Utility.getStringProperty(managedInstance, PROP_CREATIONCLASSNAME);
		xObj.DeviceID = Utility.getStringProperty(managedInstance, PROP_DEVICEID);
		xObj.ErrorCleared = Utility.getBooleanProperty(managedInstance, PROP_ERRORCLEARED);
		xObj.ErrorDescription = Utility.getStringProperty(managedInstance, PROP_ERRORDESCRIPTION);
		xObj.LastErrorCode = Utility.getLongProperty(managedInstance, PROP_LASTERRORCODE);
		xObj.PNPDeviceID = Utility.getStringProperty(managedInstance, PROP_PNPDEVICEID);
		// An integer-array getter is used here because PowerManagementCapabilities is a
		// list-valued property. A scalar getter here would not match the array field.
		xObj.PowerManagementCapabilities = Utility.getIntegerArrayProperty(managedInstance, PROP_POWERMANAGEMENTCAPABILITIES);
		xObj.PowerManagementSupported = Utility.getBooleanProperty(managedInstance, PROP_POWERMANAGEMENTSUPPORTED);
		xObj.StatusInfo = Utility.getIntegerProperty(managedInstance, PROP_STATUSINFO);
		xObj.SystemCreationClassName = Utility.getStringProperty(managedInstance, PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty(managedInstance, PROP_SYSTEMNAME);
		xObj.Speed = Utility.getLongProperty(managedInstance, PROP_SPEED);
		xObj.MaxSpeed = Utility.getLongProperty(managedInstance, PROP_MAXSPEED);
		xObj.RequestedSpeed = Utility.getLongProperty(managedInstance, PROP_REQUESTEDSPEED);
		xObj.UsageRestriction = Utility.getIntegerProperty(managedInstance, PROP_USAGERESTRICTION);
		xObj.PortType = Utility.getIntegerProperty(managedInstance, PROP_PORTTYPE);
		xObj.OtherPortType = Utility.getStringProperty(managedInstance, PROP_OTHERPORTTYPE);
		xObj.OtherNetworkPortType = Utility.getStringProperty(managedInstance, PROP_OTHERNETWORKPORTTYPE);
		xObj.PortNumber = Utility.getIntegerProperty(managedInstance, PROP_PORTNUMBER);
		xObj.LinkTechnology = Utility.getIntegerProperty(managedInstance, PROP_LINKTECHNOLOGY);
		xObj.OtherLinkTechnology = Utility.getStringProperty(managedInstance, PROP_OTHERLINKTECHNOLOGY);
		xObj.PermanentAddress = Utility.getStringProperty(managedInstance, PROP_PERMANENTADDRESS);
		// NetworkAddresses is read as an array of strings, unlike PermanentAddress just above,
		// which is a single string.
		xObj.NetworkAddresses = Utility.getStringArrayProperty(managedInstance, PROP_NETWORKADDRESSES);
		xObj.FullDuplex = Utility.getBooleanProperty(managedInstance, PROP_FULLDUPLEX);
		xObj.AutoSense = Utility.getBooleanProperty(managedInstance, PROP_AUTOSENSE);
		xObj.SupportedMaximumTransmissionUnit = Utility.getLongProperty(managedInstance, PROP_SUPPORTEDMAXIMUMTRANSMISSIONUNIT);
		xObj.ActiveMaximumTransmissionUnit = Utility.getLongProperty(managedInstance, PROP_ACTIVEMAXIMUMTRANSMISSIONUNIT);
		xObj.InterfaceDescription = Utility.getStringProperty(managedInstance, PROP_INTERFACEDESCRIPTION);
		xObj.InterfaceName = Utility.getStringProperty(managedInstance, PROP_INTERFACENAME);
		// NetLuid, InterfaceIndex and NetLuidIndex are all read with the long getter, so values
		// wider than an int fit without narrowing in this method.
		xObj.NetLuid = Utility.getLongProperty(managedInstance, PROP_NETLUID);
		xObj.InterfaceGuid = Utility.getStringProperty(managedInstance, PROP_INTERFACEGUID);
		xObj.InterfaceIndex = Utility.getLongProperty(managedInstance, PROP_INTERFACEINDEX);
		xObj.DeviceName = Utility.getStringProperty(managedInstance, PROP_DEVICENAME);
		xObj.NetLuidIndex = Utility.getLongProperty(managedInstance, PROP_NETLUIDINDEX);
		xObj.Virtual = Utility.getBooleanProperty(managedInstance, PROP_VIRTUAL);
		xObj.Hidden = Utility.getBooleanProperty(managedInstance, PROP_HIDDEN);
		xObj.NotUserRemovable = Utility.getBooleanProperty(managedInstance, PROP_NOTUSERREMOVABLE);
		xObj.IMFilter = Utility.getBooleanProperty(managedInstance, PROP_IMFILTER);
		xObj.InterfaceType = Utility.getLongProperty(managedInstance, PROP_INTERFACETYPE);
		xObj.HardwareInterface = Utility.getBooleanProperty(managedInstance, PROP_HARDWAREINTERFACE);
		xObj.WdmInterface = Utility.getBooleanProperty(managedInstance, PROP_WDMINTERFACE);
		xObj.EndPointInterface = Utility.getBooleanProperty(managedInstance, PROP_ENDPOINTINTERFACE);
		xObj.iSCSIInterface = Utility.getBooleanProperty(managedInstance, PROP_ISCSIINTERFACE);
		xObj.State = Utility.getLongProperty(managedInstance, PROP_STATE);
		xObj.NdisMedium = Utility.getLongProperty(managedInstance, PROP_NDISMEDIUM);
		xObj.NdisPhysicalMedium = Utility.getLongProperty(managedInstance, PROP_NDISPHYSICALMEDIUM);
		xObj.InterfaceOperationalStatus = Utility.getLongProperty(managedInstance, PROP_INTERFACEOPERATIONALSTATUS);
		// These four OperationalStatusDown flags are read as separate booleans, one key each.
		// Nothing here combines them with InterfaceOperationalStatus, which stays a raw long.
		xObj.OperationalStatusDownDefaultPortNotAuthenticated = Utility.getBooleanProperty(managedInstance, PROP_OPERATIONALSTATUSDOWNDEFAULTPORTNOTAUTHENTICATED);
		xObj.OperationalStatusDownMediaDisconnected = Utility.getBooleanProperty(managedInstance, PROP_OPERATIONALSTATUSDOWNMEDIADISCONNECTED);
		xObj.OperationalStatusDownInterfacePaused = Utility.getBooleanProperty(managedInstance, PROP_OPERATIONALSTATUSDOWNINTERFACEPAUSED);
		xObj.OperationalStatusDownLowPowerState = Utility.getBooleanProperty(managedInstance, PROP_OPERATIONALSTATUSDOWNLOWPOWERSTATE);
		xObj.InterfaceAdminStatus = Utility.getLongProperty(managedInstance, PROP_INTERFACEADMINSTATUS);
		xObj.MediaConnectState = Utility.getLongProperty(managedInstance, PROP_MEDIACONNECTSTATE);
		xObj.MtuSize = Utility.getLongProperty(managedInstance, PROP_MTUSIZE);
		// VlanID uses the integer getter while the link speeds around it use the long getter. Keep
		// this width in sync with the matching line in the Document overload.
		xObj.VlanID = Utility.getIntegerProperty(managedInstance, PROP_VLANID);
		xObj.TransmitLinkSpeed = Utility.getLongProperty(managedInstance, PROP_TRANSMITLINKSPEED);
		xObj.ReceiveLinkSpeed = Utility.getLongProperty(managedInstance, PROP_RECEIVELINKSPEED);
		xObj.PromiscuousMode = Utility.getBooleanProperty(managedInstance, PROP_PROMISCUOUSMODE);
		xObj.DeviceWakeUpEnable = Utility.getBooleanProperty(managedInstance, PROP_DEVICEWAKEUPENABLE);
		xObj.ConnectorPresent = Utility.getBooleanProperty(managedInstance, PROP_CONNECTORPRESENT);
		xObj.MediaDuplexState = Utility.getLongProperty(managedInstance, PROP_MEDIADUPLEXSTATE);
		// DriverDate is read as a string and DriverDateData, on the next line, as a long. Two keys
		// and two getters fill two distinct fields.
		xObj.DriverDate = Utility.getStringProperty(managedInstance, PROP_DRIVERDATE);
		xObj.DriverDateData = Utility.getLongProperty(managedInstance, PROP_DRIVERDATEDATA);
		xObj.DriverVersionString = Utility.getStringProperty(managedInstance, PROP_DRIVERVERSIONSTRING);
		xObj.DriverName = Utility.getStringProperty(managedInstance, PROP_DRIVERNAME);
		xObj.DriverDescription = Utility.getStringProperty(managedInstance, PROP_DRIVERDESCRIPTION);
		xObj.MajorDriverVersion = Utility.getIntegerProperty(managedInstance, PROP_MAJORDRIVERVERSION);
		xObj.MinorDriverVersion = Utility.getIntegerProperty(managedInstance, PROP_MINORDRIVERVERSION);
		// The short getter is used only for the two NDIS version fields. Every other numeric field
		// in this method is read as an integer or a long.
		xObj.DriverMajorNdisVersion = Utility.getShortProperty(managedInstance, PROP_DRIVERMAJORNDISVERSION);
		xObj.DriverMinorNdisVersion = Utility.getShortProperty(managedInstance, PROP_DRIVERMINORNDISVERSION);
		// Reads the mixed-case PnPDeviceID key into its own field, separate from PNPDeviceID,
		// which was read earlier from the all-caps key.
		xObj.PnPDeviceID = Utility.getStringProperty(managedInstance, PROP_PNPDEVICEID_WIN32);
		xObj.DriverProvider = Utility.getStringProperty(managedInstance, PROP_DRIVERPROVIDER);
		xObj.ComponentID = Utility.getStringProperty(managedInstance, PROP_COMPONENTID);
		xObj.LowerLayerInterfaceIndices = Utility.getLongArrayProperty(managedInstance, PROP_LOWERLAYERINTERFACEINDICES);
		xObj.HigherLayerInterfaceIndices = Utility.getLongArrayProperty(managedInstance, PROP_HIGHERLAYERINTERFACEINDICES);
		// AdminLocked is the last property read. A new property needs a constant, a line here and
		// a matching line in the Document overload. Otherwise the two sources give objects that
		// differ in that field.
		xObj.AdminLocked = Utility.getBooleanProperty(managedInstance, PROP_ADMINLOCKED);
		
		// The class name is passed as a string literal, so renaming MSFT_NetAdapter does not
		// update this message. The "ManagedInstance" wording lets trace logs tell this path apart
		// from the Document path.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSFT_NetAdapter");
		// Only reached after every getter has returned, so a returned object has had every listed
		// field assigned.
		return xObj;
	}

	/**
	 * Reads the same properties, with the same getters and keys as the ManagedInstance overload,
	 * from a DOM Document. Each Utility getter receives the whole Document plus the key, so
	 * finding the property inside the XML is up to Utility rather than this method. Any getter
	 * exception leaves the method in the same way.
	 */
	@Override
	public MSFT_NetAdapter map(Document document) throws Exception {
		// As in the other overload, a new instance per call with nothing cached between calls.
		MSFT_NetAdapter xObj = new MSFT_NetAdapter();
		// Each line here pairs with a line in the ManagedInstance overload. When one side changes
		// a key or a getter, the other side needs the same change so both sources keep producing
		// matching objects.
		xObj.Caption = Utility.getStringProperty(document, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(document, PROP_DESCRIPTION);
		xObj.Name = Utility.getStringProperty(document, PROP_NAME);
		xObj.Status = Utility.getStringProperty(document, PROP_STATUS);
		xObj.Availability = Utility.getIntegerProperty(document, PROP_AVAILABILITY);
		xObj.ConfigManagerErrorCode = Utility.getLongProperty(document, PROP_CONFIGMANAGERERRORCODE);
		xObj.ConfigManagerUserConfig = Utility.getBooleanProperty(document, PROP_CONFIGMANAGERUSERCONFIG);
		xObj.CreationClassName = Utility.getStringProperty(document, PROP_CREATIONCLASSNAME);
		xObj.DeviceID = Utility.getStringProperty(document, PROP_DEVICEID);
		xObj.ErrorCleared = Utility.getBooleanProperty(document, PROP_ERRORCLEARED);
		xObj.ErrorDescription = Utility.getStringProperty(document, PROP_ERRORDESCRIPTION);
		xObj.LastErrorCode = Utility.getLongProperty(document, PROP_LASTERRORCODE);
		xObj.PNPDeviceID = Utility.getStringProperty(document, PROP_PNPDEVICEID);
		// The Document path uses the integer-array getter for this field as well. Array handling
		// for the XML form is up to Utility.
		xObj.PowerManagementCapabilities = Utility.getIntegerArrayProperty(document, PROP_POWERMANAGEMENTCAPABILITIES);
		xObj.PowerManagementSupported = Utility.getBooleanProperty(document, PROP_POWERMANAGEMENTSUPPORTED);
		xObj.StatusInfo = Utility.getIntegerProperty(document, PROP_STATUSINFO);
		xObj.SystemCreationClassName = Utility.getStringProperty(document, PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty(document, PROP_SYSTEMNAME);
		xObj.Speed = Utility.getLongProperty(document, PROP_SPEED);
		xObj.MaxSpeed = Utility.getLongProperty(document, PROP_MAXSPEED);
		xObj.RequestedSpeed = Utility.getLongProperty(document, PROP_REQUESTEDSPEED);
		xObj.UsageRestriction = Utility.getIntegerProperty(document, PROP_USAGERESTRICTION);
		xObj.PortType = Utility.getIntegerProperty(document, PROP_PORTTYPE);
		xObj.OtherPortType = Utility.getStringProperty(document, PROP_OTHERPORTTYPE);
		xObj.OtherNetworkPortType = Utility.getStringProperty(document, PROP_OTHERNETWORKPORTTYPE);
		xObj.PortNumber = Utility.getIntegerProperty(document, PROP_PORTNUMBER);
		xObj.LinkTechnology = Utility.getIntegerProperty(document, PROP_LINKTECHNOLOGY);
		xObj.OtherLinkTechnology = Utility.getStringProperty(document, PROP_OTHERLINKTECHNOLOGY);
		xObj.PermanentAddress = Utility.getStringProperty(document, PROP_PERMANENTADDRESS);
		// NetworkAddresses uses the string-array getter on this path too. PermanentAddress, just
		// above, stays a single string.
		xObj.NetworkAddresses = Utility.getStringArrayProperty(document, PROP_NETWORKADDRESSES);
		xObj.FullDuplex = Utility.getBooleanProperty(document, PROP_FULLDUPLEX);
		xObj.AutoSense = Utility.getBooleanProperty(document, PROP_AUTOSENSE);
		xObj.SupportedMaximumTransmissionUnit = Utility.getLongProperty(document, PROP_SUPPORTEDMAXIMUMTRANSMISSIONUNIT);
		xObj.ActiveMaximumTransmissionUnit = Utility.getLongProperty(document, PROP_ACTIVEMAXIMUMTRANSMISSIONUNIT);
		xObj.InterfaceDescription = Utility.getStringProperty(document, PROP_INTERFACEDESCRIPTION);
		xObj.InterfaceName = Utility.getStringProperty(document, PROP_INTERFACENAME);
		xObj.NetLuid = Utility.getLongProperty(document, PROP_NETLUID);
		xObj.InterfaceGuid = Utility.getStringProperty(document, PROP_INTERFACEGUID);
		xObj.InterfaceIndex = Utility.getLongProperty(document, PROP_INTERFACEINDEX);
		xObj.DeviceName = Utility.getStringProperty(document, PROP_DEVICENAME);
		xObj.NetLuidIndex = Utility.getLongProperty(document, PROP_NETLUIDINDEX);
		xObj.Virtual = Utility.getBooleanProperty(document, PROP_VIRTUAL);
		xObj.Hidden = Utility.getBooleanProperty(document, PROP_HIDDEN);
		xObj.NotUserRemovable = Utility.getBooleanProperty(document, PROP_NOTUSERREMOVABLE);
		xObj.IMFilter = Utility.getBooleanProperty(document, PROP_IMFILTER);
		xObj.InterfaceType = Utility.getLongProperty(document, PROP_INTERFACETYPE);
		xObj.HardwareInterface = Utility.getBooleanProperty(document, PROP_HARDWAREINTERFACE);
		xObj.WdmInterface = Utility.getBooleanProperty(document, PROP_WDMINTERFACE);
		xObj.EndPointInterface = Utility.getBooleanProperty(document, PROP_ENDPOINTINTERFACE);
		xObj.iSCSIInterface = Utility.getBooleanProperty(document, PROP_ISCSIINTERFACE);
		xObj.State = Utility.getLongProperty(document, PROP_STATE);
		xObj.NdisMedium = Utility.getLongProperty(document, PROP_NDISMEDIUM);
		xObj.NdisPhysicalMedium = Utility.getLongProperty(document, PROP_NDISPHYSICALMEDIUM);
		xObj.InterfaceOperationalStatus = Utility.getLongProperty(document, PROP_INTERFACEOPERATIONALSTATUS);
		xObj.OperationalStatusDownDefaultPortNotAuthenticated = Utility.getBooleanProperty(document, PROP_OPERATIONALSTATUSDOWNDEFAULTPORTNOTAUTHENTICATED);
		xObj.OperationalStatusDownMediaDisconnected = Utility.getBooleanProperty(document, PROP_OPERATIONALSTATUSDOWNMEDIADISCONNECTED);
		xObj.OperationalStatusDownInterfacePaused = Utility.getBooleanProperty(document, PROP_OPERATIONALSTATUSDOWNINTERFACEPAUSED);
		xObj.OperationalStatusDownLowPowerState = Utility.getBooleanProperty(document, PROP_OPERATIONALSTATUSDOWNLOWPOWERSTATE);
		xObj.InterfaceAdminStatus = Utility.getLongProperty(document, PROP_INTERFACEADMINSTATUS);
		xObj.MediaConnectState = Utility.getLongProperty(document, PROP_MEDIACONNECTSTATE);
		xObj.MtuSize = Utility.getLongProperty(document, PROP_MTUSIZE);
		xObj.VlanID = Utility.getIntegerProperty(document, PROP_VLANID);
		xObj.TransmitLinkSpeed = Utility.getLongProperty(document, PROP_TRANSMITLINKSPEED);
		xObj.ReceiveLinkSpeed = Utility.getLongProperty(document, PROP_RECEIVELINKSPEED);
		xObj.PromiscuousMode = Utility.getBooleanProperty(document, PROP_PROMISCUOUSMODE);
		xObj.DeviceWakeUpEnable = Utility.getBooleanProperty(document, PROP_DEVICEWAKEUPENABLE);
		xObj.ConnectorPresent = Utility.getBooleanProperty(document, PROP_CONNECTORPRESENT);
		xObj.MediaDuplexState = Utility.getLongProperty(document, PROP_MEDIADUPLEXSTATE);
		xObj.DriverDate = Utility.getStringProperty(document, PROP_DRIVERDATE);
		// DriverDateData is read as a long, as on the ManagedInstance path, and is separate from
		// the string DriverDate read on the line above.
		xObj.DriverDateData = Utility.getLongProperty(document, PROP_DRIVERDATEDATA);
		xObj.DriverVersionString = Utility.getStringProperty(document, PROP_DRIVERVERSIONSTRING);
		xObj.DriverName = Utility.getStringProperty(document, PROP_DRIVERNAME);
		xObj.DriverDescription = Utility.getStringProperty(document, PROP_DRIVERDESCRIPTION);
		xObj.MajorDriverVersion = Utility.getIntegerProperty(document, PROP_MAJORDRIVERVERSION);
		xObj.MinorDriverVersion = Utility.getIntegerProperty(document, PROP_MINORDRIVERVERSION);
		// Short getters again for the two NDIS version fields, matching the other overload, so
		// both sources give the same field types.
		xObj.DriverMajorNdisVersion = Utility.getShortProperty(document, PROP_DRIVERMAJORNDISVERSION);
		xObj.DriverMinorNdisVersion = Utility.getShortProperty(document, PROP_DRIVERMINORNDISVERSION);
		// Uses the mixed-case key for PnPDeviceID, separate from the all-caps PNPDeviceID read
		// earlier in this method, mirroring the ManagedInstance path.
		xObj.PnPDeviceID = Utility.getStringProperty(document, PROP_PNPDEVICEID_WIN32);
		xObj.DriverProvider = Utility.getStringProperty(document, PROP_DRIVERPROVIDER);
		xObj.ComponentID = Utility.getStringProperty(document, PROP_COMPONENTID);
		// The interface-index lists are read with the long-array getter on this path too. Both
		// lower and higher lists come from their own keys.
		xObj.LowerLayerInterfaceIndices = Utility.getLongArrayProperty(document, PROP_LOWERLAYERINTERFACEINDICES);
		xObj.HigherLayerInterfaceIndices = Utility.getLongArrayProperty(document, PROP_HIGHERLAYERINTERFACEINDICES);
		xObj.AdminLocked = Utility.getBooleanProperty(document, PROP_ADMINLOCKED);

		// The message differs from the other overload only in naming the DOM Document as the
		// source. Trace output therefore shows which path built the object.
		logger.trace("Created instance of class({}) from DOM Document object", "MSFT_NetAdapter");
		// Returned only after every field assignment has completed without an exception.
		return xObj;
	}

}
