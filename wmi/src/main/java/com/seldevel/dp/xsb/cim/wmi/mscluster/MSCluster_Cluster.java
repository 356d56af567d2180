/*
 * Holds one cluster's properties as plain public fields with no behaviour;
 * MSCluster_ClusterDAOImpl.getInstanceList builds these through MSCluster_ClusterInstanceMapper.
 * Unsigned WMI values use joou wrappers and multi-valued ones use arrays, so callers read fields
 * directly and convert as needed.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import org.joou.UByte;
import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

public class MSCluster_Cluster extends MSCLUSTER_BaseElement {

	public static final String CLASS_NAME = "MSCluster_Cluster";

	/**
	 * Joins the mscluster prefix and the class name, so it ends in /MSCluster_Cluster; this is the
	 * resource URI the DAO lists.
	 */
	public static final String CLASS_URL = MSCLUSTER_BaseElement.BASE_NAMESPACE + CLASS_NAME;
	
	/**
	 * Every field starts null and stays null until a mapper sets it, so check for null before use
	 * or unboxing.
	 */
	public String  Caption;
	public String  Status;
	public String  CreationClassName;
	public String  PrimaryOwnerContact;
	public String  PrimaryOwnerName;
	/**
	 * Array fields hold multi-valued properties and may be null rather than empty.
	 */
	public String[]  Roles;
	public String  NameFormat;
	public String[]  OtherIdentifyingInfo;
	public String[]  IdentifyingDescriptions;
	/**
	 * Unsigned 16-bit values, one per array entry.
	 */
	public UShort[]  Dedicated;
	/**
	 * A UInteger keeps values over Integer.MAX_VALUE; intValue() would wrap them to negative, so
	 * use longValue() for arithmetic.
	 */
	public UInteger  MaxNumberOfNodes;
	public String  Name;
	public String  Fqdn;
	public String  Description;
	public UInteger  QuorumLogFileSize;
	/**
	 * Bytes are unsigned here, so a byte 0xFF reads as 255 instead of the -1 a Java byte would
	 * give.
	 */
	public UByte[]  Security;
	public String[]  NetworkInterfaceAdminExtensions;
	public String[]  NetworkAdminExtensions;
	public String[]  ResourceTypeAdminExtensions;
	public String[]  ResourceAdminExtensions;
	public String[]  NodeAdminExtensions;
	public String[]  GroupAdminExtensions;
	public String[]  AdminExtensions;
	public String  MaintenanceFile;
	public String  QuorumType;
	public String  QuorumPath;
	public UInteger  QuorumTypeValue;
	public String[]  NetworkPriorities;
	public UInteger  DefaultNetworkRole;
	/**
	 * Same unsigned byte form as Security.
	 */
	public UByte[]  Security_Descriptor;
	public UInteger  QuorumArbitrationTimeMax;
	public UInteger  QuorumArbitrationTimeMin;
	public UInteger  DisableGroupPreferredOwnerRandomization;
	public UInteger  ResourceDllDeadlockPeriod;
	public UInteger  ClusSvcHangTimeout;
	public UInteger  ClusSvcRegroupOpeningTimeout;
	public UInteger  PlumbAllCrossSubnetRoutes;
	public UInteger  ClusSvcRegroupStageTimeout;
	public UInteger  ClusSvcRegroupPruningTimeout;
	public UInteger  ClusSvcRegroupTickInMilliseconds;
	public UInteger  ClusterLogSize;
	public UInteger  ClusterLogLevel;
	public UInteger  LogResourceControls;
	public UInteger  HangRecoveryAction;
	public UInteger  SameSubnetDelay;
	public UInteger  CrossSubnetDelay;
	public UInteger  CrossSiteDelay;
	public UInteger  SameSubnetThreshold;
	public UInteger  CrossSubnetThreshold;
	public UInteger  CrossSiteThreshold;
	public UInteger  BackupInProgress;
	public UInteger  RequestReplyTimeout;
	public UInteger  WitnessRestartInterval;
	public UInteger  SecurityLevel;
	public UInteger  WitnessDatabaseWriteTimeout;
	public UInteger  AddEvictDelay;
	public UInteger  FixQuorum;
	public UInteger  PreventQuorum;
	public UInteger  IgnorePersistentStateOnStartup;
	public String  SharedVolumesRoot;
	public UInteger  WitnessDynamicWeight;
	public UInteger  AdminAccessPoint;
	public UInteger  ClusterFunctionalLevel;
	public UInteger  ClusterUpgradeVersion;
	public UInteger  ResiliencyLevel;
	public UInteger  ResiliencyDefaultPeriod;
	public UInteger  GroupDependencyTimeout;
	public UInteger  GracePeriodEnabled;
	public UInteger  GracePeriodTimeout;
	public UInteger  QuarantineDuration;
	public UInteger  AutoAssignedNodeSite;
	public String  PreferredSite;
	public UInteger  PlacementOptions;
	public UInteger  QuarantineThreshold;
	public UInteger  AutoAssignNodeSite;
	public UInteger  AutoBalancerLevel;
	public UInteger  AutoBalancerMode;
	public UInteger  EnableSharedVolumes;
	public UInteger  BlockCacheSize;
	public UInteger  ClusterEnforcedAntiAffinity;
	public UInteger  SharedVolumeVssWriterOperationTimeout;
	public UInteger  UseClientAccessNetworksForSharedVolumes;
	public String[]  SharedVolumeCompatibleFilters;
	public String[]  SharedVolumeIncompatibleFilters;
	public UInteger  ClusterGroupWaitDelay;
	public UInteger  MinimumPreemptorPriority;
	public UInteger  MinimumNeverPreemptPriority;
	public UInteger  ShutdownTimeoutInMinutes;
	public UInteger  RootMemoryReserved;
	public UByte[]  SharedVolumeSecurityDescriptor;
	public UInteger  RouteHistoryLength;
	/**
	 * A 64-bit unsigned value; toBigInteger() gives it exactly even past Long.MAX_VALUE.
	 */
	public ULong  DumpPolicy;
	public UInteger  DynamicQuorumEnabled;
	/**
	 * Held as a plain string, unlike InstallDate on MSCluster_ClusterDisk, which uses CIMDateTime.
	 */
	public String  RecentEventsResetTime;
	public UInteger  DrainOnShutdown;
	public UInteger  DatabaseReadWriteMode;
	public UInteger  NetftIPSecEnabled;
	public UInteger  CsvBalancer;
	public UInteger  MessageBufferLength;
	public UInteger  S2DEnabled;
	public UInteger  S2DBusTypes;
	public UInteger  S2DOptimizations;
	public UInteger  S2DIOLatencyThreshold;
	public UInteger  S2DCacheDesiredState;
	/**
	 * A multi-valued string property, unlike the scalar S2D settings around it.
	 */
	public String[]  S2DCacheDeviceModel;
	/**
	 * 64-bit unsigned, as are DumpPolicy and S2DCacheBehavior.
	 */
	public ULong  S2DCacheMetadataReserveBytes;
	public UInteger  S2DCachePageSizeKBytes;
	public UInteger  S2DCacheFlashReservePercent;
	public ULong  S2DCacheBehavior;
	public UInteger  LowerQuorumPriorityNodeId;
	public UInteger  VirtualStorageArrayNotificationInterval;
	public UInteger  VirtualStorageArrayIOLatencyThreshold;
	public UInteger  VirtualStorageArrayStorageOptFlags;
	public UInteger  VirtualStorageArrayStorageBusTypes;
	public UInteger  VirtualStorageArrayEnabled;
	

}
