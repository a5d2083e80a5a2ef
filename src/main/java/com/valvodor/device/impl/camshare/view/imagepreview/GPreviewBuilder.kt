package com.valvodor.device.impl.camshare.view.imagepreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.valvodor.device.impl.camshare.view.imagepreview.enitity.IThumbViewInfo

/**
 * 打开图片预览页面
 */
class GPreviewBuilder private constructor(private val context: Context) {

    enum class IndicatorType {
        Dot, Number
    }

    private val intent = Intent(context, GPreviewActivity::class.java)

    fun setData(list: List<IThumbViewInfo>) = apply {
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS, ArrayList(list))
    }

    fun setCurrentIndex(index: Int) = apply { intent.putExtra(KEY_POSITION, index) }

    fun setSingleFling(singleFling: Boolean) = apply { intent.putExtra(KEY_SINGLE_FLING, singleFling) }

    fun setDrag(drag: Boolean) = apply { intent.putExtra(KEY_DRAG, drag) }

    fun setType(type: IndicatorType) = apply { intent.putExtra(KEY_TYPE, type) }

    fun setEditMode(editMode: Boolean) = apply { intent.putExtra(KEY_EDIT_MODE, editMode) }

    fun start() {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        const val KEY_IMAGE_PATHS = "imagePaths"
        const val KEY_POSITION = "position"
        const val KEY_SINGLE_FLING = "isSingleFling"
        const val KEY_DRAG = "isDrag"
        const val KEY_TYPE = "type"
        const val KEY_EDIT_MODE = "isEditMode"

        @JvmStatic
        fun from(context: Context): GPreviewBuilder = GPreviewBuilder(context)
    }
}
