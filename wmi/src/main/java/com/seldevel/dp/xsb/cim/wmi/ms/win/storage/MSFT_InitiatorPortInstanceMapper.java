/*
 * Converts one WMI initiator-port instance, given either as a WS-MAN ManagedInstance or as a DOM
 * Document, into an MSFT_InitiatorPort object. Both map overloads create a new object, read each
 * property named by a PROP_ constant with the Utility getter for that field's type, write a trace
 * line and return the object. Unlike the disk mapper, this one calls no parent-class mapper, so
 * only the fields declared on MSFT_InitiatorPort are filled.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * WBEM Mapper for the class MSFT_InitiatorPort
 */
public class MSFT_InitiatorPortInstanceMapper extends BaseMapper<MSFT_InitiatorPort> {
    private static final Logger logger = LoggerFactory.getLogger(MSFT_InitiatorPortInstanceMapper.class);

    /**
     * Each value is the property name looked up in the instance and equals the name of the
     * MSFT_InitiatorPort field it fills.
     */
    public static final String PROP_OBJECTID = "ObjectId";
    public static final String PROP_PORTADDRESS = "PortAddress";
    public static final String PROP_NODEADDRESS = "NodeAddress";
    public static final String PROP_INSTANCENAME = "InstanceName";
    public static final String PROP_ALTERNATEPORTADDRESS = "AlternatePortAddress";
    public static final String PROP_ALTERNATENODEADDRESS = "AlternateNodeAddress";
    public static final String PROP_PORTTYPE = "PortType";
    public static final String PROP_CONNECTIONTYPE = "ConnectionType";
    public static final String PROP_OTHERCONNECTIONTYPEDESCRIPTION = "OtherConnectionTypeDescription";
    public static final String PROP_OPERATIONALSTATUS = "OperationalStatus";

    /**
     * An exception from any getter goes to the caller, so the caller gets either a fully read
     * object or an exception.
     */
    @Override
    public MSFT_InitiatorPort map(ManagedInstance mI) throws Exception {
        MSFT_InitiatorPort xObj = new MSFT_InitiatorPort();
        xObj.ObjectId = Utility.getStringProperty(mI, PROP_OBJECTID);
        xObj.PortAddress = Utility.getStringProperty(mI, PROP_PORTADDRESS);
        xObj.NodeAddress = Utility.getStringProperty(mI, PROP_NODEADDRESS);
        xObj.InstanceName = Utility.getStringProperty(mI, PROP_INSTANCENAME);
        // The two alternate-address properties are multi-valued and read as String arrays, while
        // PortAddress and NodeAddress above are single strings.
        xObj.AlternatePortAddress = Utility.getStringArrayProperty(mI, PROP_ALTERNATEPORTADDRESS);
        xObj.AlternateNodeAddress = Utility.getStringArrayProperty(mI, PROP_ALTERNATENODEADDRESS);
        // PortType and ConnectionType are kept as raw Integer codes. ConnectionType is the same
        // value that MSFT_InitiatorPortDAOImpl can filter on.
        xObj.PortType = Utility.getIntegerProperty(mI, PROP_PORTTYPE);
        xObj.ConnectionType = Utility.getIntegerProperty(mI, PROP_CONNECTIONTYPE);
        xObj.OtherConnectionTypeDescription = Utility.getStringProperty(mI, PROP_OTHERCONNECTIONTYPEDESCRIPTION);
        // OperationalStatus is multi-valued for ports, as for disks, and is kept as Integer[].
        xObj.OperationalStatus = Utility.getIntegerArrayProperty(mI, PROP_OPERATIONALSTATUS);

        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSFT_InitiatorPort.CLASS_NAME);
        return xObj;
    }

    /**
     * Uses the same fields and order as the ManagedInstance overload, so change the two together
     * when a property changes.
     */
    @Override
    public MSFT_InitiatorPort map(Document doc) throws Exception {
        MSFT_InitiatorPort xObj = new MSFT_InitiatorPort();
        xObj.ObjectId = Utility.getStringProperty(doc, PROP_OBJECTID);
        xObj.PortAddress = Utility.getStringProperty(doc, PROP_PORTADDRESS);
        xObj.NodeAddress = Utility.getStringProperty(doc, PROP_NODEADDRESS);
        xObj.InstanceName = Utility.getStringProperty(doc, PROP_INSTANCENAME);
        xObj.AlternatePortAddress = Utility.getStringArrayProperty(doc, PROP_ALTERNATEPORTADDRESS);
        xObj.AlternateNodeAddress = Utility.getStringArrayProperty(doc, PROP_ALTERNATENODEADDRESS);
        xObj.PortType = Utility.getIntegerProperty(doc, PROP_PORTTYPE);
        xObj.ConnectionType = Utility.getIntegerProperty(doc, PROP_CONNECTIONTYPE);
        xObj.OtherConnectionTypeDescription = Utility.getStringProperty(doc, PROP_OTHERCONNECTIONTYPEDESCRIPTION);
        xObj.OperationalStatus = Utility.getIntegerArrayProperty(doc, PROP_OPERATIONALSTATUS);
        logger.trace("Created instance of class({}) from DOM Document object", MSFT_InitiatorPort.CLASS_NAME);
        return xObj;
    }
}
