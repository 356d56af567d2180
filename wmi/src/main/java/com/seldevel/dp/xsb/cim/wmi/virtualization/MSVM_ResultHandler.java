/*
 * Interprets the output of a virtualization WMI method call made over WS-Management, where the
 * ReturnValue parsed at construction decides the path: 0 means the call finished at once, 4096
 * means it started an asynchronous job, and anything else is a failure. processResult and
 * processResults follow that path. For a job they call waitForJob, which polls the job instance
 * every five seconds, cancels or kills it once if progress stalls past the timeout, and records
 * success in jobComplete. getResultData or getResultDatas then map the output property named by
 * the key. For a finished job they can instead map the affected elements whose job InstanceID
 * equals the jobId that waitForJob stored.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import com.seldevel.dp.xsb.cim.BaseElement;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.google.common.collect.ImmutableMap;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * E is the element type the supplied InstanceMapper builds from the output; each instance keeps
 * mutable per-call state (jobId, jobComplete, timeout, client) with no synchronization, so one
 * handler follows one call result.
 */
public class MSVM_ResultHandler<E extends BaseElement> 
{
	private static final Logger logger = LoggerFactory.getLogger(MSVM_ResultHandler.class);

	private static final int JOB_POLL_INTERVAL = 5 * 1000;	// check every 5 secs for job completion
	/**
	 * Default for timeout: 30*60*1000 = 1,800,000 ms, about 360 polls at the 5-second interval
	 * with unchanged progress before a stall is declared.
	 */
	private static final int JOB_INACTIVE_TIMEOUT = 30 * 60 * 1000; // time out if no progress for 30 mins
	
	private static final long OPERATION_COMPLETED = 0;	// operation completed
	private static final long JOB_INITIATED = 4096;		// Job has been initiated

	public static final String PROP_RETURNVALUE = "ReturnValue";
	public static final String PROP_JOB = "Job";

	// -----------------------------------------------------------------------
		
	private WSManClient myClient = null;
	private ManagedInstance resultInst;		// The reference returned by operation
	private long returnValue;				// this should be 0 or 4096
	private ManagedReference jobRef;		// job reference
	/**
	 * Filled from the job's InstanceID by waitForJob; the enumeration lookup matches affected
	 * elements against it, so that lookup finds the job's elements only after waitForJob has run.
	 */
	private String jobId;
	/**
	 * Set true only by waitForJob on a completed or warnings state; it gates the affected-element
	 * fallback in both result readers.
	 */
	private boolean jobComplete;
	
	/**
	 * Only echoed in the stall log message; processResult(long) sets it together with timeout.
	 */
	private long timeoutMinute;
	/**
	 * Stall window in milliseconds: how long PercentComplete may stay unchanged before waitForJob
	 * cancels the job or gives up.
	 */
	private long timeout;

	/**
	 * Used in log and exception messages; the processResult overloads with parameters replace it
	 * with their name argument.
	 */
	private String operationName;
	/**
	 * dataKey, dataMapper and dataURI are the defaults that the no-argument processResult and
	 * processResults pass on.
	 */
	private String dataKey;
	private InstanceMapper<E> dataMapper;
	private String dataURI;
	
	private static String UNKOWN_ERROR = "Unknown error";
	/**
	 * Known return codes and their messages; any code not listed maps to UNKOWN_ERROR.
	 */
	private static Map<Integer,String> messages = ImmutableMap.<Integer, String>builder()
		.put(0, "Success.")				
		.put(32768, "Failed.")				
		.put(32769, "Access denied.")		
		.put(32770, "Not supported.")		
		.put(32771, "Status is unknown.")	
		.put(32772, "Time out.")			
		.put(32773, "Invalid parameter.")   
		.put(32774, "System is in use.")    
		.put(32775, "Invalid state")		
		.put(32776, "Incorrect data type")  
		.put(32777, "System not available") 
		.put(32778, "Out of memory")		
		.build();		
	
	/**
	 * The value is cast to int before lookup, so 32773 gives "Invalid parameter." while 4096 or -1
	 * are not keys and give "Unknown error".
	 */
	public static String getErrorMessage(long returnValue)
	{
		String errMsg = messages.get((int)returnValue);
		return (errMsg==null) ? UNKOWN_ERROR : errMsg;
	}

	/**
	 * Parses ReturnValue as a decimal string, so a missing or non-numeric property makes
	 * Long.valueOf throw NumberFormatException and a non-String value throws ClassCastException.
	 * The Job property is read only when the value is 4096.
	 */
	protected MSVM_ResultHandler(ManagedInstance instance)
	{
		this.resultInst = instance;

		// result attributes
		this.returnValue = -1;		// invalid value 
		this.jobRef = null;
		this.jobId = "N/A";
		this.jobComplete = false;
		this.timeout = JOB_INACTIVE_TIMEOUT;
		this.operationName = "Unknown";
		this.dataKey = null;
		this.dataMapper = null;
		this.dataURI = null;
		
		// Replaces the -1 placeholder set above; every later branch depends on this value.
		returnValue = Long.valueOf((String) resultInst.getProperty(PROP_RETURNVALUE));				
		if (isJobCreated())
		{
			// get managed reference
			this.jobRef = (ManagedReference) resultInst.getProperty(PROP_JOB);
		}
	}
	
	/**
	 * Supplies the defaults for the no-argument processResult; the client and result URI stay
	 * null, so a job result that needs the affected-element fallback fails in getResultData.
	 */
	public MSVM_ResultHandler(ManagedInstance instance, String name, String key, InstanceMapper<E> mapper)
	{
		this(instance);
		operationName = name;
		dataKey = key;
		dataMapper = mapper;

	}

	/**
	 * Fully configured form: the no-argument processResult can wait for a job and then look up its
	 * affected elements without further arguments.
	 */
	public MSVM_ResultHandler(ManagedInstance instance, String name, String key, InstanceMapper<E> mapper, WSManClient client, String resultURI)
	{
		this(instance, name, key, mapper);

		myClient = client;
		dataURI = resultURI;
	}

	// -----------------------------------------------------------------------

	public ManagedReference getJobRef() throws Exception
	{
		// Returns the reference for a started job and null for an immediate success; any other
		// code is treated as a failed call.
		if (isJobCreated())
		{
			return this.jobRef;
		}
		else
		if (isOperationCompleted())
		{
			return null;
		}
		else
		{
			/** invalid job/operation return values */
			processResult();
			throw new Exception(operationName + " failed. " + getErrorMessage(returnValue));			
		}
	}
	
	public long getReturnValue()
	{
		return returnValue;
	}
	
	// -----------------------------------------------------------------------

	public boolean isJobCreated()
	{
		return this.returnValue == JOB_INITIATED;
	}
	
	/**
	 * True only after waitForJob has seen a completed or warnings state; a value of 0 alone never
	 * makes this true.
	 */
	public boolean isJobCompleted()
	{
		return (isJobCreated() && this.jobComplete);
	}
	
	public boolean isOperationCompleted()
	{
		return this.returnValue == OPERATION_COMPLETED;
	}

	// -----------------------------------------------------------------------
	
	private MSVM_ConcreteJob getJob() throws Exception
	{
		if (jobRef==null)
		{
			throw new Exception("No job reference available");
		}
		
		// Each call fetches a fresh copy of the job instance over the wire, which is how
		// waitForJob sees state and progress change between polls.
		ManagedInstance jobInst = jobRef.get();

		InstanceMapper<MSVM_ConcreteJob> mapper = new MSVM_ConcreteJobInstanceMapper();
		MSVM_ConcreteJob job = mapper.map(jobInst);
		return job;
	}

	private void cancelJob() throws Exception
	{
		// standard job RequestStateChange method 
		ManagedInstance mthInst = jobRef.createMethodInput("RequestStateChange");
		// Requests job state "4" through the standard RequestStateChange method; return codes 0
		// and 4096 are accepted, and any other code falls back to killJob.
		mthInst.setProperty("RequestedState", "4");
		
		ManagedInstance resultInst = jobRef.invoke(mthInst);
		long returnValue = Long.valueOf((String) resultInst.getProperty(PROP_RETURNVALUE));
		if (returnValue==OPERATION_COMPLETED || returnValue==JOB_INITIATED)
		{
			/** that's ok */
		}
		else
		{
			killJob();			
		}
	}

	private void killJob() throws Exception
	{
		// standard job RequestStateChange method 
		ManagedInstance mthInst = jobRef.createMethodInput("RequestStateChange");
		// Same request with state "5"; unlike cancelJob there is no further fallback, so a
		// rejected request throws with the message and numeric code.
		mthInst.setProperty("RequestedState", "5");
		
		ManagedInstance resultInst = jobRef.invoke(mthInst);
		long returnValue = Long.valueOf((String) resultInst.getProperty(PROP_RETURNVALUE));
		if (returnValue==OPERATION_COMPLETED || returnValue==JOB_INITIATED)
		{
			/** that's ok */
		}
		else
		{
			throw new Exception("Failed to kill job: " + getErrorMessage(returnValue) + " (" + returnValue + ")");			
		}
	}

	/**
	 * Returns normally only when the job reaches a completed or warnings state. A failed state
	 * throws with the job's ErrorCode and ErrorDescription, a stall throws TimeoutException, and
	 * interruption or any other error is rethrown as a generic Exception. getJob throws when there
	 * is no job reference.
	 */
	public void waitForJob() throws Exception
	{
		boolean jobDone = false;
		boolean jobFailed = false;
		MSVM_ConcreteJob job = null;
		
		// Start of the current stall window; it is reset whenever PercentComplete changes or after
		// a cancel attempt.
		long lastUpdateTime = System.currentTimeMillis();
		int lastProgress = 0;
		// Limits each wait to one cancel or kill attempt; a second stall goes straight to
		// TimeoutException.
		boolean cancelled = false;
		
		try
		{
			// poll the job instance for completion.
			job = getJob();
			// Stored for log messages and for the affected-element enumeration that runs after the
			// wait.
			jobId = job.InstanceID;
			
			while (!jobDone)
			{
				int jobState = (int)job.JobState.longValue();
				switch (jobState)
				{
					case MSVM_Constants.JOB_STATE_NEW:
						logger.trace("Job({}) has not yet started", jobId);
						break;
						
					case MSVM_Constants.JOB_STATE_STARTING:
						logger.trace("Job({}) is starting", jobId);
						break;
						
					case MSVM_Constants.JOB_STATE_RUNNING:
						logger.trace("Job({}) is running", jobId);
						break;
						
					// failed states
					case MSVM_Constants.JOB_STATE_SUSPENDED:
					case MSVM_Constants.JOB_STATE_TERMINATED:
					case MSVM_Constants.JOB_STATE_KILLED:
					case MSVM_Constants.JOB_STATE_EXCEPTION:
					case MSVM_Constants.JOB_STATE_SERVICE:
						jobFailed = true;
						jobDone = true;
						break;
						
					case MSVM_Constants.JOB_STATE_SHUTTING_DOWN:
						logger.trace("Job({}) is shutting down", jobId);
						break;
						
					// completed states
					case MSVM_Constants.JOB_STATE_COMPLETED:
					case MSVM_Constants.JOB_STATE_WARNINGS:
						jobDone = true;
						jobComplete = true;
						break;
						
					// Unrecognized states keep polling and remain subject to the stall timeout.
					default:
						break;
				}
				if (!jobDone)
				{
					// Any change counts as progress, even a decrease. Example: with timeout
					// 600,000 ms and progress stuck at 40 from t=0, the first poll after ten
					// minutes triggers the cancel attempt.
					int progress = job.PercentComplete;	// 0-99
					long currentTime = System.currentTimeMillis();
					if (progress != lastProgress)
					{
						lastProgress = progress;
						lastUpdateTime = currentTime;
					}
					else
					if ((currentTime - lastUpdateTime) > timeout)
					{
						// This branch ends in TimeoutException unless the one cancel or kill
						// attempt succeeds; a failed attempt is logged and then falls through to
						// the throw.
						logger.info("No progress in job ({}) for {} minutes", job.ElementName, timeoutMinute);

						if (!cancelled)
						{
							// try to cancel or delete the job...just once...
							cancelled = true;
							
							try
							{
								if (job.Cancellable)
								{
									cancelJob();
								}
								else
								{
									killJob();							
								}
								// The reset gives the cancelled job a full new window to reach a
								// terminal state. continue re-runs the loop on the same snapshot,
								// which now passes the stall check, sleeps and fetches again.
								lastUpdateTime = currentTime;
								continue;
							}
							catch (Exception ee)
							{
								logger.info(ee.getMessage());
							}
						}
						
						// throw exception...
						throw new TimeoutException();
					}

					// An interrupt during this sleep raises InterruptedException, handled by the
					// first catch below.
					Thread.sleep(JOB_POLL_INTERVAL);
					job = getJob();
				}
			}
		}
		catch (InterruptedException e)
		{
			logger.info("Job({}) monitor was interrupted", jobId);
			throw new Exception("Job monitor interrupted");
		}
		catch (TimeoutException e)
		{
			// Rethrown as is so callers can tell a stall timeout apart; otherwise the general
			// catch below would wrap it.
			throw e;
		}
		catch (Exception e)
		{
			// SLF4J treats the trailing exception as the throwable to log with its stack trace;
			// the rethrown exception carries only a generic message.
			logger.info("Job({}) monitor failed with exception.", jobId, e);
			throw new Exception("Job monitor failed");
		}
		
		if (jobFailed)
		{
			// Failure states end the loop without an exception, so the error is raised here from
			// the last job snapshot.
			throw new Exception("Job failed. Error Code: " + job.ErrorCode + " Reason: " + job.ErrorDescription);			
		}
	}

	
	/*
	 *	Retrieval by association is not implemented; returns an empty list.
	 */
	private List<MSVM_AffectedJobElement> getAffectedJobElementListByAssociation(WSManClient client, String resourceURI) throws Exception
	{
		logger.debug("Method getAffectedJobElementListByAssociation() not yet implemented...");

		List<MSVM_AffectedJobElement> xList = new ArrayList<MSVM_AffectedJobElement>();
		logger.trace("Created AffectedJobElement list with size({})", xList.size());

		return xList;	
	}
	
	/*
	 *	Select the MSVM_AffectedJobElement instances by filtering on the job
	 *	reference, keeping those that match the resourceURI.
	 */
	private List<MSVM_AffectedJobElement> getAffectedJobElementListByFilter(WSManClient client, String resourceURI) throws Exception
	{
		// Lets the server filter on AffectingElement equal to the job reference, then keeps
		// entries whose affected resource URI matches resourceURI ignoring case; a null
		// resourceURI keeps every entry.
		ManagedReference mRef = client.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_AffectedJobElement");
		Map<String, Object> selectors = new HashMap<String, Object>();
		selectors.put("AffectingElement", jobRef);
		Iterator<ManagedInstance> iter = client.getInstanceIterator(mRef, selectors);

		List<MSVM_AffectedJobElement> xList = new ArrayList<MSVM_AffectedJobElement>();
		if (iter != null)
		{
			MSVM_AffectedJobElementInstanceMapper m = new MSVM_AffectedJobElementInstanceMapper();
			while (iter.hasNext())
			{
				MSVM_AffectedJobElement x = m.map(iter.next());
				String affectedURI = x.AffectedElement.getResourceURI();
				logger.trace("Checking AffectedURI({})", affectedURI);
				if (resourceURI == null
				|| resourceURI.equalsIgnoreCase(affectedURI))
				{
					xList.add(x);
					logger.trace("Added AffectedJobElement({}) entry for job({})", affectedURI, jobId);
				}	
			}
		}

		logger.trace("Created AffectedJobElement list with size({})", xList.size());
		return xList;	
	}
	
	
	/*
	 * Enumerate the MSVM_AffectedJobElement instances, and select
	 * all that match the supplied job reference and resourceURI.
	 */
	private List<MSVM_AffectedJobElement> getAffectedJobElementListByEnumeration(WSManClient client, String resourceURI) throws Exception
	{
		logger.trace("Compiling AffectedJobElement list of type({}) for job({})", resourceURI, jobId);

		// Enumerates every affected-element instance on the host and filters on the client side,
		// so the cost grows with all affected elements, not just this job's.
		ManagedReference mRef = client.getReference("http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_AffectedJobElement");
		Iterator<ManagedInstance> iter = client.getInstanceIterator(mRef);

		List<MSVM_AffectedJobElement> xList = new ArrayList<MSVM_AffectedJobElement>();
		if (iter != null)
		{
			MSVM_AffectedJobElementInstanceMapper m = new MSVM_AffectedJobElementInstanceMapper();
			while (iter.hasNext())
			{
				MSVM_AffectedJobElement x = m.map(iter.next());

				// check job reference. if equal, add to the
				// list, if resourceURI is also equal				
				ManagedReference jRef = x.AffectingElement;
				// The job reference's InstanceID selector is compared with jobId, which waitForJob
				// fills in.
				String jID = ((String)jRef.getSelectorValue("InstanceID"));
				if (jID.equals(jobId))
				{
					String affectedURI = x.AffectedElement.getResourceURI();
					logger.trace("Checking AffectedURI({})", affectedURI);
					// A null resourceURI accepts any element type; otherwise the affected
					// element's resource URI must match ignoring case.
					if (resourceURI == null
					|| resourceURI.equalsIgnoreCase(affectedURI))
					{
						xList.add(x);
						logger.trace("Added AffectedJobElement({}) entry for job({})", affectedURI, jobId);
					}	
				}
			}
		}

		logger.trace("Created AffectedJobElement list with size({})", xList.size());
		return xList;	
	}

	/*
	 * Process the result, and extract result objects if any.
	 */
	public E getResultData(String name, String key, InstanceMapper<E> mapper, WSManClient client, String resultURI) throws Exception
	{
		// A null name throws before anything else. A null key then returns null before the mapper
		// or client are checked, so calls without result data need no mapper.
		if (name == null) throw new Exception("ResultHandler.getResultData: Operation name not specified");
		operationName = name;

		if (key == null)
		{
			// no result data expected
			return null;
		}

		if (mapper == null) throw new Exception("ResultHandler.getResultData: Result mapper not supplied");
				
		// Stored into the fields, so a later no-argument processResult reuses this client and URI.
		myClient = client;
		dataURI = resultURI;

		Object resultObj = null;
		
		// result data must be in the (result) instance for the specified key.
		resultObj = resultInst.getProperty(key);
		logger.trace("Result data for key({}): ({})", key, resultObj);
		
		if (resultObj == null)
		{
			logger.trace("ResultHandler: Result data is null");
		}
		else
		if (resultObj instanceof String)
		{
			logger.trace("ResultHandler: Result data is String: Len({})", ((String)resultObj).length());
		}
		
		E xObj = null;
		
		// Checks run in this order: a reference is fetched and mapped, a non-empty string is
		// mapped from its text, and only a missing or empty value falls back to the finished job's
		// affected elements.
		if (resultObj instanceof ManagedReference)
		{
			logger.trace("ResultHandler: Result data is a ManagedReference");
			ManagedReference xRef = (ManagedReference) resultObj;
			ManagedInstance xInst = xRef.get();
			xObj = mapper.map(xInst);
		}
		else
		if (resultObj instanceof String
		&& ((String)resultObj).length() > 0)
		{
			logger.trace("ResultHandler: Result data is a String");
			String data = (String) resultObj;
			xObj = mapper.map(data);
		}
		else
		if (isJobCreated() && jobComplete) // final result after job completion
		{
			// extract result from the job's affected elements. 
			if (client == null) throw new Exception("ResultHandler.getResultData: WS_MAN client not supplied");

			logger.trace("Attempting to retrieve result data for operation({}) from affected elements associated with job({})",
				operationName, jobId);
			
			// get affected job element references of the right type for this job.
			// can be a list, but we assume only one result object is expected.

			List<MSVM_AffectedJobElement> xList = getAffectedJobElementListByEnumeration(client, resultURI);

			// Exactly one matching affected element is required; for example a null resultURI with
			// two affected elements of different types gives n=2 and throws.
			int n = xList.size();
			if (n != 1)
			{
				logger.info("Operation({}) result data list has unexpected size({})", operationName, n);
				
				throw new Exception("Operation result data processing failed ");			
			}
			
			MSVM_AffectedJobElement x = xList.get(0);
			ManagedReference resultRef = x.AffectedElement;
			// This local shadows the resultInst field, which still holds the method output.
			ManagedInstance resultInst = resultRef.get();
			xObj = mapper.map(resultInst);
		}
		else
		{
			// may happen if key is improper, or result is not available
			logger.info("Operation({}) result data expected but not available", operationName);
			// Reached when the property is missing or empty and no finished job exists, for
			// example an immediate success with no output under this key.
			throw new Exception("No operation result data");			
		}
		
		return xObj;
	}

	/*
	 *  for instance arrays, result can be an instance array directly, 
	 *  or an array of references to instances
	 */
	public List<E> getResultDatas(String name, String key, InstanceMapper<E> mapper, WSManClient client, String resultURI) throws Exception
	{
		// Same preamble as getResultData, including a null return for a null key; its error
		// messages carry the getResultData name.
		if (name == null) throw new Exception("ResultHandler.getResultData: Operation name not specified");
		operationName = name;

		if (key == null)
		{
			// no result data expected
			return null;
		}

		if (mapper == null) throw new Exception("ResultHandler.getResultData: Result mapper not supplied");
				
		myClient = client;
		dataURI = resultURI;

		Object[] resultObjs = null;
		
		// result data must be in the (result) instance for the specified key.
		resultObjs = resultInst.getPropertyArray(key);

		List<E> xObjs = new ArrayList<E>();
		
		if (resultObjs == null
		|| resultObjs.length == 0)
		{
			logger.trace("ResultHandler: Result data is null");
			// Unlike the single-result path there is no count check here: every matching affected
			// element is mapped, zero matches give an empty list, and an unfinished job also
			// leaves the list empty rather than throwing.
			if (isJobCreated() && jobComplete && client != null) // final results after job completion
			{
				// extract results from the job's affected elements; without a client the list stays empty.
				for (MSVM_AffectedJobElement x : getAffectedJobElementListByEnumeration(client, resultURI))
				{
					xObjs.add(mapper.map(x.AffectedElement.get()));
				}
			}
		}
		else
		{
			// Each array entry is handled on its own, so an array may mix references and strings.
			// An empty or null entry uses the affected-element lookup and needs exactly one match.
			for (Object resultObj : resultObjs)
			{
				E xObj = null;
			
				if (resultObj instanceof ManagedReference)
				{
					logger.trace("ResultHandler: Result data is a ManagedReference");
					ManagedReference xRef = (ManagedReference) resultObj;
					ManagedInstance xInst = xRef.get();
					xObj = mapper.map(xInst);
				}
				else
				if (resultObj instanceof String
				&& ((String)resultObj).length() > 0)
				{
					logger.trace("ResultHandler: Result data is a String");
					String data = (String) resultObj;
					xObj = mapper.map(data);
				}
				else
				if (isJobCreated() && jobComplete) // final result after job completion
				{
					// extract result from the job's affected elements. 
					if (client == null) throw new Exception("ResultHandler.getResultData: WS_MAN client not supplied");

					logger.trace("Attempting to retrieve result data for operation({}) from affected elements associated with job({})",
						operationName, jobId);
			
					// get affected job element references of the right type for this job.
					// can be a list, but we assume only one result object is expected.

					List<MSVM_AffectedJobElement> xList = getAffectedJobElementListByEnumeration(client, resultURI);

					int n = xList.size();
					if (n != 1)
					{
						logger.info("Operation({}) result data list has unexpected size({})", operationName, n);
					
						throw new Exception("Operation result data processing failed ");			
					}
				
					MSVM_AffectedJobElement x = xList.get(0);
					ManagedReference resultRef = x.AffectedElement;
					ManagedInstance resultInst = resultRef.get();
					xObj = mapper.map(resultInst);
				}
				else
				{
					// may happen if key is improper, or result is not available
					logger.info("Operation({}) result data expected but not available", operationName);
					throw new Exception("No operation result data");			
				}
				xObjs.add(xObj);
			}
		}
		
		return xObjs;
	}

	/**
	 * Settles the call status before reading output: a job is waited on, and any code other than 0
	 * or 4096 throws after logging its message. Only then are the result data read.
	 */
	public E processResult(String name, String key, InstanceMapper<E> mapper, WSManClient client, String resultURI) throws Exception
	{
		if (name == null) throw new Exception("ResultHandler.processResult: Operation name not specified");
		operationName = name;

		if (isJobCreated())
		{
			logger.trace("Monitoring operation({}) job", name);
			waitForJob();
		}
		else
		if (!isOperationCompleted())
		{
			logger.info("Operation({}) failed.", name);
			logger.info("\tReturn code({}). Message: {}", getReturnValue(), getErrorMessage(returnValue));
			
			throw new Exception(name + " operation failed");
		}

		logger.trace("Operation({}) completed successfully", name);

		E xObj = getResultData(name, key, mapper, client, resultURI);

		return xObj;
	}
	
	/**
	 * Same status handling as processResult, but reads the output as a list through
	 * getResultDatas.
	 */
	public List<E> processResults(String name, String key, InstanceMapper<E> mapper, WSManClient client, String resultURI) throws Exception
	{
		if (name == null) throw new Exception("ResultHandler.processResult: Operation name not specified");
		operationName = name;

		if (isJobCreated())
		{
			logger.trace("Monitoring operation({}) job", name);
			waitForJob();
		}
		else
		if (!isOperationCompleted())
		{
			logger.info("Operation({}) failed.", name);
			logger.info("\tReturn code({}). Message: {}", getReturnValue(), getErrorMessage(returnValue));
			
			throw new Exception(name + " operation failed");
		}

		logger.trace("Operation({}) completed successfully", name);

		List<E> xObj = getResultDatas(name, key, mapper, client, resultURI);

		return xObj;
	}
	
	public E processResult() throws Exception
	{
		// Uses the values from the constructors, or those stored by the last getResultData or
		// getResultDatas call.
		return processResult(operationName, dataKey, dataMapper, myClient, dataURI); 
	}
	
	public E processResult(long timeoutMinute) throws Exception
	{
		this.timeoutMinute = timeoutMinute;
		// Minutes become milliseconds, for example 10 gives 600,000 ms; the new window stays in
		// effect for later calls on this handler.
		this.timeout = timeoutMinute * 60 * 1000;		
		return processResult(operationName, dataKey, dataMapper, myClient, dataURI);
	}
	
	public List<E> processResults() throws Exception
	{
		return processResults(operationName, dataKey, dataMapper, myClient, dataURI); 
	}
}
