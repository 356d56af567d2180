/*
 * Declares snapshot operations on a virtual system snapshot service: creating, destroying one
 * snapshot or a whole tree, converting a snapshot to a reference point, and applying one. Several
 * operations are overloaded to find the service by reference, by selector map or not at all. VMs
 * and snapshots are always given as String-to-String selector maps.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import intel.management.wsman.ManagedReference;

import java.util.Map;

public interface MSVM_VirtualSystemSnapshotServiceDAO extends ElementDAO<MSVM_VirtualSystemSnapshotService> {


	/**
	 * The result is the settings data of the created snapshot. snapType is passed as a plain
	 * int.
	 */
	MSVM_VirtualSystemSettingData createSnapshot(ManagedReference svcRef, Map<String, String> vmSelector, int snapType,
			Msvm_VirtualSystemSnapshotSettingData snapSetting) throws Exception;

	/**
	 * Finds the service by selector map instead of a reference.
	 */
	MSVM_VirtualSystemSettingData createSnapshot(Map<String, String> svcSelector, Map<String, String> vmSelector, int snapType,
			Msvm_VirtualSystemSnapshotSettingData snapSetting) throws Exception;

	/**
	 * Takes no service argument at all, only the VM selector.
	 */
	MSVM_VirtualSystemSettingData createSnapshot(Map<String, String> vmSelector, int snapType,
			Msvm_VirtualSystemSnapshotSettingData snapSetting) throws Exception;

	void destroySnapshot(ManagedReference svcRef, Map<String, String> snapSelector) throws Exception;

	void destroySnapshot(Map<String, String> svcSelector, Map<String, String> snapSelector) throws Exception;

	void destroySnapshot(Map<String, String> snapSelector) throws Exception;

	/**
	 * Offered only in the snapshot-selector form, with no service argument.
	 */
	void destroySnapshotTree(Map<String, String> snapSelector) throws Exception;

	MSVM_VirtualSystemReferencePoint convertToReferencePoint(ManagedReference svcRef, Map<String, String> snapSelector)
			throws Exception;

	MSVM_VirtualSystemReferencePoint convertToReferencePoint(Map<String, String> svcSelector, Map<String, String> snapSelector)
			throws Exception;

	/**
	 * This form takes only snapSelector, with no service reference or service selectors.
	 */
	MSVM_VirtualSystemReferencePoint convertToReferencePoint(Map<String, String> snapSelector) throws Exception;

	/**
	 * Like destroySnapshotTree, it has a single form taking only the snapshot selector.
	 */
	void applySnapshot(Map<String, String> snapSelector) throws Exception;

}
