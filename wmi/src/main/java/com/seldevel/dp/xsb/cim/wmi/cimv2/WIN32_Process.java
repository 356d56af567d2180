/*
 * Plain data holder for one WIN32_Process result, addressed by CLASS_URL in WIN32_ProcessDAOImpl.
 * Counters and sizes use jOOU unsigned types, so values above the signed Java range stay positive.
 * For example, a ULong can hold up to 18446744073709551615.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

public class WIN32_Process extends WIN32_BaseElement {
	public static final String CLASS_NAME = "WIN32_Process";
	public static final String CLASS_URL = BASE_NAMESPACE + CLASS_NAME;

	public String CreationClassName;
	public String Caption;
	public String CommandLine;
	public String CSCreationClassName;
	public String CSName;
	public String Description;
	public String ExecutablePath;
	public UShort ExecutionState;
	/**
	 * WIN32_ProcessDAOImpl.getInstance selects a single process by matching this property against
	 * the id string that createProcess returns.
	 */
	public String Handle;
	public UInteger HandleCount;
	public ULong KernelModeTime;
	public UInteger MaximumWorkingSetSize;
	public UInteger MinimumWorkingSetSize;
	public String Name;
	public String OSCreationClassName;
	public String OSName;
	public ULong OtherOperationCount;
	public ULong OtherTransferCount;
	public UInteger PageFaults;
	public UInteger PageFileUsage;
	public UInteger ParentProcessId;
	public UInteger PeakPageFileUsage;
	public ULong PeakVirtualSize;
	public UInteger PeakWorkingSetSize;
	public UInteger Priority;
	public ULong PrivatePageCount;
	public UInteger ProcessId;
	public UInteger QuotaNonPagedPoolUsage;
	public UInteger QuotaPagedPoolUsage;
	public UInteger QuotaPeakNonPagedPoolUsage;
	public UInteger QuotaPeakPagedPoolUsage;
	public ULong ReadOperationCount;
	public ULong ReadTransferCount;
	public UInteger SessionId;
	public String Status;
	public UInteger ThreadCount;
	public ULong UserModeTime;
	public ULong VirtualSize;
	public String WindowsVersion;
	public ULong WorkingSetSize;
	public ULong WriteOperationCount;
	public ULong WriteTransferCount;
}
