package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import intel.management.wsman.ManagedReference;

import java.util.Map;

/**
 * Each operation has overloads that identify the snapshot service by a ready reference or by a
 * selector map, and shorter forms that take neither.
 */
public interface MSVM_VirtualSystemSnapshotServiceDAO extends ElementDAO<MSVM_VirtualSystemSnapshotService> {


	/**
	 * The result is the settings data of the created snapshot. snapshotType is passed as a plain
	 * int.
	 */
	MSVM_VirtualSystemSettingData createSnapshot(ManagedReference refSnapshotService, Map<String, String> WorldSelectors, int snapshotType,
			Msvm_VirtualSystemSnapshotSettingData snapshotSettingData) throws Exception;

	MSVM_VirtualSystemSettingData createSnapshot(Map<String, String> snapSelectors, Map<String, String> WorldSelectors, int snapshotType,
			Msvm_VirtualSystemSnapshotSettingData snapshotSettingData) throws Exception;

	MSVM_VirtualSystemSettingData createSnapshot(Map<String, String> snapshotSelectors, int snapshotType,
			Msvm_VirtualSystemSnapshotSettingData snapshotSettingData) throws Exception;

	void destroySnapshot(ManagedReference refSnapshotService, Map<String, String> WorldSelectors) throws Exception;

	void destroySnapshot(Map<String, String> snapSelectors, Map<String, String> WorldSelectors) throws Exception;

	void destroySnapshot(Map<String, String> snapSelectors) throws Exception;

	/**
	 * Only snapshot selectors are taken here, as in destroySnapshot(Map) and applySnapshot.
	 */
	void destroySnapshotTree(Map<String, String> snapSelectors) throws Exception;

	MSVM_VirtualSystemReferencePoint convertToReferencePoint(ManagedReference refSnapshotService, Map<String, String> WorldSelectors)
			throws Exception;

	MSVM_VirtualSystemReferencePoint convertToReferencePoint(Map<String, String> snapSelectors, Map<String, String> WorldSelectors)
			throws Exception;

	/**
	 * This form takes only WorldSelectors, with no service reference or snapshot selectors.
	 */
	MSVM_VirtualSystemReferencePoint convertToReferencePoint(Map<String, String> WorldSelectors) throws Exception;

	void applySnapshot(Map<String, String> snapSelectors) throws Exception;

}
