/*
 * Holds the properties of one CIM_DataFile instance as public fields. CIM_DataFileInstanceMapper
 * fills them from a provider result, and CIM_DataFileDAOImpl returns them from its list and lookup
 * methods.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import org.joou.UInteger;
import org.joou.ULong;

public class CIM_DataFile extends WIN32_BaseElement {
	public static final String CLASS_NAME = "CIM_DataFile";
	/**
	 * Appends the class name to the inherited cimv2 namespace. CIM_DataFileDAOImpl passes this URI
	 * to listInstances and getReference.
	 */
	public static final String CLASS_URL = BASE_NAMESPACE+ CLASS_NAME;
	
	public String Caption;
	public String Description;
	public String Status;

	/**
	 * AccessMask is an unsigned UInteger, and FileSize and InUseCount are ULong, so large unsigned
	 * values keep their value.
	 */
	public UInteger AccessMask;
	public Boolean Archive;
	public Boolean Compressed;
	public String CompressionMethod;
	public String CreationClassName;
	public String CSName;
	public String Drive;
	public String EightDotThreeFileName;
	public Boolean Encrypted;
	public String EncryptionMethod;
	public String Name;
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
	public String Manufacturer;
	public String Version;	

}
