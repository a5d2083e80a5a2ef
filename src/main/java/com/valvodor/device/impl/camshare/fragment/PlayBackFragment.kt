package com.valvodor.device.impl.camshare.fragment

import android.app.Activity
import android.text.TextUtils
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.device.databinding.FragmentCamPlaybackBinding
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil

/**
 * 涂鸦摄像头底部菜单的回放页：SD卡回放、云存储回放和本地相册
 */
class PlayBackFragment : BaseFragment<FragmentCamPlaybackBinding>() {

    override fun setup() {
        binding.mtvSDPart.onClick {
            if (ShareCamUtil.checkClickTip()) {
                return@onClick
            }
            val curCameraId = TyCamManager.getCurSelectCamId()
            // 没有SD卡时不进入SD卡回放
            if (!ShareCamUtil.getTySdStatus(curCameraId)) {
                getString(R.string.pps_no_sdcard).showToast()
                return@onClick
            }
            TyCamManager.changeFourCamSelect = true
            ARouterUtil.navigation(context as Activity, "/device/deviceCameraPlayBack",
                "curCameraId", curCameraId)
        }

        binding.mtvCloudPart.onClick {
            if (!NetUtils.isNetworkAvailable(CommonApp.getInstance())) {
                TipUtil.showToast(CommonApp.getInstance(), R.string.kpad_network_error)
                return@onClick
            }
            if (ShareCamUtil.checkClickTip()) {
                return@onClick
            }
            val curCameraId = TyCamManager.getCurSelectCamId()
            // 只有开通了云存储（拿到云存key）才能进入云回放
            ShareCamUtil.getTyCloudStatus(curCameraId) { cloudKey ->
                if (!isAdded) return@getTyCloudStatus
                if (TextUtils.isEmpty(cloudKey)) {
                    getString(R.string.pay_unsubscribe).showToast()
                } else {
                    ARouterUtil.navigation(context as Activity, "/device/deviceCamCloudPlayBack",
                        "curCameraId", curCameraId,
                        "cloudKey", cloudKey)
                }
            }
        }

        binding.mtvAlbumPart.onClick {
            if (ShareCamUtil.checkClickTip(3)) {
                return@onClick
            }
            if (!ShareCamUtil.checkStoragePermission(requireActivity())) {
                return@onClick
            }
            ARouterUtil.navigation(context as Activity, "/device/deviceCameraAlbum",
                "curCameraId", TyCamManager.getCurSelectCamId())
            TyCamManager.changeFourCamSelect = true
        }
        if (TyCamManager.curCamStatus == 3) {
            updatePrivateView(true)
        }
        initLiveData()
    }

    private fun initLiveData() {
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
            .observe(viewLifecycleOwner) { camUpdateType: CamUpdateType ->
                when (camUpdateType.updateType) {
                    // 对讲、录像时回放入口置灰
                    4, 5 -> updateMenuView(camUpdateType.status as Boolean)
                    12 -> if (ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(), camUpdateType.cameraId)) {
                        setMenuStatus(camUpdateType.status as Int)
                    }
                    else -> {
                    }
                }
            }
    }

    private fun setMenuStatus(camStatus: Int) {
        // 0 连接中、1 失败、6 离线时不能进入SD卡回放
        val enableSD = camStatus != 0 && camStatus != 1 && camStatus != 6
        binding.mtvSDPart.isEnabled = enableSD
        binding.mtvSDPart.alpha = if (enableSD && TyCamManager.curCamStatus != 3) 1f else 0.4f
        val isPlaying = TyCamManager.curCamStatus == 1 || TyCamManager.curCamStatus == 2
        binding.mtvAlbumPart.alpha = if (isPlaying) 0.4f else 1f
    }

    private fun updateMenuView(isBusy: Boolean) {
        val dimmed = isBusy || TyCamManager.curCamStatus == 1 || TyCamManager.curCamStatus == 2
        binding.mtvSDPart.alpha = if (dimmed) 0.4f else 1f
        binding.mtvCloudPart.alpha = if (dimmed) 0.4f else 1f
        binding.mtvAlbumPart.alpha = if (dimmed) 0.4f else 1f
    }

    fun updatePrivateView(isPrivateMode: Boolean, isSetAlpha: Boolean = true) {
        if (isSetAlpha) {
            binding.mtvSDPart.alpha = if (isPrivateMode) 0.4f else 1f
            binding.mtvCloudPart.alpha = if (isPrivateMode) 0.4f else 1f
            binding.mtvAlbumPart.alpha = 1f
        }
    }
}
