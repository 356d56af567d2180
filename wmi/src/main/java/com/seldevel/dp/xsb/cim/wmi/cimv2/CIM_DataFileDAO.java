package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAO;

import java.util.List;

public interface CIM_DataFileDAO extends ElementDAO<CIM_DataFile> {

	/**
	 * Returns the files associated with the directory whose Name equals dirName. It does not list
	 * every file on the host.
	 */
	List<CIM_DataFile> getIsntanceList(String dirName) throws Exception;

	CIM_DataFile getInstance(String directory) throws Exception;

	void delete(String path) throws Exception;

	/**
	 * Copy Operation for CIM_DataFile.
	 * @param fromPath     : Full path of the source file on the target host
	 * @param absolutePath : Full path of the destination file, where the source should be copied to.
	 * 
	 * Upon successful completion, the file specified in fromPath will be available at the location
	 * specified by absolutePath.
	 * 
	 * @throws Exception If the file could not be copied.
	 */
	void copy(String fromPath, String absolutePath) throws Exception;

	/**
	 * The argument order matches copy: source path first, new full path second.
	 */
	void rename(String fromPath, String absolutePath) throws Exception;

}
