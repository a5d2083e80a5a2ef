// Stand-in for the vendor base SDK com.q360.voice.base (not served): deletes a folder tree.
package com.q360.voice.base.common.utils;

import java.io.File;

public class FileUtils {
    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
