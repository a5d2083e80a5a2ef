package com.valvodor.device.impl.camshare.view.imagepreview

import com.valvodor.device.impl.camshare.view.imagepreview.loader.IZoomMediaLoader

/**
 * 持有预览用的图片加载器
 */
class ZoomMediaLoader private constructor() {
    private var loader: IZoomMediaLoader? = null

    fun init(loader: IZoomMediaLoader) {
        this.loader = loader
    }

    fun getLoader(): IZoomMediaLoader {
        return loader ?: throw IllegalStateException("ZoomMediaLoader.init() was not called")
    }

    companion object {
        @get:JvmName("instanceValue")
        private val instance by lazy { ZoomMediaLoader() }

        @JvmStatic
        fun getInstance(): ZoomMediaLoader = instance
    }
}
