package com.qihoo.cloud.logger;

import java.io.File;
import java.io.IOException;

import okio.Sink;

/**
 * The payload of an upload: a file or bytes, written to the request body.
 */
public interface IRequest {
    File getFile();

    byte[] getFileData();

    IUploadListener getUploadListener();

    void writeTo(Sink sink) throws IOException;
}
