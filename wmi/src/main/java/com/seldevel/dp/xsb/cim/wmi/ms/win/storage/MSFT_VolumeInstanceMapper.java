/*
 * Turns a WS-Man MSFT_Volume instance, given either as a ManagedInstance or as a DOM Document,
 * into an MSFT_Volume object. Both map overloads first let MSFT_StorageObjectInstanceMapper fill
 * the inherited storage-object fields. They then read each volume property through Utility getters
 * that fix its Java type: character for the drive letter, Integer for health and file-system type,
 * Long for sizes, drive type and dedup mode. The property name constants are shared with
 * MSFT_VolumeDAOImpl, which uses some of them as selector keys.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSFT_VolumeInstanceMapper extends BaseMapper<MSFT_Volume> {

	private static final Logger logger = LoggerFactory.getLogger(MSFT_VolumeInstanceMapper.class);
	
	/**
	 * Property names exactly as WMI reports them. Changing one alters both the mapped field and
	 * any DAO selector built from it, such as DriveType, DriveLetter and Path.
	 */
	public static final String PROP_ALLOCATIONUNITSIZE 	= "AllocationUnitSize";
	public static final String PROP_DRIVELETTER 		= "DriveLetter";
	public static final String PROP_PATH 				= "Path";
	public static final String PROP_HEALTHSTATUS 		= "HealthStatus";
	public static final String PROP_FILESYSTEM 			= "FileSystem";
	public static final String PROP_FILESYSTEMLABEL 	= "FileSystemLabel";
	public static final String PROP_FILESYSTEMTYPE 		= "FileSystemType";
	public static final String PROP_SIZE 				= "Size";
	public static final String PROP_SIZEREMAINING 		= "SizeRemaining";
	public static final String PROP_DRIVETYPE 			= "DriveType";
	public static final String PROP_DEDUPMODE 			= "DedupMode";
	
	@Override
	public MSFT_Volume map(ManagedInstance mI) throws Exception {
		// The base-class step runs before the volume fields, so the returned object carries both
		// the inherited storage-object data and the volume-specific data.
		MSFT_Volume xObj 				= new MSFT_Volume();
		// Map the base class properties first
		MSFT_StorageObjectInstanceMapper.map(xObj, mI);

		// Now map the sub class properties
		xObj.DriveLetter 		= Utility.getCharacterProperty(mI, MSFT_VolumeInstanceMapper.PROP_DRIVELETTER);
		xObj.Path 				= Utility.getStringProperty(mI, MSFT_VolumeInstanceMapper.PROP_PATH);
		xObj.HealthStatus 		= Utility.getIntegerProperty(mI, MSFT_VolumeInstanceMapper.PROP_HEALTHSTATUS);
		xObj.FileSystem 		= Utility.getStringProperty(mI, MSFT_VolumeInstanceMapper.PROP_FILESYSTEM);
		xObj.FileSystemLabel 	= Utility.getStringProperty(mI, MSFT_VolumeInstanceMapper.PROP_FILESYSTEMLABEL);
		xObj.FileSystemType 	= Utility.getIntegerProperty(mI, MSFT_VolumeInstanceMapper.PROP_FILESYSTEMTYPE);
		xObj.Size 				= Utility.getLongProperty(mI, MSFT_VolumeInstanceMapper.PROP_SIZE);
		xObj.SizeRemaining 		= Utility.getLongProperty(mI, MSFT_VolumeInstanceMapper.PROP_SIZEREMAINING);
		xObj.DriveType 			= Utility.getLongProperty(mI, MSFT_VolumeInstanceMapper.PROP_DRIVETYPE);
		xObj.DedupMode 			= Utility.getLongProperty(mI, MSFT_VolumeInstanceMapper.PROP_DEDUPMODE);
				
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSFT_Volume");
		
		return xObj;
	}

	@Override
	public MSFT_Volume map(Document doc) throws Exception {
		MSFT_Volume xObj 					= new MSFT_Volume();
		// Mirrors map(ManagedInstance) field for field. A new volume property has to be added to
		// both overloads, or the two sources will yield different objects.
		MSFT_StorageObjectInstanceMapper.map(xObj, doc);
		
		// Now map the sub class properties
		xObj.DriveLetter 		= Utility.getCharacterProperty(doc, MSFT_VolumeInstanceMapper.PROP_DRIVELETTER);
		xObj.Path 				= Utility.getStringProperty(doc, MSFT_VolumeInstanceMapper.PROP_PATH);
		xObj.HealthStatus 		= Utility.getIntegerProperty(doc, MSFT_VolumeInstanceMapper.PROP_HEALTHSTATUS);
		xObj.FileSystem 		= Utility.getStringProperty(doc, MSFT_VolumeInstanceMapper.PROP_FILESYSTEM);
		xObj.FileSystemLabel 	= Utility.getStringProperty(doc, MSFT_VolumeInstanceMapper.PROP_FILESYSTEMLABEL);
		xObj.FileSystemType 	= Utility.getIntegerProperty(doc, MSFT_VolumeInstanceMapper.PROP_FILESYSTEMTYPE);
		xObj.Size 				= Utility.getLongProperty(doc, MSFT_VolumeInstanceMapper.PROP_SIZE);
		xObj.SizeRemaining 		= Utility.getLongProperty(doc, MSFT_VolumeInstanceMapper.PROP_SIZEREMAINING);
		xObj.DriveType 			= Utility.getLongProperty(doc, MSFT_VolumeInstanceMapper.PROP_DRIVETYPE);
		xObj.DedupMode 			= Utility.getLongProperty(doc, MSFT_VolumeInstanceMapper.PROP_DEDUPMODE);
		
		logger.trace("Created instance of class({}) from DOM Document object", "MSFT_Volume");
		
		return xObj;
	}

}
