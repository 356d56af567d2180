/*
 * Builds an MSFT_NetIPInterface value object from one network-interface record, which can arrive
 * either as a WS-MAN ManagedInstance or as a DOM Document. Both map overloads walk the same list
 * of property names, in the same order and with the same typed Utility getter per property, and
 * differ only in the source object handed to each getter. The PROP_ constants are the only place
 * the property names are spelled out, so each name is written once and shared by both overloads.
 * No instance state is kept between calls: each call creates its own result object and only
 * touches the static logger.
 */
package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Concrete BaseMapper for MSFT_NetIPInterface; the two overridden map methods are the whole
 * contract, and callers pick one by the type of object they hold. A property added to one overload
 * has to be added to the other with the same getter kind, or the two sources will fill different
 * sets of fields.
 */
public class MSFT_NetIPInterfaceInstanceMapper extends BaseMapper<MSFT_NetIPInterface> 
{ 

	/**
	 * Static and shared by every mapper instance; it is used only to emit one trace line after an
	 * object has been fully populated.
	 */
	private static final Logger logger = LoggerFactory.getLogger(MSFT_NetIPInterfaceInstanceMapper.class);

	/**
	 * property constants
	 */
			public static final String PROP_INSTANCEID="InstanceID";
			/**
			 * Each constant's string value, not its Java name, is what gets passed to Utility as
			 * the property to look up. Changing a value therefore changes what both map overloads
			 * read. For example, PROP_NLMTU holds "NlMtu", and both overloads pass exactly that
			 * string to getLongProperty.
			 */
			public static final String PROP_CAPTION="Caption";
			public static final String PROP_ELEMENTNAME="ElementName";
			public static final String PROP_STATUSDESCRIPTIONS="StatusDescriptions";
			public static final String PROP_STATUS="Status";
			public static final String PROP_HEALTHSTATE="HealthState";
			public static final String PROP_COMMUNICATIONSTATUS="CommunicationStatus";
			public static final String PROP_DETAILEDSTATUS="DetailedStatus";
			public static final String PROP_OPERATINGSTATUS="OperatingStatus";
			public static final String PROP_PRIMARYSTATUS="PrimaryStatus";
			public static final String PROP_OTHERENABLEDSTATE="OtherEnabledState";
			public static final String PROP_REQUESTEDSTATE="RequestedState";
			public static final String PROP_ENABLEDDEFAULT="EnabledDefault";
			public static final String PROP_SYSTEMCREATIONCLASSNAME="SystemCreationClassName";
			public static final String PROP_SYSTEMNAME="SystemName";
			public static final String PROP_CREATIONCLASSNAME="CreationClassName";
			public static final String PROP_DESCRIPTION="Description";
			public static final String PROP_NAME="Name";
			public static final String PROP_OPERATIONALSTATUS="OperationalStatus";
			public static final String PROP_ENABLEDSTATE="EnabledState";
			public static final String PROP_NAMEFORMAT="NameFormat";
			public static final String PROP_PROTOCOLTYPE="ProtocolType";
			public static final String PROP_PROTOCOLIFTYPE="ProtocolIFType";
			public static final String PROP_OTHERTYPEDESCRIPTION="OtherTypeDescription";
			/**
			 * Constants are declared in the same order the map methods read them, which makes it
			 * easy to check the two lists against each other.
			 */
			public static final String PROP_LANID="LANID";
			public static final String PROP_LANTYPE="LANType";
			public static final String PROP_OTHERLANTYPE="OtherLANType";
			public static final String PROP_MACADDRESS="MACAddress";
			public static final String PROP_ALIASADDRESSES="AliasAddresses";
			public static final String PROP_GROUPADDRESSES="GroupAddresses";
			public static final String PROP_MAXDATASIZE="MaxDataSize";
			public static final String PROP_INTERFACEINDEX="InterfaceIndex";
			public static final String PROP_INTERFACEALIAS="InterfaceAlias";
			public static final String PROP_ADDRESSFAMILY="AddressFamily";
			public static final String PROP_FORWARDING="Forwarding";
			public static final String PROP_ADVERTISING="Advertising";
			public static final String PROP_NLMTU="NlMtu";
			public static final String PROP_INTERFACEMETRIC="InterfaceMetric";
			public static final String PROP_NEIGHBORUNREACHABILITYDETECTION="NeighborUnreachabilityDetection";
			public static final String PROP_BASEREACHABLETIME="BaseReachableTime";
			public static final String PROP_RETRANSMITTIME="RetransmitTime";
			public static final String PROP_DADTRANSMITS="DadTransmits";
			public static final String PROP_ROUTERDISCOVERY="RouterDiscovery";
			public static final String PROP_MANAGEDADDRESSCONFIGURATION="ManagedAddressConfiguration";
			public static final String PROP_OTHERSTATEFULCONFIGURATION="OtherStatefulConfiguration";
			public static final String PROP_WEAKHOSTSEND="WeakHostSend";
			public static final String PROP_WEAKHOSTRECEIVE="WeakHostReceive";
			public static final String PROP_IGNOREDEFAULTROUTES="IgnoreDefaultRoutes";
			public static final String PROP_ADVERTISEDEFAULTROUTE="AdvertiseDefaultRoute";
			public static final String PROP_CURRENTHOPLIMIT="CurrentHopLimit";
			public static final String PROP_STORE="Store";
			public static final String PROP_FORCEARPNDWOLPATTERN="ForceArpNdWolPattern";
			public static final String PROP_DIRECTEDMACWOLPATTERN="DirectedMacWolPattern";
			public static final String PROP_ECNMARKING="EcnMarking";
			public static final String PROP_DHCP="Dhcp";
			public static final String PROP_REACHABLETIME="ReachableTime";
			public static final String PROP_AUTOMATICMETRIC="AutomaticMetric";
			public static final String PROP_NEIGHBORDISCOVERYSUPPORTED="NeighborDiscoverySupported";
			public static final String PROP_CONNECTIONSTATE="ConnectionState";
			public static final String PROP_DADRETRANSMITTIME="DadRetransmitTime";
			public static final String PROP_COMPARTMENTID="CompartmentId";
			public static final String PROP_ISOLATIONID="IsolationId";
			/**
			 * Last constant; it pairs with the final assignment in each map method, so a new
			 * property belongs after it in all three places.
			 */
			public static final String PROP_LOWESTIFNETLUID="LowestIfNetLuid";

    /**
     * Reads every listed property from a WS-MAN ManagedInstance into a new MSFT_NetIPInterface and
     * returns it. Any exception from a Utility getter propagates through the throws clause.
     * Nothing here catches it, so a failure on one property abandons the half-filled object and
     * the caller receives no result.
     */
    @Override
    public MSFT_NetIPInterface map(ManagedInstance managedInstance) throws Exception 
    {
        // A new object per call means results from earlier calls are never shared with or altered
        // by later ones.
        MSFT_NetIPInterface xObj = new MSFT_NetIPInterface();

		// Scalar text properties go through getStringProperty. The getter chosen for each line
		// must produce a value assignable to the matching field of MSFT_NetIPInterface, otherwise
		// the assignment does not compile.
		xObj.InstanceID=Utility.getStringProperty(managedInstance, PROP_INSTANCEID); 
		xObj.Caption=Utility.getStringProperty(managedInstance, PROP_CAPTION); 
		xObj.ElementName=Utility.getStringProperty(managedInstance, PROP_ELEMENTNAME); 
		// Multi-valued properties use the array getters; StatusDescriptions, AliasAddresses and
		// GroupAddresses are read as string arrays here and in the Document overload.
		xObj.StatusDescriptions=Utility.getStringArrayProperty(managedInstance, PROP_STATUSDESCRIPTIONS); 
		xObj.Status=Utility.getStringProperty(managedInstance, PROP_STATUS); 
		// The status and state codes from here through EnabledDefault are read with
		// getIntegerProperty, unlike the interface settings further down, which use the short and
		// long getters.
		xObj.HealthState=Utility.getIntegerProperty(managedInstance, PROP_HEALTHSTATE); 
		xObj.CommunicationStatus=Utility.getIntegerProperty(managedInstance, PROP_COMMUNICATIONSTATUS); 
		xObj.DetailedStatus=Utility.getIntegerProperty(managedInstance, PROP_DETAILEDSTATUS); 
		xObj.OperatingStatus=Utility.getIntegerProperty(managedInstance, PROP_OPERATINGSTATUS); 
		xObj.PrimaryStatus=Utility.getIntegerProperty(managedInstance, PROP_PRIMARYSTATUS); 
		xObj.OtherEnabledState=Utility.getStringProperty(managedInstance, PROP_OTHERENABLEDSTATE); 
		xObj.RequestedState=Utility.getIntegerProperty(managedInstance, PROP_REQUESTEDSTATE); 
		xObj.EnabledDefault=Utility.getIntegerProperty(managedInstance, PROP_ENABLEDDEFAULT); 
		xObj.SystemCreationClassName=Utility.getStringProperty(managedInstance, PROP_SYSTEMCREATIONCLASSNAME); 
		xObj.SystemName=Utility.getStringProperty(managedInstance, PROP_SYSTEMNAME); 
		xObj.CreationClassName=Utility.getStringProperty(managedInstance, PROP_CREATIONCLASSNAME); 
		xObj.Description=Utility.getStringProperty(managedInstance, PROP_DESCRIPTION); 
		xObj.Name=Utility.getStringProperty(managedInstance, PROP_NAME); 
		// OperationalStatus is the only property read with getIntegerArrayProperty, so it is the
		// one multi-valued numeric field.
		xObj.OperationalStatus=Utility.getIntegerArrayProperty(managedInstance, PROP_OPERATIONALSTATUS); 
		xObj.EnabledState=Utility.getIntegerProperty(managedInstance, PROP_ENABLEDSTATE); 
		xObj.NameFormat=Utility.getStringProperty(managedInstance, PROP_NAMEFORMAT); 
		xObj.ProtocolType=Utility.getIntegerProperty(managedInstance, PROP_PROTOCOLTYPE); 
		xObj.ProtocolIFType=Utility.getIntegerProperty(managedInstance, PROP_PROTOCOLIFTYPE); 
		xObj.OtherTypeDescription=Utility.getStringProperty(managedInstance, PROP_OTHERTYPEDESCRIPTION); 
		xObj.LANID=Utility.getStringProperty(managedInstance, PROP_LANID); 
		xObj.LANType=Utility.getIntegerProperty(managedInstance, PROP_LANTYPE); 
		xObj.OtherLANType=Utility.getStringProperty(managedInstance, PROP_OTHERLANTYPE); 
		xObj.MACAddress=Utility.getStringProperty(managedInstance, PROP_MACADDRESS); 
		xObj.AliasAddresses=Utility.getStringArrayProperty(managedInstance, PROP_ALIASADDRESSES); 
		xObj.GroupAddresses=Utility.getStringArrayProperty(managedInstance, PROP_GROUPADDRESSES); 
		// Size, index, metric, timing and identifier values such as MaxDataSize, InterfaceIndex,
		// NlMtu and LowestIfNetLuid are read with getLongProperty.
		xObj.MaxDataSize=Utility.getLongProperty(managedInstance, PROP_MAXDATASIZE); 
		xObj.InterfaceIndex=Utility.getLongProperty(managedInstance, PROP_INTERFACEINDEX); 
		xObj.InterfaceAlias=Utility.getStringProperty(managedInstance, PROP_INTERFACEALIAS); 
		xObj.AddressFamily=Utility.getIntegerProperty(managedInstance, PROP_ADDRESSFAMILY); 
		// Flag-like and enumerated interface settings such as Forwarding, Advertising, Dhcp, Store
		// and ConnectionState are read with getShortProperty. Switching one of them to another
		// getter also means changing the field type in MSFT_NetIPInterface.
		xObj.Forwarding=Utility.getShortProperty(managedInstance, PROP_FORWARDING); 
		xObj.Advertising=Utility.getShortProperty(managedInstance, PROP_ADVERTISING); 
		xObj.NlMtu=Utility.getLongProperty(managedInstance, PROP_NLMTU); 
		xObj.InterfaceMetric=Utility.getLongProperty(managedInstance, PROP_INTERFACEMETRIC); 
		xObj.NeighborUnreachabilityDetection=Utility.getShortProperty(managedInstance, PROP_NEIGHBORUNREACHABILITYDETECTION); 
		xObj.BaseReachableTime=Utility.getLongProperty(managedInstance, PROP_BASEREACHABLETIME); 
		xObj.RetransmitTime=Utility.getLongProperty(managedInstance, PROP_RETRANSMITTIME); 
		xObj.DadTransmits=Utility.getLongProperty(managedInstance, PROP_DADTRANSMITS); 
		xObj.RouterDiscovery=Utility.getShortProperty(managedInstance, PROP_ROUTERDISCOVERY); 
		xObj.ManagedAddressConfiguration=Utility.getShortProperty(managedInstance, PROP_MANAGEDADDRESSCONFIGURATION); 
		xObj.OtherStatefulConfiguration=Utility.getShortProperty(managedInstance, PROP_OTHERSTATEFULCONFIGURATION); 
		xObj.WeakHostSend=Utility.getShortProperty(managedInstance, PROP_WEAKHOSTSEND); 
		xObj.WeakHostReceive=Utility.getShortProperty(managedInstance, PROP_WEAKHOSTRECEIVE); 
		xObj.IgnoreDefaultRoutes=Utility.getShortProperty(managedInstance, PROP_IGNOREDEFAULTROUTES); 
		xObj.AdvertiseDefaultRoute=Utility.getShortProperty(managedInstance, PROP_ADVERTISEDEFAULTROUTE); 
		xObj.CurrentHopLimit=Utility.getLongProperty(managedInstance, PROP_CURRENTHOPLIMIT); 
		xObj.Store=Utility.getShortProperty(managedInstance, PROP_STORE); 
		xObj.ForceArpNdWolPattern=Utility.getShortProperty(managedInstance, PROP_FORCEARPNDWOLPATTERN); 
		xObj.DirectedMacWolPattern=Utility.getShortProperty(managedInstance, PROP_DIRECTEDMACWOLPATTERN); 
		xObj.EcnMarking=Utility.getShortProperty(managedInstance, PROP_ECNMARKING); 
		xObj.Dhcp=Utility.getShortProperty(managedInstance, PROP_DHCP); 
		xObj.ReachableTime=Utility.getLongProperty(managedInstance, PROP_REACHABLETIME); 
		xObj.AutomaticMetric=Utility.getShortProperty(managedInstance, PROP_AUTOMATICMETRIC); 
		xObj.NeighborDiscoverySupported=Utility.getShortProperty(managedInstance, PROP_NEIGHBORDISCOVERYSUPPORTED); 
		xObj.ConnectionState=Utility.getShortProperty(managedInstance, PROP_CONNECTIONSTATE); 
		xObj.DadRetransmitTime=Utility.getLongProperty(managedInstance, PROP_DADRETRANSMITTIME); 
		xObj.CompartmentId=Utility.getLongProperty(managedInstance, PROP_COMPARTMENTID); 
		xObj.IsolationId=Utility.getLongProperty(managedInstance, PROP_ISOLATIONID); 
		// Final property read; the same property must also be the last one read in the Document
		// overload so the two stay aligned.
		xObj.LowestIfNetLuid=Utility.getLongProperty(managedInstance, PROP_LOWESTIFNETLUID); 

 		// Reached only after every getter has returned, so a trace line means the whole object was
 		// populated. The class name is passed as a literal argument, so renaming the class does
 		// not update this message.
 		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "MSFT_NetIPInterface");
        // The caller owns the returned object; the mapper keeps no reference to it.
        return xObj;
    }

    /**
     * Same mapping as the ManagedInstance overload, but each getter reads from a DOM Document
     * instead. How a property name is located inside the document is left to the Document
     * overloads of Utility. As with the other overload, any getter exception ends the call without
     * a result.
     */
    @Override
    public MSFT_NetIPInterface map(Document doc) throws Exception 
    {
        // A fresh instance per call, for the same reason as in the other overload: no state leaks
        // between calls.
        MSFT_NetIPInterface xObj = new MSFT_NetIPInterface();

		// The assignment order and getter kinds below copy the ManagedInstance overload line for
		// line. Keeping them identical is what makes both input forms produce objects of the same
		// shape.
		xObj.InstanceID=Utility.getStringProperty(doc, PROP_INSTANCEID); 
		xObj.Caption=Utility.getStringProperty(doc, PROP_CAPTION); 
		xObj.ElementName=Utility.getStringProperty(doc, PROP_ELEMENTNAME); 
		// StatusDescriptions is read as a string array here too, matching the other overload.
		xObj.StatusDescriptions=Utility.getStringArrayProperty(doc, PROP_STATUSDESCRIPTIONS); 
		xObj.Status=Utility.getStringProperty(doc, PROP_STATUS); 
		xObj.HealthState=Utility.getIntegerProperty(doc, PROP_HEALTHSTATE); 
		xObj.CommunicationStatus=Utility.getIntegerProperty(doc, PROP_COMMUNICATIONSTATUS); 
		xObj.DetailedStatus=Utility.getIntegerProperty(doc, PROP_DETAILEDSTATUS); 
		xObj.OperatingStatus=Utility.getIntegerProperty(doc, PROP_OPERATINGSTATUS); 
		xObj.PrimaryStatus=Utility.getIntegerProperty(doc, PROP_PRIMARYSTATUS); 
		xObj.OtherEnabledState=Utility.getStringProperty(doc, PROP_OTHERENABLEDSTATE); 
		xObj.RequestedState=Utility.getIntegerProperty(doc, PROP_REQUESTEDSTATE); 
		xObj.EnabledDefault=Utility.getIntegerProperty(doc, PROP_ENABLEDDEFAULT); 
		xObj.SystemCreationClassName=Utility.getStringProperty(doc, PROP_SYSTEMCREATIONCLASSNAME); 
		xObj.SystemName=Utility.getStringProperty(doc, PROP_SYSTEMNAME); 
		xObj.CreationClassName=Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME); 
		xObj.Description=Utility.getStringProperty(doc, PROP_DESCRIPTION); 
		xObj.Name=Utility.getStringProperty(doc, PROP_NAME); 
		// The integer-array read for OperationalStatus, matching the ManagedInstance path.
		xObj.OperationalStatus=Utility.getIntegerArrayProperty(doc, PROP_OPERATIONALSTATUS); 
		xObj.EnabledState=Utility.getIntegerProperty(doc, PROP_ENABLEDSTATE); 
		xObj.NameFormat=Utility.getStringProperty(doc, PROP_NAMEFORMAT); 
		xObj.ProtocolType=Utility.getIntegerProperty(doc, PROP_PROTOCOLTYPE); 
		xObj.ProtocolIFType=Utility.getIntegerProperty(doc, PROP_PROTOCOLIFTYPE); 
		xObj.OtherTypeDescription=Utility.getStringProperty(doc, PROP_OTHERTYPEDESCRIPTION); 
		xObj.LANID=Utility.getStringProperty(doc, PROP_LANID); 
		xObj.LANType=Utility.getIntegerProperty(doc, PROP_LANTYPE); 
		xObj.OtherLANType=Utility.getStringProperty(doc, PROP_OTHERLANTYPE); 
		xObj.MACAddress=Utility.getStringProperty(doc, PROP_MACADDRESS); 
		xObj.AliasAddresses=Utility.getStringArrayProperty(doc, PROP_ALIASADDRESSES); 
		xObj.GroupAddresses=Utility.getStringArrayProperty(doc, PROP_GROUPADDRESSES); 
		// The long reads begin with MaxDataSize and InterfaceIndex, as in the ManagedInstance
		// path.
		xObj.MaxDataSize=Utility.getLongProperty(doc, PROP_MAXDATASIZE); 
		xObj.InterfaceIndex=Utility.getLongProperty(doc, PROP_INTERFACEINDEX); 
		xObj.InterfaceAlias=Utility.getStringProperty(doc, PROP_INTERFACEALIAS); 
		xObj.AddressFamily=Utility.getIntegerProperty(doc, PROP_ADDRESSFAMILY); 
		// The short reads begin with Forwarding and Advertising, mirroring the ManagedInstance
		// path.
		xObj.Forwarding=Utility.getShortProperty(doc, PROP_FORWARDING); 
		xObj.Advertising=Utility.getShortProperty(doc, PROP_ADVERTISING); 
		xObj.NlMtu=Utility.getLongProperty(doc, PROP_NLMTU); 
		xObj.InterfaceMetric=Utility.getLongProperty(doc, PROP_INTERFACEMETRIC); 
		xObj.NeighborUnreachabilityDetection=Utility.getShortProperty(doc, PROP_NEIGHBORUNREACHABILITYDETECTION); 
		xObj.BaseReachableTime=Utility.getLongProperty(doc, PROP_BASEREACHABLETIME); 
		xObj.RetransmitTime=Utility.getLongProperty(doc, PROP_RETRANSMITTIME); 
		xObj.DadTransmits=Utility.getLongProperty(doc, PROP_DADTRANSMITS); 
		xObj.RouterDiscovery=Utility.getShortProperty(doc, PROP_ROUTERDISCOVERY); 
		xObj.ManagedAddressConfiguration=Utility.getShortProperty(doc, PROP_MANAGEDADDRESSCONFIGURATION); 
		xObj.OtherStatefulConfiguration=Utility.getShortProperty(doc, PROP_OTHERSTATEFULCONFIGURATION); 
		xObj.WeakHostSend=Utility.getShortProperty(doc, PROP_WEAKHOSTSEND); 
		xObj.WeakHostReceive=Utility.getShortProperty(doc, PROP_WEAKHOSTRECEIVE); 
		xObj.IgnoreDefaultRoutes=Utility.getShortProperty(doc, PROP_IGNOREDEFAULTROUTES); 
		xObj.AdvertiseDefaultRoute=Utility.getShortProperty(doc, PROP_ADVERTISEDEFAULTROUTE); 
		xObj.CurrentHopLimit=Utility.getLongProperty(doc, PROP_CURRENTHOPLIMIT); 
		xObj.Store=Utility.getShortProperty(doc, PROP_STORE); 
		xObj.ForceArpNdWolPattern=Utility.getShortProperty(doc, PROP_FORCEARPNDWOLPATTERN); 
		xObj.DirectedMacWolPattern=Utility.getShortProperty(doc, PROP_DIRECTEDMACWOLPATTERN); 
		xObj.EcnMarking=Utility.getShortProperty(doc, PROP_ECNMARKING); 
		xObj.Dhcp=Utility.getShortProperty(doc, PROP_DHCP); 
		xObj.ReachableTime=Utility.getLongProperty(doc, PROP_REACHABLETIME); 
		xObj.AutomaticMetric=Utility.getShortProperty(doc, PROP_AUTOMATICMETRIC); 
		xObj.NeighborDiscoverySupported=Utility.getShortProperty(doc, PROP_NEIGHBORDISCOVERYSUPPORTED); 
		xObj.ConnectionState=Utility.getShortProperty(doc, PROP_CONNECTIONSTATE); 
		xObj.DadRetransmitTime=Utility.getLongProperty(doc, PROP_DADRETRANSMITTIME); 
		xObj.CompartmentId=Utility.getLongProperty(doc, PROP_COMPARTMENTID); 
		xObj.IsolationId=Utility.getLongProperty(doc, PROP_ISOLATIONID); 
		// Last property read; it must match the final assignment in the ManagedInstance overload.
		xObj.LowestIfNetLuid=Utility.getLongProperty(doc, PROP_LOWESTIFNETLUID); 

 		// The log text names the DOM source, unlike the ManagedInstance overload's message, so
 		// trace output shows which path built the object.
 		logger.trace("Created instance of class({}) from DOM Document object", "MSFT_NetIPInterface");
        // Returned only after every property was read without an exception.
        return xObj;
    }

}
