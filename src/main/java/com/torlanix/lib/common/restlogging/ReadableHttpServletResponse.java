/*
 * Wraps a servlet response so that every byte written through its output stream goes both to the
 * real stream and into an in-memory buffer, which getReader replays later for logging.
 * getOutputStream returns a CoyoteOutputStream subclass when the container's stream is of that
 * Tomcat type, and a plain ServletOutputStream tee otherwise. Each call returns a new wrapper, but
 * all of them write into the same buffer.
 */
package com.torlanix.lib.common.restlogging;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.catalina.connector.CoyoteOutputStream;

public class ReadableHttpServletResponse extends HttpServletResponseWrapper {

    /**
     * Holds the whole body for the life of the response, so memory grows with body size; only
     * bytes written through getOutputStream reach it.
     */
    private ByteArrayOutputStream outputStream;

    public ReadableHttpServletResponse(final HttpServletResponse response) {
        super(response);
        outputStream = new ByteArrayOutputStream();
    }

    @Override
    public ServletOutputStream getOutputStream() throws IOException {
        ServletOutputStream superOutputStream = super.getOutputStream();
        if (superOutputStream instanceof CoyoteOutputStream) {
            // Keeps the returned stream of Tomcat's own type whenever the container's stream is.
            return new CoyoteOutputStreamWrapper(superOutputStream, outputStream);
        }
        return new ServletOutputStreamWrapper(superOutputStream, outputStream);
    }

    public BufferedReader getReader() {
        // Replays a snapshot of the bytes captured so far, decoded with the platform default
        // charset; bytes written after this call are not included.
        return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(outputStream.toByteArray())));
    }

    /**
     * Only write(int) is overridden, so the inherited array writes of OutputStream pass through it
     * one byte at a time, and each byte reaches both streams.
     */
    private static class ServletOutputStreamWrapper extends ServletOutputStream {

        private ServletOutputStream servletOutputStream;
        private OutputStream outputStream;

        public ServletOutputStreamWrapper(final ServletOutputStream servletOutputStream,
                                          final OutputStream outputStream) {
            this.servletOutputStream = servletOutputStream;
            this.outputStream = outputStream;
        }

        @Override
        public boolean isReady() {
            return servletOutputStream.isReady();
        }

        @Override
        public void setWriteListener(final WriteListener writeListener) {
            servletOutputStream.setWriteListener(writeListener);
        }

        @Override
        public void write(final int b) throws IOException {
            servletOutputStream.write(b);
            outputStream.write(b);
        }

        @Override
        public void flush() throws IOException {
            // Only the real stream needs flushing; the byte array buffer has nothing to flush.
            servletOutputStream.flush();
        }

        @Override
        public void close() throws IOException {
            // As in the Tomcat wrapper, the capture buffer stays readable for getReader.
            servletOutputStream.close();
        }
    }

    /**
     * The parent is built with no output buffer of its own. Each write, flush, close, isReady and
     * setWriteListener here forwards to the held container stream instead. The array writes are
     * overridden, so whole chunks go to both streams in one call.
     */
    static class CoyoteOutputStreamWrapper extends CoyoteOutputStream {

        private CoyoteOutputStream coyoteOutputStream;
        private OutputStream outputStream;

        protected CoyoteOutputStreamWrapper(final ServletOutputStream coyoteOutputStream,
                                            final OutputStream outputStream) {
            super(null);
            // The cast relies on getOutputStream passing a CoyoteOutputStream, which it checks
            // before calling this constructor.
            this.coyoteOutputStream = (CoyoteOutputStream) coyoteOutputStream;
            this.outputStream = outputStream;
        }

        @Override
        public void write(final int b) throws IOException {
            coyoteOutputStream.write(b);
            outputStream.write(b);
        }

        @Override
        public void write(final byte[] b) throws IOException {
            coyoteOutputStream.write(b);
            outputStream.write(b);
        }

        @Override
        public void write(final byte[] b, final int off, final int len) throws IOException {
            coyoteOutputStream.write(b, off, len);
            outputStream.write(b, off, len);
        }

        @Override
        public void flush() throws IOException {
            coyoteOutputStream.flush();
            outputStream.flush();
        }

        @Override
        public void close() throws IOException {
            // Like the plain wrapper, closes only the container stream, so the captured bytes stay
            // readable afterwards.
            coyoteOutputStream.close();
        }

        @Override
        public boolean isReady() {
            return coyoteOutputStream.isReady();
        }

        @Override
        public void setWriteListener(final WriteListener listener) {
            coyoteOutputStream.setWriteListener(listener);
        }
    }
}
