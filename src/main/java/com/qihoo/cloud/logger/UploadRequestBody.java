/*
 * Adapts an IRequest to an OkHttp body: the type comes from the given string, the length from the
 * payload's file or bytes, and the writing from the payload itself.
 */
package com.qihoo.cloud.logger;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Streams a payload as the request body, reporting progress through the payload's listener.
 */
public class UploadRequestBody extends RequestBody {
    private final IRequest payload;
    private final MediaType contentType;

    public UploadRequestBody(IRequest payload, String contentType) {
        this.payload = payload;
        // MediaType.parse gives null for a malformed type, and then no content type is sent.
        this.contentType = MediaType.parse(contentType);
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        // A file wins over in-memory bytes; with neither, the length is 0.
        if (payload.getFile() != null) {
            return payload.getFile().length();
        }
        return payload.getFileData() != null ? payload.getFileData().length : 0;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        payload.writeTo(sink);
        // Flushes so all bytes the payload wrote reach the connection before the request goes on.
        sink.flush();
    }
}
