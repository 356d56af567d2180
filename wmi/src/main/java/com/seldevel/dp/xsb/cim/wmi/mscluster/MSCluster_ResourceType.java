/*
 * Plain data holder for one cluster resource-type record: the instance mapper fills each public
 * field from a retrieved instance, and the DAO returns lists of these objects. Unsigned 32- and
 * 64-bit values use UInteger and ULong so that the full unsigned range fits.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import org.joou.UInteger;
import org.joou.ULong;

public class MSCluster_ResourceType extends MSCLUSTER_BaseElement {

	public static final String CLASS_NAME = "MSCluster_ResourceType";
	/**
	 * The DAO passes this value unchanged to listInstances as the resource URI.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/MSCluster_ResourceType";
	public String Caption;
	public String Status;
	public UInteger Flags;
	public UInteger Characteristics;
	public String Name;
	public String DisplayName;
	public String Description;
	public String[] AdminExtensions;
	public String DllName;
	public UInteger IsAlivePollInterval;
	public UInteger LooksAlivePollInterval;
	public Boolean QuorumCapable;
	public Boolean LocalQuorumCapable;
	public Boolean DeleteRequiresAllNodes;
	public UInteger DeadlockTimeout;
	public UInteger PendingTimeout;
	public ULong DumpPolicy;
	public String[] DumpLogQuery;
	public String[] EnabledEventLogs;
	public String[] RequiredDependencyTypes;
	public UInteger ResourceClass;
	public UInteger[] RequiredDependencyClasses;
	public UInteger MaximumMonitors;
	public String[] DumpServices;

}
