/*
 * Unchecked exception with the fixed message "Unauthorized request."; Spring MVC turns it into an
 * HTTP 401 response when a handler throws it.
 */
package com.torlanix.lib.common.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.UNAUTHORIZED)
public class UnauthorizedRequestException extends RuntimeException {
    public UnauthorizedRequestException() {
        super("Unauthorized request.");
    }
}
