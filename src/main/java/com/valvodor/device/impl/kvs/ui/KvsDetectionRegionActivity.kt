/*
 * Lets the user draw a detection rectangle over the device's last snapshot and saves it as
 * percentages of the image size. Setup forces landscape, shows the snapshot path stored under
 * "ipc_snapshot_uri:" plus the mac, or a default image, and requests "getRegionData". A
 * "queryRegionData" reply is mapped from percentages onto the crop rectangle in image pixels. Save
 * reverses that mapping, sends "setRegionData" and closes without waiting for a reply.
 */
package com.valvodor.device.impl.kvs.ui

import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.getGson
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityCamera2kDetectionRegionSettingBinding
import com.valvodor.device.impl.camera.dto.DetectionRegion
import com.valvodor.device.impl.camera.dto.RegionInfo
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.device.impl.kvs.dto.order.RegionDataOrder
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import java.io.File
import kotlin.math.abs
import kotlin.math.roundToInt
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCamera2KDeteRegionSettings)
class KvsDetectionRegionActivity :
    KvsCameraBaseActivity<ActivityCamera2kDetectionRegionSettingBinding>() {
    override val TAG = KvsDetectionRegionActivity::class.java.simpleName

    override fun catchMqttMsg(topic: String, type: String, status: JSONObject, msg: String): Boolean {
        // Loading is hidden for every incoming message type, not only the region reply.
        hideLoading()
        when (type) {
            "queryRegionData" -> {
                val regionData = status.getString("regionData")
                updateCropImage(regionData)
            }
            "status" -> {
                val statusRep = getGson().fromJson(msg, DeviceStatuRep::class.java)
            }
        }

        return super.catchMqttMsg(topic, type, status, msg)
    }


    override fun setup() {
        super.setup()
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        val tySnapshotUri =
            SpAccessor.getString("ipc_snapshot_uri:$deviceMac", "")
        Log.d(TAG, "tySnapshotUri = $tySnapshotUri")
        // An empty stored path shows the bundled default image; otherwise the file is loaded
        // asynchronously.
        if (TextUtils.isEmpty(tySnapshotUri)) {
            binding.cropImageView.setImageResource(R.mipmap.ty_default)
        } else {
            binding.cropImageView.setImageUriAsync(Uri.fromFile(File(tySnapshotUri)))
        }
        binding.cropImageView.setAutoZoomEnabled(false)
        binding.btnCancel.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener { saveCrop() }

        showLoading(this)
        pushMultipleCommand(
            100 * 5L,
            CommonOrder(
                type = "getRegionData",
                identifier = ChannelChatRepo.getKvsClientId(deviceMac,)
            )
        )

    }

    /**
     * Percentages become pixels with integer division; on a 1920x1080 image, x=10, y=20, xlen=50,
     * ylen=40 gives Rect(192, 216, 1152, 648). An empty string returns early, and a null region0
     * throws into the catch.
     */
    private fun updateCropImage(regionData: String) {
        if (TextUtils.isEmpty(regionData)) return
        try {
            val wholeRect = binding.cropImageView.wholeImageRect
            val w = wholeRect.right - wholeRect.left
            val h = wholeRect.bottom - wholeRect.top
            val mo = com.valvodor.common.util.getGson().fromJson(
                regionData,
                DetectionRegion::class.java
            )
            val r = mo.region0
            val left = (r!!.x * w) / 100
            val top = (r.y * h) / 100
            val right = left + (r.xlen * w) / 100
            val bottom = top + (r.ylen * h) / 100
            val rect = Rect(left, top, right, bottom)
            binding.cropImageView.cropRect = rect
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun saveCrop() {

        // The code reads indices 0 and 1 as the region's corner, 2 minus 0 as its width and 5
        // minus 1 as its height.
        val cropPoints = binding.cropImageView.cropPoints
        val wholeRect = binding.cropImageView.wholeImageRect
        val wholeW = wholeRect.right - wholeRect.left
        val wholeH = wholeRect.bottom - wholeRect.top

        val x = abs(cropPoints[0]).toFloat()
        val y = abs(cropPoints[1]).toFloat()
        val w = abs(cropPoints[2] - cropPoints[0]).toFloat()
        val h = abs(cropPoints[5] - cropPoints[1]).toFloat()

        // Each value becomes a rounded percentage of the whole image, so 192, 216, 960 and 432 on
        // 1920x1080 give 10, 20, 50 and 40.
        val rectX = (100 * x / wholeW).roundToInt()
        val rectY = (100 * y / wholeH).roundToInt()
        val rectW = (100 * w / wholeW).roundToInt()
        val rectH = (100 * h / wholeH).roundToInt()

        val mo = DetectionRegion()
        // One region is sent, held in region0.
        mo.num = 1
        mo.region0 = RegionInfo()
        mo.region0!!.x = rectX
        mo.region0!!.y = rectY
        mo.region0!!.xlen = rectW
        mo.region0!!.ylen = rectH
        // The JSON is built only for the log; the order carries the object itself.
        val regionData = com.valvodor.common.util.getGson().toJson(mo)
        Log.d(TAG, "regionData:$regionData")

        pushCommand(RegionDataOrder("setRegionData", mo))
        finish()
    }

    override fun needMqttMsg(): Boolean =true

}
