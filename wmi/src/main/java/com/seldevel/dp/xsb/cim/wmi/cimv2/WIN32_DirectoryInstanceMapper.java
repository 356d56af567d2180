/*
 * Converts one Win32_Directory object from a WS-Management response into a WIN32_Directory. Two
 * map overloads handle the two input forms, a ManagedInstance or a DOM Document, and each creates
 * a new object and fills all 27 fields. Each field is read through a Utility getter chosen by its
 * kind: string, boolean, unsigned integer or unsigned long. The property names they look up are
 * the shared PROP_ constants below.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class WIN32_DirectoryInstanceMapper extends BaseMapper<WIN32_Directory> {
	private static final Logger logger = LoggerFactory.getLogger(WIN32_DirectoryInstanceMapper.class);
	/**
	 * These constants are the exact property element names looked up in the response. Both
	 * overloads use them, so changing one string changes what both read.
	 */
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_NAME = "Name";
	public static final String PROP_STATUS = "Status";
	/**
	 * AccessMask is the only property read as an unsigned integer, through getUIntegerProperty.
	 */
	public static final String PROP_ACCESSMASK = "AccessMask";
	public static final String PROP_ARCHIVE = "Archive";
	public static final String PROP_COMPRESSED = "Compressed";
	public static final String PROP_COMPRESSIONMETHOD = "CompressionMethod";
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_CSCREATIONCLASSNAME = "CSCreationClassName";
	public static final String PROP_CSNAME = "CSName";
	public static final String PROP_DRIVE = "Drive";
	public static final String PROP_EIGHTDOTTHREEFILENAME = "EightDotThreeFileName";
	public static final String PROP_ENCRYPTED = "Encrypted";
	public static final String PROP_ENCRYPTIONMETHOD = "EncryptionMethod";
	public static final String PROP_EXTENSION = "Extension";
	public static final String PROP_FILENAME = "FileName";
	/**
	 * FileSize and InUseCount are the two properties read as unsigned longs, through
	 * getULongProperty.
	 */
	public static final String PROP_FILESIZE = "FileSize";
	public static final String PROP_FILETYPE = "FileType";
	public static final String PROP_FSCREATIONCLASSNAME = "FSCreationClassName";
	public static final String PROP_FSNAME = "FSName";
	public static final String PROP_HIDDEN = "Hidden";
	public static final String PROP_INUSECOUNT = "InUseCount";
	public static final String PROP_PATH = "Path";
	public static final String PROP_READABLE = "Readable";
	public static final String PROP_SYSTEM = "System";
	public static final String PROP_WRITEABLE = "Writeable";
	
	/**
	 * Fills the result from a ManagedInstance. The getter used for each property must return a
	 * type assignable to the matching WIN32_Directory field, or this will not compile. Exceptions
	 * from any getter propagate out and no partial object is returned.
	 */
	@Override
	public WIN32_Directory map(final ManagedInstance mI) throws Exception 
	{
		WIN32_Directory xObj = new WIN32_Directory();
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		// Switching a property between getUIntegerProperty and getULongProperty changes the Java
		// type it arrives as. This must be done in both overloads together.
		xObj.AccessMask = Utility.getUIntegerProperty(mI, PROP_ACCESSMASK);
		xObj.Archive = Utility.getBooleanProperty(mI, PROP_ARCHIVE);
		xObj.Compressed = Utility.getBooleanProperty(mI, PROP_COMPRESSED);
		xObj.CompressionMethod = Utility.getStringProperty(mI, PROP_COMPRESSIONMETHOD);
		xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
		xObj.CSCreationClassName = Utility.getStringProperty(mI, PROP_CSCREATIONCLASSNAME);
		xObj.CSName = Utility.getStringProperty(mI, PROP_CSNAME);
		xObj.Drive = Utility.getStringProperty(mI, PROP_DRIVE);
		xObj.EightDotThreeFileName = Utility.getStringProperty(mI, PROP_EIGHTDOTTHREEFILENAME);
		xObj.Encrypted = Utility.getBooleanProperty(mI, PROP_ENCRYPTED);
		xObj.EncryptionMethod = Utility.getStringProperty(mI, PROP_ENCRYPTIONMETHOD);
		xObj.Extension = Utility.getStringProperty(mI, PROP_EXTENSION);
		xObj.FileName = Utility.getStringProperty(mI, PROP_FILENAME);
		xObj.FileSize = Utility.getULongProperty(mI, PROP_FILESIZE);
		xObj.FileType = Utility.getStringProperty(mI, PROP_FILETYPE);
		xObj.FSCreationClassName = Utility.getStringProperty(mI, PROP_FSCREATIONCLASSNAME);
		xObj.FSName = Utility.getStringProperty(mI, PROP_FSNAME);
		xObj.Hidden = Utility.getBooleanProperty(mI, PROP_HIDDEN);
		xObj.InUseCount = Utility.getULongProperty(mI, PROP_INUSECOUNT);
		xObj.Path = Utility.getStringProperty(mI, PROP_PATH);
		xObj.Readable = Utility.getBooleanProperty(mI, PROP_READABLE);
		xObj.System = Utility.getBooleanProperty(mI, PROP_SYSTEM);
		xObj.Writeable = Utility.getBooleanProperty(mI, PROP_WRITEABLE);
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "WIN32_Directory");
		return xObj;
	}

	/**
	 * Mirrors the ManagedInstance overload property for property, reading from a DOM Document
	 * instead. A property added to or removed from one overload must be changed in the other too,
	 * or the two input paths will yield differently populated objects.
	 */
	@Override
	public WIN32_Directory map(final Document doc) throws Exception 
	{
		WIN32_Directory xObj = new WIN32_Directory();
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.AccessMask = Utility.getUIntegerProperty(doc, PROP_ACCESSMASK);
		xObj.Archive = Utility.getBooleanProperty(doc, PROP_ARCHIVE);
		xObj.Compressed = Utility.getBooleanProperty(doc, PROP_COMPRESSED);
		xObj.CompressionMethod = Utility.getStringProperty(doc, PROP_COMPRESSIONMETHOD);
		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
		xObj.CSCreationClassName = Utility.getStringProperty(doc, PROP_CSCREATIONCLASSNAME);
		xObj.CSName = Utility.getStringProperty(doc, PROP_CSNAME);
		xObj.Drive = Utility.getStringProperty(doc, PROP_DRIVE);
		xObj.EightDotThreeFileName = Utility.getStringProperty(doc, PROP_EIGHTDOTTHREEFILENAME);
		xObj.Encrypted = Utility.getBooleanProperty(doc, PROP_ENCRYPTED);
		xObj.EncryptionMethod = Utility.getStringProperty(doc, PROP_ENCRYPTIONMETHOD);
		xObj.Extension = Utility.getStringProperty(doc, PROP_EXTENSION);
		xObj.FileName = Utility.getStringProperty(doc, PROP_FILENAME);
		xObj.FileSize = Utility.getULongProperty(doc, PROP_FILESIZE);
		xObj.FileType = Utility.getStringProperty(doc, PROP_FILETYPE);
		xObj.FSCreationClassName = Utility.getStringProperty(doc, PROP_FSCREATIONCLASSNAME);
		xObj.FSName = Utility.getStringProperty(doc, PROP_FSNAME);
		xObj.Hidden = Utility.getBooleanProperty(doc, PROP_HIDDEN);
		xObj.InUseCount = Utility.getULongProperty(doc, PROP_INUSECOUNT);
		xObj.Path = Utility.getStringProperty(doc, PROP_PATH);
		xObj.Readable = Utility.getBooleanProperty(doc, PROP_READABLE);
		xObj.System = Utility.getBooleanProperty(doc, PROP_SYSTEM);
		xObj.Writeable = Utility.getBooleanProperty(doc, PROP_WRITEABLE);
		logger.trace("Created instance of class({}) from DOM Document object", "WIN32_Directory");
		return xObj;
	}

	

}
