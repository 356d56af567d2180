/*
 * Holds a disk path, a controller identifier and a unit number, all set once in the constructor
 * and then only read. There are no setters, and no argument is checked, so any value may be null.
 */
package com.seldevel.dp.xsb.hyperv.type;

public class VDiskAddInfo {
	private String diskPath;
	private String controllerId;
	private Integer unitId;
	
	public VDiskAddInfo(String diskPath, String controllerId, Integer unitId) {
		this.diskPath = diskPath;
		this.controllerId = controllerId;
		this.unitId = unitId;
	}
	
	public String getDiskPath() {
		return diskPath;
	}

	public String getControllerId() {
		return controllerId;
	}

	public Integer getUnitId() {
		return unitId;
	}

	
}
