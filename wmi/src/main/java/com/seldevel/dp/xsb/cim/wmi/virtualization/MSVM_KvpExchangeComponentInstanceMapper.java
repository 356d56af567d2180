/*
 * Builds a Hyper-V key-value exchange component object from a WMI instance, reading it either from
 * a WS-MAN ManagedInstance or from a DOM Document. Both map overloads create a fresh object and
 * fill the same 29 fields in the same order, each through the Utility getter that matches the
 * field's type. The two nested data-item arrays reuse the data-item class from this package as
 * their element type. The PROP_ constants are the shared lookup keys for both overloads, so a
 * change to one overload's property set must be mirrored in the other.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 *	Mapper class for MSVM_KvpExchangeComponent class.
 */
public class MSVM_KvpExchangeComponentInstanceMapper extends BaseMapper<MSVM_KvpExchangeComponent>
{
	/**
	 * One static logger serves every mapper instance; it is used only for trace messages after an
	 * object is built.
	 */
	private static final Logger logger = LoggerFactory.getLogger(MSVM_KvpExchangeComponentInstanceMapper.class);

	// Property constants.
    public static final String PROP_CAPTION 							= "Caption";
    /**
     * Each constant is the exact property name looked up in the source instance or document, so
     * the spelling must match the WMI property; a wrong name reads a different or absent property
     * and leaves that field without its value.
     */
    public static final String PROP_DESCRIPTION 						= "Description";
    public static final String PROP_ELEMENTNAME 						= "ElementName";
    public static final String PROP_NAME 								= "Name";
    public static final String PROP_OPERATIONALSTATUS 					= "OperationalStatus";
    public static final String PROP_STATUSDESCRIPTIONS 					= "StatusDescriptions";
    public static final String PROP_STATUS 								= "Status";
    public static final String PROP_ENABLEDSTATE 						= "EnabledState";
    public static final String PROP_OTHERENABLEDSTATE 					= "OtherEnabledState";
    public static final String PROP_SYSTEMCREATIONCLASSNAME 			= "SystemCreationClassName";
    public static final String PROP_SYSTEMNAME 							= "SystemName";
    public static final String PROP_CREATIONCLASSNAME 					= "CreationClassName";
    public static final String PROP_DEVICEID 							= "DeviceID";
    public static final String PROP_POWERMANAGEMENTSUPPORTED 			= "PowerManagementSupported";
    public static final String PROP_POWERMANAGEMENTCAPABILITIES 		= "PowerManagementCapabilities";
    public static final String PROP_AVAILABILITY 						= "Availability";
    public static final String PROP_STATUSINFO         					= "StatusInfo";
    public static final String PROP_LASTERRORCODE 						= "LastErrorCode";
    public static final String PROP_ERRORDESCRIPTION 					= "ErrorDescription";
    public static final String PROP_ERRORCLEARED 						= "ErrorCleared";
    public static final String PROP_OTHERIDENTIFYINGINFO 				= "OtherIdentifyingInfo";
    public static final String PROP_POWERONHOURS 						= "PowerOnHours";
    public static final String PROP_TOTALPOWERONHOURS 					= "TotalPowerOnHours";
    public static final String PROP_IDENTIFYINGDESCRIPTIONS 			= "IdentifyingDescriptions";
    public static final String PROP_ADDITIONALAVAILABILITY 				= "AdditionalAvailability";
    public static final String PROP_MAXQUIESCETIME 						= "MaxQuiesceTime";
    public static final String PROP_LOCATIONINDICATOR 					= "LocationIndicator";
    public static final String PROP_GUESTEXCHANGEITEMS 					= "GuestExchangeItems";
    public static final String PROP_GUESTINTRINSICEXCHANGEITEMS         = "GuestIntrinsicExchangeItems";



	/**
	 * Reads every property from the WS-MAN instance through a Utility getter picked by the target
	 * field's type (string, integer, long, boolean, or an array of these), then returns the filled
	 * object; any exception from a getter propagates to the caller and no partial object is
	 * returned.
	 */
	@Override
	public MSVM_KvpExchangeComponent map(ManagedInstance mI) throws Exception {
		// A new object is created on each call, so results from separate calls never share state.
		final MSVM_KvpExchangeComponent xObj = new MSVM_KvpExchangeComponent();
	    xObj.Caption 							= Utility.getStringProperty(mI, PROP_CAPTION);
	    xObj.Description 						= Utility.getStringProperty(mI, PROP_DESCRIPTION);
	    xObj.ElementName 						= Utility.getStringProperty(mI, PROP_ELEMENTNAME);
	    xObj.Name 								= Utility.getStringProperty(mI, PROP_NAME);
	    // OperationalStatus, StatusDescriptions and the other array-typed properties go through
	    // the array getters, so the field receives an array rather than a single value.
	    xObj.OperationalStatus 					= Utility.getIntegerArrayProperty(mI, PROP_OPERATIONALSTATUS);
	    xObj.StatusDescriptions 				= Utility.getStringArrayProperty(mI, PROP_STATUSDESCRIPTIONS);
	    xObj.Status 							= Utility.getStringProperty(mI, PROP_STATUS);
	    xObj.EnabledState 						= Utility.getIntegerProperty(mI, PROP_ENABLEDSTATE);
	    xObj.OtherEnabledState 					= Utility.getStringProperty(mI, PROP_OTHERENABLEDSTATE);
	    xObj.SystemCreationClassName 			= Utility.getStringProperty(mI, PROP_SYSTEMCREATIONCLASSNAME);
	    xObj.SystemName 						= Utility.getStringProperty(mI, PROP_SYSTEMNAME);
	    xObj.CreationClassName 					= Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
	    xObj.DeviceID 							= Utility.getStringProperty(mI, PROP_DEVICEID);
	    xObj.PowerManagementSupported 			= Utility.getBooleanProperty(mI, PROP_POWERMANAGEMENTSUPPORTED);
	    xObj.PowerManagementCapabilities 		= Utility.getIntegerArrayProperty(mI, PROP_POWERMANAGEMENTCAPABILITIES);
	    xObj.Availability 						= Utility.getIntegerProperty(mI, PROP_AVAILABILITY);
	    xObj.StatusInfo 						= Utility.getIntegerProperty(mI, PROP_STATUSINFO);
	    xObj.LastErrorCode 						= Utility.getLongProperty(mI, PROP_LASTERRORCODE);
	    xObj.ErrorDescription 					= Utility.getStringProperty(mI, PROP_ERRORDESCRIPTION);
	    xObj.ErrorCleared 						= Utility.getBooleanProperty(mI, PROP_ERRORCLEARED);
	    xObj.OtherIdentifyingInfo 				= Utility.getStringArrayProperty(mI, PROP_OTHERIDENTIFYINGINFO);
	    xObj.PowerOnHours 						= Utility.getLongProperty(mI, PROP_POWERONHOURS);
	    xObj.TotalPowerOnHours 					= Utility.getLongProperty(mI, PROP_TOTALPOWERONHOURS);
	    xObj.IdentifyingDescriptions 			= Utility.getStringArrayProperty(mI, PROP_IDENTIFYINGDESCRIPTIONS);
	    xObj.AdditionalAvailability 			= Utility.getIntegerArrayProperty(mI, PROP_ADDITIONALAVAILABILITY);
	    xObj.MaxQuiesceTime 					= Utility.getLongProperty(mI, PROP_MAXQUIESCETIME);
	    xObj.LocationIndicator 					= Utility.getIntegerProperty(mI, PROP_LOCATIONINDICATOR);
	    // Both exchange-item arrays are converted element by element into MSVM_KvpExchangeDataItem
	    // objects, the class passed here telling Utility which type to build for each embedded
	    // instance.
	    xObj.GuestExchangeItems 				= Utility.getManagedInstanceArrayProperty(mI, PROP_GUESTEXCHANGEITEMS, MSVM_KvpExchangeDataItem.class);
	    xObj.GuestIntrinsicExchangeItems 		= Utility.getManagedInstanceArrayProperty(mI, PROP_GUESTINTRINSICEXCHANGEITEMS, MSVM_KvpExchangeDataItem.class);
	    
		// The class name is written as a literal here rather than taken from a constant, so
		// renaming the class does not change this log text.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSVM_KvpExchangeComponent");
	    return xObj;
	}

    /**
     * Same property set and order as the ManagedInstance overload, but each getter reads from a
     * DOM Document; keeping both lists identical means a caller gets the same fields filled
     * whichever source form it has.
     */
    @Override
	public MSVM_KvpExchangeComponent map(Document doc) throws Exception {
		final MSVM_KvpExchangeComponent xObj = new MSVM_KvpExchangeComponent();
	    xObj.Caption 							= Utility.getStringProperty(doc, PROP_CAPTION);
	    xObj.Description 						= Utility.getStringProperty(doc, PROP_DESCRIPTION);
	    xObj.ElementName 						= Utility.getStringProperty(doc, PROP_ELEMENTNAME);
	    xObj.Name 								= Utility.getStringProperty(doc, PROP_NAME);
	    xObj.OperationalStatus 					= Utility.getIntegerArrayProperty(doc, PROP_OPERATIONALSTATUS);
	    xObj.StatusDescriptions 				= Utility.getStringArrayProperty(doc, PROP_STATUSDESCRIPTIONS);
	    xObj.Status 							= Utility.getStringProperty(doc, PROP_STATUS);
	    xObj.EnabledState 						= Utility.getIntegerProperty(doc, PROP_ENABLEDSTATE);
	    xObj.OtherEnabledState 					= Utility.getStringProperty(doc, PROP_OTHERENABLEDSTATE);
	    xObj.SystemCreationClassName 			= Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME);
	    xObj.SystemName 						= Utility.getStringProperty(doc, PROP_SYSTEMNAME);
	    xObj.CreationClassName 					= Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
	    xObj.DeviceID 							= Utility.getStringProperty(doc, PROP_DEVICEID);
	    xObj.PowerManagementSupported 			= Utility.getBooleanProperty(doc, PROP_POWERMANAGEMENTSUPPORTED);
	    xObj.PowerManagementCapabilities 		= Utility.getIntegerArrayProperty(doc, PROP_POWERMANAGEMENTCAPABILITIES);
	    xObj.Availability 						= Utility.getIntegerProperty(doc, PROP_AVAILABILITY);
	    xObj.StatusInfo 						= Utility.getIntegerProperty(doc, PROP_STATUSINFO);
	    xObj.LastErrorCode 						= Utility.getLongProperty(doc, PROP_LASTERRORCODE);
	    xObj.ErrorDescription 					= Utility.getStringProperty(doc, PROP_ERRORDESCRIPTION);
	    xObj.ErrorCleared 						= Utility.getBooleanProperty(doc, PROP_ERRORCLEARED);
	    xObj.OtherIdentifyingInfo 				= Utility.getStringArrayProperty(doc, PROP_OTHERIDENTIFYINGINFO);
	    xObj.PowerOnHours 						= Utility.getLongProperty(doc, PROP_POWERONHOURS);
	    xObj.TotalPowerOnHours 					= Utility.getLongProperty(doc, PROP_TOTALPOWERONHOURS);
	    xObj.IdentifyingDescriptions 			= Utility.getStringArrayProperty(doc, PROP_IDENTIFYINGDESCRIPTIONS);
	    xObj.AdditionalAvailability 			= Utility.getIntegerArrayProperty(doc, PROP_ADDITIONALAVAILABILITY);
	    xObj.MaxQuiesceTime 					= Utility.getLongProperty(doc, PROP_MAXQUIESCETIME);
	    xObj.LocationIndicator 					= Utility.getIntegerProperty(doc, PROP_LOCATIONINDICATOR);
	    // The embedded exchange items are also read from the document and turned into data-item
	    // objects of the same class as in the other overload.
	    xObj.GuestExchangeItems 				= Utility.getManagedInstanceArrayProperty(doc, PROP_GUESTEXCHANGEITEMS, MSVM_KvpExchangeDataItem.class);
	    xObj.GuestIntrinsicExchangeItems 		= Utility.getManagedInstanceArrayProperty(doc, PROP_GUESTINTRINSICEXCHANGEITEMS, MSVM_KvpExchangeDataItem.class);
	    
		// The trace text names the DOM source so the log shows which overload built the object.
		logger.trace("Created instance of class({}) from DOM Document object", "MSVM_KvpExchangeComponent");
	    return xObj;
	}


}
