/*
 * Turns one MSCluster_ResourceGroup instance into a MSCluster_ResourceGroup model object; the
 * instance arrives either as a WS-Management ManagedInstance or as a DOM Document. Both map
 * methods read the same property names, held in the public constants, in the same order, and
 * differ only in which Utility overload they call. Each property goes through a Utility getter
 * chosen by its value type, so the getter picked for a field fixes the kind of value stored in it.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * MSCluster_ResourceGroupDAOImpl uses this mapper both for listing and for the lookup after a
 * create. It keeps no per-call state beyond the static logger, so one instance can map many
 * objects.
 */
public class MSCluster_ResourceGroupInstanceMapper extends BaseMapper<MSCluster_ResourceGroup> {
	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ResourceGroupInstanceMapper.class);

	/**
	 * Property names exactly as they appear on the wire. Both map methods look properties up by
	 * these strings, so renaming one changes what is read in both paths.
	 */
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_FLAGS = "Flags";
	public static final String PROP_CHARACTERISTICS = "Characteristics";
	public static final String PROP_NAME = "Name";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_STATE = "State";
	public static final String PROP_AUTOFAILBACKTYPE = "AutoFailbackType";
	public static final String PROP_FAILBACKWINDOWEND = "FailbackWindowEnd";
	public static final String PROP_FAILBACKWINDOWSTART = "FailbackWindowStart";
	public static final String PROP_FAILOVERPERIOD = "FailoverPeriod";
	public static final String PROP_FAILOVERTHRESHOLD = "FailoverThreshold";
	public static final String PROP_ID = "Id";
	public static final String PROP_PERSISTENTSTATE = "PersistentState";
	public static final String PROP_ANTIAFFINITYCLASSNAMES = "AntiAffinityClassNames";
	public static final String PROP_INTERNALSTATE = "InternalState";
	public static final String PROP_PRIORITY = "Priority";
	public static final String PROP_DEFAULTOWNER = "DefaultOwner";
	public static final String PROP_CCFEPOCH = "CCFEpoch";
	public static final String PROP_RESILIENCYPERIOD = "ResiliencyPeriod";
	public static final String PROP_GROUPTYPE = "GroupType";
	public static final String PROP_OWNERNODE = "OwnerNode";
	public static final String PROP_ISCORE = "IsCore";
	public static final String PROP_STATUSINFORMATION = "StatusInformation";
	public static final String PROP_PREFERREDSITE = "PreferredSite";

	public MSCluster_ResourceGroupInstanceMapper() {
		super();
	}

	/**
	 * Reads each property from the WS-Management instance into the matching public field of a new
	 * object and returns it. Nothing is kept between calls.
	 */
	@Override
	public MSCluster_ResourceGroup map(ManagedInstance mI) throws Exception {
		MSCluster_ResourceGroup xObj = new MSCluster_ResourceGroup();
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		// Flags, Characteristics, State and the other counters use the unsigned integer getter,
		// unlike the two failback window fields below.
		xObj.Flags = Utility.getUIntegerProperty(mI, PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(mI, PROP_CHARACTERISTICS);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.State = Utility.getUIntegerProperty(mI, PROP_STATE);
		xObj.AutoFailbackType = Utility.getUIntegerProperty(mI, PROP_AUTOFAILBACKTYPE);
		// The failback window bounds are the only fields here read with the signed integer getter.
		xObj.FailbackWindowEnd = Utility.getIntegerProperty(mI, PROP_FAILBACKWINDOWEND);
		xObj.FailbackWindowStart = Utility.getIntegerProperty(mI, PROP_FAILBACKWINDOWSTART);
		xObj.FailoverPeriod = Utility.getUIntegerProperty(mI, PROP_FAILOVERPERIOD);
		xObj.FailoverThreshold = Utility.getUIntegerProperty(mI, PROP_FAILOVERTHRESHOLD);
		xObj.Id = Utility.getStringProperty(mI, PROP_ID);
		// PersistentState and IsCore are the only boolean properties in this class.
		xObj.PersistentState = Utility.getBooleanProperty(mI, PROP_PERSISTENTSTATE);
		// AntiAffinityClassNames and PreferredSite are multi-valued, so they are read as string
		// arrays.
		xObj.AntiAffinityClassNames = Utility.getStringArrayProperty(mI, PROP_ANTIAFFINITYCLASSNAMES);
		xObj.InternalState = Utility.getStringProperty(mI, PROP_INTERNALSTATE);
		xObj.Priority = Utility.getUIntegerProperty(mI, PROP_PRIORITY);
		xObj.DefaultOwner = Utility.getUIntegerProperty(mI, PROP_DEFAULTOWNER);
		// CCFEpoch and StatusInformation use the unsigned long getter, the widest numeric getter
		// used in this mapper.
		xObj.CCFEpoch = Utility.getULongProperty(mI, PROP_CCFEPOCH);
		xObj.ResiliencyPeriod = Utility.getUIntegerProperty(mI, PROP_RESILIENCYPERIOD);
		xObj.GroupType = Utility.getUIntegerProperty(mI, PROP_GROUPTYPE);
		xObj.OwnerNode = Utility.getStringProperty(mI, PROP_OWNERNODE);
		xObj.IsCore = Utility.getBooleanProperty(mI, PROP_ISCORE);
		xObj.StatusInformation = Utility.getULongProperty(mI, PROP_STATUSINFORMATION);
		xObj.PreferredSite = Utility.getStringArrayProperty(mI, PROP_PREFERREDSITE);
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSCluster_ResourceGroup");
		return xObj;
	}

	/**
	 * Uses the same field list and getter kinds as the ManagedInstance variant but reads from a
	 * DOM Document. A property added to one method must also be added to the other, or the two
	 * paths yield different objects for the same group.
	 */
	@Override
	public MSCluster_ResourceGroup map(Document doc) throws Exception {
		MSCluster_ResourceGroup xObj = new MSCluster_ResourceGroup();
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.Flags = Utility.getUIntegerProperty(doc, PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(doc, PROP_CHARACTERISTICS);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.State = Utility.getUIntegerProperty(doc, PROP_STATE);
		xObj.AutoFailbackType = Utility.getUIntegerProperty(doc, PROP_AUTOFAILBACKTYPE);
		// The signed integer getter again, matching the ManagedInstance path.
		xObj.FailbackWindowEnd = Utility.getIntegerProperty(doc, PROP_FAILBACKWINDOWEND);
		xObj.FailbackWindowStart = Utility.getIntegerProperty(doc, PROP_FAILBACKWINDOWSTART);
		xObj.FailoverPeriod = Utility.getUIntegerProperty(doc, PROP_FAILOVERPERIOD);
		xObj.FailoverThreshold = Utility.getUIntegerProperty(doc, PROP_FAILOVERTHRESHOLD);
		xObj.Id = Utility.getStringProperty(doc, PROP_ID);
		xObj.PersistentState = Utility.getBooleanProperty(doc, PROP_PERSISTENTSTATE);
		xObj.AntiAffinityClassNames = Utility.getStringArrayProperty(doc, PROP_ANTIAFFINITYCLASSNAMES);
		xObj.InternalState = Utility.getStringProperty(doc, PROP_INTERNALSTATE);
		xObj.Priority = Utility.getUIntegerProperty(doc, PROP_PRIORITY);
		xObj.DefaultOwner = Utility.getUIntegerProperty(doc, PROP_DEFAULTOWNER);
		xObj.CCFEpoch = Utility.getULongProperty(doc, PROP_CCFEPOCH);
		xObj.ResiliencyPeriod = Utility.getUIntegerProperty(doc, PROP_RESILIENCYPERIOD);
		xObj.GroupType = Utility.getUIntegerProperty(doc, PROP_GROUPTYPE);
		xObj.OwnerNode = Utility.getStringProperty(doc, PROP_OWNERNODE);
		xObj.IsCore = Utility.getBooleanProperty(doc, PROP_ISCORE);
		xObj.StatusInformation = Utility.getULongProperty(doc, PROP_STATUSINFORMATION);
		xObj.PreferredSite = Utility.getStringArrayProperty(doc, PROP_PREFERREDSITE);
		logger.trace("Created instance of class({}) from DOM Document object", "MSCluster_ResourceGroup");
		return xObj;
	}
}
