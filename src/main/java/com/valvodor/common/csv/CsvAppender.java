/*
 * Writes CSV text to a wrapped writer one field at a time. appendField puts a separator before
 * every field except the first of a line, and quotes a field when it holds the delimiter, the
 * separator, CR or LF, or always when so configured. Inside quotes it doubles each delimiter.
 * endLine writes the line delimiter and resets the first-field flag, and appendLine combines both
 * steps for a whole row. Instances come from CsvWriter.append(Writer), which passes in that
 * writer's current settings.
 */
package com.valvodor.common.csv;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

public final class CsvAppender implements Closeable, Flushable {

    private static final char LF = '\n';
    private static final char CR = '\r';

    /**
     * True until the first field of a line is written and again after each endLine, so no
     * separator comes before a line's first field.
     */
    private boolean newline = true;
    private final Writer writer;
    private final char fieldSeparator;
    private final char textDelimiter;
    private final boolean alwaysDelimitText;
    private final char[] lineDelimiter;

    CsvAppender(final Writer writer, final char fieldSeparator, final char textDelimiter, final boolean alwaysDelimitText, final char[] lineDelimiter) {
        this.writer = new CsvFastBufferedWriter(writer);
        this.fieldSeparator = fieldSeparator;
        this.textDelimiter = textDelimiter;
        this.alwaysDelimitText = alwaysDelimitText;
        this.lineDelimiter = lineDelimiter;
    }

    public void appendField(final String value) throws IOException {
        if (!newline) {
            writer.write(fieldSeparator);
        } else {
            newline = false;
        }

        // A null writes an empty field: nothing by default, or two delimiters when
        // alwaysDelimitText is set; for example, appendLine("a", null, "b") with the defaults
        // gives a,,b.
        if (value == null) {
            if (alwaysDelimitText) {
                writer.write(textDelimiter);
                writer.write(textDelimiter);
            }
            return;
        }

        final char[] characters = value.toCharArray();
        // Starting from alwaysDelimitText skips the scan below when every field is quoted anyway;
        // an empty string then becomes "" and otherwise writes nothing.
        boolean containsTextDelimiter = alwaysDelimitText;

        if (!containsTextDelimiter) {
            for (char c : characters) {
                if (c == textDelimiter) {
                    containsTextDelimiter = true;
                    break;
                }
                else if (c == fieldSeparator || c == LF || c == CR) {
                    containsTextDelimiter = true;
                }
            }
        }

        if (containsTextDelimiter) {
            writer.write(textDelimiter);
        }


        if (containsTextDelimiter) {
            // Each delimiter inside a quoted field is doubled, so he"y is written as "he""y".
            for (char c : characters) {
                if (c == textDelimiter) {
                    writer.write(textDelimiter);
                }
                writer.write(c);
            }
        }
        else {
            writer.write(characters);
        }


        if (containsTextDelimiter) {
            writer.write(textDelimiter);
        }
    }

    /**
     * With no values only the line delimiter is written, which gives an empty line.
     */
    public void appendLine(final String... values) throws IOException {
        for (String value : values) {
            appendField(value);
        }
        endLine();
    }

    public void endLine() throws IOException {
        writer.write(lineDelimiter);
        newline = true;
    }

    @Override
    public void close() throws IOException {
        writer.close();
    }

    @Override
    public void flush() throws IOException {
        writer.flush();
    }
}
