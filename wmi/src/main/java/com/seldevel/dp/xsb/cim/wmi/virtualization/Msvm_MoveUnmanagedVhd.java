package com.seldevel.dp.xsb.cim.wmi.virtualization;

/**
 * Styled implementation for user defined class "Msvm_MoveUnmanagedVhd" where this class was
 * based on user defined base class "MSVM_BaseElement"
 */

public class Msvm_MoveUnmanagedVhd extends MSVM_BaseElement {
	/**
	 * Source and destination VHD paths are kept as plain strings, with no checking here.
	 */
	public String VhdSourcePath;
	
	public String VhdDestinationPath;
}
