/*
 * Unchecked exception carrying a message; Spring MVC answers with HTTP 404 Not Found when a
 * handler throws it.
 */
package com.torlanix.lib.common.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.NOT_FOUND)
public class NotFoundException extends RuntimeException {
    public NotFoundException(String message) {
        super(message);
    }
}
