/*
 * Builds an MSCluster_Node from one cluster node instance, taken either from a WS-Management
 * ManagedInstance or from a DOM Document. The two map overloads read the same set of property
 * names through the public PROP_ constants, which are the only state they share. Each field is
 * filled by a typed Utility getter chosen for that property: string, string array, unsigned short,
 * unsigned short array, boolean or unsigned integer. The overloads are independent and need no
 * call order. Each creates a new object, logs a trace line and returns the object.
 */
package com.seldevel.dp.xsb.cim.wmi.mscluster;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class MSCluster_NodeInstanceMapper extends BaseMapper<MSCluster_Node> {
	/**
	 * Only used for the trace line written after each mapping; the class name is passed as a
	 * literal argument instead of being built into the message.
	 */
	private static final Logger logger = LoggerFactory.getLogger(MSCluster_NodeInstanceMapper.class);

	/**
	 * Property keys as they appear in the instance data; the first block covers the general
	 * system-style properties of a node.
	 */
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_INITIALLOADINFO = "InitialLoadInfo";
	public static final String PROP_LASTLOADINFO = "LastLoadInfo";
	public static final String PROP_NAME = "Name";
	public static final String PROP_NAMEFORMAT = "NameFormat";
	public static final String PROP_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	public static final String PROP_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	public static final String PROP_DEDICATED = "Dedicated";
	public static final String PROP_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	public static final String PROP_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	public static final String PROP_POWERSTATE = "PowerState";
	public static final String PROP_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	public static final String PROP_PRIMARYOWNERNAME = "PrimaryOwnerName";
	public static final String PROP_RESETCAPABILITY = "ResetCapability";
	public static final String PROP_ROLES = "Roles";
	public static final String PROP_STATUS = "Status";

	/**
	 * The second block covers the cluster-specific node properties. Each key here needs a matching
	 * assignment in both map overloads.
	 */
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_NODEWEIGHT = "NodeWeight";
	public static final String PROP_DYNAMICWEIGHT = "DynamicWeight";
	public static final String PROP_NODEHIGHESTVERSION = "NodeHighestVersion";
	public static final String PROP_NODELOWESTVERSION = "NodeLowestVersion";
	public static final String PROP_MAJORVERSION = "MajorVersion";
	public static final String PROP_MINORVERSION = "MinorVersion";
	public static final String PROP_BUILDNUMBER = "BuildNumber";
	public static final String PROP_CSDVERSION = "CSDVersion";
	public static final String PROP_ID = "Id";
	public static final String PROP_NODEINSTANCEID = "NodeInstanceID";
	public static final String PROP_NODEDRAINSTATUS = "NodeDrainStatus";
	public static final String PROP_NODEDRAINTARGET = "NodeDrainTarget";
	public static final String PROP_STATE = "State";
	public static final String PROP_FLAGS = "Flags";
	public static final String PROP_CHARACTERISTICS = "Characteristics";
	public static final String PROP_NEEDSPREVENTQUORUM = "NeedsPreventQuorum";
	public static final String PROP_FAULTDOMAINID = "FaultDomainId";
	public static final String PROP_STATUSINFORMATION = "StatusInformation";
	public static final String PROP_FAULTDOMAIN = "FaultDomain";
	
	/**
	 * Maps from a WS-Management instance by reading each property by name in turn. Any exception
	 * from a getter propagates to the caller, and no partly filled node is returned.
	 */
	@Override
	public MSCluster_Node map(ManagedInstance mI) throws Exception {
		MSCluster_Node xObj = new MSCluster_Node();
		
		// The order of assignments does not matter, because each line reads a single named
		// property independently of the others.
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);
		// InitialLoadInfo is read as a string array, while LastLoadInfo on the next line is read
		// as a single string. Keep these getter types unchanged unless the node fields change with
		// them.
		xObj.InitialLoadInfo = Utility.getStringArrayProperty(mI, PROP_INITIALLOADINFO);
		xObj.LastLoadInfo = Utility.getStringProperty(mI, PROP_LASTLOADINFO);
		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);
		xObj.NameFormat = Utility.getStringProperty(mI, PROP_NAMEFORMAT);
		xObj.OtherIdentifyingInfo = Utility.getStringArrayProperty(mI, PROP_OTHERIDENTIFYINGINFO);
		xObj.IdentifyingDescriptions = Utility.getStringArrayProperty(mI, PROP_IDENTIFYINGDESCRIPTIONS);
		// Dedicated is read as an unsigned short array, not as a scalar, so the matching node
		// field must be an array type.
		xObj.Dedicated = Utility.getUShortArrayProperty(mI, PROP_DEDICATED);
		xObj.PowerManagementCapabilities = Utility.getUShortArrayProperty(mI, PROP_POWERMANAGEMENTCAPABILITIES);
		// The only boolean property on the node. Its getter result is assigned directly without
		// any default.
		xObj.PowerManagementSupported = Utility.getBooleanProperty(mI, PROP_POWERMANAGEMENTSUPPORTED);
		xObj.PowerState = Utility.getUShortProperty(mI, PROP_POWERSTATE);
		xObj.PrimaryOwnerContact = Utility.getStringProperty(mI, PROP_PRIMARYOWNERCONTACT);
		xObj.PrimaryOwnerName = Utility.getStringProperty(mI, PROP_PRIMARYOWNERNAME);
		xObj.ResetCapability = Utility.getUShortProperty(mI, PROP_RESETCAPABILITY);
		xObj.Roles = Utility.getStringArrayProperty(mI, PROP_ROLES);
		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);

		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		// The weight, version, drain, state and flag properties all use the unsigned integer
		// getter, so values above the signed int range are not misread as negative.
		xObj.NodeWeight = Utility.getUIntegerProperty(mI, PROP_NODEWEIGHT);
		xObj.DynamicWeight = Utility.getUIntegerProperty(mI, PROP_DYNAMICWEIGHT);
		xObj.NodeHighestVersion = Utility.getUIntegerProperty(mI, PROP_NODEHIGHESTVERSION);
		xObj.NodeLowestVersion = Utility.getUIntegerProperty(mI, PROP_NODELOWESTVERSION);
		xObj.MajorVersion = Utility.getUIntegerProperty(mI, PROP_MAJORVERSION);
		xObj.MinorVersion = Utility.getUIntegerProperty(mI, PROP_MINORVERSION);
		xObj.BuildNumber = Utility.getUIntegerProperty(mI, PROP_BUILDNUMBER);
		xObj.CSDVersion = Utility.getUIntegerProperty(mI, PROP_CSDVERSION);
		// Id and NodeInstanceID are read as strings, not numbers, so their text reaches callers as
		// given in the instance.
		xObj.Id = Utility.getStringProperty(mI, PROP_ID);
		xObj.NodeInstanceID = Utility.getStringProperty(mI, PROP_NODEINSTANCEID);
		xObj.NodeDrainStatus = Utility.getUIntegerProperty(mI, PROP_NODEDRAINSTATUS);
		xObj.NodeDrainTarget = Utility.getStringProperty(mI, PROP_NODEDRAINTARGET);
		xObj.State = Utility.getUIntegerProperty(mI, PROP_STATE);
		xObj.Flags = Utility.getUIntegerProperty(mI, PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(mI, PROP_CHARACTERISTICS);
		xObj.NeedsPreventQuorum = Utility.getUIntegerProperty(mI, PROP_NEEDSPREVENTQUORUM);
		xObj.FaultDomainId = Utility.getStringProperty(mI, PROP_FAULTDOMAINID);
		xObj.StatusInformation = Utility.getUIntegerProperty(mI, PROP_STATUSINFORMATION);
		// FaultDomain is read as a string array, while FaultDomainId is read as a single string.
		xObj.FaultDomain = Utility.getStringArrayProperty(mI, PROP_FAULTDOMAIN);

		
        // Logged only after every property has been read, so a trace line means the whole mapping
        // succeeded.
        logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSCluster_Node");

		return xObj;
	}

	/**
	 * Mirrors the ManagedInstance overload line for line, using the Document versions of the same
	 * Utility getters. A change to one overload's getter type should be repeated here so that both
	 * sources give the same field types.
	 */
	@Override
	public MSCluster_Node map(Document doc) throws Exception {
		MSCluster_Node xObj = new MSCluster_Node();
		
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);
		xObj.InitialLoadInfo = Utility.getStringArrayProperty(doc, PROP_INITIALLOADINFO);
		xObj.LastLoadInfo = Utility.getStringProperty(doc, PROP_LASTLOADINFO);
		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);
		xObj.NameFormat = Utility.getStringProperty(doc, PROP_NAMEFORMAT);
		xObj.OtherIdentifyingInfo = Utility.getStringArrayProperty(doc, PROP_OTHERIDENTIFYINGINFO);
		xObj.IdentifyingDescriptions = Utility.getStringArrayProperty(doc, PROP_IDENTIFYINGDESCRIPTIONS);
		xObj.Dedicated = Utility.getUShortArrayProperty(doc, PROP_DEDICATED);
		xObj.PowerManagementCapabilities = Utility.getUShortArrayProperty(doc, PROP_POWERMANAGEMENTCAPABILITIES);
		xObj.PowerManagementSupported = Utility.getBooleanProperty(doc, PROP_POWERMANAGEMENTSUPPORTED);
		xObj.PowerState = Utility.getUShortProperty(doc, PROP_POWERSTATE);
		xObj.PrimaryOwnerContact = Utility.getStringProperty(doc, PROP_PRIMARYOWNERCONTACT);
		xObj.PrimaryOwnerName = Utility.getStringProperty(doc, PROP_PRIMARYOWNERNAME);
		xObj.ResetCapability = Utility.getUShortProperty(doc, PROP_RESETCAPABILITY);
		xObj.Roles = Utility.getStringArrayProperty(doc, PROP_ROLES);
		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);

		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.NodeWeight = Utility.getUIntegerProperty(doc, PROP_NODEWEIGHT);
		xObj.DynamicWeight = Utility.getUIntegerProperty(doc, PROP_DYNAMICWEIGHT);
		xObj.NodeHighestVersion = Utility.getUIntegerProperty(doc, PROP_NODEHIGHESTVERSION);
		xObj.NodeLowestVersion = Utility.getUIntegerProperty(doc, PROP_NODELOWESTVERSION);
		xObj.MajorVersion = Utility.getUIntegerProperty(doc, PROP_MAJORVERSION);
		xObj.MinorVersion = Utility.getUIntegerProperty(doc, PROP_MINORVERSION);
		xObj.BuildNumber = Utility.getUIntegerProperty(doc, PROP_BUILDNUMBER);
		xObj.CSDVersion = Utility.getUIntegerProperty(doc, PROP_CSDVERSION);
		xObj.Id = Utility.getStringProperty(doc, PROP_ID);
		xObj.NodeInstanceID = Utility.getStringProperty(doc, PROP_NODEINSTANCEID);
		xObj.NodeDrainStatus = Utility.getUIntegerProperty(doc, PROP_NODEDRAINSTATUS);
		xObj.NodeDrainTarget = Utility.getStringProperty(doc, PROP_NODEDRAINTARGET);
		xObj.State = Utility.getUIntegerProperty(doc, PROP_STATE);
		xObj.Flags = Utility.getUIntegerProperty(doc, PROP_FLAGS);
		xObj.Characteristics = Utility.getUIntegerProperty(doc, PROP_CHARACTERISTICS);
		xObj.NeedsPreventQuorum = Utility.getUIntegerProperty(doc, PROP_NEEDSPREVENTQUORUM);
		xObj.FaultDomainId = Utility.getStringProperty(doc, PROP_FAULTDOMAINID);
		xObj.StatusInformation = Utility.getUIntegerProperty(doc, PROP_STATUSINFORMATION);
		// The last property read; it must stay in step with the matching array read in the other
		// overload.
		xObj.FaultDomain = Utility.getStringArrayProperty(doc, PROP_FAULTDOMAIN);

		
        // The message names the DOM source, which tells the two mapping paths apart in trace
        // output.
        logger.trace("Created instance of class({}) from DOM Document object", "MSCluster_Node");

		return xObj;
	}

}
