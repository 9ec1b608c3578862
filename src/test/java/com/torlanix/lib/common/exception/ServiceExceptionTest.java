/*
 * Checks that a ServiceException built with a cause lists its own messages first and the cause's
 * message last. It also checks that getMessage prints that same list.
 */
package com.torlanix.lib.common.exception;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ServiceExceptionTest {

    @Test
    public void causeMessageIsAppendedAfterTheErrors() {
        ServiceException exception = new ServiceException(new IllegalStateException("cause"), "first", "second");
        assertEquals(Arrays.asList("first", "second", "cause"), exception.getErrors());
        assertEquals("[first, second, cause]", exception.getMessage());
    }
}
