package com.qihoo.cloud.logger;

import com.qihoo.cloud.logger.bean.CLogResponse;
import com.qihoo.cloud.logger.net.ErrorBundle;

/**
 * Result and progress (bytes written so far) of one upload.
 */
public interface IUploadListener {
    void onSuccess(CLogResponse response);

    void onFailure(ErrorBundle errorBundle);

    void onProgress(long written);
}
