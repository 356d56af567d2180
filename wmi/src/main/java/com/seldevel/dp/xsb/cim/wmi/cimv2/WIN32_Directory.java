/*
 * Holds one WIN32_Directory instance's properties as public fields. It repeats CIM_DataFile's file
 * attributes, adds CSCreationClassName, and has no Manufacturer or Version.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import org.joou.UInteger;
import org.joou.ULong;

public class WIN32_Directory extends WIN32_BaseElement {
	public static final String CLASS_NAME = "WIN32_Directory";
	/**
	 * CIM_DataFileDAOImpl also uses this URI to build the directory reference whose associated
	 * files it lists.
	 */
	public static final String CLASS_URL = BASE_NAMESPACE+ CLASS_NAME;

	public String Caption;
	public String Description;
	public String Name;
	public String Status;

	public UInteger AccessMask; 
	public Boolean Archive;
	public Boolean Compressed;
	public String CompressionMethod;
	public String CreationClassName;
	public String CSCreationClassName;
	public String CSName;
	public String Drive;
	public String EightDotThreeFileName;
	public Boolean Encrypted;
	public String EncryptionMethod;
	public String Extension;
	public String FileName;
	public ULong FileSize;
	public String FileType;
	public String FSCreationClassName;
	public String FSName;
	public Boolean Hidden;
	public ULong InUseCount; 
	public String Path;
	public Boolean Readable;
	public Boolean System;
	public Boolean Writeable;		
	
}
