// Stand-in for the vendor base SDK com.q360.voice.base (not served): the SDK's working folder.
package com.q360.voice.base.common.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static File getRootFileDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }
}
