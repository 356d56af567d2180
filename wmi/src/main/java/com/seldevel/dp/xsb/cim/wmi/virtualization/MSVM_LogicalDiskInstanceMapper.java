/*
 * Builds an MSVM_LogicalDisk from either a WS-Management ManagedInstance or a DOM Document. Each
 * field is copied through a typed Utility getter, keyed by one of the PROP_ name constants. The
 * two map overloads read the same properties into the same fields with the same getters, so the
 * constants are the one place where the property keys are spelled. Adding a property means a new
 * constant and a matching line in both overloads. Each call creates its own object, and the class
 * keeps no state apart from the static logger.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSVM_LogicalDiskInstanceMapper extends BaseMapper<MSVM_LogicalDisk> {

	/**
	 * Static and shared by every instance; it is used only for the trace line at the end of each
	 * map overload.
	 */
	private static final Logger logger = LoggerFactory.getLogger(MSVM_LogicalDiskInstanceMapper.class);

	/**
	 * Property keys passed unchanged to Utility as the lookup name in both overloads. Renaming one
	 * changes what is read from the ManagedInstance and from the Document alike.
	 */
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
	public static final String PROP_TRANSITIONINGTOSTATE = "TransitioningToState";
	public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	public static final String PROP_SYSTEMNAME = "SystemName";
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_DEVICEID = "DeviceID";
	public static final String PROP_AVAILABILITY = "Availability";
	public static final String PROP_STATUSINFO = "StatusInfo";
	public static final String PROP_LASTERRORCODE = "LastErrorCode";
	public static final String PROP_ERRORDESCRIPTION = "ErrorDescription";
	public static final String PROP_ERRORCLEARED = "ErrorCleared";
	public static final String PROP_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	public static final String PROP_POWERONHOURS = "PowerOnHours";
	public static final String PROP_TOTALPOWERONHOURS = "TotalPowerOnHours";
	public static final String PROP_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	public static final String PROP_MAXQUIESCETIME = "MaxQuiesceTime";
	public static final String PROP_DATAORGANIZATION = "DataOrganization";
	public static final String PROP_PURPOSE = "Purpose";
	public static final String PROP_ACCESS = "Access";
	public static final String PROP_ERRORMETHODOLOGY = "ErrorMethodology";
	public static final String PROP_BLOCKSIZE = "BlockSize";
	public static final String PROP_NUMBEROFBLOCKS = "NumberOfBlocks";
	public static final String PROP_CONSUMABLEBLOCKS = "ConsumableBlocks";
	public static final String PROP_ISBASEDONUNDERLYINGREDUNDANCY = "IsBasedOnUnderlyingRedundancy";
	public static final String PROP_SEQUENTIALACCESS = "SequentialAccess";
	public static final String PROP_EXTENTSTATUS = "ExtentStatus";
	public static final String PROP_NOSINGLEPOINTOFFAILURE = "NoSinglePointOfFailure";
	public static final String PROP_DATAREDUNDANCY = "DataRedundancy";
	public static final String PROP_PACKAGEREDUNDANCY = "PackageRedundancy";
	public static final String PROP_DELTARESERVATION = "DeltaReservation";
	public static final String PROP_PRIMORDIAL = "Primordial";
	public static final String PROP_NAMEFORMAT = "NameFormat";
	public static final String PROP_NAMENAMESPACE = "NameNamespace";
	public static final String PROP_OTHERNAMENAMESPACE = "OtherNameNamespace";
	public static final String PROP_OTHERNAMEFORMAT = "OtherNameFormat";


	/**
	 * Fills a new object one field at a time, in declaration order. The getter chosen on each line
	 * fixes the Java type stored, so a field type change in MSVM_LogicalDisk needs the getter
	 * changed here and in the Document overload. If any getter throws, the exception leaves the
	 * method and the partly filled object is dropped, never returned.
	 */
	@Override
	public MSVM_LogicalDisk map(ManagedInstance mI) throws Exception {

		// A fresh object per call, so results of separate calls never share field values set here.
		MSVM_LogicalDisk xObj = new MSVM_LogicalDisk();

		// Identity and naming properties come first, all read as single strings.
		xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		// OperationalStatus and StatusDescriptions are multi-valued, so they use the array getters
		// rather than the scalar ones used for the properties after them.
		xObj.OperationalStatus = Utility.getIntegerArrayProperty(mI, PROP_OPERATIONALSTATUS);
		xObj.StatusDescriptions = Utility.getStringArrayProperty(mI, PROP_STATUSDESCRIPTIONS);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		// These five status properties all go through the integer getter, so the fields receiving
		// them must accept that getter's return type.
		xObj.HealthState = Utility.getIntegerProperty(mI, PROP_HEALTHSTATE);
		xObj.CommunicationStatus = Utility.getIntegerProperty(mI, PROP_COMMUNICATIONSTATUS);
		xObj.DetailedStatus = Utility.getIntegerProperty(mI, PROP_DETAILEDSTATUS);
		xObj.OperatingStatus = Utility.getIntegerProperty(mI, PROP_OPERATINGSTATUS);
		xObj.PrimaryStatus = Utility.getIntegerProperty(mI, PROP_PRIMARYSTATUS);
		// EnabledState is read with the string getter, while RequestedState, EnabledDefault and
		// TransitioningToState below use the integer getter. Each getter must stay matched to its
		// field's declared type.
		xObj.EnabledState = Utility.getStringProperty(mI, PROP_ENABLEDSTATE);
		xObj.OtherEnabledState = Utility.getStringProperty(mI, PROP_OTHERENABLEDSTATE);
		xObj.RequestedState = Utility.getIntegerProperty(mI, PROP_REQUESTEDSTATE);
		xObj.EnabledDefault = Utility.getIntegerProperty(mI, PROP_ENABLEDDEFAULT);
		xObj.TransitioningToState = Utility.getIntegerProperty(mI, PROP_TRANSITIONINGTOSTATE);
		// System and creation class names plus DeviceID are read as strings, like the identity
		// properties above.
		xObj.SystemCreationClassName = Utility.getStringProperty(mI, PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty(mI, PROP_SYSTEMNAME);
		xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
		xObj.DeviceID = Utility.getStringProperty(mI, PROP_DEVICEID);
		xObj.Availability = Utility.getIntegerProperty(mI, PROP_AVAILABILITY);
		xObj.StatusInfo = Utility.getIntegerProperty(mI, PROP_STATUSINFO);
		// LastErrorCode, PowerOnHours, TotalPowerOnHours and MaxQuiesceTime use the long getter, a
		// wider type than the integer status fields.
		xObj.LastErrorCode = Utility.getLongProperty(mI, PROP_LASTERRORCODE);
		xObj.ErrorDescription = Utility.getStringProperty(mI, PROP_ERRORDESCRIPTION);
		// ErrorCleared is the first of the boolean properties; the others are
		// IsBasedOnUnderlyingRedundancy, SequentialAccess, NoSinglePointOfFailure and Primordial.
		xObj.ErrorCleared = Utility.getBooleanProperty(mI, PROP_ERRORCLEARED);
		// OtherIdentifyingInfo, AdditionalAvailability and later ExtentStatus are the other
		// multi-valued properties, read with the string and integer array getters.
		xObj.OtherIdentifyingInfo = Utility.getStringArrayProperty(mI, PROP_OTHERIDENTIFYINGINFO);
		xObj.PowerOnHours = Utility.getLongProperty(mI, PROP_POWERONHOURS);
		xObj.TotalPowerOnHours = Utility.getLongProperty(mI, PROP_TOTALPOWERONHOURS);
		xObj.AdditionalAvailability = Utility.getIntegerArrayProperty(mI, PROP_ADDITIONALAVAILABILITY);
		xObj.MaxQuiesceTime = Utility.getLongProperty(mI, PROP_MAXQUIESCETIME);
		xObj.DataOrganization = Utility.getIntegerProperty(mI, PROP_DATAORGANIZATION);
		xObj.Purpose = Utility.getStringProperty(mI, PROP_PURPOSE);
		xObj.Access = Utility.getIntegerProperty(mI, PROP_ACCESS);
		xObj.ErrorMethodology = Utility.getStringProperty(mI, PROP_ERRORMETHODOLOGY);
		// BlockSize, NumberOfBlocks and ConsumableBlocks all come through the long getter. They
		// are stored separately and are not combined into a size in this class.
		xObj.BlockSize = Utility.getLongProperty(mI, PROP_BLOCKSIZE);
		xObj.NumberOfBlocks = Utility.getLongProperty(mI, PROP_NUMBEROFBLOCKS);
		xObj.ConsumableBlocks = Utility.getLongProperty(mI, PROP_CONSUMABLEBLOCKS);
		xObj.IsBasedOnUnderlyingRedundancy = Utility.getBooleanProperty(mI, PROP_ISBASEDONUNDERLYINGREDUNDANCY);
		xObj.SequentialAccess = Utility.getBooleanProperty(mI, PROP_SEQUENTIALACCESS);
		xObj.ExtentStatus = Utility.getIntegerArrayProperty(mI, PROP_EXTENTSTATUS);
		xObj.NoSinglePointOfFailure = Utility.getBooleanProperty(mI, PROP_NOSINGLEPOINTOFFAILURE);
		xObj.DataRedundancy = Utility.getIntegerProperty(mI, PROP_DATAREDUNDANCY);
		xObj.PackageRedundancy = Utility.getIntegerProperty(mI, PROP_PACKAGEREDUNDANCY);
		// DeltaReservation is the one property read with the short getter.
		xObj.DeltaReservation = Utility.getShortProperty(mI, PROP_DELTARESERVATION);
		xObj.Primordial = Utility.getBooleanProperty(mI, PROP_PRIMORDIAL);
		// The naming properties close the list; NameFormat and NameNamespace are integers, and
		// their Other counterparts are strings.
		xObj.NameFormat = Utility.getIntegerProperty(mI, PROP_NAMEFORMAT);
		xObj.NameNamespace = Utility.getIntegerProperty(mI, PROP_NAMENAMESPACE);
		xObj.OtherNameNamespace = Utility.getStringProperty(mI, PROP_OTHERNAMENAMESPACE);
		xObj.OtherNameFormat = Utility.getStringProperty(mI, PROP_OTHERNAMEFORMAT);

		// Reached only when every getter above returned without throwing; the class name is logged
		// as a literal string.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSVM_LogicalDisk");
		return xObj;
	}

	/**
	 * Mirrors the ManagedInstance overload with the same keys, getters and field order. The two
	 * must be changed together, or objects built from a Document and from a ManagedInstance will
	 * differ.
	 */
	@Override
	public MSVM_LogicalDisk map(Document doc) throws Exception{

		// A fresh object per call, as in the other overload.
		MSVM_LogicalDisk xObj = new MSVM_LogicalDisk();

		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		// The same array getters as the other overload, here reading from the DOM Document.
		xObj.OperationalStatus = Utility.getIntegerArrayProperty(doc, PROP_OPERATIONALSTATUS);
		xObj.StatusDescriptions = Utility.getStringArrayProperty(doc, PROP_STATUSDESCRIPTIONS);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.HealthState = Utility.getIntegerProperty(doc, PROP_HEALTHSTATE);
		xObj.CommunicationStatus = Utility.getIntegerProperty(doc, PROP_COMMUNICATIONSTATUS);
		xObj.DetailedStatus = Utility.getIntegerProperty(doc, PROP_DETAILEDSTATUS);
		xObj.OperatingStatus = Utility.getIntegerProperty(doc, PROP_OPERATINGSTATUS);
		xObj.PrimaryStatus = Utility.getIntegerProperty(doc, PROP_PRIMARYSTATUS);
		// EnabledState again uses the string getter, matching the ManagedInstance overload.
		xObj.EnabledState = Utility.getStringProperty(doc, PROP_ENABLEDSTATE);
		xObj.OtherEnabledState = Utility.getStringProperty(doc, PROP_OTHERENABLEDSTATE);
		xObj.RequestedState = Utility.getIntegerProperty(doc, PROP_REQUESTEDSTATE);
		xObj.EnabledDefault = Utility.getIntegerProperty(doc, PROP_ENABLEDDEFAULT);
		xObj.TransitioningToState = Utility.getIntegerProperty(doc, PROP_TRANSITIONINGTOSTATE);
		xObj.SystemCreationClassName = Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty(doc, PROP_SYSTEMNAME);
		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
		xObj.DeviceID = Utility.getStringProperty(doc, PROP_DEVICEID);
		xObj.Availability = Utility.getIntegerProperty(doc, PROP_AVAILABILITY);
		xObj.StatusInfo = Utility.getIntegerProperty(doc, PROP_STATUSINFO);
		xObj.LastErrorCode = Utility.getLongProperty(doc, PROP_LASTERRORCODE);
		xObj.ErrorDescription = Utility.getStringProperty(doc, PROP_ERRORDESCRIPTION);
		xObj.ErrorCleared = Utility.getBooleanProperty(doc, PROP_ERRORCLEARED);
		xObj.OtherIdentifyingInfo = Utility.getStringArrayProperty(doc, PROP_OTHERIDENTIFYINGINFO);
		xObj.PowerOnHours = Utility.getLongProperty(doc, PROP_POWERONHOURS);
		xObj.TotalPowerOnHours = Utility.getLongProperty(doc, PROP_TOTALPOWERONHOURS);
		xObj.AdditionalAvailability = Utility.getIntegerArrayProperty(doc, PROP_ADDITIONALAVAILABILITY);
		xObj.MaxQuiesceTime = Utility.getLongProperty(doc, PROP_MAXQUIESCETIME);
		xObj.DataOrganization = Utility.getIntegerProperty(doc, PROP_DATAORGANIZATION);
		xObj.Purpose = Utility.getStringProperty(doc, PROP_PURPOSE);
		xObj.Access = Utility.getIntegerProperty(doc, PROP_ACCESS);
		xObj.ErrorMethodology = Utility.getStringProperty(doc, PROP_ERRORMETHODOLOGY);
		xObj.BlockSize = Utility.getLongProperty(doc, PROP_BLOCKSIZE);
		xObj.NumberOfBlocks = Utility.getLongProperty(doc, PROP_NUMBEROFBLOCKS);
		xObj.ConsumableBlocks = Utility.getLongProperty(doc, PROP_CONSUMABLEBLOCKS);
		xObj.IsBasedOnUnderlyingRedundancy = Utility.getBooleanProperty(doc, PROP_ISBASEDONUNDERLYINGREDUNDANCY);
		xObj.SequentialAccess = Utility.getBooleanProperty(doc, PROP_SEQUENTIALACCESS);
		xObj.ExtentStatus = Utility.getIntegerArrayProperty(doc, PROP_EXTENTSTATUS);
		xObj.NoSinglePointOfFailure = Utility.getBooleanProperty(doc, PROP_NOSINGLEPOINTOFFAILURE);
		xObj.DataRedundancy = Utility.getIntegerProperty(doc, PROP_DATAREDUNDANCY);
		xObj.PackageRedundancy = Utility.getIntegerProperty(doc, PROP_PACKAGEREDUNDANCY);
		// The short getter is used here too, so DeltaReservation has one type whichever source
		// built the object.
		xObj.DeltaReservation = Utility.getShortProperty(doc, PROP_DELTARESERVATION);
		xObj.Primordial = Utility.getBooleanProperty(doc, PROP_PRIMORDIAL);
		xObj.NameFormat = Utility.getIntegerProperty(doc, PROP_NAMEFORMAT);
		xObj.NameNamespace = Utility.getIntegerProperty(doc, PROP_NAMENAMESPACE);
		xObj.OtherNameNamespace = Utility.getStringProperty(doc, PROP_OTHERNAMENAMESPACE);
		xObj.OtherNameFormat = Utility.getStringProperty(doc, PROP_OTHERNAMEFORMAT);

		// The message names the DOM source so the two overloads can be told apart in trace output.
		logger.trace("Created instance of class({}) from DOM Document object", "MSVM_LogicalDisk");
		return xObj;
	}
}
