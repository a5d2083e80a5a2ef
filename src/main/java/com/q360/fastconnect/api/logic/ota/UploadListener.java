package com.q360.fastconnect.api.logic.ota;

/**
 * Progress of one file's upload to the device.
 */
public interface UploadListener {
    void onProgress(UpdateFileInfo fileInfo, long total, long sent);

    void onComplete(UpdateFileInfo fileInfo);

    void onError(UpdateFileInfo fileInfo, int code);
}
