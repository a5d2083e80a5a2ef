/*
 * Shows one camera album item, either as a video in the JzvdStd player or as a still image, loaded
 * from a local file with Glide. The item is passed to the constructor and kept in the arguments.
 * setup() reads it back, sizes the player to the selected camera's aspect ratio and decides which
 * of the two views is visible. For KVS camera types, audio goes to the speakerphone while a video
 * is shown, and the speakerphone is turned off when the view is destroyed. Leaving the page or
 * becoming hidden pauses or resets the player.
 */
package com.valvodor.device.impl.camshare.fragment

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cn.valvodor.milebex.R
import com.bumptech.glide.Glide
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ViewCamAlbumPreviewBinding
import com.valvodor.device.impl.camshare.bean.AlbumMaterialBean
import com.valvodor.device.impl.camshare.jzvideo.JZMediaExo
import com.valvodor.device.impl.camshare.jzvideo.JzvdStd
import com.valvodor.device.impl.camshare.manager.TyCamManager

import java.io.File

class CamPreviewFragment : BaseFragment<ViewCamAlbumPreviewBinding> {

    /**
     * Kept in the arguments too, so setup() reads it back in a fragment the system recreates.
     */
    lateinit var curAlbumBean: AlbumMaterialBean
    private val TAG = this.javaClass.simpleName

    /**
     * The system uses this no-argument constructor when it recreates the fragment, so curAlbumBean
     * stays unset until setup() reads it from the arguments.
     */
    constructor() : super()
    constructor(bean: AlbumMaterialBean) {
        curAlbumBean = bean
        arguments = Bundle().apply { putSerializable("curAlbumBean", bean) }
    }

    override fun setup() {
        curAlbumBean = requireArguments().getSerializable("curAlbumBean") as AlbumMaterialBean
        adjustSize(binding.cusJzVideo);
        // type 2 is a video, anything else is shown as a photo
        if (curAlbumBean.type == 2) {
            binding.cusJzVideo.visibility = View.VISIBLE
            binding.vPhotoView.visibility = View.GONE
            // The file path is the player's source, with an empty title and the JZMediaExo engine
            // class.
            binding.cusJzVideo.setUp(curAlbumBean.path, "", 0, JZMediaExo::class.java)
            if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
                val am: AudioManager = DeviceApp.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.mode = AudioManager.MODE_NORMAL
                am.isSpeakerphoneOn = true
            }
            val fullFile = File(curAlbumBean.path)
            // The video file itself is loaded as the poster frame, and one placeholder covers
            // loading, load errors and a null model.
            Glide.with(requireContext()).load(fullFile).error(R.drawable.cam_image_placeholder).placeholder(R.drawable.cam_image_placeholder).fallback(R.drawable.cam_image_placeholder).into(binding.cusJzVideo.posterImageView)
        } else {
            binding.cusJzVideo.visibility = View.GONE
            binding.vPhotoView.visibility = View.VISIBLE

            val path = curAlbumBean.path
            val fullFile = File(path)
            Glide.with(requireContext()).load(fullFile).error(R.drawable.cam_image_placeholder).placeholder(R.drawable.cam_image_placeholder).fallback(R.drawable.cam_image_placeholder).into(binding.vPhotoView)
        }
    }

    private fun adjustSize(v: View) {
        // The cast throws if the view's parent is not a ConstraintLayout.
        val lp: ConstraintLayout.LayoutParams = v.layoutParams as ConstraintLayout.LayoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // A height of 0 lets the "h," ratio set the height from the width; for example, 320 px
        // wide gives 180 px at 16:9, or 200 px at 16:10.
        lp.height = 0
        if (DeviceType.WoCamKvs5mp.code == TyCamManager.curSelectType) {
            lp.dimensionRatio = "h,16:10"
        } else {
            lp.dimensionRatio = "h,16:9"
        }
        v.layoutParams = lp
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.d(TAG, "setUserVisibleHint=$isVisibleToUser")
        // The player is not touched until the base class marks the page as loaded.
        if (!isLoaded) {
            return
        }
        if (!isVisibleToUser) {
            binding.cusJzVideo.reset()
        }
    }

    override fun onLeave(stayTime: Long) {
        super.onLeave(stayTime)
        // Photos have no playback to pause.
        if (curAlbumBean.type != 2) {
            return
        }
        // This call goes through the JzvdStd class, not through this fragment's view.
        JzvdStd.goOnPlayOnPause()
    }

    override fun onDestroyView() {
        // This undoes the speakerphone routing set in setup() for the same camera types.
        if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
            val am: AudioManager = DeviceApp.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            am.mode = AudioManager.MODE_NORMAL
            am.isSpeakerphoneOn = false
        }
        super.onDestroyView()
        binding.cusJzVideo.reset()
    }
}
