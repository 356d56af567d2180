package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.JobState;
import com.seldevel.dp.xsb.cim.Utility;
import com.seldevel.dp.xsb.cim.WMIJob;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

/*
 * An implementation of the interface for a WMI Single Job.
 */
public class Msvm_Job implements WMIJob {
	/**
	 * A null reference means the job is treated as already complete. update() marks it done and
	 * getPercentage() reports 100.
	 */
	private ManagedReference jobRef;
	private MSVM_ConcreteJob job;
	private boolean jobDone=false;
	private boolean jobFailed=false;
	private String error;
	
	private static final String PROP_RETURNVALUE="ReturnValue";
	
	/*
	 * All that is required is the endpoint reference of the job
	 */
	public Msvm_Job(ManagedReference jobRef) {
		super();
		this.jobRef=jobRef;
	}
	
	
	
	/*
	 * Retrieve the job object from the service endpoint. This is necessary so that we can run requests upon it
	 * to retrieve specific job/WMI details
	 */
	private MSVM_ConcreteJob getJob() throws Exception {
		if (jobRef==null) return null;
		ManagedInstance jobInst=jobRef.get();
		InstanceMapper<MSVM_ConcreteJob> mapper=new MSVM_ConcreteJobInstanceMapper();
		MSVM_ConcreteJob job=mapper.map(jobInst);
		return job;
	}

	/*
	 * Update the state of job object, refreshing it from the WMI endpoint
	 * @see com.seldevel.dp.xsb.cim.WMIJob#update()
	 */
	@Override
	public void update() throws Exception {
		if (jobRef==null) {
			jobDone=true; //return well away, the assumption here is that a job NOT having a reference is inherently complete
			return;
		}
		else {
			// Every update() fetches a fresh snapshot from the endpoint and replaces the cached
			// job.
			this.job=getJob();
		}
		
		//Check the job state to set internal flag that is returned
		switch (job.JobState) {
		// These states set both flags. The flags are only ever set to true and never cleared, so
		// once a job is done or failed it stays that way.
		case MSVM_Constants.JOB_STATE_SUSPENDED:
		case MSVM_Constants.JOB_STATE_TERMINATED:
		case MSVM_Constants.JOB_STATE_KILLED:
		case MSVM_Constants.JOB_STATE_EXCEPTION:
		case MSVM_Constants.JOB_STATE_SERVICE:
			jobFailed=true;
			jobDone=true;
			break;
		case MSVM_Constants.JOB_STATE_COMPLETED:
		case MSVM_Constants.JOB_STATE_WARNINGS:
			jobDone=true;
			break;
		default:
			//do nothing, these don't indicate a job done state
			break;
		}
		
		
	}

	@Override
	public String getId() throws Exception {
		// The job is loaded lazily on first use. Later getters read the cached snapshot until
		// update() refreshes it.
		if (job==null) job=getJob();
		return job.InstanceID;
	}

	@Override
	public int getPercentage() throws Exception {
		if (jobRef==null) return 100;
		if (job==null) job=getJob();
		return job.PercentComplete;
	}

	@Override
	public JobState getState() throws Exception {
		if (job==null) job=getJob();
		
		// The numeric state is used directly as an ordinal index, so the JobState constants must
		// be declared in the same order as these numbers. A state past them, such as 32768, gives null.
		return JobState.of(job.JobState.intValue());
	}

	@Override
	public boolean isDone() throws Exception {
		// This does not poll the endpoint. It only reflects the most recent update() call.
		return jobDone;
	}

	@Override
	public boolean isFailed() {
		return jobFailed;
	}

	@Override
	public String getErrorMessage() throws Exception {
		if (job==null) job=getJob();
		// A description derived from the error code is written into the cached job, and only when
		// the job carries no description of its own.
		if (job.ErrorDescription==null && job.ErrorCode!=null) job.ErrorDescription=MSVM_ResultHandler.getErrorMessage(job.ErrorCode.intValue());
		// The WMI error is fetched only once. Because getError() returns "" rather than null on
		// failure, a failed lookup is cached too and never retried.
		if (error==null) error=getError();
		return "Error code: "+job.ErrorCode+". Error Description: "+job.ErrorDescription+". WMI error: "+error;
	}

	@Override
	public String getStatus() throws Exception {
		if (job==null) job=getJob();
		return job.JobStatus;
	}

	@Override
	public boolean isCancelable() throws Exception {
		if (job==null) job=getJob();
		return job.Cancellable;
	}

	@Override
	public void cancel() throws Exception {
		if (job==null) job=getJob();
		// The cancellable check runs before the done check, so a job that is not cancellable
		// throws even if it has already finished.
		if (!job.Cancellable) throw new Exception("Job could not be canceled");
		if (jobDone) return;
		
		//Set the parameters needed to issue a cancellation request to the API
		ManagedInstance mthInst=jobRef.createMethodInput("RequestStateChange");
		mthInst.setProperty("RequestedState", "4");
		
		ManagedInstance resultInst=jobRef.invoke(mthInst);
		// ReturnValue comes back as a string. A non-numeric value makes Long.valueOf throw
		// NumberFormatException.
		long returnValue=Long.valueOf((String)resultInst.getProperty(PROP_RETURNVALUE));
		//we are good so long as the return value comes back as a 0 or as 4096 (job started) 
		if (returnValue==MSVM_Constants.RESULT_CODE_COMPLETED || returnValue==MSVM_Constants.RESULT_CODE_STARTED) return;
		
		//bad news, throw an error
		throw new Exception("Failed to cancel job: "+MSVM_ResultHandler.getErrorMessage(returnValue)+" ("+returnValue+")");
			
		
		
	}

	/**
	 * Returns "" whenever the GetError call throws or reports a nonzero return value, so callers
	 * always get a non-null string.
	 */
	private String getError() {
		try {
			if (job==null) job=getJob();
			ManagedInstance resultInst=jobRef.invoke("GetError");
			long returnValue=Long.valueOf((String)resultInst.getProperty(PROP_RETURNVALUE));
			if (returnValue!=0) return "";
			String error=Utility.getStringProperty(resultInst, "Error");
			return error;
		} catch (Exception e) {
			return "";
		}
	}
	
	
}
