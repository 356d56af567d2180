/*
 * Turns one MSIscsiInitiator_DeviceOnSession instance, supplied as a WS-MAN ManagedInstance or as
 * a DOM Document, into a new element object. Both map overloads read the same twelve properties
 * through Utility getters keyed by the PROP_ constants and assign each one to the matching public
 * field. The two overloads must be edited together, since a property handled in only one of them
 * would stay null for callers of the other. The mapper keeps no state between calls.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSIscsiInitiator_DeviceOnSessionInstanceMapper extends BaseMapper<MSIscsiInitiator_DeviceOnSession> {

	private static final Logger logger = LoggerFactory.getLogger(MSIscsiInitiator_DeviceOnSessionInstanceMapper.class);
	
	// Property names
	public static final String PROP_INITIATORNAME = "InitiatorName";
	/**
	 * Each string is the key given to the Utility getters and has to name the property as the
	 * instance data carries it.
	 */
	public static final String PROP_TARGETNAME = "TargetName";
	public static final String PROP_SCSIPORTNUMBER = "ScsiPortNumber";
	public static final String PROP_SCSIPATHID = "ScsiPathId";
	public static final String PROP_SCSITARGETID = "ScsiTargetId";
	public static final String PROP_SCSILUN = "ScsiLun";
	public static final String PROP_DEVICEINTERFACEGUID = "DeviceInterfaceGuid";
	public static final String PROP_DEVICEINTERFACENAME = "DeviceInterfaceName";
	public static final String PROP_LEGACYNAME = "LegacyName";
	public static final String PROP_DEVICETYPE = "DeviceType";
	public static final String PROP_DEVICENUMBER = "DeviceNumber";
	public static final String PROP_PARTITIONNUMBER = "PartitionNumber";
	
	/**
	 * The four SCSI address parts are read as shorts, and DeviceType, DeviceNumber and
	 * PartitionNumber are read as longs, to match the Short and Long field types. If a field's
	 * type changes, its getter must change too.
	 */
	@Override
	public MSIscsiInitiator_DeviceOnSession map(ManagedInstance mI) throws Exception {
		MSIscsiInitiator_DeviceOnSession xObj = new MSIscsiInitiator_DeviceOnSession();
		xObj.InitiatorName = Utility.getStringProperty(mI, PROP_INITIATORNAME);
		xObj.TargetName = Utility.getStringProperty(mI, PROP_TARGETNAME);
		xObj.ScsiPortNumber = Utility.getShortProperty(mI, PROP_SCSIPORTNUMBER);
		xObj.ScsiPathId = Utility.getShortProperty(mI, PROP_SCSIPATHID);
		xObj.ScsiTargetId = Utility.getShortProperty(mI, PROP_SCSITARGETID);
		xObj.ScsiLun = Utility.getShortProperty(mI, PROP_SCSILUN);
		xObj.DeviceInterfaceGuid = Utility.getStringProperty(mI, PROP_DEVICEINTERFACEGUID);
		xObj.DeviceInterfaceName = Utility.getStringProperty(mI, PROP_DEVICEINTERFACENAME);
		xObj.LegacyName = Utility.getStringProperty(mI, PROP_LEGACYNAME);
		xObj.DeviceType = Utility.getLongProperty(mI, PROP_DEVICETYPE);
		xObj.DeviceNumber = Utility.getLongProperty(mI, PROP_DEVICENUMBER);
		xObj.PartitionNumber = Utility.getLongProperty(mI, PROP_PARTITIONNUMBER);
		
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSIscsiInitiator_DeviceOnSession.CLASS_NAME);
		return xObj;
	}

	/**
	 * Follows the ManagedInstance overload field for field. An exception from any getter
	 * propagates, and no partly filled object is returned.
	 */
	@Override
	public MSIscsiInitiator_DeviceOnSession map(Document doc) throws Exception {
		MSIscsiInitiator_DeviceOnSession xObj = new MSIscsiInitiator_DeviceOnSession();
		xObj.InitiatorName = Utility.getStringProperty(doc, PROP_INITIATORNAME);
		xObj.TargetName = Utility.getStringProperty(doc, PROP_TARGETNAME);
		xObj.ScsiPortNumber = Utility.getShortProperty(doc, PROP_SCSIPORTNUMBER);
		xObj.ScsiPathId = Utility.getShortProperty(doc, PROP_SCSIPATHID);
		xObj.ScsiTargetId = Utility.getShortProperty(doc, PROP_SCSITARGETID);
		xObj.ScsiLun = Utility.getShortProperty(doc, PROP_SCSILUN);
		xObj.DeviceInterfaceGuid = Utility.getStringProperty(doc, PROP_DEVICEINTERFACEGUID);
		xObj.DeviceInterfaceName = Utility.getStringProperty(doc, PROP_DEVICEINTERFACENAME);
		xObj.LegacyName = Utility.getStringProperty(doc, PROP_LEGACYNAME);
		xObj.DeviceType = Utility.getLongProperty(doc, PROP_DEVICETYPE);
		xObj.DeviceNumber = Utility.getLongProperty(doc, PROP_DEVICENUMBER);
		xObj.PartitionNumber = Utility.getLongProperty(doc, PROP_PARTITIONNUMBER);
		logger.trace("Created instance of class({}) from DOM Document object", MSIscsiInitiator_DeviceOnSession.CLASS_NAME);
		return xObj;
	}

}
