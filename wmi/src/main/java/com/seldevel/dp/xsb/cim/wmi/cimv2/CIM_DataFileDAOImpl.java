package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every method here addresses a file by its full path through the "Name" selector. Each call makes
 * one provider request through the inherited client.
 */
public class CIM_DataFileDAOImpl extends ElementDAOImpl<CIM_DataFile> implements CIM_DataFileDAO {
	private static final Logger logger = LoggerFactory.getLogger(CIM_DataFileDAOImpl.class);
	
	public CIM_DataFileDAOImpl(WSManClient client) {
		super(client);
	}
	

	/**
	 * List Operation for CIM_DataFile.
	 * Queries all instances of CIM_DataFile.
	 * 
	 * @return List&lt;CIM_DataFile&gt; read from the provider.
	 * @throws Exception Any failure in listing instances.
	 */
	public List<CIM_DataFile> getInstanceList() throws Exception {
		// This method applies no selector, so it returns every CIM_DataFile instance the provider
		// enumerates.
		logger.trace("Compiling list of instances for element({})", CIM_DataFile.CLASS_NAME);
		
		// Create the mapper
		InstanceMapper<CIM_DataFile> mapper = new CIM_DataFileInstanceMapper();
		
		// Define the class URL
		String classURL = CIM_DataFile.CLASS_URL;
		
		// Finally, query the Provider
		List<CIM_DataFile> xList = listInstances(classURL, mapper);
		return xList;
	}
	

	/**
	 * Get a list of Files associated with a Directory whose Name property matches supplied dirName parameter.
	 * 
	 * @param 	dirName	The name of the Directory in the host to be fetched.
	 * @return	List<CIM_DataFile> containing the files associated with the given directory.
	 * @throws Exception Any failure in querying the provider.
	 */
	@Override
	public List<CIM_DataFile> getIsntanceList(String dirName) throws Exception {
		//
		// Logic:
		//		First get the Directory Reference, based on the directory name provided
		//		Find associated files
		//
		
		// Create a reference for the Directory provided
		ManagedReference xRef = myClient.getReference(WIN32_Directory.CLASS_URL);
		// The directory is keyed by Name, so dirName must match the directory's Name property
		// exactly.
		xRef.addSelector("Name", dirName);
		
		// Create mapper for parsing the response Instances
		InstanceMapper<CIM_DataFile> mapper = new CIM_DataFileInstanceMapper();
		
		// Get the Data files
		List<CIM_DataFile> xList = getAssociatedInstances(WIN32_Directory.BASE_NAMESPACE, CIM_DataFile.CLASS_NAME, xRef, null, mapper);
		
		return xList;
	}
	

	@Override
	public CIM_DataFile getInstance(String name) throws Exception {
		InstanceMapper<CIM_DataFile> mapper = new CIM_DataFileInstanceMapper();
		String classURL = CIM_DataFile.CLASS_URL;
		
		Map<String, Object> selector = new HashMap<String, Object>();
		selector.put("Name", name);
		List<CIM_DataFile> xList = listInstances(classURL, selector, mapper);
		
		// Name is the key, so at most one match is expected. Only the first element is returned.
		if (xList != null && !xList.isEmpty()) {
			return xList.get(0);
			
		} else
			return null;
	}
	

	/**
	 * DELETE Operation for CIM_DataFile.
	 * 
	 * @param absolutePath Full path of the file to be deleted
	 * @throws Exception If the file could not be deleted.
	 */
	@Override
	public void delete(String absolutePath) throws Exception {
		// The reference selects a single file by Name. Delete is invoked by name alone, with no
		// input parameters.
		ManagedReference mRef = myClient.getReference(CIM_DataFile.CLASS_URL);
		
		// Add selectors
		mRef.addSelector("Name", absolutePath);
		
		// Delete the file
		ManagedInstance resultInst = mRef.invoke("Delete");
		// A ReturnValue of 0 means success. Any other code is raised as an exception carrying that
		// code, so a failed delete never returns normally.
		int retval = Utility.getIntegerProperty(resultInst, "ReturnValue");
		if (retval != 0)
			throw (new Exception("File '"+absolutePath+"' could not be deleted. Return value "+retval));
	}
	

	/**
	 * Copy Operation for CIM_DataFile.
	 * @param fromPath : Full path of the source file on the target host
	 * @param toPath   : Full path of the destination file, where the source should be copied to.
	 * 
	 * Upon successful completion, the file specified in fromPath will be available at the location
	 * specified by toPath.
	 * 
	 * @throws Exception If the file could not be copied.
	 */
	@Override
	public void copy(String fromPath, String toPath) throws Exception {
		// The selector picks the source file. The destination travels separately, as the Copy
		// input property FileName.
		ManagedReference mRef = myClient.getReference(CIM_DataFile.CLASS_URL);
		
		// Add selectors
		mRef.addSelector("Name", fromPath);
		
		// Get the copy method
		String methodName = "Copy";
		// The method input must be created and filled before invoke. The destination is a
		// parameter, not a selector.
		ManagedInstance mthInst = mRef.createMethodInput(methodName);
		mthInst.setProperty("FileName", toPath);
		ManagedInstance resultInst = mRef.invoke(mthInst);
		// Same rule as delete: a non-zero ReturnValue becomes an exception that carries the code.
		int retval = Utility.getIntegerProperty(resultInst, "ReturnValue");
		if (retval != 0)
			throw (new Exception("File '"+fromPath+"' could not be copied. Return value "+retval));
		
	}
	
	/**
	 * RENAME Operation for CIM_DataFile. 
	 * 
	 * Upon successful completion, the file specified in fromPath 
	 * will be available at the location specified by toPath.
	 * 
	 * @param fromPath : Full path of the source file on the target host
	 * @param toPath   : Full path of the destination file, which the source should be renamed to.
	 * @throws Exception If the file could not be renamed.
	 */
	@Override
	public void rename(String fromPath, String toPath) throws Exception {
		// Rename takes the same input shape as Copy: the source in the Name selector, the new full
		// path in FileName.
		ManagedReference mRef = myClient.getReference(CIM_DataFile.CLASS_URL);
		
		// Add selectors
		mRef.addSelector("Name", fromPath);
		
		// Get an rename method
		String methodName = "Rename";
		ManagedInstance mthInst = mRef.createMethodInput(methodName);
		
		// Add the new name property
		mthInst.setProperty("FileName", toPath);
		
		// Rename the file
		ManagedInstance resultInst = mRef.invoke(mthInst);
		// A non-zero ReturnValue becomes an exception, so a failed rename never returns normally.
		int retval = Utility.getIntegerProperty(resultInst, "ReturnValue");
		if (retval != 0)
			throw (new Exception("File '"+fromPath+"' could not be renamed. Return value "+retval));
		
	}

}
