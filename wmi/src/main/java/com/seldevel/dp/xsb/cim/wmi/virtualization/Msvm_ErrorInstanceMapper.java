/*
 * Maps one Msvm_Error instance, received as a WS-Management ManagedInstance or as a DOM Document,
 * into a new Msvm_Error object. Both overloads read the same fifteen properties in the same order.
 * Each property is named by a PROP_ constant, fetched with the Utility getter for its type and
 * assigned to the object's public field. Msvm_ErrorDAOImpl creates this mapper and gives it to
 * listInstances.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Holds only static constants and the logger, so a fresh mapper per call keeps nothing between
 * calls.
 */
public class Msvm_ErrorInstanceMapper extends BaseMapper<Msvm_Error> {
    private final static Logger logger = LoggerFactory.getLogger(Msvm_ErrorInstanceMapper.class);

    /**
     * Fifteen names in the field order of Msvm_Error; unlike the disk drive mapper, InstanceID is
     * not among them.
     */
    public static final String PROP_ERRORTYPE = "ErrorType";
    public static final String PROP_OTHERERRORTYPE = "OtherErrorType";
    public static final String PROP_OWNINGENTITY = "OwningEntity";
    public static final String PROP_MESSAGEID = "MessageID";
    public static final String PROP_MESSAGE = "Message";
    public static final String PROP_MESSAGEARGUMENTS = "MessageArguments";
    public static final String PROP_PERCEIVEDSEVERITY = "PerceivedSeverity";
    public static final String PROP_PROBABLECAUSE = "ProbableCause";
    public static final String PROP_PROBABLECAUSEDESCRIPTION = "ProbableCauseDescription";
    public static final String PROP_RECOMMENDEDACTIONS = "RecommendedActions";
    public static final String PROP_ERRORSOURCE = "ErrorSource";
    public static final String PROP_ERRORSOURCEFORMAT = "ErrorSourceFormat";
    public static final String PROP_OTHERERRORSOURCEFORMAT = "OtherErrorSourceFormat";
    public static final String PROP_CIMSTATUSCODE = "CIMStatusCode";
    public static final String PROP_CIMSTATUSCODEDESCRIPTION = "CIMStatusCodeDescription";

    /**
     * Assigns each field from the ManagedInstance with the getter for its type; any getter
     * exception propagates, so no partly filled object is returned.
     */
    @Override
    public Msvm_Error map(ManagedInstance mI) throws Exception {
        Msvm_Error xObj = new Msvm_Error();
        // ErrorType, PerceivedSeverity, ProbableCause and ErrorSourceFormat are uint16 codes read
        // as UShort, while their companions OtherErrorType and OtherErrorSourceFormat are read as
        // plain strings.
        xObj.ErrorType=Utility.getUShortProperty(mI, PROP_ERRORTYPE);
        xObj.OtherErrorType=Utility.getStringProperty(mI, PROP_OTHERERRORTYPE);
        xObj.OwningEntity=Utility.getStringProperty(mI, PROP_OWNINGENTITY);
        xObj.MessageID=Utility.getStringProperty(mI, PROP_MESSAGEID);
        xObj.Message=Utility.getStringProperty(mI, PROP_MESSAGE);
        // MessageArguments and RecommendedActions are multi-valued and read with the string array
        // getter.
        xObj.MessageArguments=Utility.getStringArrayProperty(mI, PROP_MESSAGEARGUMENTS);
        xObj.PerceivedSeverity=Utility.getUShortProperty(mI, PROP_PERCEIVEDSEVERITY);
        xObj.ProbableCause=Utility.getUShortProperty(mI, PROP_PROBABLECAUSE);
        xObj.ProbableCauseDescription=Utility.getStringProperty(mI, PROP_PROBABLECAUSEDESCRIPTION);
        xObj.RecommendedActions=Utility.getStringArrayProperty(mI, PROP_RECOMMENDEDACTIONS);
        xObj.ErrorSource=Utility.getStringProperty(mI, PROP_ERRORSOURCE);
        xObj.ErrorSourceFormat=Utility.getUShortProperty(mI, PROP_ERRORSOURCEFORMAT);
        xObj.OtherErrorSourceFormat=Utility.getStringProperty(mI, PROP_OTHERERRORSOURCEFORMAT);
        // CIMStatusCode is the only uint32 property and is read as a UInteger.
        xObj.CIMStatusCode=Utility.getUIntegerProperty(mI, PROP_CIMSTATUSCODE);
        xObj.CIMStatusCodeDescription=Utility.getStringProperty(mI, PROP_CIMSTATUSCODEDESCRIPTION);
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", Msvm_Error.CLASS_NAME);
        return xObj;
    }

    /**
     * Makes the same fifteen reads from a DOM Document; keep it in step with the ManagedInstance
     * overload.
     */
    @Override
    public Msvm_Error map(Document doc) throws Exception {
        Msvm_Error xObj = new Msvm_Error();
        xObj.ErrorType=Utility.getUShortProperty(doc, PROP_ERRORTYPE);
        xObj.OtherErrorType=Utility.getStringProperty(doc, PROP_OTHERERRORTYPE);
        xObj.OwningEntity=Utility.getStringProperty(doc, PROP_OWNINGENTITY);
        xObj.MessageID=Utility.getStringProperty(doc, PROP_MESSAGEID);
        xObj.Message=Utility.getStringProperty(doc, PROP_MESSAGE);
        xObj.MessageArguments=Utility.getStringArrayProperty(doc, PROP_MESSAGEARGUMENTS);
        xObj.PerceivedSeverity=Utility.getUShortProperty(doc, PROP_PERCEIVEDSEVERITY);
        xObj.ProbableCause=Utility.getUShortProperty(doc, PROP_PROBABLECAUSE);
        xObj.ProbableCauseDescription=Utility.getStringProperty(doc, PROP_PROBABLECAUSEDESCRIPTION);
        xObj.RecommendedActions=Utility.getStringArrayProperty(doc, PROP_RECOMMENDEDACTIONS);
        xObj.ErrorSource=Utility.getStringProperty(doc, PROP_ERRORSOURCE);
        xObj.ErrorSourceFormat=Utility.getUShortProperty(doc, PROP_ERRORSOURCEFORMAT);
        xObj.OtherErrorSourceFormat=Utility.getStringProperty(doc, PROP_OTHERERRORSOURCEFORMAT);
        xObj.CIMStatusCode=Utility.getUIntegerProperty(doc, PROP_CIMSTATUSCODE);
        xObj.CIMStatusCodeDescription=Utility.getStringProperty(doc, PROP_CIMSTATUSCODEDESCRIPTION);
        logger.trace("Created instance of class({}) from DOM Document object", Msvm_Error.CLASS_NAME);
        return xObj;
    }
}
