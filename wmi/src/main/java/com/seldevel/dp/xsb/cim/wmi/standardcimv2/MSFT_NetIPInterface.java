/*
 * Plain data holder for one MSFT_NetIPInterface instance, with one public field per property plus
 * CLASS_NAME and CLASS_URL for lookups. MSFT_NetIPInterfaceDAOImpl lists instances by CLASS_URL
 * or, given an adapter ID, reaches them through the MSFT_NetIPInterfaceAdapter association.
 * MSFT_NetIPAddressDAOImpl uses CLASS_URL the other way round: it builds a reference to an
 * interface by its Name selector and follows MSFT_NetIPInterfaceIPAddress to the addresses. Every
 * field is a wrapper type or an array, so a field that is never assigned stays null instead of
 * taking a primitive default.
 */
package com.seldevel.dp.xsb.cim.wmi.standardcimv2;

public class MSFT_NetIPInterface extends MSFT_BaseElement {
	public final static String CLASS_NAME = "MSFT_NetIPInterface";
	/**
	 * Namespace prefix followed by CLASS_NAME; besides enumeration, it also seeds the interface
	 * reference built in MSFT_NetIPAddressDAOImpl.
	 */
	public final static String CLASS_URL= "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/standardcimv2/MSFT_NetIPInterface";
	
	public String   InstanceID ;
	public String   Caption ;
	public String   ElementName ;
	public String[]   StatusDescriptions ;
	public String   Status ;
	public Integer   HealthState ;
	public Integer   CommunicationStatus ;
	public Integer   DetailedStatus ;
	public Integer   OperatingStatus ;
	public Integer   PrimaryStatus ;
	public String   OtherEnabledState ;
	public Integer   RequestedState ;
	public Integer   EnabledDefault ;
	public String   SystemCreationClassName ;
	public String   SystemName ;
	public String   CreationClassName ;
	public String   Description ;
	/**
	 * Holds the interface name that MSFT_NetIPAddressDAOImpl passes as the Name selector when it
	 * looks up addresses.
	 */
	public String   Name ;
	public Integer[]   OperationalStatus ;
	public Integer   EnabledState ;
	public String   NameFormat ;
	public Integer   ProtocolType ;
	public Integer   ProtocolIFType ;
	public String   OtherTypeDescription ;
	public String   LANID ;
	public Integer   LANType ;
	public String   OtherLANType ;
	public String   MACAddress ;
	public String[]   AliasAddresses ;
	public String[]   GroupAddresses ;
	public Long   MaxDataSize ;
	/**
	 * Long, the same type as InterfaceIndex in MSFT_NetIPAddress.
	 */
	public Long   InterfaceIndex ;
	public String   InterfaceAlias ;
	public Integer   AddressFamily ;
	public Short   Forwarding ;
	public Short   Advertising ;
	public Long   NlMtu ;
	public Long   InterfaceMetric ;
	public Short   NeighborUnreachabilityDetection ;
	public Long   BaseReachableTime ;
	public Long   RetransmitTime ;
	public Long   DadTransmits ;
	public Short   RouterDiscovery ;
	public Short   ManagedAddressConfiguration ;
	public Short   OtherStatefulConfiguration ;
	public Short   WeakHostSend ;
	public Short   WeakHostReceive ;
	public Short   IgnoreDefaultRoutes ;
	public Short   AdvertiseDefaultRoute ;
	public Long   CurrentHopLimit ;
	public Short   Store ;
	public Short   ForceArpNdWolPattern ;
	public Short   DirectedMacWolPattern ;
	public Short   EcnMarking ;
	public Short   Dhcp ;
	public Long   ReachableTime ;
	public Short   AutomaticMetric ;
	public Short   NeighborDiscoverySupported ;
	public Short   ConnectionState ;
	public Long   DadRetransmitTime ;
	public Long   CompartmentId ;
	public Long   IsolationId ;
	public Long   LowestIfNetLuid ;
}
