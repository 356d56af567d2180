/*
 * Builds an MSVM_VirtualHardDiskSettingData from either a WS-Management ManagedInstance or a DOM
 * Document, reading the same thirteen named properties on both paths. The PROP_ constants are the
 * property names that both map overloads share. Adding a property therefore needs a constant plus
 * one line in each overload. Without that, the two sources would fill different fields.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSVM_VirtualHardDiskSettingDataInstanceMapper extends BaseMapper<MSVM_VirtualHardDiskSettingData> {
	private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualHardDiskSettingDataInstanceMapper.class);
	
	/**
	 * Property names looked up in the source instance or document; each is used once in each
	 * overload, so renaming one changes both paths.
	 */
	public static final String PROP_INSTANCEID = "InstanceID";
	public static final String PROP_ELEMENTNAME = "ElementName";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_VIRTUALDISKID = "VirtualDiskId";
	public static final String PROP_PATH = "Path";
	public static final String PROP_PARENTPATH = "ParentPath";
	public static final String PROP_TYPE = "Type";
	public static final String PROP_FORMAT = "Format";
	public static final String PROP_BLOCKSIZE = "BlockSize";
	public static final String PROP_LOGICALSECTORSIZE = "LogicalSectorSize";
	public static final String PROP_PHYSICALSECTORSIZE = "PhysicalSectorSize";
	public static final String PROP_MAXINTERNALSIZE = "MaxInternalSize";
	
	/**
	 * Reads each property from the WS-Management instance with the Utility reader that fits its
	 * type, and returns a new object on every call. Nothing here catches, so any exception a
	 * reader throws propagates to the caller and no partial object is returned.
	 */
	@Override
	public MSVM_VirtualHardDiskSettingData map(ManagedInstance mI) throws Exception {
		MSVM_VirtualHardDiskSettingData xObj = new MSVM_VirtualHardDiskSettingData();

		xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
		xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.VirtualDiskId = Utility.getStringProperty(mI, PROP_VIRTUALDISKID);
		xObj.Path = Utility.getStringProperty(mI, PROP_PATH);
		xObj.ParentPath = Utility.getStringProperty(mI, PROP_PARENTPATH);
		
		// Numeric properties use unsigned readers: short for Type and Format, integer for the
		// three size fields, and long for MaxInternalSize; each reader must return what the target
		// field holds.
		xObj.Type = Utility.getUShortProperty(mI, PROP_TYPE);
		xObj.Format = Utility.getUShortProperty(mI, PROP_FORMAT);
		xObj.BlockSize = Utility.getUIntegerProperty(mI, PROP_BLOCKSIZE);
		xObj.LogicalSectorSize = Utility.getUIntegerProperty(mI, PROP_LOGICALSECTORSIZE);
		xObj.PhysicalSectorSize = Utility.getUIntegerProperty(mI, PROP_PHYSICALSECTORSIZE);
		xObj.MaxInternalSize = Utility.getULongProperty(mI, PROP_MAXINTERNALSIZE);
		
		// Logged only at trace level, once per mapped instance.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSVM_VirtualHardDiskSettingData");		
		return xObj;
	}
	
	/**
	 * Mirrors the ManagedInstance overload property for property, reading from a DOM Document
	 * instead; keep the two lists in the same order and contents.
	 */
	@Override
	public MSVM_VirtualHardDiskSettingData map(Document doc) throws Exception {
		MSVM_VirtualHardDiskSettingData xObj = new MSVM_VirtualHardDiskSettingData();

		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
		xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.VirtualDiskId = Utility.getStringProperty(doc, PROP_VIRTUALDISKID);
		xObj.Path = Utility.getStringProperty(doc, PROP_PATH);
		xObj.ParentPath = Utility.getStringProperty(doc, PROP_PARENTPATH);
		
		// Same unsigned reader per property as the ManagedInstance path, so both sources give the
		// same field types.
		xObj.Type = Utility.getUShortProperty(doc, PROP_TYPE);
		xObj.Format = Utility.getUShortProperty(doc, PROP_FORMAT);
		xObj.BlockSize = Utility.getUIntegerProperty(doc, PROP_BLOCKSIZE);
		xObj.LogicalSectorSize = Utility.getUIntegerProperty(doc, PROP_LOGICALSECTORSIZE);
		xObj.PhysicalSectorSize = Utility.getUIntegerProperty(doc, PROP_PHYSICALSECTORSIZE);
		xObj.MaxInternalSize = Utility.getULongProperty(doc, PROP_MAXINTERNALSIZE);
		
		// The message text tells the DOM path apart from the ManagedInstance path in trace output.
		logger.trace("Created instance of class({}) from DOM Document object", "MSVM_VirtualHardDiskSettingData");		
		return xObj;
	}
}
