package com.seldevel.dp.xsb.hyperv;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.seldevel.dp.xsb.hyperv.utility.HyperVUtil;
import hyperv.standin.HostStandIn;
import java.util.List;
import java.util.stream.Collectors;
import org.slf4j.LoggerFactory;

/** Test helper: a host stand-in on the port the CLI connects to, and the CLI's log lines. */
public class StandIn implements AutoCloseable {
    public static final String USER = "admin";
    public static final String PASSWORD = "secret";

    public final HostStandIn host;

    public StandIn() throws Exception {
        host = HostStandIn.start(5985, USER, PASSWORD);
    }

    /** A library client on the stand-in. */
    public HyperVClient client() throws Exception {
        return HyperVFactory.getClient("127.0.0.1", host.port(), USER, PASSWORD, false, null);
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
        logger.addAppender(appender);
        try {
            HyperVUtil.main(args);
        } finally {
            logger.detachAppender(appender);
        }
        return appender.list.stream().map(ILoggingEvent::getFormattedMessage).collect(Collectors.toList());
    }

    @Override
    public void close() {
        host.stop();
    }
}
