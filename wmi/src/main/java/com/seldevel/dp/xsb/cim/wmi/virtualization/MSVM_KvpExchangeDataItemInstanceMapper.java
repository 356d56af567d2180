/*
 * Converts one key-value exchange data item, from either a WS-MAN ManagedInstance or a DOM
 * Document, into an MSVM_KvpExchangeDataItem by reading six named properties. Both overloads read
 * the same properties in the same order and differ only in their source type, so they must be
 * changed together.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSVM_KvpExchangeDataItemInstanceMapper extends BaseMapper<MSVM_KvpExchangeDataItem>
{
	private static final Logger logger = LoggerFactory.getLogger(MSVM_KvpExchangeDataItemInstanceMapper.class);

	// Property constants.
    public static final String PROP_CAPTION 							= "Caption";
    public static final String PROP_DESCRIPTION 						= "Description";
    public static final String PROP_ELEMENTNAME 						= "ElementName";
    /**
     * Source is read with the integer getter to match the Integer field, while the other five
     * properties are read as strings.
     */
    public static final String PROP_SOURCE 								= "Source";
    public static final String PROP_NAME 								= "Name";
    public static final String PROP_DATA 								= "Data";



	/**
	 * Builds a new object per call and fills each field from the WS-MAN instance; a getter's
	 * exception propagates instead of yielding a partly filled object.
	 */
	@Override
	public MSVM_KvpExchangeDataItem map(ManagedInstance mI) throws Exception {
		final MSVM_KvpExchangeDataItem xObj = new MSVM_KvpExchangeDataItem();
	    xObj.Caption 							= Utility.getStringProperty(mI, PROP_CAPTION);
	    xObj.Description 						= Utility.getStringProperty(mI, PROP_DESCRIPTION);
	    xObj.ElementName 						= Utility.getStringProperty(mI, PROP_ELEMENTNAME);
	    xObj.Source 							= Utility.getIntegerProperty(mI, PROP_SOURCE);
	    xObj.Name 								= Utility.getStringProperty(mI, PROP_NAME);
	    xObj.Data 								= Utility.getStringProperty(mI, PROP_DATA);
	    
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", MSVM_KvpExchangeDataItem.CLASS_NAME);
	    return xObj;
	}

    /**
     * Mirrors the WS-MAN overload field for field, reading from a DOM Document instead.
     */
    @Override
	public MSVM_KvpExchangeDataItem map(Document doc) throws Exception {
		final MSVM_KvpExchangeDataItem xObj = new MSVM_KvpExchangeDataItem();
	    xObj.Caption 							= Utility.getStringProperty(doc, PROP_CAPTION);
	    xObj.Description 						= Utility.getStringProperty(doc, PROP_DESCRIPTION);
	    xObj.ElementName 						= Utility.getStringProperty(doc, PROP_ELEMENTNAME);
	    xObj.Source 							= Utility.getIntegerProperty(doc, PROP_SOURCE);
	    xObj.Name 								= Utility.getStringProperty(doc, PROP_NAME);
	    xObj.Data 								= Utility.getStringProperty(doc, PROP_DATA);
	    
		logger.trace("Created instance of class({}) from DOM Document object", MSVM_KvpExchangeDataItem.CLASS_NAME);
	    return xObj;
	}

}
