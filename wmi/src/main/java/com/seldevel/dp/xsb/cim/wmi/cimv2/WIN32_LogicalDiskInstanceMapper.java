/*
 * Builds a WIN32_LogicalDisk from one logical-disk instance received either as a WS-MAN
 * ManagedInstance or as a DOM Document. Each property is copied under its constant name through
 * the Utility getter that matches its field type: Integer, Long, Boolean or String. The two map
 * overloads read the same names in the same order with the same getter types, so a property added
 * to or retyped in one should be changed in the other as well. The mapper keeps no state besides
 * the static logger and creates a fresh result on every call, so one instance can serve any number
 * of mappings.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class WIN32_LogicalDiskInstanceMapper extends BaseMapper<WIN32_LogicalDisk> {
	/**
	 * Shared by both overloads; it only writes trace messages after a mapping has finished.
	 */
	private static final Logger logger = LoggerFactory.getLogger(WIN32_LogicalDiskInstanceMapper.class);

	/**
	 * Constants for properties of Win32_LogicalDisk element.
	 */
	public static final String PROP_ACCESS = "Access";
	public static final String PROP_AVAILABILITY = "Availability";
	public static final String PROP_BLOCKSIZE = "BlockSize";
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_COMPRESSED = "Compressed";
	public static final String PROP_CONFIGMANAGERERRORCODE = "ConfigManagerErrorCode";
	public static final String PROP_CONFIGMANAGERUSERCONFIG = "ConfigManagerUserConfig";
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_DEVICEID = "DeviceID";
	public static final String PROP_DRIVETYPE = "DriveType";
	public static final String PROP_ERRORCLEARED = "ErrorCleared";
	public static final String PROP_ERRORDESCRIPTION = "ErrorDescription";
	public static final String PROP_ERRORMETHODOLOGY = "ErrorMethodology";
	public static final String PROP_FILESYSTEM = "FileSystem";
	public static final String PROP_FREESPACE = "FreeSpace";
	public static final String PROP_LASTERRORCODE = "LastErrorCode";
	public static final String PROP_MAXIMUMCOMPONENTLENGTH = "MaximumComponentLength";
	public static final String PROP_MEDIATYPE = "MediaType";
	public static final String PROP_NAME = "Name";
	public static final String PROP_NUMBEROFBLOCKS = "NumberOfBlocks";
	public static final String PROP_PNPDEVICEID = "PNPDeviceID";
	public static final String PROP_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	public static final String PROP_PROVIDERNAME = "ProviderName";
	public static final String PROP_PURPOSE = "Purpose";
	public static final String PROP_QUOTASDISABLED = "QuotasDisabled";
	public static final String PROP_QUOTASINCOMPLETE = "QuotasIncomplete";
	public static final String PROP_QUOTASREBUILDING = "QuotasRebuilding";
	public static final String PROP_SIZE = "Size";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_STATUSINFO = "StatusInfo";
	public static final String PROP_SUPPORTSDISKQUOTAS = "SupportsDiskQuotas";
	public static final String PROP_SUPPORTSFILEBASEDCOMPRESSION = "SupportsFileBasedCompression";
	public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	public static final String PROP_SYSTEMNAME = "SystemName";
	public static final String PROP_VOLUMEDIRTY = "VolumeDirty";
	public static final String PROP_VOLUMENAME = "VolumeName";
	public static final String PROP_VOLUMESERIALNUMBER = "VolumeSerialNumber";

	/**
	 * The mapper has no fields to set up, so the no-argument constructor is enough and one
	 * instance can be reused freely.
	 */
	public WIN32_LogicalDiskInstanceMapper() {
	}

	/**
	 * Copies every property from the ManagedInstance into a new object, one Utility call per
	 * field. Nothing here catches exceptions, so if any getter throws, mapping stops at that field
	 * and the exception reaches the caller with no partial object returned.
	 */
	@Override
	public WIN32_LogicalDisk map(ManagedInstance mI) throws Exception {
		WIN32_LogicalDisk xObj = new WIN32_LogicalDisk();
		// Access and Availability are read as Integer, while the error codes, sizes and block
		// counts below use the Long getter, so the getter must be chosen to match the field type
		// each time.
		xObj.Access = Utility.getIntegerProperty(mI, PROP_ACCESS);
		xObj.Availability = Utility.getIntegerProperty(mI, PROP_AVAILABILITY);
		xObj.BlockSize = Utility.getLongProperty(mI, PROP_BLOCKSIZE);
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		// Flag properties go through the Boolean getter; the same pattern repeats for
		// ConfigManagerUserConfig, ErrorCleared, the three quota flags and VolumeDirty.
		xObj.Compressed = Utility.getBooleanProperty(mI, PROP_COMPRESSED);
		xObj.ConfigManagerErrorCode = Utility.getLongProperty(mI, PROP_CONFIGMANAGERERRORCODE);
		xObj.ConfigManagerUserConfig = Utility.getBooleanProperty(mI, PROP_CONFIGMANAGERUSERCONFIG);
		xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);

		xObj.DeviceID = Utility.getStringProperty(mI, PROP_DEVICEID);
		// DriveType and MediaType are numeric codes and are stored as Long, not as String.
		xObj.DriveType = Utility.getLongProperty(mI, PROP_DRIVETYPE);
		xObj.ErrorCleared = Utility.getBooleanProperty(mI, PROP_ERRORCLEARED);
		xObj.ErrorDescription = Utility.getStringProperty(mI, PROP_ERRORDESCRIPTION);
		xObj.ErrorMethodology = Utility.getStringProperty(mI, PROP_ERRORMETHODOLOGY);

		xObj.FileSystem = Utility.getStringProperty(mI, PROP_FILESYSTEM);
		// FreeSpace, Size and NumberOfBlocks use the Long getter, which gives them a 64-bit range
		// rather than the 32-bit range of Integer.
		xObj.FreeSpace = Utility.getLongProperty(mI, PROP_FREESPACE);
		xObj.LastErrorCode = Utility.getLongProperty(mI, PROP_LASTERRORCODE);
		xObj.MaximumComponentLength = Utility.getLongProperty(mI, PROP_MAXIMUMCOMPONENTLENGTH);
		xObj.MediaType = Utility.getLongProperty(mI, PROP_MEDIATYPE);

		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.NumberOfBlocks = Utility.getLongProperty(mI, PROP_NUMBEROFBLOCKS);
		xObj.PNPDeviceID = Utility.getStringProperty(mI, PROP_PNPDEVICEID);
		xObj.PowerManagementSupported = Utility.getBooleanProperty(mI, PROP_POWERMANAGEMENTSUPPORTED);
		xObj.ProviderName = Utility.getStringProperty(mI, PROP_PROVIDERNAME);
		xObj.Purpose = Utility.getStringProperty(mI, PROP_PURPOSE);
		xObj.QuotasDisabled = Utility.getBooleanProperty(mI, PROP_QUOTASDISABLED);
		xObj.QuotasIncomplete = Utility.getBooleanProperty(mI, PROP_QUOTASINCOMPLETE);
		xObj.QuotasRebuilding = Utility.getBooleanProperty(mI, PROP_QUOTASREBUILDING);

		xObj.Size = Utility.getLongProperty(mI, PROP_SIZE);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		// StatusInfo is the one status-related property read as Integer; Status itself is kept as
		// a String.
		xObj.StatusInfo = Utility.getIntegerProperty(mI, PROP_STATUSINFO);
		xObj.SupportsDiskQuotas = Utility.getBooleanProperty(mI, PROP_SUPPORTSDISKQUOTAS);
		xObj.SupportsFileBasedCompression = Utility.getBooleanProperty(mI, PROP_SUPPORTSFILEBASEDCOMPRESSION);
		xObj.SystemCreationClassName = Utility.getStringProperty(mI, PROP_SYSTEMCREATIONCLASSNAME);

		xObj.SystemName = Utility.getStringProperty(mI, PROP_SYSTEMNAME);
		xObj.VolumeDirty = Utility.getBooleanProperty(mI, PROP_VOLUMEDIRTY);
		xObj.VolumeName = Utility.getStringProperty(mI, PROP_VOLUMENAME);
		// VolumeSerialNumber is read as a String, so any formatting it has in the source is kept
		// as received rather than converted to a number.
		xObj.VolumeSerialNumber = Utility.getStringProperty(mI, PROP_VOLUMESERIALNUMBER);

		// This line is reached only after all the reads above have succeeded, so a trace message
		// here means the whole object was filled.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "Win32_LogicalDisk");
		return xObj;
	}

	/**
	 * Does the same mapping as the ManagedInstance overload, but looks each property up by name in
	 * a DOM Document. Field order and getter types match that overload line for line, which keeps
	 * the results from both input forms comparable.
	 */
	@Override
	public WIN32_LogicalDisk map(Document doc) throws Exception {
		WIN32_LogicalDisk xObj = new WIN32_LogicalDisk();
		// Uses the same Integer getter for Access as the ManagedInstance overload, so both paths
		// give this field the same type.
		xObj.Access = Utility.getIntegerProperty(doc, PROP_ACCESS);
		xObj.Availability = Utility.getIntegerProperty(doc, PROP_AVAILABILITY);
		xObj.BlockSize = Utility.getLongProperty(doc, PROP_BLOCKSIZE);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Compressed = Utility.getBooleanProperty(doc, PROP_COMPRESSED);
		xObj.ConfigManagerErrorCode = Utility.getLongProperty(doc, PROP_CONFIGMANAGERERRORCODE);
		xObj.ConfigManagerUserConfig = Utility.getBooleanProperty(doc, PROP_CONFIGMANAGERUSERCONFIG);
		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);

		xObj.DeviceID = Utility.getStringProperty(doc, PROP_DEVICEID);
		xObj.DriveType = Utility.getLongProperty(doc, PROP_DRIVETYPE);
		xObj.ErrorCleared = Utility.getBooleanProperty(doc, PROP_ERRORCLEARED);
		xObj.ErrorDescription = Utility.getStringProperty(doc, PROP_ERRORDESCRIPTION);
		xObj.ErrorMethodology = Utility.getStringProperty(doc, PROP_ERRORMETHODOLOGY);

		xObj.FileSystem = Utility.getStringProperty(doc, PROP_FILESYSTEM);
		xObj.FreeSpace = Utility.getLongProperty(doc, PROP_FREESPACE);
		xObj.LastErrorCode = Utility.getLongProperty(doc, PROP_LASTERRORCODE);
		xObj.MaximumComponentLength = Utility.getLongProperty(doc, PROP_MAXIMUMCOMPONENTLENGTH);
		xObj.MediaType = Utility.getLongProperty(doc, PROP_MEDIATYPE);

		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.NumberOfBlocks = Utility.getLongProperty(doc, PROP_NUMBEROFBLOCKS);
		xObj.PNPDeviceID = Utility.getStringProperty(doc, PROP_PNPDEVICEID);
		xObj.PowerManagementSupported = Utility.getBooleanProperty(doc, PROP_POWERMANAGEMENTSUPPORTED);
		xObj.ProviderName = Utility.getStringProperty(doc, PROP_PROVIDERNAME);
		xObj.Purpose = Utility.getStringProperty(doc, PROP_PURPOSE);
		xObj.QuotasDisabled = Utility.getBooleanProperty(doc, PROP_QUOTASDISABLED);
		xObj.QuotasIncomplete = Utility.getBooleanProperty(doc, PROP_QUOTASINCOMPLETE);
		xObj.QuotasRebuilding = Utility.getBooleanProperty(doc, PROP_QUOTASREBUILDING);

		// Size, like FreeSpace, is read as Long here as well, so very large disk sizes fit on both
		// paths.
		xObj.Size = Utility.getLongProperty(doc, PROP_SIZE);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.StatusInfo = Utility.getIntegerProperty(doc, PROP_STATUSINFO);
		xObj.SupportsDiskQuotas = Utility.getBooleanProperty(doc, PROP_SUPPORTSDISKQUOTAS);
		xObj.SupportsFileBasedCompression = Utility.getBooleanProperty(doc, PROP_SUPPORTSFILEBASEDCOMPRESSION);
		xObj.SystemCreationClassName = Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME);

		xObj.SystemName = Utility.getStringProperty(doc, PROP_SYSTEMNAME);
		xObj.VolumeDirty = Utility.getBooleanProperty(doc, PROP_VOLUMEDIRTY);
		xObj.VolumeName = Utility.getStringProperty(doc, PROP_VOLUMENAME);
		xObj.VolumeSerialNumber = Utility.getStringProperty(doc, PROP_VOLUMESERIALNUMBER);

		// The log text names the DOM source, so traces show which of the two overloads built the
		// object.
		logger.trace("Created instance of class({}) from DOM Document object", "Win32_LogicalDisk");
		return xObj;
	}
}
