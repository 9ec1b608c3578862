/*
 * A single context and listener are shared by every test: start() creates them before the first
 * test and stop() closes them after the last. Each test checks one behavior through real HTTP
 * calls or captured console output, so it depends only on the shared startup, never on another
 * test. The markdown test relies on the file having been written during startup, and the metrics
 * test waits for reports arriving on the listener.
 */
package com.torlanix.lib.common.testapp;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import com.torlanix.lib.common.monitoring.MonitoringConfiguration;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * Starts the test service on free local ports, with a Graphite listener of its own, and tries each
 * job a service gets from the library.
 */
public class ServiceJobsTest {

    /**
     * The markdown is written under target. It is deleted before startup, so the test only ever
     * reads a file written by this run.
     */
    private static final String SWAGGER_MD = "target/test-SWAGGER.md";

    /**
     * A plain server socket receives the reporter's connections in place of a Graphite server and
     * reads the lines it sends.
     */
    private static ServerSocket graphite;
    private static ConfigurableApplicationContext context;
    private static String baseUrl;

    private final TestRestTemplate rest = new TestRestTemplate();

    @Rule
    public OutputCapture output = new OutputCapture();

    @BeforeClass
    public static void start() throws Exception {
        graphite = new ServerSocket(0);
        // accept waits at most 10 seconds, so a report that never arrives fails the test instead
        // of hanging it.
        graphite.setSoTimeout(10000);
        int port;
        // Port 0 lets the system choose a free port. The socket is closed straight away so the
        // service can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Files.deleteIfExists(Paths.get(SWAGGER_MD));
        // graphite.period=1 sends a report every second to the listener's port. doc.swaggerToMd
        // makes startup write the markdown to the given path. The service name and app info set
        // here are what the tests later expect to see.
        context = new SpringApplicationBuilder(TestApplication.class).properties(
                "server.port=" + port,
                "appInfo.name=test-app",
                "appInfo.version=1.0",
                "graphite.serviceName=test-service",
                "graphite.port=" + graphite.getLocalPort(),
                "graphite.period=1",
                "doc.swaggerToMd=true",
                "doc.swaggerMdFileName=" + SWAGGER_MD).run();
        baseUrl = "http://localhost:" + port;
    }

    @AfterClass
    public static void stop() throws Exception {
        // Closing the context stops its reporters; the listener socket is closed after that.
        context.close();
        graphite.close();
    }

    @Test
    public void rootRedirectsToSwaggerUiThatIsServedAndDocumentsTheEndpoints() throws Exception {
        // A raw connection with redirects turned off, so the 307 status and its Location header
        // can be seen instead of being followed.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/").openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(307, connection.getResponseCode());
        assertEquals("./swagger-ui.html", connection.getHeaderField("Location"));

        assertEquals(200, rest.getForEntity(baseUrl + "/swagger-ui.html", String.class).getStatusCodeValue());
        // The generated API document must list the controller's path, which shows the endpoints
        // are documented.
        assertThat(rest.getForObject(baseUrl + "/v2/api-docs", String.class), containsString("\"/test/things\""));
    }

    @Test
    public void infoAndPlainStringBodiesAreAnsweredUnwrapped() {
        // /info and a String returned by a controller both come back as they are, without a
        // success wrapper.
        assertEquals("{\"appInfo\":{\"name\":\"test-app\",\"version\":\"1.0\"}}", rest.getForObject(baseUrl + "/info", String.class));
        ResponseEntity<String> text = rest.getForEntity(baseUrl + "/test/text", String.class);
        assertEquals(200, text.getStatusCodeValue());
        assertEquals("plain text", text.getBody());
    }

    @Test
    public void validBodyReachesTheControllerWholeAndComesBackWrappedAndLoggedWithoutCredentials() {
        String body = "{\"name\":\"n\",\"url\":\"u\"}";
        ResponseEntity<String> response = post(body, "en");

        assertEquals(200, response.getStatusCodeValue());
        // The echoed Thing comes back under success. An exact match proves the controller got the
        // whole body even though the filter read it first for logging.
        assertEquals("{\"success\":" + body + "}", response.getBody());
        String log = output.toString();
        assertThat(log, containsString("[test-app /test/things] -> ###### | POST /test/things"));
        assertThat(log, containsString("[test-app /test/things] -> Header | content-type: application/json"));
        assertThat(log, containsString("[test-app /test/things] -> Header | authorization: ******"));
        assertThat(log, containsString("[test-app /test/things] -> Header | cookie: ******"));
        // Both the token and the session cookie contain "secret", so this single check proves both
        // values were masked.
        assertThat(log, not(containsString("secret")));
        assertThat(log, containsString("[test-app /test/things] -> Body   | " + body));
        assertThat(log, containsString("[test-app /test/things] <- Status | 200"));
        assertThat(log, containsString("[test-app /test/things] <- Body   | {\"success\":" + body + "}"));
    }

    @Test
    public void exceptionsBecomeErrorBodiesWithTheirStatus() {
        // Expected mapping of exceptions to statuses: ServiceException gives 400,
        // NotFoundException 404, UnauthorizedRequestException 401 and SessionTimeOutException 403.
        // Any other exception gives 500 with its message.
        assertError("service", 400, "{\"errors\":[\"first\",\"second\"]}");
        assertError("notfound", 404, "{\"errors\":[\"no such thing\"]}");
        assertError("unauthorized", 401, "{\"errors\":[\"Unauthorized request.\"]}");
        assertError("timeout", 403, "{\"errors\":[\"Session timeout.\"]}");
        assertError("other", 500, "{\"errors\":[\"unexpected\"]}");
        // A path with no mapping is an ordinary 404; only its status is checked.
        assertEquals(404, rest.getForEntity(baseUrl + "/test/nothing", String.class).getStatusCodeValue());
    }

    @Test
    public void invalidBodyAnswersOneMessagePerFieldInTheRequestedLanguage() {
        // An empty object fails both @NotNull fields, and each field gets its own message.
        ResponseEntity<String> response = post("{}", "en");
        assertEquals(400, response.getStatusCodeValue());
        assertThat(response.getBody(), containsString("\"field 'name' may not be null\""));
        assertThat(response.getBody(), containsString("\"field 'url' may not be null\""));

        // Accept-Language chooses the message language: es and lt get their own text, while fr is
        // unsupported and falls back to English.
        assertThat(post("{\"url\":\"u\"}", "es").getBody(), startsWith("{\"errors\":[\"el campo 'name' "));
        assertThat(post("{\"url\":\"u\"}", "lt").getBody(), startsWith("{\"errors\":[\"laukas 'name' "));
        assertThat(post("{\"url\":\"u\"}", "fr").getBody(), startsWith("{\"errors\":[\"field 'name' "));
    }

    @Test
    public void swaggerMarkdownIsWrittenAtStart() throws Exception {
        String markdown = new String(Files.readAllBytes(Paths.get(SWAGGER_MD)), StandardCharsets.UTF_8);
        assertThat(markdown, containsString("## POST /test/things"));
    }

    @Test
    public void metricsReachGraphiteUnderTheServicePrefix() throws Exception {
        // Reports sent before the controller's timer was registered come empty.
        String line = null;
        // Tries up to 10 reports, about 10 seconds at one a second. Each accept takes one reporter
        // connection and reads only its first line.
        for (int report = 0; report < 10 && line == null; report++) {
            try (Socket connection = graphite.accept()) {
                line = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).readLine();
            }
        }
        // Expected name: "observer/services/", then the service name, then the timer named after
        // the controller class and its echo method. For example,
        // observer/services/test-service.com.torlanix.lib.common.testapp.TestController.echo.
        assertThat(line, startsWith("observer/services/test-service." + TestController.class.getName() + ".echo."));
    }

    @Test
    public void monitoringWithoutServiceNameOnlyWarns() {
        // Built with new, outside Spring, so no property is injected and graphite.serviceName
        // stays unset.
        new MonitoringConfiguration().configureReporters();
        assertThat(output.toString(), containsString("graphite.serviceName is not set! Not starting monitoring..."));
    }

    private ResponseEntity<String> post(String body, String language) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set(HttpHeaders.ACCEPT_LANGUAGE, language);
        headers.set(HttpHeaders.AUTHORIZATION, "Bearer secret-token");
        headers.set(HttpHeaders.COOKIE, "JSESSIONID=secret-session");
        return rest.postForEntity(baseUrl + "/test/things", new HttpEntity<>(body, headers), String.class);
    }

    /**
     * Calls /test/fail/{kind}, then checks both the status and the exact error body.
     */
    private void assertError(String kind, int status, String body) {
        ResponseEntity<String> response = rest.getForEntity(baseUrl + "/test/fail/" + kind, String.class);
        assertEquals(status, response.getStatusCodeValue());
        assertEquals(body, response.getBody());
    }
}
