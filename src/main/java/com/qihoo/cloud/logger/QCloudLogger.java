/*
 * A lazily created, process-wide singleton made with double-checked locking; it hands out a new
 * CloudUploadService on each call and reports the SDK version that uploads send.
 */
package com.qihoo.cloud.logger;

public class QCloudLogger {

    private static QCloudLogger mInstance;

    private QCloudLogger() {

    }

    public static QCloudLogger getInstance() {
        if (mInstance == null) {
            synchronized (QCloudLogger.class) {
                if (mInstance == null) {
                    mInstance = new QCloudLogger();
                }
            }
        }
        return mInstance;
    }

    public IUploadService getUploadService() {
        return new CloudUploadService();
    }

    public String getVersion() {
        return "1.0.0";
    }


}
