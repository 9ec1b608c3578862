/*
 * Turns a Spring HTTP client status error into a ServiceException and logs it on the way. It first
 * tries to read the response body as a RestEntityError JSON document and, on success, uses that
 * document's error list. If the body can't be parsed, it logs the raw body and wraps the original
 * exception instead.
 */
package com.torlanix.lib.common.exception;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlanix.lib.common.rest.RestEntityError;
import com.torlanix.sysoutlogger.Logger;

import java.io.IOException;

import org.springframework.web.client.HttpStatusCodeException;

public class Util {

    /**
     * Shared Jackson mapper. It is public and non-final, so any caller can reconfigure or replace
     * it for every later conversion.
     */
    public static ObjectMapper mapper = new ObjectMapper();

    public static ServiceException processResponseHttpStatusCodeException(Logger logger, HttpStatusCodeException cause) {
        logger.error("Got %s \nMessage:%s\nStatus:%s\n",
                cause.getClass().getName(), cause.getMessage(), cause.getStatusText());
        String responseBody = cause.getResponseBodyAsString();
        try {
            // Jackson's parse errors are IOException subclasses, so any malformed or mismatched
            // body lands in the catch below.
            RestEntityError response = mapper.readValue(responseBody, RestEntityError.class);
            for (String error : response.getErrors()) {
                logger.error("RestEntity error %s", error);
            }
            return new ServiceException(response.getErrors());
        } catch (IOException ex) {
            logger.error("Can't convert response body to %s. Error:%s\n%s",
                    RestEntityError.class.getName(),
                    ex.getMessage(),
                    responseBody);
        }
        // Reached only after parsing failed. The result's errors then hold just the HTTP
        // exception's message.
        return new ServiceException(cause);
    }
}
