package com.valvodor.device.impl.camshare.view.imagepreview

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.valvodor.common.ui.BaseFragment
import com.valvodor.device.databinding.FragmentImagePhotoLayoutBinding
import com.valvodor.device.impl.camshare.view.imagepreview.enitity.IThumbViewInfo
import com.valvodor.device.impl.camshare.view.imagepreview.loader.MySimpleTarget

/**
 * 预览页里的一张图片，通过ZoomMediaLoader里的加载器显示
 */
class GPreviewPhotoFragment : BaseFragment<FragmentImagePhotoLayoutBinding>() {

    override fun setup() {
        val info = arguments?.getParcelable<IThumbViewInfo>(KEY_INFO) ?: return
        binding.btnVideo.visibility = if (info.videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.loading.visibility = View.VISIBLE
        binding.photoView.setOnViewTapListener { activity?.finish() }
        ZoomMediaLoader.getInstance().getLoader().displayImage(this, info, binding.photoView, object : MySimpleTarget {
            override fun onResourceReady() {
                binding.loading.visibility = View.GONE
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                binding.loading.visibility = View.GONE
                if (errorDrawable != null) binding.photoView.setImageDrawable(errorDrawable)
            }
        })
    }

    override fun onStop() {
        super.onStop()
        ZoomMediaLoader.getInstance().getLoader().onStop(this)
    }

    companion object {
        private const val KEY_INFO = "thumbInfo"

        fun newInstance(info: IThumbViewInfo) = GPreviewPhotoFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_INFO, info) }
        }
    }
}
