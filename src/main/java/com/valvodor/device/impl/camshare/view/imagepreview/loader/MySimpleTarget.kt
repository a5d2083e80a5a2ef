package com.valvodor.device.impl.camshare.view.imagepreview.loader

import android.graphics.drawable.Drawable

/**
 * 图片加载结果回调
 */
interface MySimpleTarget {
    fun onResourceReady()

    fun onLoadFailed(errorDrawable: Drawable?)
}
