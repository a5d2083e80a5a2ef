package com.valvodor.device.impl.kvs.ui.widget.photoview

import android.content.Context
import android.util.AttributeSet

/**
 * 消息预览用的可缩放图片，与相册预览共用同一个实现
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.valvodor.device.impl.camshare.view.imagepreview.photoview.PhotoView(context, attrs)
