/*
 * Describes one property by name, type, CIM type, comment and array flag, and derives its element
 * type from the type text.
 */
package com.seldevel.dp.xsb.hyperv.utility;

public class ManagedObjectProperty {
	private String name;
	private String type;
	private String cimType;
	private String comment;
	private boolean isArray;
	private String baseType;
	
	public ManagedObjectProperty(String pName, String pType, String pCimType, String pCmt, boolean pIsArray) {
		name = pName;
		type = pType;
		cimType = pCimType;
		comment = " ";
		// A null comment is stored as a single space.
		if (pCmt == null) {
			comment = " ";
		} else {
			comment = pCmt;
		}
		isArray = pIsArray;
		// For arrays the last two characters are cut, so "String[]" gives the base type "String".
		if (pIsArray) {
			baseType = type.substring(0, type.length() - 2);
		} else {
			baseType = type;
		}
	}

	public String getName() {
		return name;
	}
	public String getType() {
		return type;
	}
	public String getCimType() {
		return cimType;
	}
	public String getComment() {
		return comment;
	}

	public boolean isArray() {
		return isArray;
	}
	
	public String getBaseType() {
		return baseType;
	}
	
	public String getNameUC() {
		return name.toUpperCase();
	}

}
