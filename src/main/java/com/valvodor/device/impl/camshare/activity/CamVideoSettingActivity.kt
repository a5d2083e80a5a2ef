/*
 * Shows and changes a camera's video display settings: anti-flicker frequency, time watermark,
 * logo watermark and picture flip, mirrored on a preview image. setup builds the top bar, then
 * initView wires each control to publish a data point command, initCamData fills the controls from
 * the device bean's cached dps, and initViewShow last adjusts rows per device type. onDpUpdate
 * applies dps the device reports back to the switches and preview overlays and ends any loading
 * state. curFlicker is shared between the picker, setAntiFlicker and both update paths.
 */
package com.valvodor.device.impl.camshare.activity

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R

import com.google.gson.JsonObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.gson
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.HexUtil
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.databinding.ActivityBatteryCamVideoSettingBinding
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback

import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCameraVideoSettings)
class CamVideoSettingActivity : TuyaCameraBaseActivity<ActivityBatteryCamVideoSettingBinding>() {
    /**
     * List order matters: the picker sends index + 1, so index 0 ("50Hz") maps to value 1 and
     * index 1 ("60Hz") to value 2.
     */
    private val antiFlickerList: List<String> by lazy {
        listOf<String>("50Hz", "60Hz")
    }
    /**
     * One-based dp 188 value (1 = 50Hz, 2 = 60Hz in setAntiFlicker); stays 1 until dps or a report
     * set it.
     */
    var curFlicker = 1
    /**
     * Assigned only in initCamData when a device bean exists, and read only after that assignment
     * there.
     */
    private lateinit var deviceAllDps: Map<String, Any>

    override fun needGetHomeDetail(): Boolean {
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun setup() {
        // Runs before anything touches binding or device, which the later init steps use.
        super.setup()
        //设置topbar标题
        binding.topbar.run {
            val content = getString(R.string.cam_video_diaplay)
            val titleTv = TextView(this@CamVideoSettingActivity). apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                if (content!=null) {
                    this.text = content
                } else {
                    this.text = ""
                    this.visibility = View.GONE
                }
                // Title is capped at 60% of screen width, e.g. 1080px gives 648px, and ellipsized
                // on one line.
                maxWidth = (getScreenWidth(context) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.cc4
                    )
                )
            }
            this.setCenterView(titleTv)

            //设置返回上一页
            val backIv = QMUIAlphaImageButton(this@CamVideoSettingActivity). apply {
                layoutParams = RelativeLayout.LayoutParams(
                    context.dp2px(40),
                    context.dp2px(40)
                ).also {
                    it.addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener {
                    onBackPressed()
                }

                // 8dp padding on each side of the 40dp button leaves 24dp for the icon.
                setPadding(context.dp2px(8),context.dp2px(8),context.dp2px(8),context.dp2px(8))
            }
            this.addLeftView(backIv, R.id.left_back_icon)

            //设置topbar右边
            val topBarRight = QMUIAlphaTextView(this@CamVideoSettingActivity).apply {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.cc4
                    )
                )
                // The right slot holds an empty, hidden text view with a no-op click listener.
                setText("")
                visibility = View.GONE
                setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            val lps = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            topBarRight.run {
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener { }
            }
            this.addRightView(topBarRight,
                R.id.top_bar_right_text,
                lps
            )
            // If the color lookup or translucent call throws, the trace is printed and setup goes
            // on; light status bar mode is still applied below.
            try {
                this.setBackgroundColor(ContextCompat.getColor(
                    this@CamVideoSettingActivity,
                    com.tuya.sdk.log.R.color.white
                ))
                QMUIStatusBarHelper.translucent(
                    this@CamVideoSettingActivity, ContextCompat.getColor(
                    this@CamVideoSettingActivity,
                    com.tuya.sdk.log.R.color.white
                ))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@CamVideoSettingActivity)
            QMUITopBarWrapper(backIv, titleTv, topBarRight, this)
        }
        // initViewShow runs last so its per-type visibility and labels override what initCamData
        // chose, e.g. WoCamera hides anti-flicker even when dp 188 exists.
        initView()
        initCamData()
        initViewShow()
    }

    private fun initView() {
        binding.sivAntiFlicker.clickWithTrigger {
            // Preselected index is curFlicker - 1, so a stored value of 2 checks "60Hz".
            showAntiFlicker(
                getString(R.string.cam_anti_flicker),
                antiFlickerList,
                curFlicker -1,
                onClick = onClick@{
                    // Picking the current option sends nothing and shows no loading.
                    if (curFlicker - 1 == it) return@onClick
                    showLoading(this)
                    // dp 188 is sent as a string, e.g. index 1 sends "2"; on success curFlicker
                    // and the label are updated locally without waiting for a device report.
                    publishCommand("188", "${it + 1}",object : IResultCallback{
                        override fun onError(code: String?, error: String?) {
                            hideLoading()
                            this@CamVideoSettingActivity.showToast(getString(R.string.operation_failed_please_retry))
                        }

                        override fun onSuccess() {
                            hideLoading()
                            curFlicker = it + 1
                            setAntiFlicker()
                        }
                    })
                }
            )
        }

        // time water
        binding.sivTimeWater.setOnCheckedChangeListener { buttonView, isChecked ->
            // 设置时间水印
            showLoading(this)
            // dp 104 is sent as a boolean; the preview overlay is not touched here and only
            // changes when the device reports dp 104 back through onDpUpdate.
            publishCommand("104",isChecked,object : IResultCallback{
                override fun onError(code: String?, error: String?) {
                    hideLoading()
                    this@CamVideoSettingActivity.showToast(getString(R.string.operation_failed_please_retry))
                    // Reverting without an event keeps this listener from firing again and
                    // publishing the old value.
                    binding.sivTimeWater.setRightSwitchCheckedNoEvent(!isChecked)
                }

                override fun onSuccess() {
                    hideLoading()
                }
            })
        }

        // logo water
        binding.sivLogoWater.setOnCheckedChangeListener { buttonView, isChecked ->
            // 设置logo水印
            showLoading(this)
            // Logo watermark goes as JSON {"logo_osd": 1 or 0}, turned into bytes and then a hex
            // string on dp 236.
            val hashMap = HashMap<String, Any>()
            hashMap["logo_osd"] = if (isChecked) 1 else 0
            // 将 HashMap 转换为 JSON 字符串
            val customCommand = gson.toJson( hashMap)
            val customCommandInByte = customCommand.toByteArray()
            publishCommand("236", HexUtil.bytesToHex(customCommandInByte),object : IResultCallback{
                override fun onError(code: String?, error: String?) {
                    hideLoading()
                    this@CamVideoSettingActivity.showToast(getString(R.string.operation_failed_please_retry))
                    binding.sivLogoWater.setRightSwitchCheckedNoEvent(!isChecked)
                }

                // Loading stays shown on success; onDpUpdate hides it when the device reports
                // back.
                override fun onSuccess() {
                }
            })
        }

        binding.sivPicFlip.setOnCheckedChangeListener { buttonView, isChecked ->
            showLoading(this)
            publishCommand("103", isChecked, object : IResultCallback {
                // As with the logo switch, success leaves loading shown until a dp report arrives.
                override fun onSuccess() {
                }

                override fun onError(code: String?, error: String?) {
                    hideLoading()
                    this@CamVideoSettingActivity.showToast(getString(R.string.operation_failed_please_retry))
                    binding.sivPicFlip.setRightSwitchCheckedNoEvent(!isChecked)
                }
            })
        }

    }

    private fun initCamData() {
        // With no device bean nothing is filled in and deviceAllDps stays unassigned.
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)
        if (deviceBean != null) {
            deviceAllDps = deviceBean.dps
            if (DeviceType.oscCameras.contains(device?.devType)) {
                // For these models the logo state comes from the cached custom command map, not
                // from dps.
                var customCommand = device!!.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND) as HashMap<String, Any>?
                if (customCommand != null && customCommand.size > 0) {
                    var cmdType = "logo_osd"
                    var logoWaterMark = customCommand.get(cmdType)
                    if (logoWaterMark != null) {
                        // The cached value is read as a Double, matching what onDpUpdate stores
                        // through updateCamCusCommand; 1.0 means on.
                        updateLogoWater((logoWaterMark as Double).toInt() == 1)
                    }
                    binding.sivLogoWater.setMainText(getString(R.string.cam_logo_watermark))
                }
                // On these models the time watermark switch is filled in whether or not a cached
                // custom command exists.
                updateTimeWater(deviceAllDps["104"] as Boolean)
            } else {
                // Other models get no logo row, and the time row takes the combined label.
                updateTimeWater(deviceAllDps["104"] as Boolean)
                binding.sivLogoWater.visibility = View.GONE
                binding.sivTimeWater.setMainText(getString(R.string.cam_time_logo))
            }
            // picFlip
            updateFlipScreen(deviceAllDps["103"] as Boolean)
            // anti flicker
            deviceAllDps["188"]?.let {
                // dp 188 arrives as a string, e.g. "2" gives curFlicker 2 and shows "60Hz"; if the
                // key is absent the row is hidden instead.
                this.curFlicker = (deviceAllDps["188"] as String).toInt()
                setAntiFlicker()
            } ?: run {
                binding.sivAntiFlicker.visibility = View.GONE
            }
        }
    }

    private fun initViewShow() {
        // WoCamera keeps only the time row, relabeled as OSD watermark, with logo and anti-flicker
        // hidden.
        if (device?.devType == DeviceType.WoCamera.code) {
            binding.sivTimeWater.visibility = View.VISIBLE
            binding.sivTimeWater.setMainText(getString(com.tuya.ota.R.string.ipc_basic_osd_watermark))
            binding.sivLogoWater.visibility = View.GONE
            binding.sivAntiFlicker.visibility = View.GONE
        } else if (device?.devType == DeviceType.WoPanTiltCam.code) {
            binding.sivTimeWater.visibility = View.VISIBLE
            binding.sivTimeWater.setMainText(getString(com.tuya.ota.R.string.ipc_basic_osd_watermark))
            binding.sivLogoWater.visibility = View.GONE
        }
    }

    private fun updateFlipScreen(flipScreen: Boolean) {
        // Setting the switch without an event avoids publishing dp 103 again while syncing from
        // device state.
        binding.sivPicFlip.setRightSwitchCheckedNoEvent(flipScreen)
        if (flipScreen) {
            // The flip is previewed by rotating the sample image a half turn.
            binding.ivCamDisplay.rotation = 180f
        } else {
            binding.ivCamDisplay.rotation = 0f
        }
    }

    private fun updateTimeWater(timeWaterMark: Boolean) {
        binding.sivTimeWater.setRightSwitchCheckedNoEvent(timeWaterMark)
        binding.ivCamDisplayTime.visibility = if (timeWaterMark) View.VISIBLE else View.GONE
        // On WoPanTiltCam3MP the logo overlay follows the time switch; on WoCamera and
        // WoPanTiltCam it is always hidden; other types leave the logo overlay as updateLogoWater
        // set it.
        if (device?.devType == DeviceType.WoPanTiltCam3MP.code) {
            binding.ivCamDisplayLogo.visibility = if (timeWaterMark) View.VISIBLE else View.GONE
        } else if (device?.devType == DeviceType.WoCamera.code) {
            binding.ivCamDisplayLogo.visibility = View.GONE
        } else if (device?.devType == DeviceType.WoPanTiltCam.code) {
            binding.ivCamDisplayLogo.visibility = View.GONE
        }
    }

    private fun updateLogoWater(logoWaterMark: Boolean) {
        binding.sivLogoWater.setRightSwitchCheckedNoEvent(logoWaterMark)
        // The logo overlay follows only the logo switch here, so a later time update can still
        // change it on the types handled above.
        binding.ivCamDisplayLogo.visibility = if (logoWaterMark) View.VISIBLE else View.GONE
    }

    fun setAntiFlicker() {
        // Values other than 1 or 2 leave the label empty.
        binding.sivAntiFlicker.rightTextView.text =
            if (curFlicker == 1) "50Hz" else if (curFlicker == 2) "60Hz" else ""
    }

    override fun onDpUpdate(devId: String, dpStr: String) {
        super.onDpUpdate(devId, dpStr)
        // Every dp report hides loading, which is how the logo and flip commands leave the loading
        // state; each key below is applied independently, so one report may update several
        // controls.
        hideLoading()
        val dps2 = JSONObject(dpStr)

        if (dps2.has("236")) {
            // The hex payload is decoded to bytes, then to a string, then parsed as a JSON object;
            // only the logo_osd field is used.
            val customCommandInHex = dps2.get("236") as String
            val customCommandInByte = HexUtil.hexToBytes(customCommandInHex)
            val customCommand = String(customCommandInByte)
            var jsonObject = gson.fromJson(customCommand, JsonObject::class.java)
            var cmdType = "logo_osd"
            var logoWaterMark = jsonObject.get(cmdType)?.asInt
            if (logoWaterMark != null) {
                updateLogoWater(logoWaterMark==1)
                // Stored back as a Double so the cast in initCamData matches when the screen opens
                // again.
                ShareCamUtil.updateCamCusCommand(devId, cmdType, logoWaterMark.toDouble())
            }
        }

        if (dps2.has("104")) {
            val timeWaterMark = dps2.get("104") as Boolean
            updateTimeWater(timeWaterMark)
        }

        if (dps2.has("188")) {
            val antiFlicker = dps2.get("188") as String
            // Same string-to-int path as initCamData, e.g. "1" shows "50Hz".
            this.curFlicker = antiFlicker.toInt()
            setAntiFlicker()
        }

        if (dps2.has("103")) {
            var picFlip = dps2.get("103") as Boolean
            updateFlipScreen(picFlip)
        }

    }

    private fun showAntiFlicker(
        title: String,
        list: List<String>,
        selectIndex: Int,
        onClick: (Int) -> Unit
    ){
        // The second argument is passed as true to the list sheet builder.
        val builder = QMUIBottomSheet.BottomListSheetBuilder(
            this,
            true
        )
        builder.setTitle(title).setAddCancelBtn(true).setNeedRightMark(false).setCancelText(getString(R.string.str_cancel))
        for (it in list){
            builder.addItem(it)
        }
        // Checks the row at selectIndex, so the current frequency is marked when the sheet opens.
        builder.setCheckedIndex(selectIndex)
        builder.setNeedRightMark(true)
        // The chosen position is handed to onClick before the sheet closes; the cancel button
        // closes it without calling onClick.
        builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
            onClick(position)
            dialog.dismiss()
        }
            .build()
            .show()
    }

}
