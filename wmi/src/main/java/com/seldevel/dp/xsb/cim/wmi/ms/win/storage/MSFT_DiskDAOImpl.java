/*
 * Reads and changes Windows storage disks through WS-MAN calls on the MSFT_Disk class of the
 * storage namespace. Lookups put one key property (ObjectId, UniqueId, SerialNumber or Number)
 * into a selector map and list the matching instances through the inherited listInstances. They
 * then reduce the matches to one disk with a shared prefer-online rule. The list methods follow
 * WMI associations from an iSCSI session or from a volume. Operations address one disk by
 * ObjectId, invoke a WMI method and turn an unaccepted ReturnValue into an Exception;
 * resetSignature may call getInstance first.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WSManClient;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Each DAO is associated with a WSManClient to access & list instance data
 * in raw form off the WS-MAN source - however, the DAO promises a reasonably
 * clean data structure for management/use.
 *
 * getInstanceList returns a List<> of Instance objects (after
 * encapsulating relevant data).
 */

public class MSFT_DiskDAOImpl extends ElementDAOImpl<MSFT_Disk>
                                implements MSFT_DiskDAO {

    private static final Logger logger =
            LoggerFactory.getLogger(MSFT_DiskDAOImpl.class);

    /**
     * Default constructor accepts the client to associate with.
     *
     * @param client Client to associate
     */
    public MSFT_DiskDAOImpl(WSManClient client) {
        super(client);
    }


    /* Accesses the WSManClient to build & return the list */
    public List<MSFT_Disk> getInstanceList()
            throws Exception {

        logger.trace("Compiling list of instances for element({})",
                MSFT_Disk.CLASS_NAME);

        // ACCESS THE CLIENT TO RETRIEVE THE DATA
        InstanceMapper<MSFT_Disk> mapper = new MSFT_DiskInstanceMapper();
        String classURL =
                MSFT_Disk.CLASS_URL;
        // listInstances maps every MSFT_Disk instance the client returns; the filtering happens
        // afterwards.
        List<MSFT_Disk> xList = listInstances(classURL, mapper);

        // FILTER OUT DISKS WITH BUSTYPE VALUE 7
        Iterator<MSFT_Disk> iter = xList.iterator();
        // The iterator's own remove lets the list shrink while it is being walked. Removing
        // through xList inside a for-each loop would throw ConcurrentModificationException.
        while (iter.hasNext()) {
            MSFT_Disk disk = iter.next();
            // Disks with bus type 7 are dropped only in this method; the keyed lookups and
            // association lists below keep them.
            if (disk.BusType.equals(7)) {
                iter.remove();
            }
        }

        return xList;
    }


    @Override
    public List<MSFT_Disk> getInstanceListBySession(
            String sessionId
    ) throws Exception {

        logger.trace("Compiling list of instances for element({})",
                MSFT_Disk.CLASS_NAME);

        // ACCESS THE CLIENT TO RETRIEVE THE DATA
        InstanceMapper<MSFT_Disk> mapper = new MSFT_DiskInstanceMapper();
        // The iSCSI session is addressed by its SessionIdentifier key. The disks come from
        // following the MSFT_iSCSISessionToDisk association from that session, mapped into
        // MSFT_Disk objects. No bus-type filter is applied to this list.
        ManagedReference xRef =
                myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_iSCSISession");
        xRef.addSelector("SessionIdentifier", sessionId);
        String baseNameSpace = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/";
        List<MSFT_Disk> xList =
                getAssociatedInstances(
                        baseNameSpace, MSFT_Disk.CLASS_NAME,
                        xRef, "MSFT_iSCSISessionToDisk",
                        mapper);

        return xList;
    }


    @Override
    public MSFT_Disk getInstance(
            String diskId
    ) throws Exception {

        InstanceMapper<MSFT_Disk> mapper = new MSFT_DiskInstanceMapper();
        String classURL =
                MSFT_Disk.CLASS_URL;

        Map<String, Object> selectors = new HashMap<>();
        selectors.put("ObjectId", diskId);

        // When no disk has this ObjectId the method returns null rather than throwing, so callers
        // must check the result.
        List<MSFT_Disk> xList = listInstances(
                classURL,
                selectors,
                mapper
        );

        // Prefer an online disk when several match
        if ((xList == null) || (xList.isEmpty()))
            return null;
        else if (xList.size() > 1) {
            // With several matches, the first disk whose IsOffline is false wins. If all of them
            // are offline, the loop finds nothing and the first entry is returned. For example,
            // [offline A, online B, online C] gives B, and [offline A, offline B] gives A. A
            // single match is returned whether it is online or not.
            for (MSFT_Disk item : xList)
                if (!item.IsOffline) return item;
        }
        return xList.get(0);

    }

    @Override
    public MSFT_Disk getInstanceByUUID(
            String uuid
    ) throws Exception {

        InstanceMapper<MSFT_Disk> mapper = new MSFT_DiskInstanceMapper();
        String classURL =
                MSFT_Disk.CLASS_URL;

        Map<String, Object> selectors = new HashMap<>();
        // The search key here is UniqueId, with the uuid argument passed unchanged as the selector
        // value.
        selectors.put("UniqueId", uuid);

        List<MSFT_Disk> xList = listInstances(
                classURL,
                selectors,
                mapper
        );

        // Prefer an online disk when several match
        if ((xList == null) || (xList.isEmpty()))
            return null;
        else if (xList.size() > 1) {
            // Same prefer-online rule as getInstance, with the first entry as the fallback.
            for (MSFT_Disk item : xList)
                if (!item.IsOffline) return item;
        }
        return xList.get(0);

    }


    @Override
    public MSFT_Disk getInstanceBySerial(
            String serial
    ) throws Exception {

        InstanceMapper<MSFT_Disk> mapper = new MSFT_DiskInstanceMapper();
        String classURL =
                MSFT_Disk.CLASS_URL;

        Map<String, Object> selectors = new HashMap<>();
        selectors.put("SerialNumber", serial);

        List<MSFT_Disk> xList = listInstances(
                classURL,
                selectors,
                mapper
        );

        // Prefer an online disk when several match
        if ((xList == null) || (xList.isEmpty()))
            return null;
        else if (xList.size() > 1) {
            // Same prefer-online rule as getInstance, applied to all disks that share the serial.
            for (MSFT_Disk item : xList)
                if (!item.IsOffline) return item;
        }
        return xList.get(0);

    }


    @Override
    public MSFT_Disk getInstanceBySerialEx(
            String serial,
            Map<String, String> xOpts
    ) throws Exception {

        // Without options, the result is exactly that of getInstanceBySerial, including its
        // prefer-online choice.
        if ((xOpts == null) || (xOpts.isEmpty()))
            return getInstanceBySerial(serial);

        InstanceMapper<MSFT_Disk> mapper = new MSFT_DiskInstanceMapper();
        String classURL =
                MSFT_Disk.CLASS_URL;

        Map<String, Object> selectors = new HashMap<>();
        selectors.put("SerialNumber", serial);

        List<MSFT_Disk> xList = listInstances(
                classURL,
                selectors,
                mapper
        );

        if ((xList == null) || (xList.isEmpty()))
            return null;

        List<MSFT_Disk> xListFiltered = null;
        // Only the MANUFACTURER key is read. Any other key in xOpts is ignored, and a null value
        // for it skips the filter.
        if (xOpts.containsKey("MANUFACTURER") &&
                (xOpts.get("MANUFACTURER") != null)) {
            for (MSFT_Disk item : xList) {
                String vendor1 = item.Manufacturer;
                vendor1 = vendor1.trim();
                String vendor2 = xOpts.get("MANUFACTURER");
                vendor2 = vendor2.trim();
                // Both sides are trimmed and compared case-insensitively, so " Vendor " in the
                // option matches a disk that reports "VENDOR".
                if (vendor1.equalsIgnoreCase(vendor2)) {
                    if (xListFiltered == null) {
                        xListFiltered = new ArrayList<>();
                    }
                    xListFiltered.add(item);
                }

            }
            // xListFiltered stays null when no disk matches. The check below then returns null
            // instead of falling back to the unfiltered serial matches.
            xList = xListFiltered;
        }

        if ((xList == null) || (xList.isEmpty()))
            return null;

        else if (xList.size() > 1) {
            // The prefer-online choice is made only among the disks that passed the manufacturer
            // filter.
            for (MSFT_Disk item : xList)
                if (!item.IsOffline) return item;
        }
        return xList.get(0);

    }


    @Override
    public MSFT_Disk getInstanceByNumber(
            Integer number
    ) throws Exception {

        InstanceMapper<MSFT_Disk> mapper = new MSFT_DiskInstanceMapper();
        String classURL =
                MSFT_Disk.CLASS_URL;

        Map<String, Object> selectors = new HashMap<>();
        // The selector value is the number as a decimal string; for example, 3 becomes "3".
        selectors.put("Number", number.toString());

        List<MSFT_Disk> xList = listInstances(
                classURL,
                selectors,
                mapper
        );

        // Prefer an online disk when several match
        if ((xList == null) || (xList.isEmpty()))
            return null;
        else if (xList.size() > 1) {
            for (MSFT_Disk item : xList)
                if (!item.IsOffline) return item;
        }
        return xList.get(0);

    }


    @Override
    public List<MSFT_Disk> getInstanceListByVolume(
            String volumeId
    ) throws Exception {

        InstanceMapper<MSFT_Disk> mapper = new MSFT_DiskInstanceMapper();
        // The volume is addressed by its ObjectId. Whether it has associated MSFT_Partition
        // instances decides which of the two routes below finds the disks.
        ManagedReference xRef =
                myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Volume");
        xRef.addSelector("ObjectId", volumeId);

        List<ManagedInstance> partInsts = getAssociatedInstances(
                "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/", "MSFT_Partition",
                xRef, null
        );

        // Disks from all partitions gather in a set. The returned list follows the set's iteration
        // order, not the order in which the disks were found.
        Set<MSFT_Disk> diskList = new HashSet<>();

        if ((partInsts != null) && (!partInsts.isEmpty())) {

            // Partitions are available, follow the association to the disks
            for (ManagedInstance partInst : partInsts) {

                ManagedReference partRef;
                // Partition references are keyed on ObjectId when the client reports OS version
                // 10.0, and on DiskId plus Offset otherwise. Each reference is then followed to
                // its associated MSFT_Disk instances.
                if (myClient.checkOSVersion(10, 0)) {
                    partRef = partInst.toReference(new String[]{"ObjectId"});
                } else {
                    partRef = partInst.toReference(new String[]{
                            "DiskId",
                            "Offset"
                    });
                }

                List<MSFT_Disk> xList = getAssociatedInstances(
                        "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/", MSFT_Disk.CLASS_NAME,
                        partRef, null,
                        mapper
                );

                diskList.addAll(xList);

            }

        } else {

            // Partition is not available, drive letter is assigned to
            // the volume

            // Obtain the drive letter from Volume

            ManagedInstance vol = myClient.getInstance(xRef);
            String driveLetter = (String) vol.getProperty("DriveLetter");

            // A volume with no associated partitions and no drive letter yields an empty list.
            if (driveLetter != null) {

                // Obtain the Partition, using DriveLetter
                Map<String, Object> selectors = new HashMap<>();
                selectors.put("DriveLetter", driveLetter);
                // Partitions are queried directly by the volume's drive letter, and each
                // partition's DiskId leads to its disk.
                Iterator<ManagedInstance> partIter =
                        myClient.getInstanceIterator(
                                myClient.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/microsoft/windows/storage/MSFT_Partition"),
                                selectors
                        );

                while (partIter.hasNext()) {
                    ManagedInstance partInst = partIter.next();
                    String diskId = (String) partInst.getProperty("DiskId");

                    // Obtain the Disk instance using DiskId
                    selectors.clear();
                    // The selectors map is reused: it is cleared and refilled with Path for each
                    // partition after the partition query was issued with DriveLetter. DiskId goes
                    // through Java string escaping first, so, for example, each backslash in it
                    // becomes two backslashes in the selector value.
                    selectors.put("Path",
                            StringEscapeUtils.escapeJava(diskId));
                    List<MSFT_Disk> xList = listInstances(
                            MSFT_Disk.CLASS_URL, selectors, mapper
                    );

                    // Every disk whose Path matches is added, not just the first one.
                    diskList.addAll(xList);

                }

            }

        }

        // Copying the set into a new ArrayList gives callers a list; an empty set gives an empty
        // list, never null.
        return new ArrayList<>(diskList);

    }


    @Override
    public void initialize(
            String diskId
    ) throws Exception {

        logger.trace("Invoke method of disk...");

        String classURL =
                MSFT_Disk.CLASS_URL;
        Map<String, String> selectors = new HashMap<>();
        selectors.put("ObjectId", diskId);
        // The reference carries ObjectId as its selector, so the method call targets one disk.
        ManagedReference ref = myClient.getReference(classURL, selectors);
        // Initialize is given no inputs beyond the disk reference.
        ManagedInstance input = ref.createMethodInput("Initialize");

        ManagedInstance result = ref.invoke(input);

        // 41001 is also accepted as success
        int returnValue = Utility.getIntegerProperty(result, "ReturnValue");
        // Any other value becomes an Exception whose text comes from
        // MSFT_StorageResultHandler.getErrorMessage for that code.
        if ((returnValue != 0) &&
                (returnValue != 41001)) {
            throw new Exception(MSFT_StorageResultHandler.getErrorMessage(returnValue));
        }

    }


    @Override
    public void online(
            String diskId
    ) throws Exception {

        logger.trace("Invoke method of disk...");

        String classURL =
                MSFT_Disk.CLASS_URL;
        Map<String, String> selectors = new HashMap<>();
        selectors.put("ObjectId", diskId);
        ManagedReference ref = myClient.getReference(classURL, selectors);
        // The method is invoked by name with no input instance. Only a ReturnValue of 0 counts as
        // success; anything else throws with the handler's message for that code.
        ManagedInstance result = ref.invoke("Online");
        int returnValue = Utility.getIntegerProperty(result, "ReturnValue");
        if (returnValue == 0)
            return;

        throw new Exception(MSFT_StorageResultHandler.getErrorMessage(returnValue));

    }


    @Override
    public void offline(
            String diskId
    ) throws Exception {

        logger.trace("Invoke method of disk...");

        String classURL =
                MSFT_Disk.CLASS_URL;
        Map<String, String> selectors = new HashMap<>();
        selectors.put("ObjectId", diskId);
        ManagedReference ref = myClient.getReference(classURL, selectors);
        // Mirrors online: the same ObjectId reference, Offline invoked by name, and any nonzero
        // ReturnValue throws.
        ManagedInstance result = ref.invoke("Offline");
        int returnValue = Utility.getIntegerProperty(result, "ReturnValue");
        if (returnValue == 0)
            return;

        throw new Exception(MSFT_StorageResultHandler.getErrorMessage(returnValue));

    }


    @Override
    public void resetSignature(
            String diskId,
            Integer partitionStyle
    ) throws Exception {

        // A null style costs an extra lookup through getInstance, which picks an online disk if
        // several share the ObjectId.
        if (partitionStyle == null) {
            // Need to know the partition style
            MSFT_Disk disk = getInstance(diskId);
            partitionStyle = disk.PartitionStyle;
        }

        String classURL =
                MSFT_Disk.CLASS_URL;
        Map<String, String> selectors = new HashMap<>();
        selectors.put("ObjectId", diskId);
        ManagedReference ref = myClient.getReference(classURL, selectors);

        String methodName = "SetAttributes";
        ManagedInstance mthInst = ref.createMethodInput(methodName);
        if (partitionStyle.equals(1)) {
            // MBR Partition Disk: Generate random numeric signature
            long newSign = ThreadLocalRandom.current().nextLong(4294967296L);
            mthInst.setProperty("Signature", String.valueOf(newSign));
        } else if (partitionStyle.equals(2)) {
            // GPT Partition Disk: Generate random uuid
            String newGuid = '{' + UUID.randomUUID().toString() + '}';
            // The random UUID is wrapped in braces, which gives 38 characters in the 8-4-4-4-12
            // hex form inside { and }.
            mthInst.setProperty("Guid", newGuid);
        } else {
            // Any other style returns silently: SetAttributes is never invoked and no error is
            // raised.
            return;
        }

        ManagedInstance resultInst = ref.invoke(mthInst);
        MSFT_StorageResultHandler hndlr = new MSFT_StorageResultHandler(resultInst);
        // Here the return code is read through MSFT_StorageResultHandler, and any nonzero value
        // throws with the handler's error message.
        if (hndlr.getReturnValue() != 0)
            throw new Exception(hndlr.getErrorMessage());

    }


    @Override
    public void clearDiskReadOnly(
            String diskId
    ) throws Exception {

        String classURL =
                MSFT_Disk.CLASS_URL;
        Map<String, String> selectors = new HashMap<>();
        selectors.put("ObjectId", diskId);
        ManagedReference ref = myClient.getReference(classURL, selectors);

        String methodName = "SetAttributes";
        ManagedInstance mthInst = ref.createMethodInput(methodName);
        // Only IsReadOnly is set, to the string "false"; no other disk attribute is changed by
        // this call.
        mthInst.setProperty("IsReadOnly", Boolean.FALSE.toString());
        ManagedInstance resultInst = ref.invoke(mthInst);
        MSFT_StorageResultHandler hndlr = new MSFT_StorageResultHandler(resultInst);
        if (hndlr.getReturnValue() != 0)
            throw new Exception(hndlr.getErrorMessage());

    }

}
