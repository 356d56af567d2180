/*
 * Reads planned computer systems over WS-Man. An identifier becomes a reference keyed by class
 * name and name, the reference is fetched, and a fresh mapper converts the result into a
 * Msvm_PlannedComputerSystem.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Msvm_PlannedComputerSystemDAOImpl extends ElementDAOImpl<Msvm_PlannedComputerSystem> implements
		Msvm_PlannedComputerSystemDAO {

	private static final Logger logger = LoggerFactory.getLogger(Msvm_PlannedComputerSystemDAOImpl.class);

	public Msvm_PlannedComputerSystemDAOImpl(WSManClient client) {
		super(client);
	}
	
	@Override
	public Msvm_PlannedComputerSystem getInstance(String pvmId) throws Exception {
		// Both lookup overloads share one path; the string form only adds the step that builds the
		// reference.
		ManagedReference pvmRef = getReference(pvmId);
		return getInstance(pvmRef);
	}

	@Override
	public Msvm_PlannedComputerSystem getInstance(ManagedReference pvmRef) throws Exception {
		Msvm_PlannedComputerSystemInstanceMapper mapper = new Msvm_PlannedComputerSystemInstanceMapper();
		return mapper.map(pvmRef.get());
	}
	
	@Override
	public ManagedReference getReference(String pvmId) throws Exception {
		// The selectors narrow the reference to one instance; pvmId is matched against the Name
		// key, not InstanceID.
		ManagedReference ref = myClient.getReference(Msvm_PlannedComputerSystem.CLASS_URL);
		ref.addSelector("CreationClassName", "Msvm_PlannedComputerSystem");
		ref.addSelector("Name", pvmId);
		return ref;
	}
	
	public List<Msvm_PlannedComputerSystem> getInstanceList() throws Exception {
		logger.trace("Compiling list of instances for element({})", Msvm_PlannedComputerSystem.CLASS_NAME);

		// Create instance mapper for managed instances
		InstanceMapper<Msvm_PlannedComputerSystem> mapper = new Msvm_PlannedComputerSystemInstanceMapper();

		// Enumerate instances
		String classURL = Msvm_PlannedComputerSystem.CLASS_URL;
		// Enumerating every instance of the class goes through the inherited listInstances with
		// this mapper.
		List<Msvm_PlannedComputerSystem> xList = listInstances(classURL, mapper);
		return xList;
	}

}
