/*
 * Holds one cluster resource instance as public fields. Unsigned counters and codes use joou
 * UInteger and ULong, and multi-valued properties are arrays.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import org.joou.UInteger;
import org.joou.ULong;

public class MSCluster_Resource extends MSCLUSTER_BaseElement {
	/**
	 * The DAO builds other identifiers from these two constants: it appends Type to CLASS_URL to
	 * get the resource type class, and removes CLASS_NAME to get the namespace prefix.
	 */
	public static final String CLASS_NAME = "MSCluster_Resource";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/" + CLASS_NAME;
	
    public String	Caption;
    public String   Status;
    public UInteger   Flags;
    public UInteger   Characteristics;
    public String	Name;
    public String	Id;
    public String	Description;
    public UInteger   IsAlivePollInterval;
    public UInteger   LooksAlivePollInterval;
    public UInteger   PendingTimeout;
    public UInteger   MonitorProcessId;
    public Boolean  PersistentState;
	public UInteger   RestartAction;
	public UInteger   RestartPeriod;
	public UInteger   RestartThreshold;
	public UInteger   EmbeddedFailureAction;
	public UInteger   RetryPeriodOnFailure;
	public Boolean  SeparateMonitor;
	public String   Type;
    public UInteger   State;
    public String   InternalState;
    public UInteger   ResourceClass;
    public UInteger   Subclass;
    /**
     * Typed as an MSCluster_Property object rather than a string, so it carries only the VmID
     * value.
     */
    public MSCluster_Property PrivateProperties;
    public String	CryptoCheckpoints[];
    public String	RegistryCheckpoints[];
    public Boolean  QuorumCapable;
    public Boolean  LocalQuorumCapable;
    public Boolean  DeleteRequiresAllNodes;
    public Boolean  CoreResource;
    public UInteger   DeadlockTimeout;
    /**
     * The status and data codes below use ULong, so their full unsigned 64-bit range can be held.
     */
    public ULong  StatusInformation;
    public ULong  LastOperationStatusCode;
    public ULong  ResourceSpecificData1;
    public ULong  ResourceSpecificData2;
    public String   ResourceSpecificStatus;
    public UInteger   RestartDelay;
    public Boolean    IsClusterSharedVolume;
    public String[]   RequiredDependencyTypes;
    public UInteger[]   RequiredDependencyClasses;
    public String   OwnerGroup;
    public String   OwnerNode;
}
