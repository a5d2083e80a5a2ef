/*
 * Buffers characters in an 8192-char array and passes them to the wrapped writer in blocks,
 * without any locking.
 */
package com.valvodor.common.csv;

import java.io.IOException;
import java.io.Writer;

/**
 * Unsynchronized buffered writer: characters collect in a fixed buffer and reach the wrapped writer
 * when it is full, on flush and on close.
 */
final class CsvFastBufferedWriter extends Writer {

    private static final int BUFFER_SIZE = 8192;

    private final Writer out;
    private final char[] buf = new char[BUFFER_SIZE];
    private int pos;

    CsvFastBufferedWriter(final Writer out) {
        this.out = out;
    }

    @Override
    public void write(final int c) throws IOException {
        // A full buffer is written out only when another char arrives, so pos never exceeds
        // BUFFER_SIZE.
        if (pos == BUFFER_SIZE) {
            flushBuffer();
        }
        buf[pos++] = (char) c;
    }

    @Override
    public void write(final char[] cbuf, final int off, final int len) throws IOException {
        // Large arrays skip the buffer, but chars already pending are written first so the output
        // keeps its order.
        if (len >= BUFFER_SIZE) {
            flushBuffer();
            out.write(cbuf, off, len);
            return;
        }
        // Example: with pos 8000 and len 500, the 8000 buffered chars are written, then the 500
        // are copied to index 0.
        if (pos + len > BUFFER_SIZE) {
            flushBuffer();
        }
        System.arraycopy(cbuf, off, buf, pos, len);
        pos += len;
    }

    @Override
    public void write(final String str, final int off, final int len) throws IOException {
        // This runs before the size test, so buffered text is written ahead of a large string that
        // is sent straight through.
        if (pos + len > BUFFER_SIZE) {
            flushBuffer();
        }
        if (len >= BUFFER_SIZE) {
            out.write(str, off, len);
            return;
        }
        str.getChars(off, off + len, buf, pos);
        pos += len;
    }

    private void flushBuffer() throws IOException {
        if (pos > 0) {
            out.write(buf, 0, pos);
            pos = 0;
        }
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    @Override
    public void close() throws IOException {
        // Buffered chars reach the wrapped writer before it closes.
        flushBuffer();
        out.close();
    }
}
