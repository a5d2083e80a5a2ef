/*
 * Packs every file under a folder into one zip, naming each entry by its path below that folder,
 * so a folder holding sub/b.txt gives the entry "sub/b.txt". zipFolder opens the archive and add
 * walks the tree depth first. Folders get no entries of their own, so empty folders are not kept.
 */
package com.q360.fastconnect.text;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a folder's files, paths relative to the folder.
 */
public class ZipUtils2 {
    public static void zipFolder(String srcPath, String zipPath) throws IOException {
        File src = new File(srcPath);
        // Closing the stream at the end of the try writes the zip's central directory; the archive
        // is complete only after that.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            add(zip, src, "");
        }
    }

    private static void add(ZipOutputStream zip, File file, String prefix) throws IOException {
        File[] children = file.listFiles();
        // listFiles gives null when the path is not a folder or cannot be listed; the zip then
        // stays empty rather than failing.
        if (children == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (File child : children) {
            String name = prefix + child.getName();
            // The prefix grows with each level, e.g. "" then "sub/" then "sub/deep/".
            if (child.isDirectory()) {
                add(zip, child, name + "/");
                continue;
            }
            zip.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(child)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    zip.write(buffer, 0, read);
                }
            }
            zip.closeEntry();
        }
    }
}
