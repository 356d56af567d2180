/*
 * Builds a WIN32_Process object from a WMI process instance that arrives either as a WS-Management
 * ManagedInstance or as a DOM Document. Each map overload creates a fresh object and reads every
 * property by its WMI name through the Utility getter that matches the field's type: String, or a
 * jOOU unsigned type. It copies each result into the public field of the same name. The PROP_
 * constants hold the names for both paths, so the two overloads give the same result only while
 * each reads the same constant with the same getter. No state is kept between calls apart from the
 * static logger, so one mapper can convert any number of instances.
 */
package com.seldevel.dp.xsb.cim.wmi.cimv2;

import com.seldevel.dp.xsb.cim.BaseMapper;
import com.seldevel.dp.xsb.cim.Utility;

import intel.management.wsman.ManagedInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * BaseMapper is evidently an InstanceMapper, since Win32_DiskDriveInstanceMapper extends only
 * BaseMapper yet Win32_DiskDriveDAOImpl stores it in an InstanceMapper variable. An instance of
 * this class can therefore be given to ElementDAOImpl helpers such as listInstances in the same
 * way.
 */
public class WIN32_ProcessInstanceMapper extends BaseMapper<WIN32_Process> {
	private static final Logger logger = LoggerFactory.getLogger(WIN32_ProcessInstanceMapper.class);
	/**
	 * Each constant is passed unchanged as the lookup key to the Utility getters in both
	 * overloads. Changing a value changes which property is read on both paths at once.
	 */
	public static final String PROP_CREATIONCLASSNAME = "CreationClassName";
	public static final String PROP_CAPTION = "Caption";
	public static final String PROP_COMMANDLINE = "CommandLine";
	public static final String PROP_CSCREATIONCLASSNAME = "CSCreationClassName";
	public static final String PROP_CSNAME = "CSName";
	public static final String PROP_DESCRIPTION = "Description";
	public static final String PROP_EXECUTABLEPATH = "ExecutablePath";
	public static final String PROP_EXECUTIONSTATE = "ExecutionState";
	public static final String PROP_HANDLE = "Handle";
	public static final String PROP_HANDLECOUNT = "HandleCount";
	public static final String PROP_KERNELMODETIME = "KernelModeTime";
	public static final String PROP_MAXIMUMWORKINGSETSIZE = "MaximumWorkingSetSize";
	public static final String PROP_MINIMUMWORKINGSETSIZE = "MinimumWorkingSetSize";
	public static final String PROP_NAME = "Name";
	public static final String PROP_OSCREATIONCLASSNAME = "OSCreationClassName";
	public static final String PROP_OSNAME = "OSName";
	public static final String PROP_OTHEROPERATIONCOUNT = "OtherOperationCount";
	public static final String PROP_OTHERTRANSFERCOUNT = "OtherTransferCount";
	public static final String PROP_PAGEFAULTS = "PageFaults";
	public static final String PROP_PAGEFILEUSAGE = "PageFileUsage";
	public static final String PROP_PARENTPROCESSID = "ParentProcessId";
	public static final String PROP_PEAKPAGEFILEUSAGE = "PeakPageFileUsage";
	public static final String PROP_PEAKVIRTUALSIZE = "PeakVirtualSize";
	public static final String PROP_PEAKWORKINGSETSIZE = "PeakWorkingSetSize";
	public static final String PROP_PRIORITY = "Priority";
	public static final String PROP_PRIVATEPAGECOUNT = "PrivatePageCount";
	public static final String PROP_PROCESSID = "ProcessId";
	public static final String PROP_QUOTANONPAGEDPOOLUSAGE = "QuotaNonPagedPoolUsage";
	public static final String PROP_QUOTAPAGEDPOOLUSAGE = "QuotaPagedPoolUsage";
	public static final String PROP_QUOTAPEAKNONPAGEDPOOLUSAGE = "QuotaPeakNonPagedPoolUsage";
	public static final String PROP_QUOTAPEAKPAGEDPOOLUSAGE = "QuotaPeakPagedPoolUsage";
	public static final String PROP_READOPERATIONCOUNT = "ReadOperationCount";
	public static final String PROP_READTRANSFERCOUNT = "ReadTransferCount";
	public static final String PROP_SESSIONID = "SessionId";
	public static final String PROP_STATUS = "Status";
	public static final String PROP_THREADCOUNT = "ThreadCount";
	public static final String PROP_USERMODETIME = "UserModeTime";
	public static final String PROP_VIRTUALSIZE = "VirtualSize";
	public static final String PROP_WINDOWSVERSION = "WindowsVersion";
	public static final String PROP_WORKINGSETSIZE = "WorkingSetSize";
	public static final String PROP_WRITEOPERATIONCOUNT = "WriteOperationCount";
	public static final String PROP_WRITETRANSFERCOUNT = "WriteTransferCount";

	/**
	 * Reads from a WS-Management ManagedInstance. Each field is assigned on its own, so the order
	 * of the statements does not affect the result. If any getter throws, the exception leaves
	 * through the throws clause and no partly filled object is returned.
	 */
	@Override
	public WIN32_Process map(ManagedInstance mI) throws Exception {
		WIN32_Process xObj = new WIN32_Process();

		// String properties go through getStringProperty. Each numeric property instead uses
		// getUShortProperty, getUIntegerProperty or getULongProperty, and the getter's return type
		// must be assignable to the WIN32_Process field, or the line does not compile.
		xObj.CreationClassName = Utility.getStringProperty(mI, PROP_CREATIONCLASSNAME);

		xObj.Caption = Utility.getStringProperty(mI, PROP_CAPTION);

		xObj.CommandLine = Utility.getStringProperty(mI, PROP_COMMANDLINE);

		xObj.CSCreationClassName = Utility.getStringProperty(mI, PROP_CSCREATIONCLASSNAME);

		xObj.CSName = Utility.getStringProperty(mI, PROP_CSNAME);

		xObj.Description = Utility.getStringProperty(mI, PROP_DESCRIPTION);

		xObj.ExecutablePath = Utility.getStringProperty(mI, PROP_EXECUTABLEPATH);

		// ExecutionState is the only property here read as an unsigned short. Switching it to
		// another getter means changing the field type in WIN32_Process as well, and doing the
		// same in the Document overload.
		xObj.ExecutionState = Utility.getUShortProperty(mI, PROP_EXECUTIONSTATE);

		xObj.Handle = Utility.getStringProperty(mI, PROP_HANDLE);

		xObj.HandleCount = Utility.getUIntegerProperty(mI, PROP_HANDLECOUNT);

		// KernelModeTime and the operation, transfer and time counters below are read as ULong,
		// while HandleCount and the pool-usage values are read as UInteger. A property added later
		// needs the getter that matches its field.
		xObj.KernelModeTime = Utility.getULongProperty(mI, PROP_KERNELMODETIME);

		xObj.MaximumWorkingSetSize = Utility.getUIntegerProperty(mI, PROP_MAXIMUMWORKINGSETSIZE);

		xObj.MinimumWorkingSetSize = Utility.getUIntegerProperty(mI, PROP_MINIMUMWORKINGSETSIZE);

		xObj.Name = Utility.getStringProperty(mI, PROP_NAME);

		xObj.OSCreationClassName = Utility.getStringProperty(mI, PROP_OSCREATIONCLASSNAME);

		xObj.OSName = Utility.getStringProperty(mI, PROP_OSNAME);

		xObj.OtherOperationCount = Utility.getULongProperty(mI, PROP_OTHEROPERATIONCOUNT);

		xObj.OtherTransferCount = Utility.getULongProperty(mI, PROP_OTHERTRANSFERCOUNT);

		xObj.PageFaults = Utility.getUIntegerProperty(mI, PROP_PAGEFAULTS);

		xObj.PageFileUsage = Utility.getUIntegerProperty(mI, PROP_PAGEFILEUSAGE);

		xObj.ParentProcessId = Utility.getUIntegerProperty(mI, PROP_PARENTPROCESSID);

		xObj.PeakPageFileUsage = Utility.getUIntegerProperty(mI, PROP_PEAKPAGEFILEUSAGE);

		xObj.PeakVirtualSize = Utility.getULongProperty(mI, PROP_PEAKVIRTUALSIZE);

		xObj.PeakWorkingSetSize = Utility.getUIntegerProperty(mI, PROP_PEAKWORKINGSETSIZE);

		xObj.Priority = Utility.getUIntegerProperty(mI, PROP_PRIORITY);

		xObj.PrivatePageCount = Utility.getULongProperty(mI, PROP_PRIVATEPAGECOUNT);

		xObj.ProcessId = Utility.getUIntegerProperty(mI, PROP_PROCESSID);

		xObj.QuotaNonPagedPoolUsage = Utility.getUIntegerProperty(mI, PROP_QUOTANONPAGEDPOOLUSAGE);

		xObj.QuotaPagedPoolUsage = Utility.getUIntegerProperty(mI, PROP_QUOTAPAGEDPOOLUSAGE);

		xObj.QuotaPeakNonPagedPoolUsage = Utility.getUIntegerProperty(mI, PROP_QUOTAPEAKNONPAGEDPOOLUSAGE);

		xObj.QuotaPeakPagedPoolUsage = Utility.getUIntegerProperty(mI, PROP_QUOTAPEAKPAGEDPOOLUSAGE);

		xObj.ReadOperationCount = Utility.getULongProperty(mI, PROP_READOPERATIONCOUNT);

		xObj.ReadTransferCount = Utility.getULongProperty(mI, PROP_READTRANSFERCOUNT);

		xObj.SessionId = Utility.getUIntegerProperty(mI, PROP_SESSIONID);

		xObj.Status = Utility.getStringProperty(mI, PROP_STATUS);

		xObj.ThreadCount = Utility.getUIntegerProperty(mI, PROP_THREADCOUNT);

		xObj.UserModeTime = Utility.getULongProperty(mI, PROP_USERMODETIME);

		xObj.VirtualSize = Utility.getULongProperty(mI, PROP_VIRTUALSIZE);

		xObj.WindowsVersion = Utility.getStringProperty(mI, PROP_WINDOWSVERSION);

		xObj.WorkingSetSize = Utility.getULongProperty(mI, PROP_WORKINGSETSIZE);

		xObj.WriteOperationCount = Utility.getULongProperty(mI, PROP_WRITEOPERATIONCOUNT);

		xObj.WriteTransferCount = Utility.getULongProperty(mI, PROP_WRITETRANSFERCOUNT);

		// Logged only after every property has been read, so a trace line means a complete object
		// was built. slf4j substitutes the class name into the {} placeholder.
		logger.trace("Created instance of class({}) from WS-MAN ManagedInstance object", "WIN32_Process");
		
		return xObj;
	}

	/**
	 * Document counterpart of the ManagedInstance overload, using the Document overloads of the
	 * same Utility getters. It mirrors that method line for line, so any property added or retyped
	 * there must be changed here too, or the two sources will produce different objects.
	 */
	@Override
	public WIN32_Process map(Document doc) throws Exception {
		WIN32_Process xObj = new WIN32_Process();

		xObj.CreationClassName = Utility.getStringProperty(doc, PROP_CREATIONCLASSNAME);

		xObj.Caption = Utility.getStringProperty(doc, PROP_CAPTION);

		xObj.CommandLine = Utility.getStringProperty(doc, PROP_COMMANDLINE);

		xObj.CSCreationClassName = Utility.getStringProperty(doc, PROP_CSCREATIONCLASSNAME);

		xObj.CSName = Utility.getStringProperty(doc, PROP_CSNAME);

		xObj.Description = Utility.getStringProperty(doc, PROP_DESCRIPTION);

		xObj.ExecutablePath = Utility.getStringProperty(doc, PROP_EXECUTABLEPATH);

		// ExecutionState uses getUShortProperty here as well, matching the ManagedInstance
		// overload and the field type.
		xObj.ExecutionState = Utility.getUShortProperty(doc, PROP_EXECUTIONSTATE);

		xObj.Handle = Utility.getStringProperty(doc, PROP_HANDLE);

		xObj.HandleCount = Utility.getUIntegerProperty(doc, PROP_HANDLECOUNT);

		xObj.KernelModeTime = Utility.getULongProperty(doc, PROP_KERNELMODETIME);

		xObj.MaximumWorkingSetSize = Utility.getUIntegerProperty(doc, PROP_MAXIMUMWORKINGSETSIZE);

		xObj.MinimumWorkingSetSize = Utility.getUIntegerProperty(doc, PROP_MINIMUMWORKINGSETSIZE);

		xObj.Name = Utility.getStringProperty(doc, PROP_NAME);

		xObj.OSCreationClassName = Utility.getStringProperty(doc, PROP_OSCREATIONCLASSNAME);

		xObj.OSName = Utility.getStringProperty(doc, PROP_OSNAME);

		xObj.OtherOperationCount = Utility.getULongProperty(doc, PROP_OTHEROPERATIONCOUNT);

		xObj.OtherTransferCount = Utility.getULongProperty(doc, PROP_OTHERTRANSFERCOUNT);

		xObj.PageFaults = Utility.getUIntegerProperty(doc, PROP_PAGEFAULTS);

		xObj.PageFileUsage = Utility.getUIntegerProperty(doc, PROP_PAGEFILEUSAGE);

		xObj.ParentProcessId = Utility.getUIntegerProperty(doc, PROP_PARENTPROCESSID);

		xObj.PeakPageFileUsage = Utility.getUIntegerProperty(doc, PROP_PEAKPAGEFILEUSAGE);

		xObj.PeakVirtualSize = Utility.getULongProperty(doc, PROP_PEAKVIRTUALSIZE);

		xObj.PeakWorkingSetSize = Utility.getUIntegerProperty(doc, PROP_PEAKWORKINGSETSIZE);

		xObj.Priority = Utility.getUIntegerProperty(doc, PROP_PRIORITY);

		xObj.PrivatePageCount = Utility.getULongProperty(doc, PROP_PRIVATEPAGECOUNT);

		xObj.ProcessId = Utility.getUIntegerProperty(doc, PROP_PROCESSID);

		xObj.QuotaNonPagedPoolUsage = Utility.getUIntegerProperty(doc, PROP_QUOTANONPAGEDPOOLUSAGE);

		xObj.QuotaPagedPoolUsage = Utility.getUIntegerProperty(doc, PROP_QUOTAPAGEDPOOLUSAGE);

		xObj.QuotaPeakNonPagedPoolUsage = Utility.getUIntegerProperty(doc, PROP_QUOTAPEAKNONPAGEDPOOLUSAGE);

		xObj.QuotaPeakPagedPoolUsage = Utility.getUIntegerProperty(doc, PROP_QUOTAPEAKPAGEDPOOLUSAGE);

		xObj.ReadOperationCount = Utility.getULongProperty(doc, PROP_READOPERATIONCOUNT);

		xObj.ReadTransferCount = Utility.getULongProperty(doc, PROP_READTRANSFERCOUNT);

		xObj.SessionId = Utility.getUIntegerProperty(doc, PROP_SESSIONID);

		xObj.Status = Utility.getStringProperty(doc, PROP_STATUS);

		xObj.ThreadCount = Utility.getUIntegerProperty(doc, PROP_THREADCOUNT);

		xObj.UserModeTime = Utility.getULongProperty(doc, PROP_USERMODETIME);

		xObj.VirtualSize = Utility.getULongProperty(doc, PROP_VIRTUALSIZE);

		xObj.WindowsVersion = Utility.getStringProperty(doc, PROP_WINDOWSVERSION);

		xObj.WorkingSetSize = Utility.getULongProperty(doc, PROP_WORKINGSETSIZE);

		xObj.WriteOperationCount = Utility.getULongProperty(doc, PROP_WRITEOPERATIONCOUNT);

		xObj.WriteTransferCount = Utility.getULongProperty(doc, PROP_WRITETRANSFERCOUNT);

		// The message differs from the other overload only in naming the source, so a trace log
		// shows which path built the object.
		logger.trace("Created instance of class({}) from DOM Document object", "WIN32_Process");
		
		return xObj;
	}
}
