/*
 * Converts server results into Msvm_VirtualHardDiskState objects from three inputs. A string is
 * parsed into a DOM Document and passed on, and a Document and a WS-Man ManagedInstance are read
 * directly. Both readers fill the same six fields named by the PROP_ constants, using the unsigned
 * or Boolean Utility getter that matches each field.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Contains implementation of mapper functions for
 * Msvm_VirtualHardDiskState object instances.
 *
 */
public class Msvm_VirtualHardDiskStateInstanceMapper
    extends BaseMapper<Msvm_VirtualHardDiskState> {
    private static final Logger logger = LoggerFactory.getLogger(Msvm_VirtualHardDiskStateInstanceMapper.class);
   
    public static final String PROP_FILESIZE = "FileSize";
    public static final String PROP_INUSE = "InUse";
    public static final String PROP_MININTERNALSIZE = "MinInternalSize";
    public static final String PROP_PHYSICALSECTORSIZE = "PhysicalSectorSize";
    public static final String PROP_ALIGNMENT = "Alignment";
    public static final String PROP_FRAGMENTATIONPERCENTAGE = "FragmentationPercentage";    

    /**
     * Parses the text with Utility.getDocument and reuses map(Document), so string and document
     * input always produce the same fields.
     */
    @Override
    public Msvm_VirtualHardDiskState map(String data) throws Exception {
        
        Document doc = Utility.getDocument(data);
        return map(doc);
    }
    
    /**
     * Fills only the six fields declared on Msvm_VirtualHardDiskState. Fields inherited from
     * MSVM_BaseElement keep the new object's defaults.
     */
    @Override
    public Msvm_VirtualHardDiskState map(ManagedInstance mI) throws Exception {
                
        Msvm_VirtualHardDiskState xObj = new Msvm_VirtualHardDiskState();
        
        xObj.FileSize = Utility.getULongProperty(mI, PROP_FILESIZE);
        xObj.InUse = Utility.getBooleanProperty(mI, PROP_INUSE);
        xObj.MinInternalSize = Utility.getULongProperty(mI, PROP_MININTERNALSIZE);
        xObj.PhysicalSectorSize = Utility.getUIntegerProperty(mI, PROP_PHYSICALSECTORSIZE);
        xObj.Alignment = Utility.getUIntegerProperty(mI, PROP_ALIGNMENT);
        xObj.FragmentationPercentage = Utility.getUIntegerProperty(mI, PROP_FRAGMENTATIONPERCENTAGE);
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object",Msvm_VirtualHardDiskState.CLASS_NAME);
        
        return xObj;
        
    }
    
    /**
     * Must stay in step with map(ManagedInstance): the same six properties with the same getter
     * types. This keeps both input forms giving equal objects.
     */
    @Override
    public Msvm_VirtualHardDiskState map(Document doc) throws Exception {
        
        Msvm_VirtualHardDiskState xObj = new Msvm_VirtualHardDiskState();
        
        xObj.FileSize = Utility.getULongProperty(doc, PROP_FILESIZE);
        xObj.InUse = Utility.getBooleanProperty(doc, PROP_INUSE);
        xObj.MinInternalSize = Utility.getULongProperty(doc, PROP_MININTERNALSIZE);
        xObj.PhysicalSectorSize = Utility.getUIntegerProperty(doc, PROP_PHYSICALSECTORSIZE);
        xObj.Alignment = Utility.getUIntegerProperty(doc, PROP_ALIGNMENT);
        xObj.FragmentationPercentage = Utility.getUIntegerProperty(doc, PROP_FRAGMENTATIONPERCENTAGE);
        logger.trace("Created instance of class({}) from DOM Document object",Msvm_VirtualHardDiskState.CLASS_NAME);
        
        return xObj;
        
    }

}
