package com.torlanix.lib.common.rest;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Envelope of every response body: the handler's result under "success", or the error messages
 * under "errors". Null parts are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RestEntity<T> {

    /**
     * With NON_NULL, an envelope whose success and errors are both null is written as {}.
     */
    private T success;
    private List<String> errors;

    public T getSuccess() {
        return success;
    }

    public void setSuccess(T success) {
        this.success = success;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }
}
