// Stand-in for the Realsil (Realtek) DFU SDK (not served): LoadParams — where and how to read a firmware image.
package com.realsil.sdk.dfu.image;

import android.content.Context;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;

/**
 * Keeps only the path and suffix; the context, device info and check switches are dropped, though
 * the SDK's builder keeps them.
 */
public class LoadParams {
    public static class Builder {
        private final LoadParams params = new LoadParams();

        public Builder with(Context context) {
            return this;
        }

        public Builder setFilePath(String filePath) {
            params.filePath = filePath;
            return this;
        }

        public Builder setFileSuffix(String fileSuffix) {
            params.fileSuffix = fileSuffix;
            return this;
        }

        public Builder setOtaDeviceInfo(OtaDeviceInfo otaDeviceInfo) {
            return this;
        }

        public Builder setIcCheckEnabled(boolean enabled) {
            return this;
        }

        public Builder setSectionSizeCheckEnabled(boolean enabled) {
            return this;
        }

        public Builder setVersionCheckEnabled(boolean enabled) {
            return this;
        }

        public LoadParams build() {
            return params;
        }
    }

    String filePath;
    String fileSuffix;
}
