/*
 * Handle on a WMI job that exposes its id, completion percentage, JobState, status and error text,
 * plus update and cancel operations.
 */
package com.seldevel.dp.xsb.cim;

public interface WMIJob {

    public void update() throws Exception;

    public boolean isDone() throws Exception;

    public boolean isFailed() ;

    public String getErrorMessage() throws Exception;

    public String getId() throws Exception;

    public int getPercentage() throws Exception;

    public JobState getState() throws Exception;

    public String getStatus() throws Exception;

    public boolean isCancelable() throws Exception;

    public void cancel() throws Exception;

}
