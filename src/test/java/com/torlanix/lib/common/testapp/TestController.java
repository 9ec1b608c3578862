/*
 * Endpoints that ServiceJobsTest drives: an echo of a validated Thing, a plain string, and a
 * failing endpoint that throws a different exception for each kind, so that every error mapping
 * can be checked.
 */
package com.torlanix.lib.common.testapp;

import com.codahale.metrics.annotation.Timed;
import com.torlanix.lib.common.exception.NotFoundException;
import com.torlanix.lib.common.exception.ServiceException;
import com.torlanix.lib.common.exception.SessionTimeOutException;
import com.torlanix.lib.common.exception.UnauthorizedRequestException;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/test")
public class TestController {

    @Timed
    @RequestMapping(value = "/things", method = RequestMethod.POST)
    public Thing echo(@Valid @RequestBody Thing thing) {
        // Returns the bound object unchanged, so the response shows exactly what was read from the
        // request.
        return thing;
    }

    @RequestMapping(value = "/text", method = RequestMethod.GET)
    public String text() {
        return "plain text";
    }

    @RequestMapping(value = "/fail/{kind}", method = RequestMethod.GET)
    public Thing fail(@PathVariable String kind) {
        // The test expects these statuses: service gives 400, notfound 404, unauthorized 401 and
        // timeout 403. Any other kind, such as "other", falls through to IllegalStateException and
        // is answered with 500.
        switch (kind) {
            case "service":
                throw new ServiceException("first", "second");
            case "notfound":
                throw new NotFoundException("no such thing");
            case "unauthorized":
                throw new UnauthorizedRequestException();
            case "timeout":
                throw new SessionTimeOutException();
            default:
                throw new IllegalStateException("unexpected");
        }
    }

    /**
     * Public fields with no accessors, which Jackson binds directly. The validation messages name
     * the fields as 'name' and 'url'.
     */
    public static class Thing {
        @NotNull
        public String name;
        @NotNull
        public String url;
    }
}
