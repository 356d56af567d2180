/*
 * Converts one WS-Man result, either a ManagedInstance or a DOM Document, into a virtual Ethernet
 * switch object. Both map methods read the same property names through matching Utility getters
 * and assign every field of the switch in the same order, so the two input forms yield objects of
 * identical shape. The PROP_ constants are the single source of those property names. Adding a
 * field to the switch means adding a constant and one line to each map method.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSVM_VirtualEthernetSwitchInstanceMapper extends BaseMapper<MSVM_VirtualEthernetSwitch> {

    private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualEthernetSwitchInstanceMapper.class);
    
    /**
     * Each constant is the exact property name looked up in the WS-Man result; a spelling change
     * here changes which value is read into that field.
     */
    public static final String PROP_INSTANCEID = "InstanceID";
    public static final String PROP_CAPTION = "Caption";
    public static final String PROP_DESCRIPTION = "Description";
    public static final String PROP_ELEMENTNAME = "ElementName";
    /**
     * OperationalStatus is multi-valued and is read with the integer array getter to match its
     * Integer[] field. StatusDescriptions, next to it, is a string array.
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
    public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
    /**
     * Name is the same key the DAO uses in its selector and in getPath, so a mapped switch's Name
     * can be passed back to getInstance to refetch it.
     */
    public static final String PROP_NAME = "Name";
    public static final String PROP_PRIMARYOWNERNAME = "PrimaryOwnerName";
    public static final String PROP_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    public static final String PROP_ROLES = "Roles";
    public static final String PROP_NAMEFORMAT = "NameFormat";
    public static final String PROP_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    public static final String PROP_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
    public static final String PROP_DEDICATED = "Dedicated";
    public static final String PROP_OTHERDEDICATEDDESCRIPTIONS = "OtherDedicatedDescriptions";
    public static final String PROP_RESETCAPABILITY = "ResetCapability";
    public static final String PROP_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
    /**
     * The two offload counts use Long fields and the long getter rather than Integer.
     */
    public static final String PROP_MAXVMQOFFLOADS = "MaxVMQOffloads";
    public static final String PROP_MAXIOVOFFLOADS = "MaxIOVOffloads";





    /**
     * Reads from a ManagedInstance returned by enumeration or association calls. A new switch
     * object is built on each call and the mapper holds no per-instance state, so one mapper can
     * map every element of a list.
     */
    @Override
    public MSVM_VirtualEthernetSwitch map(ManagedInstance mI) throws Exception {
        MSVM_VirtualEthernetSwitch xObj = new MSVM_VirtualEthernetSwitch();
		
		xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
        xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
        xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
        xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
        // Array-typed properties (OperationalStatus, StatusDescriptions, AvailableRequestedStates,
        // Roles, OtherIdentifyingInfo, IdentifyingDescriptions, Dedicated,
        // OtherDedicatedDescriptions, PowerManagementCapabilities) use the array getters. Each
        // getter's return type must match its field or the assignment will not compile.
        xObj.OperationalStatus = Utility.getIntegerArrayProperty(mI, PROP_OPERATIONALSTATUS);
        xObj.StatusDescriptions = Utility.getStringArrayProperty(mI, PROP_STATUSDESCRIPTIONS);
        xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
        // HealthState through PrimaryStatus are numeric codes kept as boxed Integer values.
        // Callers comparing them should use equals, or check for null before unboxing.
        xObj.HealthState = Utility.getIntegerProperty(mI, PROP_HEALTHSTATE);
        xObj.CommunicationStatus = Utility.getIntegerProperty(mI, PROP_COMMUNICATIONSTATUS);
        xObj.DetailedStatus = Utility.getIntegerProperty(mI, PROP_DETAILEDSTATUS);
        xObj.OperatingStatus = Utility.getIntegerProperty(mI, PROP_OPERATINGSTATUS);
        xObj.PrimaryStatus = Utility.getIntegerProperty(mI, PROP_PRIMARYSTATUS);
        xObj.EnabledState = Utility.getIntegerProperty(mI, PROP_ENABLEDSTATE);
        xObj.OtherEnabledState = Utility.getStringProperty(mI, PROP_OTHERENABLEDSTATE);
        xObj.RequestedState = Utility.getIntegerProperty(mI, PROP_REQUESTEDSTATE);
        xObj.EnabledDefault = Utility.getIntegerProperty(mI, PROP_ENABLEDDEFAULT);
        xObj.AvailableRequestedStates = Utility.getIntegerArrayProperty(mI, PROP_AVAILABLEREQUESTEDSTATES);
        xObj.TransitioningToState = Utility.getIntegerProperty(mI, PROP_TRANSITIONINGTOSTATE);
        xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
        // Name is the key later used by getPath and the Name selector. CreationClassName is read
        // from the result rather than taken from the constant.
        xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
        xObj.PrimaryOwnerName = Utility.getStringProperty(mI, PROP_PRIMARYOWNERNAME);
        xObj.PrimaryOwnerContact = Utility.getStringProperty(mI, PROP_PRIMARYOWNERCONTACT);
        xObj.Roles = Utility.getStringArrayProperty(mI, PROP_ROLES);
        xObj.NameFormat = Utility.getStringProperty(mI, PROP_NAMEFORMAT);
        xObj.OtherIdentifyingInfo = Utility.getStringArrayProperty(mI, PROP_OTHERIDENTIFYINGINFO);
        xObj.IdentifyingDescriptions = Utility.getStringArrayProperty(mI, PROP_IDENTIFYINGDESCRIPTIONS);
        xObj.Dedicated = Utility.getIntegerArrayProperty(mI, PROP_DEDICATED);
        xObj.OtherDedicatedDescriptions = Utility.getStringArrayProperty(mI, PROP_OTHERDEDICATEDDESCRIPTIONS);
        xObj.ResetCapability = Utility.getIntegerProperty(mI, PROP_RESETCAPABILITY);
        xObj.PowerManagementCapabilities = Utility.getIntegerArrayProperty(mI, PROP_POWERMANAGEMENTCAPABILITIES);
        xObj.MaxVMQOffloads = Utility.getLongProperty(mI, PROP_MAXVMQOFFLOADS);
        xObj.MaxIOVOffloads = Utility.getLongProperty(mI, PROP_MAXIOVOFFLOADS);
		        
        // The trace message is logged only after every field has been read, so an exception from
        // any getter propagates out without it.
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "Msvm_VirtualEthernetSwitch");
        
        return xObj;
    }

    /**
     * DOM variant of the same mapping, reading properties from a parsed Document through the
     * Document overloads of each Utility getter. Keep its lines in step with the ManagedInstance
     * version so both produce the same fields.
     */
    @Override
    public MSVM_VirtualEthernetSwitch map(Document doc) throws Exception {
		MSVM_VirtualEthernetSwitch xObj = new MSVM_VirtualEthernetSwitch();

		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
        xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
        xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
        xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
        // Uses the same array or scalar getter choice as the ManagedInstance path, property by
        // property.
        xObj.OperationalStatus = Utility.getIntegerArrayProperty(doc, PROP_OPERATIONALSTATUS);
        xObj.StatusDescriptions = Utility.getStringArrayProperty(doc, PROP_STATUSDESCRIPTIONS);
        xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
        xObj.HealthState = Utility.getIntegerProperty(doc, PROP_HEALTHSTATE);
        xObj.CommunicationStatus = Utility.getIntegerProperty(doc, PROP_COMMUNICATIONSTATUS);
        xObj.DetailedStatus = Utility.getIntegerProperty(doc, PROP_DETAILEDSTATUS);
        xObj.OperatingStatus = Utility.getIntegerProperty(doc, PROP_OPERATINGSTATUS);
        xObj.PrimaryStatus = Utility.getIntegerProperty(doc, PROP_PRIMARYSTATUS);
        xObj.EnabledState = Utility.getIntegerProperty(doc, PROP_ENABLEDSTATE);
        xObj.OtherEnabledState = Utility.getStringProperty(doc, PROP_OTHERENABLEDSTATE);
        xObj.RequestedState = Utility.getIntegerProperty(doc, PROP_REQUESTEDSTATE);
        xObj.EnabledDefault = Utility.getIntegerProperty(doc, PROP_ENABLEDDEFAULT);
        xObj.AvailableRequestedStates = Utility.getIntegerArrayProperty(doc, PROP_AVAILABLEREQUESTEDSTATES);
        xObj.TransitioningToState = Utility.getIntegerProperty(doc, PROP_TRANSITIONINGTOSTATE);
        xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
        xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
        xObj.PrimaryOwnerName = Utility.getStringProperty(doc, PROP_PRIMARYOWNERNAME);
        xObj.PrimaryOwnerContact = Utility.getStringProperty(doc, PROP_PRIMARYOWNERCONTACT);
        xObj.Roles = Utility.getStringArrayProperty(doc, PROP_ROLES);
        xObj.NameFormat = Utility.getStringProperty(doc, PROP_NAMEFORMAT);
        xObj.OtherIdentifyingInfo = Utility.getStringArrayProperty(doc, PROP_OTHERIDENTIFYINGINFO);
        xObj.IdentifyingDescriptions = Utility.getStringArrayProperty(doc, PROP_IDENTIFYINGDESCRIPTIONS);
        xObj.Dedicated = Utility.getIntegerArrayProperty(doc, PROP_DEDICATED);
        xObj.OtherDedicatedDescriptions = Utility.getStringArrayProperty(doc, PROP_OTHERDEDICATEDDESCRIPTIONS);
        xObj.ResetCapability = Utility.getIntegerProperty(doc, PROP_RESETCAPABILITY);
        xObj.PowerManagementCapabilities = Utility.getIntegerArrayProperty(doc, PROP_POWERMANAGEMENTCAPABILITIES);
        // MaxVMQOffloads and MaxIOVOffloads are the last two reads in both methods, mirroring the
        // field order of the switch class.
        xObj.MaxVMQOffloads = Utility.getLongProperty(doc, PROP_MAXVMQOFFLOADS);
        xObj.MaxIOVOffloads = Utility.getLongProperty(doc, PROP_MAXIOVOFFLOADS);
		        
        // The message names DOM Document so trace output shows which input form produced the
        // object.
        logger.trace("Created instance of class({}) from DOM Document object", "Msvm_VirtualEthernetSwitch");
        
        return xObj;
    }

}
