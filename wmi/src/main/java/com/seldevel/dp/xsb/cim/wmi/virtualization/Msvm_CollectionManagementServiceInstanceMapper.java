/*
 * Builds a Msvm_CollectionManagementService object from one WS-Management instance, given either
 * as a ManagedInstance or as a DOM Document. Each map overload creates a fresh object and fills
 * its public fields one at a time through static Utility getters, each keyed by one of the PROP_
 * name constants. The two overloads read the same twenty-eight properties in the same order. They
 * differ only in the source they pass to the getters. No state is kept between calls apart from
 * the static logger and constants.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Msvm_CollectionManagementServiceInstanceMapper extends BaseMapper<Msvm_CollectionManagementService> {
    /**
     * Static and shared by all mapper objects; only the trace call at the end of each map uses it.
     */
    private final static Logger logger = LoggerFactory.getLogger(Msvm_CollectionManagementServiceInstanceMapper.class);

    /**
     * Each constant is the exact property name passed to the getters, and both overloads use it,
     * so changing a value changes what both of them read.
     */
    public static final String PROP_INSTANCEID = "InstanceID";
    public static final String PROP_CAPTION = "Caption";
    public static final String PROP_DESCRIPTION = "Description";
    public static final String PROP_ELEMENTNAME = "ElementName";
    public static final String PROP_INSTALLDATE = "InstallDate";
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
    public static final String PROP_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    public static final String PROP_AVAILABLEREQUESTEDSTATES = "AvailableRequestedStates";
    public static final String PROP_TRANSITIONINGTOSTATE = "TransitioningToState";
    public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    public static final String PROP_SYSTEMNAME = "SystemName";
    public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
    public static final String PROP_NAME = "Name";
    public static final String PROP_PRIMARYOWNERNAME = "PrimaryOwnerName";
    public static final String PROP_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    public static final String PROP_STARTMODE = "StartMode";
    public static final String PROP_STARTED = "Started";

    /**
     * Reads each property from the WS-Man instance with the Utility getter that fits the target
     * field and assigns it directly. An exception from any getter propagates through the throws
     * clause, so the caller gets either a fully mapped object or an exception, never a partly
     * filled one.
     */
    @Override
    public Msvm_CollectionManagementService map(ManagedInstance mI) throws Exception {
        // A new object per call, so mapped results never share fields.
        Msvm_CollectionManagementService xObj = new Msvm_CollectionManagementService();
        // The getter on each line must return the type of the field it fills; single string
        // properties such as InstanceID use getStringProperty.
        xObj.InstanceID=Utility.getStringProperty(mI, PROP_INSTANCEID);
        xObj.Caption=Utility.getStringProperty(mI, PROP_CAPTION);
        xObj.Description=Utility.getStringProperty(mI, PROP_DESCRIPTION);
        xObj.ElementName=Utility.getStringProperty(mI, PROP_ELEMENTNAME);
        // InstallDate and TimeOfLastStateChange are read with getCIMDateTimeProperty rather than
        // as strings, so their fields take that getter's return type.
        xObj.InstallDate=Utility.getCIMDateTimeProperty(mI, PROP_INSTALLDATE);
        // OperationalStatus and AvailableRequestedStates are multi-valued and use the UShort array
        // getter; StatusDescriptions uses the string array getter.
        xObj.OperationalStatus=Utility.getUShortArrayProperty(mI, PROP_OPERATIONALSTATUS);
        xObj.StatusDescriptions=Utility.getStringArrayProperty(mI, PROP_STATUSDESCRIPTIONS);
        xObj.Status=Utility.getStringProperty(mI, PROP_STATUS);
        // HealthState through PrimaryStatus are single status codes read as UShort; EnabledState,
        // RequestedState, EnabledDefault and TransitioningToState follow the same form.
        xObj.HealthState=Utility.getUShortProperty(mI, PROP_HEALTHSTATE);
        xObj.CommunicationStatus=Utility.getUShortProperty(mI, PROP_COMMUNICATIONSTATUS);
        xObj.DetailedStatus=Utility.getUShortProperty(mI, PROP_DETAILEDSTATUS);
        xObj.OperatingStatus=Utility.getUShortProperty(mI, PROP_OPERATINGSTATUS);
        xObj.PrimaryStatus=Utility.getUShortProperty(mI, PROP_PRIMARYSTATUS);
        xObj.EnabledState=Utility.getUShortProperty(mI, PROP_ENABLEDSTATE);
        xObj.OtherEnabledState=Utility.getStringProperty(mI, PROP_OTHERENABLEDSTATE);
        xObj.RequestedState=Utility.getUShortProperty(mI, PROP_REQUESTEDSTATE);
        xObj.EnabledDefault=Utility.getUShortProperty(mI, PROP_ENABLEDDEFAULT);
        xObj.TimeOfLastStateChange=Utility.getCIMDateTimeProperty(mI, PROP_TIMEOFLASTSTATECHANGE);
        xObj.AvailableRequestedStates=Utility.getUShortArrayProperty(mI, PROP_AVAILABLEREQUESTEDSTATES);
        xObj.TransitioningToState=Utility.getUShortProperty(mI, PROP_TRANSITIONINGTOSTATE);
        xObj.SystemCreationClassName=Utility.getStringProperty(mI, PROP_SYSTEMCREATIONCLASSNAME);
        xObj.SystemName=Utility.getStringProperty(mI, PROP_SYSTEMNAME);
        xObj.CreationClassName=Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
        xObj.Name=Utility.getStringProperty(mI, PROP_NAME);
        xObj.PrimaryOwnerName=Utility.getStringProperty(mI, PROP_PRIMARYOWNERNAME);
        xObj.PrimaryOwnerContact=Utility.getStringProperty(mI, PROP_PRIMARYOWNERCONTACT);
        xObj.StartMode=Utility.getStringProperty(mI, PROP_STARTMODE);
        // Started is the only property read with the boolean getter.
        xObj.Started=Utility.getBooleanProperty(mI, PROP_STARTED);
        // The class name is passed as a literal string, and the {} placeholder means SLF4J formats
        // the message only when trace logging is enabled.
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "Msvm_CollectionManagementService");
        return xObj;
    }

    /**
     * Mirrors the ManagedInstance overload line for line but reads from a DOM Document. A property
     * added to or dropped from one overload must be changed in the other too, or the two sources
     * give differently filled objects.
     */
    @Override
    public Msvm_CollectionManagementService map(Document doc) throws Exception {
        Msvm_CollectionManagementService xObj = new Msvm_CollectionManagementService();
        xObj.InstanceID=Utility.getStringProperty(doc, PROP_INSTANCEID);
        xObj.Caption=Utility.getStringProperty(doc, PROP_CAPTION);
        xObj.Description=Utility.getStringProperty(doc, PROP_DESCRIPTION);
        xObj.ElementName=Utility.getStringProperty(doc, PROP_ELEMENTNAME);
        xObj.InstallDate=Utility.getCIMDateTimeProperty(doc, PROP_INSTALLDATE);
        xObj.OperationalStatus=Utility.getUShortArrayProperty(doc, PROP_OPERATIONALSTATUS);
        xObj.StatusDescriptions=Utility.getStringArrayProperty(doc, PROP_STATUSDESCRIPTIONS);
        xObj.Status=Utility.getStringProperty(doc, PROP_STATUS);
        xObj.HealthState=Utility.getUShortProperty(doc, PROP_HEALTHSTATE);
        xObj.CommunicationStatus=Utility.getUShortProperty(doc, PROP_COMMUNICATIONSTATUS);
        xObj.DetailedStatus=Utility.getUShortProperty(doc, PROP_DETAILEDSTATUS);
        xObj.OperatingStatus=Utility.getUShortProperty(doc, PROP_OPERATINGSTATUS);
        xObj.PrimaryStatus=Utility.getUShortProperty(doc, PROP_PRIMARYSTATUS);
        xObj.EnabledState=Utility.getUShortProperty(doc, PROP_ENABLEDSTATE);
        xObj.OtherEnabledState=Utility.getStringProperty(doc, PROP_OTHERENABLEDSTATE);
        xObj.RequestedState=Utility.getUShortProperty(doc, PROP_REQUESTEDSTATE);
        xObj.EnabledDefault=Utility.getUShortProperty(doc, PROP_ENABLEDDEFAULT);
        xObj.TimeOfLastStateChange=Utility.getCIMDateTimeProperty(doc, PROP_TIMEOFLASTSTATECHANGE);
        xObj.AvailableRequestedStates=Utility.getUShortArrayProperty(doc, PROP_AVAILABLEREQUESTEDSTATES);
        xObj.TransitioningToState=Utility.getUShortProperty(doc, PROP_TRANSITIONINGTOSTATE);
        xObj.SystemCreationClassName=Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME);
        xObj.SystemName=Utility.getStringProperty(doc, PROP_SYSTEMNAME);
        xObj.CreationClassName=Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
        xObj.Name=Utility.getStringProperty(doc, PROP_NAME);
        xObj.PrimaryOwnerName=Utility.getStringProperty(doc, PROP_PRIMARYOWNERNAME);
        xObj.PrimaryOwnerContact=Utility.getStringProperty(doc, PROP_PRIMARYOWNERCONTACT);
        xObj.StartMode=Utility.getStringProperty(doc, PROP_STARTMODE);
        xObj.Started=Utility.getBooleanProperty(doc, PROP_STARTED);
        // Same literal class name as the other overload; the message names the DOM source so the
        // two paths can be told apart in logs.
        logger.trace("Created instance of class({}) from DOM Document object", "Msvm_CollectionManagementService");
        return xObj;
    }
}
