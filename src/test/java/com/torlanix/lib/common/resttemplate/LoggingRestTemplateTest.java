/*
 * Wraps a plain RestTemplate with LoggingRestTemplate.from, answers it from a mock server, and
 * reads what was printed. Request lines are marked "->" and response lines "<-", each prefixed
 * with the URL in brackets. The Authorization value must be masked, and the caller must still
 * receive the whole response body after logging has read it.
 */
package com.torlanix.lib.common.resttemplate;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

public class LoggingRestTemplateTest {

    @Rule
    public OutputCapture output = new OutputCapture();

    @Test
    public void logsRequestAndResponseMasksAuthorizationAndLeavesTheBodyToTheCaller() {
        RestTemplate restTemplate = LoggingRestTemplate.from(new RestTemplate());
        // The mock binds to the wrapped template, so each request passes through the logging layer
        // before it reaches the mock.
        MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
        // Exactly one request to this URL is expected; any other request fails the test.
        server.expect(requestTo("http://remote/items")).andRespond(withSuccess("{\"id\":1}", MediaType.APPLICATION_JSON));
        HttpHeaders headers = new HttpHeaders();
        headers.set(HttpHeaders.AUTHORIZATION, "Bearer secret");

        String body = restTemplate.exchange("http://remote/items", HttpMethod.POST, new HttpEntity<>("{\"q\":2}", headers), String.class).getBody();

        // Logging has already read the response body, yet the caller still gets all of it.
        assertEquals("{\"id\":1}", body);
        String log = output.toString();
        assertThat(log, containsString("[http://remote/items] -> ###### | POST http://remote/items"));
        assertThat(log, containsString("[http://remote/items] -> Header | Authorization: ******"));
        // The token must appear nowhere in the output, not just be masked on the header line.
        assertThat(log, not(containsString("secret")));
        // "Body" is padded to six characters so it lines up with "Header" and "Status".
        assertThat(log, containsString("[http://remote/items] -> Body   | {\"q\":2}"));
        assertThat(log, containsString("[http://remote/items] <- Status | 200"));
        assertThat(log, containsString("[http://remote/items] <- Body   | {\"id\":1}"));
    }
}
