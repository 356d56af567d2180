/*
 * Converts one retrieved cluster resource-type instance into an MSCluster_ResourceType, from
 * either a WS-Management ManagedInstance or a DOM Document. Both map methods read the same
 * property names through matching Utility getters, so the two input forms fill objects the same
 * way. The DAO creates this mapper and passes it to listInstances, which calls map for the
 * instances it retrieves.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSCluster_ResourceTypeInstanceMapper extends BaseMapper<MSCluster_ResourceType> {

	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ResourceTypeInstanceMapper.class);

	/**
	 * These names are passed to Utility as lookup keys, so each must match the remote property
	 * name exactly, including case, or the lookup will not find that property.
	 */
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_FLAGS = "Flags";
	public static final String PROP_CHARACTERISTICS = "Characteristics";
	public static final String PROP_NAME = "Name";
	public static final String PROP_DISPLAYNAME = "DisplayName";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_ADMINEXTENSIONS = "AdminExtensions";
	public static final String PROP_DLLNAME = "DllName";
	public static final String PROP_ISALIVEPOLLINTERVAL = "IsAlivePollInterval";
	public static final String PROP_LOOKSALIVEPOLLINTERVAL = "LooksAlivePollInterval";
	public static final String PROP_QUORUMCAPABLE = "QuorumCapable";
	public static final String PROP_LOCALQUORUMCAPABLE = "LocalQuorumCapable";
	public static final String PROP_DELETEREQUIRESALLNODES = "DeleteRequiresAllNodes";
	public static final String PROP_DEADLOCKTIMEOUT = "DeadlockTimeout";
	public static final String PROP_PENDINGTIMEOUT = "PendingTimeout";
	public static final String PROP_DUMPPOLICY = "DumpPolicy";
	public static final String PROP_DUMPLOGQUERY = "DumpLogQuery";
	public static final String PROP_ENABLEDEVENTLOGS = "EnabledEventLogs";
	public static final String PROP_REQUIREDDEPENDENCYTYPES = "RequiredDependencyTypes";
	public static final String PROP_RESOURCECLASS = "ResourceClass";
	public static final String PROP_REQUIREDDEPENDENCYCLASSES = "RequiredDependencyClasses";
	public static final String PROP_MAXIMUMMONITORS = "MaximumMonitors";
	public static final String PROP_DUMPSERVICES = "DumpServices";

	/**
	 * Builds a new object on each call and sets every field from the ManagedInstance, so the
	 * mapper keeps no state between calls.
	 */
	@Override
	public MSCluster_ResourceType map(ManagedInstance mI) throws Exception {
		MSCluster_ResourceType xObj = new MSCluster_ResourceType();
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		// The getter decides the Java type, and UInteger here matches the field's unsigned 32-bit
		// type. Changing a field's type means changing its getter in both map methods.
		xObj.Flags = Utility.getUIntegerProperty(mI, PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(mI, PROP_CHARACTERISTICS);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.DisplayName = Utility.getStringProperty(mI, PROP_DISPLAYNAME);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		// Multi-valued properties go through the array getters, which give String[] here and
		// UInteger[] for RequiredDependencyClasses.
		xObj.AdminExtensions = Utility.getStringArrayProperty(mI, PROP_ADMINEXTENSIONS);
		xObj.DllName = Utility.getStringProperty(mI, PROP_DLLNAME);
		xObj.IsAlivePollInterval = Utility.getUIntegerProperty(mI, PROP_ISALIVEPOLLINTERVAL);
		xObj.LooksAlivePollInterval = Utility.getUIntegerProperty(mI, PROP_LOOKSALIVEPOLLINTERVAL);
		// The fields are Boolean wrappers rather than primitives, so a null result from the getter
		// can be stored as is.
		xObj.QuorumCapable = Utility.getBooleanProperty(mI, PROP_QUORUMCAPABLE);
		xObj.LocalQuorumCapable = Utility.getBooleanProperty(mI, PROP_LOCALQUORUMCAPABLE);
		xObj.DeleteRequiresAllNodes = Utility.getBooleanProperty(mI, PROP_DELETEREQUIRESALLNODES);
		xObj.DeadlockTimeout = Utility.getUIntegerProperty(mI, PROP_DEADLOCKTIMEOUT);
		xObj.PendingTimeout = Utility.getUIntegerProperty(mI, PROP_PENDINGTIMEOUT);
		// DumpPolicy is the only field read as ULong, which matches its unsigned 64-bit field
		// type.
		xObj.DumpPolicy = Utility.getULongProperty(mI, PROP_DUMPPOLICY);
		xObj.DumpLogQuery = Utility.getStringArrayProperty(mI, PROP_DUMPLOGQUERY);
		xObj.EnabledEventLogs = Utility.getStringArrayProperty(mI, PROP_ENABLEDEVENTLOGS);
		xObj.RequiredDependencyTypes = Utility.getStringArrayProperty(mI, PROP_REQUIREDDEPENDENCYTYPES);
		xObj.ResourceClass = Utility.getUIntegerProperty(mI, PROP_RESOURCECLASS);
		xObj.RequiredDependencyClasses = Utility.getUIntegerArrayProperty(mI, PROP_REQUIREDDEPENDENCYCLASSES);
		xObj.MaximumMonitors = Utility.getUIntegerProperty(mI, PROP_MAXIMUMMONITORS);
		xObj.DumpServices = Utility.getStringArrayProperty(mI, PROP_DUMPSERVICES);
		// This is logged only after every field is set, so the trace line marks a completed
		// mapping; an exception from any getter leaves map before this point.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSCluster_ResourceType.CLASS_NAME);
		return xObj;
	}
	
	/**
	 * Same field-by-field mapping as the ManagedInstance overload, but reading from a DOM
	 * Document. A property added to one overload must also be added to the other, or the two
	 * sources will produce objects that differ in that field.
	 */
	@Override
	public MSCluster_ResourceType map(Document doc) throws Exception {
		MSCluster_ResourceType xObj = new MSCluster_ResourceType();
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.Flags = Utility.getUIntegerProperty(doc, PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(doc, PROP_CHARACTERISTICS);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.DisplayName = Utility.getStringProperty(doc, PROP_DISPLAYNAME);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.AdminExtensions = Utility.getStringArrayProperty(doc, PROP_ADMINEXTENSIONS);
		xObj.DllName = Utility.getStringProperty(doc, PROP_DLLNAME);
		xObj.IsAlivePollInterval = Utility.getUIntegerProperty(doc, PROP_ISALIVEPOLLINTERVAL);
		xObj.LooksAlivePollInterval = Utility.getUIntegerProperty(doc, PROP_LOOKSALIVEPOLLINTERVAL);
		xObj.QuorumCapable = Utility.getBooleanProperty(doc, PROP_QUORUMCAPABLE);
		xObj.LocalQuorumCapable = Utility.getBooleanProperty(doc, PROP_LOCALQUORUMCAPABLE);
		xObj.DeleteRequiresAllNodes = Utility.getBooleanProperty(doc, PROP_DELETEREQUIRESALLNODES);
		xObj.DeadlockTimeout = Utility.getUIntegerProperty(doc, PROP_DEADLOCKTIMEOUT);
		xObj.PendingTimeout = Utility.getUIntegerProperty(doc, PROP_PENDINGTIMEOUT);
		// Mirrors the ULong read in the other overload, and the getter choice must agree across
		// both.
		xObj.DumpPolicy = Utility.getULongProperty(doc, PROP_DUMPPOLICY);
		xObj.DumpLogQuery = Utility.getStringArrayProperty(doc, PROP_DUMPLOGQUERY);
		xObj.EnabledEventLogs = Utility.getStringArrayProperty(doc, PROP_ENABLEDEVENTLOGS);
		xObj.RequiredDependencyTypes = Utility.getStringArrayProperty(doc, PROP_REQUIREDDEPENDENCYTYPES);
		xObj.ResourceClass = Utility.getUIntegerProperty(doc, PROP_RESOURCECLASS);
		xObj.RequiredDependencyClasses = Utility.getUIntegerArrayProperty(doc, PROP_REQUIREDDEPENDENCYCLASSES);
		xObj.MaximumMonitors = Utility.getUIntegerProperty(doc, PROP_MAXIMUMMONITORS);
		xObj.DumpServices = Utility.getStringArrayProperty(doc, PROP_DUMPSERVICES);
		// The message names the input form, which is the only difference between the logs of the
		// two overloads.
		logger.trace("Created instance of class({}) from DOM Document object", MSCluster_ResourceType.CLASS_NAME);
		return xObj;
	}

}
