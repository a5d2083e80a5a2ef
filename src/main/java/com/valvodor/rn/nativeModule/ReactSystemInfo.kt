/*
 * React Native bridge module that answers JavaScript calls about the device and local files: the
 * locale language code, dark or light mode, copying a file into public storage, an image's pixel
 * size and deleting a file. Each method replies only through its Promise. Invalid or empty inputs
 * are rejected before any file work starts.
 */
package com.valvodor.rn.nativeModule

import android.graphics.BitmapFactory
import com.facebook.common.util.UriUtil
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.valvodor.common.util.AndroidQStorageUtils
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.getGson
import com.valvodor.rn.bean.BitmapInfo
import com.valvodor.milebex.App
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class ReactSystemInfo(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun getLanguageCode(promise: Promise) {
        // Converts the current locale's language tag with lang2ServerLang and passes the resulting
        // code to the Promise.
        promise.resolve(LocaleUtil.lang2ServerLang(LocaleUtil.getLocale().toLanguageTag()))
    }

    @ReactMethod
    fun getDarkModeCode(promise: Promise) {
        // Returns only one of two strings, "dark" or "light".
        promise.resolve(if (DarkModeUtils.isDarkMode()) "dark" else "light")
    }

    @ReactMethod
    fun coyFileToPublic(data: ReadableMap, promise: Promise) {
        val srcPath: String? = data.getString("srcPath")
        val fileName: String? = data.getString("fileName")
        val dirName: String? = data.getString("dirName")

        // An empty or missing source path or file name rejects the call, so the storage helper
        // never receives them; a null dirName is passed through unchanged.
        if (srcPath.isNullOrEmpty()) {
            promise.reject(Throwable("源路径不能为空"))
            return
        }
        if (fileName.isNullOrEmpty()) {
            promise.reject(Throwable("文件名不能为空"))
            return
        }

        // A missing source file rejects with the FileNotFoundException itself and returns before
        // the copy.
        val inputStream = try {
            FileInputStream(File(srcPath))
        } catch (e: FileNotFoundException) {
            promise.reject(e)
            return
        }
        val resultUri = AndroidQStorageUtils.saveFile2Public(
            App.instance,
            inputStream,
            fileName,
            dirName
        )
        // Resolves false rather than rejecting when saveFile2Public returns no Uri, so JavaScript
        // must check the boolean.
        promise.resolve(resultUri != null)

    }

    @ReactMethod
    fun getBitmapInfo(srcPath: String, promise: Promise){
        // An empty path or a path with no file behind it rejects before decoding is attempted.
        if(srcPath.isEmpty() || !File(srcPath).exists()){
            promise.reject(Throwable("源文件不能为空"))
            return
        }
        // decodeFile returns null for data it cannot read as an image, which the next check turns
        // into a rejection.
        val bitmap = BitmapFactory.decodeFile(srcPath)
        if (bitmap == null) {
            promise.reject(Throwable("Unable to decode image"))
            return
        }
        val bitmapInfo = BitmapInfo(
            bitmap.width, bitmap.height
        )
        // The width and height are sent as a JSON string, so JavaScript has to parse it.
        promise.resolve(getGson().toJson(bitmapInfo))

    }

    @ReactMethod
    fun deleteFile(data: ReadableMap, promise: Promise){
        val srcPath: String? = data.getString("srcPath")
        if (srcPath.isNullOrEmpty()) {
            promise.reject(Throwable("删除路径不能为空"))
            return
        }

        // The path is turned into a file Uri before the storage helper deletes it.
        AndroidQStorageUtils.deleteFile(
            App.instance,
            UriUtil.getUriForFile(File(srcPath))
        )

        // Resolves true once deleteFile returns; that call's result is not read.
        promise.resolve(true)
    }


    override fun getName(): String {
        // JavaScript reaches this module under the name "SystemInfo", not the class name.
        return "SystemInfo"
    }
}
