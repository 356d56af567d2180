/*
 * Builds a WIN32_NetworkAdapterConfiguration object from one adapter-configuration record, read
 * either from a WS-MAN ManagedInstance or from a DOM Document. Both map overloads walk the same
 * property-name constants in the same order and hand each name to a typed Utility getter, so a
 * property read as a string array in one path is also read as a string array in the other. The
 * mapper keeps no state between calls apart from the static logger and the constant names, so one
 * instance can map many records. Each value goes straight from the source into a fresh result
 * object, which is returned at the end.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Concrete BaseMapper for WIN32_NetworkAdapterConfiguration; it has no instance fields, so the
 * result of each map call depends only on its argument and on what Utility returns.
 */
public class WIN32_NetworkAdapterConfigurationInstanceMapper extends BaseMapper<WIN32_NetworkAdapterConfiguration> {
	/**
	 * Static and shared by both overloads, which each write one trace line after a mapped object
	 * is complete.
	 */
	private static final Logger logger = LoggerFactory.getLogger(WIN32_NetworkAdapterConfigurationInstanceMapper.class);
	/**
	 * These constants hold the property names that both overloads pass unchanged to the Utility
	 * getters, so editing a constant's text changes what both the WS-MAN path and the DOM path
	 * look up. Because they are public, other code can refer to the same names instead of
	 * repeating the strings.
	 */
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_SETTINGID = "SettingID";
	public static final String PROP_ARPALWAYSSOURCEROUTE = "ArpAlwaysSourceRoute";
	public static final String PROP_ARPUSEETHERSNAP = "ArpUseEtherSNAP";
	public static final String PROP_DATABASEPATH = "DatabasePath";
	public static final String PROP_DEADGWDETECTENABLED = "DeadGWDetectEnabled";
	public static final String PROP_DEFAULTIPGATEWAY = "DefaultIPGateway";
	public static final String PROP_DEFAULTTOS = "DefaultTOS";
	public static final String PROP_DEFAULTTTL = "DefaultTTL";
	public static final String PROP_DHCPENABLED = "DHCPEnabled";
	public static final String PROP_DHCPLEASEEXPIRES = "DHCPLeaseExpires";
	public static final String PROP_DHCPLEASEOBTAINED = "DHCPLeaseObtained";
	public static final String PROP_DHCPSERVER = "DHCPServer";
	public static final String PROP_DNSDOMAIN = "DNSDomain";
	public static final String PROP_DNSDOMAINSUFFIXSEARCHORDER = "DNSDomainSuffixSearchOrder";
	public static final String PROP_DNSENABLEDFORWINSRESOLUTION = "DNSEnabledForWINSResolution";
	public static final String PROP_DNSHOSTNAME = "DNSHostName";
	public static final String PROP_DNSSERVERSEARCHORDER = "DNSServerSearchOrder";
	public static final String PROP_DOMAINDNSREGISTRATIONENABLED = "DomainDNSRegistrationEnabled";
	public static final String PROP_FORWARDBUFFERMEMORY = "ForwardBufferMemory";
	public static final String PROP_FULLDNSREGISTRATIONENABLED = "FullDNSRegistrationEnabled";
	public static final String PROP_GATEWAYCOSTMETRIC = "GatewayCostMetric";
	public static final String PROP_IGMPLEVEL = "IGMPLevel";
	public static final String PROP_INDEX = "Index";
	public static final String PROP_INTERFACEINDEX = "InterfaceIndex";
	public static final String PROP_IPADDRESS = "IPAddress";
	public static final String PROP_IPCONNECTIONMETRIC = "IPConnectionMetric";
	public static final String PROP_IPENABLED = "IPEnabled";
	public static final String PROP_IPFILTERSECURITYENABLED = "IPFilterSecurityEnabled";
	public static final String PROP_IPPORTSECURITYENABLED = "IPPortSecurityEnabled";
	public static final String PROP_IPSECPERMITIPPROTOCOLS = "IPSecPermitIPProtocols";
	public static final String PROP_IPSECPERMITTCPPORTS = "IPSecPermitTCPPorts";
	public static final String PROP_IPSECPERMITUDPPORTS = "IPSecPermitUDPPorts";
	public static final String PROP_IPSUBNET = "IPSubnet";
	public static final String PROP_IPUSEZEROBROADCAST = "IPUseZeroBroadcast";
	public static final String PROP_IPXADDRESS = "IPXAddress";
	public static final String PROP_IPXENABLED = "IPXEnabled";
	public static final String PROP_IPXFRAMETYPE = "IPXFrameType";
	public static final String PROP_IPXMEDIATYPE = "IPXMediaType";
	public static final String PROP_IPXNETWORKNUMBER = "IPXNetworkNumber";
	public static final String PROP_IPXVIRTUALNETNUMBER = "IPXVirtualNetNumber";
	public static final String PROP_KEEPALIVEINTERVAL = "KeepAliveInterval";
	public static final String PROP_KEEPALIVETIME = "KeepAliveTime";
	public static final String PROP_MACADDRESS = "MACAddress";
	public static final String PROP_MTU = "MTU";
	public static final String PROP_NUMFORWARDPACKETS = "NumForwardPackets";
	public static final String PROP_PMTUBHDETECTENABLED = "PMTUBHDetectEnabled";
	public static final String PROP_PMTUDISCOVERYENABLED = "PMTUDiscoveryEnabled";
	public static final String PROP_SERVICENAME = "ServiceName";
	public static final String PROP_TCPIPNETBIOSOPTIONS = "TcpipNetbiosOptions";
	public static final String PROP_TCPMAXCONNECTRETRANSMISSIONS = "TcpMaxConnectRetransmissions";
	public static final String PROP_TCPMAXDATARETRANSMISSIONS = "TcpMaxDataRetransmissions";
	public static final String PROP_TCPNUMCONNECTIONS = "TcpNumConnections";
	public static final String PROP_TCPUSERFC1122URGENTPOINTER = "TcpUseRFC1122UrgentPointer";
	public static final String PROP_TCPWINDOWSIZE = "TcpWindowSize";
	public static final String PROP_WINSENABLELMHOSTSLOOKUP = "WINSEnableLMHostsLookup";
	public static final String PROP_WINSHOSTLOOKUPFILE = "WINSHostLookupFile";
	public static final String PROP_WINSPRIMARYSERVER = "WINSPrimaryServer";
	public static final String PROP_WINSSCOPEID = "WINSScopeID";
	public static final String PROP_WINSSECONDARYSERVER = "WINSSecondaryServer";

	@Override
	public WIN32_NetworkAdapterConfiguration map(ManagedInstance mI) throws Exception {
		// A new object is made on every call, and nothing is cached or shared between mapped
		// records.
		WIN32_NetworkAdapterConfiguration xObj = new WIN32_NetworkAdapterConfiguration();
		// Plain text properties use getStringProperty; whatever Utility returns for a missing or
		// empty value is stored as it is, with no defaulting done here.
		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);
		xObj.SettingID = Utility.getStringProperty(mI, PROP_SETTINGID);
		// Flags use getBooleanProperty, and the DOM overload uses the same getter for each of
		// these fields, so both sources give them the same type.
		xObj.ArpAlwaysSourceRoute = Utility.getBooleanProperty(mI, PROP_ARPALWAYSSOURCEROUTE);
		xObj.ArpUseEtherSNAP = Utility.getBooleanProperty(mI, PROP_ARPUSEETHERSNAP);
		xObj.DatabasePath = Utility.getStringProperty(mI, PROP_DATABASEPATH);
		xObj.DeadGWDetectEnabled = Utility.getBooleanProperty(mI, PROP_DEADGWDETECTENABLED);
		// Multi-valued properties such as gateways, DNS servers, IP addresses and subnets come
		// back as string arrays. IPAddress and IPSubnet are read by separate calls, so nothing
		// here checks that their elements line up or have equal counts.
		xObj.DefaultIPGateway = Utility.getStringArrayProperty(mI, PROP_DEFAULTIPGATEWAY);
		// DefaultTOS, DefaultTTL and IGMPLevel are the only fields read with getShortProperty; if
		// a field's declared type changes, its getter has to change in both overloads.
		xObj.DefaultTOS = Utility.getShortProperty(mI, PROP_DEFAULTTOS);
		xObj.DefaultTTL = Utility.getShortProperty(mI, PROP_DEFAULTTTL);
		xObj.DHCPEnabled = Utility.getBooleanProperty(mI, PROP_DHCPENABLED);
		xObj.DHCPServer = Utility.getStringProperty(mI, PROP_DHCPSERVER);
		xObj.DNSDomain = Utility.getStringProperty(mI, PROP_DNSDOMAIN);
		xObj.DNSDomainSuffixSearchOrder = Utility.getStringArrayProperty(mI, PROP_DNSDOMAINSUFFIXSEARCHORDER);
		xObj.DNSEnabledForWINSResolution = Utility.getBooleanProperty(mI, PROP_DNSENABLEDFORWINSRESOLUTION);
		xObj.DNSHostName = Utility.getStringProperty(mI, PROP_DNSHOSTNAME);
		xObj.DNSServerSearchOrder = Utility.getStringArrayProperty(mI, PROP_DNSSERVERSEARCHORDER);
		xObj.DomainDNSRegistrationEnabled = Utility.getBooleanProperty(mI, PROP_DOMAINDNSREGISTRATIONENABLED);
		// Most whole-number scalars, including counters, indexes, MTU, keep-alive timings and
		// retransmission limits, are read as long values.
		xObj.ForwardBufferMemory = Utility.getLongProperty(mI, PROP_FORWARDBUFFERMEMORY);
		xObj.FullDNSRegistrationEnabled = Utility.getBooleanProperty(mI, PROP_FULLDNSREGISTRATIONENABLED);
		// GatewayCostMetric is the only integer array, while IPXFrameType further down is a long
		// array. Each field's declared type has to agree with the getter chosen here, or the
		// assignment will not compile.
		xObj.GatewayCostMetric = Utility.getIntegerArrayProperty(mI, PROP_GATEWAYCOSTMETRIC);
		xObj.IGMPLevel = Utility.getShortProperty(mI, PROP_IGMPLEVEL);
		// Index and InterfaceIndex are read separately as longs, and no relation between the two
		// values is checked or enforced.
		xObj.Index = Utility.getLongProperty(mI, PROP_INDEX);
		xObj.InterfaceIndex = Utility.getLongProperty(mI, PROP_INTERFACEINDEX);
		xObj.IPAddress = Utility.getStringArrayProperty(mI, PROP_IPADDRESS);
		xObj.IPConnectionMetric = Utility.getLongProperty(mI, PROP_IPCONNECTIONMETRIC);
		xObj.IPEnabled = Utility.getBooleanProperty(mI, PROP_IPENABLED);
		xObj.IPFilterSecurityEnabled = Utility.getBooleanProperty(mI, PROP_IPFILTERSECURITYENABLED);
		xObj.IPPortSecurityEnabled = Utility.getBooleanProperty(mI, PROP_IPPORTSECURITYENABLED);
		xObj.IPSecPermitIPProtocols = Utility.getStringArrayProperty(mI, PROP_IPSECPERMITIPPROTOCOLS);
		xObj.IPSecPermitTCPPorts = Utility.getStringArrayProperty(mI, PROP_IPSECPERMITTCPPORTS);
		xObj.IPSecPermitUDPPorts = Utility.getStringArrayProperty(mI, PROP_IPSECPERMITUDPPORTS);
		xObj.IPSubnet = Utility.getStringArrayProperty(mI, PROP_IPSUBNET);
		xObj.IPUseZeroBroadcast = Utility.getBooleanProperty(mI, PROP_IPUSEZEROBROADCAST);
		xObj.IPXAddress = Utility.getStringProperty(mI, PROP_IPXADDRESS);
		xObj.IPXEnabled = Utility.getBooleanProperty(mI, PROP_IPXENABLED);
		// IPXFrameType is the only long array here; the related IPXMediaType is a single long.
		xObj.IPXFrameType = Utility.getLongArrayProperty(mI, PROP_IPXFRAMETYPE);
		xObj.IPXMediaType = Utility.getLongProperty(mI, PROP_IPXMEDIATYPE);
		xObj.IPXNetworkNumber = Utility.getStringArrayProperty(mI, PROP_IPXNETWORKNUMBER);
		xObj.IPXVirtualNetNumber = Utility.getStringProperty(mI, PROP_IPXVIRTUALNETNUMBER);
		xObj.KeepAliveInterval = Utility.getLongProperty(mI, PROP_KEEPALIVEINTERVAL);
		xObj.KeepAliveTime = Utility.getLongProperty(mI, PROP_KEEPALIVETIME);
		xObj.MACAddress = Utility.getStringProperty(mI, PROP_MACADDRESS);
		xObj.MTU = Utility.getLongProperty(mI, PROP_MTU);
		xObj.NumForwardPackets = Utility.getLongProperty(mI, PROP_NUMFORWARDPACKETS);
		xObj.PMTUBHDetectEnabled = Utility.getBooleanProperty(mI, PROP_PMTUBHDETECTENABLED);
		xObj.PMTUDiscoveryEnabled = Utility.getBooleanProperty(mI, PROP_PMTUDISCOVERYENABLED);
		xObj.ServiceName = Utility.getStringProperty(mI, PROP_SERVICENAME);
		xObj.TcpipNetbiosOptions = Utility.getLongProperty(mI, PROP_TCPIPNETBIOSOPTIONS);
		xObj.TcpMaxConnectRetransmissions = Utility.getLongProperty(mI, PROP_TCPMAXCONNECTRETRANSMISSIONS);
		xObj.TcpMaxDataRetransmissions = Utility.getLongProperty(mI, PROP_TCPMAXDATARETRANSMISSIONS);
		xObj.TcpNumConnections = Utility.getLongProperty(mI, PROP_TCPNUMCONNECTIONS);
		xObj.TcpUseRFC1122UrgentPointer = Utility.getBooleanProperty(mI, PROP_TCPUSERFC1122URGENTPOINTER);
		// TcpWindowSize is the only scalar read with getIntegerProperty; every other whole-number
		// scalar uses the short or long getter.
		xObj.TcpWindowSize = Utility.getIntegerProperty(mI, PROP_TCPWINDOWSIZE);
		xObj.WINSEnableLMHostsLookup = Utility.getBooleanProperty(mI, PROP_WINSENABLELMHOSTSLOOKUP);
		xObj.WINSHostLookupFile = Utility.getStringProperty(mI, PROP_WINSHOSTLOOKUPFILE);
		xObj.WINSPrimaryServer = Utility.getStringProperty(mI, PROP_WINSPRIMARYSERVER);
		xObj.WINSScopeID = Utility.getStringProperty(mI, PROP_WINSSCOPEID);
		xObj.WINSSecondaryServer = Utility.getStringProperty(mI, PROP_WINSSECONDARYSERVER);
		// The class name is passed as a literal argument rather than taken from the class. The
		// message names the WS-MAN source, which tells this path apart from the DOM path in trace
		// output.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "WIN32_NetworkAdapterConfiguration");
		// Reached only after all 59 property reads have returned without throwing.
		return xObj;
	}

	@Override
	public WIN32_NetworkAdapterConfiguration map(Document doc) throws Exception {
		// A fresh result object per call, as in the WS-MAN overload.
		WIN32_NetworkAdapterConfiguration xObj = new WIN32_NetworkAdapterConfiguration();
		// The same constants are passed to the Document-taking Utility overloads, so both paths
		// look up identical names.
		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);
		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);
		xObj.SettingID = Utility.getStringProperty(doc, PROP_SETTINGID);
		xObj.ArpAlwaysSourceRoute = Utility.getBooleanProperty(doc, PROP_ARPALWAYSSOURCEROUTE);
		xObj.ArpUseEtherSNAP = Utility.getBooleanProperty(doc, PROP_ARPUSEETHERSNAP);
		xObj.DatabasePath = Utility.getStringProperty(doc, PROP_DATABASEPATH);
		xObj.DeadGWDetectEnabled = Utility.getBooleanProperty(doc, PROP_DEADGWDETECTENABLED);
		xObj.DefaultIPGateway = Utility.getStringArrayProperty(doc, PROP_DEFAULTIPGATEWAY);
		xObj.DefaultTOS = Utility.getShortProperty(doc, PROP_DEFAULTTOS);
		xObj.DefaultTTL = Utility.getShortProperty(doc, PROP_DEFAULTTTL);
		xObj.DHCPEnabled = Utility.getBooleanProperty(doc, PROP_DHCPENABLED);
		xObj.DHCPServer = Utility.getStringProperty(doc, PROP_DHCPSERVER);
		xObj.DNSDomain = Utility.getStringProperty(doc, PROP_DNSDOMAIN);
		xObj.DNSDomainSuffixSearchOrder = Utility.getStringArrayProperty(doc, PROP_DNSDOMAINSUFFIXSEARCHORDER);
		xObj.DNSEnabledForWINSResolution = Utility.getBooleanProperty(doc, PROP_DNSENABLEDFORWINSRESOLUTION);
		xObj.DNSHostName = Utility.getStringProperty(doc, PROP_DNSHOSTNAME);
		xObj.DNSServerSearchOrder = Utility.getStringArrayProperty(doc, PROP_DNSSERVERSEARCHORDER);
		xObj.DomainDNSRegistrationEnabled = Utility.getBooleanProperty(doc, PROP_DOMAINDNSREGISTRATIONENABLED);
		xObj.ForwardBufferMemory = Utility.getLongProperty(doc, PROP_FORWARDBUFFERMEMORY);
		xObj.FullDNSRegistrationEnabled = Utility.getBooleanProperty(doc, PROP_FULLDNSREGISTRATIONENABLED);
		// Integer array here as in the WS-MAN path, so GatewayCostMetric has the same element type
		// whichever source was used.
		xObj.GatewayCostMetric = Utility.getIntegerArrayProperty(doc, PROP_GATEWAYCOSTMETRIC);
		xObj.IGMPLevel = Utility.getShortProperty(doc, PROP_IGMPLEVEL);
		xObj.Index = Utility.getLongProperty(doc, PROP_INDEX);
		xObj.InterfaceIndex = Utility.getLongProperty(doc, PROP_INTERFACEINDEX);
		xObj.IPAddress = Utility.getStringArrayProperty(doc, PROP_IPADDRESS);
		xObj.IPConnectionMetric = Utility.getLongProperty(doc, PROP_IPCONNECTIONMETRIC);
		xObj.IPEnabled = Utility.getBooleanProperty(doc, PROP_IPENABLED);
		xObj.IPFilterSecurityEnabled = Utility.getBooleanProperty(doc, PROP_IPFILTERSECURITYENABLED);
		xObj.IPPortSecurityEnabled = Utility.getBooleanProperty(doc, PROP_IPPORTSECURITYENABLED);
		xObj.IPSecPermitIPProtocols = Utility.getStringArrayProperty(doc, PROP_IPSECPERMITIPPROTOCOLS);
		xObj.IPSecPermitTCPPorts = Utility.getStringArrayProperty(doc, PROP_IPSECPERMITTCPPORTS);
		xObj.IPSecPermitUDPPorts = Utility.getStringArrayProperty(doc, PROP_IPSECPERMITUDPPORTS);
		xObj.IPSubnet = Utility.getStringArrayProperty(doc, PROP_IPSUBNET);
		xObj.IPUseZeroBroadcast = Utility.getBooleanProperty(doc, PROP_IPUSEZEROBROADCAST);
		xObj.IPXAddress = Utility.getStringProperty(doc, PROP_IPXADDRESS);
		xObj.IPXEnabled = Utility.getBooleanProperty(doc, PROP_IPXENABLED);
		// Long array, kept in step with the WS-MAN path for IPXFrameType.
		xObj.IPXFrameType = Utility.getLongArrayProperty(doc, PROP_IPXFRAMETYPE);
		xObj.IPXMediaType = Utility.getLongProperty(doc, PROP_IPXMEDIATYPE);
		xObj.IPXNetworkNumber = Utility.getStringArrayProperty(doc, PROP_IPXNETWORKNUMBER);
		xObj.IPXVirtualNetNumber = Utility.getStringProperty(doc, PROP_IPXVIRTUALNETNUMBER);
		xObj.KeepAliveInterval = Utility.getLongProperty(doc, PROP_KEEPALIVEINTERVAL);
		xObj.KeepAliveTime = Utility.getLongProperty(doc, PROP_KEEPALIVETIME);
		xObj.MACAddress = Utility.getStringProperty(doc, PROP_MACADDRESS);
		xObj.MTU = Utility.getLongProperty(doc, PROP_MTU);
		xObj.NumForwardPackets = Utility.getLongProperty(doc, PROP_NUMFORWARDPACKETS);
		xObj.PMTUBHDetectEnabled = Utility.getBooleanProperty(doc, PROP_PMTUBHDETECTENABLED);
		xObj.PMTUDiscoveryEnabled = Utility.getBooleanProperty(doc, PROP_PMTUDISCOVERYENABLED);
		xObj.ServiceName = Utility.getStringProperty(doc, PROP_SERVICENAME);
		xObj.TcpipNetbiosOptions = Utility.getLongProperty(doc, PROP_TCPIPNETBIOSOPTIONS);
		xObj.TcpMaxConnectRetransmissions = Utility.getLongProperty(doc, PROP_TCPMAXCONNECTRETRANSMISSIONS);
		xObj.TcpMaxDataRetransmissions = Utility.getLongProperty(doc, PROP_TCPMAXDATARETRANSMISSIONS);
		xObj.TcpNumConnections = Utility.getLongProperty(doc, PROP_TCPNUMCONNECTIONS);
		xObj.TcpUseRFC1122UrgentPointer = Utility.getBooleanProperty(doc, PROP_TCPUSERFC1122URGENTPOINTER);
		// The integer getter is kept in step with the WS-MAN path for TcpWindowSize.
		xObj.TcpWindowSize = Utility.getIntegerProperty(doc, PROP_TCPWINDOWSIZE);
		xObj.WINSEnableLMHostsLookup = Utility.getBooleanProperty(doc, PROP_WINSENABLELMHOSTSLOOKUP);
		xObj.WINSHostLookupFile = Utility.getStringProperty(doc, PROP_WINSHOSTLOOKUPFILE);
		xObj.WINSPrimaryServer = Utility.getStringProperty(doc, PROP_WINSPRIMARYSERVER);
		xObj.WINSScopeID = Utility.getStringProperty(doc, PROP_WINSSCOPEID);
		xObj.WINSSecondaryServer = Utility.getStringProperty(doc, PROP_WINSSECONDARYSERVER);
		// The trace text differs from the WS-MAN path only in naming the DOM source.
		logger.trace("Created instance of class({}) from DOM Document object", "WIN32_NetworkAdapterConfiguration");
		return xObj;
	}

}
