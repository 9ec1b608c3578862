/*
 * Stand-in for the maker's sysoutlogger library, which can't be had: only the members this
 * project calls. Every level prints one line on System.out.
 */
package com.torlanix.sysoutlogger;

public class Logger {

    private final String name;

    Logger(String name) {
        this.name = name;
    }

    public void debug(String format, Object... args) {
        log("DEBUG", format, args);
    }

    public void warn(String format, Object... args) {
        log("WARN", format, args);
    }

    public void error(String format, Object... args) {
        log("ERROR", format, args);
    }

    private void log(String level, String format, Object[] args) {
        System.out.println(level + " " + name + " " + String.format(format, args));
        if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
            ((Throwable) args[args.length - 1]).printStackTrace(System.out);
        }
    }
}
