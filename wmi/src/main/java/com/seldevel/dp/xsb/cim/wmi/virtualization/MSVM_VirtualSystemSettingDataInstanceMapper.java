/*
 * Turns one WMI virtual-system settings record into a MSVM_VirtualSystemSettingData object. The
 * record can arrive as a WS-Man ManagedInstance or as a DOM Document, and each arrives through its
 * own map overload. Both overloads create a fresh object and fill its public fields one by one.
 * Each field comes from a typed Utility getter keyed by a PROP_ constant, so the constants are the
 * only state the two methods share besides the static logger. The calls need no order and keep
 * nothing between them. An exception from any getter leaves the method at once, and the partly
 * filled object is dropped.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Builds MSVM_VirtualSystemSettingData either from a WS-Man ManagedInstance or from a DOM
 * Document. The two map methods should read the same properties with the same getters.
 */
public class MSVM_VirtualSystemSettingDataInstanceMapper extends BaseMapper<MSVM_VirtualSystemSettingData> {

	/**
	 * The logger is static and shared by both overloads, and the shown code uses it only for trace
	 * messages after a mapping has finished.
	 */
	private static final Logger logger = LoggerFactory.getLogger(MSVM_VirtualSystemSettingDataInstanceMapper.class);

	/**
	 * These are the WMI property names as sent on the wire. Changing a value changes which
	 * property is read, not just the Java name.
	 */
	public static final String PROP_INSTANCEID = "InstanceID";
	/**
	 * The constants appear in the same order as the assignments in both map methods. Adding a
	 * property therefore means adding a constant here and one matching line in each overload.
	 */
	public static final String PROP_ELEMENTNAME = "ElementName";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_VIRTUALSYSTEMTYPE = "VirtualSystemType";
	public static final String PROP_NOTES = "Notes";
	public static final String PROP_CREATIONTIME = "CreationTime";
	public static final String PROP_CONFIGURATIONID = "ConfigurationID";
	/**
	 * The data-root constants, up to the recovery file, are all read with the plain string getter,
	 * so any path text comes through as it is sent and is not checked as a path here.
	 */
	public static final String PROP_CONFIGURATIONDATAROOT = "ConfigurationDataRoot";
	public static final String PROP_CONFIGURATIONFILE = "ConfigurationFile";
	public static final String PROP_SNAPSHOTDATAROOT = "SnapshotDataRoot";
	public static final String PROP_SUSPENDDATAROOT = "SuspendDataRoot";
	public static final String PROP_SWAPFILEDATAROOT = "SwapFileDataRoot";
	public static final String PROP_LOGDATAROOT = "LogDataRoot";
	public static final String PROP_RECOVERYFILE = "RecoveryFile";
	/**
	 * BIOSGUID is kept as a string by both map methods and is not parsed into a numeric or UUID
	 * type.
	 */
	public static final String PROP_BIOSGUID = "BIOSGUID";
	public static final String PROP_BIOSSERIALNUMBER = "BIOSSerialNumber";
	public static final String PROP_BASEBOARDSERIALNUMBER = "BaseBoardSerialNumber";
	public static final String PROP_CHASSISSERIALNUMBER = "ChassisSerialNumber";
	public static final String PROP_CHASSISASSETTAG = "ChassisAssetTag";
	/**
	 * BIOSNumLock starts the mix of boolean and numeric properties. For each constant, the getter
	 * type is fixed by the map methods, not by this declaration.
	 */
	public static final String PROP_BIOSNUMLOCK = "BIOSNumLock";
	public static final String PROP_BOOTORDER = "BootOrder";
	public static final String PROP_BOOTSOURCEORDER = "BootSourceOrder";
	public static final String PROP_PARENT = "Parent";
	public static final String PROP_USERSNAPSHOTTYPE = "UserSnapshotType";
	public static final String PROP_VIRTUALSYSTEMIDENTIFIER = "VirtualSystemIdentifier";
	public static final String PROP_ISSAVED = "IsSaved";
	public static final String PROP_ADDITIONALRECOVERYINFORMATION = "AdditionalRecoveryInformation";
	public static final String PROP_ALLOWFULLSCSICOMMANDSET = "AllowFullSCSICommandSet";
	/**
	 * Three debug constants sit together here, but the map methods read them with two different
	 * getters: an unsigned integer getter for the channel and port, and an unsigned short getter
	 * for the enabled flag.
	 */
	public static final String PROP_DEBUGCHANNELID = "DebugChannelId";
	public static final String PROP_DEBUGPORTENABLED = "DebugPortEnabled";
	public static final String PROP_DEBUGPORT = "DebugPort";
	public static final String PROP_VERSION = "Version";
	public static final String PROP_INCREMENTALBACKUPENABLED = "IncrementalBackupEnabled";
	public static final String PROP_VIRTUALNUMAENABLED = "VirtualNumaEnabled";
	/**
	 * The two MMIO gap constants are the only properties read with the unsigned long getter.
	 */
	public static final String PROP_LOWMMIOGAPSIZE = "LowMmioGapSize";
	public static final String PROP_HIGHMMIOGAPSIZE = "HighMmioGapSize";
	public static final String PROP_ALLOWREDUCEDFCREDUNDANCY = "AllowReducedFcRedundancy";
	public static final String PROP_VIRTUALSYSTEMSUBTYPE = "VirtualSystemSubType";
	public static final String PROP_SECUREBOOTENABLED = "SecureBootEnabled";
	public static final String PROP_SECUREBOOTTEMPLATEID = "SecureBootTemplateId";
	/**
	 * The boot-related constants from PauseAfterBootFailure on mix getters. The failure pause is
	 * read as a boolean, and the network boot protocol is read as an unsigned short.
	 */
	public static final String PROP_PAUSEAFTERBOOTFAILURE = "PauseAfterBootFailure";
	public static final String PROP_NETWORKBOOTPREFERREDPROTOCOL = "NetworkBootPreferredProtocol";
	public static final String PROP_CONSOLEMODE = "ConsoleMode";
	public static final String PROP_AUTOMATICCRITICALERRORACTION = "AutomaticCriticalErrorAction";
	public static final String PROP_AUTOMATICCRITICALERRORACTIONTIMEOUT = "AutomaticCriticalErrorActionTimeout";
	public static final String PROP_PARENTCONTAINERIMAGE = "ParentContainerImage";
	public static final String PROP_CONTAINERRUNTIMETYPE = "ContainerRuntimeType";
	public static final String PROP_LOCKONDISCONNECT = "LockOnDisconnect";
	/**
	 * GuestControlledCacheTypes is the last property mapped. Both methods read it with the
	 * single-value boolean getter, not an array getter.
	 */
	public static final String PROP_GUESTCONTROLLEDCACHETYPES = "GuestControlledCacheTypes";

	/**
	 * The field values come from the ManagedInstance's properties. Nothing is caught here, so a
	 * failing getter makes this method throw instead of returning a partial object.
	 */
	@Override
	public MSVM_VirtualSystemSettingData map(ManagedInstance mI) throws Exception {
		// Each call builds a new object, so results from separate calls never share field state.
		MSVM_VirtualSystemSettingData xObj = new MSVM_VirtualSystemSettingData();
		xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
		xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.VirtualSystemType = Utility.getStringProperty(mI, PROP_VIRTUALSYSTEMTYPE);
		// Notes uses the string array getter, so the field holds the whole list rather than a
		// single string.
		xObj.Notes = Utility.getStringArrayProperty(mI, PROP_NOTES);
		// CreationTime is read with the datetime getter in both map methods.
		xObj.CreationTime = Utility.getCIMDateTimeProperty(mI, PROP_CREATIONTIME);
		xObj.ConfigurationID = Utility.getStringProperty(mI, PROP_CONFIGURATIONID);
		xObj.ConfigurationDataRoot = Utility.getStringProperty(mI, PROP_CONFIGURATIONDATAROOT);
		xObj.ConfigurationFile = Utility.getStringProperty(mI, PROP_CONFIGURATIONFILE);
		xObj.SnapshotDataRoot = Utility.getStringProperty(mI, PROP_SNAPSHOTDATAROOT);
		xObj.SuspendDataRoot = Utility.getStringProperty(mI, PROP_SUSPENDDATAROOT);
		xObj.SwapFileDataRoot = Utility.getStringProperty(mI, PROP_SWAPFILEDATAROOT);
		xObj.LogDataRoot = Utility.getStringProperty(mI, PROP_LOGDATAROOT);
		xObj.RecoveryFile = Utility.getStringProperty(mI, PROP_RECOVERYFILE);
		xObj.BIOSGUID = Utility.getStringProperty(mI, PROP_BIOSGUID);
		xObj.BIOSSerialNumber = Utility.getStringProperty(mI, PROP_BIOSSERIALNUMBER);
		xObj.BaseBoardSerialNumber = Utility.getStringProperty(mI, PROP_BASEBOARDSERIALNUMBER);
		xObj.ChassisSerialNumber = Utility.getStringProperty(mI, PROP_CHASSISSERIALNUMBER);
		xObj.ChassisAssetTag = Utility.getStringProperty(mI, PROP_CHASSISASSETTAG);
		// BIOSNumLock is the first boolean read. Later flags such as IsSaved and
		// AllowFullSCSICommandSet use the same getter.
		xObj.BIOSNumLock = Utility.getBooleanProperty(mI, PROP_BIOSNUMLOCK);
		// BootOrder is read as an unsigned short array, while BootSourceOrder is a string array.
		xObj.BootOrder = Utility.getUShortArrayProperty(mI, PROP_BOOTORDER);
		xObj.BootSourceOrder = Utility.getStringArrayProperty(mI, PROP_BOOTSOURCEORDER);
		xObj.Parent = Utility.getStringProperty(mI, PROP_PARENT);
		// UserSnapshotType comes through the unsigned short getter, and its number is stored
		// without any mapping to names.
		xObj.UserSnapshotType = Utility.getUShortProperty(mI, PROP_USERSNAPSHOTTYPE);
		xObj.VirtualSystemIdentifier = Utility.getStringProperty(mI, PROP_VIRTUALSYSTEMIDENTIFIER);
		xObj.IsSaved = Utility.getBooleanProperty(mI, PROP_ISSAVED);
		xObj.AdditionalRecoveryInformation = Utility.getStringProperty(mI, PROP_ADDITIONALRECOVERYINFORMATION);
		xObj.AllowFullSCSICommandSet = Utility.getBooleanProperty(mI, PROP_ALLOWFULLSCSICOMMANDSET);
		// DebugChannelId and DebugPort are unsigned 32-bit values. DebugPortEnabled is read as an
		// unsigned short, not a boolean.
		xObj.DebugChannelId = Utility.getUIntegerProperty(mI, PROP_DEBUGCHANNELID);
		xObj.DebugPortEnabled = Utility.getUShortProperty(mI, PROP_DEBUGPORTENABLED);
		xObj.DebugPort = Utility.getUIntegerProperty(mI, PROP_DEBUGPORT);
		xObj.Version = Utility.getStringProperty(mI, PROP_VERSION);
		// IncrementalBackupEnabled and VirtualNumaEnabled are both read with the boolean getter,
		// next to each other.
		xObj.IncrementalBackupEnabled = Utility.getBooleanProperty(mI, PROP_INCREMENTALBACKUPENABLED);
		xObj.VirtualNumaEnabled = Utility.getBooleanProperty(mI, PROP_VIRTUALNUMAENABLED);
		// Both MMIO gap sizes are read as unsigned 64-bit values.
		xObj.LowMmioGapSize = Utility.getULongProperty(mI, PROP_LOWMMIOGAPSIZE);
		xObj.HighMmioGapSize = Utility.getULongProperty(mI, PROP_HIGHMMIOGAPSIZE);
		xObj.AllowReducedFcRedundancy = Utility.getBooleanProperty(mI, PROP_ALLOWREDUCEDFCREDUNDANCY);
		xObj.VirtualSystemSubType = Utility.getStringProperty(mI, PROP_VIRTUALSYSTEMSUBTYPE);
		xObj.SecureBootEnabled = Utility.getBooleanProperty(mI, PROP_SECUREBOOTENABLED);
		xObj.SecureBootTemplateId = Utility.getStringProperty(mI, PROP_SECUREBOOTTEMPLATEID);
		xObj.PauseAfterBootFailure = Utility.getBooleanProperty(mI, PROP_PAUSEAFTERBOOTFAILURE);
		// NetworkBootPreferredProtocol, ConsoleMode and AutomaticCriticalErrorAction are three
		// unsigned short reads in a row. Their codes are stored unchanged.
		xObj.NetworkBootPreferredProtocol = Utility.getUShortProperty(mI, PROP_NETWORKBOOTPREFERREDPROTOCOL);
		xObj.ConsoleMode = Utility.getUShortProperty(mI, PROP_CONSOLEMODE);
		xObj.AutomaticCriticalErrorAction = Utility.getUShortProperty(mI, PROP_AUTOMATICCRITICALERRORACTION);
		// The timeout uses the datetime getter, like CreationTime.
		xObj.AutomaticCriticalErrorActionTimeout = Utility.getCIMDateTimeProperty(mI, PROP_AUTOMATICCRITICALERRORACTIONTIMEOUT);
		xObj.ParentContainerImage = Utility.getStringProperty(mI, PROP_PARENTCONTAINERIMAGE);
		// ContainerRuntimeType is the only property read with the byte getter.
		xObj.ContainerRuntimeType = Utility.getByteProperty(mI, PROP_CONTAINERRUNTIMETYPE);
		// The two trailing booleans finish the assignments. This overload does nothing with the
		// object after this point except log and return it.
		xObj.LockOnDisconnect = Utility.getBooleanProperty(mI, PROP_LOCKONDISCONNECT);
		xObj.GuestControlledCacheTypes = Utility.getBooleanProperty(mI, PROP_GUESTCONTROLLEDCACHETYPES);

		// Only the class name is logged, not any property value.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSVM_VirtualSystemSettingData");
		// The returned reference is the object built at the start of this call, so a normal return
		// is never null.
		return xObj;
	}

	/**
	 * The DOM overload repeats the ManagedInstance overload line by line, with the same constants,
	 * getters and order. Only the source argument and the trace text differ. A change to one
	 * getter belongs in both methods, or the two sources will produce objects of different shapes.
	 */
	@Override
	public MSVM_VirtualSystemSettingData map(Document doc) throws Exception {
		// A fresh object per call, as in the other overload.
		MSVM_VirtualSystemSettingData xObj = new MSVM_VirtualSystemSettingData();
		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
		xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.VirtualSystemType = Utility.getStringProperty(doc, PROP_VIRTUALSYSTEMTYPE);
		// Notes is again read with the string array getter, matching the ManagedInstance path.
		xObj.Notes = Utility.getStringArrayProperty(doc, PROP_NOTES);
		xObj.CreationTime = Utility.getCIMDateTimeProperty(doc, PROP_CREATIONTIME);
		xObj.ConfigurationID = Utility.getStringProperty(doc, PROP_CONFIGURATIONID);
		xObj.ConfigurationDataRoot = Utility.getStringProperty(doc, PROP_CONFIGURATIONDATAROOT);
		xObj.ConfigurationFile = Utility.getStringProperty(doc, PROP_CONFIGURATIONFILE);
		xObj.SnapshotDataRoot = Utility.getStringProperty(doc, PROP_SNAPSHOTDATAROOT);
		xObj.SuspendDataRoot = Utility.getStringProperty(doc, PROP_SUSPENDDATAROOT);
		xObj.SwapFileDataRoot = Utility.getStringProperty(doc, PROP_SWAPFILEDATAROOT);
		xObj.LogDataRoot = Utility.getStringProperty(doc, PROP_LOGDATAROOT);
		xObj.RecoveryFile = Utility.getStringProperty(doc, PROP_RECOVERYFILE);
		xObj.BIOSGUID = Utility.getStringProperty(doc, PROP_BIOSGUID);
		xObj.BIOSSerialNumber = Utility.getStringProperty(doc, PROP_BIOSSERIALNUMBER);
		xObj.BaseBoardSerialNumber = Utility.getStringProperty(doc, PROP_BASEBOARDSERIALNUMBER);
		xObj.ChassisSerialNumber = Utility.getStringProperty(doc, PROP_CHASSISSERIALNUMBER);
		xObj.ChassisAssetTag = Utility.getStringProperty(doc, PROP_CHASSISASSETTAG);
		// BIOSNumLock uses the boolean getter here as well.
		xObj.BIOSNumLock = Utility.getBooleanProperty(doc, PROP_BIOSNUMLOCK);
		xObj.BootOrder = Utility.getUShortArrayProperty(doc, PROP_BOOTORDER);
		xObj.BootSourceOrder = Utility.getStringArrayProperty(doc, PROP_BOOTSOURCEORDER);
		xObj.Parent = Utility.getStringProperty(doc, PROP_PARENT);
		xObj.UserSnapshotType = Utility.getUShortProperty(doc, PROP_USERSNAPSHOTTYPE);
		xObj.VirtualSystemIdentifier = Utility.getStringProperty(doc, PROP_VIRTUALSYSTEMIDENTIFIER);
		xObj.IsSaved = Utility.getBooleanProperty(doc, PROP_ISSAVED);
		xObj.AdditionalRecoveryInformation = Utility.getStringProperty(doc, PROP_ADDITIONALRECOVERYINFORMATION);
		xObj.AllowFullSCSICommandSet = Utility.getBooleanProperty(doc, PROP_ALLOWFULLSCSICOMMANDSET);
		// The debug channel and port use the unsigned integer getter, and the enabled flag between
		// them uses the unsigned short getter, mirroring the other overload.
		xObj.DebugChannelId = Utility.getUIntegerProperty(doc, PROP_DEBUGCHANNELID);
		xObj.DebugPortEnabled = Utility.getUShortProperty(doc, PROP_DEBUGPORTENABLED);
		xObj.DebugPort = Utility.getUIntegerProperty(doc, PROP_DEBUGPORT);
		xObj.Version = Utility.getStringProperty(doc, PROP_VERSION);
		xObj.IncrementalBackupEnabled = Utility.getBooleanProperty(doc, PROP_INCREMENTALBACKUPENABLED);
		xObj.VirtualNumaEnabled = Utility.getBooleanProperty(doc, PROP_VIRTUALNUMAENABLED);
		// Both MMIO gap sizes use the unsigned long getter, as in the ManagedInstance path.
		xObj.LowMmioGapSize = Utility.getULongProperty(doc, PROP_LOWMMIOGAPSIZE);
		xObj.HighMmioGapSize = Utility.getULongProperty(doc, PROP_HIGHMMIOGAPSIZE);
		xObj.AllowReducedFcRedundancy = Utility.getBooleanProperty(doc, PROP_ALLOWREDUCEDFCREDUNDANCY);
		xObj.VirtualSystemSubType = Utility.getStringProperty(doc, PROP_VIRTUALSYSTEMSUBTYPE);
		xObj.SecureBootEnabled = Utility.getBooleanProperty(doc, PROP_SECUREBOOTENABLED);
		xObj.SecureBootTemplateId = Utility.getStringProperty(doc, PROP_SECUREBOOTTEMPLATEID);
		xObj.PauseAfterBootFailure = Utility.getBooleanProperty(doc, PROP_PAUSEAFTERBOOTFAILURE);
		// The same three unsigned short reads as in the other overload keep the numeric codes
		// unchanged.
		xObj.NetworkBootPreferredProtocol = Utility.getUShortProperty(doc, PROP_NETWORKBOOTPREFERREDPROTOCOL);
		xObj.ConsoleMode = Utility.getUShortProperty(doc, PROP_CONSOLEMODE);
		xObj.AutomaticCriticalErrorAction = Utility.getUShortProperty(doc, PROP_AUTOMATICCRITICALERRORACTION);
		// The critical-error timeout uses the datetime getter in this overload too.
		xObj.AutomaticCriticalErrorActionTimeout = Utility.getCIMDateTimeProperty(doc, PROP_AUTOMATICCRITICALERRORACTIONTIMEOUT);
		xObj.ParentContainerImage = Utility.getStringProperty(doc, PROP_PARENTCONTAINERIMAGE);
		// ContainerRuntimeType uses the byte getter here as well, so both sources store the same
		// field type.
		xObj.ContainerRuntimeType = Utility.getByteProperty(doc, PROP_CONTAINERRUNTIMETYPE);
		xObj.LockOnDisconnect = Utility.getBooleanProperty(doc, PROP_LOCKONDISCONNECT);
		xObj.GuestControlledCacheTypes = Utility.getBooleanProperty(doc, PROP_GUESTCONTROLLEDCACHETYPES);

		// In the trace output, this message is what tells a Document-based mapping apart from a
		// ManagedInstance-based one. Like the other overload, it logs the class name only.
		logger.trace("Created instance of class({}) from DOM Document object", "MSVM_VirtualSystemSettingData");
		// Returns the object created at the top of this call, so a normal return is never null.
		return xObj;
	}

}
