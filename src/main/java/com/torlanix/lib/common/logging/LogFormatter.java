/*
 * Static helpers that render log fields as " #name:value" fragments meant to be joined into one
 * line. They also provide a millisecond timer pair: call startTimeMeasure, then logTime. Every
 * helper goes through logTag. The constants already carry the leading space and '#', so they pass
 * through unchanged.
 */
package com.torlanix.lib.common.logging;

import org.joda.time.Instant;

public class LogFormatter {

    public static final String ACTION = " #action";
    public static final String EXECUTION_DURATION = " #executionDuration";
    public static final String STEP = " #step";
    public static final String TEST_ID = " #testId";
    public static final String AGENT_ID = " #agentId";
    public static final String MONITOR_ID = " #monitorId";
    public static final String TENANT_ID = " #tenantId";
    public static final String RESPONSE_BODY = " #responseBody";
    public static final String REQUEST_BODY = " #requestBody";
    public static final String END_POINT = " #endPoint";

    /**
     * A tag that already holds "#" is used verbatim, which lets the constants carry their own
     * spacing.
     */
    public static String logTag(String tag, String value) {
        // Examples: ("user", "7") gives " #user:7", and (" #step", "x") gives " #step:x". A '#'
        // anywhere in the tag, not only at the start, skips the prefix. A null value is printed as
        // "null".
        return  tag.contains("#") ?
                 tag + ":" + value :
                 " #" + tag + ":" + value;
    }

    public static String logTagCount(String action) {
        // Appends "Count" to the name with the fixed value 1, e.g. "login" gives " #loginCount:1".
        return logTag(action +"Count", "1");
    }

    public static String logAction(String action) {
        return logTag(ACTION, action);
    }

    public static String logActionStep(String action, String step) {
        return logTag(ACTION, action) + logTag(STEP, step);
    }

    public static String logTestId(String test) {
        return logTag(TEST_ID, test);
    }

    public static String logMonitorId(String monitorId) {
        return logTag(MONITOR_ID, monitorId);
    }

    public static String logAgentId(String agentId) {
        return logTag(AGENT_ID, agentId);
    }

    public static String logTenantId(String tenantId) {
        return logTag(TENANT_ID, tenantId);
    }

    public static String logRequestBody(String requestBody) {
        return logTag(REQUEST_BODY, requestBody);
    }

    public static String logResponseBody(String responseBody) {
        return logTag(RESPONSE_BODY, responseBody);
    }

    public static String logEndPoint(String endPoint) {
        return logTag(END_POINT, endPoint);
    }

    public static long startTimeMeasure() {
        // Wall-clock milliseconds from Joda-Time; pass the result to logTime.
        return Instant.now().getMillis();
    }

    /**
     * Duration in milliseconds since a value from startTimeMeasure, such as start 1000, now 1250
     * giving " #executionDuration:250".
     */
    public static String logTime(String action, long startTime) {
        // Both ends read the wall clock, so the difference follows any clock adjustment made
        // between the two calls.
        long totalTime = Instant.now().getMillis() - startTime;
        return logTag(ACTION, action) + logTag(EXECUTION_DURATION, Long.toString(totalTime));
    }

    public static LogBuilder builder() {
        // Returns a new builder on every call, because a LogBuilder keeps its text between
        // appends.
        return new LogBuilder();
    }
}
