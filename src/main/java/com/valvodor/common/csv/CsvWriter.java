/*
 * Holds CSV settings and hands them to each CsvAppender it creates. The defaults are a comma
 * separator, a double-quote delimiter and the platform line separator. The write and append
 * methods either open a file as UTF-8 or take the caller's writer, and emit each String[] as one
 * line. The settings are read when an appender is created, so a change affects only appenders made
 * afterwards.
 */
package com.valvodor.common.csv;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;

public final class CsvWriter {

    private char fieldSeparator = ',';
    private char textDelimiter = '"';
    private boolean alwaysDelimitText;
    private char[] lineDelimiter = System.getProperty("line.separator").toCharArray();
    private File appendFile;

    public void setFieldSeparator(final char fieldSeparator) {
        this.fieldSeparator = fieldSeparator;
    }

    public void setTextDelimiter(final char textDelimiter) {
        this.textDelimiter = textDelimiter;
    }

    public void setAlwaysDelimitText(final boolean alwaysDelimitText) {
        this.alwaysDelimitText = alwaysDelimitText;
    }

    public void setLineDelimiter(final char[] lineDelimiter) {
        // Cloned so that later changes to the caller's array do not alter the lines written
        // afterwards.
        this.lineDelimiter = lineDelimiter.clone();
    }

    public void write(final File file, final Collection<String[]> data) throws IOException {
        try (final Writer fw = newFileWriter(file)) {
            write(fw, data);
        }
    }

    /**
     * Opens the given file as UTF-8, writes the rows and closes the file again. The first call for a
     * file replaces its content; later calls with that same file append to it.
     */
    public void append(final File file, final Collection<String[]> data) throws IOException {
        // Only the last file passed here is remembered: append(a), then append(b), then append(a)
        // truncates a on the third call.
        final boolean more = file.equals(appendFile);
        appendFile = file;
        try (final Writer fw = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(file, more), "UTF-8"))) {
            write(fw, data);
        }
    }

    public void write(final Writer writer, final Collection<String[]> data) throws IOException {
        final CsvAppender appender = append(writer);
        for (final String[] values : data) {
            appender.appendLine(values);
        }
        // The appender is flushed, not closed, so closing the writer stays with whoever opened it.
        appender.flush();
    }

    public CsvAppender append(final Writer writer) {
        return new CsvAppender(writer, fieldSeparator, textDelimiter, alwaysDelimitText, lineDelimiter);
    }

    public static BufferedWriter newFileWriter(File file) throws IOException {
        // FileOutputStream opened without the append flag truncates an existing file.
        return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
    }
}
