/*
 * Extracts every entry of a zip archive into a folder, checking each entry before writing it. An
 * entry whose canonical path falls outside the folder aborts extraction, leaving earlier entries
 * on disk. Directory entries only create folders, and file entries are copied through a 1 MB
 * buffer, replacing any existing file.
 */
package com.valvodor.device.hotupdate

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipException
import java.util.zip.ZipFile

object ZipUtils {

    private const val BUFF_SIZE = 1024 * 1024

    @Throws(ZipException::class, IOException::class)
    fun upZipFile(zipFile: File?, folderPath: String) {
        val path = File(folderPath)
        if (!path.exists()) {
            path.mkdirs()
        }
        // The canonical form resolves ".." and symlinks, so entry paths are compared against the
        // real target folder.
        val basePath = File(folderPath + File.separator).canonicalPath
        val zf = ZipFile(zipFile)
        val entries = zf.entries()
        while (entries.hasMoreElements()) {
            val entry = entries.nextElement()
            val p = folderPath + File.separator + entry.name
            val desFile = File(p)
            // Runs before anything is written for this entry; for example, "../x" resolves outside
            // the folder and throws once the zip is closed.
            if (!isInsideFolder(desFile, basePath)) {
                zf.close()
                throw ZipException("Entry is outside of the target folder: ${entry.name}")
            }
            val ins: InputStream = zf.getInputStream(entry)
            // Directory entries, including those ending in these density or raw directory names, are
            // created as directories, and nothing is written for them.
            if (p.endsWith("drawable-mdpi/") || p.endsWith("drawable-hdpi/") || p.endsWith("drawable-xhdpi/") || p.endsWith(
                    "drawable-xxhdpi/"
                ) || p.endsWith("drawable-xxxhdpi/") || p.endsWith("raw/") || entry.isDirectory
            ) {
                if (!desFile.exists()) {
                    desFile.mkdirs()
                }
                ins.close()
                continue
            }
            // Missing parent folders are created first, since entries may come before their
            // directory entries.
            if (!desFile.exists()) {
                val fileParentDir = desFile.parentFile
                if (!fileParentDir.exists()) {
                    fileParentDir.mkdirs()
                }
                desFile.createNewFile()
            }
            // FileOutputStream truncates an existing file, so re-extraction overwrites it.
            val out: OutputStream = FileOutputStream(desFile)
            val buffer = ByteArray(BUFF_SIZE)
            var realLength: Int
            while (true) {
                realLength = ins.read(buffer)
                // read returns -1 at end of stream; the loop also stops on 0.
                if (realLength > 0) {
                    out.write(buffer, 0, realLength)
                } else {
                    break
                }
            }
            ins.close()
            out.close()
        }
        zf.close()
    }

    private fun isInsideFolder(file: File, basePath: String): Boolean {
        val target = file.canonicalPath
        // Comparing with a trailing separator stops base "/a/b" from accepting "/a/bc/x".
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return target == basePath || target.startsWith(prefix)
    }

}
