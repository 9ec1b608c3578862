/*
 * Unchecked exception that carries a list of error strings. Each constructor stores its own copy
 * of the list, and the exception message is that list's toString. Constructors that take a cause
 * also add the cause's message to the list.
 */
package com.torlanix.lib.common.exception;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * for use in REST/Messaging/etc services to transport errors/messages
 */
public class ServiceException extends RuntimeException implements Serializable {
    private final List<String> errors;

    @Deprecated
    public ServiceException() {
        super();
        errors = Collections.singletonList("No error message provided: " + getClass().getCanonicalName());
    }

    /**
     * The strings become the errors in order, e.g. ("a", "b") gives the message "[a, b]".
     */
    public ServiceException(String... cause) {
        this(Arrays.asList(cause));
    }

    /**
     * Goes through the list-and-cause constructor with an empty list, so errors ends up holding
     * only the cause's message.
     */
    public ServiceException(Throwable cause) {
        this(new ArrayList<>(), cause);
    }

    public ServiceException(Throwable cause, String... errors) {
        this(Arrays.asList(errors), cause);
    }

    public ServiceException(List<String> errors) {
        super(errors.toString());
        this.errors = new ArrayList<>(errors);
    }

    /**
     * Adds the cause's message at the end, e.g. errors [a] and cause message "boom" give errors
     * [a, boom] and message "[a, boom]". The cause must be non-null here.
     */
    public ServiceException(List<String> errors, Throwable cause) {
        this(cause, append(errors, cause.getMessage()));
    }

    /**
     * Takes the list as final. The public overload with the same two types swapped does the
     * appending first and then calls this one.
     */
    private ServiceException(Throwable cause, List<String> errors) {
        super(errors.toString(), cause);
        this.errors = new ArrayList<>(errors);
    }

    public List<String> getErrors() {
        return errors;
    }

    private static List<String> append(List<String> errors, String error) {
        ArrayList<String> result = new ArrayList<>(errors);
        result.add(error);
        return result;
    }
}
