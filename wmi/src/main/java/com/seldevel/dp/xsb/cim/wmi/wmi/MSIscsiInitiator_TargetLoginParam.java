/*
 * Groups a target portal and login options into one parameter object.
 */
package com.seldevel.dp.xsb.cim.wmi.wmi;

public class MSIscsiInitiator_TargetLoginParam {

	public MSIscsiInitiator_Portal TargetPortal;
	public MSIscsiInitiator_TargetLoginOptions LoginOptions;
}
