/*
 * Turns a partition returned by the storage namespace, either as a WS-Management ManagedInstance
 * or as a DOM Document, into an MSFT_Partition. Both map methods first fill the inherited
 * storage-object fields through the static MSFT_StorageObjectInstanceMapper.map overloads. They
 * then read each partition property by the names held in the PROP_ constants, using the Utility
 * getter that matches the field's type. The two methods set the same fields in the same order, so
 * a property added to one must also be added to the other or the two sources will give different
 * objects.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSFT_PartitionInstanceMapper extends BaseMapper<MSFT_Partition> {

	private static final Logger logger = LoggerFactory
			.getLogger(MSFT_PartitionInstanceMapper.class);

	// Property names
	public static final String PROP_DISKID = "DiskId";
	public static final String PROP_OFFSET = "Offset";
	public static final String PROP_DISKNUMBER = "DiskNumber";
	public static final String PROP_PARTITIONNUMBER = "PartitionNumber";
	/**
	 * Also used as a selector name in MSFT_PartitionDAOImpl.getInstanceListByVolume, so changing
	 * this value changes that query as well.
	 */
	public static final String PROP_DRIVELETTER = "DriveLetter";
	public static final String PROP_ACCESSPATHS = "AccessPaths";
	public static final String PROP_OPERATIONALSTATUS = "OperationalStatus";
	public static final String PROP_TRANSITIONSTATE = "TransitionState";
	public static final String PROP_SIZE = "Size";
	public static final String PROP_MBRTYPE = "MbrType";
	public static final String PROP_GPTTYPE = "GptType";
	public static final String PROP_GUID = "Guid";
	public static final String PROP_ISREADONLY = "IsReadOnly";
	public static final String PROP_ISOFFLINE = "IsOffline";
	public static final String PROP_ISSYSTEM = "IsSystem";
	public static final String PROP_ISBOOT = "IsBoot";
	public static final String PROP_ISACTIVE = "IsActive";
	public static final String PROP_ISHIDDEN = "IsHidden";
	public static final String PROP_ISSHADOWCOPY = "IsShadowCopy";
	public static final String PROP_NODEFAULTDRIVELETTER = "NoDefaultDriveLetter";

	@Override
	public MSFT_Partition map(ManagedInstance instance) throws Exception {
		MSFT_Partition xObj = new MSFT_Partition();
		// Inherited fields are filled first, and the ObjectId set here is what the DAO later uses
		// as the selector when it invokes methods on this partition.
		MSFT_StorageObjectInstanceMapper.map(xObj, instance);
		xObj.DiskId = Utility.getStringProperty(instance, PROP_DISKID);
		xObj.Offset = Utility.getLongProperty(instance, PROP_OFFSET);
		xObj.DiskNumber = Utility.getLongProperty(instance, PROP_DISKNUMBER);
		xObj.PartitionNumber = Utility.getLongProperty(instance,
				PROP_PARTITIONNUMBER);
		// DriveLetter is read as a single character and AccessPaths as a string array, and
		// addAccessPath scans that array to skip adding a path that is already listed.
		xObj.DriveLetter = Utility.getCharacterProperty(instance,
				PROP_DRIVELETTER);
		xObj.AccessPaths = Utility.getStringArrayProperty(instance,
				PROP_ACCESSPATHS);
		xObj.OperationalStatus = Utility.getIntegerProperty(instance,
				PROP_OPERATIONALSTATUS);
		xObj.TransitionState = Utility.getIntegerProperty(instance,
				PROP_TRANSITIONSTATE);
		xObj.Size = Utility.getLongProperty(instance, PROP_SIZE);
		xObj.MbrType = Utility.getIntegerProperty(instance, PROP_MBRTYPE);
		xObj.GptType = Utility.getStringProperty(instance, PROP_GPTTYPE);
		xObj.Guid = Utility.getStringProperty(instance, PROP_GUID);
		xObj.IsReadOnly = Utility.getBooleanProperty(instance, PROP_ISREADONLY);
		xObj.IsOffline = Utility.getBooleanProperty(instance, PROP_ISOFFLINE);
		xObj.IsSystem = Utility.getBooleanProperty(instance, PROP_ISSYSTEM);
		xObj.IsBoot = Utility.getBooleanProperty(instance, PROP_ISBOOT);
		xObj.IsActive = Utility.getBooleanProperty(instance, PROP_ISACTIVE);
		xObj.IsHidden = Utility.getBooleanProperty(instance, PROP_ISHIDDEN);
		xObj.IsShadowCopy = Utility.getBooleanProperty(instance,
				PROP_ISSHADOWCOPY);
		xObj.NoDefaultDriveLetter = Utility.getBooleanProperty(instance,
				PROP_NODEFAULTDRIVELETTER);
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object","MSFT_Partition");
		return xObj;
	}

	/**
	 * Document counterpart of the method above; its field list must stay identical to that
	 * method's.
	 */
	@Override
	public MSFT_Partition map(Document doc) throws Exception {
		MSFT_Partition xObj = new MSFT_Partition();
		MSFT_StorageObjectInstanceMapper.map(xObj,
				doc);
		xObj.DiskId = Utility.getStringProperty(doc, PROP_DISKID);
		xObj.Offset = Utility.getLongProperty(doc, PROP_OFFSET);
		xObj.DiskNumber = Utility.getLongProperty(doc, PROP_DISKNUMBER);
		xObj.PartitionNumber = Utility.getLongProperty(doc,
				PROP_PARTITIONNUMBER);
		xObj.DriveLetter = Utility.getCharacterProperty(doc, PROP_DRIVELETTER);
		xObj.AccessPaths = Utility.getStringArrayProperty(doc, PROP_ACCESSPATHS);
		xObj.OperationalStatus = Utility.getIntegerProperty(doc,
				PROP_OPERATIONALSTATUS);
		xObj.TransitionState = Utility.getIntegerProperty(doc,
				PROP_TRANSITIONSTATE);
		xObj.Size = Utility.getLongProperty(doc, PROP_SIZE);
		xObj.MbrType = Utility.getIntegerProperty(doc, PROP_MBRTYPE);
		xObj.GptType = Utility.getStringProperty(doc, PROP_GPTTYPE);
		xObj.Guid = Utility.getStringProperty(doc, PROP_GUID);
		xObj.IsReadOnly = Utility.getBooleanProperty(doc, PROP_ISREADONLY);
		xObj.IsOffline = Utility.getBooleanProperty(doc, PROP_ISOFFLINE);
		xObj.IsSystem = Utility.getBooleanProperty(doc, PROP_ISSYSTEM);
		xObj.IsBoot = Utility.getBooleanProperty(doc, PROP_ISBOOT);
		xObj.IsActive = Utility.getBooleanProperty(doc, PROP_ISACTIVE);
		xObj.IsHidden = Utility.getBooleanProperty(doc, PROP_ISHIDDEN);
		xObj.IsShadowCopy = Utility
				.getBooleanProperty(doc, PROP_ISSHADOWCOPY);
		xObj.NoDefaultDriveLetter = Utility.getBooleanProperty(doc,
				PROP_NODEFAULTDRIVELETTER);
		logger.trace("Created instance of class({}) from DOM Document object", "MSFT_Partition");
		return xObj;
	}

}
