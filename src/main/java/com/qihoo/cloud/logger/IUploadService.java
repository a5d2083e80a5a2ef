/*
 * One method starts an upload of a file request, reporting through the listener.
 */
package com.qihoo.cloud.logger;

import android.content.Context;

import com.qihoo.cloud.logger.bean.FileRequest;

public interface IUploadService {
    void upload(Context context, Config2 config, FileRequest request, IUploadListener listener);
}
