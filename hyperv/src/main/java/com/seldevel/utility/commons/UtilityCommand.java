/*
 * Contract between UtilityRunner and a command: help check, then validation, then run.
 */
package com.seldevel.utility.commons;

/**
 * One command of a command-line utility, run by UtilityRunner after JCommander has filled its
 * fields.
 */
public interface UtilityCommand extends Runnable {
    boolean helpRequested();

    void validateCommand() throws Exception;

    @Override
    void run();
}
