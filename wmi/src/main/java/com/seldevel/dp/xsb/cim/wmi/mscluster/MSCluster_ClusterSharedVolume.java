/*
 * Holds one cluster shared volume as public fields.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import org.joou.UInteger;
import org.joou.ULong;

/**
 * This class represents Microsoft Cluster Shared Volumes 
 *
 */
public class MSCluster_ClusterSharedVolume extends MSCLUSTER_BaseElement {
	public static final String CLASS_NAME = "MSCluster_ClusterSharedVolume";
	/**
	 * The partition DAO builds a reference from this URI and selects the volume by Name to find
	 * its associated partition.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/"
			+ CLASS_NAME;
	
		public String Caption;
		public String Description;
		public String Status;
		public String Name;
		public UInteger Flags;
		public UInteger Characteristics;
		public String VolumeName;
		public UInteger FaultState;
		public ULong VolumeOffset;
		public UInteger BackupState;
}
