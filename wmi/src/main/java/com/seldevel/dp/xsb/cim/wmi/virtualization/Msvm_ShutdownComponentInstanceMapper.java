/*
 * Converts one shutdown-component instance, read from either a WS-Management ManagedInstance or a
 * DOM Document, into a new Msvm_ShutdownComponent. Each map overload creates the object, copies
 * every property through the Utility getter whose return type matches the target field, logs a
 * trace line with the class name and returns the object. The PROP_ constants are shared by both
 * overloads, so the two paths read the same keys in the same order. The mapper holds no per-call
 * state; the DAO creates a fresh one for each read.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Msvm_ShutdownComponentInstanceMapper extends BaseMapper<Msvm_ShutdownComponent> {

	/**
	 * Static and shared by all instances; written only by the trace call at the end of each
	 * overload.
	 */
	private static final Logger 	logger = LoggerFactory.getLogger(Msvm_ShutdownComponentInstanceMapper.class);
	
	/*Constants for property names */
	
	public static final String PROP_INSTANCEID = "InstanceID"; 
	public static final String PROP_CAPTION = "Caption"; 
	public static final String PROP_DESCRIPTION = "Description"; 
	public static final String PROP_ELEMENTNAME = "ElementName"; 
	public static final String PROP_NAME = "Name"; 
	public static final String PROP_OPERATIONALSTATUS = "OperationalStatus"; 
	public static final String PROP_STATUSDESCRIPTIONS = "StatusDescriptions"; 
	public static final String PROP_STATUS = "Status"; 
	public static final String PROP_HEALTHSTATE = "HealthState"; 
	public static final String PROP_COMMUNICATIONSTATUS = "CommunicationStatus"; 
	public static final String PROP_DETAILEDSTATUS = "DetailedStatus"; 
	public static final String PROP_OPERATINGSTATUS = "OperatingStatus"; 
	public static final String PROP_PRIMARYSTATUS = "PrimaryStatus"; 
	public static final String PROP_ENABLEDSTATE = "EnabledState"; 
	public static final String PROP_OTHERENABLEDSTATE = "OtherEnabledState"; 
	public static final String PROP_REQUESTEDSTATE = "RequestedState"; 
	public static final String PROP_ENABLEDDEFAULT = "EnabledDefault"; 
	public static final String PROP_AVAILABLEREQUESTEDSTATES = "AvailableRequestedStates"; 
	public static final String PROP_TRANSITIONINGTOSTATE = "TransitioningToState"; 
	/**
	 * SystemCreationClassName, SystemName, CreationClassName and DeviceID are the four values
	 * InitiateShutdown places in its selector, so these names must be right for that call to
	 * address the mapped instance.
	 */
	public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName"; 
	public static final String PROP_SYSTEMNAME = "SystemName"; 
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName"; 
	public static final String PROP_DEVICEID = "DeviceID"; 
	public static final String PROP_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported"; 
	public static final String PROP_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities"; 
	public static final String PROP_AVAILABILITY = "Availability"; 
	public static final String PROP_STATUSINFO = "StatusInfo"; 
	public static final String PROP_LASTERRORCODE = "LastErrorCode"; 
	public static final String PROP_ERRORDESCRIPTION = "ErrorDescription"; 
	public static final String PROP_ERRORCLEARED = "ErrorCleared"; 
	public static final String PROP_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo"; 
	public static final String PROP_POWERONHOURS = "PowerOnHours"; 
	public static final String PROP_TOTALPOWERONHOURS = "TotalPowerOnHours"; 
	public static final String PROP_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions"; 
	public static final String PROP_ADDITIONALAVAILABILITY = "AdditionalAvailability"; 
	public static final String PROP_MAXQUIESCETIME = "MaxQuiesceTime"; 
	
	/**
	 * Fills the object from a ManagedInstance, setting each field exactly once. An exception from
	 * any getter propagates at once and no object is returned, so callers never receive a
	 * half-filled result.
	 */
	@Override
	public Msvm_ShutdownComponent map(ManagedInstance mI) throws Exception {
		Msvm_ShutdownComponent xObj = new Msvm_ShutdownComponent();

		xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID); //String 
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION); //String 
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION); //String 
		xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME); //String 
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME); //String 
		// Array-valued properties such as OperationalStatus go through getUShortArrayProperty or
		// getStringArrayProperty; a scalar getter would not fit the array field type.
		xObj.OperationalStatus = Utility.getUShortArrayProperty(mI, PROP_OPERATIONALSTATUS); //UShort[] 
		xObj.StatusDescriptions = Utility.getStringArrayProperty(mI, PROP_STATUSDESCRIPTIONS); //String[] 
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS); //String 
		// Status codes are unsigned 16-bit; UShort keeps values up to 65535, where a Java short
		// stops at 32767.
		xObj.HealthState = Utility.getUShortProperty(mI, PROP_HEALTHSTATE); //UShort 
		xObj.CommunicationStatus = Utility.getUShortProperty(mI, PROP_COMMUNICATIONSTATUS); //UShort 
		xObj.DetailedStatus = Utility.getUShortProperty(mI, PROP_DETAILEDSTATUS); //UShort 
		xObj.OperatingStatus = Utility.getUShortProperty(mI, PROP_OPERATINGSTATUS); //UShort 
		xObj.PrimaryStatus = Utility.getUShortProperty(mI, PROP_PRIMARYSTATUS); //UShort 
		xObj.EnabledState = Utility.getUShortProperty(mI, PROP_ENABLEDSTATE); //UShort 
		xObj.OtherEnabledState = Utility.getStringProperty(mI, PROP_OTHERENABLEDSTATE); //String 
		xObj.RequestedState = Utility.getUShortProperty(mI, PROP_REQUESTEDSTATE); //UShort 
		xObj.EnabledDefault = Utility.getUShortProperty(mI, PROP_ENABLEDDEFAULT); //UShort 
		xObj.AvailableRequestedStates = Utility.getUShortArrayProperty(mI, PROP_AVAILABLEREQUESTEDSTATES); //UShort[] 
		xObj.TransitioningToState = Utility.getUShortProperty(mI, PROP_TRANSITIONINGTOSTATE); //UShort 
		xObj.SystemCreationClassName = Utility.getStringProperty(mI, PROP_SYSTEMCREATIONCLASSNAME); //String 
		// SystemName holds the value that getInstance compares with vmId in its selector.
		xObj.SystemName = Utility.getStringProperty(mI, PROP_SYSTEMNAME); //String 
		xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME); //String 
		xObj.DeviceID = Utility.getStringProperty(mI, PROP_DEVICEID); //String 
		// Boolean wrappers let these fields hold null as well as true or false.
		xObj.PowerManagementSupported = Utility.getBooleanProperty(mI, PROP_POWERMANAGEMENTSUPPORTED); //Boolean 
		xObj.PowerManagementCapabilities = Utility.getUShortArrayProperty(mI, PROP_POWERMANAGEMENTCAPABILITIES); //UShort[] 
		xObj.Availability = Utility.getUShortProperty(mI, PROP_AVAILABILITY); //UShort 
		xObj.StatusInfo = Utility.getUShortProperty(mI, PROP_STATUSINFO); //UShort 
		// LastErrorCode is unsigned 32-bit: a code such as 4294967295 fits a UInteger but
		// overflows int, whose maximum is 2147483647.
		xObj.LastErrorCode = Utility.getUIntegerProperty(mI, PROP_LASTERRORCODE); //UInteger 
		xObj.ErrorDescription = Utility.getStringProperty(mI, PROP_ERRORDESCRIPTION); //String 
		xObj.ErrorCleared = Utility.getBooleanProperty(mI, PROP_ERRORCLEARED); //Boolean 
		xObj.OtherIdentifyingInfo = Utility.getStringArrayProperty(mI, PROP_OTHERIDENTIFYINGINFO); //String[] 
		// Hour counts and MaxQuiesceTime are unsigned 64-bit, so they use ULong, which covers
		// values above Long.MAX_VALUE.
		xObj.PowerOnHours = Utility.getULongProperty(mI, PROP_POWERONHOURS); //ULong 
		xObj.TotalPowerOnHours = Utility.getULongProperty(mI, PROP_TOTALPOWERONHOURS); //ULong 
		xObj.IdentifyingDescriptions = Utility.getStringArrayProperty(mI, PROP_IDENTIFYINGDESCRIPTIONS); //String[] 
		xObj.AdditionalAvailability = Utility.getUShortArrayProperty(mI, PROP_ADDITIONALAVAILABILITY); //UShort[] 
		xObj.MaxQuiesceTime = Utility.getULongProperty(mI, PROP_MAXQUIESCETIME); //ULong 
		// Runs only after every field is set, so the line marks a completed object; CLASS_NAME
		// keeps the logged name in step with the element class.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", Msvm_ShutdownComponent.CLASS_NAME);

		return xObj;

	}

	/**
	 * Same property list, order and getters as the ManagedInstance overload, but each value comes
	 * from the Document forms of the Utility getters; a property added to one overload must be
	 * added to the other, or the two sources fill different fields.
	 */
	@Override
	public Msvm_ShutdownComponent map(Document doc) throws Exception {
		Msvm_ShutdownComponent xObj = new Msvm_ShutdownComponent();

		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID); //String 
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION); //String 
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION); //String 
		xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME); //String 
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME); //String 
		// Array properties use the Document array getters, which fit the UShort[] and String[]
		// field types.
		xObj.OperationalStatus = Utility.getUShortArrayProperty(doc, PROP_OPERATIONALSTATUS); //UShort[] 
		xObj.StatusDescriptions = Utility.getStringArrayProperty(doc, PROP_STATUSDESCRIPTIONS); //String[] 
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS); //String 
		xObj.HealthState = Utility.getUShortProperty(doc, PROP_HEALTHSTATE); //UShort 
		xObj.CommunicationStatus = Utility.getUShortProperty(doc, PROP_COMMUNICATIONSTATUS); //UShort 
		xObj.DetailedStatus = Utility.getUShortProperty(doc, PROP_DETAILEDSTATUS); //UShort 
		xObj.OperatingStatus = Utility.getUShortProperty(doc, PROP_OPERATINGSTATUS); //UShort 
		xObj.PrimaryStatus = Utility.getUShortProperty(doc, PROP_PRIMARYSTATUS); //UShort 
		xObj.EnabledState = Utility.getUShortProperty(doc, PROP_ENABLEDSTATE); //UShort 
		xObj.OtherEnabledState = Utility.getStringProperty(doc, PROP_OTHERENABLEDSTATE); //String 
		xObj.RequestedState = Utility.getUShortProperty(doc, PROP_REQUESTEDSTATE); //UShort 
		xObj.EnabledDefault = Utility.getUShortProperty(doc, PROP_ENABLEDDEFAULT); //UShort 
		xObj.AvailableRequestedStates = Utility.getUShortArrayProperty(doc, PROP_AVAILABLEREQUESTEDSTATES); //UShort[] 
		xObj.TransitioningToState = Utility.getUShortProperty(doc, PROP_TRANSITIONINGTOSTATE); //UShort 
		// The four key properties used by InitiateShutdown are read here as well, so objects built
		// from a Document carry the fields that call needs.
		xObj.SystemCreationClassName = Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME); //String 
		xObj.SystemName = Utility.getStringProperty(doc, PROP_SYSTEMNAME); //String 
		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME); //String 
		xObj.DeviceID = Utility.getStringProperty(doc, PROP_DEVICEID); //String 
		xObj.PowerManagementSupported = Utility.getBooleanProperty(doc, PROP_POWERMANAGEMENTSUPPORTED); //Boolean 
		xObj.PowerManagementCapabilities = Utility.getUShortArrayProperty(doc, PROP_POWERMANAGEMENTCAPABILITIES); //UShort[] 
		xObj.Availability = Utility.getUShortProperty(doc, PROP_AVAILABILITY); //UShort 
		xObj.StatusInfo = Utility.getUShortProperty(doc, PROP_STATUSINFO); //UShort 
		xObj.LastErrorCode = Utility.getUIntegerProperty(doc, PROP_LASTERRORCODE); //UInteger 
		xObj.ErrorDescription = Utility.getStringProperty(doc, PROP_ERRORDESCRIPTION); //String 
		xObj.ErrorCleared = Utility.getBooleanProperty(doc, PROP_ERRORCLEARED); //Boolean 
		xObj.OtherIdentifyingInfo = Utility.getStringArrayProperty(doc, PROP_OTHERIDENTIFYINGINFO); //String[] 
		xObj.PowerOnHours = Utility.getULongProperty(doc, PROP_POWERONHOURS); //ULong 
		xObj.TotalPowerOnHours = Utility.getULongProperty(doc, PROP_TOTALPOWERONHOURS); //ULong 
		xObj.IdentifyingDescriptions = Utility.getStringArrayProperty(doc, PROP_IDENTIFYINGDESCRIPTIONS); //String[] 
		xObj.AdditionalAvailability = Utility.getUShortArrayProperty(doc, PROP_ADDITIONALAVAILABILITY); //UShort[] 
		xObj.MaxQuiesceTime = Utility.getULongProperty(doc, PROP_MAXQUIESCETIME); //ULong 
		// Matches the other overload's message except for the named source, which tells the two
		// paths apart in the logs.
		logger.trace("Created instance of class({}) from DOM Document object", Msvm_ShutdownComponent.CLASS_NAME);

		return xObj;

	}
}
