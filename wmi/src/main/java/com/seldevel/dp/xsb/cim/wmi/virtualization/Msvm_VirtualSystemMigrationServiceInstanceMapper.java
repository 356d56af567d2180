/*
 * Converts a WS-Management response into a Msvm_VirtualSystemMigrationService object, from either
 * a ManagedInstance or a DOM Document. Both map overloads read the same properties, each by its
 * name constant through the matching typed Utility getter, into a fresh object. The two overloads
 * must be kept in step: a property added to the class needs a constant and a line in each method.
 * The mapper keeps no state beyond its logger, so one instance can map any number of objects.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Msvm_VirtualSystemMigrationServiceInstanceMapper extends BaseMapper<Msvm_VirtualSystemMigrationService> {
	private static final Logger logger =LoggerFactory.getLogger(Msvm_VirtualSystemMigrationServiceInstanceMapper.class);
	
	// WMI property names
	public static final String PROP_INSTANCEID                     =    "InstanceID";
	/**
	 * The constants hold the exact WMI property spellings; they are public, so other code can
	 * refer to the same names.
	 */
	public static final String PROP_CAPTION                        =    "Caption";
	public static final String PROP_DESCRIPTION                    =    "Description";
	public static final String PROP_ELEMENTNAME                    =    "ElementName";
	public static final String PROP_OPERATIONALSTATUS              =    "OperationalStatus";	
	public static final String PROP_STATUSDESCRIPTIONS             =    "StatusDescriptions";	
	public static final String PROP_STATUS                        	=    "Status";
	public static final String PROP_HEALTHSTATE                   	=    "HealthState";
	public static final String PROP_COMMUNICATIONSTATUS           	=    "CommunicationStatus";
	public static final String PROP_DETAILEDSTATUS                	=    "DetailedStatus";	
	public static final String PROP_OPERATINGSTATUS              	=    "OperatingStatus";
	public static final String PROP_PRIMARYSTATUS                 	=    "PrimaryStatus";
	public static final String PROP_ENABLEDSTATE                  	=    "EnabledState";	
	public static final String PROP_OTHERENABLEDSTATE              	=    "OtherEnabledState";	
	public static final String PROP_REQUESTEDSTATE                	=    "RequestedState";
	public static final String PROP_ENABLEDDEFAULT                	=    "EnabledDefault";
	public static final String PROP_AVAILABLEREQUESTEDSTATES      	=    "AvailableRequestedStates";	
	public static final String PROP_TRANSITIONINGTOSTATE          	=    "TransitioningToState";
	/**
	 * SystemCreationClassName, SystemName, Name and CreationClassName match the four key
	 * properties the DAO uses to build its singleton service reference.
	 */
	public static final String PROP_SYSTEMCREATIONCLASSNAME      	=    "SystemCreationClassName";
	public static final String PROP_SYSTEMNAME                    	=    "SystemName";
	public static final String PROP_NAME                           	=    "Name";
	public static final String PROP_CREATIONCLASSNAME           	=    "CreationClassName";	
	public static final String PROP_PRIMARYOWNERNAME               	=    "PrimaryOwnerName";	
	public static final String PROP_PRIMARYOWNERCONTACT            	=    "PrimaryOwnerContact";	
	public static final String PROP_STARTMODE                      	=    "StartMode";
	public static final String PROP_STARTED                       	=    "Started";
	/**
	 * The last three constants name properties specific to the migration service: the two active
	 * migration counts and the listener address list.
	 */
	public static final String PROP_ACTIVEVIRTUALSYSTEMMIGRATIONCOUNT = "ActiveVirtualSystemMigrationCount";
	public static final String PROP_ACTIVESTORAGEMIGRATIONCOUNT      = "ActiveStorageMigrationCount";
	public static final String PROP_MIGRATIONSERVICELISTENERIPADDRESSLIST = "MigrationServiceListenerIPAddressList";
	
	@Override
	public Msvm_VirtualSystemMigrationService map(ManagedInstance mI) throws Exception {
		Msvm_VirtualSystemMigrationService xObj = new Msvm_VirtualSystemMigrationService();
		// Each assignment reads one property independently, so their order has no effect on the
		// result.
		xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
		// Multi-valued properties use the array getters: OperationalStatus and
		// AvailableRequestedStates as integer arrays, StatusDescriptions and the listener list as
		// string arrays.
		xObj.OperationalStatus = Utility.getIntegerArrayProperty(mI, PROP_OPERATIONALSTATUS);
		xObj.StatusDescriptions = Utility.getStringArrayProperty(mI, PROP_STATUSDESCRIPTIONS);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		xObj.HealthState = Utility.getIntegerProperty(mI, PROP_HEALTHSTATE);		
		xObj.CommunicationStatus = Utility.getIntegerProperty(mI, PROP_COMMUNICATIONSTATUS);		
		xObj.DetailedStatus = Utility.getIntegerProperty(mI, PROP_DETAILEDSTATUS);		
		xObj.OperatingStatus = Utility.getIntegerProperty(mI, PROP_OPERATINGSTATUS);
		xObj.PrimaryStatus = Utility.getIntegerProperty(mI, PROP_PRIMARYSTATUS);	
		// EnabledState and OtherEnabledState are read as strings, while RequestedState,
		// EnabledDefault and TransitioningToState are read as integers, so the field types must
		// match these getters.
		xObj.EnabledState = Utility.getStringProperty(mI, PROP_ENABLEDSTATE);		
		xObj.OtherEnabledState = Utility.getStringProperty(mI, PROP_OTHERENABLEDSTATE);
		xObj.RequestedState = Utility.getIntegerProperty(mI, PROP_REQUESTEDSTATE);
		xObj.EnabledDefault = Utility.getIntegerProperty(mI, PROP_ENABLEDDEFAULT);
		xObj.AvailableRequestedStates = Utility.getIntegerArrayProperty(mI, PROP_AVAILABLEREQUESTEDSTATES);		
		xObj.TransitioningToState = Utility.getIntegerProperty(mI, PROP_TRANSITIONINGTOSTATE);
		xObj.SystemCreationClassName = Utility.getStringProperty(mI, PROP_SYSTEMCREATIONCLASSNAME);	
		xObj.SystemName = Utility.getStringProperty(mI, PROP_SYSTEMNAME);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);		
		xObj.PrimaryOwnerName = Utility.getStringProperty(mI, PROP_PRIMARYOWNERNAME);			
		xObj.PrimaryOwnerContact = Utility.getStringProperty(mI, PROP_PRIMARYOWNERCONTACT);		
		xObj.StartMode = Utility.getStringProperty(mI, PROP_STARTMODE);
		// Started is the only boolean property read.
		xObj.Started = Utility.getBooleanProperty(mI, PROP_STARTED);	
		// Both migration counts use the long getter, unlike the integer status fields.
		xObj.ActiveVirtualSystemMigrationCount = Utility.getLongProperty(mI, PROP_ACTIVEVIRTUALSYSTEMMIGRATIONCOUNT);
		xObj.ActiveStorageMigrationCount = Utility.getLongProperty(mI, PROP_ACTIVESTORAGEMIGRATIONCOUNT);
		xObj.MigrationServiceListenerIPAddressList = Utility.getStringArrayProperty(mI, PROP_MIGRATIONSERVICELISTENERIPADDRESSLIST);
		
		// The trace names the target class, not the mapped instance, so it does not identify which
		// service was read.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "Msvm_VirtualSystemMigrationService");
		return xObj;
	}	

	@Override
	public Msvm_VirtualSystemMigrationService map(Document doc) throws Exception {
		Msvm_VirtualSystemMigrationService xObj = new Msvm_VirtualSystemMigrationService();
		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
		xObj.OperationalStatus = Utility.getIntegerArrayProperty(doc, PROP_OPERATIONALSTATUS);
		xObj.StatusDescriptions = Utility.getStringArrayProperty(doc, PROP_STATUSDESCRIPTIONS);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.HealthState = Utility.getIntegerProperty(doc, PROP_HEALTHSTATE);		
		xObj.CommunicationStatus = Utility.getIntegerProperty(doc, PROP_COMMUNICATIONSTATUS);		
		xObj.DetailedStatus = Utility.getIntegerProperty(doc, PROP_DETAILEDSTATUS);		
		xObj.OperatingStatus = Utility.getIntegerProperty(doc, PROP_OPERATINGSTATUS);
		xObj.PrimaryStatus = Utility.getIntegerProperty(doc, PROP_PRIMARYSTATUS);	
		// EnabledState is again read as a string, so both sources yield the same field types.
		xObj.EnabledState = Utility.getStringProperty(doc, PROP_ENABLEDSTATE);		
		xObj.OtherEnabledState = Utility.getStringProperty(doc, PROP_OTHERENABLEDSTATE);
		xObj.RequestedState = Utility.getIntegerProperty(doc, PROP_REQUESTEDSTATE);
		xObj.EnabledDefault = Utility.getIntegerProperty(doc, PROP_ENABLEDDEFAULT);
		xObj.AvailableRequestedStates = Utility.getIntegerArrayProperty(doc, PROP_AVAILABLEREQUESTEDSTATES);		
		xObj.TransitioningToState = Utility.getIntegerProperty(doc, PROP_TRANSITIONINGTOSTATE);
		xObj.SystemCreationClassName = Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME);	
		xObj.SystemName = Utility.getStringProperty(doc, PROP_SYSTEMNAME);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);		
		xObj.PrimaryOwnerName = Utility.getStringProperty(doc, PROP_PRIMARYOWNERNAME);			
		xObj.PrimaryOwnerContact = Utility.getStringProperty(doc, PROP_PRIMARYOWNERCONTACT);		
		xObj.StartMode = Utility.getStringProperty(doc, PROP_STARTMODE);
		xObj.Started = Utility.getBooleanProperty(doc, PROP_STARTED);	
		// The long getter is used here too, matching the ManagedInstance overload.
		xObj.ActiveVirtualSystemMigrationCount = Utility.getLongProperty(doc, PROP_ACTIVEVIRTUALSYSTEMMIGRATIONCOUNT);
		xObj.ActiveStorageMigrationCount = Utility.getLongProperty(doc, PROP_ACTIVESTORAGEMIGRATIONCOUNT);
		xObj.MigrationServiceListenerIPAddressList = Utility.getStringArrayProperty(doc, PROP_MIGRATIONSERVICELISTENERIPADDRESSLIST);
		
		// The message names the DOM source, so logs show which overload ran.
		logger.trace("Created instance of class({}) from DOM Document object", "Msvm_VirtualSystemMigrationService");
		return xObj;
	}
}
