package com.seldevel.dp.xsb.hyperv;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.WSManFactory;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_NetworkAdapterConfiguration;
import com.seldevel.dp.xsb.cim.wmi.cimv2.WIN32_NetworkAdapterConfigurationDAO;
import com.seldevel.dp.xsb.cim.wmi.cimv2.Win32_DiskDrive;
import com.seldevel.dp.xsb.cim.wmi.cimv2.Win32_DiskDriveDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_Disk;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_DiskDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_InitiatorPort;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_InitiatorPortDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_StorageProvider;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_StorageProviderDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSIConnection;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSIConnectionDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSISession;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSISessionDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSITarget;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSITargetDAO;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSITargetPortal;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_iSCSITargetPortalDAO;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetAdapter;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetAdapterDAO;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetIPAddress;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetIPAddressDAO;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetIPInterface;
import com.seldevel.dp.xsb.cim.wmi.standardcimv2.MSFT_NetIPInterfaceDAO;
import com.seldevel.dp.xsb.cim.wmi.wmi.MSIscsiInitiator_MethodClass;
import com.seldevel.dp.xsb.cim.wmi.wmi.MSIscsiInitiator_MethodClassDAO;
import com.seldevel.dp.xsb.hyperv.exception.DAONotFoundException;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements HyperVClient over WS-Management. Every method looks up the DAO for one WMI class from
 * WSManFactory on each call, bound to myClient. The storage provider DAO is the one exception.
 * Most methods wrap any failure in an Exception with a fixed message and keep the original as its
 * cause. A few let exceptions through unchanged; their comments say so.
 */
public class HyperVWSManClient implements HyperVClient {

	private static final Logger logger = LoggerFactory
			.getLogger(HyperVWSManClient.class);

	private WSManClient myClient;

    /**
     * Cached by storageDiscover on first use and kept for the life of this object. It stays bound
     * to whatever myClient was at that first lookup.
     */
    private MSFT_StorageProviderDAO storageProviderDAO = null;

	@Override
	public WIN32_NetworkAdapterConfiguration getNetworkAdapterConfiguration(
			String adapterID) throws Exception {
		logger.trace("Getting configuration of a network adapter configuration");
		WIN32_NetworkAdapterConfigurationDAO eDAO = null;
		String eClass = null;
		WIN32_NetworkAdapterConfiguration conf = null;
		try {
			eClass = "WIN32_NetworkAdapterConfiguration";
			// The factory is keyed here by the WMI class name as a string. If it returns a DAO of
			// another type, the cast throws ClassCastException, and the catch below wraps it like
			// any other failure.
			eDAO = (WIN32_NetworkAdapterConfigurationDAO) WSManFactory
					.getDAO(eClass, myClient);
			// This exception is thrown inside the try. Callers therefore never see "Could not find
			// DAO" directly, only the outer message with this one as its cause.
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			conf = eDAO.getInstance(adapterID);
		} catch (Exception e) {
			// Only the cause's toString is logged, at debug level; the stack trace travels in the
			// rethrown exception.
			logger.debug(
					"Failed to get network adapter configuration. Exception({})",
					e.toString());
			// Passing e keeps the full cause chain for the caller.
			throw new Exception(
					"Failed to get network adapter configuration", e);
		}
		return conf;
	}

	@Override
	public List<MSFT_NetAdapter> getNetworkAdaptersNew() throws Exception {
		logger.trace("Getting network adapters of host");
		MSFT_NetAdapterDAO eDAO = null;
		String eClass = null;
		List<MSFT_NetAdapter> adapters = null;
		try {
			eClass = "MSFT_NetAdapter";
			eDAO = (MSFT_NetAdapterDAO) WSManFactory.getDAO(eClass, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			adapters = eDAO.getInstanceList();

		} catch (Exception e) {
			logger.debug("Failed to get network adapters. Exception({})",
					e.toString());
			throw new Exception("Failed to get network adapters", e);
		}
		return adapters;
	}

	@Override
	public MSFT_NetAdapter getNetworkAdapterNew(String adapterID)
			throws Exception {
		logger.trace("Getting a network adapter of host");
		MSFT_NetAdapterDAO eDAO = null;
		String eClass = null;
		MSFT_NetAdapter adapter = null;
		try {
			eClass = "MSFT_NetAdapter";
			eDAO = (MSFT_NetAdapterDAO) WSManFactory.getDAO(eClass, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			adapter = eDAO.getInstance(adapterID);
		} catch (Exception e) {
			logger.debug("Failed to get network adapter. Exception({})",
					e.toString());
			throw new Exception("Failed to get network adapter", e);
		}
		return adapter;
	}

	@Override
	public List<MSFT_NetIPInterface> getNetIPInterfaces(String adapterID)
			throws Exception {
		logger.trace("Getting ip interfaces of a network adapter");
		MSFT_NetIPInterfaceDAO eDAO = null;
		String eClass = null;
		List<MSFT_NetIPInterface> interfaces = null;
		try {
			eClass = "MSFT_NetIPInterface";
			eDAO = (MSFT_NetIPInterfaceDAO) WSManFactory.getDAO(eClass,
					myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			interfaces = eDAO.getInstanceList(adapterID);
		} catch (Exception e) {
			logger.debug("Failed to get ip interfaces. Exception({})",
					e.toString());
			throw new Exception("Failed to get ip interfaces", e);
		}
		return interfaces;
	}

	@Override
	public MSFT_NetIPAddress getIpAddress(String interfaceName)
			throws Exception {
		logger.trace("Getting ip address of a interface");
		MSFT_NetIPAddressDAO eDAO = null;
		String eClass = null;
		MSFT_NetIPAddress addr = null;
		try {
			eClass = "MSFT_NetIPAddress";
			eDAO = (MSFT_NetIPAddressDAO) WSManFactory.getDAO(eClass, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			// Looked up by interface name and yields a single address object, not a list.
			addr = eDAO.getInstanceList(interfaceName);
		} catch (Exception e) {
			logger.debug("Failed to get ip address. Exception({})",
					e.toString());
			throw new Exception("Failed to get ip address", e);
		}
		return addr;

	}

	/**
	 * Has no logging and no wrapping, so any exception from the lookup or the refresh reaches the
	 * caller as thrown. The DAO comes from this class's getDAO, not straight from WSManFactory.
	 */
	@Override
	public void refreshISCSITargets() throws Exception {
		MSIscsiInitiator_MethodClassDAO eDAO = (MSIscsiInitiator_MethodClassDAO) getDAO(MSIscsiInitiator_MethodClass.class);
		eDAO.refreshTargets();
	}

	/**
	 * The type is forwarded to the DAO as given, including null if the caller passes it.
	 */
	@Override
	public List<MSFT_InitiatorPort> getInitiators(Integer type)
			throws Exception {
		logger.trace("Getting  initiators");
		MSFT_InitiatorPortDAO eDAO = null;
		List<MSFT_InitiatorPort> ports = null;
		try {
			eDAO = (MSFT_InitiatorPortDAO) WSManFactory.getDAO(
					MSFT_InitiatorPort.class, myClient);
			if (eDAO == null) {
				// Logs at info in addition to the debug line in the catch, so a missing DAO shows
				// up without debug logging.
				logger.info("eDAO is null");
				throw new Exception("Could not find DAO");
			}
			ports = eDAO.getInstanceList(type);
		} catch (Exception e) {
			logger.debug("Failed to initiators. Exception({})", e.toString());
			// Logs the full stack trace at info before wrapping. This method is the only one that
			// does so.
			logger.info("error", e);
			throw new Exception("Failed to get initiators", e);
		}
		return ports;
	}

	@Override
	public List<MSFT_iSCSIConnection> getISCSIConnections() throws Exception {
		logger.trace("Getting iSCSI connections");
		MSFT_iSCSIConnectionDAO eDAO = null;
		List<MSFT_iSCSIConnection> conns = null;
		try {
			eDAO = (MSFT_iSCSIConnectionDAO) WSManFactory.getDAO(
					MSFT_iSCSIConnection.class, myClient);
			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			conns = eDAO.getInstanceList();
		} catch (Exception e) {
			logger.debug("Failed to get iSCSI connections. Exception({})",
					e.toString());
			throw new Exception("Failed to get iSCSI connections", e);
		}
		return conns;

	}

	@Override
	public List<MSFT_iSCSISession> getISCSISessions() throws Exception {
		logger.trace("Getting microsoft iscsi sessions");
		MSFT_iSCSISessionDAO eDAO = null;
		List<MSFT_iSCSISession> sessions = null;
		try {
			eDAO = (MSFT_iSCSISessionDAO) WSManFactory.getDAO(
					MSFT_iSCSISession.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			sessions = eDAO.getInstanceList();

		} catch (Exception e) {
			logger.debug(
					"Failed to get microsoft iscsi sessions. Exception({})",
					e.toString());
			throw new Exception(
					"Failed to get microsoft iscsi initiator sessions", e);
		}
		return sessions;
	}

	@Override
	public MSFT_iSCSISession getISCSISession(String targetNodeAddress)
			throws Exception {
		logger.trace("Getting an iscsi session");
		MSFT_iSCSISessionDAO eDAO = null;
		MSFT_iSCSISession session = null;
		try {
			eDAO = (MSFT_iSCSISessionDAO) WSManFactory.getDAO(
					MSFT_iSCSISession.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			// The session is looked up by the target's node address, not by session id.
			session = eDAO.getInstance(targetNodeAddress);

		} catch (Exception e) {
			logger.debug("Failed to get iscsi session. Exception({})",
					e.toString());
			throw new Exception("Failed to get iscsi initiator session", e);
		}
		return session;
	}

	@Override
	public List<MSFT_iSCSITarget> getISCSTargets() throws Exception {
		logger.trace("Getting microsoft iscsi targets");
		MSFT_iSCSITargetDAO eDAO = null;
		List<MSFT_iSCSITarget> targets = null;
		try {
			eDAO = (MSFT_iSCSITargetDAO) WSManFactory.getDAO(
					MSFT_iSCSITarget.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			targets = eDAO.getInstanceList();

		} catch (Exception e) {
			logger.debug("Failed to get microsoft iscsi targets. Exception({})",
					e.toString());
			throw new Exception(
					"Failed to get microsoft iscsi initiator targets", e);
		}
		return targets;
	}

	/**
	 * Has no try/catch and no logging. A missing DAO raises DAONotFoundException, and DAO failures
	 * reach the caller unwrapped. The other overload wraps everything in a plain Exception
	 * instead.
	 */
	@Override
	public List<MSFT_iSCSITarget> getISCSTargets(String targetAddress)
			throws Exception {

		MSFT_iSCSITargetDAO eDAO = (MSFT_iSCSITargetDAO) WSManFactory.getDAO(
				MSFT_iSCSITarget.class, myClient);

		if (eDAO == null)
			throw new DAONotFoundException("MSFT_iSCSITarget");

		// Filters targets by portal address instead of listing every target.
		return eDAO.getInstancesByPortal(targetAddress);

	}
	
	@Override
	public List<MSFT_iSCSITargetPortal> getISCSTargetPortals() throws Exception {
		logger.trace("Getting iscsi target portals");
		MSFT_iSCSITargetPortalDAO eDAO = null;
		List<MSFT_iSCSITargetPortal> targets = null;
		try {
			eDAO = (MSFT_iSCSITargetPortalDAO) WSManFactory.getDAO(
					MSFT_iSCSITargetPortal.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			targets = eDAO.getInstanceList();

		} catch (Exception e) {
			logger.debug("Failed to get iscsi target portals. Exception({})",
					e.toString());
			throw new Exception("Failed to get scsi target portals", e);
		}
		return targets;
	}

	@Override
	public MSFT_iSCSITargetPortal addISCSTargetPortal(String initiator,
			String hostAddr) throws Exception {
		logger.trace("Adding an iscsi target portal");
		MSFT_iSCSITargetPortalDAO eDAO = null;
		try {
			eDAO = (MSFT_iSCSITargetPortalDAO) WSManFactory.getDAO(
					MSFT_iSCSITargetPortal.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			// The new portal is returned from inside the try, so a value comes back only when the
			// add succeeds.
			return eDAO.addISCSITargetPortal(initiator, hostAddr);

		} catch (Exception e) {
			logger.debug("Failed to add iscsi target portal. Exception({})",
					e.toString());
			throw new Exception("Failed to add scsi target portal", e);
		}
	}

	@Override
	public MSFT_iSCSISession connectToISCSITarget(String nodeAddress)
			throws Exception {
		logger.trace("Connecting to an iscsi target portal");
		MSFT_iSCSISessionDAO eDAO = null;
		try {
			eDAO = (MSFT_iSCSISessionDAO) WSManFactory.getDAO(
					MSFT_iSCSISession.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			// Returns the session created by the connect call. Use its id later with
			// disconnectISCSITarget.
			return eDAO.connect(nodeAddress);

		} catch (Exception e) {
			logger.debug("Failed to connect to iscsi target. Exception({})",
					e.toString());
			throw new Exception("Failed to connect to scsi target", e);
		}
	}

	@Override
	public void disconnectISCSITarget(String sessionId)
			throws Exception {
		logger.trace("Disconnecting from an iscsi target portal");
		MSFT_iSCSISessionDAO eDAO = null;
		try {
			eDAO = (MSFT_iSCSISessionDAO) WSManFactory.getDAO(
					MSFT_iSCSISession.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			// Takes a session id, unlike connect, which takes a node address.
			eDAO.disconnect(sessionId);
		} catch (Exception e) {
			logger.debug("Failed to disconnect to iscsi target. Exception({})",
					e.toString());
			throw new Exception("Failed to disconnect to scsi target", e);
		}
	}

	@Override
	public void updateISCSITarget(String nodeAddress) throws Exception {
		logger.trace("Updating an iscsi target portal");
		MSFT_iSCSITargetDAO eDAO = null;
		try {
			eDAO = (MSFT_iSCSITargetDAO) WSManFactory.getDAO(
					MSFT_iSCSITarget.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			// The target is chosen by node address. Nothing is returned, so success is signalled
			// only by the absence of an exception.
			eDAO.update(nodeAddress);

		} catch (Exception e) {
			logger.debug("Failed to update iscsi target. Exception({})",
					e.toString());
			throw new Exception("Failed to updatescsi target", e);
		}
	}

	@Override
	public void storageDiscover(Integer level) throws Exception {
		// The level is passed straight to discover and only logged here.
		logger.trace("Discover storage objects, level {}", level);
		MSFT_StorageProviderDAO eDAO = null;
		try {
			// the storage provider DAO is looked up once and then reused
			if(storageProviderDAO == null)
				 storageProviderDAO = (MSFT_StorageProviderDAO) WSManFactory.getDAO(
							MSFT_StorageProvider.class, myClient);
			// eDAO aliases the cached field, so discover runs against the same DAO instance on
			// every call.
			eDAO = storageProviderDAO;

			eDAO.discover(level);

		} catch (Exception e) {
			logger.debug("Failed to discover storage objects. Exception({})",
					e.toString());
			throw new Exception("Failed to discover storage objects", e);
		}
	}

	@Override
	public List<MSFT_Disk> getDisks() throws Exception {
		logger.trace("Getting disks of host");
		MSFT_DiskDAO eDAO = null;
		List<MSFT_Disk> disks = null;
		try {
			eDAO = (MSFT_DiskDAO) WSManFactory
					.getDAO(MSFT_Disk.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			disks = eDAO.getInstanceList();

		} catch (Exception e) {
			logger.debug("Failed to get Disks. Exception({})", e.toString());
			throw new Exception("Failed to get Disks", e);
		}
		return disks;
	}

	@Override
	public MSFT_Disk getDisk(String diskId) throws Exception {
		logger.trace("Getting disk ({})", diskId);
		MSFT_DiskDAO eDAO = null;
		MSFT_Disk disk = null;
		try {
			eDAO = (MSFT_DiskDAO) WSManFactory
					.getDAO(MSFT_Disk.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			disk = eDAO.getInstance(diskId);

		} catch (Exception e) {
			logger.debug("Failed to get Disk. Exception({})", e.toString());
			throw new Exception("Failed to get Disk", e);
		}
		return disk;
	}

	@Override
	public MSFT_Disk getDiskByUniqueId(String uniqueId) throws Exception {
		logger.trace("Getting disk with uniqueId({})", uniqueId);
		MSFT_DiskDAO eDAO = null;
		MSFT_Disk disk = null;
		try {
			eDAO = (MSFT_DiskDAO) WSManFactory
					.getDAO(MSFT_Disk.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			// Lookup is by the disk's unique id, through a different DAO method than getInstance.
			disk = eDAO.getInstanceByUUID(uniqueId);

		} catch (Exception e) {
			logger.debug("Failed to get Disk. Exception({})", e.toString());
			// The unique id is put into the message so the failing disk can be identified from the
			// caller's log.
			throw new Exception("Failed to get Disk with UniqueId "+uniqueId, e);
		}
		return disk;
	}

	/**
	 * Has no try/catch and no logging, so DAO exceptions reach the caller as thrown. A missing DAO
	 * raises a plain Exception here, not DAONotFoundException.
	 */
	@Override
	public MSFT_Disk getDiskBySerial(String serial) throws Exception {
		MSFT_DiskDAO eDAO = null;
		MSFT_Disk disk = null;

		eDAO = (MSFT_DiskDAO) WSManFactory
				.getDAO(MSFT_Disk.class, myClient);

		if (eDAO == null) {
			throw new Exception("Could not find DAO");
		}
		disk = eDAO.getInstanceBySerial(serial);

		return disk;
	}

	/**
	 * Same propagation as getDiskBySerial. xOpts is handed to the DAO unchanged.
	 */
	@Override
	public MSFT_Disk getDiskBySerialEx(String serial,
			Map<String, String> xOpts) throws Exception {
		MSFT_DiskDAO eDAO = null;
		MSFT_Disk disk = null;

		eDAO = (MSFT_DiskDAO) WSManFactory
				.getDAO(MSFT_Disk.class, myClient);

		if (eDAO == null) {
			throw new Exception("Could not find DAO");
		}
		disk = eDAO.getInstanceBySerialEx(serial,xOpts);

		return disk;
	}

	@Override
	public MSFT_Disk getDiskByNumber(Integer number) throws Exception {
		logger.trace("Getting disk with index number({})", number);
		MSFT_DiskDAO eDAO = null;
		MSFT_Disk disk = null;
		try {
			eDAO = (MSFT_DiskDAO) WSManFactory
					.getDAO(MSFT_Disk.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			// Selects the disk by its index number.
			disk = eDAO.getInstanceByNumber(number);

		} catch (Exception e) {
			logger.debug("Failed to get Disk. Exception({})", e.toString());
			throw new Exception("Failed to get Disk", e);
		}
		return disk;
	}

	@Override
	public List<MSFT_Disk> getDisksByVolume(String volumeId) throws Exception {
		logger.trace("Getting disk owned volume ({})", volumeId);
		MSFT_DiskDAO eDAO = null;
		List<MSFT_Disk> disks = null;
		try {
			eDAO = (MSFT_DiskDAO) WSManFactory
					.getDAO(MSFT_Disk.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			// A volume can span several disks, so a list is returned.
			disks = eDAO.getInstanceListByVolume(volumeId);

		} catch (Exception e) {
			logger.debug("Failed to get Disk. Exception({})", e.toString());
			throw new Exception("Failed to get Disk", e);
		}
		return disks;
	}

	@Override
	public List<MSFT_Disk> getISCSIDisks(String sessionId) throws Exception {
		logger.trace("Getting disks by iScsi session id");
		MSFT_DiskDAO eDAO = null;
		List<MSFT_Disk> disks = null;
		try {
			eDAO = (MSFT_DiskDAO) WSManFactory
					.getDAO(MSFT_Disk.class, myClient);

			if (eDAO == null) {
				throw new Exception("Could not find DAO");
			}
			// Returns the disks exposed through the given iSCSI session id.
			disks = eDAO.getInstanceListBySession(sessionId);

		} catch (Exception e) {
			logger.debug("Failed to get Disks. Exception({})", e.toString());
			throw new Exception("Failed to get Disks", e);
		}
		return disks;
	}

	/**
	 * Unwrapped like getDiskDrives' sibling below. A missing DAO raises DAONotFoundException
	 * naming the WMI class.
	 */
	@Override
	public List<Win32_DiskDrive> getDiskDrives() throws Exception{
		Win32_DiskDriveDAO eDAO = (Win32_DiskDriveDAO) WSManFactory
				.getDAO(Win32_DiskDrive.class, myClient);

		if (eDAO == null) throw new DAONotFoundException("Win32_DiskDrive");

		return eDAO.getInstanceList();
	}

	/**
	 * num is a primitive int, so a null index cannot reach the DAO from this method.
	 */
	@Override
	public Win32_DiskDrive getDiskDrive(int num) throws Exception{
		Win32_DiskDriveDAO eDAO = (Win32_DiskDriveDAO) WSManFactory
				.getDAO(Win32_DiskDrive.class, myClient);

		if (eDAO == null) throw new DAONotFoundException("Win32_DiskDrive");

		return eDAO.getInstance(num);
	}
}
