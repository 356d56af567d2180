package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

/**
 * WS-MAN class that maps to the WMI class MSFT_InitiatorPort
 */
public class MSFT_InitiatorPort extends Storage_BaseElement {

    /**
     * Plain WMI class name, used as the identifier in trace output by the DAO and mapper. It
     * equals the last path segment of CLASS_URL.
     */
    public static final String CLASS_NAME = "MSFT_InitiatorPort";
    /**
     * WS-MAN resource URI passed to listInstances by the DAO. It selects this class in the
     * root/microsoft/windows/storage namespace, so a wrong segment addresses a different or
     * missing class.
     */
    public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_InitiatorPort";

    /**
     * WBEM attribute {@code ObjectId}: A vendor defined string that uniquely identifies the Object.
     */
    public String ObjectId;
    /**
     * WBEM attribute {@code PortAddress}: The Internet SCSI (iSCSI) name of the iSCSI Initiator Port.
     */
    public String PortAddress;
    /**
     * WBEM attribute {@code NodeAddress}: A WWN (World Wide Name) identifier that is assigned to the Fibre Channel Initiator Node.
     */
    public String NodeAddress;
    /**
     * WBEM attribute {@code InstanceName}: Unique identifier that distinguishes the WMI instances.
     */
    public String InstanceName;
    /**
     * WBEM attribute {@code AlternatePortAddress}: Collection of string identifiers that represent alternate addressing methods applicable to the managed TCP/IP Internet SCSI Initiator Port.
     */
    public String[] AlternatePortAddress;
    /**
     * WBEM attribute {@code AlternateNodeAddress}: Collection of string identifiers that represent alternate addressing methods for a NodeWWN.
     */
    public String[] AlternateNodeAddress;
    /**
     * WBEM attribute {@code PortType}: Information associated with the protocol type used by this Initiator Port.
     */
    public Integer PortType;
    /**
     * WBEM attribute {@code ConnectionType}: The fabric connection type associated with the Initiator Port.
     */
    public Integer ConnectionType;
    /**
     * WBEM attribute {@code OtherConnectionTypeDescription}: A string containing a description of the fabric connection type.
     */
    public String OtherConnectionTypeDescription;
    /**
     * WBEM attribute {@code OperationalStatus}: The current statuses of the element.
     */
    public Integer[] OperationalStatus;

}
