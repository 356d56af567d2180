package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * DAO interface for MSVM_KvpExchangeDataItem class. 
 */
public interface MSVM_KvpExchangeDataItemDAO extends ElementDAO<MSVM_KvpExchangeDataItem>
{
}
