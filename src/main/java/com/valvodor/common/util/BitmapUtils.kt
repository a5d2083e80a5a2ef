/*
 * Converts bitmaps to and from Base64 text, writes them to files as PNG, and shrinks them by
 * lowering JPEG quality. Each method is independent and none keeps state. bitmapToBase64 and
 * saveBitmapToFile report failures as null or false instead of throwing.
 */
package com.valvodor.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.OutputStream

object BitmapUtils {

    /**
     * bitmap转为base64
     */
    fun bitmapToBase64(bitmap: Bitmap?): String? {
        // Stays null when bitmap is null or encoding throws. PNG is lossless, so the quality of
        // 100 has no effect.
        var result: String? = null
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                baos.flush()
                baos.close()
                val bitmapBytes: ByteArray = baos.toByteArray()
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                baos?.flush()
                baos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * base64转为bitmap
     */
    fun base64ToBitmap(base64Data: String?): Bitmap? {
        val bytes: ByteArray = Base64.decode(base64Data, Base64.DEFAULT)
        // Returns null when the bytes do not decode to an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun saveBitmapToFile(bmp: Bitmap?, filename: String?): Boolean {
        if (bmp == null || filename == null) {
            return false
        }
        var out: OutputStream? = null //创建输出流
        try {
            out = FileOutputStream(filename) //将流和文件关联
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        // The result is whether compress succeeded, and the finally block closes the stream either
        // way.
        return try {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
        } finally {
            out?.close()
        }
    }
    fun compressByQuality(src: Bitmap, quality: Int, recycle: Boolean = false) : ByteArray?{
        if (isEmptyBitmap(src)) {
            return null;
        }
        val baos = ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // The bytes are taken before the optional recycle, since a recycled bitmap can no longer
        // be compressed.
        val rBytes = baos.toByteArray()
        if (recycle && !src.isRecycled) {
            src.recycle()
        }
        return rBytes
    }
    private fun isEmptyBitmap(src: Bitmap?): Boolean {
        return src == null || src.width == 0 || src.height == 0;
    }
    fun compressImage(image: Bitmap,size: Int = 300): Bitmap? {
        var baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, baos) //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        var options = 90

        // Size is checked in whole KB by integer division. With size 300, 308,224 bytes (301 KB)
        // loops again, but 307,200 bytes (300 KB) stops. Quality steps through 90, 80 … 0, so the
        // result can still exceed size after the quality-0 pass.
        while (baos.toByteArray().size / 1024 > size && options >= 0) {  //循环判断如果压缩后图片是否大于size kb,大于继续压缩
            baos.reset() //重置baos即让下一次的写入覆盖之前的内容
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10 //每次都减少10
        }
        return BitmapFactory.decodeStream(
            ByteArrayInputStream(baos.toByteArray()),
            null,
            null
        )
    }

}
