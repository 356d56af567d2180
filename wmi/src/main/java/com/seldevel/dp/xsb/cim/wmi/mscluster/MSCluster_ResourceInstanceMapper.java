/*
 * Turns one MSCluster_Resource instance into a MSCluster_Resource model object; the instance
 * arrives either as a WS-Management ManagedInstance or as a DOM Document. Both map methods walk
 * the same property-name constants in the same order. Each picks the Utility getter by value type:
 * string, unsigned integer, unsigned long, boolean, string array, unsigned integer array, or
 * nested instance. The single nested value, PrivateProperties, goes through a getter that is also
 * given MSCluster_Property.class, so its result is typed by that class rather than being a plain
 * value.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Holds no state apart from the static logger, so a single instance can map any number of objects.
 */
public class MSCluster_ResourceInstanceMapper extends BaseMapper<MSCluster_Resource> {
	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ResourceInstanceMapper.class);

	/**
	 * Property names exactly as sent on the wire. Each map method looks every field up by one of
	 * these, so changing a constant changes both paths at once.
	 */
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_FLAGS = "Flags";
	public static final String PROP_CHARACTERISTICS = "Characteristics";
	public static final String PROP_NAME = "Name";
	public static final String PROP_ID = "Id";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_ISALIVEPOLLINTERVAL = "IsAlivePollInterval";
	public static final String PROP_LOOKSALIVEPOLLINTERVAL = "LooksAlivePollInterval";
	public static final String PROP_PENDINGTIMEOUT = "PendingTimeout";
	public static final String PROP_MONITORPROCESSID = "MonitorProcessId";
	public static final String PROP_PERSISTENTSTATE = "PersistentState";
	public static final String PROP_RESTARTACTION = "RestartAction";
	public static final String PROP_RESTARTPERIOD = "RestartPeriod";
	public static final String PROP_RESTARTTHRESHOLD = "RestartThreshold";
	public static final String PROP_EMBEDDEDFAILUREACTION = "EmbeddedFailureAction";
	public static final String PROP_RETRYPERIODONFAILURE = "RetryPeriodOnFailure";
	public static final String PROP_SEPARATEMONITOR = "SeparateMonitor";
	public static final String PROP_TYPE = "Type";
	public static final String PROP_STATE = "State";
	public static final String PROP_INTERNALSTATE = "InternalState";
	public static final String PROP_RESOURCECLASS = "ResourceClass";
	public static final String PROP_SUBCLASS = "Subclass";
	public static final String PROP_PRIVATEPROPERTIES = "PrivateProperties";
	public static final String PROP_CRYPTOCHECKPOINTS = "CryptoCheckpoints";
	public static final String PROP_REGISTRYCHECKPOINTS = "RegistryCheckpoints";
	public static final String PROP_QUORUMCAPABLE = "QuorumCapable";
	public static final String PROP_LOCALQUORUMCAPABLE = "LocalQuorumCapable";
	public static final String PROP_DELETEREQUIRESALLNODES = "DeleteRequiresAllNodes";
	public static final String PROP_CORERESOURCE = "CoreResource";
	public static final String PROP_DEADLOCKTIMEOUT = "DeadlockTimeout";
	public static final String PROP_STATUSINFORMATION = "StatusInformation";
	public static final String PROP_LASTOPERATIONSTATUSCODE = "LastOperationStatusCode";
	public static final String PROP_RESOURCESPECIFICDATA1 = "ResourceSpecificData1";
	public static final String PROP_RESOURCESPECIFICDATA2 = "ResourceSpecificData2";
	public static final String PROP_RESOURCESPECIFICSTATUS = "ResourceSpecificStatus";
	public static final String PROP_RESTARTDELAY = "RestartDelay";
	public static final String PROP_ISCLUSTERSHAREDVOLUME = "IsClusterSharedVolume";
	public static final String PROP_REQUIREDDEPENDENCYTYPES = "RequiredDependencyTypes";
	public static final String PROP_REQUIREDDEPENDENCYCLASSES = "RequiredDependencyClasses";
	public static final String PROP_OWNERGROUP = "OwnerGroup";
	public static final String PROP_OWNERNODE = "OwnerNode";

	/**
	 * Needs no setup, because all lookups use the static constants.
	 */
	public MSCluster_ResourceInstanceMapper() {
		super();
	}

	/**
	 * Builds a new object, assigns each public field from the matching property of the
	 * WS-Management instance, and returns it. No state is kept between calls.
	 */
	@Override
	public MSCluster_Resource map(ManagedInstance mI) throws Exception {
		MSCluster_Resource xObj = new MSCluster_Resource();
		// Caption, Status, Name, Id and Description are plain string properties.
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		xObj.Flags = Utility.getUIntegerProperty(mI, PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(mI, PROP_CHARACTERISTICS);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.Id = Utility.getStringProperty(mI, PROP_ID);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		// The poll intervals, the pending timeout and the monitor process id all use the unsigned
		// integer getter.
		xObj.IsAlivePollInterval = Utility.getUIntegerProperty(mI, PROP_ISALIVEPOLLINTERVAL);
		xObj.LooksAlivePollInterval = Utility.getUIntegerProperty(mI, PROP_LOOKSALIVEPOLLINTERVAL);
		xObj.PendingTimeout = Utility.getUIntegerProperty(mI, PROP_PENDINGTIMEOUT);
		xObj.MonitorProcessId = Utility.getUIntegerProperty(mI, PROP_MONITORPROCESSID);
		xObj.PersistentState = Utility.getBooleanProperty(mI, PROP_PERSISTENTSTATE);
		// RestartAction, RestartPeriod and RestartThreshold are read separately as unsigned
		// integers, and RestartDelay further down uses the same getter.
		xObj.RestartAction = Utility.getUIntegerProperty(mI, PROP_RESTARTACTION);
		xObj.RestartPeriod = Utility.getUIntegerProperty(mI, PROP_RESTARTPERIOD);
		xObj.RestartThreshold = Utility.getUIntegerProperty(mI, PROP_RESTARTTHRESHOLD);
		xObj.EmbeddedFailureAction = Utility.getUIntegerProperty(mI, PROP_EMBEDDEDFAILUREACTION);
		xObj.RetryPeriodOnFailure = Utility.getUIntegerProperty(mI, PROP_RETRYPERIODONFAILURE);
		// SeparateMonitor is boolean, while Type just below is a string, unlike the numeric
		// ResourceClass and Subclass.
		xObj.SeparateMonitor = Utility.getBooleanProperty(mI, PROP_SEPARATEMONITOR);
		xObj.Type = Utility.getStringProperty(mI, PROP_TYPE);
		// State is numeric here, while InternalState next to it is a string.
		xObj.State = Utility.getUIntegerProperty(mI, PROP_STATE);
		xObj.InternalState = Utility.getStringProperty(mI, PROP_INTERNALSTATE);
		xObj.ResourceClass = Utility.getUIntegerProperty(mI, PROP_RESOURCECLASS);
		xObj.Subclass = Utility.getUIntegerProperty(mI, PROP_SUBCLASS);
		// PrivateProperties is the only field read as a nested instance. The getter receives
		// MSCluster_Property.class, so the value comes back typed by that class rather than as a
		// scalar.
		xObj.PrivateProperties= Utility.getManagedInstanceProperty(mI, PROP_PRIVATEPROPERTIES, MSCluster_Property.class);
		// Both checkpoint lists are multi-valued and come back as string arrays.
		xObj.CryptoCheckpoints = Utility.getStringArrayProperty(mI, PROP_CRYPTOCHECKPOINTS);
		xObj.RegistryCheckpoints = Utility.getStringArrayProperty(mI, PROP_REGISTRYCHECKPOINTS);
		// Four flags in a row, all read with the boolean getter.
		xObj.QuorumCapable = Utility.getBooleanProperty(mI, PROP_QUORUMCAPABLE);
		xObj.LocalQuorumCapable = Utility.getBooleanProperty(mI, PROP_LOCALQUORUMCAPABLE);
		xObj.DeleteRequiresAllNodes = Utility.getBooleanProperty(mI, PROP_DELETEREQUIRESALLNODES);
		xObj.CoreResource = Utility.getBooleanProperty(mI, PROP_CORERESOURCE);
		xObj.DeadlockTimeout = Utility.getUIntegerProperty(mI, PROP_DEADLOCKTIMEOUT);
		// StatusInformation, LastOperationStatusCode and both ResourceSpecificData values use the
		// unsigned long getter, while ResourceSpecificStatus right after them is a string.
		xObj.StatusInformation = Utility.getULongProperty(mI, PROP_STATUSINFORMATION);
		xObj.LastOperationStatusCode = Utility.getULongProperty(mI, PROP_LASTOPERATIONSTATUSCODE);
		xObj.ResourceSpecificData1 = Utility.getULongProperty(mI, PROP_RESOURCESPECIFICDATA1);
		xObj.ResourceSpecificData2 = Utility.getULongProperty(mI, PROP_RESOURCESPECIFICDATA2);
		xObj.ResourceSpecificStatus = Utility.getStringProperty(mI, PROP_RESOURCESPECIFICSTATUS);
		xObj.RestartDelay = Utility.getUIntegerProperty(mI, PROP_RESTARTDELAY);
		xObj.IsClusterSharedVolume = Utility.getBooleanProperty(mI, PROP_ISCLUSTERSHAREDVOLUME);
		xObj.RequiredDependencyTypes = Utility.getStringArrayProperty(mI, PROP_REQUIREDDEPENDENCYTYPES);
		// RequiredDependencyClasses is the only unsigned integer array, whereas
		// RequiredDependencyTypes beside it is a string array.
		xObj.RequiredDependencyClasses= Utility.getUIntegerArrayProperty(mI, PROP_REQUIREDDEPENDENCYCLASSES);
		// The owning group and owning node are kept as the string values the instance carries.
		xObj.OwnerGroup = Utility.getStringProperty(mI, PROP_OWNERGROUP);
		xObj.OwnerNode = Utility.getStringProperty(mI, PROP_OWNERNODE);
		// Trace-level message naming the class. It carries no field values.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSCluster_Resource");
		return xObj;
	}

	/**
	 * Mirrors the ManagedInstance version field for field using the Document overloads. A property
	 * added to one method must also be added to the other, or objects built from the two sources
	 * will differ.
	 */
	@Override
	public MSCluster_Resource map(Document doc) throws Exception {
		MSCluster_Resource xObj = new MSCluster_Resource();
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.Flags = Utility.getUIntegerProperty(doc, PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(doc, PROP_CHARACTERISTICS);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.Id = Utility.getStringProperty(doc, PROP_ID);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.IsAlivePollInterval = Utility.getUIntegerProperty(doc, PROP_ISALIVEPOLLINTERVAL);
		xObj.LooksAlivePollInterval = Utility.getUIntegerProperty(doc, PROP_LOOKSALIVEPOLLINTERVAL);
		xObj.PendingTimeout = Utility.getUIntegerProperty(doc, PROP_PENDINGTIMEOUT);
		xObj.MonitorProcessId = Utility.getUIntegerProperty(doc, PROP_MONITORPROCESSID);
		// Boolean properties in this path use the Document overload of the same getter.
		xObj.PersistentState = Utility.getBooleanProperty(doc, PROP_PERSISTENTSTATE);
		xObj.RestartAction = Utility.getUIntegerProperty(doc, PROP_RESTARTACTION);
		xObj.RestartPeriod = Utility.getUIntegerProperty(doc, PROP_RESTARTPERIOD);
		xObj.RestartThreshold = Utility.getUIntegerProperty(doc, PROP_RESTARTTHRESHOLD);
		xObj.EmbeddedFailureAction = Utility.getUIntegerProperty(doc, PROP_EMBEDDEDFAILUREACTION);
		xObj.RetryPeriodOnFailure = Utility.getUIntegerProperty(doc, PROP_RETRYPERIODONFAILURE);
		xObj.SeparateMonitor = Utility.getBooleanProperty(doc, PROP_SEPARATEMONITOR);
		xObj.Type = Utility.getStringProperty(doc, PROP_TYPE);
		xObj.State = Utility.getUIntegerProperty(doc, PROP_STATE);
		xObj.InternalState = Utility.getStringProperty(doc, PROP_INTERNALSTATE);
		xObj.ResourceClass = Utility.getUIntegerProperty(doc, PROP_RESOURCECLASS);
		xObj.Subclass = Utility.getUIntegerProperty(doc, PROP_SUBCLASS);
		// The nested PrivateProperties is read from the Document with the same target class as in
		// the other path.
		xObj.PrivateProperties= Utility.getManagedInstanceProperty(doc, PROP_PRIVATEPROPERTIES, MSCluster_Property.class);
		xObj.CryptoCheckpoints = Utility.getStringArrayProperty(doc, PROP_CRYPTOCHECKPOINTS);
		xObj.RegistryCheckpoints = Utility.getStringArrayProperty(doc, PROP_REGISTRYCHECKPOINTS);
		xObj.QuorumCapable = Utility.getBooleanProperty(doc, PROP_QUORUMCAPABLE);
		xObj.LocalQuorumCapable = Utility.getBooleanProperty(doc, PROP_LOCALQUORUMCAPABLE);
		xObj.DeleteRequiresAllNodes = Utility.getBooleanProperty(doc, PROP_DELETEREQUIRESALLNODES);
		xObj.CoreResource = Utility.getBooleanProperty(doc, PROP_CORERESOURCE);
		// DeadlockTimeout uses the unsigned integer getter, like the other timeouts.
		xObj.DeadlockTimeout = Utility.getUIntegerProperty(doc, PROP_DEADLOCKTIMEOUT);
		xObj.StatusInformation = Utility.getULongProperty(doc, PROP_STATUSINFORMATION);
		xObj.LastOperationStatusCode = Utility.getULongProperty(doc, PROP_LASTOPERATIONSTATUSCODE);
		xObj.ResourceSpecificData1 = Utility.getULongProperty(doc, PROP_RESOURCESPECIFICDATA1);
		xObj.ResourceSpecificData2 = Utility.getULongProperty(doc, PROP_RESOURCESPECIFICDATA2);
		xObj.ResourceSpecificStatus = Utility.getStringProperty(doc, PROP_RESOURCESPECIFICSTATUS);
		xObj.RestartDelay = Utility.getUIntegerProperty(doc, PROP_RESTARTDELAY);
		xObj.IsClusterSharedVolume = Utility.getBooleanProperty(doc, PROP_ISCLUSTERSHAREDVOLUME);
		xObj.RequiredDependencyTypes = Utility.getStringArrayProperty(doc, PROP_REQUIREDDEPENDENCYTYPES );
		// The unsigned integer array getter again, matching the ManagedInstance path.
		xObj.RequiredDependencyClasses= Utility.getUIntegerArrayProperty(doc, PROP_REQUIREDDEPENDENCYCLASSES);
		xObj.OwnerGroup = Utility.getStringProperty(doc, PROP_OWNERGROUP);
		// This is the last field assigned; the object is then returned with every field taken from
		// the Document.
		xObj.OwnerNode = Utility.getStringProperty(doc, PROP_OWNERNODE);
		logger.trace("Created instance of class({}) from DOM Document object", "MSCluster_Resource");
		return xObj;
	}
}
