/*
 * Turns one CIM_DataFile result from the provider into a new CIM_DataFile object. The result comes
 * either as a WS-MAN ManagedInstance or as a DOM Document, and each property is read by name
 * through Utility's typed getters. Both map overloads read the same property names into the same
 * fields in the same order. A property added to CIM_DataFile therefore needs a PROP_ constant here
 * and a line in each overload. CIM_DataFileDAOImpl creates a fresh mapper for each query and
 * passes it to listInstances or getAssociatedInstances.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class CIM_DataFileInstanceMapper extends BaseMapper<CIM_DataFile> {
	/**
	 * Used only for one trace line after each successful mapping.
	 */
	private static final Logger logger = LoggerFactory.getLogger(CIM_DataFileInstanceMapper.class);
	
	/**
	 * Each PROP_ value is the provider's property name, and it matches the CIM_DataFile field it
	 * fills exactly, including case.
	 */
	public static final String PROP_CAPTION = "Caption";  
	public static final String PROP_DESCRIPTION = "Description"; 	
	public static final String PROP_STATUS = "Status";
	
	public static final String PROP_ACCESSMASK = "AccessMask"; 
	public static final String PROP_ARCHIVE = "Archive";
	public static final String PROP_COMPRESSED = "Compressed";
	public static final String PROP_COMPRESSIONMETHOD = "CompressionMethod";
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_CSNAME = "CSName";
	public static final String PROP_DRIVE = "Drive";
	public static final String PROP_EIGHTDOTTHREEFILENAME = "EightDotThreeFileName";
	public static final String PROP_ENCRYPTED = "Encrypted";
	public static final String PROP_ENCRYPTIONMETHOD = "EncryptionMethod";
	/**
	 * "Name" is also the selector key that CIM_DataFileDAOImpl uses when it looks up, deletes,
	 * copies or renames a file by its full path.
	 */
	public static final String PROP_NAME = "Name";
	public static final String PROP_EXTENSION = "Extension";
	public static final String PROP_FILENAME = "FileName";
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
	public static final String PROP_MANUFACTURER = "Manufacturer";	
	public static final String PROP_VERSION = "Version";

	/**
	 * WS-MAN Mapper to convert a ManagedInstance (mI) into class CIM_DataFile
	 */
	@Override
	public CIM_DataFile map(ManagedInstance mI) throws Exception {
		// A new object is made on every call, so results mapped from one query share no state.
		// Every one of its fields is assigned below.
		CIM_DataFile xObj = new CIM_DataFile();
		
		
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);

		// Read as an unsigned 32-bit UInteger, so a mask with the top bit set keeps its value
		// instead of turning negative as an int would.
		xObj.AccessMask = Utility.getUIntegerProperty(mI, PROP_ACCESSMASK);
		// Flags use the Boolean wrapper, so the field can hold null as well as true or false.
		xObj.Archive = Utility.getBooleanProperty(mI, PROP_ARCHIVE);
		xObj.Compressed = Utility.getBooleanProperty(mI, PROP_COMPRESSED);
		xObj.CompressionMethod = Utility.getStringProperty(mI, PROP_COMPRESSIONMETHOD);
		xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
		xObj.CSName = Utility.getStringProperty(mI, PROP_CSNAME);
		xObj.Drive = Utility.getStringProperty(mI, PROP_DRIVE);
		xObj.EightDotThreeFileName = Utility.getStringProperty(mI, PROP_EIGHTDOTTHREEFILENAME);
		xObj.Encrypted = Utility.getBooleanProperty(mI, PROP_ENCRYPTED);
		xObj.EncryptionMethod = Utility.getStringProperty(mI, PROP_ENCRYPTIONMETHOD);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.Extension = Utility.getStringProperty(mI, PROP_EXTENSION);
		xObj.FileName = Utility.getStringProperty(mI, PROP_FILENAME);
		// FileSize, like InUseCount further down, is an unsigned 64-bit ULong, so values above
		// Long.MAX_VALUE still fit.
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
		xObj.Manufacturer = Utility.getStringProperty((mI), PROP_MANUFACTURER);
		xObj.Version = Utility.getStringProperty(mI, PROP_VERSION); 		
		
		// Logged only after every read above has returned. An exception from any getter leaves map
		// at once, with no log line and no partly filled object returned.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", CIM_DataFile.CLASS_NAME);
		
		return xObj;
	}

	/**
	 * DOM Document Mapper to convert a Document (doc) into class CIM_DataFile
	 */
	@Override
	public CIM_DataFile map(Document doc) throws Exception {
		// Mirrors the ManagedInstance overload line for line, but reads from the Document. Keep
		// both overloads in step when fields change.
		CIM_DataFile xObj = new CIM_DataFile();
		
		
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);

		xObj.AccessMask = Utility.getUIntegerProperty(doc, PROP_ACCESSMASK);
		xObj.Archive = Utility.getBooleanProperty(doc, PROP_ARCHIVE);
		xObj.Compressed = Utility.getBooleanProperty(doc, PROP_COMPRESSED);
		xObj.CompressionMethod = Utility.getStringProperty(doc, PROP_COMPRESSIONMETHOD);
		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
		xObj.CSName = Utility.getStringProperty(doc, PROP_CSNAME);
		xObj.Drive = Utility.getStringProperty(doc, PROP_DRIVE);
		xObj.EightDotThreeFileName = Utility.getStringProperty(doc, PROP_EIGHTDOTTHREEFILENAME);
		xObj.Encrypted = Utility.getBooleanProperty(doc, PROP_ENCRYPTED);
		xObj.EncryptionMethod = Utility.getStringProperty(doc, PROP_ENCRYPTIONMETHOD);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.Extension = Utility.getStringProperty(doc, PROP_EXTENSION);
		xObj.FileName = Utility.getStringProperty(doc, PROP_FILENAME);
		// Uses the same unsigned ULong reading as the ManagedInstance overload, so sizes above
		// Long.MAX_VALUE are kept.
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
		xObj.Manufacturer = Utility.getStringProperty((doc), PROP_MANUFACTURER);
		xObj.Version = Utility.getStringProperty(doc, PROP_VERSION); 

		
		logger.trace("Created instance of class({}) from DOM Document object", CIM_DataFile.CLASS_NAME);		
		return xObj;
	}

}
