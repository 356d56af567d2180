/*
 * Shared base of the JCommander commands. extractCommandName reads a command's name from its
 * @Parameters annotation, and toParameterString renders every @Parameter field of the whole class
 * chain as name=value with password values masked. validateCommand does nothing unless a subclass
 * overrides it.
 */
package com.seldevel.utility.commons;

import com.beust.jcommander.Parameter;
import com.beust.jcommander.Parameters;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

/**
 * Base of the commands. It declares no options, so each command can declare its own --help.
 */
public abstract class CommandBase implements UtilityCommand {
    private static final String MASK = "****";

    protected String myCommandName;

    /** The first name in the class's @Parameters(commandNames). */
    protected static String extractCommandName(Class<?> commandClass) {
        Parameters p = commandClass.getAnnotation(Parameters.class);
        // A missing annotation or an empty commandNames fails with IllegalStateException rather
        // than returning null.
        if (p == null || p.commandNames().length == 0) {
            throw new IllegalStateException("No @Parameters(commandNames) on " + commandClass.getName());
        }
        return p.commandNames()[0];
    }

    /** Lists every option of the command as name=value, in declaration order; passwords are masked. */
    protected static String toParameterString(Object command) {
        List<Class<?>> hierarchy = new ArrayList<>();
        // Classes are inserted at the front, so the list runs base-first and inherited options are
        // listed before the subclass's own.
        for (Class<?> c = command.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        StringJoiner sj = new StringJoiner(", ");
        for (Class<?> c : hierarchy) {
            for (Field f : c.getDeclaredFields()) {
                Parameter p = f.getAnnotation(Parameter.class);
                if (p == null) continue;
                // A @Parameter with no names is JCommander's main parameter, shown as <arguments>.
                String name = p.names().length > 0 ? p.names()[0] : "<arguments>";
                String value;
                // Masking applies when the option is marked as a password, or when the option name
                // or the field name contains password in any case, so a field dbPassword shows
                // ****.
                if (p.password() || name.toLowerCase().contains("password")
                        || f.getName().toLowerCase().contains("password")) {
                    value = MASK;
                } else {
                    value = valueOf(f, command);
                }
                sj.add(name + "=" + value);
            }
        }
        return sj.toString();
    }

    private static String valueOf(Field f, Object command) {
        try {
            // setAccessible lets private option fields be read; an IllegalAccessException yields
            // ?.
            f.setAccessible(true);
            Object v = f.get(command);
            // Object arrays are expanded as [a, b]; primitive arrays and null go through
            // String.valueOf, so null prints as null.
            if (v instanceof Object[]) return Arrays.toString((Object[]) v);
            return String.valueOf(v);
        } catch (IllegalAccessException e) {
            return "?";
        }
    }

    /** No checks by default. */
    @Override
    public void validateCommand() throws Exception {
    }
}
