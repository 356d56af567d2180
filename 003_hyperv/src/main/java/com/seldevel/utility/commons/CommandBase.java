package com.seldevel.utility.commons;

/** SKELETON, to be implemented. */
public abstract class CommandBase implements UtilityCommand {
    protected String myCommandName;
    protected static String extractCommandName(Class<?> commandClass) { throw new UnsupportedOperationException(); }
    protected static String toParameterString(Object command) { throw new UnsupportedOperationException(); }
    public void validateCommand() throws Exception { }
}
