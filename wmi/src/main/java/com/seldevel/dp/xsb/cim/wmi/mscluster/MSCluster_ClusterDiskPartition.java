/*
 * Holds one cluster disk partition as public fields, one per remote property, which
 * MSCluster_ClusterDiskPartitionInstanceMapper fills.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import javax.cim.CIMDateTime;

import org.joou.UInteger;

/**
 * This class represents Microsoft Cluster Disk Partitions  
 *
 */
public class MSCluster_ClusterDiskPartition extends MSCLUSTER_BaseElement {
	public static final String CLASS_NAME = "MSCluster_ClusterDiskPartition";
	/**
	 * The DAO uses this resource URI to enumerate and select partitions; CLASS_NAME is also passed
	 * on its own as the associated class name.
	 */
	public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/mscluster/" + CLASS_NAME;
	
		public String Caption;
		public String Description;
		public CIMDateTime InstallDate;
		public String Name;
		public String Status;
		public UInteger Flags;
		public UInteger Characteristics;
		public String Path;
		public String VolumeLabel;
		public UInteger SerialNumber;
		public UInteger MaximumComponentLength;
		public UInteger FileSystemFlags;
		public String FileSystem;
		public UInteger TotalSize;
		public UInteger FreeSpace;
		public UInteger PartitionNumber;
		public String VolumeGuid;
		/**
		 * MountPoints is the only array field, filled by the string array getter.
		 */
		public String[] MountPoints;
}
