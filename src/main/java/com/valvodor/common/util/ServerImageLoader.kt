/*
 * Builds an image URL under the dark or light folder of the base URL, chosen by the current dark
 * mode, and loads it into an ImageView; the format defaults to ".webp".
 */
package com.valvodor.common.util

import android.widget.ImageView

class ServerImageLoader {
    companion object {
        const val CURTAIN_SERVER_PIC_BASE_URL =
            "https://images.example/version/app/android/"
    }

    fun loadCurtainServerPic(imageView: ImageView, name: String, format: String = ".webp") {
        val url = if (DarkModeUtils.isDarkMode()) {
            CURTAIN_SERVER_PIC_BASE_URL + "dark/" + name + format
        } else {
            CURTAIN_SERVER_PIC_BASE_URL + "light/" + name + format
        }
        imageView.load(url)
    }
}
