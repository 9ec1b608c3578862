/*
 * Logs each outgoing request and its response at debug level, prefixing every line with the
 * request URI. intercept prints the method, URI, headers and body, then sends the request down the
 * execution chain. It wraps the response so the body is buffered in memory, then prints the
 * status, headers and body lines. Because the wrapper replays the buffered bytes, the logging
 * reads no data that the caller needs later.
 */
package com.torlanix.lib.common.resttemplate;

import com.torlanix.sysoutlogger.Logger;
import com.torlanix.sysoutlogger.LoggerFactory;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.tomcat.util.http.fileupload.IOUtils;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

public class RestLogging implements ClientHttpRequestInterceptor {

    private Logger logger = LoggerFactory.get(RestLogging.class);

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        // The full URI string begins every log line, so lines from different calls can be told
        // apart.
        String tag = request.getURI().toString();

        try {
            printRequest(request, new String(body, "UTF-8"), tag);
            ClientHttpResponse response = execution.execute(request, body);
            // Wrapping must happen before printResponse, or reading the raw body for logging would
            // leave nothing for the caller to read.
            response = new ClientHttpResponseWrapper(response);
            printResponse(response, tag);
            return response;
        } catch (IOException cause) {
            logger.debug("[%s] -- Error  | %s ", new Object[]{tag, cause.getMessage()});
            throw cause;
        }
    }

    private void printRequest(HttpRequest request, String body, String tag) throws IOException {
        logger.debug("[%s] -> ###### | %s %s", new Object[]{tag, request.getMethod(), request.getURI().toString()});
        // Header names are compared case-insensitively, so "Authorization" and "authorization"
        // both log "******" in place of their values; other headers log their value list through
        // toString.
        request.getHeaders().entrySet().forEach(entity -> logger.debug("[%s] -> Header | %s: %s", new Object[]{tag, entity.getKey(),
                HttpHeaders.AUTHORIZATION.equalsIgnoreCase(entity.getKey()) ? "******" : entity.getValue().toString()}));

        if (body != null && !body.isEmpty()) {
            logger.debug("[%s] -> Body   | %s ", new Object[]{tag, body});
        }
    }

    private void printResponse(ClientHttpResponse response, String tag) throws IOException {
        logger.debug("[%s] <- Status | %s ", new Object[]{tag, response.getStatusCode()});
        response.getHeaders().entrySet().forEach(entity -> logger.debug("[%s] <- Header | %s: %s", new Object[]{tag, entity.getKey(), entity.getValue().toString()}));
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getBody(), "UTF-8"));
        // Each line of the body becomes its own log entry, without its line separator.
        bufferedReader.lines().forEach(line -> logger.debug("[%s] <- Body   | %s ", new Object[]{tag, line}));
    }

    /**
     * Caches the response body so it can be read for logging and again by the caller.
     */
    static class ClientHttpResponseWrapper implements ClientHttpResponse {

        private ClientHttpResponse response;
        /**
         * Stays null until the first getBody call fills it.
         */
        private ByteArrayOutputStream cachedBytes;

        public ClientHttpResponseWrapper(ClientHttpResponse response) {
            this.response = response;
        }

        @Override
        public HttpStatus getStatusCode() throws IOException {
            return response.getStatusCode();
        }

        @Override
        public int getRawStatusCode() throws IOException {
            return response.getRawStatusCode();
        }

        @Override
        public String getStatusText() throws IOException {
            return response.getStatusText();
        }

        @Override
        public void close() {
            response.close();
        }

        @Override
        public InputStream getBody() throws IOException {
            // Only the first call reads the underlying stream. Every call, including that first
            // one, returns a new stream over the same cached bytes, so the logger and the caller
            // each read from the start.
            if (cachedBytes == null) {
                cachedBytes = new ByteArrayOutputStream();
                IOUtils.copy(response.getBody(), cachedBytes);
            }
            return new ByteArrayInputStream(cachedBytes.toByteArray());
        }

        @Override
        public HttpHeaders getHeaders() {
            return response.getHeaders();
        }
    }
}
