/*
 * Builds one MSCluster_Cluster per call by copying 115 named properties out of either a WS-MAN
 * ManagedInstance or a DOM Document. The PROP_ constants act as a single key table: both map
 * overloads walk it in the order the constants are declared, and for every key they call the same
 * typed Utility getter, so the two input forms fill the same fields in the same way. Each call
 * works on a fresh local object and touches no instance state; the only shared member is the
 * static logger. An exception from any getter leaves the method at once, so a caller gets either
 * the fully assigned object or the exception, never a partly filled result.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
* Maps MSCluster_Cluster instances from WS-MAN or DOM sources.
*/
public class MSCluster_ClusterInstanceMapper extends BaseMapper<MSCluster_Cluster> {

/**
 * Static and shared by every mapper instance; both map methods log only at trace level, once per
 * object, after all fields are set.
 */
private static final Logger logger = LoggerFactory.getLogger(MSCluster_ClusterInstanceMapper.class);
/**
 * Each PROP_ value is the exact property name looked up in the source, and in this table it is
 * spelled like the MSCluster_Cluster field it fills. Changing a value changes what both overloads
 * read while the field being assigned stays the same. The constants are public, so other code may
 * use them as keys as well, which is another reason to treat the values as fixed.
 */
public static final String PROP_CAPTION = "Caption";
public static final String PROP_STATUS = "Status";
public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
public static final String PROP_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
public static final String PROP_PRIMARYOWNERNAME = "PrimaryOwnerName";
/**
 * Roles is the first multi-valued key; it and 13 others are read with the string-array getter
 * rather than the single-string one.
 */
public static final String PROP_ROLES = "Roles";
public static final String PROP_NAMEFORMAT = "NameFormat";
public static final String PROP_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
public static final String PROP_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
/**
 * Dedicated is the only key in the table fetched as an array of unsigned shorts.
 */
public static final String PROP_DEDICATED = "Dedicated";
public static final String PROP_MAXNUMBEROFNODES = "MaxNumberOfNodes";
public static final String PROP_NAME = "Name";
public static final String PROP_FQDN = "Fqdn";
public static final String PROP_DESCRIPTION = "Description";
public static final String PROP_QUORUMLOGFILESIZE = "QuorumLogFileSize";
/**
 * Security, Security_Descriptor and SharedVolumeSecurityDescriptor are the three keys read as
 * unsigned byte arrays.
 */
public static final String PROP_SECURITY = "Security";
public static final String PROP_NETWORKINTERFACEADMINEXTENSIONS = "NetworkInterfaceAdminExtensions";
public static final String PROP_NETWORKADMINEXTENSIONS = "NetworkAdminExtensions";
public static final String PROP_RESOURCETYPEADMINEXTENSIONS = "ResourceTypeAdminExtensions";
public static final String PROP_RESOURCEADMINEXTENSIONS = "ResourceAdminExtensions";
public static final String PROP_NODEADMINEXTENSIONS = "NodeAdminExtensions";
public static final String PROP_GROUPADMINEXTENSIONS = "GroupAdminExtensions";
public static final String PROP_ADMINEXTENSIONS = "AdminExtensions";
public static final String PROP_MAINTENANCEFILE = "MaintenanceFile";
public static final String PROP_QUORUMTYPE = "QuorumType";
public static final String PROP_QUORUMPATH = "QuorumPath";
public static final String PROP_QUORUMTYPEVALUE = "QuorumTypeValue";
public static final String PROP_NETWORKPRIORITIES = "NetworkPriorities";
public static final String PROP_DEFAULTNETWORKROLE = "DefaultNetworkRole";
/**
 * The value keeps its underscore, matching the field Security_Descriptor, while
 * PROP_SHAREDVOLUMESECURITYDESCRIPTOR has none; the lookup uses the string exactly as written, so
 * neither spelling may be normalised.
 */
public static final String PROP_SECURITY_DESCRIPTOR = "Security_Descriptor";
public static final String PROP_QUORUMARBITRATIONTIMEMAX = "QuorumArbitrationTimeMax";
public static final String PROP_QUORUMARBITRATIONTIMEMIN = "QuorumArbitrationTimeMin";
public static final String PROP_DISABLEGROUPPREFERREDOWNERRANDOMIZATION = "DisableGroupPreferredOwnerRandomization";
public static final String PROP_RESOURCEDLLDEADLOCKPERIOD = "ResourceDllDeadlockPeriod";
public static final String PROP_CLUSSVCHANGTIMEOUT = "ClusSvcHangTimeout";
public static final String PROP_CLUSSVCREGROUPOPENINGTIMEOUT = "ClusSvcRegroupOpeningTimeout";
public static final String PROP_PLUMBALLCROSSSUBNETROUTES = "PlumbAllCrossSubnetRoutes";
public static final String PROP_CLUSSVCREGROUPSTAGETIMEOUT = "ClusSvcRegroupStageTimeout";
public static final String PROP_CLUSSVCREGROUPPRUNINGTIMEOUT = "ClusSvcRegroupPruningTimeout";
public static final String PROP_CLUSSVCREGROUPTICKINMILLISECONDS = "ClusSvcRegroupTickInMilliseconds";
public static final String PROP_CLUSTERLOGSIZE = "ClusterLogSize";
public static final String PROP_CLUSTERLOGLEVEL = "ClusterLogLevel";
public static final String PROP_LOGRESOURCECONTROLS = "LogResourceControls";
public static final String PROP_HANGRECOVERYACTION = "HangRecoveryAction";
public static final String PROP_SAMESUBNETDELAY = "SameSubnetDelay";
public static final String PROP_CROSSSUBNETDELAY = "CrossSubnetDelay";
public static final String PROP_CROSSSITEDELAY = "CrossSiteDelay";
public static final String PROP_SAMESUBNETTHRESHOLD = "SameSubnetThreshold";
public static final String PROP_CROSSSUBNETTHRESHOLD = "CrossSubnetThreshold";
public static final String PROP_CROSSSITETHRESHOLD = "CrossSiteThreshold";
public static final String PROP_BACKUPINPROGRESS = "BackupInProgress";
public static final String PROP_REQUESTREPLYTIMEOUT = "RequestReplyTimeout";
public static final String PROP_WITNESSRESTARTINTERVAL = "WitnessRestartInterval";
public static final String PROP_SECURITYLEVEL = "SecurityLevel";
public static final String PROP_WITNESSDATABASEWRITETIMEOUT = "WitnessDatabaseWriteTimeout";
public static final String PROP_ADDEVICTDELAY = "AddEvictDelay";
public static final String PROP_FIXQUORUM = "FixQuorum";
public static final String PROP_PREVENTQUORUM = "PreventQuorum";
public static final String PROP_IGNOREPERSISTENTSTATEONSTARTUP = "IgnorePersistentStateOnStartup";
public static final String PROP_SHAREDVOLUMESROOT = "SharedVolumesRoot";
public static final String PROP_WITNESSDYNAMICWEIGHT = "WitnessDynamicWeight";
public static final String PROP_ADMINACCESSPOINT = "AdminAccessPoint";
public static final String PROP_CLUSTERFUNCTIONALLEVEL = "ClusterFunctionalLevel";
public static final String PROP_CLUSTERUPGRADEVERSION = "ClusterUpgradeVersion";
public static final String PROP_RESILIENCYLEVEL = "ResiliencyLevel";
public static final String PROP_RESILIENCYDEFAULTPERIOD = "ResiliencyDefaultPeriod";
public static final String PROP_GROUPDEPENDENCYTIMEOUT = "GroupDependencyTimeout";
public static final String PROP_GRACEPERIODENABLED = "GracePeriodEnabled";
public static final String PROP_GRACEPERIODTIMEOUT = "GracePeriodTimeout";
public static final String PROP_QUARANTINEDURATION = "QuarantineDuration";
public static final String PROP_AUTOASSIGNEDNODESITE = "AutoAssignedNodeSite";
public static final String PROP_PREFERREDSITE = "PreferredSite";
public static final String PROP_PLACEMENTOPTIONS = "PlacementOptions";
public static final String PROP_QUARANTINETHRESHOLD = "QuarantineThreshold";
public static final String PROP_AUTOASSIGNNODESITE = "AutoAssignNodeSite";
public static final String PROP_AUTOBALANCERLEVEL = "AutoBalancerLevel";
public static final String PROP_AUTOBALANCERMODE = "AutoBalancerMode";
public static final String PROP_ENABLESHAREDVOLUMES = "EnableSharedVolumes";
public static final String PROP_BLOCKCACHESIZE = "BlockCacheSize";
public static final String PROP_CLUSTERENFORCEDANTIAFFINITY = "ClusterEnforcedAntiAffinity";
public static final String PROP_SHAREDVOLUMEVSSWRITEROPERATIONTIMEOUT = "SharedVolumeVssWriterOperationTimeout";
public static final String PROP_USECLIENTACCESSNETWORKSFORSHAREDVOLUMES = "UseClientAccessNetworksForSharedVolumes";
public static final String PROP_SHAREDVOLUMECOMPATIBLEFILTERS = "SharedVolumeCompatibleFilters";
public static final String PROP_SHAREDVOLUMEINCOMPATIBLEFILTERS = "SharedVolumeIncompatibleFilters";
public static final String PROP_CLUSTERGROUPWAITDELAY = "ClusterGroupWaitDelay";
public static final String PROP_MINIMUMPREEMPTORPRIORITY = "MinimumPreemptorPriority";
public static final String PROP_MINIMUMNEVERPREEMPTPRIORITY = "MinimumNeverPreemptPriority";
public static final String PROP_SHUTDOWNTIMEOUTINMINUTES = "ShutdownTimeoutInMinutes";
public static final String PROP_ROOTMEMORYRESERVED = "RootMemoryReserved";
public static final String PROP_SHAREDVOLUMESECURITYDESCRIPTOR = "SharedVolumeSecurityDescriptor";
public static final String PROP_ROUTEHISTORYLENGTH = "RouteHistoryLength";
/**
 * DumpPolicy is one of three keys read with the unsigned long getter; the other two are
 * S2DCacheMetadataReserveBytes and S2DCacheBehavior.
 */
public static final String PROP_DUMPPOLICY = "DumpPolicy";
public static final String PROP_DYNAMICQUORUMENABLED = "DynamicQuorumEnabled";
/**
 * RecentEventsResetTime is read as a plain string; neither overload parses it into a date or time
 * type.
 */
public static final String PROP_RECENTEVENTSRESETTIME = "RecentEventsResetTime";
public static final String PROP_DRAINONSHUTDOWN = "DrainOnShutdown";
public static final String PROP_DATABASEREADWRITEMODE = "DatabaseReadWriteMode";
public static final String PROP_NETFTIPSECENABLED = "NetftIPSecEnabled";
public static final String PROP_CSVBALANCER = "CsvBalancer";
public static final String PROP_MESSAGEBUFFERLENGTH = "MessageBufferLength";
public static final String PROP_S2DENABLED = "S2DEnabled";
public static final String PROP_S2DBUSTYPES = "S2DBusTypes";
public static final String PROP_S2DOPTIMIZATIONS = "S2DOptimizations";
public static final String PROP_S2DIOLATENCYTHRESHOLD = "S2DIOLatencyThreshold";
public static final String PROP_S2DCACHEDESIREDSTATE = "S2DCacheDesiredState";
public static final String PROP_S2DCACHEDEVICEMODEL = "S2DCacheDeviceModel";
public static final String PROP_S2DCACHEMETADATARESERVEBYTES = "S2DCacheMetadataReserveBytes";
public static final String PROP_S2DCACHEPAGESIZEKBYTES = "S2DCachePageSizeKBytes";
public static final String PROP_S2DCACHEFLASHRESERVEPERCENT = "S2DCacheFlashReservePercent";
public static final String PROP_S2DCACHEBEHAVIOR = "S2DCacheBehavior";
public static final String PROP_LOWERQUORUMPRIORITYNODEID = "LowerQuorumPriorityNodeId";
public static final String PROP_VIRTUALSTORAGEARRAYNOTIFICATIONINTERVAL = "VirtualStorageArrayNotificationInterval";
public static final String PROP_VIRTUALSTORAGEARRAYIOLATENCYTHRESHOLD = "VirtualStorageArrayIOLatencyThreshold";
public static final String PROP_VIRTUALSTORAGEARRAYSTORAGEOPTFLAGS = "VirtualStorageArrayStorageOptFlags";
public static final String PROP_VIRTUALSTORAGEARRAYSTORAGEBUSTYPES = "VirtualStorageArrayStorageBusTypes";
/**
 * Last key in the table. A new property needs a constant here plus one matching assignment in each
 * map overload, or the two input forms would start to fill different sets of fields.
 */
public static final String PROP_VIRTUALSTORAGEARRAYENABLED = "VirtualStorageArrayEnabled";

	/**
	 * Fills a new MSCluster_Cluster from a WS-MAN ManagedInstance. Every field comes from one
	 * Utility call keyed by its PROP_ constant, so the result depends only on what those getters
	 * return; this method adds no defaulting, range check or null handling of its own. The getters
	 * split the 115 keys as 15 strings, 14 string arrays, 79 unsigned integers, 3 unsigned longs,
	 * 3 unsigned byte arrays and 1 unsigned short array, that is 15 + 14 + 79 + 3 + 3 + 1 = 115.
	 */
	@Override
	public MSCluster_Cluster map (ManagedInstance managedInstance) throws Exception {
		// Created before any property is read; if a getter throws partway through, this local
		// object is dropped without being returned.
		MSCluster_Cluster xObj = new MSCluster_Cluster();
		// The getter chosen for a key decides the Java type of the value, and the language
		// requires that type to be assignable to the target field. Switching the getter for a key
		// therefore means checking the matching field in MSCluster_Cluster and making the same
		// switch in the Document overload below.
		xObj.Caption =	Utility.getStringProperty(managedInstance, PROP_CAPTION);
		xObj.Status =	Utility.getStringProperty(managedInstance, PROP_STATUS);
		xObj.CreationClassName =	Utility.getStringProperty(managedInstance, PROP_CREATIONCLASSNAME);
		xObj.PrimaryOwnerContact =	Utility.getStringProperty(managedInstance, PROP_PRIMARYOWNERCONTACT);
		xObj.PrimaryOwnerName =	Utility.getStringProperty(managedInstance, PROP_PRIMARYOWNERNAME);
		// Multi-valued keys use the array getters. Across the 115 keys, 14 go through
		// getStringArrayProperty: Roles, OtherIdentifyingInfo, IdentifyingDescriptions, the seven
		// admin-extension lists, NetworkPriorities, the two shared-volume filter lists and
		// S2DCacheDeviceModel.
		xObj.Roles =	Utility.getStringArrayProperty(managedInstance, PROP_ROLES);
		xObj.NameFormat =	Utility.getStringProperty(managedInstance, PROP_NAMEFORMAT);
		xObj.OtherIdentifyingInfo =	Utility.getStringArrayProperty(managedInstance, PROP_OTHERIDENTIFYINGINFO);
		xObj.IdentifyingDescriptions =	Utility.getStringArrayProperty(managedInstance, PROP_IDENTIFYINGDESCRIPTIONS);
		// Unlike its neighbours, Dedicated comes back as an unsigned short array, so it holds
		// several values rather than one number.
		xObj.Dedicated =	Utility.getUShortArrayProperty(managedInstance, PROP_DEDICATED);
		// MaxNumberOfNodes opens the long run of unsigned integer reads, the getter used for 79 of
		// the 115 keys.
		xObj.MaxNumberOfNodes =	Utility.getUIntegerProperty(managedInstance, PROP_MAXNUMBEROFNODES);
		xObj.Name =	Utility.getStringProperty(managedInstance, PROP_NAME);
		xObj.Fqdn =	Utility.getStringProperty(managedInstance, PROP_FQDN);
		xObj.Description =	Utility.getStringProperty(managedInstance, PROP_DESCRIPTION);
		xObj.QuorumLogFileSize =	Utility.getUIntegerProperty(managedInstance, PROP_QUORUMLOGFILESIZE);
		// The byte array is stored as the getter returns it; this mapper neither decodes nor
		// checks its contents.
		xObj.Security =	Utility.getUByteArrayProperty(managedInstance, PROP_SECURITY);
		xObj.NetworkInterfaceAdminExtensions =	Utility.getStringArrayProperty(managedInstance, PROP_NETWORKINTERFACEADMINEXTENSIONS);
		xObj.NetworkAdminExtensions =	Utility.getStringArrayProperty(managedInstance, PROP_NETWORKADMINEXTENSIONS);
		xObj.ResourceTypeAdminExtensions =	Utility.getStringArrayProperty(managedInstance, PROP_RESOURCETYPEADMINEXTENSIONS);
		xObj.ResourceAdminExtensions =	Utility.getStringArrayProperty(managedInstance, PROP_RESOURCEADMINEXTENSIONS);
		xObj.NodeAdminExtensions =	Utility.getStringArrayProperty(managedInstance, PROP_NODEADMINEXTENSIONS);
		xObj.GroupAdminExtensions =	Utility.getStringArrayProperty(managedInstance, PROP_GROUPADMINEXTENSIONS);
		xObj.AdminExtensions =	Utility.getStringArrayProperty(managedInstance, PROP_ADMINEXTENSIONS);
		xObj.MaintenanceFile =	Utility.getStringProperty(managedInstance, PROP_MAINTENANCEFILE);
		// QuorumType and QuorumTypeValue are separate keys: the first is read as a string and the
		// second, two lines on, as an unsigned integer. Neither map method derives one from the
		// other or checks that they agree, so a source may supply one without the other.
		xObj.QuorumType =	Utility.getStringProperty(managedInstance, PROP_QUORUMTYPE);
		xObj.QuorumPath =	Utility.getStringProperty(managedInstance, PROP_QUORUMPATH);
		xObj.QuorumTypeValue =	Utility.getUIntegerProperty(managedInstance, PROP_QUORUMTYPEVALUE);
		xObj.NetworkPriorities =	Utility.getStringArrayProperty(managedInstance, PROP_NETWORKPRIORITIES);
		xObj.DefaultNetworkRole =	Utility.getUIntegerProperty(managedInstance, PROP_DEFAULTNETWORKROLE);
		// Same unsigned byte array getter as Security above, keyed by the underscored name.
		xObj.Security_Descriptor =	Utility.getUByteArrayProperty(managedInstance, PROP_SECURITY_DESCRIPTOR);
		xObj.QuorumArbitrationTimeMax =	Utility.getUIntegerProperty(managedInstance, PROP_QUORUMARBITRATIONTIMEMAX);
		xObj.QuorumArbitrationTimeMin =	Utility.getUIntegerProperty(managedInstance, PROP_QUORUMARBITRATIONTIMEMIN);
		xObj.DisableGroupPreferredOwnerRandomization =	Utility.getUIntegerProperty(managedInstance, PROP_DISABLEGROUPPREFERREDOWNERRANDOMIZATION);
		xObj.ResourceDllDeadlockPeriod =	Utility.getUIntegerProperty(managedInstance, PROP_RESOURCEDLLDEADLOCKPERIOD);
		xObj.ClusSvcHangTimeout =	Utility.getUIntegerProperty(managedInstance, PROP_CLUSSVCHANGTIMEOUT);
		xObj.ClusSvcRegroupOpeningTimeout =	Utility.getUIntegerProperty(managedInstance, PROP_CLUSSVCREGROUPOPENINGTIMEOUT);
		xObj.PlumbAllCrossSubnetRoutes =	Utility.getUIntegerProperty(managedInstance, PROP_PLUMBALLCROSSSUBNETROUTES);
		xObj.ClusSvcRegroupStageTimeout =	Utility.getUIntegerProperty(managedInstance, PROP_CLUSSVCREGROUPSTAGETIMEOUT);
		xObj.ClusSvcRegroupPruningTimeout =	Utility.getUIntegerProperty(managedInstance, PROP_CLUSSVCREGROUPPRUNINGTIMEOUT);
		xObj.ClusSvcRegroupTickInMilliseconds =	Utility.getUIntegerProperty(managedInstance, PROP_CLUSSVCREGROUPTICKINMILLISECONDS);
		xObj.ClusterLogSize =	Utility.getUIntegerProperty(managedInstance, PROP_CLUSTERLOGSIZE);
		xObj.ClusterLogLevel =	Utility.getUIntegerProperty(managedInstance, PROP_CLUSTERLOGLEVEL);
		xObj.LogResourceControls =	Utility.getUIntegerProperty(managedInstance, PROP_LOGRESOURCECONTROLS);
		xObj.HangRecoveryAction =	Utility.getUIntegerProperty(managedInstance, PROP_HANGRECOVERYACTION);
		xObj.SameSubnetDelay =	Utility.getUIntegerProperty(managedInstance, PROP_SAMESUBNETDELAY);
		xObj.CrossSubnetDelay =	Utility.getUIntegerProperty(managedInstance, PROP_CROSSSUBNETDELAY);
		xObj.CrossSiteDelay =	Utility.getUIntegerProperty(managedInstance, PROP_CROSSSITEDELAY);
		xObj.SameSubnetThreshold =	Utility.getUIntegerProperty(managedInstance, PROP_SAMESUBNETTHRESHOLD);
		xObj.CrossSubnetThreshold =	Utility.getUIntegerProperty(managedInstance, PROP_CROSSSUBNETTHRESHOLD);
		xObj.CrossSiteThreshold =	Utility.getUIntegerProperty(managedInstance, PROP_CROSSSITETHRESHOLD);
		xObj.BackupInProgress =	Utility.getUIntegerProperty(managedInstance, PROP_BACKUPINPROGRESS);
		xObj.RequestReplyTimeout =	Utility.getUIntegerProperty(managedInstance, PROP_REQUESTREPLYTIMEOUT);
		xObj.WitnessRestartInterval =	Utility.getUIntegerProperty(managedInstance, PROP_WITNESSRESTARTINTERVAL);
		xObj.SecurityLevel =	Utility.getUIntegerProperty(managedInstance, PROP_SECURITYLEVEL);
		xObj.WitnessDatabaseWriteTimeout =	Utility.getUIntegerProperty(managedInstance, PROP_WITNESSDATABASEWRITETIMEOUT);
		xObj.AddEvictDelay =	Utility.getUIntegerProperty(managedInstance, PROP_ADDEVICTDELAY);
		xObj.FixQuorum =	Utility.getUIntegerProperty(managedInstance, PROP_FIXQUORUM);
		xObj.PreventQuorum =	Utility.getUIntegerProperty(managedInstance, PROP_PREVENTQUORUM);
		xObj.IgnorePersistentStateOnStartup =	Utility.getUIntegerProperty(managedInstance, PROP_IGNOREPERSISTENTSTATEONSTARTUP);
		// SharedVolumesRoot is a string among numeric settings, so it uses getStringProperty while
		// the assignments around it use getUIntegerProperty.
		xObj.SharedVolumesRoot =	Utility.getStringProperty(managedInstance, PROP_SHAREDVOLUMESROOT);
		xObj.WitnessDynamicWeight =	Utility.getUIntegerProperty(managedInstance, PROP_WITNESSDYNAMICWEIGHT);
		xObj.AdminAccessPoint =	Utility.getUIntegerProperty(managedInstance, PROP_ADMINACCESSPOINT);
		xObj.ClusterFunctionalLevel =	Utility.getUIntegerProperty(managedInstance, PROP_CLUSTERFUNCTIONALLEVEL);
		xObj.ClusterUpgradeVersion =	Utility.getUIntegerProperty(managedInstance, PROP_CLUSTERUPGRADEVERSION);
		xObj.ResiliencyLevel =	Utility.getUIntegerProperty(managedInstance, PROP_RESILIENCYLEVEL);
		xObj.ResiliencyDefaultPeriod =	Utility.getUIntegerProperty(managedInstance, PROP_RESILIENCYDEFAULTPERIOD);
		xObj.GroupDependencyTimeout =	Utility.getUIntegerProperty(managedInstance, PROP_GROUPDEPENDENCYTIMEOUT);
		xObj.GracePeriodEnabled =	Utility.getUIntegerProperty(managedInstance, PROP_GRACEPERIODENABLED);
		xObj.GracePeriodTimeout =	Utility.getUIntegerProperty(managedInstance, PROP_GRACEPERIODTIMEOUT);
		xObj.QuarantineDuration =	Utility.getUIntegerProperty(managedInstance, PROP_QUARANTINEDURATION);
		xObj.AutoAssignedNodeSite =	Utility.getUIntegerProperty(managedInstance, PROP_AUTOASSIGNEDNODESITE);
		// PreferredSite is read as a string while AutoAssignedNodeSite just above is an unsigned
		// integer; the getter follows each property's own type, not the naming of nearby keys.
		xObj.PreferredSite =	Utility.getStringProperty(managedInstance, PROP_PREFERREDSITE);
		xObj.PlacementOptions =	Utility.getUIntegerProperty(managedInstance, PROP_PLACEMENTOPTIONS);
		xObj.QuarantineThreshold =	Utility.getUIntegerProperty(managedInstance, PROP_QUARANTINETHRESHOLD);
		xObj.AutoAssignNodeSite =	Utility.getUIntegerProperty(managedInstance, PROP_AUTOASSIGNNODESITE);
		xObj.AutoBalancerLevel =	Utility.getUIntegerProperty(managedInstance, PROP_AUTOBALANCERLEVEL);
		xObj.AutoBalancerMode =	Utility.getUIntegerProperty(managedInstance, PROP_AUTOBALANCERMODE);
		xObj.EnableSharedVolumes =	Utility.getUIntegerProperty(managedInstance, PROP_ENABLESHAREDVOLUMES);
		xObj.BlockCacheSize =	Utility.getUIntegerProperty(managedInstance, PROP_BLOCKCACHESIZE);
		xObj.ClusterEnforcedAntiAffinity =	Utility.getUIntegerProperty(managedInstance, PROP_CLUSTERENFORCEDANTIAFFINITY);
		xObj.SharedVolumeVssWriterOperationTimeout =	Utility.getUIntegerProperty(managedInstance, PROP_SHAREDVOLUMEVSSWRITEROPERATIONTIMEOUT);
		xObj.UseClientAccessNetworksForSharedVolumes =	Utility.getUIntegerProperty(managedInstance, PROP_USECLIENTACCESSNETWORKSFORSHAREDVOLUMES);
		// The two filter lists are each read as string arrays, one element per filter entry as the
		// getter returns them.
		xObj.SharedVolumeCompatibleFilters =	Utility.getStringArrayProperty(managedInstance, PROP_SHAREDVOLUMECOMPATIBLEFILTERS);
		xObj.SharedVolumeIncompatibleFilters =	Utility.getStringArrayProperty(managedInstance, PROP_SHAREDVOLUMEINCOMPATIBLEFILTERS);
		xObj.ClusterGroupWaitDelay =	Utility.getUIntegerProperty(managedInstance, PROP_CLUSTERGROUPWAITDELAY);
		xObj.MinimumPreemptorPriority =	Utility.getUIntegerProperty(managedInstance, PROP_MINIMUMPREEMPTORPRIORITY);
		xObj.MinimumNeverPreemptPriority =	Utility.getUIntegerProperty(managedInstance, PROP_MINIMUMNEVERPREEMPTPRIORITY);
		xObj.ShutdownTimeoutInMinutes =	Utility.getUIntegerProperty(managedInstance, PROP_SHUTDOWNTIMEOUTINMINUTES);
		xObj.RootMemoryReserved =	Utility.getUIntegerProperty(managedInstance, PROP_ROOTMEMORYRESERVED);
		// Third and last unsigned byte array read, stored without interpretation like Security and
		// Security_Descriptor.
		xObj.SharedVolumeSecurityDescriptor =	Utility.getUByteArrayProperty(managedInstance, PROP_SHAREDVOLUMESECURITYDESCRIPTOR);
		xObj.RouteHistoryLength =	Utility.getUIntegerProperty(managedInstance, PROP_ROUTEHISTORYLENGTH);
		// DumpPolicy switches to getULongProperty; this is the first unsigned long read in the
		// sequence.
		xObj.DumpPolicy =	Utility.getULongProperty(managedInstance, PROP_DUMPPOLICY);
		xObj.DynamicQuorumEnabled =	Utility.getUIntegerProperty(managedInstance, PROP_DYNAMICQUORUMENABLED);
		// Kept as the raw string, so callers that need a time value must parse it themselves.
		xObj.RecentEventsResetTime =	Utility.getStringProperty(managedInstance, PROP_RECENTEVENTSRESETTIME);
		xObj.DrainOnShutdown =	Utility.getUIntegerProperty(managedInstance, PROP_DRAINONSHUTDOWN);
		xObj.DatabaseReadWriteMode =	Utility.getUIntegerProperty(managedInstance, PROP_DATABASEREADWRITEMODE);
		xObj.NetftIPSecEnabled =	Utility.getUIntegerProperty(managedInstance, PROP_NETFTIPSECENABLED);
		xObj.CsvBalancer =	Utility.getUIntegerProperty(managedInstance, PROP_CSVBALANCER);
		xObj.MessageBufferLength =	Utility.getUIntegerProperty(managedInstance, PROP_MESSAGEBUFFERLENGTH);
		xObj.S2DEnabled =	Utility.getUIntegerProperty(managedInstance, PROP_S2DENABLED);
		xObj.S2DBusTypes =	Utility.getUIntegerProperty(managedInstance, PROP_S2DBUSTYPES);
		xObj.S2DOptimizations =	Utility.getUIntegerProperty(managedInstance, PROP_S2DOPTIMIZATIONS);
		xObj.S2DIOLatencyThreshold =	Utility.getUIntegerProperty(managedInstance, PROP_S2DIOLATENCYTHRESHOLD);
		xObj.S2DCacheDesiredState =	Utility.getUIntegerProperty(managedInstance, PROP_S2DCACHEDESIREDSTATE);
		// S2DCacheDeviceModel is the only S2D key read as an array; the other S2D keys are
		// unsigned integers, except S2DCacheMetadataReserveBytes and S2DCacheBehavior, which are
		// unsigned longs.
		xObj.S2DCacheDeviceModel =	Utility.getStringArrayProperty(managedInstance, PROP_S2DCACHEDEVICEMODEL);
		// Unsigned long read, as for DumpPolicy; the page size and reserve percent that follow go
		// back to unsigned integers.
		xObj.S2DCacheMetadataReserveBytes =	Utility.getULongProperty(managedInstance, PROP_S2DCACHEMETADATARESERVEBYTES);
		xObj.S2DCachePageSizeKBytes =	Utility.getUIntegerProperty(managedInstance, PROP_S2DCACHEPAGESIZEKBYTES);
		xObj.S2DCacheFlashReservePercent =	Utility.getUIntegerProperty(managedInstance, PROP_S2DCACHEFLASHRESERVEPERCENT);
		// Last of the three unsigned long reads in this overload.
		xObj.S2DCacheBehavior =	Utility.getULongProperty(managedInstance, PROP_S2DCACHEBEHAVIOR);
		xObj.LowerQuorumPriorityNodeId =	Utility.getUIntegerProperty(managedInstance, PROP_LOWERQUORUMPRIORITYNODEID);
		xObj.VirtualStorageArrayNotificationInterval =	Utility.getUIntegerProperty(managedInstance, PROP_VIRTUALSTORAGEARRAYNOTIFICATIONINTERVAL);
		xObj.VirtualStorageArrayIOLatencyThreshold =	Utility.getUIntegerProperty(managedInstance, PROP_VIRTUALSTORAGEARRAYIOLATENCYTHRESHOLD);
		xObj.VirtualStorageArrayStorageOptFlags =	Utility.getUIntegerProperty(managedInstance, PROP_VIRTUALSTORAGEARRAYSTORAGEOPTFLAGS);
		xObj.VirtualStorageArrayStorageBusTypes =	Utility.getUIntegerProperty(managedInstance, PROP_VIRTUALSTORAGEARRAYSTORAGEBUSTYPES);
		// Final assignment; the object is only complete after this line, which is why the trace
		// message comes after all reads.
		xObj.VirtualStorageArrayEnabled =	Utility.getUIntegerProperty(managedInstance, PROP_VIRTUALSTORAGEARRAYENABLED);

		// SLF4J fills the {} placeholder only when trace is enabled, so a disabled trace level
		// costs no string building. The text names the WS-MAN source, which tells the two
		// overloads apart in the log.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSCluster_Cluster");
		// The mapper keeps no reference to the returned object, so what the caller does with it
		// cannot affect later map calls.
		return xObj;
	}

	/**
	 * Mirrors the ManagedInstance overload key for key and getter for getter; it differs only in
	 * the argument handed to each getter and in the trace text. Any change to a field line in one
	 * overload must be repeated in the other, or objects built from a Document and from a
	 * ManagedInstance would no longer carry the same set of fields.
	 */
	@Override
	public MSCluster_Cluster map (Document doc) throws Exception {
		// A fresh object per call; nothing is shared with the other overload or with earlier
		// calls.
		MSCluster_Cluster xObj = new MSCluster_Cluster();
		// The Document lookup uses the same PROP_ string as the ManagedInstance path, so changing
		// one constant retargets both overloads together.
		xObj.Caption =	Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Status =	Utility.getStringProperty(doc, PROP_STATUS);
		xObj.CreationClassName =	Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
		xObj.PrimaryOwnerContact =	Utility.getStringProperty(doc, PROP_PRIMARYOWNERCONTACT);
		xObj.PrimaryOwnerName =	Utility.getStringProperty(doc, PROP_PRIMARYOWNERNAME);
		// String-array read as in the other overload; keeping the getter the same here is what
		// keeps the Roles field type consistent across both sources.
		xObj.Roles =	Utility.getStringArrayProperty(doc, PROP_ROLES);
		xObj.NameFormat =	Utility.getStringProperty(doc, PROP_NAMEFORMAT);
		xObj.OtherIdentifyingInfo =	Utility.getStringArrayProperty(doc, PROP_OTHERIDENTIFYINGINFO);
		xObj.IdentifyingDescriptions =	Utility.getStringArrayProperty(doc, PROP_IDENTIFYINGDESCRIPTIONS);
		// Dedicated is again read with the unsigned short array getter, matching the
		// ManagedInstance path.
		xObj.Dedicated =	Utility.getUShortArrayProperty(doc, PROP_DEDICATED);
		xObj.MaxNumberOfNodes =	Utility.getUIntegerProperty(doc, PROP_MAXNUMBEROFNODES);
		xObj.Name =	Utility.getStringProperty(doc, PROP_NAME);
		xObj.Fqdn =	Utility.getStringProperty(doc, PROP_FQDN);
		xObj.Description =	Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.QuorumLogFileSize =	Utility.getUIntegerProperty(doc, PROP_QUORUMLOGFILESIZE);
		// First of the three unsigned byte array reads in this overload, stored as returned.
		xObj.Security =	Utility.getUByteArrayProperty(doc, PROP_SECURITY);
		xObj.NetworkInterfaceAdminExtensions =	Utility.getStringArrayProperty(doc, PROP_NETWORKINTERFACEADMINEXTENSIONS);
		xObj.NetworkAdminExtensions =	Utility.getStringArrayProperty(doc, PROP_NETWORKADMINEXTENSIONS);
		xObj.ResourceTypeAdminExtensions =	Utility.getStringArrayProperty(doc, PROP_RESOURCETYPEADMINEXTENSIONS);
		xObj.ResourceAdminExtensions =	Utility.getStringArrayProperty(doc, PROP_RESOURCEADMINEXTENSIONS);
		xObj.NodeAdminExtensions =	Utility.getStringArrayProperty(doc, PROP_NODEADMINEXTENSIONS);
		xObj.GroupAdminExtensions =	Utility.getStringArrayProperty(doc, PROP_GROUPADMINEXTENSIONS);
		xObj.AdminExtensions =	Utility.getStringArrayProperty(doc, PROP_ADMINEXTENSIONS);
		xObj.MaintenanceFile =	Utility.getStringProperty(doc, PROP_MAINTENANCEFILE);
		// QuorumType stays a string here as well, read independently of QuorumTypeValue two lines
		// later.
		xObj.QuorumType =	Utility.getStringProperty(doc, PROP_QUORUMTYPE);
		xObj.QuorumPath =	Utility.getStringProperty(doc, PROP_QUORUMPATH);
		xObj.QuorumTypeValue =	Utility.getUIntegerProperty(doc, PROP_QUORUMTYPEVALUE);
		xObj.NetworkPriorities =	Utility.getStringArrayProperty(doc, PROP_NETWORKPRIORITIES);
		xObj.DefaultNetworkRole =	Utility.getUIntegerProperty(doc, PROP_DEFAULTNETWORKROLE);
		// Underscored key and unsigned byte array getter, the same pairing as in the WS-MAN
		// overload.
		xObj.Security_Descriptor =	Utility.getUByteArrayProperty(doc, PROP_SECURITY_DESCRIPTOR);
		xObj.QuorumArbitrationTimeMax =	Utility.getUIntegerProperty(doc, PROP_QUORUMARBITRATIONTIMEMAX);
		xObj.QuorumArbitrationTimeMin =	Utility.getUIntegerProperty(doc, PROP_QUORUMARBITRATIONTIMEMIN);
		xObj.DisableGroupPreferredOwnerRandomization =	Utility.getUIntegerProperty(doc, PROP_DISABLEGROUPPREFERREDOWNERRANDOMIZATION);
		xObj.ResourceDllDeadlockPeriod =	Utility.getUIntegerProperty(doc, PROP_RESOURCEDLLDEADLOCKPERIOD);
		xObj.ClusSvcHangTimeout =	Utility.getUIntegerProperty(doc, PROP_CLUSSVCHANGTIMEOUT);
		xObj.ClusSvcRegroupOpeningTimeout =	Utility.getUIntegerProperty(doc, PROP_CLUSSVCREGROUPOPENINGTIMEOUT);
		xObj.PlumbAllCrossSubnetRoutes =	Utility.getUIntegerProperty(doc, PROP_PLUMBALLCROSSSUBNETROUTES);
		xObj.ClusSvcRegroupStageTimeout =	Utility.getUIntegerProperty(doc, PROP_CLUSSVCREGROUPSTAGETIMEOUT);
		xObj.ClusSvcRegroupPruningTimeout =	Utility.getUIntegerProperty(doc, PROP_CLUSSVCREGROUPPRUNINGTIMEOUT);
		xObj.ClusSvcRegroupTickInMilliseconds =	Utility.getUIntegerProperty(doc, PROP_CLUSSVCREGROUPTICKINMILLISECONDS);
		xObj.ClusterLogSize =	Utility.getUIntegerProperty(doc, PROP_CLUSTERLOGSIZE);
		xObj.ClusterLogLevel =	Utility.getUIntegerProperty(doc, PROP_CLUSTERLOGLEVEL);
		xObj.LogResourceControls =	Utility.getUIntegerProperty(doc, PROP_LOGRESOURCECONTROLS);
		xObj.HangRecoveryAction =	Utility.getUIntegerProperty(doc, PROP_HANGRECOVERYACTION);
		xObj.SameSubnetDelay =	Utility.getUIntegerProperty(doc, PROP_SAMESUBNETDELAY);
		xObj.CrossSubnetDelay =	Utility.getUIntegerProperty(doc, PROP_CROSSSUBNETDELAY);
		xObj.CrossSiteDelay =	Utility.getUIntegerProperty(doc, PROP_CROSSSITEDELAY);
		xObj.SameSubnetThreshold =	Utility.getUIntegerProperty(doc, PROP_SAMESUBNETTHRESHOLD);
		xObj.CrossSubnetThreshold =	Utility.getUIntegerProperty(doc, PROP_CROSSSUBNETTHRESHOLD);
		xObj.CrossSiteThreshold =	Utility.getUIntegerProperty(doc, PROP_CROSSSITETHRESHOLD);
		xObj.BackupInProgress =	Utility.getUIntegerProperty(doc, PROP_BACKUPINPROGRESS);
		xObj.RequestReplyTimeout =	Utility.getUIntegerProperty(doc, PROP_REQUESTREPLYTIMEOUT);
		xObj.WitnessRestartInterval =	Utility.getUIntegerProperty(doc, PROP_WITNESSRESTARTINTERVAL);
		xObj.SecurityLevel =	Utility.getUIntegerProperty(doc, PROP_SECURITYLEVEL);
		xObj.WitnessDatabaseWriteTimeout =	Utility.getUIntegerProperty(doc, PROP_WITNESSDATABASEWRITETIMEOUT);
		xObj.AddEvictDelay =	Utility.getUIntegerProperty(doc, PROP_ADDEVICTDELAY);
		xObj.FixQuorum =	Utility.getUIntegerProperty(doc, PROP_FIXQUORUM);
		xObj.PreventQuorum =	Utility.getUIntegerProperty(doc, PROP_PREVENTQUORUM);
		xObj.IgnorePersistentStateOnStartup =	Utility.getUIntegerProperty(doc, PROP_IGNOREPERSISTENTSTATEONSTARTUP);
		// String read among numeric ones, matching the WS-MAN overload's handling of
		// SharedVolumesRoot.
		xObj.SharedVolumesRoot =	Utility.getStringProperty(doc, PROP_SHAREDVOLUMESROOT);
		xObj.WitnessDynamicWeight =	Utility.getUIntegerProperty(doc, PROP_WITNESSDYNAMICWEIGHT);
		xObj.AdminAccessPoint =	Utility.getUIntegerProperty(doc, PROP_ADMINACCESSPOINT);
		xObj.ClusterFunctionalLevel =	Utility.getUIntegerProperty(doc, PROP_CLUSTERFUNCTIONALLEVEL);
		xObj.ClusterUpgradeVersion =	Utility.getUIntegerProperty(doc, PROP_CLUSTERUPGRADEVERSION);
		xObj.ResiliencyLevel =	Utility.getUIntegerProperty(doc, PROP_RESILIENCYLEVEL);
		xObj.ResiliencyDefaultPeriod =	Utility.getUIntegerProperty(doc, PROP_RESILIENCYDEFAULTPERIOD);
		xObj.GroupDependencyTimeout =	Utility.getUIntegerProperty(doc, PROP_GROUPDEPENDENCYTIMEOUT);
		xObj.GracePeriodEnabled =	Utility.getUIntegerProperty(doc, PROP_GRACEPERIODENABLED);
		xObj.GracePeriodTimeout =	Utility.getUIntegerProperty(doc, PROP_GRACEPERIODTIMEOUT);
		xObj.QuarantineDuration =	Utility.getUIntegerProperty(doc, PROP_QUARANTINEDURATION);
		xObj.AutoAssignedNodeSite =	Utility.getUIntegerProperty(doc, PROP_AUTOASSIGNEDNODESITE);
		// PreferredSite stays a string in this overload too, while the nearby site keys are
		// unsigned integers.
		xObj.PreferredSite =	Utility.getStringProperty(doc, PROP_PREFERREDSITE);
		xObj.PlacementOptions =	Utility.getUIntegerProperty(doc, PROP_PLACEMENTOPTIONS);
		xObj.QuarantineThreshold =	Utility.getUIntegerProperty(doc, PROP_QUARANTINETHRESHOLD);
		xObj.AutoAssignNodeSite =	Utility.getUIntegerProperty(doc, PROP_AUTOASSIGNNODESITE);
		xObj.AutoBalancerLevel =	Utility.getUIntegerProperty(doc, PROP_AUTOBALANCERLEVEL);
		xObj.AutoBalancerMode =	Utility.getUIntegerProperty(doc, PROP_AUTOBALANCERMODE);
		xObj.EnableSharedVolumes =	Utility.getUIntegerProperty(doc, PROP_ENABLESHAREDVOLUMES);
		xObj.BlockCacheSize =	Utility.getUIntegerProperty(doc, PROP_BLOCKCACHESIZE);
		xObj.ClusterEnforcedAntiAffinity =	Utility.getUIntegerProperty(doc, PROP_CLUSTERENFORCEDANTIAFFINITY);
		xObj.SharedVolumeVssWriterOperationTimeout =	Utility.getUIntegerProperty(doc, PROP_SHAREDVOLUMEVSSWRITEROPERATIONTIMEOUT);
		xObj.UseClientAccessNetworksForSharedVolumes =	Utility.getUIntegerProperty(doc, PROP_USECLIENTACCESSNETWORKSFORSHAREDVOLUMES);
		xObj.SharedVolumeCompatibleFilters =	Utility.getStringArrayProperty(doc, PROP_SHAREDVOLUMECOMPATIBLEFILTERS);
		xObj.SharedVolumeIncompatibleFilters =	Utility.getStringArrayProperty(doc, PROP_SHAREDVOLUMEINCOMPATIBLEFILTERS);
		xObj.ClusterGroupWaitDelay =	Utility.getUIntegerProperty(doc, PROP_CLUSTERGROUPWAITDELAY);
		xObj.MinimumPreemptorPriority =	Utility.getUIntegerProperty(doc, PROP_MINIMUMPREEMPTORPRIORITY);
		xObj.MinimumNeverPreemptPriority =	Utility.getUIntegerProperty(doc, PROP_MINIMUMNEVERPREEMPTPRIORITY);
		xObj.ShutdownTimeoutInMinutes =	Utility.getUIntegerProperty(doc, PROP_SHUTDOWNTIMEOUTINMINUTES);
		xObj.RootMemoryReserved =	Utility.getUIntegerProperty(doc, PROP_ROOTMEMORYRESERVED);
		// Last unsigned byte array read in this overload.
		xObj.SharedVolumeSecurityDescriptor =	Utility.getUByteArrayProperty(doc, PROP_SHAREDVOLUMESECURITYDESCRIPTOR);
		xObj.RouteHistoryLength =	Utility.getUIntegerProperty(doc, PROP_ROUTEHISTORYLENGTH);
		// First of the three unsigned long reads here, in the same position as in the WS-MAN
		// overload.
		xObj.DumpPolicy =	Utility.getULongProperty(doc, PROP_DUMPPOLICY);
		xObj.DynamicQuorumEnabled =	Utility.getUIntegerProperty(doc, PROP_DYNAMICQUORUMENABLED);
		// Left unparsed as a string, exactly as in the ManagedInstance path.
		xObj.RecentEventsResetTime =	Utility.getStringProperty(doc, PROP_RECENTEVENTSRESETTIME);
		xObj.DrainOnShutdown =	Utility.getUIntegerProperty(doc, PROP_DRAINONSHUTDOWN);
		xObj.DatabaseReadWriteMode =	Utility.getUIntegerProperty(doc, PROP_DATABASEREADWRITEMODE);
		xObj.NetftIPSecEnabled =	Utility.getUIntegerProperty(doc, PROP_NETFTIPSECENABLED);
		xObj.CsvBalancer =	Utility.getUIntegerProperty(doc, PROP_CSVBALANCER);
		xObj.MessageBufferLength =	Utility.getUIntegerProperty(doc, PROP_MESSAGEBUFFERLENGTH);
		xObj.S2DEnabled =	Utility.getUIntegerProperty(doc, PROP_S2DENABLED);
		xObj.S2DBusTypes =	Utility.getUIntegerProperty(doc, PROP_S2DBUSTYPES);
		xObj.S2DOptimizations =	Utility.getUIntegerProperty(doc, PROP_S2DOPTIMIZATIONS);
		xObj.S2DIOLatencyThreshold =	Utility.getUIntegerProperty(doc, PROP_S2DIOLATENCYTHRESHOLD);
		xObj.S2DCacheDesiredState =	Utility.getUIntegerProperty(doc, PROP_S2DCACHEDESIREDSTATE);
		// The only S2D key read as a string array in this overload too.
		xObj.S2DCacheDeviceModel =	Utility.getStringArrayProperty(doc, PROP_S2DCACHEDEVICEMODEL);
		// Unsigned long read, mirroring the ManagedInstance path.
		xObj.S2DCacheMetadataReserveBytes =	Utility.getULongProperty(doc, PROP_S2DCACHEMETADATARESERVEBYTES);
		xObj.S2DCachePageSizeKBytes =	Utility.getUIntegerProperty(doc, PROP_S2DCACHEPAGESIZEKBYTES);
		xObj.S2DCacheFlashReservePercent =	Utility.getUIntegerProperty(doc, PROP_S2DCACHEFLASHRESERVEPERCENT);
		// Last unsigned long read; the remaining keys up to the end are unsigned integers.
		xObj.S2DCacheBehavior =	Utility.getULongProperty(doc, PROP_S2DCACHEBEHAVIOR);
		xObj.LowerQuorumPriorityNodeId =	Utility.getUIntegerProperty(doc, PROP_LOWERQUORUMPRIORITYNODEID);
		xObj.VirtualStorageArrayNotificationInterval =	Utility.getUIntegerProperty(doc, PROP_VIRTUALSTORAGEARRAYNOTIFICATIONINTERVAL);
		xObj.VirtualStorageArrayIOLatencyThreshold =	Utility.getUIntegerProperty(doc, PROP_VIRTUALSTORAGEARRAYIOLATENCYTHRESHOLD);
		xObj.VirtualStorageArrayStorageOptFlags =	Utility.getUIntegerProperty(doc, PROP_VIRTUALSTORAGEARRAYSTORAGEOPTFLAGS);
		xObj.VirtualStorageArrayStorageBusTypes =	Utility.getUIntegerProperty(doc, PROP_VIRTUALSTORAGEARRAYSTORAGEBUSTYPES);
		// Final assignment; after it all 115 fields have been set from the Document.
		xObj.VirtualStorageArrayEnabled =	Utility.getUIntegerProperty(doc, PROP_VIRTUALSTORAGEARRAYENABLED);

		// Same placeholder form as the WS-MAN trace; only the source name in the text differs,
		// which shows in the log which overload produced the object.
		logger.trace("Created instance of class({}) from DOM Document object", "MSCluster_Cluster");
		// As with the other overload, the object goes to the caller and the mapper keeps no
		// reference to it.
		return xObj;
	}
}
