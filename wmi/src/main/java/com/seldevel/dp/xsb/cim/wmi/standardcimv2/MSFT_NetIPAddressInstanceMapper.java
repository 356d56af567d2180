/*
 * Converts one WS-Management result into an MSFT_NetIPAddress, from either a ManagedInstance or a
 * DOM Document. Both map methods create a new object and fill every field through the Utility
 * getter whose type matches that field, keyed by the PROP_ constants below. The two methods read
 * the same properties in the same order and differ only in the source overload of each getter.
 * MSFT_NetIPAddressDAOImpl creates a new mapper for each query and passes it to its inherited
 * listing and association methods.
 */
package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSFT_NetIPAddressInstanceMapper extends BaseMapper<MSFT_NetIPAddress>{
	private static final Logger logger = LoggerFactory.getLogger(MSFT_NetIPAddressInstanceMapper.class);
	/**
	 * Property names as they appear in the WS-Management result. Each value equals the name of the
	 * MSFT_NetIPAddress field it fills, so editing a value changes which property is read while
	 * the field keeps its name.
	 */
	public static final String PROP_INSTANCEID = "InstanceID";
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_ELEMENTNAME = "ElementName";
	/**
	 * Multi-valued property, read with getStringArrayProperty into a String array.
	 */
	public static final String PROP_STATUSDESCRIPTIONS = "StatusDescriptions";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_HEALTHSTATE = "HealthState";
	public static final String PROP_COMMUNICATIONSTATUS = "CommunicationStatus";
	public static final String PROP_DETAILEDSTATUS = "DetailedStatus";
	public static final String PROP_OPERATINGSTATUS = "OperatingStatus";
	public static final String PROP_PRIMARYSTATUS = "PrimaryStatus";
	public static final String PROP_OTHERENABLEDSTATE = "OtherEnabledState";
	public static final String PROP_REQUESTEDSTATE = "RequestedState";
	public static final String PROP_ENABLEDDEFAULT = "EnabledDefault";
	public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	public static final String PROP_SYSTEMNAME = "SystemName";
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_NAME = "Name";
	/**
	 * Multi-valued property, read with getIntegerArrayProperty into an Integer array.
	 */
	public static final String PROP_OPERATIONALSTATUS = "OperationalStatus";
	public static final String PROP_ENABLEDSTATE = "EnabledState";
	public static final String PROP_NAMEFORMAT = "NameFormat";
	public static final String PROP_PROTOCOLTYPE = "ProtocolType";
	public static final String PROP_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
	public static final String PROP_PROTOCOLIFTYPE = "ProtocolIFType";
	public static final String PROP_IPV4ADDRESS = "IPv4Address";
	public static final String PROP_IPV6ADDRESS = "IPv6Address";
	public static final String PROP_ADDRESS = "Address";
	public static final String PROP_SUBNETMASK = "SubnetMask";
	/**
	 * Read as a Short, unlike most numeric properties here, which are read as Integer.
	 */
	public static final String PROP_PREFIXLENGTH = "PrefixLength";
	public static final String PROP_ADDRESSTYPE = "AddressType";
	public static final String PROP_IPVERSIONSUPPORT = "IPVersionSupport";
	public static final String PROP_ADDRESSORIGIN = "AddressOrigin";
	/**
	 * Read as a Long to match the Long field, unlike the Integer-typed status properties.
	 */
	public static final String PROP_INTERFACEINDEX = "InterfaceIndex";
	public static final String PROP_INTERFACEALIAS = "InterfaceAlias";
	public static final String PROP_IPADDRESS = "IPAddress";
	public static final String PROP_ADDRESSFAMILY = "AddressFamily";
	public static final String PROP_TYPE = "Type";
	public static final String PROP_STORE = "Store";
	public static final String PROP_PREFIXORIGIN = "PrefixOrigin";
	public static final String PROP_SUFFIXORIGIN = "SuffixOrigin";
	public static final String PROP_ADDRESSSTATE = "AddressState";
	/**
	 * The only property read as a Boolean.
	 */
	public static final String PROP_SKIPASSOURCE = "SkipAsSource";

	@Override
	public MSFT_NetIPAddress map(ManagedInstance mI) throws Exception {
		MSFT_NetIPAddress xObj = new MSFT_NetIPAddress();
		
		// populate 
		xObj.InstanceID = Utility.getStringProperty( mI , PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty( mI , PROP_CAPTION);
		xObj.ElementName = Utility.getStringProperty( mI , PROP_ELEMENTNAME);
		// Array getter because the field is String[]; the scalar getter would not match the field
		// type.
		xObj.StatusDescriptions = Utility.getStringArrayProperty( mI , PROP_STATUSDESCRIPTIONS);
		xObj.Status = Utility.getStringProperty( mI , PROP_STATUS);
		xObj.HealthState = Utility.getIntegerProperty( mI , PROP_HEALTHSTATE);
		xObj.CommunicationStatus = Utility.getIntegerProperty( mI , PROP_COMMUNICATIONSTATUS);
		xObj.DetailedStatus = Utility.getIntegerProperty( mI , PROP_DETAILEDSTATUS);
		xObj.OperatingStatus = Utility.getIntegerProperty( mI , PROP_OPERATINGSTATUS);
		xObj.PrimaryStatus = Utility.getIntegerProperty( mI , PROP_PRIMARYSTATUS);
		xObj.OtherEnabledState = Utility.getStringProperty( mI , PROP_OTHERENABLEDSTATE);
		xObj.RequestedState = Utility.getIntegerProperty( mI , PROP_REQUESTEDSTATE);
		xObj.EnabledDefault = Utility.getIntegerProperty( mI , PROP_ENABLEDDEFAULT);
		xObj.SystemCreationClassName = Utility.getStringProperty( mI , PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty( mI , PROP_SYSTEMNAME);
		xObj.CreationClassName = Utility.getStringProperty( mI , PROP_CREATIONCLASSNAME);
		xObj.Description = Utility.getStringProperty( mI , PROP_DESCRIPTION);
		xObj.Name = Utility.getStringProperty( mI , PROP_NAME);
		// OperationalStatus is an Integer array, so it uses the array getter, while EnabledState
		// on the next line is a single Integer.
		xObj.OperationalStatus = Utility.getIntegerArrayProperty( mI , PROP_OPERATIONALSTATUS);
		xObj.EnabledState = Utility.getIntegerProperty( mI , PROP_ENABLEDSTATE);
		xObj.NameFormat = Utility.getStringProperty( mI , PROP_NAMEFORMAT);
		xObj.ProtocolType = Utility.getIntegerProperty( mI , PROP_PROTOCOLTYPE);
		xObj.OtherTypeDescription = Utility.getStringProperty( mI , PROP_OTHERTYPEDESCRIPTION);
		xObj.ProtocolIFType = Utility.getIntegerProperty( mI , PROP_PROTOCOLIFTYPE);
		xObj.IPv4Address = Utility.getStringProperty( mI , PROP_IPV4ADDRESS);
		xObj.IPv6Address = Utility.getStringProperty( mI , PROP_IPV6ADDRESS);
		xObj.Address = Utility.getStringProperty( mI , PROP_ADDRESS);
		xObj.SubnetMask = Utility.getStringProperty( mI , PROP_SUBNETMASK);
		// getShortProperty returns a Short to match the field; PrefixLength, Type and Store are
		// the only Short fields.
		xObj.PrefixLength = Utility.getShortProperty( mI , PROP_PREFIXLENGTH);
		xObj.AddressType = Utility.getIntegerProperty( mI , PROP_ADDRESSTYPE);
		xObj.IPVersionSupport = Utility.getIntegerProperty( mI , PROP_IPVERSIONSUPPORT);
		xObj.AddressOrigin = Utility.getIntegerProperty( mI , PROP_ADDRESSORIGIN);
		// getLongProperty matches the Long field InterfaceIndex.
		xObj.InterfaceIndex = Utility.getLongProperty( mI , PROP_INTERFACEINDEX);
		xObj.InterfaceAlias = Utility.getStringProperty( mI , PROP_INTERFACEALIAS);
		xObj.IPAddress = Utility.getStringProperty( mI , PROP_IPADDRESS);
		xObj.AddressFamily = Utility.getIntegerProperty( mI , PROP_ADDRESSFAMILY);
		xObj.Type = Utility.getShortProperty( mI , PROP_TYPE);
		xObj.Store = Utility.getShortProperty( mI , PROP_STORE);
		xObj.PrefixOrigin = Utility.getIntegerProperty( mI , PROP_PREFIXORIGIN);
		xObj.SuffixOrigin = Utility.getIntegerProperty( mI , PROP_SUFFIXORIGIN);
		xObj.AddressState = Utility.getIntegerProperty( mI , PROP_ADDRESSSTATE);
		// Last assignment; adding a property means adding a constant, a field and a line in both
		// map methods.
		xObj.SkipAsSource = Utility.getBooleanProperty( mI , PROP_SKIPASSOURCE);
		
		// Logged only after every getter has returned, so the trace line marks a fully populated
		// object.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object",MSFT_NetIPAddress.CLASS_NAME);
		return xObj;
	}

	@Override
	public MSFT_NetIPAddress map(Document doc) throws Exception {
		MSFT_NetIPAddress xObj = new MSFT_NetIPAddress();
		
				// populate 
		xObj.InstanceID = Utility.getStringProperty( doc , PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty( doc , PROP_CAPTION);
		xObj.ElementName = Utility.getStringProperty( doc , PROP_ELEMENTNAME);
		// String array, as in the ManagedInstance overload.
		xObj.StatusDescriptions = Utility.getStringArrayProperty( doc , PROP_STATUSDESCRIPTIONS);
		xObj.Status = Utility.getStringProperty( doc , PROP_STATUS);
		xObj.HealthState = Utility.getIntegerProperty( doc , PROP_HEALTHSTATE);
		xObj.CommunicationStatus = Utility.getIntegerProperty( doc , PROP_COMMUNICATIONSTATUS);
		xObj.DetailedStatus = Utility.getIntegerProperty( doc , PROP_DETAILEDSTATUS);
		xObj.OperatingStatus = Utility.getIntegerProperty( doc , PROP_OPERATINGSTATUS);
		xObj.PrimaryStatus = Utility.getIntegerProperty( doc , PROP_PRIMARYSTATUS);
		xObj.OtherEnabledState = Utility.getStringProperty( doc , PROP_OTHERENABLEDSTATE);
		xObj.RequestedState = Utility.getIntegerProperty( doc , PROP_REQUESTEDSTATE);
		xObj.EnabledDefault = Utility.getIntegerProperty( doc , PROP_ENABLEDDEFAULT);
		xObj.SystemCreationClassName = Utility.getStringProperty( doc , PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty( doc , PROP_SYSTEMNAME);
		xObj.CreationClassName = Utility.getStringProperty( doc , PROP_CREATIONCLASSNAME);
		xObj.Description = Utility.getStringProperty( doc , PROP_DESCRIPTION);
		xObj.Name = Utility.getStringProperty( doc , PROP_NAME);
		// Integer array, as in the ManagedInstance overload.
		xObj.OperationalStatus = Utility.getIntegerArrayProperty( doc , PROP_OPERATIONALSTATUS);
		xObj.EnabledState = Utility.getIntegerProperty( doc , PROP_ENABLEDSTATE);
		xObj.NameFormat = Utility.getStringProperty( doc , PROP_NAMEFORMAT);
		xObj.ProtocolType = Utility.getIntegerProperty( doc , PROP_PROTOCOLTYPE);
		xObj.OtherTypeDescription = Utility.getStringProperty( doc , PROP_OTHERTYPEDESCRIPTION);
		xObj.ProtocolIFType = Utility.getIntegerProperty( doc , PROP_PROTOCOLIFTYPE);
		xObj.IPv4Address = Utility.getStringProperty( doc , PROP_IPV4ADDRESS);
		xObj.IPv6Address = Utility.getStringProperty( doc , PROP_IPV6ADDRESS);
		xObj.Address = Utility.getStringProperty( doc , PROP_ADDRESS);
		xObj.SubnetMask = Utility.getStringProperty( doc , PROP_SUBNETMASK);
		// Short getter on the Document, matching the Short field.
		xObj.PrefixLength = Utility.getShortProperty( doc , PROP_PREFIXLENGTH);
		xObj.AddressType = Utility.getIntegerProperty( doc , PROP_ADDRESSTYPE);
		xObj.IPVersionSupport = Utility.getIntegerProperty( doc , PROP_IPVERSIONSUPPORT);
		xObj.AddressOrigin = Utility.getIntegerProperty( doc , PROP_ADDRESSORIGIN);
		// Long getter on the Document, matching the Long field.
		xObj.InterfaceIndex = Utility.getLongProperty( doc , PROP_INTERFACEINDEX);
		xObj.InterfaceAlias = Utility.getStringProperty( doc , PROP_INTERFACEALIAS);
		xObj.IPAddress = Utility.getStringProperty( doc , PROP_IPADDRESS);
		xObj.AddressFamily = Utility.getIntegerProperty( doc , PROP_ADDRESSFAMILY);
		xObj.Type = Utility.getShortProperty( doc , PROP_TYPE);
		xObj.Store = Utility.getShortProperty( doc , PROP_STORE);
		xObj.PrefixOrigin = Utility.getIntegerProperty( doc , PROP_PREFIXORIGIN);
		xObj.SuffixOrigin = Utility.getIntegerProperty( doc , PROP_SUFFIXORIGIN);
		xObj.AddressState = Utility.getIntegerProperty( doc , PROP_ADDRESSSTATE);
		// Boolean getter on the Document, the last field filled.
		xObj.SkipAsSource = Utility.getBooleanProperty( doc , PROP_SKIPASSOURCE);
		
		// Trace text names the DOM source, which tells the two overloads apart in the logs.
		logger.trace("Created instance of class({}) from DOM Document object",MSFT_NetIPAddress.CLASS_NAME);
		return xObj;
	}

}
