/*
 * Logs at debug level each request's method, URI, headers and, when rereadable, body before the
 * handler runs. After completion it logs the response status, headers, captured body and any
 * unresolved exception. Each line is tagged with the app name and servlet path. Swagger
 * documentation paths are skipped both ways. setInfo must run before the first request, otherwise
 * the tag starts with "null"; LoggingConfig calls it before registering the interceptor.
 */
package com.torlanix.lib.common.restlogging;

import com.torlanix.lib.common.info.Info;
import com.torlanix.sysoutlogger.Logger;
import com.torlanix.sysoutlogger.LoggerFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

@Component
public class RestLogging implements HandlerInterceptor {

    /**
     * Matched exactly against the servlet path, so deeper paths such as
     * /swagger-resources/configuration/ui are still logged.
     */
    private static final List<String> IGNORABLE_REQUEST = Arrays.asList(
            "/v2/api-docs",
            "/configuration/ui",
            "/swagger-resources",
            "/configuration/security");
    private Logger logger = LoggerFactory.get(RestLogging.class);
    private String app;

    public void setInfo(Info info) {
        app = info.getAppInfo().get("name");
        // When Info has no name entry, the tag carries this hint text in place of the app name.
        app = app == null ? "property 'appInfo.name=@project.artifactId@' unset" : app;
    }

    @Override
    public boolean preHandle(final HttpServletRequest request, final HttpServletResponse httpServletResponse, final Object handler) throws Exception {
        if (!IGNORABLE_REQUEST.contains(request.getServletPath())) {
            // With app "orders" and servlet path "/items", the tag is "orders /items".
            String tag = app + " " + request.getServletPath();
            printRequest(request, tag);
        }
        // Always lets the request continue; this interceptor only observes.
        return true;
    }

    @Override
    public void postHandle(final HttpServletRequest httpServletRequest,
                           final HttpServletResponse httpServletResponse,
                           final Object o,
                           final ModelAndView modelAndView) throws Exception {
    }

    @Override
    public void afterCompletion(HttpServletRequest request, final HttpServletResponse response, final Object o, final Exception cause) throws Exception {
        // The same path check as in preHandle keeps request and response logging paired.
        if (!IGNORABLE_REQUEST.contains(request.getServletPath())) {
            String tag = app + " " + request.getServletPath();
            printResponse(response, cause, tag);
        }
    }

    private void printRequest(HttpServletRequest request, String tag) throws IOException {
        logger.debug("[%s] -> ###### | %s %s",
                new Object[]{tag, request.getMethod(), request.getRequestURI()});
        Enumeration<String> headerNames = request.getHeaderNames();
        while (headerNames.hasMoreElements()) {
            String headerName = headerNames.nextElement();
            // Authorization and cookie values are masked, as in the client-side interceptor.
            boolean credential = HttpHeaders.AUTHORIZATION.equalsIgnoreCase(headerName) || HttpHeaders.COOKIE.equalsIgnoreCase(headerName);
            // Credential headers are printed as asterisks while all other header values are
            // printed as sent.
            logger.debug("[%s] -> Header | %s: %s",
                    new Object[]{tag, headerName, credential ? "******" : request.getHeader(headerName)});
        }
        // The body is logged only when RestTransactionFilter made it rereadable, so logging never
        // uses up the stream, as on an error dispatch that the filter skips.
        if (request instanceof RestTransactionFilter.RereadableHttpServletRequest) {
            request.getReader().lines().forEach(line -> logger.debug("[%s] -> Body   | %s ", new Object[]{tag, line}));
        }
    }

    private void printResponse(HttpServletResponse response, Exception cause, String tag) {
        logger.debug("[%s] <- Status | %s ", new Object[]{tag, response.getStatus()});
        // For a header with several values, getHeader gives only the first.
        response.getHeaderNames().forEach(name -> logger.debug("[%s] <- Header | %s: %s", new Object[]{tag, name, response.getHeader(name)}));
        // The body is logged only when the response was wrapped for capture; the lines are
        // replayed from that copy, not from the stream already sent.
        if (response instanceof ReadableHttpServletResponse) {
            ((ReadableHttpServletResponse) response).getReader().lines().forEach(line -> logger.debug("[%s] <- Body   | %s ", new Object[]{tag, line}));
        }
        // Spring passes a cause here only when no exception resolver handled it, so exceptions
        // mapped by GlobalExceptionHandler arrive as null.
        if (cause != null) {
            logger.debug("[%s] <- Error  | %s ", new Object[]{tag, cause.getMessage()});
        }
    }
}
