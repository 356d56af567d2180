/*
 * Migration type codes held as public static int fields, running from 32768 to 32772, one apart.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

public class Msvm_MigrationType {
	public static int VirtualSystem = 32768;
	public static int Storage = 32769;
	public static int Staged = 32770;
	public static int VirtualSystemAndStorage = 32771;
	public static int StorageDeepCheck = 32772;
}
