package com.valvodor.device.impl.bulb.musiclib.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Whether the app's assets hold a file at this path (e.g. "rn/index.bundle").
     */
    public static boolean fileExistInAssets(Context context, String path) {
        try (InputStream ignored = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
