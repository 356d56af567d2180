/*
 * Converts WS-MAN replies for Msvm_GuestServiceInterfaceComponent into Java objects, with one map
 * method for a ManagedInstance and one for a DOM Document. Its DAO creates a new mapper for
 * getInstanceList and for getInstance(vmID). That second method filters on SystemName and returns
 * the first match, or null when nothing matches. Both map methods read Availability, Name and
 * SystemName, and the ManagedInstance path also reads OperationalStatus. These are the four fields
 * the target class declares.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Msvm_GuestServiceInterfaceComponentInstanceMapper extends BaseMapper<Msvm_GuestServiceInterfaceComponent> {
	private static final Logger logger = LoggerFactory.getLogger(Msvm_GuestServiceInterfaceComponentInstanceMapper.class);

	/**
	 * <p>
	 * Property names used to decode the information for each instance from the
	 * WS-MAN response document.
	 * </p>
	 */

	public final static String PROP_AVAILABILITY 		= "Availability";		// uint16
	public final static String PROP_CAPTION 			= "Caption"; 			// string 
	public final static String PROP_CONFIGMANAGERERRORCODE = "ConfigManagerErrorCode"; // uint32 
	public final static String PROP_CONFIGMANAGERUSERCONFIG = "ConfigManagerUserConfig"; // boolean
	public final static String PROP_CREATIONCLASSNAME 	= "CreationClassName";	// string
	public final static String PROP_DESCRIPTION     	= "Description";      	// string 
	public final static String PROP_DEVICEID     		= "DeviceID";         	// string 
	public final static String PROP_ERRORCLEARED     	= "ErrorCleared";     	// boolean
	public final static String PROP_ERRORDESCRIPTION   	= "ErrorDescription"; 	// string 
	public final static String PROP_INSTALLDATE     	= "InstallDate";      	// datetime 
	public final static String PROP_LASTERRORCODE     	= "LastErrorCode";    	// uint32
	public final static String PROP_NAME 				= "Name";
	public final static String PROP_PNPDEVICEID     	= "PNPDeviceID";        // string 
	public final static String PROP_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities"; // uint16[] 
	public final static String PROP_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported"; // boolean 
	public final static String PROP_STATUS 				= "Status";             // string
	public final static String PROP_STATUSINFO     		= "StatusInfo";         // uint16
	public final static String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName"; // string 
	/**
	 * The DAO's getInstance(vmID) uses the same key, "SystemName", as its selector, so a renamed
	 * property would have to change in both places.
	 */
	public final static String PROP_SYSTEMNAME			= "SystemName";			// string
	public final static String PROP_OPERATIONALSTATUS	= "OperationalStatus";  // uint16[]

	/**
	 * <p>
	 * This method gets the details of the Msvm_GuestServiceInterfaceComponent from
	 * the WS-MAN response in order to create an object of the class
	 * Msvm_GuestServiceInterfaceComponent.
	 * </p>
	 */

	@Override
	public Msvm_GuestServiceInterfaceComponent map(ManagedInstance managedInstance) throws Exception {
		Msvm_GuestServiceInterfaceComponent xObj = new Msvm_GuestServiceInterfaceComponent();

		// Each getter is chosen by the CIM type noted beside its constant. Availability, a uint16,
		// goes through getUShortProperty, and Name and SystemName, both strings, go through
		// getStringProperty.
		xObj.Availability 		   = Utility.getUShortProperty  (managedInstance, PROP_AVAILABILITY);
		xObj.Name 		  		   = Utility.getStringProperty (managedInstance, PROP_NAME);
		xObj.SystemName			   = Utility.getStringProperty (managedInstance, PROP_SYSTEMNAME);
 		// OperationalStatus is uint16[], so it is read with the array getter and can carry several
 		// status codes for one component.
 		xObj.OperationalStatus 	   = Utility.getUShortArrayProperty  (managedInstance, PROP_OPERATIONALSTATUS);

		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object",
				Msvm_GuestServiceInterfaceComponent.CLASS_NAME);
		return xObj;
	}

	@Override
	public Msvm_GuestServiceInterfaceComponent map(Document doc) throws Exception {
		// The Document path reads only Availability, Name and SystemName. OperationalStatus is not
		// read here, so objects built from a Document get no status codes from the reply.
		Msvm_GuestServiceInterfaceComponent xObj = null;

		xObj = new Msvm_GuestServiceInterfaceComponent();
		
		xObj.Availability 		   = Utility.getUShortProperty(doc, PROP_AVAILABILITY);
		xObj.Name 		  		   = Utility.getStringProperty(doc, PROP_NAME);
		xObj.SystemName			   = Utility.getStringProperty(doc, PROP_SYSTEMNAME);
		
		logger.trace("Created instance of class({}) from DOM Document object",
				Msvm_GuestServiceInterfaceComponent.CLASS_NAME);
		return xObj;
	}
}

// End of Msvm_GuestServiceInterfaceComponentInstanceMapper.java
