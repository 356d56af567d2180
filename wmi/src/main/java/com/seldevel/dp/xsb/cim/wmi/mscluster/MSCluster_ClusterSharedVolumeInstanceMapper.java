/*
 * Converts one cluster shared volume returned by a WS-MAN query into an
 * MSCluster_ClusterSharedVolume object. Two overloads read the same ten properties, one from a
 * ManagedInstance and one from a DOM Document, through matching Utility getters, so a property
 * added to one overload must also be added to the other. The PROP_ constants hold the property
 * names as they appear in the WMI class and are shared by both overloads.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * An implementation of {@link InstanceMapper} for {@link MSCluster_ClusterSharedVolume} class.
 * 
 */
public class MSCluster_ClusterSharedVolumeInstanceMapper extends BaseMapper<MSCluster_ClusterSharedVolume> {

	private static final Logger logger = LoggerFactory.getLogger(MSCluster_ClusterSharedVolumeInstanceMapper.class);

	// Properties, of MSCluster_ClusterSharedVolume class
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_NAME = "Name";
	public static final String PROP_FLAGS = "Flags";
	public static final String PROP_CHARACTERISTICS = "Characteristics";
	public static final String PROP_VOLUMENAME = "VolumeName";
	public static final String PROP_FAULTSTATE = "FaultState";
	public static final String PROP_VOLUMEOFFSET = "VolumeOffset";
	public static final String PROP_BACKUPSTATE = "BackupState";

	/**
	 * Returns an instance of {@link MSCluster_ClusterSharedVolume} from specified {@link ManagedInstance}.
	 */
	@Override
	public MSCluster_ClusterSharedVolume map(final ManagedInstance mI) throws Exception {
		// A new object is built on each call and properties are read in the order listed; if any
		// getter throws, the exception ends the mapping and no partially filled object is
		// returned.
		MSCluster_ClusterSharedVolume xObj = new MSCluster_ClusterSharedVolume();
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		// Flags, Characteristics, FaultState and BackupState go through the unsigned-integer
		// getter, and VolumeOffset is taken as an unsigned long, so none of them can show as a
		// negative signed number.
		xObj.Flags = Utility.getUIntegerProperty(mI, PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(mI, PROP_CHARACTERISTICS);
		xObj.VolumeName = Utility.getStringProperty(mI, PROP_VOLUMENAME);
		xObj.FaultState = Utility.getUIntegerProperty(mI, PROP_FAULTSTATE);
		xObj.VolumeOffset = Utility.getULongProperty(mI, PROP_VOLUMEOFFSET);
		xObj.BackupState = Utility.getUIntegerProperty(mI, PROP_BACKUPSTATE);
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSCluster_ClusterSharedVolume");
		return xObj;
	}

	/**
	 * Returns an instance of {@link MSCluster_ClusterSharedVolume} from DOM {@link Document}.
	 */
	@Override
	public MSCluster_ClusterSharedVolume map(final Document doc) throws Exception {
		// Mirrors the ManagedInstance overload field for field but looks each property up by name
		// in the DOM Document, so the two input forms fill exactly the same fields.
		MSCluster_ClusterSharedVolume xObj = new MSCluster_ClusterSharedVolume();
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.Flags = Utility.getUIntegerProperty(doc, PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(doc, PROP_CHARACTERISTICS);
		xObj.VolumeName = Utility.getStringProperty(doc, PROP_VOLUMENAME);
		xObj.FaultState = Utility.getUIntegerProperty(doc, PROP_FAULTSTATE);
		xObj.VolumeOffset = Utility.getULongProperty(doc, PROP_VOLUMEOFFSET);
		xObj.BackupState = Utility.getUIntegerProperty(doc, PROP_BACKUPSTATE);
		logger.trace("Created instance of class({}) from DOM Document object", "MSCluster_ClusterSharedVolume");
		return xObj;
	}

}
