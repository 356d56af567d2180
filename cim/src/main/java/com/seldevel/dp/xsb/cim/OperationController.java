/*
 * Tracks an asynchronous operation that may create a job: check completion, cancel, wait for the
 * job, then read or process the result.
 */
package com.seldevel.dp.xsb.cim;

public interface OperationController {

    boolean isOperationCompleted();

    boolean isJobCreated();

    boolean isJobCompleted();

    void cancel();

    // Synchronizes to work with the result object
    void waitForJob() throws Exception;

    Object getResultData()  throws Exception;

    Object processResult()  throws Exception;
}
