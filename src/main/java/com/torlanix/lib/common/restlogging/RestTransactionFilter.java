/*
 * For each request, the filter reads the whole request body into memory and passes wrapped
 * versions of the request and response down the chain. The request wrapper serves every
 * getInputStream or getReader call from that copy, each starting at the first byte. Because this
 * is a OncePerRequestFilter, a request is wrapped only once per dispatch.
 */
package com.torlanix.lib.common.restlogging;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.servlet.FilterChain;
import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.springframework.util.StreamUtils;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Makes each request body readable more than once and each response body readable after it is
 * written, so RestLogging can log both while the handler still gets the whole request body.
 */
public class RestTransactionFilter extends OncePerRequestFilter {

    @Override
    protected void doFilterInternal(final HttpServletRequest request, final HttpServletResponse response, final FilterChain chain)
            throws ServletException, IOException {
        // Wrapping happens before the chain, so every later filter and the handler see the
        // buffered body, never the spent original stream.
        chain.doFilter(new RereadableHttpServletRequest(request), new ReadableHttpServletResponse(response));
    }

    static class RereadableHttpServletRequest extends HttpServletRequestWrapper {

        /**
         * The whole body is held in memory for the life of the request, so a large body costs that
         * much heap.
         */
        private final byte[] body;

        RereadableHttpServletRequest(final HttpServletRequest request) throws IOException {
            super(request);
            // This reads the container's stream to its end exactly once; after this, only the copy
            // can supply the body. An empty body gives a zero-length array.
            body = StreamUtils.copyToByteArray(request.getInputStream());
        }

        /**
         * Each call reads again from the start of the body.
         */
        @Override
        public ServletInputStream getInputStream() {
            // A new stream on each call, so separate readers do not share a position and each one
            // sees the full body.
            final ByteArrayInputStream inputStream = new ByteArrayInputStream(body);
            return new ServletInputStream() {
                @Override
                public boolean isFinished() {
                    // True once every byte has been read; an empty body reports finished straight
                    // away.
                    return inputStream.available() == 0;
                }

                @Override
                public boolean isReady() {
                    // All the data is already in memory, so a read never blocks.
                    return true;
                }

                @Override
                public void setReadListener(final ReadListener readListener) {
                    // Non-blocking reads through a listener are not offered; servlet async I/O on
                    // this request gets this exception.
                    throw new UnsupportedOperationException();
                }

                @Override
                public int read() {
                    // Returns -1 at the end of the body, as InputStream requires.
                    return inputStream.read();
                }
            };
        }

        @Override
        public BufferedReader getReader() throws IOException {
            String encoding = getCharacterEncoding();
            // When the request names no charset, the body is decoded as UTF-8. For example, a
            // plain application/json content type gives UTF-8.
            return new BufferedReader(new InputStreamReader(getInputStream(), encoding == null ? "UTF-8" : encoding));
        }
    }
}
