// Stand-in for 360's common utils library (not served): AndroidUtil — the two file helpers the sweeper map calls, written from those calls.
package com.qihoo.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidUtil {

    /** The app's external cache directory, or its internal one when there is no external storage. */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /** Copies assets/assetDir with everything below it to outputPath/assetDir; false when something could not be copied. */
    public static boolean copyAssetsDirToSDCard(Context context, String assetDir, String outputPath) {
        try {
            copy(context.getAssets(), assetDir, new File(outputPath, assetDir));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(AssetManager assets, String assetPath, File target) throws IOException {
        String[] children = assets.list(assetPath);
        if (children != null && children.length > 0) {
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("cannot create " + target);
            }
            for (String child : children) {
                copy(assets, assetPath + "/" + child, new File(target, child));
            }
            return;
        }
        try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
