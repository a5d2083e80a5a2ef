/*
 * Holds the data for one upload, either a file or a byte array, together with the listener. It
 * streams that data into an Okio sink in reads of at most 2048 bytes and reports the running byte
 * count after each one. Each constructor sets only one data source.
 */
package com.qihoo.cloud.logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import okio.Buffer;
import okio.Okio;
import okio.Sink;
import okio.Source;

public final class RequestPayload implements IRequest {

    private File file;
    private byte[] fileData;
    private IUploadListener listener;


    public RequestPayload(File file, IUploadListener listener) {
        this.file = file;
        this.listener = listener;
    }

    public RequestPayload(byte[] fileData, IUploadListener listener) {
        this.fileData = fileData;
        this.listener = listener;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public byte[] getFileData() {
        return fileData;
    }

    @Override
    public IUploadListener getUploadListener() {
        return listener;
    }

    /**
     * Byte data is checked first, then the file; with neither set, nothing is written. Progress is
     * cumulative, so 5000 bytes are reported as 2048, 4096 and 5000. Any non-IO exception is
     * wrapped in IOException, so callers see only that type.
     */
    @Override
    public void writeTo(Sink sink) throws IOException {
        try {
            long written = 0L;
            if (fileData != null) {
                Source source = Okio.source(new ByteArrayInputStream(fileData));
                Buffer buffer = new Buffer();
                contentLength();
                for (long readCount; (readCount = source.read(buffer, 2048)) != -1; ) {
                    sink.write(buffer, readCount);
                    written += readCount;
                    if (listener != null) {
                        listener.onProgress(written);
                    }
                }

            } else if (file != null) {
                Source source = Okio.source(file);
                try {
                    Buffer buffer = new Buffer();
                    contentLength();
                    for (long readCount; (readCount = source.read(buffer, 2048)) != -1; ) {
                        sink.write(buffer, readCount);
                        written += readCount;
                        if (listener != null) {
                            listener.onProgress(written);
                        }
                    }
                } finally {
                    // The file source is closed even if a write fails.
                    source.close();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }

    }

    /**
     * Returns the size of whichever source is set, checking the file first, or 0 if neither is
     * set.
     */
    private long contentLength() {
        if (file != null) {
            return file.length();
        } else if (fileData != null) {
            return fileData.length;
        }
        return 0;
    }
}
