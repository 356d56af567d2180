package com.seldevel.utility.commons;

/** SKELETON, to be implemented. */
public interface UtilityCommand {
    boolean helpRequested();
    void validateCommand() throws Exception;
    void run();
}
