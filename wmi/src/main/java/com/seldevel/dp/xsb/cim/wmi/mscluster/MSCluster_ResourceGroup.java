/*
 * Holds one cluster resource group instance as public fields. Unsigned values use joou types, and
 * CLASS_NAME and CLASS_URL identify the WMI class.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import org.joou.UInteger;
import org.joou.ULong;

public class MSCluster_ResourceGroup extends MSCLUSTER_BaseElement {
	public static final String CLASS_NAME = "MSCluster_ResourceGroup";
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/"+ CLASS_NAME;

    public String	Caption;
    public String   Status;
    public UInteger   Flags;
    public UInteger   Characteristics;	
    public String	Name;
    public String	Description;	
    public UInteger   State;
    public UInteger   AutoFailbackType;
    /**
     * The failback window bounds are signed Integer, unlike the unsigned counters around them.
     */
    public Integer  FailbackWindowEnd;
    public Integer  FailbackWindowStart;
    public UInteger   FailoverPeriod;
    public UInteger   FailoverThreshold;
    public String	Id;
    public Boolean  PersistentState;
    public String	AntiAffinityClassNames[];
    public String   InternalState;
    public UInteger   Priority;
    public UInteger   DefaultOwner;
    public ULong    CCFEpoch;
    public UInteger   ResiliencyPeriod;
    public UInteger   GroupType;
    public String   OwnerNode;
    public Boolean  IsCore;
    public ULong  StatusInformation;
    public String   PreferredSite[];
   
}
