package com.seldevel.utility.commons;

import java.util.List;

/** SKELETON, to be implemented. */
public class UtilityRunner {
    public UtilityRunner(String utilityName, List<UtilityCommand> commands) { }
    public void run(String[] args) throws Exception { throw new UnsupportedOperationException(); }
}
