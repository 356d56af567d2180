package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

/**
 * Styled implementation for user defined class "Msvm_ProcessorSettingData" where this class was
 * based on user defined base class "MSVM_BaseElement"
 */

public class Msvm_ProcessorSettingData extends MSVM_BaseElement {

	/**
	 * This name is passed as the result class when processor settings are fetched by association
	 * from a virtual system's setting data.
	 */
	public static final String CLASS_NAME = "Msvm_ProcessorSettingData";
	/**
	 * This URI is used to enumerate all processor settings. Unsigned CIM types below use joou
	 * classes so Uint32 and Uint64 values keep their full range.
	 */
	public static final String CLASS_URL  = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/"+CLASS_NAME;
	
	/**
	 * String <br/>
	 */
	public String InstanceID;
	
	/**
	 * String <br/>
	 */
	public String Caption;
	
	/**
	 * String <br/>
	 */
	public String Description;
	
	/**
	 * String <br/>
	 */
	public String ElementName;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort ResourceType;
	
	/**
	 * String <br/>
	 */
	public String OtherResourceType;
	
	/**
	 * String <br/>
	 */
	public String ResourceSubType;
	
	/**
	 * String <br/>
	 */
	public String PoolID;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort ConsumerVisibility;
	
	/**
	 * String <br/>
	 */
	public String[] HostResource;
	
	/**
	 * String <br/>
	 */
	public String AllocationUnits;
	
	/**
	 * Uint64 <br/>
	 */
	public ULong VirtualQuantity;
	
	/**
	 * Uint64 <br/>
	 */
	public ULong Reservation;
	
	/**
	 * Uint64 <br/>
	 */
	public ULong Limit;
	
	/**
	 * Uint32 <br/>
	 */
	public UInteger Weight;
	
	/**
	 * Boolean
	 */
	public Boolean AutomaticAllocation;
	
	/**
	 * Boolean
	 */
	public Boolean AutomaticDeallocation;
	
	/**
	 * String <br/>
	 */
	public String Parent;
	
	/**
	 * String <br/>
	 */
	public String[] Connection;
	
	/**
	 * String <br/>
	 */
	public String Address;
	
	/**
	 * Uint16 <br/>
	 */
	public UShort MappingBehavior;
	
	/**
	 * String <br/>
	 */
	public String AddressOnParent;
	
	/**
	 * String <br/>
	 */
	public String VirtualQuantityUnits;
	
	/**
	 * Boolean
	 */
	public Boolean LimitCPUID;
	
	/**
	 * Boolean
	 */
	public Boolean LimitProcessorFeatures;
	
	/**
	 * Uint64
	 */
	public ULong MaxProcessorsPerNumaNode;
	
	/**
	 * Uint64
	 */
	public ULong MaxNumaNodesPerSocket;

}
