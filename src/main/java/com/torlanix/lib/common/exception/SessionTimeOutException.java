/*
 * Unchecked exception with the fixed message "Session timeout."; Spring MVC answers with HTTP 403
 * Forbidden when a handler throws it.
 */
package com.torlanix.lib.common.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.FORBIDDEN)
public class SessionTimeOutException  extends RuntimeException {
    public SessionTimeOutException() {
        super("Session timeout.");
    }
}
