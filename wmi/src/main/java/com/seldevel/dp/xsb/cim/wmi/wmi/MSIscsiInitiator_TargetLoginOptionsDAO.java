package com.seldevel.dp.xsb.cim.wmi.wmi;

import com.seldevel.dp.xsb.cim.ElementDAO;

/**
 * DAO interface to support operations on the Class MSIscsiInitiator_TargetLoginOptions
 *
 * The concrete implementing class: {@link MSIscsiInitiator_TargetLoginOptionsDAOImpl}
 * 
 *
 */
public interface MSIscsiInitiator_TargetLoginOptionsDAO 
					extends ElementDAO<MSIscsiInitiator_TargetLoginOptions> {
	

}
