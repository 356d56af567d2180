/*
 * Plain holder for one key-value exchange data item, with public fields filled by
 * MSVM_KvpExchangeDataItemInstanceMapper and a class URL naming its WS-MAN resource.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

public class MSVM_KvpExchangeDataItem extends MSVM_BaseElement
{
	/* Class name. */
	public final static String      CLASS_NAME          = "MSVM_KvpExchangeDataItem";

	/* Fully qualified resource URI. */
	public final static String      CLASS_URL           = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_KvpExchangeDataItem";


    public String Caption;                      /* String */
    public String Description;                  /* String */
    public String ElementName;                  /* String */
    /**
     * A WMI Uint16 is held in Integer because its range up to 65535 exceeds Short's maximum of
     * 32767.
     */
    public Integer Source;                      /* Uint16 */
    public String Name;                         /* String */
    public String Data;                         /* String */
}
