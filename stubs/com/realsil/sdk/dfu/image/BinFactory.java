// Stand-in for the Realsil (Realtek) DFU SDK (not served): BinFactory — reads a firmware image.
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.exception.LoadFileException;

import java.io.File;

public class BinFactory {
    /** The image's size; the file must exist and carry the expected suffix. */
    public static long loadImageBinInfo(LoadParams params) throws LoadFileException {
        File file = params.filePath == null ? null : new File(params.filePath);
        if (file == null || !file.isFile()) throw new LoadFileException("no image file: " + params.filePath);
        if (params.fileSuffix != null && !file.getName().toLowerCase().endsWith("." + params.fileSuffix.toLowerCase())) {
            throw new LoadFileException("not a ." + params.fileSuffix + " file: " + file);
        }
        return file.length();
    }
}
