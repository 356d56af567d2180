/*
 * Declares the operations a data-access implementation offers against the virtual system
 * management service: defining, modifying and destroying systems, adding, modifying and removing
 * resource settings, setting guest network adapter configuration, and exporting and importing
 * system definitions. Several operations come in overloads that locate their target either by a
 * ManagedReference or by a map of selectors. One defineSystem form takes neither. On import,
 * importSystemDefinition returns a planned system, and the remaining planned-system methods
 * identify it by a String id.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseElement;
import com.seldevel.dp.xsb.cim.ElementDAO;

import intel.management.wsman.ManagedReference;

import java.util.List;
import java.util.Map;

public interface MSVM_VirtualSystemManagementServiceDAO extends ElementDAO<MSVM_VirtualSystemManagementService> {
	public MSVM_ComputerSystem defineSystem(ManagedReference svcRef, MSVM_VirtualSystemSettingData systemSettings) throws Exception;
	public MSVM_ComputerSystem defineSystem(Map<String,String> selectors,MSVM_VirtualSystemSettingData systemSettingData) throws Exception;
	public MSVM_ComputerSystem defineSystem(MSVM_VirtualSystemSettingData systemSettings) throws Exception;
	
	public void destroySystem(Map<String,String> selectors) throws Exception;
	public void destroySystem(ManagedReference vmRef) throws Exception;
	
	public void modifySystem(MSVM_VirtualSystemSettingData systemSettings) throws Exception;
	
	/**
	 * The caller's Class fixes the element type of the returned list; resultRole is passed with it
	 * to select what the list holds.
	 */
	public <E extends BaseElement> List<E> addResourceSettings(Map<String,String> selectors, String[] resourceSettingDataEmbeddedInstances, Class<E> cls, String resultRole) throws Exception;
	public <E extends BaseElement> List<E> addResourceSettings(ManagedReference affectedSystemConfiguration, String[] resourceSettingDataEmbeddedInstances, Class<E> cls, String resultRole) throws Exception;
	
	public <E extends BaseElement> List<E> modifyResourceSettings(String[] resourceSettingData, Class<E> cls, String resultRole) throws Exception;
	
	public void removeResourceSettings(ManagedReference[] references) throws Exception;
	
	public void setGuestNetworkAdapterConfiguration(Map<String,String> selectors, Msvm_GuestNetworkAdapterConfiguration config) throws Exception;
	
	/**
	 * Returns nothing, while the Async form below returns the Msvm_Job for the export.
	 */
	public void exportSystemDefinition(Map<String,String> selectors, String destinationPath, Msvm_VirtualSystemExportSettingData txConfig) throws Exception;
	public Msvm_Job exportSystemDefinitionAsync(Map<String,String> selectors, String destinationPath, Msvm_VirtualSystemExportSettingData txConfig) throws Exception;
	
	/**
	 * newId and newName are passed through with the definition path and snapshot folder.
	 */
	public Msvm_PlannedComputerSystem importSystemDefinition(String vmDefinitionPath, String snapshotFolderPath, boolean newId, String newName) throws Exception;
	public void validatePlannedSystem(String pvmId) throws Exception;
	public List<MSVM_VirtualSystemSettingData> importSnapshotDefinitions(String pvmId, String snapshotFolderPath) throws Exception;
	public MSVM_ComputerSystem realizePlannedSystem(String pvmId) throws Exception;
}
