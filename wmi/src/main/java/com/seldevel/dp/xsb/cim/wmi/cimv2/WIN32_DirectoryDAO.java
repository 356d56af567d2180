/*
 * Adds directory operations to ElementDAO: looking up one directory, listing mount points and
 * subdirectories, and deleting by absolute path.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

public interface WIN32_DirectoryDAO extends ElementDAO<WIN32_Directory> {

	public WIN32_Directory getInstance(String directory) throws Exception;

	List<WIN32_Directory> getMountPoints(String absolutePath) throws Exception;

	List<WIN32_Directory> getSubDirectories(String path) throws Exception;

	void delete(String absolutePath) throws Exception;

}
