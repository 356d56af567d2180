/*
 * Turns one WS-Management result for the WMI class Win32_MappedLogicalDisk into a
 * Win32_MappedLogicalDisk object, from either a ManagedInstance or a parsed DOM Document. The
 * PROP_ constants hold the property names to look up, and both map overloads use the same
 * constants in the same order. Whichever input form arrives, each field is filled from the same
 * property through the same kind of getter. Which Utility getter a property goes through fixes the
 * Java type stored in its field. The class keeps only static fields, so one mapper object can
 * serve any number of calls.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Win32_MappedLogicalDiskInstanceMapper extends BaseMapper<Win32_MappedLogicalDisk> {

	private static final Logger logger = LoggerFactory.getLogger(Win32_MappedLogicalDiskInstanceMapper.class);

	/**
	 * Each string is passed as the lookup key to a Utility getter in both map methods, so changing
	 * one value changes what both overloads read for that field. The constants are public so other
	 * code can refer to the same property names.
	 */
	public static final String	PROP_ACCESS						= "Access";
	public static final String	PROP_AVAILABILITY				= "Availability";
	public static final String	PROP_BLOCKSIZE					= "BlockSize";
	public static final String	PROP_CAPTION					= "Caption";
	public static final String	PROP_COMPRESSED					= "Compressed";
	public static final String	PROP_CONFIGMANAGERERRORCODE		= "ConfigManagerErrorCode";
	public static final String	PROP_CONFIGMANAGERUSERCONFIG	= "ConfigManagerUserConfig";
	public static final String	PROP_CREATIONCLASSNAME			= "CreationClassName";
	public static final String	PROP_DESCRIPTION				= "Description";
	public static final String	PROP_DEVICEID					= "DeviceID";
	public static final String	PROP_ERRORCLEARED				= "ErrorCleared";
	public static final String	PROP_ERRORDESCRIPTION			= "ErrorDescription";
	public static final String	PROP_ERRORMETHODOLOGY			= "ErrorMethodology";
	public static final String	PROP_FILESYSTEM					= "FileSystem";
	public static final String	PROP_FREESPACE					= "FreeSpace";
	public static final String	PROP_INSTALLDATE				= "InstallDate";
	public static final String	PROP_LASTERRORCODE				= "LastErrorCode";
	public static final String	PROP_MAXIMUMCOMPONENTLENGTH		= "MaximumComponentLength";
	public static final String	PROP_NAME						= "Name";
	public static final String	PROP_NUMBEROFBLOCKS				= "NumberOfBlocks";
	public static final String	PROP_PNPDEVICEID				= "PNPDeviceID";
	public static final String	PROP_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	public static final String	PROP_POWERMANAGEMENTSUPPORTED	= "PowerManagementSupported";
	public static final String	PROP_PROVIDERNAME				= "ProviderName";
	public static final String	PROP_PURPOSE					= "Purpose";
	public static final String	PROP_QUOTASDISABLED				= "QuotasDisabled";
	public static final String	PROP_QUOTASINCOMPLETE			= "QuotasIncomplete";
	public static final String	PROP_QUOTASREBUILDING			= "QuotasRebuilding";
	public static final String	PROP_SESSIONID					= "SessionID";
	public static final String	PROP_SIZE						= "Size";
	public static final String	PROP_STATUS						= "Status";
	public static final String	PROP_STATUSINFO					= "StatusInfo";
	public static final String	PROP_SUPPORTSDISKQUOTAS			= "SupportsDiskQuotas";
	public static final String	PROP_SUPPORTSFILEBASEDCOMPRESSION = "SupportsFileBasedCompression";
	public static final String	PROP_SYSTEMCREATIONCLASSNAME	= "SystemCreationClassName";
	public static final String	PROP_SYSTEMNAME					= "SystemName";
	public static final String	PROP_VOLUMENAME					= "VolumeName";
	public static final String	PROP_VOLUMESERIALNUMBER			= "VolumeSerialNumber";

	/**
	 * Builds a fresh object on each call and fills it one property at a time from the
	 * ManagedInstance. If any getter throws, the exception leaves this method and the partly
	 * filled local object is dropped, so a caller never receives a half-mapped result. No
	 * assignment reads a field set earlier, so the lines can be reordered without changing the
	 * outcome.
	 */
	@Override
	public Win32_MappedLogicalDisk map(ManagedInstance mI) throws Exception {
		Win32_MappedLogicalDisk			xObj						= new Win32_MappedLogicalDisk();

		// Access, Availability and StatusInfo use the UShort getter. The getter chosen for each
		// property must return a type assignable to the matching field, or this class will not
		// compile.
		xObj.Access = Utility.getUShortProperty(mI, PROP_ACCESS);
		xObj.Availability = Utility.getUShortProperty(mI, PROP_AVAILABILITY);
		// BlockSize, FreeSpace, NumberOfBlocks and Size, the block and byte counts, all use the
		// ULong getter.
		xObj.BlockSize = Utility.getULongProperty(mI, PROP_BLOCKSIZE);
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		// The Boolean getter serves nine flag properties in this method, from Compressed through
		// SupportsFileBasedCompression.
		xObj.Compressed = Utility.getBooleanProperty(mI, PROP_COMPRESSED);
		// ConfigManagerErrorCode, LastErrorCode and MaximumComponentLength use the UInteger getter
		// rather than the UShort or ULong ones.
		xObj.ConfigManagerErrorCode = Utility.getUIntegerProperty(mI, PROP_CONFIGMANAGERERRORCODE);
		xObj.ConfigManagerUserConfig = Utility.getBooleanProperty(mI, PROP_CONFIGMANAGERUSERCONFIG);
		xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.DeviceID = Utility.getStringProperty(mI, PROP_DEVICEID);
		xObj.ErrorCleared = Utility.getBooleanProperty(mI, PROP_ERRORCLEARED);
		xObj.ErrorDescription = Utility.getStringProperty(mI, PROP_ERRORDESCRIPTION);
		xObj.ErrorMethodology = Utility.getStringProperty(mI, PROP_ERRORMETHODOLOGY);
		xObj.FileSystem = Utility.getStringProperty(mI, PROP_FILESYSTEM);
		xObj.FreeSpace = Utility.getULongProperty(mI, PROP_FREESPACE);
		// InstallDate is the only property read as a CIM date-time rather than as a plain string,
		// so its field holds whatever type that getter returns.
		xObj.InstallDate = Utility.getCIMDateTimeProperty(mI, PROP_INSTALLDATE);
		xObj.LastErrorCode = Utility.getUIntegerProperty(mI, PROP_LASTERRORCODE);
		xObj.MaximumComponentLength = Utility.getUIntegerProperty(mI, PROP_MAXIMUMCOMPONENTLENGTH);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.NumberOfBlocks = Utility.getULongProperty(mI, PROP_NUMBEROFBLOCKS);
		xObj.PNPDeviceID = Utility.getStringProperty(mI, PROP_PNPDEVICEID);
		// PowerManagementCapabilities is the only multi-valued property here and the only one read
		// with an array getter. Its elements are read the same way as the scalar UShort fields.
		xObj.PowerManagementCapabilities = Utility.getUShortArrayProperty(mI, PROP_POWERMANAGEMENTCAPABILITIES);
		xObj.PowerManagementSupported = Utility.getBooleanProperty(mI, PROP_POWERMANAGEMENTSUPPORTED);
		xObj.ProviderName = Utility.getStringProperty(mI, PROP_PROVIDERNAME);
		xObj.Purpose = Utility.getStringProperty(mI, PROP_PURPOSE);
		xObj.QuotasDisabled = Utility.getBooleanProperty(mI, PROP_QUOTASDISABLED);
		xObj.QuotasIncomplete = Utility.getBooleanProperty(mI, PROP_QUOTASINCOMPLETE);
		xObj.QuotasRebuilding = Utility.getBooleanProperty(mI, PROP_QUOTASREBUILDING);
		xObj.SessionID = Utility.getStringProperty(mI, PROP_SESSIONID);
		xObj.Size = Utility.getULongProperty(mI, PROP_SIZE);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		xObj.StatusInfo = Utility.getUShortProperty(mI, PROP_STATUSINFO);
		xObj.SupportsDiskQuotas = Utility.getBooleanProperty(mI, PROP_SUPPORTSDISKQUOTAS);
		xObj.SupportsFileBasedCompression = Utility.getBooleanProperty(mI, PROP_SUPPORTSFILEBASEDCOMPRESSION);
		xObj.SystemCreationClassName = Utility.getStringProperty(mI, PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty(mI, PROP_SYSTEMNAME);
		xObj.VolumeName = Utility.getStringProperty(mI, PROP_VOLUMENAME);
		// The volume serial number is read as a string, not as a number, so its text form is kept
		// as delivered.
		xObj.VolumeSerialNumber = Utility.getStringProperty(mI, PROP_VOLUMESERIALNUMBER);

		// This is reached only after every property has been read, so a trace line here marks a
		// complete mapping. The class name is written as a literal rather than taken from the
		// object.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "Win32_MappedLogicalDisk");
		return xObj;
	}
	/**
	 * Performs the same mapping as the ManagedInstance overload, with identical properties,
	 * getters and order, but reads from a DOM Document. Any change to one overload must be
	 * mirrored in the other, or the two input forms will produce different objects for the same
	 * data.
	 */
	@Override
	public Win32_MappedLogicalDisk map(Document doc) throws Exception {
		Win32_MappedLogicalDisk			xObj						= new Win32_MappedLogicalDisk();

		// Each Utility getter used here has a Document overload alongside the ManagedInstance one
		// used above, so the type chosen for each property stays the same.
		xObj.Access = Utility.getUShortProperty(doc, PROP_ACCESS);
		xObj.Availability = Utility.getUShortProperty(doc, PROP_AVAILABILITY);
		xObj.BlockSize = Utility.getULongProperty(doc, PROP_BLOCKSIZE);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Compressed = Utility.getBooleanProperty(doc, PROP_COMPRESSED);
		xObj.ConfigManagerErrorCode = Utility.getUIntegerProperty(doc, PROP_CONFIGMANAGERERRORCODE);
		xObj.ConfigManagerUserConfig = Utility.getBooleanProperty(doc, PROP_CONFIGMANAGERUSERCONFIG);
		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.DeviceID = Utility.getStringProperty(doc, PROP_DEVICEID);
		xObj.ErrorCleared = Utility.getBooleanProperty(doc, PROP_ERRORCLEARED);
		xObj.ErrorDescription = Utility.getStringProperty(doc, PROP_ERRORDESCRIPTION);
		xObj.ErrorMethodology = Utility.getStringProperty(doc, PROP_ERRORMETHODOLOGY);
		xObj.FileSystem = Utility.getStringProperty(doc, PROP_FILESYSTEM);
		xObj.FreeSpace = Utility.getULongProperty(doc, PROP_FREESPACE);
		xObj.InstallDate = Utility.getCIMDateTimeProperty(doc, PROP_INSTALLDATE);
		xObj.LastErrorCode = Utility.getUIntegerProperty(doc, PROP_LASTERRORCODE);
		xObj.MaximumComponentLength = Utility.getUIntegerProperty(doc, PROP_MAXIMUMCOMPONENTLENGTH);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.NumberOfBlocks = Utility.getULongProperty(doc, PROP_NUMBEROFBLOCKS);
		xObj.PNPDeviceID = Utility.getStringProperty(doc, PROP_PNPDEVICEID);
		xObj.PowerManagementCapabilities = Utility.getUShortArrayProperty(doc, PROP_POWERMANAGEMENTCAPABILITIES);
		xObj.PowerManagementSupported = Utility.getBooleanProperty(doc, PROP_POWERMANAGEMENTSUPPORTED);
		xObj.ProviderName = Utility.getStringProperty(doc, PROP_PROVIDERNAME);
		xObj.Purpose = Utility.getStringProperty(doc, PROP_PURPOSE);
		xObj.QuotasDisabled = Utility.getBooleanProperty(doc, PROP_QUOTASDISABLED);
		xObj.QuotasIncomplete = Utility.getBooleanProperty(doc, PROP_QUOTASINCOMPLETE);
		xObj.QuotasRebuilding = Utility.getBooleanProperty(doc, PROP_QUOTASREBUILDING);
		xObj.SessionID = Utility.getStringProperty(doc, PROP_SESSIONID);
		xObj.Size = Utility.getULongProperty(doc, PROP_SIZE);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.StatusInfo = Utility.getUShortProperty(doc, PROP_STATUSINFO);
		xObj.SupportsDiskQuotas = Utility.getBooleanProperty(doc, PROP_SUPPORTSDISKQUOTAS);
		xObj.SupportsFileBasedCompression = Utility.getBooleanProperty(doc, PROP_SUPPORTSFILEBASEDCOMPRESSION);
		xObj.SystemCreationClassName = Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME);
		xObj.SystemName = Utility.getStringProperty(doc, PROP_SYSTEMNAME);
		xObj.VolumeName = Utility.getStringProperty(doc, PROP_VOLUMENAME);
		xObj.VolumeSerialNumber = Utility.getStringProperty(doc, PROP_VOLUMESERIALNUMBER);

		// The wording differs from the ManagedInstance overload so that the trace log shows which
		// input form produced the object.
		logger.trace("Created instance of class({}) from DOM Document object", "Win32_MappedLogicalDisk");
		return xObj;
	}
}
