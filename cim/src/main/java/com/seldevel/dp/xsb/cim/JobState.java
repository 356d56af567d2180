package com.seldevel.dp.xsb.cim;

public enum JobState {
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
    QueryPending
}
