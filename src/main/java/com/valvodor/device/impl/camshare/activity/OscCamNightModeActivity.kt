/*
 * Screen for viewing and changing a camera's night-vision mode and its colour or black-and-white
 * night picture through Tuya data points. setup builds the top bar and wires the rows. Three rows
 * publish DP "108", and a dialog publishes hex-encoded JSON on DP "236". setup then calls
 * initCamData to show the device's cached state. The publish callbacks hide the loading indicator
 * only on error; on success it stays until onDpUpdate receives the changed DP, which hides it and
 * redraws the rows. curNightMode and redWhiteCheck hold the last known device values, shared
 * between the click handlers, initCamData and onDpUpdate.
 */
package com.valvodor.device.impl.camshare.activity

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.google.gson.JsonObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.gson
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityBatteryCamNightModeBinding
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.CamNightScreenDialog
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCamNightMode)
class OscCamNightModeActivity : TuyaCameraBaseActivity<ActivityBatteryCamNightModeBinding>() {
    /**
     * Last known value of DP 108: 0 checks the auto row, 1 the close row and 2 the open row. It
     * stays 0 until initCamData reads the device.
     */
    private var curNightMode = 0
    /**
     * Last known night_light value: 1 shows the colour label, any other non-zero value shows
     * black-and-white, and 0 leaves the row's end text untouched.
     */
    private var redWhiteCheck = 1

    /**
     * Assigned only in initCamData when a device bean is found, so reading it before then throws.
     */
    private lateinit var deviceAllDps: Map<String, Any>
    private val redWhiteModeList by lazy {
        listOf(DeviceApp.getInstance().getString(R.string.cam_pic_color), DeviceApp.getInstance().getString(R.string.cam_pic_black_white))
    }

    /**
     * Answers false to the base class's needGetHomeDetail query.
     */
    override fun needGetHomeDetail(): Boolean {
        return false
    }

    override fun setup() {
        super.setup()

        // Title bar: centered title, back button on the left, hidden text button on the right
        val topbar: QMUITopBarLayout = binding.topbar
        val title: String? = getString(R.string.cam_night_mode)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the centred title at 60% of the screen width, e.g. a 1080 px screen gives 648 px,
        // and longer titles end with an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener {
        }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // A failure while colouring the bar or making the status bar translucent is printed, and
        // setup goes on; light status-bar mode is applied either way.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // Each row sends its mode as a string on DP 108: auto "0", close "1", open "2". These
        // match the values that initCamData and onDpUpdate check for when placing the check mark.
        binding.sivAuto.setOnClickListener {
            setNightCommand("0")
        }

        binding.sivClose.setOnClickListener {
            setNightCommand("1")
        }

        binding.sivOpen.setOnClickListener {
            setNightCommand("2")
        }

        binding.sivRedWhite.setOnClickListener {
            // The dialog index is zero-based, the device value starts at 1
            val chooseItem = if (redWhiteCheck != 0) redWhiteCheck - 1 else 0
            val dialog = CamNightScreenDialog(this, object : CamNightScreenDialog.TypeCallBack {
                override fun typeChoose(type: Int) {
                    showLoading(this@OscCamNightModeActivity)
                    val map = HashMap<String, Any>()
                    // Converts the zero-based dialog index back to the device value, so type 0 is
                    // sent as night_light 1.
                    map["night_light"] = type + 1
                    val json = gson.toJson(map)
                    // DP 236 carries the JSON payload hex-encoded
                    val hexStr = HexUtil.bytesToHex(json.toByteArray(Charsets.UTF_8))
                    publishCommand("236", hexStr, object : IResultCallback {
                        override fun onError(code: String, error: String) {
                            hideLoading()
                            showToast(getString(R.string.operation_failed_please_retry))
                        }

                        // Loading stays visible on success; onDpUpdate hides it once the device
                        // reports the new DP.
                        override fun onSuccess() {
                        }

                    })
                }
            })
            dialog.setCurType(chooseItem)
            dialog.show()
        }

        initCamData()
    }


    /**
     * Shows loading and publishes the given mode on DP 108; only the error path hides loading
     * here.
     */
    private fun setNightCommand(type: String) {
        showLoading(this)
        publishCommand("108", type, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                hideLoading()
                showToast(getString(R.string.operation_failed_please_retry))
            }

            override fun onSuccess() {

            }

        })
    }

    private fun initCamData() {
        // Reads the locally cached device bean; when it is null, no row is updated and
        // deviceAllDps stays unassigned.
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)
        if (deviceBean != null) {
            deviceAllDps = deviceBean.dps as Map<String, Any>
            // A missing DP 108 defaults to "1", the close mode. A non-String value throws
            // ClassCastException, and a non-numeric string throws NumberFormatException.
            curNightMode = ((deviceAllDps["108"] ?: "1") as String).toInt()

            binding.sivAuto.setEndIcon(
                if (curNightMode == 0) ContextCompat.getDrawable(this, R.mipmap.icon_red_check) else null
            )

            binding.sivClose.setEndIcon(
                if (curNightMode == 1) ContextCompat.getDrawable(this, R.mipmap.icon_red_check) else null
            )

            binding.sivOpen.setEndIcon(
                if (curNightMode == 2) ContextCompat.getDrawable(this, R.mipmap.icon_red_check) else null
            )

            // The colour/black-and-white row is hidden while night vision is in the close mode
            // (1).
            binding.llRedWhitePart.visibility = if (curNightMode == 1) View.GONE else View.VISIBLE

            // night_light comes from the device's stored custom-command map rather than from the
            // DPs. The number is cast to Double, and a missing key defaults to 0.0, giving 0.
            DeviceUtil.getDevice(cameraId)?.apply {
                this.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND)?.let { anyValue ->
                    val dps = anyValue as HashMap<String, Any>
                    if (dps.size > 0) {
                        redWhiteCheck = ((dps["night_light"] ?: 0.0) as Double).toInt()
                        if (redWhiteCheck != 0) {
                            binding.sivRedWhite.setEndText(if (redWhiteCheck == 1) getString(R.string.cam_pic_color) else getString(
                                R.string.cam_pic_black_white
                            ))
                        }
                    }
                }
            }
        }
    }

    /**
     * Any DP report hides loading, including one that carries neither 108 nor 236.
     */
    override fun onDpUpdate(devId: String, dpStr: String) {
        super.onDpUpdate(devId, dpStr)
        hideLoading()
        // Malformed dpStr throws JSONException from the JSONObject constructor before either DP is
        // handled.
        val dpData = JSONObject(dpStr)
        if (dpData.has("108")) {
            // Same check-mark and row-visibility update as in initCamData, driven by the reported
            // value; a non-String value fails the cast.
            curNightMode = (dpData.get("108") as String).toInt()

            binding.sivAuto.setEndIcon(
                if (curNightMode == 0) ContextCompat.getDrawable(this, R.mipmap.icon_red_check) else null
            )

            binding.sivClose.setEndIcon(
                if (curNightMode == 1) ContextCompat.getDrawable(this, R.mipmap.icon_red_check) else null
            )

            binding.sivOpen.setEndIcon(
                if (curNightMode == 2) ContextCompat.getDrawable(this, R.mipmap.icon_red_check) else null
            )

            binding.llRedWhitePart.visibility = if (curNightMode == 1) View.GONE else View.VISIBLE

            // Posts CamUpdateType(11, true) on the LIVEDATA_CAM_DP bus so observers elsewhere
            // learn the mode changed.
            LiveDataBus.get().with("LIVEDATA_CAM_DP").value = CamUpdateType(11, true)
        }

        if (dpData.has("236")) {
            val redWhiteStr = dpData.get("236") as String
            // Hex string to UTF-8 bytes to JSON, the reverse of the encoding in the dialog
            // callback.
            val dataStr = String(HexUtil.hexToBytes(redWhiteStr), Charsets.UTF_8)
            val dataJson = gson.fromJson(dataStr, JsonObject::class.java)
            // Without a night_light key, the method returns here and redWhiteCheck keeps its
            // earlier value.
            redWhiteCheck = dataJson["night_light"]?.asInt ?: return

            if (redWhiteCheck != 0) {
                // Stored as a Double to match the Double cast initCamData applies when it later
                // reads this key.
                ShareCamUtil.updateCamCusCommand(devId, "night_light", redWhiteCheck.toDouble())
                binding.sivRedWhite.setEndText(if (redWhiteCheck == 1) getString(R.string.cam_pic_color) else getString(R.string.cam_pic_black_white))
            }
        }
    }
}
