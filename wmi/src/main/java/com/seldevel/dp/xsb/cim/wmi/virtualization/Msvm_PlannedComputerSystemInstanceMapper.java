/*
 * Converts a planned computer system, given either as a WS-Man managed instance or as a DOM
 * document, into a Msvm_PlannedComputerSystem by reading each property by name through Utility
 * helpers. The two map methods read the same properties in the same order into a new object and
 * choose a helper by the property's CIM type. Strings and string arrays map directly, Uint16
 * values and arrays become UShort, Uint32 becomes UInteger and Uint64 becomes ULong. Adding a
 * property means adding a key constant here, a field on the target class and a line in both
 * methods.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Msvm_PlannedComputerSystemInstanceMapper extends BaseMapper<Msvm_PlannedComputerSystem> {
	private static final Logger logger = LoggerFactory.getLogger(Msvm_PlannedComputerSystemInstanceMapper.class);

	/**
	 * Each key must equal the property name exactly, since lookups in both map methods go by this
	 * name.
	 */
	public static final String PROP_INSTANCEID = "InstanceID";
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_ELEMENTNAME = "ElementName";
	/**
	 * These keys name multi-valued properties; their lines read them with the array helpers, so
	 * the target fields are arrays.
	 */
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
	 * CreationClassName and Name are also the selector keys that Msvm_PlannedComputerSystemDAOImpl
	 * puts on a reference, so these two fields identify the instance for a later lookup.
	 */
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_NAME = "Name";
	public static final String PROP_NAMEFORMAT = "NameFormat";
	public static final String PROP_PRIMARYOWNERNAME = "PrimaryOwnerName";
	public static final String PROP_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	public static final String PROP_ROLES = "Roles";
	public static final String PROP_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	public static final String PROP_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	public static final String PROP_DEDICATED = "Dedicated";
	public static final String PROP_OTHERDEDICATEDDESCRIPTIONS = "OtherDedicatedDescriptions";
	public static final String PROP_RESETCAPABILITY = "ResetCapability";
	public static final String PROP_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	public static final String PROP_ASSIGNEDNUMANODELIST = "AssignedNumaNodeList";
	/**
	 * This value is read as unsigned 64-bit; ULong keeps values above Long.MAX_VALUE that a plain
	 * long would turn negative.
	 */
	public static final String PROP_ONTIMEINMILLISECONDS = "OnTimeInMilliseconds";
	public static final String PROP_PROCESSID = "ProcessID";

	/**
	 * Builds a new object on each call, so mapped results share nothing; any exception from a
	 * helper propagates and no partly filled object is returned.
	 */
	@Override
	public Msvm_PlannedComputerSystem map(ManagedInstance mI) throws Exception {
		// Create object instance to populate
		Msvm_PlannedComputerSystem xObj = new Msvm_PlannedComputerSystem();

		// Read individual properties and store them into object
		xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
		// OperationalStatus is an array of Uint16 codes, so it is read with the UShort array
		// helper rather than the scalar one.
		xObj.OperationalStatus = Utility.getUShortArrayProperty(mI, PROP_OPERATIONALSTATUS);
		xObj.StatusDescriptions = Utility.getStringArrayProperty(mI, PROP_STATUSDESCRIPTIONS);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		// Uint16 status and state codes use UShort, which holds 0 to 65535 without the sign
		// problems of a Java short.
		xObj.HealthState = Utility.getUShortProperty(mI, PROP_HEALTHSTATE);
		xObj.CommunicationStatus = Utility.getUShortProperty(mI, PROP_COMMUNICATIONSTATUS);
		xObj.DetailedStatus = Utility.getUShortProperty(mI, PROP_DETAILEDSTATUS);
		xObj.OperatingStatus = Utility.getUShortProperty(mI, PROP_OPERATINGSTATUS);
		xObj.PrimaryStatus = Utility.getUShortProperty(mI, PROP_PRIMARYSTATUS);
		xObj.EnabledState = Utility.getUShortProperty(mI, PROP_ENABLEDSTATE);
		xObj.OtherEnabledState = Utility.getStringProperty(mI, PROP_OTHERENABLEDSTATE);
		xObj.RequestedState = Utility.getUShortProperty(mI, PROP_REQUESTEDSTATE);
		xObj.EnabledDefault = Utility.getUShortProperty(mI, PROP_ENABLEDDEFAULT);
		// Uses the same array helper as OperationalStatus, because AvailableRequestedStates lists
		// several codes.
		xObj.AvailableRequestedStates = Utility.getUShortArrayProperty(mI, PROP_AVAILABLEREQUESTEDSTATES);
		xObj.TransitioningToState = Utility.getUShortProperty(mI, PROP_TRANSITIONINGTOSTATE);
		xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.NameFormat = Utility.getStringProperty(mI, PROP_NAMEFORMAT);
		xObj.PrimaryOwnerName = Utility.getStringProperty(mI, PROP_PRIMARYOWNERNAME);
		xObj.PrimaryOwnerContact = Utility.getStringProperty(mI, PROP_PRIMARYOWNERCONTACT);
		xObj.Roles = Utility.getStringArrayProperty(mI, PROP_ROLES);
		xObj.OtherIdentifyingInfo = Utility.getStringArrayProperty(mI, PROP_OTHERIDENTIFYINGINFO);
		xObj.IdentifyingDescriptions = Utility.getStringArrayProperty(mI, PROP_IDENTIFYINGDESCRIPTIONS);
		xObj.Dedicated = Utility.getUShortArrayProperty(mI, PROP_DEDICATED);
		xObj.OtherDedicatedDescriptions = Utility.getStringArrayProperty(mI, PROP_OTHERDEDICATEDDESCRIPTIONS);
		// ResetCapability is a single code while the next two are lists, so the helper switches
		// from scalar to array.
		xObj.ResetCapability = Utility.getUShortProperty(mI, PROP_RESETCAPABILITY);
		xObj.PowerManagementCapabilities = Utility.getUShortArrayProperty(mI, PROP_POWERMANAGEMENTCAPABILITIES);
		xObj.AssignedNumaNodeList = Utility.getUShortArrayProperty(mI, PROP_ASSIGNEDNUMANODELIST);
		// The Uint64 uptime in milliseconds goes to ULong; the helper choice must match the field
		// type or the assignment will not compile.
		xObj.OnTimeInMilliseconds = Utility.getULongProperty(mI, PROP_ONTIMEINMILLISECONDS);
		// The Uint32 process identifier goes to UInteger.
		xObj.ProcessID = Utility.getUIntegerProperty(mI, PROP_PROCESSID);

		// Logged at trace level only after every property has been read, so it appears only for
		// instances that mapped successfully.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object",
			Msvm_PlannedComputerSystem.CLASS_NAME);

		// return created object
		return xObj;
	}

	/**
	 * Performs the same mapping from a DOM document; its lines mirror the managed-instance version
	 * one for one and must be kept in step with it.
	 */
	@Override
	public Msvm_PlannedComputerSystem map(Document doc) throws Exception {
		// Create object instance to populate
		Msvm_PlannedComputerSystem xObj = new Msvm_PlannedComputerSystem();

		// Read individual properties and store them into object
		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
		// Array and scalar helper choices here match those of the managed-instance map exactly.
		xObj.OperationalStatus = Utility.getUShortArrayProperty(doc, PROP_OPERATIONALSTATUS);
		xObj.StatusDescriptions = Utility.getStringArrayProperty(doc, PROP_STATUSDESCRIPTIONS);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.HealthState = Utility.getUShortProperty(doc, PROP_HEALTHSTATE);
		xObj.CommunicationStatus = Utility.getUShortProperty(doc, PROP_COMMUNICATIONSTATUS);
		xObj.DetailedStatus = Utility.getUShortProperty(doc, PROP_DETAILEDSTATUS);
		xObj.OperatingStatus = Utility.getUShortProperty(doc, PROP_OPERATINGSTATUS);
		xObj.PrimaryStatus = Utility.getUShortProperty(doc, PROP_PRIMARYSTATUS);
		xObj.EnabledState = Utility.getUShortProperty(doc, PROP_ENABLEDSTATE);
		xObj.OtherEnabledState = Utility.getStringProperty(doc, PROP_OTHERENABLEDSTATE);
		xObj.RequestedState = Utility.getUShortProperty(doc, PROP_REQUESTEDSTATE);
		xObj.EnabledDefault = Utility.getUShortProperty(doc, PROP_ENABLEDDEFAULT);
		xObj.AvailableRequestedStates = Utility.getUShortArrayProperty(doc, PROP_AVAILABLEREQUESTEDSTATES);
		xObj.TransitioningToState = Utility.getUShortProperty(doc, PROP_TRANSITIONINGTOSTATE);
		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.NameFormat = Utility.getStringProperty(doc, PROP_NAMEFORMAT);
		xObj.PrimaryOwnerName = Utility.getStringProperty(doc, PROP_PRIMARYOWNERNAME);
		xObj.PrimaryOwnerContact = Utility.getStringProperty(doc, PROP_PRIMARYOWNERCONTACT);
		xObj.Roles = Utility.getStringArrayProperty(doc, PROP_ROLES);
		xObj.OtherIdentifyingInfo = Utility.getStringArrayProperty(doc, PROP_OTHERIDENTIFYINGINFO);
		xObj.IdentifyingDescriptions = Utility.getStringArrayProperty(doc, PROP_IDENTIFYINGDESCRIPTIONS);
		xObj.Dedicated = Utility.getUShortArrayProperty(doc, PROP_DEDICATED);
		xObj.OtherDedicatedDescriptions = Utility.getStringArrayProperty(doc, PROP_OTHERDEDICATEDDESCRIPTIONS);
		xObj.ResetCapability = Utility.getUShortProperty(doc, PROP_RESETCAPABILITY);
		xObj.PowerManagementCapabilities = Utility.getUShortArrayProperty(doc, PROP_POWERMANAGEMENTCAPABILITIES);
		xObj.AssignedNumaNodeList = Utility.getUShortArrayProperty(doc, PROP_ASSIGNEDNUMANODELIST);
		// As in the other method, Uint64 and Uint32 values keep their unsigned types.
		xObj.OnTimeInMilliseconds = Utility.getULongProperty(doc, PROP_ONTIMEINMILLISECONDS);
		xObj.ProcessID = Utility.getUIntegerProperty(doc, PROP_PROCESSID);

		// The message names the DOM source so the two paths can be told apart in the logs.
		logger.trace("Created instance of class({}) from DOM Document object", Msvm_PlannedComputerSystem.CLASS_NAME);

		// return created object
		return xObj;
	}

}
