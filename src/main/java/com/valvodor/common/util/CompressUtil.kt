/*
 * Packs files into one zip in list order while keeping their combined uncompressed size within
 * maxSize. Returns the zip file, or null on failure.
 */
package com.valvodor.common.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object CompressUtil {
    /**
     * 按顺序把文件压进一个 zip，原始大小合计不超过 maxSize，放不下的文件跳过
     */
    @JvmStatic
    fun zipMultipleFiles(zipFilePath: String, maxSize: Long, files: List<File>): File? = try {
        val zipFile = File(zipFilePath)
        zipFile.parentFile?.mkdirs()
        var total = 0L
        ZipOutputStream(FileOutputStream(zipFile)).use { zip ->
            for (file in files) {
                // Directories and missing files are skipped. A file that would push the total past
                // maxSize is skipped, but later smaller files can still fit. For example, with
                // maxSize 10 and sizes 6, 5 and 3, the zip holds the first and third files.
                if (!file.isFile || total + file.length() > maxSize) continue
                total += file.length()
                // Entries use only the bare file name. Two files with the same name make
                // ZipOutputStream throw, and the function then returns null.
                zip.putNextEntry(ZipEntry(file.name))
                FileInputStream(file).use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        zipFile
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
