/*
 * Stand-in for the maker's sysoutlogger library, which can't be had: only the members this
 * project calls.
 */
package com.torlanix.sysoutlogger;

public class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger get(Class<?> type) {
        return new Logger(type.getName());
    }
}
