/*
 * Manages virtual system collections by invoking methods on the collection management service over
 * WS-Management. The constructor fetches the service reference once. Each operation then creates a
 * method input on it, fills parameters with setProperty, invokes it and passes the output to
 * MSVM_ResultHandler. Collections are addressed by a Msvm_VirtualSystemCollection reference
 * selected by CollectionID, except in removeMember, which sends the ID as a plain value. VMs are
 * addressed by an MSVM_ComputerSystem reference selected by name. Exceptions are neither caught
 * nor logged here; they reach the caller as thrown.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Msvm_CollectionManagementServiceDAOImpl extends ElementDAOImpl<Msvm_CollectionManagementService> implements Msvm_CollectionManagementServiceDAO {
	/**
	 * Method parameter names shared by the operations that pass a member or a collection
	 * reference.
	 */
	private static final String MEMBER = "Member";
	private static final String COLLECTION = "Collection";
	/**
	 * Key properties identifying the single service instance for getSingletonRefererence.
	 */
	private static String[] KEY_PROPS = {"CreationClassName","Name","SystemCreationClassName","SystemName"};
	/**
	 * Assigned in the constructor; each operation creates and invokes its method through this
	 * reference.
	 */
	ManagedReference serviceRef = null;
	private static final Logger logger = LoggerFactory.getLogger(Msvm_CollectionManagementServiceDAOImpl.class);
	public Msvm_CollectionManagementServiceDAOImpl(WSManClient client) {
		super(client);
		serviceRef = getSingletonRefererence(Msvm_CollectionManagementService.CLASS_URL,KEY_PROPS);
	}

	public List<Msvm_CollectionManagementService> getInstanceList() throws Exception {
		return null;
	}
	
	@Override
	public void addMember( String collectionId, String vmId) throws Exception {
		String methodName = "AddMember";
        ManagedInstance mthInst = serviceRef.createMethodInput(methodName);
        ManagedReference collectionRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemCollection");
        collectionRef.addSelector("CollectionID",collectionId);
        ManagedReference vmRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem");
        vmRef.addSelector("CreationClassName", "MSVM_ComputerSystem");
        vmRef.addSelector("Name", vmId);
       
        mthInst.setProperty(COLLECTION, collectionRef);
        mthInst.setProperty(MEMBER, vmRef);
        
    	ManagedInstance resultInst = serviceRef.invoke(mthInst);
        MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler(resultInst);
        hndlr.processResult();
	}
	

	@Override
	public void removeMember( String collectionId, String vmId) throws Exception {
		String methodName = "RemoveMemberById";
        ManagedInstance mthInst = serviceRef.createMethodInput(methodName);
        ManagedReference vmRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_ComputerSystem");
        vmRef.addSelector("CreationClassName", "MSVM_ComputerSystem");
        vmRef.addSelector("Name", vmId);
        mthInst.setProperty("CollectionID",collectionId);
        mthInst.setProperty(MEMBER, vmRef);
        
    	ManagedInstance resultInst = serviceRef.invoke(mthInst);
        MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler(resultInst);
        hndlr.processResult();
	}
	
	@Override
	public Msvm_VirtualSystemCollection defineCollection( String name ) throws Exception {
		String methodName = "DefineCollection";
        ManagedInstance mthInst = serviceRef.createMethodInput(methodName);
        mthInst.setProperty("Name", name);
        mthInst.setProperty("Type", "0");
    
    	ManagedInstance resultInst = serviceRef.invoke(mthInst);
    	Msvm_VirtualSystemCollectionInstanceMapper mapper = new Msvm_VirtualSystemCollectionInstanceMapper();
		MSVM_ResultHandler<Msvm_VirtualSystemCollection> hndlr = new MSVM_ResultHandler<Msvm_VirtualSystemCollection>(resultInst, methodName, "DefinedCollection", mapper);
        return hndlr.processResult();
	}
	
	
	@Override
	public void destroyCollection( String collectionId) throws Exception {
		String methodName = "DestroyCollection";
        ManagedInstance mthInst = serviceRef.createMethodInput(methodName);
        ManagedReference collectionRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemCollection");
        collectionRef.addSelector("CollectionID",collectionId);
        mthInst.setProperty(COLLECTION,collectionRef);
        
    	ManagedInstance resultInst = serviceRef.invoke(mthInst);
        MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler(resultInst);
        hndlr.processResult();
	}
	
	@Override
	public void rename( String collectionId, String newName) throws Exception {
		String methodName = "RenameCollection";
        ManagedInstance mthInst = serviceRef.createMethodInput(methodName);
        ManagedReference collectionRef = myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_VirtualSystemCollection");
        collectionRef.addSelector("CollectionID",collectionId);
        mthInst.setProperty(COLLECTION,collectionRef);
        mthInst.setProperty("NewName", newName);
        
    	ManagedInstance resultInst = serviceRef.invoke(mthInst);
        MSVM_ResultHandler<?> hndlr = new MSVM_ResultHandler(resultInst);
        hndlr.processResult();
	}
	
}
