/*
 * Builds Msvm_VirtualSystemMigrationSettingData objects from one WMI instance, given either as a
 * WS-MAN ManagedInstance or as a DOM Document. Both map overloads read the same fourteen
 * properties, named by the PROP_ constants, through the matching Utility getters and assign each
 * one to a public field of a new object. The two overloads must stay in step, because a property
 * handled in only one of them would leave that field at its default for callers using the other
 * input form. Each call creates a fresh object, and the mapper holds no state between calls.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Msvm_VirtualSystemMigrationSettingDataInstanceMapper extends BaseMapper<Msvm_VirtualSystemMigrationSettingData> {

	private static final Logger logger = LoggerFactory.getLogger(Msvm_VirtualSystemMigrationSettingDataInstanceMapper.class);
	
	// Properties
	public static final String PROP_INSTANCEID = "InstanceID";
	/**
	 * Each name is the key passed to the Utility getters, so it must name the property as the
	 * instance data carries it.
	 */
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_ELEMENTNAME = "ElementName";
	public static final String PROP_MIGRATIONTYPE = "MigrationType";
	public static final String PROP_PRIORITY = "Priority";
	public static final String PROP_BANDWIDTH = "Bandwidth";
	public static final String PROP_BANDWIDTHUNIT = "BandwidthUnit";
	public static final String PROP_OTHERTRANSPORTTYPE = "OtherTransportType";
	public static final String PROP_TRANSPORTTYPE = "TransportType";
	public static final String PROP_DESTINATIONPLANNEDVIRTUALSYSTEMID = "DestinationPlannedVirtualSystemId";
	public static final String PROP_DESTINATIONIPADDRESSLIST = "DestinationIPAddressList";
	public static final String PROP_RETAINVHDCOPIESONSOURCE = "RetainVhdCopiesOnSource";
	public static final String PROP_ENABLECOMPRESSION = "EnableCompression";
	
	/**
	 * MigrationType, Priority, Bandwidth and TransportType are read as unsigned shorts.
	 * BandwidthUnit is read as text and DestinationIPAddressList as a string array. Changing a
	 * field's type here also means changing the getter used for it.
	 */
	@Override
	public Msvm_VirtualSystemMigrationSettingData map(ManagedInstance mI) throws Exception {
		Msvm_VirtualSystemMigrationSettingData xObj = new Msvm_VirtualSystemMigrationSettingData();
		xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
		xObj.MigrationType = Utility.getUShortProperty(mI, PROP_MIGRATIONTYPE);
		xObj.Priority = Utility.getUShortProperty(mI, PROP_PRIORITY);
		xObj.Bandwidth = Utility.getUShortProperty(mI, PROP_BANDWIDTH);
		xObj.BandwidthUnit = Utility.getStringProperty(mI, PROP_BANDWIDTHUNIT);
		xObj.OtherTransportType = Utility.getStringProperty(mI, PROP_OTHERTRANSPORTTYPE);
		xObj.TransportType = Utility.getUShortProperty(mI, PROP_TRANSPORTTYPE);
		xObj.DestinationPlannedVirtualSystemId = Utility.getStringProperty(mI, PROP_DESTINATIONPLANNEDVIRTUALSYSTEMID);
		xObj.DestinationIPAddressList = Utility.getStringArrayProperty(mI, PROP_DESTINATIONIPADDRESSLIST);
		xObj.RetainVhdCopiesOnSource = Utility.getBooleanProperty(mI, PROP_RETAINVHDCOPIESONSOURCE);
		xObj.EnableCompression = Utility.getBooleanProperty(mI, PROP_ENABLECOMPRESSION);
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "Msvm_VirtualSystemMigrationSettingData"); 
		return xObj;
	}

	/**
	 * Mirrors the ManagedInstance overload field for field but reads from a DOM Document. An
	 * exception thrown by any getter propagates to the caller, and no partly filled object is
	 * returned.
	 */
	@Override
	public Msvm_VirtualSystemMigrationSettingData map(Document doc) throws Exception {
		Msvm_VirtualSystemMigrationSettingData xObj = new Msvm_VirtualSystemMigrationSettingData();
		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
		xObj.MigrationType = Utility.getUShortProperty(doc, PROP_MIGRATIONTYPE);
		xObj.Priority = Utility.getUShortProperty(doc, PROP_PRIORITY);
		xObj.Bandwidth = Utility.getUShortProperty(doc, PROP_BANDWIDTH);
		xObj.BandwidthUnit = Utility.getStringProperty(doc, PROP_BANDWIDTHUNIT);
		xObj.OtherTransportType = Utility.getStringProperty(doc, PROP_OTHERTRANSPORTTYPE);
		xObj.TransportType = Utility.getUShortProperty(doc, PROP_TRANSPORTTYPE);
		xObj.DestinationPlannedVirtualSystemId = Utility.getStringProperty(doc, PROP_DESTINATIONPLANNEDVIRTUALSYSTEMID);
		xObj.DestinationIPAddressList = Utility.getStringArrayProperty(doc, PROP_DESTINATIONIPADDRESSLIST);
		xObj.RetainVhdCopiesOnSource = Utility.getBooleanProperty(doc, PROP_RETAINVHDCOPIESONSOURCE);
		xObj.EnableCompression = Utility.getBooleanProperty(doc, PROP_ENABLECOMPRESSION);
		logger.trace("Created instance of class({}) from DOM Document object", "Msvm_VirtualSystemMigrationSettingData");
		return xObj;
	}	
	
}
