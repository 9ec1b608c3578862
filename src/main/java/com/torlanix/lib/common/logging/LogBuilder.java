/*
 * Fluent builder that appends LogFormatter fragments into one string in call order. Each method
 * returns the same instance so calls can be chained. build returns everything appended so far
 * without clearing it. Each instance holds mutable text, so it is meant for one log line at a
 * time.
 */
package com.torlanix.lib.common.logging;

public class LogBuilder {
    /**
     * Package-private buffer used by every method. Calls only ever append, so the order of calls
     * is the order of the tags in the output.
     */
    StringBuilder stringBuilder = new StringBuilder();

    /**
     * Safe to call more than once; later appends extend the same text.
     */
    public String build() {
        return stringBuilder.toString();
    }

    public LogBuilder action(String action) {
        stringBuilder.append(LogFormatter.logAction(action));
        return this;
    }

    /**
     * Writes two tags, e.g. ("login", "auth") gives " #action:login #step:auth".
     */
    public LogBuilder actionStep(String action, String step) {
        stringBuilder.append(LogFormatter.logActionStep(action, step));
        return this;
    }

    public LogBuilder agentId(String agentId) {
        stringBuilder.append(LogFormatter.logAgentId(agentId));
        return this;
    }

    public LogBuilder monitorId(String monitorId) {
        stringBuilder.append(LogFormatter.logMonitorId(monitorId));
        return this;
    }

    public LogBuilder tenantId(String tenantId) {
        stringBuilder.append(LogFormatter.logTenantId(tenantId));
        return this;
    }

    public LogBuilder eventPublish(String eventType) {
        // The name has no '#', so logTag adds " #" in front, e.g. "Ping" gives "
        // #eventPublish:Ping".
        stringBuilder.append(LogFormatter.logTag("eventPublish", eventType));
        return this;
    }

    public LogBuilder eventPublish(Class<?> eventClass) {
        // Uses the simple class name, so the package is dropped and a class named Ping tags "
        // #eventPublish:Ping".
        eventPublish(eventClass.getSimpleName());
        return this;
    }

    /**
     * Action tag comes before the event tag, e.g. ("sync", "Ping") gives " #action:sync
     * #eventPublish:Ping".
     */
    public LogBuilder eventPublish(String action, String eventType) {
        stringBuilder.append(LogFormatter.logAction(action));
        stringBuilder.append(LogFormatter.logTag("eventPublish", eventType));
        return this;
    }

    public LogBuilder eventPublish(String action, Class<?> eventClass) {
        eventPublish(action, eventClass.getSimpleName());
        return this;
    }

    public LogBuilder eventProcess(Class<?> eventClass) {
        eventProcess(eventClass.getSimpleName());
        return this;
    }

    public LogBuilder eventProcess(String eventType) {
        stringBuilder.append(LogFormatter.logTag("eventProcess", eventType));
        return this;
    }

    public LogBuilder eventProcess(String action, String eventType) {
        stringBuilder.append(LogFormatter.logAction(action));

        stringBuilder.append(LogFormatter.logTag("eventProcess", eventType));
        return this;
    }

    public LogBuilder eventProcess(String action, Class<?> eventClass) {
        eventProcess(action, eventClass.getSimpleName());
        return this;
    }

    /**
     * Action, step, then event, e.g. ("sync", "load", "Ping") gives " #action:sync #step:load
     * #eventProcess:Ping".
     */
    public LogBuilder eventProcess(String action, String step, String eventType) {
        stringBuilder.append(LogFormatter.logActionStep(action, step));

        stringBuilder.append(LogFormatter.logTag("eventProcess", eventType));
        return this;
    }

    /**
     * A tag name without '#' gets " #" added in front; a name containing '#' is used exactly as
     * given.
     */
    public LogBuilder tag(String tag, String value) {
        stringBuilder.append(LogFormatter.logTag(tag, value));
        return this;
    }

    public LogBuilder requestBody(String requestBody) {
        // The body is copied into the line as is, so line breaks or large payloads appear in the
        // log unchanged.
        stringBuilder.append(LogFormatter.logRequestBody(requestBody));
        return this;
    }

    public LogBuilder responseBody(String responseBody) {
        stringBuilder.append(LogFormatter.logResponseBody(responseBody));
        return this;
    }

    public LogBuilder endPoint(String endPoint) {
        stringBuilder.append(LogFormatter.logEndPoint(endPoint));
        return this;
    }
}
