/*
 * Builds an MSCluster_Network object from either a WS-Management ManagedInstance or a DOM Document
 * by reading named properties through the Utility getters. The two map overloads run in parallel.
 * Each reads the same seventeen PROP_ constants in the same order and uses the same getter for
 * each property, so adding a property means a new constant plus one line in both methods. Each
 * call creates a fresh object. The only shared state is the static logger and the constants.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSCluster_NetworkInstanceMapper extends BaseMapper<MSCluster_Network> {
	private static final Logger logger = LoggerFactory.getLogger(MSCluster_NetworkInstanceMapper.class);
	/**
	 * Each constant is the exact property name looked up in the source, and the field it fills on
	 * MSCluster_Network uses the same spelling.
	 */
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_FLAGS = "Flags";
	public static final String PROP_CHARACTERISTICS = "Characteristics";
	public static final String PROP_NAME = "Name";
	public static final String PROP_ID = "Id";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_ADDRESS = "Address";
	public static final String PROP_ADDRESSMASK = "AddressMask";
	public static final String PROP_ROLE = "Role";
	public static final String PROP_STATE = "State";
	/**
	 * Both prefix-length properties are read with getStringArrayProperty, like the address arrays,
	 * so they reach callers as strings rather than numbers.
	 */
	public static final String PROP_IPV6ADDRESSES = "IPv6Addresses";
	public static final String PROP_IPV6PREFIXLENGTHS = "IPv6PrefixLengths";
	public static final String PROP_IPV4ADDRESSES = "IPv4Addresses";
	public static final String PROP_IPV4PREFIXLENGTHS = "IPv4PrefixLengths";
	public static final String PROP_METRIC = "Metric";
	public static final String PROP_AUTOMETRIC = "AutoMetric";
	
	@Override
	public MSCluster_Network map(ManagedInstance mI) throws Exception {
		MSCluster_Network xObj = new MSCluster_Network();
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		// Flags, Characteristics, Role, State and Metric all go through getUIntegerProperty, while
		// the remaining scalars are read as strings apart from AutoMetric.
		xObj.Flags = Utility.getUIntegerProperty(mI, PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(mI, PROP_CHARACTERISTICS);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.Id = Utility.getStringProperty(mI, PROP_ID);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.Address = Utility.getStringProperty(mI, PROP_ADDRESS);
		xObj.AddressMask = Utility.getStringProperty(mI, PROP_ADDRESSMASK);
		xObj.Role = Utility.getUIntegerProperty(mI, PROP_ROLE);
		xObj.State = Utility.getUIntegerProperty(mI, PROP_STATE);
		xObj.IPv6Addresses = Utility.getStringArrayProperty(mI, PROP_IPV6ADDRESSES);
		xObj.IPv6PrefixLengths = Utility.getStringArrayProperty(mI, PROP_IPV6PREFIXLENGTHS);
		xObj.IPv4Addresses = Utility.getStringArrayProperty(mI, PROP_IPV4ADDRESSES);
		xObj.IPv4PrefixLengths = Utility.getStringArrayProperty(mI, PROP_IPV4PREFIXLENGTHS);
		xObj.Metric = Utility.getUIntegerProperty(mI, PROP_METRIC);
		// AutoMetric is the only property read with getBooleanProperty.
		xObj.AutoMetric = Utility.getBooleanProperty(mI, PROP_AUTOMETRIC);
		// The class name here is a literal string rather than a constant, so a rename of the data
		// class would not change this log text.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSCluster_Network");
		return xObj;
	}

	@Override
	public MSCluster_Network map(Document doc) throws Exception {
		MSCluster_Network xObj = new MSCluster_Network();
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.Flags = Utility.getUIntegerProperty(doc, PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(doc, PROP_CHARACTERISTICS);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.Id = Utility.getStringProperty(doc, PROP_ID);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.Address = Utility.getStringProperty(doc, PROP_ADDRESS);
		xObj.AddressMask = Utility.getStringProperty(doc, PROP_ADDRESSMASK);
		xObj.Role = Utility.getUIntegerProperty(doc, PROP_ROLE);
		xObj.State = Utility.getUIntegerProperty(doc, PROP_STATE);
		xObj.IPv6Addresses = Utility.getStringArrayProperty(doc, PROP_IPV6ADDRESSES);
		xObj.IPv6PrefixLengths = Utility.getStringArrayProperty(doc, PROP_IPV6PREFIXLENGTHS);
		xObj.IPv4Addresses = Utility.getStringArrayProperty(doc, PROP_IPV4ADDRESSES);
		xObj.IPv4PrefixLengths = Utility.getStringArrayProperty(doc, PROP_IPV4PREFIXLENGTHS);
		xObj.Metric = Utility.getUIntegerProperty(doc, PROP_METRIC);
		xObj.AutoMetric = Utility.getBooleanProperty(doc, PROP_AUTOMETRIC);
		logger.trace("Created instance of class({}) from DOM Document object", "MSCluster_Network");
		return xObj;
	}
}
