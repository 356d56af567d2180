/*
 * Contract for looking up, creating, formatting, relabeling and resizing volumes, keyed by object
 * id, drive letter, path, partition id, or disk id with offset. Lookups return a single volume or
 * a list, and createInstance, format and resize each return a volume.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

public interface MSFT_VolumeDAO extends ElementDAO<MSFT_Volume> {
    public MSFT_Volume getInstance(String objectId) throws Exception;
    
    public MSFT_Volume getInstanceByDriveLetter(String driveLetter) throws Exception;
    
    public MSFT_Volume getInstanceBypath(String path) throws Exception;
    
    public List<MSFT_Volume> getFixedVolumes() throws Exception;
    
    public List<MSFT_Volume> getInstanceList(String partitionId) throws Exception;
    
    /**
     * Same as the one-argument form, with the partition keyed by its disk id and offset.
     */
    public List<MSFT_Volume> getInstanceList(String diskId, Long offset) throws Exception;
    
    public MSFT_Volume createInstance(String diskId, String name) throws Exception;
    
    /**
     * quick is a primitive boolean and must always be supplied, while allocationUnitSize is boxed
     * and can be passed as null.
     */
    public MSFT_Volume format(String path, String fileSystemLabel, String fileSystem, 
        Integer allocationUnitSize, boolean quick) throws Exception;
    
    public void setLabel(String volumeId, String label) throws Exception;
    
    public MSFT_Volume resize(String volumeId) throws Exception;
}
