/*
 * Declares operations on an image management service. They read a Long-to-Long map for a disk
 * path, read and set MSVM_VirtualHardDiskSettingData, read a Msvm_VirtualHardDiskState, and
 * validate, create and merge disks by path. The two getter families each come in three overloads:
 * the service is given as a ManagedReference, as a selector map, or not passed at all. Every
 * method declares throws Exception, so callers must handle any failure themselves.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

import intel.management.wsman.ManagedReference;

import java.util.Map;

/**
 * Exposes methods of MSVM_ImageManagementService CIM class
 *
 */
public interface MSVM_ImageManagementServiceDAO extends ElementDAO<MSVM_ImageManagementService> {

    public Map<Long, Long> getVirtualDiskChanges(ManagedReference svcRef,
                                                    String path,
                                                    String limitID,
                                                    long byteOffset, long byteLength)
    throws Exception;

    /**
     * Takes the same disk path, limitID and byte offset and length as the ManagedReference form,
     * but identifies the service through key/value selector pairs.
     */
    public Map<Long, Long> getVirtualDiskChanges(Map<String, String> svcSelector,
                                                    String path,
                                                    String limitID,
                                                    long byteOffset, long byteLength)
    throws Exception;
    
    /**
     * Same disk request with no service argument at all.
     */
    public Map<Long, Long> getVirtualDiskChanges(String path,
                                                    String limitID,
                                                    long byteOffset, long byteLength)
    throws Exception;

    public MSVM_VirtualHardDiskSettingData getVirtualHardDiskSettingData(ManagedReference
    		svcRef, String path)
    throws Exception;

    public MSVM_VirtualHardDiskSettingData getVirtualHardDiskSettingData(Map<String, String> svcSelector, String path)
    throws Exception;
    
    /**
     * Path-only form of the setting-data read, with no service argument.
     */
    public MSVM_VirtualHardDiskSettingData getVirtualHardDiskSettingData(String Path)
    throws Exception;

    public void setVirtualHardDiskSettingData(MSVM_VirtualHardDiskSettingData setting)
    throws Exception;

    public Msvm_VirtualHardDiskState getVHDState(String path)
    throws Exception;

    public void validateVHD(String path)
    throws Exception;
    
    void createVirtualDisk(String path, long size, boolean fixed) throws Exception;
	
    void mergeVirtualDisk(String sourcePath, String destinationPath) throws Exception;

}
