/*
 * Gathers the shared strings and integer codes the virtualization DAOs work with: service names,
 * folder names, job states, snapshot types, operation result codes and the InstanceID prefix. The
 * groups reuse values, so 32768 is at once JOB_STATE_WARNINGS, SNAPSHOT_TYPE_RECOVERY and
 * RESULT_CODE_FAILED. A raw int can therefore only be read against the group of the property it
 * came from.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

/**
 * Constants used when working with the Hyper-V WMI virtualization classes.
 */
public class MSVM_Constants {

    /* service names */
    public static final String SVCNAME_VMMS = "vmms";
    public static final String SVCNAME_VSSNAPSVC = "vssnapsvc";
    public static final String SVCNAME_VHDSVC = "vhdsvc";
    public static final String SVCNAME_VSREFPTSVC = "vsrefptsvc";
    
    /**
     * Names of the Hyper-V folders holding the virtual machine configurations
     * and the virtual hard disks.
     */
    public static final String VMCONF_PATH = "Virtual Machines";
    /**
     * These are bare folder names rather than full paths, and both contain a space.
     */
    public static final String VHD_PATH = "Virtual Hard Disks";

    /* various job types */
    public static final int JOB_TYPE_UNKNOWN = 0;
   
    /* various job states */
    public static final int JOB_STATE_NEW              = 2;
    /**
     * Job states run one apart from 2 to 11, with WARNINGS set apart at 32768.
     */
    public static final int JOB_STATE_STARTING         = 3;
    public static final int JOB_STATE_RUNNING          = 4;
    public static final int JOB_STATE_SUSPENDED        = 5;
    public static final int JOB_STATE_SHUTTING_DOWN    = 6;
    public static final int JOB_STATE_COMPLETED        = 7;
    public static final int JOB_STATE_TERMINATED       = 8;
    public static final int JOB_STATE_KILLED           = 9;
    public static final int JOB_STATE_EXCEPTION       = 10;
    public static final int JOB_STATE_SERVICE         = 11;
    public static final int JOB_STATE_WARNINGS     = 32768;
   
    /* various snapshot type values */
    public static final int SNAPSHOT_TYPE_UNKNOWN  = 0;
    public static final int SNAPSHOT_TYPE_FULL     = 2;
    public static final int SNAPSHOT_TYPE_DISK     = 3;
    public static final int SNAPSHOT_TYPE_RECOVERY = 32768;
   
    /* various WMI operation result codes */
    public static final int RESULT_CODE_COMPLETED             = 0;
    /**
     * Result codes put 0 for completed and 4096 for started, then the error codes one apart upward
     * from 32768; for example, 32772 is TIMEOUT and 32778 is OUTOF_MEMORY.
     */
    public static final int RESULT_CODE_STARTED            = 4096;
    public static final int RESULT_CODE_FAILED            = 32768;
    public static final int RESULT_CODE_ACCESS_DENIED     = 32769;
    public static final int RESULT_CODE_NOT_SUPPORTED     = 32770;
    public static final int RESULT_CODE_UNKNOWN           = 32771;
    public static final int RESULT_CODE_TIMEOUT           = 32772;
    public static final int RESULT_CODE_INVALID_PARAMETER = 32773;
    public static final int RESULT_CODE_SYSTEM_IN_USE     = 32774;
    public static final int RESULT_CODE_INVALID_STATE     = 32775;
    public static final int RESULT_CODE_INCORRECT_DATA_TYPE = 32776;
    public static final int RESULT_CODE_SYSTEM_NOT_AVAILABLE = 32777;
    public static final int RESULT_CODE_OUTOF_MEMORY = 32778;

    /**
     * MSVM_EthernetPortAllocationSettingDataDAOImpl.getInstanceList(String) adds this prefix only
     * when the id lacks it, so both "abc" and "Microsoft:abc" become the InstanceID selector
     * "Microsoft:abc". RESOURCESUBTYPE_VHD begins with the same text.
     */
    public static final String MS_PREFIX = "Microsoft:";
    
    /* resource sub-types related to virtual machines */
    public static final String RESOURCESUBTYPE_VHD = "Microsoft:Hyper-V:Virtual Hard Disk";
    
    
}
