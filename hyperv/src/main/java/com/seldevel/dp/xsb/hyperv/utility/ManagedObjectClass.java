/*
 * Collects a class name and package together with ordered lists of ManagedObjectProperty entries
 * and comment strings, filled through the add methods.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import java.util.ArrayList;
import java.util.List;

public class ManagedObjectClass {
	private static final String DLM_PREFIX = "_";
	
	private String className;
	private String packageName;
	private List<ManagedObjectProperty> propertyList;
	private List<String> commentList;
	
	public ManagedObjectClass(String pClassName, String pPkgName) {
		className = pClassName;
		packageName = pPkgName;
		propertyList = new ArrayList<ManagedObjectProperty>();
		commentList = new ArrayList<String>();
	}

	public String getClassName() {
		return className;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Returns the live list, so changes made by the caller show up in this object.
	 */
	public List<ManagedObjectProperty> getPropertyList() {
		return propertyList;
	}
	
	public List<String> getCommentList() {
		return commentList;
	}
	
	public void addProperty(ManagedObjectProperty pProperty) {
		propertyList.add(pProperty);
	}

	public void addComment(String pComment) {
		commentList.add(pComment);
	}

	/**
	 * Takes the text before the first underscore and uppercases it, so "Msvm_ComputerSystem" gives
	 * "MSVM"; a name with no underscore throws RuntimeException.
	 */
	public String getUppercasePrefix() {
		int ix = className.indexOf(DLM_PREFIX);
		if (ix == -1) throw new RuntimeException("Expected prefix syntax(<PFX>_<name>) not found for class: " + className);
		String pfx = className.substring(0, ix).toUpperCase();
		return pfx;
	}
	
}
