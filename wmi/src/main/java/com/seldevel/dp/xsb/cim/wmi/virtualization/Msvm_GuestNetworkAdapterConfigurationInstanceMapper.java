/*
 * Builds Msvm_GuestNetworkAdapterConfiguration objects from a WS-MAN reply, given either as a
 * ManagedInstance or as a DOM Document. It looks up each property by its name constant and
 * converts it with the Utility getter that fits the property's type. The DAO implementation
 * creates a new mapper in every lookup method and passes it to listInstances, getSpecificInstance
 * or getAssociatedInstances. Those calls use it to turn each returned instance into an object.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Msvm_GuestNetworkAdapterConfigurationInstanceMapper extends BaseMapper<Msvm_GuestNetworkAdapterConfiguration> {
	private static final Logger logger = LoggerFactory
			.getLogger(Msvm_GuestNetworkAdapterConfigurationInstanceMapper.class);

	/**
	 * <p>
	 * Property names used to decode the information for each instance from the
	 * WS-MAN response document.
	 * </p>
	 */

 public final static String PROP_INSTANCEID 		= "InstanceID";			// string
 /**
  * Each string must match the WMI property name exactly, since every Utility getter looks the
  * value up by this key. The trailing comment gives the CIM type, which decides which getter reads
  * it.
  */
 public final static String PROP_PROTOCOLIFTYPE		= "ProtocolIFType"; 	// uint16
 public final static String PROP_DHCPENABLED		= "DHCPEnabled";		// boolean
 public final static String PROP_IPADDRESSES		= "IPAddresses";		// string[]
 public final static String PROP_IPADDRESSORIGINS	= "IPAddressOrigins";	// uint16[]
 public final static String PROP_SUBNETS			= "Subnets";    		// string[]
 public final static String PROP_DEFAULTGATEWAYS	= "DefaultGateways";    // string[]
 public final static String PROP_DNSSERVERS			= "DNSServers";    		// string[]

	/**
	 * <p>
	 * This method gets the details of the Msvm_GuestNetworkAdapterConfiguration
	 * from the WS-MAN response in order to create an object of the class
	 * Msvm_GuestNetworkAdapterConfiguration.
	 * </p>
	 */

	@Override
	public Msvm_GuestNetworkAdapterConfiguration map(ManagedInstance managedInstance) throws Exception {
		// Every getter matches the CIM type noted beside its constant. For example, ProtocolIFType
		// (uint16) goes through getUShortProperty and IPAddresses (string[]) through
		// getStringArrayProperty.
		Msvm_GuestNetworkAdapterConfiguration xObj = new Msvm_GuestNetworkAdapterConfiguration();

		xObj.InstanceID		= Utility.getStringProperty (managedInstance, PROP_INSTANCEID);
		xObj.ProtocolIFType	= Utility.getUShortProperty (managedInstance, PROP_PROTOCOLIFTYPE);
		xObj.DHCPEnabled	= Utility.getBooleanProperty(managedInstance, PROP_DHCPENABLED);
		xObj.IPAddresses	= Utility.getStringArrayProperty  (managedInstance, PROP_IPADDRESSES);
		xObj.IPAddressOrigins = Utility.getUShortArrayProperty(managedInstance, PROP_IPADDRESSORIGINS);
		xObj.Subnets		= Utility.getStringArrayProperty  (managedInstance, PROP_SUBNETS);
		xObj.DefaultGateways= Utility.getStringArrayProperty  (managedInstance, PROP_DEFAULTGATEWAYS);
		xObj.DNSServers		= Utility.getStringArrayProperty  (managedInstance, PROP_DNSSERVERS);

		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object",
				"Msvm_GuestNetworkAdapterConfiguration");
		return xObj;
	}
	
	@Override
	public Msvm_GuestNetworkAdapterConfiguration map(Document doc) throws Exception {
		// This Document path reads six properties. ProtocolIFType and IPAddressOrigins are not
		// read from the Document, so objects built here get no values for them from the reply.
		Msvm_GuestNetworkAdapterConfiguration xObj = new Msvm_GuestNetworkAdapterConfiguration();

		xObj.InstanceID		= Utility.getStringProperty (doc, PROP_INSTANCEID);
		xObj.DHCPEnabled	= Utility.getBooleanProperty(doc, PROP_DHCPENABLED);
		xObj.IPAddresses	= Utility.getStringArrayProperty  (doc, PROP_IPADDRESSES);
		xObj.Subnets		= Utility.getStringArrayProperty  (doc, PROP_SUBNETS);
		xObj.DefaultGateways= Utility.getStringArrayProperty  (doc, PROP_DEFAULTGATEWAYS);
		xObj.DNSServers		= Utility.getStringArrayProperty  (doc, PROP_DNSSERVERS);

		logger.trace("Created instance of class({}) from DOM Document object",
				"Msvm_GuestNetworkAdapterConfiguration");
		return xObj;
	}
}

// End of Msvm_GuestNetworkAdapterConfigurationInstanceMapper.java
