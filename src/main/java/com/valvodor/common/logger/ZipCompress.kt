/*
 * Zips the regular files found directly in one directory into a single archive. compress gets them
 * from getFiles, then streams each into its own entry in order. Subdirectories and their contents
 * are skipped, and a file that fails to read is left out while the rest are still added.
 */
package com.valvodor.common.logger

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipCompress {
    /**
     * 使用Zip方式压缩目录下的文件
     *
     * @param dirPath 目录路径
     * @param outputPath 最终压缩生成的文件路径
     */
    fun compress(
        dirPath: String,
        outputPath: String
    ): Boolean {
        val fileToZip = File(dirPath)

        // A missing directory returns false before any output file is created.
        if (!fileToZip.exists()) {
            return false
        }

        try {
            val targetFile = File(outputPath)
            val fileOutputStream = FileOutputStream(targetFile)
            val zipOut = ZipOutputStream(fileOutputStream)
            val files = getFiles(fileToZip)
            for (file in files) {
                try {
                    // Entries use bare file names with no directory prefix, so the archive is
                    // flat.
                    val zipEntry = ZipEntry(file.name)
                    zipOut.putNextEntry(zipEntry)
                    val fis = FileInputStream(file)
                    try {
                        val bytes = ByteArray(1024)
                        var length = 0

                        // Copies in 1024-byte chunks until read returns -1 at end of file.
                        do {
                            length = fis.read(bytes) //注意这里是字节流
                            if (length == -1) {
                                break //循环结束
                            }
                            zipOut.write(bytes, 0, length)
                        } while (true)
                    } finally {
                        fis.close()
                    }
                    zipOut.closeEntry()
                } catch (e: IOException) {
                    // A failure here only drops this file, and the loop goes on with the next one.
                    e.printStackTrace()
                }
            }

            // Closing writes the zip central directory, and true is returned only after that
            // succeeds.
            zipOut.close()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 只获取目录下的文件，并且只获取一层
     */
    fun getFiles(dir: File): List<File> {
        val allFiles: MutableList<File> = ArrayList()
        // listFiles returns null for a path that is not a directory or on an I/O error, which
        // gives an empty list.
        val files = dir.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isFile) {
                    allFiles.add(file)
                }
            }
        }
        return allFiles
    }
}
