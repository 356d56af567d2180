/*
 * Turns a disk drive instance, from either a WS-Management ManagedInstance or a DOM Document, into
 * a Win32_DiskDrive object. Both map overloads read the same six properties with typed Utility
 * getters and copy them into the like-named public fields: DeviceID, Index, SCSIBus,
 * SCSILogicalUnit, SCSIPort and SCSITargetId. Win32_DiskDriveDAOImpl creates a new mapper for
 * every lookup and passes it to the inherited list and single-instance helpers. It also uses
 * PROP_DEVICEID as the selector key.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Holds no per-call state besides the static logger, so creating one for every DAO call, as
 * Win32_DiskDriveDAOImpl does, costs only an allocation.
 */
public class Win32_DiskDriveInstanceMapper extends BaseMapper<Win32_DiskDrive> {
	private static final Logger logger = LoggerFactory.getLogger(Win32_DiskDriveInstanceMapper.class);
	
	/**
	 * The map overloads pass these constants unchanged as lookup keys, so each string must name
	 * the property exactly.
	 */
	public static final String PROP_AVAILABILITY = "Availability";
	public static final String PROP_BYTESPERSECTOR = "BytesPerSector";
	public static final String PROP_CAPABILITIES = "Capabilities";
	public static final String PROP_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_COMPRESSIONMETHOD = "CompressionMethod";
	public static final String PROP_CONFIGMANAGERERRORCODE = "ConfigManagerErrorCode";
	public static final String PROP_CONFIGMANAGERUSERCONFIG = "ConfigManagerUserConfig";
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_DEFAULTBLOCKSIZE = "DefaultBlockSize";
	public static final String PROP_DESCRIPTION = "Description";
	/**
	 * Also the key of the selector map built in Win32_DiskDriveDAOImpl.getInstance(String).
	 * Changing its value changes both which property map reads and which instance the DAO
	 * requests.
	 */
	public static final String PROP_DEVICEID = "DeviceID";
	public static final String PROP_ERRORCLEARED = "ErrorCleared";
	public static final String PROP_ERRORDESCRIPTION = "ErrorDescription";
	public static final String PROP_ERRORMETHODOLOGY = "ErrorMethodology";
	public static final String PROP_FIRMWAREREVISION = "FirmwareRevision";
	public static final String PROP_INDEX = "Index";
	public static final String PROP_INSTALLDATE = "InstallDate";
	public static final String PROP_INTERFACETYPE = "InterfaceType";
	public static final String PROP_LASTERRORCODE = "LastErrorCode";
	public static final String PROP_MANUFACTURER = "Manufacturer";
	public static final String PROP_MAXBLOCKSIZE = "MaxBlockSize";
	public static final String PROP_MAXMEDIASIZE = "MaxMediaSize";
	public static final String PROP_MEDIALOADED = "MediaLoaded";
	public static final String PROP_MEDIATYPE = "MediaType";
	public static final String PROP_MINBLOCKSIZE = "MinBlockSize";
	public static final String PROP_MODEL = "Model";
	public static final String PROP_NAME = "Name";
	public static final String PROP_NEEDSCLEANING = "NeedsCleaning";
	public static final String PROP_NUMBEROFMEDIASUPPORTED = "NumberOfMediaSupported";
	public static final String PROP_PARTITIONS = "Partitions";
	public static final String PROP_PNPDEVICEID = "PNPDeviceID";
	public static final String PROP_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	public static final String PROP_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	public static final String PROP_SCSIBUS = "SCSIBus";
	public static final String PROP_SCSILOGICALUNIT = "SCSILogicalUnit";
	public static final String PROP_SCSIPORT = "SCSIPort";
	public static final String PROP_SCSITARGETID = "SCSITargetId";
	public static final String PROP_SECTORSPERTRACK = "SectorsPerTrack";
	public static final String PROP_SERIALNUMBER = "SerialNumber";
	public static final String PROP_SIGNATURE = "Signature";
	public static final String PROP_SIZE = "Size";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_STATUSINFO = "StatusInfo";
	public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	public static final String PROP_SYSTEMNAME = "SystemName";
	public static final String PROP_TOTALCYLINDERS = "TotalCylinders";
	public static final String PROP_TOTALHEADS = "TotalHeads";
	public static final String PROP_TOTALSECTORS = "TotalSectors";
	public static final String PROP_TOTALTRACKS = "TotalTracks";
	public static final String PROP_TRACKSPERCYLINDER = "TracksPerCylinder";

	/**
	 * Fields are filled one at a time. If a getter throws, the exception leaves the method and no
	 * object is returned.
	 */
	@Override
	public Win32_DiskDrive map(ManagedInstance mI) throws Exception {
		Win32_DiskDrive xObj = new Win32_DiskDrive();
		xObj.DeviceID = Utility.getStringProperty(mI, PROP_DEVICEID);
		xObj.Index = Utility.getUIntegerProperty(mI, PROP_INDEX);
		// SCSIBus is read as UInteger and the other three SCSI values as UShort. Each getter must
		// return the type of its Win32_DiskDrive field, so retyping a field means changing the
		// getter here and in the Document overload.
		xObj.SCSIBus = Utility.getUIntegerProperty(mI, PROP_SCSIBUS);
		xObj.SCSILogicalUnit = Utility.getUShortProperty(mI, PROP_SCSILOGICALUNIT);
		xObj.SCSIPort = Utility.getUShortProperty(mI, PROP_SCSIPORT);
		xObj.SCSITargetId = Utility.getUShortProperty(mI, PROP_SCSITARGETID);
		// Written only once all six fields are set.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", Win32_DiskDrive.CLASS_NAME);
		return xObj;
	}

	/**
	 * Document counterpart of the overload above. It must read the same properties with the same
	 * getters so that both sources give equal objects.
	 */
	@Override
	public Win32_DiskDrive map(Document doc) throws Exception {
		Win32_DiskDrive xObj = new Win32_DiskDrive();
		xObj.DeviceID = Utility.getStringProperty(doc, PROP_DEVICEID);
		xObj.Index = Utility.getUIntegerProperty(doc, PROP_INDEX);
		xObj.SCSIBus = Utility.getUIntegerProperty(doc, PROP_SCSIBUS);
		xObj.SCSILogicalUnit = Utility.getUShortProperty(doc, PROP_SCSILOGICALUNIT);
		xObj.SCSIPort = Utility.getUShortProperty(doc, PROP_SCSIPORT);
		xObj.SCSITargetId = Utility.getUShortProperty(doc, PROP_SCSITARGETID);
		logger.trace("Created instance of class({}) from DOM Document object", Win32_DiskDrive.CLASS_NAME);
		return xObj;
	}

}
