/*
 * Tracks one migration job on the server through a reference to its job instance. update() fetches
 * a fresh snapshot, sets the done and failed flags from the job state code and records the error
 * text on failure. isDone and isFailed only report those flags, so update() must run before they
 * mean anything. The other getters read from the last snapshot and fetch one only if none exists
 * yet, and cancel() asks the job to change state through a method call on the reference.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.JobState;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WMIJob;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

public class Msvm_MigrateJob implements WMIJob {
	public static final String PROP_INSTANCEID = "InstanceID";
	public static final String PROP_CANCELLABLE = "Cancellable";	
	public static final String PROP_PERCENTCOMPLETE = "PercentComplete";
	public static final String PROP_JOBSTATE = "JobState";
	public static final String PROP_JOBSTATUS = "JobStatus";
	public static final String PROP_ERRORDESCRIPTION = "ErrorDescription";
	private static final String PROP_RETURNVALUE = "ReturnValue";
	
	private ManagedReference jobRef;
	/**
	 * Last fetched job snapshot; the getters reuse it, so their values stay stale until update()
	 * replaces it.
	 */
	private ManagedInstance jobInst;
	
	private JobState state;
	
	/**
	 * Once set, these flags are never cleared, so a job seen as finished stays finished.
	 */
	private boolean jobDone = false;
	private boolean jobFailed = false;
	private String errorDesc;
	
	public Msvm_MigrateJob(ManagedReference jobRef) {
		this.jobRef = jobRef;
	}

	/**
	 * Each call goes back to the server through the reference rather than reusing jobInst.
	 */
	private ManagedInstance getJob() throws Exception {
		if ( jobRef == null ) {
			throw new Exception("No job reference available");
		}
		return jobRef.get();
	}

	@Override
	public String getId() throws Exception {
		if ( jobInst == null ) {
			jobInst = getJob();
		}
		
		return Utility.getStringProperty(jobInst, PROP_INSTANCEID);
	}

	@Override
	public void update() throws Exception {
		jobInst = getJob();
		Integer iState = Utility.getIntegerProperty(jobInst, PROP_JOBSTATE);
		// Warnings and completed count as success, and the five listed states count as failure;
		// any other code leaves the flags unchanged.
		switch ( iState ) {
		case MSVM_Constants.JOB_STATE_WARNINGS:
			jobDone = true;
			break;
		case MSVM_Constants.JOB_STATE_COMPLETED:
			jobDone = true;
			break;
		case MSVM_Constants.JOB_STATE_SUSPENDED:
		case MSVM_Constants.JOB_STATE_KILLED:
		case MSVM_Constants.JOB_STATE_EXCEPTION:
		case MSVM_Constants.JOB_STATE_SERVICE:
		case MSVM_Constants.JOB_STATE_TERMINATED:
			jobFailed = true;
			jobDone = true;
			// The error description is read only on failure, so errorDesc stays null for jobs that
			// succeed or are still running.
			errorDesc = Utility.getStringProperty(jobInst, PROP_ERRORDESCRIPTION);
			break;
		default:
		}
		// Codes that JobState does not know keep the previous state instead of clearing it.
		JobState known = JobState.of(iState.intValue());
		if ( known != null ) {
			state = known;
		}
	}

	@Override
	public int getPercentage() throws Exception {
		if ( jobInst == null ) {
			jobInst = getJob();
		}
		return Utility.getIntegerProperty(jobInst, PROP_PERCENTCOMPLETE);
	}

	@Override
	public JobState getState() throws Exception {
		// State is loaded lazily; if the code is never recognized, state stays null and each call
		// repeats update().
		if ( state == null ) {
			update();
		}
		return state;
	}

	@Override
	public boolean isDone() throws Exception {
		return jobDone;
	}

	@Override
	public boolean isFailed() {
		return jobFailed;
	}

	@Override
	public String getErrorMessage() throws Exception {
		// For jobs that have not failed, errorDesc stays null, so every call triggers another
		// fetch and may still return null.
		if ( errorDesc == null ) {
			update();
		}
		return errorDesc;
	}

	@Override
	public String getStatus() throws Exception {
		if ( jobInst == null ) {
			jobInst = getJob();
		}
		return Utility.getStringProperty(jobInst, PROP_JOBSTATUS);
	}
	
	/* (non-Javadoc)
	 * @see com.seldevel.dp.xsb.cim.WMIJob#isCancelable()
	 */
	@Override
	public boolean isCancelable() throws Exception {
		if ( jobInst == null ) {
			jobInst = getJob();
		}
		return Utility.getBooleanProperty(jobInst, PROP_CANCELLABLE);
	}
	
	/* (non-Javadoc)
	 * @see com.seldevel.dp.xsb.cim.WMIJob#cancel()
	 */
	@Override
	public void cancel() throws Exception {
		// Is this job cancelable?
		if ( ! isCancelable() ) {
			// Cancellability is checked before completion, so a finished job that cannot be
			// cancelled still throws.
			throw new Exception("Job could not be canceled");
		}
		
		// Is job already done?
		if ( jobDone ) {
			return;
		}
		
		// Create method input
		ManagedInstance mthInst = jobRef.createMethodInput("RequestStateChange");
		
		// Properties
		mthInst.setProperty("RequestedState", "4");
		
		// Invoke method
		ManagedInstance resultInst = jobRef.invoke(mthInst);

		// The return value comes back as text and is parsed here; a non-numeric value throws
		// NumberFormatException.
		long returnValue = Long.valueOf((String) resultInst.getProperty(PROP_RETURNVALUE)).longValue();
		// Both the completed and the started codes are accepted; any other code is reported with
		// its message and number.
		if ( returnValue != MSVM_Constants.RESULT_CODE_COMPLETED && returnValue != MSVM_Constants.RESULT_CODE_STARTED ) {
			throw new Exception("Failed to cancel job: " + 
					MSVM_ResultHandler.getErrorMessage(returnValue) + " (" + returnValue + ")");
		}
	}

}
