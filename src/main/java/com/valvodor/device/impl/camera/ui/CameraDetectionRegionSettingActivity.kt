/*
 * Shows a camera snapshot in landscape and lets the user drag one detection rectangle over it. The
 * rectangle is stored on the device as percentages of the image. setup loads a cached snapshot, or
 * a default image plus a fetch. onTuyaInitData and onDpUpdate pass the JSON in data point "169" to
 * updateCropImage. saveCrop turns the rectangle back into percentages and publishes it. The crop
 * overlay stays hidden until a region value has been applied.
 */
package com.valvodor.device.impl.camera.ui

import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import cn.valvodor.milebex.R
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.gson
import com.valvodor.device.databinding.ActivityCameraDetectionRegionBinding
import com.valvodor.device.impl.camera.dto.DetectionRegion
import com.valvodor.device.impl.camera.dto.RegionInfo
import com.tuya.smart.sdk.api.IResultCallback
import java.io.File
import kotlin.math.abs
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCameraDeteRegionSettings)
class CameraDetectionRegionSettingActivity : TuyaCameraBaseActivity<ActivityCameraDetectionRegionBinding>() {
    override fun setup() {
        super.setup()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // The snapshot path is cached per camera. An empty result means none is saved, so a
        // placeholder is shown and a fresh snapshot is requested.
        val snapshotUri = SpAccessor.getString("ipc_snapshot_uri:$cameraId", "")
        if (TextUtils.isEmpty(snapshotUri)) {
            binding.cropImageView.setImageResource(R.mipmap.ty_default)
            fetchSnapshot()
        } else {
            binding.cropImageView.setImageUriAsync(Uri.fromFile(File(snapshotUri)))
        }
        binding.cropImageView.isAutoZoomEnabled = false
        binding.cropImageView.isShowCropOverlay = false

        binding.btnCancel.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener { saveCrop() }
    }

    override fun onTuyaInitData(devId: String, dps: Map<String, Any>) {
        super.onTuyaInitData(devId, dps)
        // A missing or non-string "169" becomes an empty string, which updateCropImage ignores,
        // yet the overlay is still shown.
        updateCropImage((dps["169"] as? String) ?: "")
        binding.cropImageView.isShowCropOverlay = true
        // A missing "168" counts as false. Only then is true published, and both callback outcomes
        // are ignored.
        if (!((dps["168"] ?: false) as Boolean)) {
            publishCommand("168", true, object : IResultCallback {
                override fun onSuccess() {}
                override fun onError(code: String, error: String) {}
            })
        }
    }

    override fun onDpUpdate(devId: String, dpStr: String) {
        super.onDpUpdate(devId, dpStr)
        try {
            val jsonObject = JSONObject(dpStr)
            if (jsonObject.has("169")) {
                val detectionRegion = jsonObject.getString("169")
                updateCropImage(detectionRegion)
                binding.cropImageView.isShowCropOverlay = true
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Maps stored percentages onto the displayed image with integer division. For example, x=25
     * and xlen=50 on a 1000-pixel-wide image give left 250 and right 750. A null region0 or bad
     * JSON throws inside the try and leaves the current rectangle unchanged.
     */
    private fun updateCropImage(regionData: String) {
        if (TextUtils.isEmpty(regionData)) {
            return
        }
        try {
            val point = binding.cropImageView.wholeImageRect
            val width = point.right - point.left
            val height = point.bottom - point.top
            val region = gson.fromJson(regionData, DetectionRegion::class.java)

            val region0 = region.region0

            // Region values are percentages of the image size
            val x = region0!!.x * width / 100
            val y = region0.y * height / 100
            val xLen = region0.xlen * width / 100
            val yLen = region0.ylen * height / 100
            val cropRect = Rect(x, y, x + xLen, y + yLen)
            binding.cropImageView.cropRect = cropRect
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reverses updateCropImage. The corner array holds x,y pairs, so width comes from the first
     * two corners' x and height from the first and third corners' y. A 500 by 200 crop at
     * (250,100) on a 1000 by 500 image saves x=25, y=20, xlen=50, ylen=40, each rounded to the
     * nearest whole percent.
     */
    private fun saveCrop() {
        val cropPoints = binding.cropImageView.cropPoints
        val point = binding.cropImageView.wholeImageRect
        val width = point.right - point.left
        val height = point.bottom - point.top

        val x0 = abs(cropPoints[0])
        val y0 = abs(cropPoints[1])
        val x1 = abs(cropPoints[2] - cropPoints[0])
        val y1 = abs(cropPoints[5] - cropPoints[1])
        val x = (x0 * 100 / width).roundToInt()
        val y = (y0 * 100 / height).roundToInt()
        val xLen = (x1 * 100 / width).roundToInt()
        val yLen = (y1 * 100 / height).roundToInt()

        val region = DetectionRegion()
        // Only one region is ever written, so num is 1 and region0 carries it.
        region.num = 1

        val regionInfo = RegionInfo()
        regionInfo.x = x
        regionInfo.y = y
        regionInfo.xlen = xLen
        regionInfo.ylen = yLen

        region.region0 = regionInfo
        val regionData = gson.toJson(region)

        // The screen closes only after the device accepts the value. On error a toast asks for a
        // retry and the user stays on the screen.
        publishCommand("169", regionData, object : IResultCallback {
            override fun onSuccess() {
                finish()
            }

            override fun onError(code: String, error: String) {
                TipUtil.showToast(this@CameraDetectionRegionSettingActivity, R.string.error_please_try_again)
            }
        })
    }

    override fun onSetupSystemBar() {
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPreviewAndDisconnect()
    }
}
