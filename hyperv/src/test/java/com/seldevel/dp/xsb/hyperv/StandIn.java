/*
 * Base class for the Lib and HostLibrary tests. Before each test class it starts HostStandIn on
 * port 5985, keeps its Store and connects a HyperVClient to it; after the class it closes the
 * client and then stops the host. The fields are static, so every subclass sees the same three,
 * and each class's setup replaces them. cli and run drive HyperVUtil in process and capture its
 * log output.
 */
package com.seldevel.dp.xsb.hyperv;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.seldevel.dp.xsb.hyperv.utility.HyperVUtil;
import hyperv.standin.HostStandIn;
import hyperv.standin.Store;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.slf4j.LoggerFactory;

/** Test base: one host stand-in per test class on the port the CLI connects to, a library client on it, and the CLI's log lines. */
public abstract class StandIn {
    public static final String USER = "admin";
    public static final String PASSWORD = "secret";

    protected static HostStandIn host;
    protected static HyperVClient client;
    protected static Store store;

    @BeforeAll
    public static void startStandIn() throws Exception {
        // Because the port is fixed, only one host can run at a time, so stopStandIn must finish
        // before the next class starts.
        host = HostStandIn.start(5985, USER, PASSWORD);
        store = host.store();
        client = HyperVFactory.getClient("127.0.0.1", host.port(), USER, PASSWORD, false, null);
    }

    @AfterAll
    public static void stopStandIn() {
        client.close();
        host.stop();
    }

    /** Runs HyperVUtil with the connection options added after the command and returns what it logged. */
    public static List<String> cli(String command, String... args) throws Exception {
        String[] all = new String[args.length + 7];
        all[0] = command;
        all[1] = "--host";
        all[2] = "127.0.0.1";
        all[3] = "--user";
        all[4] = USER;
        all[5] = "--password";
        all[6] = PASSWORD;
        System.arraycopy(args, 0, all, 7, args.length);
        return run(all);
    }

    /** Runs HyperVUtil with exactly these arguments and returns the messages logged under com.seldevel. */
    public static List<String> run(String... args) throws Exception {
        Logger logger = (Logger) LoggerFactory.getLogger("com.seldevel");
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        // The appender is attached to the com.seldevel logger before main runs and detached in
        // finally, so a failing run does not leave it attached and the exception still propagates.
        logger.addAppender(appender);
        try {
            HyperVUtil.main(args);
        } finally {
            logger.detachAppender(appender);
        }
        return appender.list.stream().map(ILoggingEvent::getFormattedMessage).collect(Collectors.toList());
    }
}
