/*
 * Checks how processResponseHttpStatusCodeException turns a remote HTTP client error into a
 * ServiceException. A JSON body with an errors array gives exactly those errors; a body that is
 * not such JSON gives the HTTP exception's own message instead.
 */
package com.torlanix.lib.common.exception;

import static org.junit.Assert.assertEquals;

import com.torlanix.sysoutlogger.LoggerFactory;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

public class UtilTest {

    @Test
    public void remoteErrorBodyGivesItsErrors() {
        ServiceException exception = process("{\"errors\":[\"first\",\"second\"]}");
        assertEquals(Arrays.asList("first", "second"), exception.getErrors());
    }

    @Test
    public void unreadableBodyGivesTheHttpExceptionsMessage() {
        ServiceException exception = process("<html>bad gateway</html>");
        // The HTML body cannot be read as errors, so the single error is the exception's message,
        // built from the status code 400 and its text.
        assertEquals(Collections.singletonList("400 Bad Request"), exception.getErrors());
    }

    /**
     * Builds a 400 client error that carries the given text as a UTF-8 body, then passes it
     * through with a logger for this class.
     */
    private static ServiceException process(String body) {
        HttpClientErrorException cause = new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Bad Request",
                body.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
        return Util.processResponseHttpStatusCodeException(LoggerFactory.get(UtilTest.class), cause);
    }
}
