/*
 * Builds a Msvm_VirtualSystemExportSettingData from one WMI instance, given either as a WS-Man
 * ManagedInstance or as a DOM Document. Both overloads read the same ten properties, in the same
 * order and with matching Utility getters, so either input form fills the same fields of the new
 * object. Each call creates a new object and keeps no state between calls.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Msvm_VirtualSystemExportSettingDataInstanceMapper extends BaseMapper<Msvm_VirtualSystemExportSettingData>
{
	private static final Logger logger = LoggerFactory.getLogger(Msvm_VirtualSystemExportSettingDataInstanceMapper.class);
	/**
	 * These constants are the property names passed to the Utility lookups, so renaming one
	 * changes which value is read from the instance or document.
	 */
	public static final String PROP_INSTANCEID = "InstanceID";
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_ELEMENTNAME = "ElementName";
	public static final String PROP_COPYSNAPSHOTCONFIGURATION = "CopySnapshotConfiguration";
	public static final String PROP_COPYVMRUNTIMEINFORMATION = "CopyVmRuntimeInformation";
	public static final String PROP_COPYVMSTORAGE = "CopyVmStorage";
	public static final String PROP_CREATEVMEXPORTSUBDIRECTORY = "CreateVmExportSubdirectory";
	public static final String PROP_SNAPSHOTVIRTUALSYSTEM = "SnapshotVirtualSystem";
	public static final String PROP_DIFFERENTIALBACKUPBASE = "DifferentialBackupBase";

	@Override
	public Msvm_VirtualSystemExportSettingData map(ManagedInstance mI) throws Exception {
		Msvm_VirtualSystemExportSettingData xObj = new Msvm_VirtualSystemExportSettingData();
		xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
		// CopySnapshotConfiguration is read as an unsigned byte to match the UByte field on the
		// model. The three Copy/Create flags that follow use the Boolean getter instead.
		xObj.CopySnapshotConfiguration = Utility.getUByteProperty(mI, PROP_COPYSNAPSHOTCONFIGURATION);
		xObj.CopyVmRuntimeInformation = Utility.getBooleanProperty(mI, PROP_COPYVMRUNTIMEINFORMATION);
		xObj.CopyVmStorage = Utility.getBooleanProperty(mI, PROP_COPYVMSTORAGE);
		xObj.CreateVmExportSubdirectory = Utility.getBooleanProperty(mI, PROP_CREATEVMEXPORTSUBDIRECTORY);
		// SnapshotVirtualSystem and DifferentialBackupBase are read as plain strings, with no
		// further parsing in this mapper.
		xObj.SnapshotVirtualSystem = Utility.getStringProperty(mI, PROP_SNAPSHOTVIRTUALSYSTEM);
		xObj.DifferentialBackupBase = Utility.getStringProperty(mI, PROP_DIFFERENTIALBACKUPBASE);
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", Msvm_VirtualSystemExportSettingData.CLASS_NAME);
		return xObj;
	}
	
	/**
	 * Mirrors the ManagedInstance overload field by field, but against a DOM Document. A change to
	 * either overload needs the same change in the other, or objects mapped from the two sources
	 * will differ.
	 */
	@Override
	public Msvm_VirtualSystemExportSettingData map(Document doc) throws Exception {
		Msvm_VirtualSystemExportSettingData xObj = new Msvm_VirtualSystemExportSettingData();
		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
		xObj.CopySnapshotConfiguration = Utility.getUByteProperty(doc, PROP_COPYSNAPSHOTCONFIGURATION);
		xObj.CopyVmRuntimeInformation = Utility.getBooleanProperty(doc, PROP_COPYVMRUNTIMEINFORMATION);
		xObj.CopyVmStorage = Utility.getBooleanProperty(doc, PROP_COPYVMSTORAGE);
		xObj.CreateVmExportSubdirectory = Utility.getBooleanProperty(doc, PROP_CREATEVMEXPORTSUBDIRECTORY);
		xObj.SnapshotVirtualSystem = Utility.getStringProperty(doc, PROP_SNAPSHOTVIRTUALSYSTEM);
		xObj.DifferentialBackupBase = Utility.getStringProperty(doc, PROP_DIFFERENTIALBACKUPBASE);
		logger.trace("Created instance of class({}) from DOM Document object", Msvm_VirtualSystemExportSettingData.CLASS_NAME);
		return xObj;
	}

}
