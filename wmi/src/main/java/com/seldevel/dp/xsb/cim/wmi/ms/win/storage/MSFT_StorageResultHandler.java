/*
 * Wraps the ManagedInstance returned by a WMI storage method call and turns its numeric
 * ReturnValue into readable text. The constructor reads ReturnValue and ExtendedStatus once, and
 * the getters only use those stored copies. Callers such as MSFT_StorageSettingDAOImpl compare
 * getReturnValue() with zero and, on failure, put getErrorMessage() into the exception they throw.
 * On success, getResultObject pulls an embedded instance out of the result and hands it to a
 * mapper. The static messages table is immutable and shared by every handler.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.storage;

import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.Utility;
import com.google.common.collect.ImmutableMap;

import intel.management.wsman.ManagedInstance;

import java.util.Map;

public class MSFT_StorageResultHandler {
    public static final String RETURN_VALUE="ReturnValue";
    public static final String EXTENDED_STATUS = "ExtendedStatus";
    private static String UNKOWN_ERROR="Unkown error.";
    /**
     * Fixed code-to-text table used by both getErrorMessage forms; a code missing from it maps to
     * UNKOWN_ERROR rather than null. For example, 41003 yields "The disk is offline.".
     */
    private static Map<Integer,String> messages = ImmutableMap.<Integer,String>builder()
        .put(0,"Success")
        .put(1,"Not Supported.")
        .put(2,"Unspecified Error.")
        .put(3,"Timeout.")
        .put(4,"Failed.")
        .put(5,"Invalid Parameter.")
        .put(6,"Disk is in use.")
        .put(7,"This command is not supported on x86 running in x64 environment.")
        .put(4097,"Size Not Supported.")
        .put(40000,"Not enough free space.")
        .put(40001,"Access denied.")
        .put(40002,"There are not enough resources to complete the operation.")
        .put(40003,"Cache out of date.")
        .put(40004,"An unexpected I/O error has occured.")
        .put(40005,"You must specify a size by using either the Size or the UseMaximumSize parameter. You can specify only "
                + "one of these parameters at a time.")
        .put(41000,"The disk has not been initialized.")
        .put(41001,"The disk has already been initialized.")
        .put(41002,"The disk is read only.")
        .put(41003,"The disk is offline.")
        .put(41004,"The disk's partition limit has been reached.")
        .put(41005,"The specified partition alignment is not valid. It must be a multiple of the disk's sector size.")
        .put(41006,"A parameter is not valid for this type of partition.")
        .put(41009,"Operation not supported on a critical disk.")
        .put(41010,"The specified partition type is not valid.")
        .put(41011,"Only the first 2 TB are usable on MBR disks.")
        .put(41012,"The specified offset is not valid. ")
        .put(41014,"The disk is not large enough to support a GPT partition style.")
        .put(41015,"There is no media in the device.")
        .put(41016,"The specified offset is not valid.")
        .put(41017,"The specified partition layout is invalid. ")
        .put(41018,"The specified object is managed by the Microsoft Failover Clustering component. The disk must be "
                + "in cluster maintenance mode and the cluster resource status must be online to perform this operation.")
        .put(42002,"The requested access path is already in use.")
        .put(42004,"Cannot assign access paths to hidden partitions.")
        .put(42007,"The access path is not valid.")
        .put(42010,"The operation is not allowed on a system or critical partition. ")
        .put(43000,"The specified cluster size is invalid")
        .put(43001,"The specified file system is not supported")
        .put(43002,"The volume cannot be quick formatted")
        .put(43003,"The number of clusters exceeds 32 bits")
        .put(43004,"The specified UDF version is not supported")
        .put(43005,"The cluster size must be a multiple of the disk's physical sector size")
        .put(43006,"Cannot perform the requested operation when the drive is read only") 
        .put(46000,"Cannot connect to the storage provider.")
        .put(46001,"The storage provider cannot connect to the storage subsystem.")
        .put(46002,"The storage provider does not support a required profile.")
        .put(46003,"The storage provider does not support a required association. ")
        .put(46009,"Discover failed for the root object. ")
        .put(46010,"Discover failed on one or more subsystems.")
        .build();
    
    private ManagedInstance result;
    private int returnValue;
    private String extendStatus;
    
    /**
     * Static lookup for callers that hold only a code; unlike the instance form it never appends
     * extended status.
     */
    static public String getErrorMessage(int returnValue) {
        String errMsg = messages.get(returnValue);
        return errMsg==null?UNKOWN_ERROR:errMsg;
    }
      
    /**
     * Reads both properties at construction, so any failure from Utility surfaces from the
     * constructor rather than from the getters.
     */
    public MSFT_StorageResultHandler(ManagedInstance resultInstance) throws Exception {
        super();
        this.result = resultInstance;
        this.returnValue = Utility.getIntegerProperty(this.result,RETURN_VALUE);
        this.extendStatus = Utility.getStringProperty(this.result,EXTENDED_STATUS);
    }

    public int getReturnValue() {
        return returnValue;
    }
    
    /**
     * Joins the table text and the extended status with a single space: code 41003 with status X
     * gives "The disk is offline. X". When the extended status is null, only the table text is
     * returned.
     */
    public String getErrorMessage() {
        String errMsg = messages.get(this.returnValue);
        String msg=errMsg==null?UNKOWN_ERROR:errMsg;
        if (this.extendStatus!=null) {
            msg+=' '+this.extendStatus;
        }
        return msg;
    }
    
    /**
     * Reads the named property of the stored result as a ManagedInstance and maps it; the name
     * must match the invoked method's output parameter, such as StorageSetting for Get.
     */
    public <E> E getResultObject(String property, InstanceMapper<E> mapper) throws Exception {
        ManagedInstance mi = Utility.getManagedInstanceProperty(result, property);        
        return mapper.map(mi);
    }
    
}
