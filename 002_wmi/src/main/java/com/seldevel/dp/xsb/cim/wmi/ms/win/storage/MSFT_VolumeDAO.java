package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

/**
 * Volume lookups and operations. A single volume can be found by ObjectId, drive letter or path.
 */
public interface MSFT_VolumeDAO extends ElementDAO<MSFT_Volume> {
    public MSFT_Volume getInstance(String objectId) throws Exception;
    
    public MSFT_Volume getInstanceByDriveLetter(String driveLetter) throws Exception;
    
    public MSFT_Volume getInstanceBypath(String path) throws Exception;
    
    public List<MSFT_Volume> getFixedVolumes() throws Exception;
    
    public List<MSFT_Volume> getInstanceList(String driveType) throws Exception;
    
    /**
     * Same as the one-argument form, with a minimum size added to narrow the list.
     */
    public List<MSFT_Volume> getInstanceList(String driveType, Long minimumSize) throws Exception;
    
    public MSFT_Volume createInstance(String fileSystem, String filesystemLabel) throws Exception;
    
    public MSFT_Volume format(String path, String fileSystemLabel, String fileSystem, 
        Integer allocationUnitSize, boolean quick) throws Exception;
    
    public void setLabel(String path, String label) throws Exception;
    
    public MSFT_Volume resize(String path) throws Exception;
}
