package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * DAO interface to support operations on the Class MSIscsiInitiator_TargetMappings
 *
 * The concrete implementing class: {@link MSIscsiInitiator_TargetMappingsDAOImpl}
 * 
 *
 */
public interface MSIscsiInitiator_TargetMappingsDAO 
					extends ElementDAO<MSIscsiInitiator_TargetMappings> {
	

}
