package com.valvodor.device.impl.camshare.view.imagepreview.wight

import android.content.Context
import android.util.AttributeSet
import com.valvodor.device.impl.camshare.view.imagepreview.photoview.PhotoView

/**
 * 预览页的大图，可缩放
 */
class SmoothImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PhotoView(context, attrs)
