/*
 * Converts one WMI virtual system collection instance into a Msvm_VirtualSystemCollection, taking
 * either a WS-Man ManagedInstance or a DOM Document. Both map overloads read the same eleven
 * properties with the same Utility typed getters, so either input form yields an object with
 * matching fields. A property added to one overload has to be added to the other as well.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class Msvm_VirtualSystemCollectionInstanceMapper extends BaseMapper<Msvm_VirtualSystemCollection>
{
	private static final Logger logger = LoggerFactory.getLogger(Msvm_VirtualSystemCollectionInstanceMapper.class);
	/**
	 * Each constant is the exact property name looked up in the instance or document, so it must
	 * match the name the server returns, or that field is read from the wrong or an absent
	 * property.
	 */
	public static final String PROP_INSTANCEID = "InstanceID";
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_COLLECTIONID = "CollectionID";
	public static final String PROP_ELEMENTNAME = "ElementName";
	public static final String PROP_REPLICATIONSTATE = "ReplicationState";
	public static final String PROP_REPLICATIONMODE = "ReplicationMode";
	public static final String PROP_FAILEDOVERREPLICATIONTYPE = "FailedOverReplicationType";
	public static final String PROP_LASTAPPLYTIME = "LastApplyTime";
	public static final String PROP_LASTAPPLYVIRTUALMACHINEIDS = "LastApplyVirtualMachineIds";
	public static final String PROP_LASTAPPLYCONSISTENCYLEVEL = "LastApplyConsistencyLevel";

	@Override
	public Msvm_VirtualSystemCollection map(ManagedInstance mI) throws Exception
	{
		Msvm_VirtualSystemCollection xObj = new Msvm_VirtualSystemCollection();
		xObj.InstanceID = Utility.getStringProperty(mI, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.CollectionID = Utility.getStringProperty(mI, PROP_COLLECTIONID);
		xObj.ElementName = Utility.getStringProperty(mI, PROP_ELEMENTNAME);
		// Replication state, replication mode, failed-over type and the consistency level below
		// are read with the unsigned-short getter, not a string getter, so the object receives
		// numeric codes rather than text labels.
		xObj.ReplicationState = Utility.getUShortProperty(mI, PROP_REPLICATIONSTATE);
		xObj.ReplicationMode = Utility.getUShortProperty(mI, PROP_REPLICATIONMODE);
		xObj.FailedOverReplicationType = Utility.getUShortProperty(mI, PROP_FAILEDOVERREPLICATIONTYPE);
		// LastApplyTime is read with the CIM datetime getter rather than as a plain string.
		// LastApplyVirtualMachineIds uses the string-array getter, because that property can carry
		// several VM ids.
		xObj.LastApplyTime = Utility.getCIMDateTimeProperty(mI, PROP_LASTAPPLYTIME);
		xObj.LastApplyVirtualMachineIds = Utility.getStringArrayProperty(mI, PROP_LASTAPPLYVIRTUALMACHINEIDS);
		xObj.LastApplyConsistencyLevel = Utility.getUShortProperty(mI, PROP_LASTAPPLYCONSISTENCYLEVEL);
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "Msvm_VirtualSystemCollection");
		return xObj;
	}

	/**
	 * Uses the same property order and the same getters as the ManagedInstance overload, applied
	 * to a DOM Document; only the trace message differs, so a change to one overload must be
	 * mirrored here.
	 */
	@Override
	public Msvm_VirtualSystemCollection map(Document doc) throws Exception 
	{
		Msvm_VirtualSystemCollection xObj = new Msvm_VirtualSystemCollection();
		xObj.InstanceID = Utility.getStringProperty(doc, PROP_INSTANCEID);
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.CollectionID = Utility.getStringProperty(doc, PROP_COLLECTIONID);
		xObj.ElementName = Utility.getStringProperty(doc, PROP_ELEMENTNAME);
		xObj.ReplicationState = Utility.getUShortProperty(doc, PROP_REPLICATIONSTATE);
		xObj.ReplicationMode = Utility.getUShortProperty(doc, PROP_REPLICATIONMODE);
		xObj.FailedOverReplicationType = Utility.getUShortProperty(doc, PROP_FAILEDOVERREPLICATIONTYPE);
		xObj.LastApplyTime = Utility.getCIMDateTimeProperty(doc, PROP_LASTAPPLYTIME);
		xObj.LastApplyVirtualMachineIds = Utility.getStringArrayProperty(doc, PROP_LASTAPPLYVIRTUALMACHINEIDS);
		xObj.LastApplyConsistencyLevel = Utility.getUShortProperty(doc, PROP_LASTAPPLYCONSISTENCYLEVEL);
		logger.trace("Created instance of class({}) from DOM Document object", "Msvm_VirtualSystemCollection");
		return xObj;
	}

}
