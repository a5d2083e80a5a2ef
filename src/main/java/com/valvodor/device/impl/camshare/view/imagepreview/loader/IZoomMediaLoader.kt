package com.valvodor.device.impl.camshare.view.imagepreview.loader

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.valvodor.device.impl.camshare.view.imagepreview.enitity.IThumbViewInfo

/**
 * 预览图片的加载器，由应用在启动时交给ZoomMediaLoader
 */
interface IZoomMediaLoader {
    fun displayImage(context: Fragment, pathInfo: IThumbViewInfo, imageView: ImageView, simpleTarget: MySimpleTarget)

    fun displayGifImage(context: Fragment, pathInfo: IThumbViewInfo, imageView: ImageView, simpleTarget: MySimpleTarget)

    fun onStop(context: Fragment)

    fun clearMemory(c: Context)
}
