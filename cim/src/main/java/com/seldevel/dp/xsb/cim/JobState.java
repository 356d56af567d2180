/*
 * Job states listed in order of their numeric codes, so each ordinal equals its code.
 */
package com.seldevel.dp.xsb.cim;

public enum JobState {
    /**
     * The placeholders keep New at ordinal 2; reordering or inserting constants changes what of()
     * returns for each number.
     */
    NotUsed0,
    NotUsed1,
    New,
    Starting,
    Running,
    Suspended,
    ShuttingDown,
    Completed,
    Terminated,
    Killed,
    Exception,
    Service,
    QueryPending;

    /** The state whose ordinal is this job-state number, or null for a number past them, such as 32768. */
    public static JobState of(int state) {
        JobState[] states = values();
        return state >= 0 && state < states.length ? states[state] : null;
    }
}
