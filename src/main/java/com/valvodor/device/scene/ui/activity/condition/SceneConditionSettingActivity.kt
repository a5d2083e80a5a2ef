/*
 * Shows a picker of scene trigger conditions in two lists: fixed entries (manual, optional timer,
 * NFC, geofence) when the launching intent asks for them, and one entry per qualifying physical
 * device in the family. Both lists send clicks to one handler, which either returns a condition at
 * once or opens a follow-up screen for more detail. An immediate result is stored in ARouterUtil's
 * memory data under "conditionEntity" and signalled with RESULT_OK. Follow-up screens report back
 * through onActivityResult, which passes RESULT_OK or 103 on to the caller and closes this screen.
 */
package com.valvodor.device.scene.ui.activity.condition

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.nfc.NfcAdapter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityConditionSettingBinding
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.adapter.SceneConditionSettingListAdapter
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneConditionHelp
import com.valvodor.device.scene.data.SceneGeofenceWrapper
import com.valvodor.device.scene.geofence.GeofenceEventTracker
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.valvodor.device.scene.utlis.SceneSkipUtils

/**
 * Registered under RoutePath.sceneConditionSetting so ARouter can open it by path; the caller
 * reads the chosen condition from memory data, not from the result intent.
 */
@Route(path = RoutePath.sceneConditionSetting)
class SceneConditionSettingActivity: BaseActivity<ActivityConditionSettingBinding>() {

    /**
     * 手动触发的list
     */
    private lateinit var manualAdapter: SceneConditionSettingListAdapter

    /**
     * 自动触发的list
     */
    private lateinit var autoAdapter: SceneConditionSettingListAdapter

    override fun binding(): ActivityConditionSettingBinding {
        return ActivityConditionSettingBinding.inflate(layoutInflater)
    }

    /**
     * Builds the top bar first, then the optional manual list, then the device list; every view
     * set up here is created in code rather than taken from the layout.
     */
    override fun setup() {
        //标题栏
        val topBar = binding.topbarAddBot
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.title_condition_setting)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of screen width on a single line with an end ellipsis; for
        // example, a 1080 px wide screen allows at most 648 px.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        // Back goes through onBackPressed, and setResult is not called on this path.
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        // The right text view is added empty and hidden, so only the back button and title show in
        // the bar.
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topBar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // If either call throws, the stack trace is printed and setup continues with the remaining
        // status bar calls.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topBar)
        StatusBarUtil.setStatusBarColor(this, R.color.white.resIdToColor())
        // Both flags are read from the "haveManual" extra and default to false; when the extra is
        // absent, the whole manual card is hidden and only device conditions are offered.
        val haveManual = intent.getBooleanExtra("haveManual", false)
        val haveManualTimer = intent.getBooleanExtra("haveManual", false)
        if (haveManual) {
            //显示手动列表
            val manualList: MutableList<SceneConditionHelp> = ArrayList()
            //手动触发
            manualList.add(SceneDataUtils.getManualEntity(this))
            // When the timer entry is included it sits second, so the list order is manual, timer,
            // NFC, geofence.
            if (haveManualTimer) {
                //定时
                manualList.add(SceneDataUtils.getTimerEntity(this))
            }
            //NFC
            manualList.add(SceneDataUtils.getNFCEntity(this))
            //地理围栏
            manualList.add(SceneDataUtils.getGeofenceEntity(this))
            binding.manualRecclerView.layoutManager = LinearLayoutManager(this)
            manualAdapter = SceneConditionSettingListAdapter(manualList)
            binding.manualRecclerView.adapter = manualAdapter
            // Both adapters send clicks to handlerConditionHelp, so manual and device entries
            // share one routing path.
            manualAdapter.itemClickListener = { handlerConditionHelp(it) }
        } else {
            binding.manualCarView.visibility = View.GONE
        }
        val autoList: MutableList<SceneConditionHelp> = ArrayList()
        val deviceList = ArrayList<PhysicalDevice>()
        // Only devices of the listed types are loaded from the family; any other type never
        // reaches the filter below.
        deviceList.addAll(
            DeviceRepo.loadPhysicalsInFamily(
                DeviceType.WoLock, DeviceType.WoLockPro, DeviceType.WoMeter, DeviceType.WoPresence,
                DeviceType.WoContact, DeviceType.WoCamera, DeviceType.WoCamKvs, DeviceType.WoCamKvs5mp,
                DeviceType.WoPanTiltCam, DeviceType.WoPanTiltCam3MP, DeviceType.WoBatteryCam, DeviceType.WoOSC2,
                DeviceType.WoPlugUS, DeviceType.WoPlugJP, DeviceType.WoMeterPlus, DeviceType.WoVacuumS1,
                DeviceType.WoVacuumS1Plus, DeviceType.WoVacuumS1Mini, DeviceType.WoCeiling, DeviceType.WoCeilingPro,
                DeviceType.WoStrip, DeviceType.WoBulb, DeviceType.WoHub2, DeviceType.WoFan2, DeviceType.WoIOSensor,
                DeviceType.WoHumi2
            )
        )
        // A device is kept if it is a Tuya camera, a vacuum robot, a WiFi type, or supports cloud
        // service. For example, a device matching none of the three type sets and with
        // cloudServiceAble false is skipped.
        for (device in deviceList) {
            //只保留涂鸦摄像头、扫地机、WiFi 设备或支持云服务的设备
            if (!DeviceType.tuyaCameras.contains(device.deviceType) &&
                !DeviceType.vacummRobot.contains(device.deviceType) &&
                !DeviceType.wifiDeviceTypes.contains(device.deviceType) &&
                !device.cloudServiceAble
            ) {
                continue
            }
            // Grouped locks add only the master lock, so a group appears as a single entry.
            // Non-master members are dropped, and ungrouped locks are added like any other device.
            if (device.deviceType == DeviceType.WoLock.code) {
                //群组门锁只添加主锁
                val isGroup = device.getMeta("isGroup", false)!!
                if (isGroup) {
                    val isMaster = device.getMeta("isMaster", false)!!
                    if (isMaster) {
                        // The entry is labelled with the group name when that meta is set, and
                        // with the lock's own device name otherwise.
                        val groupName = device.getMeta<String?>("groupName") ?: device.deviceName
                        val sceneConditionHelp = SceneConditionHelp(
                            groupName,
                            device.deviceType, device.deviceMac
                        )
                        autoList.add(sceneConditionHelp)
                    }
                } else {
                    autoList.add(SceneConditionHelp(device.deviceName, device.deviceType, device.deviceMac))
                }
            } else {
                autoList.add(SceneConditionHelp(device.deviceName, device.deviceType, device.deviceMac))
            }
        }
        binding.autoRecclerView.layoutManager = LinearLayoutManager(this)
        autoAdapter = SceneConditionSettingListAdapter(autoList)
        binding.autoRecclerView.adapter = autoAdapter
        autoAdapter.itemClickListener = { handlerConditionHelp(it) }
    }

    /**
     * Routes by the entry's type string. Manual and NFC finish right away with a ready condition;
     * geofence and every other type open a follow-up screen and keep this activity open.
     */
    private fun handlerConditionHelp(it: SceneConditionHelp) {
        when (it.type) {
            "manual" ->
                //手动
                setResultOK(ConditionsItem.getManualCondition())
            "NFC" ->
                if (NfcAdapter.getDefaultAdapter(this) == null) {
                    // On a phone without an NFC adapter, a toast shows for 2000 ms and no result
                    // is set, so the user stays on this screen.
                    TipUtil.showToast(this, R.string.nfc_not_support_tip, 2000L)
                }
                //NFC 的触发条件
                else setResultOK(ConditionsItem.getNFCCondition())
            "geofencing" -> {
                //地理围栏条件
                val sceneGeofenceWrapper = SceneGeofenceWrapper(
                    Scene.createDefaultScene(""), ConditionsItem.getGeofenceCondition(it)
                )
                // A default scene with an empty name wraps the geofence condition for the next
                // screen. This activity does not finish here; it waits for onActivityResult.
                SceneSkipUtils.toGeofenceConditionActivity(this, sceneGeofenceWrapper)
                GeofenceEventTracker.geofenceClick()
            }
            else -> {
                val conditionItem = ConditionsItem()
                // Timer conditions use the fixed ID "FFFFFFFFFFFF" instead of a MAC and also set
                // conditionType. Device conditions take the entry's MAC as deviceID and leave
                // conditionType unset.
                if (it.type == "timer") {
                    conditionItem.name = it.name
                    conditionItem.target = it.type
                    conditionItem.conditionType = it.type
                    conditionItem.deviceID = "FFFFFFFFFFFF"
                } else {
                    conditionItem.name = it.name
                    conditionItem.target = it.type
                    conditionItem.deviceID = it.mac
                }
                // The opened screen completes the condition, and its result code comes back
                // through onActivityResult.
                SceneSkipUtils.stickConditionActivity(this, conditionItem)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK and 103 are passed on, and each closes this screen. Any other code, such
        // as a cancel from the follow-up screen, leaves the picker open for another choice.
        when (resultCode) {
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            103 -> {
                setResult(103)
                finish()
            }
        }
    }

    private fun setResultOK(conditionsItem: ConditionsItem) {
        // The condition is put in memory data before setResult and finish, so the entry exists by
        // the time the caller handles RESULT_OK.
        ARouterUtil.putMemData("conditionEntity", conditionsItem)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
