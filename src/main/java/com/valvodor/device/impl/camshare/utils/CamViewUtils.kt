/*
 * Drives the camera live-view screen for two camera families, choosing the Tuya or the KVS path by
 * testing TyCamManager.curSelectType against the DeviceType lists. Its helpers toggle full screen,
 * build the bottom menu pager, wire one-way hold-to-talk or two-way tap-to-talk voice buttons, dim
 * controls, run firmware checks and route KVS MQTT messages. They share state held outside the
 * activity: TyCamManager.curCamStatus, which the talk and record handlers move among 0, 1, 2 and
 * 4; the mute value kept in both TyCamManager and ShareCamUtil; and the SD progress dialog.
 * Changes are broadcast as CamUpdateType values on LIVEDATA_CAM_UPDATE.
 */
package com.valvodor.device.impl.camshare.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.ext.toJson
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.gson
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.common.widget.DownProgressDialog
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCommonCamShowBinding
import com.valvodor.device.databinding.CamFourShowVpBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.adapter.CamMenuPagerAdapter
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.dialog.CamSdTipDialog
import com.valvodor.device.impl.camshare.fragment.ControlFragment
import com.valvodor.device.impl.camshare.fragment.DirectionFragment
import com.valvodor.device.impl.camshare.fragment.EventFragment
import com.valvodor.device.impl.camshare.fragment.PlayBackFragment
import com.valvodor.device.impl.camshare.manager.AddCamManager
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.device.impl.kvs.dto.order.MotorOrder
import com.valvodor.device.impl.kvs.fragment.KvsControlFragment
import com.valvodor.device.impl.kvs.fragment.KvsDirectionFragment
import com.valvodor.device.impl.kvs.fragment.KvsEventFragment
import com.valvodor.device.impl.kvs.fragment.KvsPlayBackFragment
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.util.DownProgressUtil
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.FirmwareUpgradeMessageUtil
import com.valvodor.device.util.LowBatteryManager
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.tuya.smart.activator.ui.kit.utils.getString
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.WifiSignalListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.webrtc.SurfaceViewRenderer
import java.lang.reflect.Type

object CamViewUtils {
    internal val TAG = CamViewUtils::class.java.simpleName
    /**
     * Ends a KVS one-way talk. It returns at once when no talk is running (status neither 1 nor
     * 4), so the UP and CANCEL that may both follow one press act only once.
     */
    private fun cancelOneWay(binding: ActivityCommonCamShowBinding) {
        if (TyCamManager.curCamStatus != 1 && TyCamManager.curCamStatus != 4) {
            return
        }
        binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_voice_nor_white)
        binding.lvSingleVoiceAni.visibility = View.GONE
        binding.lvSingleVoiceAni.cancelAnimation()
        // Passes (true, false) to the KVS manager. The long press in the bottom-menu
        // setUpKvsOneWay opened the talk with (false, true), so this call is its counterpart.
        KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).setAudioTrack(true, false)
        // Status moves from 4 to 2 and from 1 to 0, the same mapping the other KVS talk-ending
        // paths here use. setCamVideo later moves 2 to 0 when recording stops.
        if (TyCamManager.curCamStatus == 4) {
            TyCamManager.curCamStatus = 2
        } else {
            TyCamManager.curCamStatus = 0
        }
        // Wrapped in ktxRunOnUi so the setValue always runs on the UI thread, whatever thread
        // calls this.
        ktxRunOnUi {
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                .setValue(CamUpdateType(0, false))
        }
    }

    /**
     * The single SD format progress dialog, shared by showSdProgress, the formatSdCard ack in
     * onKvsMqttMsg and setSdFailView. showSdProgress never replaces one that is still showing.
     */
    var sdLoadingDialog: DownProgressDialog? = null
    /**
     * The mute value saved when a full-screen KVS one-way talk starts. It is null whenever no such
     * talk is pending, and it is cleared by the UP or CANCEL that ends the talk.
     */
    private var kvsOneWayPrevMute: Int? = null
    /**
     * Highlights the bottom-menu tab for a pager position and greys the rest. A position's meaning
     * follows the page list built in setTyBottomMenu or setKvsBottomMenu. With a direction page
     * the order is event, direction, control, playback; without one it is event, control,
     * playback. So position 2 lights control when isHasDirection is true and playback when it is
     * false, and position 3 is reachable only with a direction page. Any other position leaves
     * every tab as it was.
     */
    fun changeCamMenu(position: Int, binding: ActivityCommonCamShowBinding, context: Context) {
        // Must agree with the page list the bottom menu was built from, or a position lights the
        // wrong tab.
        val isHasDirection = CamConstants.directionCams.contains(TyCamManager.curSelectType)
        when (position) {
            0 -> {
                binding.vCamBottomMenu.ivCamEvent.isSelected = true
                binding.vCamBottomMenu.tvCamEvent.setTextColor(
                    context.resources.getColor(
                        R.color.cc4
                    )
                ) //高亮--蓝色
                binding.vCamBottomMenu.ivDirectionBtn.isSelected = false
                binding.vCamBottomMenu.tvDirectionBtn.setTextColor(
                    context.resources.getColor(
                        R.color.c5_without_night
                    )
                ) //正常--灰色M
                binding.vCamBottomMenu.ivControlBtn.isSelected = false
                binding.vCamBottomMenu.tvControlBtn.setTextColor(
                    context.resources.getColor(
                        R.color.c5_without_night
                    )
                ) //正常--灰色M
                binding.vCamBottomMenu.ivPlayBack.isSelected = false
                binding.vCamBottomMenu.tvPlayBack.setTextColor(
                    context.resources.getColor(
                        R.color.c5_without_night
                    )
                ) //正常--灰色
            }
            1 -> {
                binding.vCamBottomMenu.ivCamEvent.isSelected = false
                binding.vCamBottomMenu.tvCamEvent.setTextColor(
                    context.resources.getColor(
                        R.color.c5_without_night
                    )
                ) //正常--灰色M
                // Without a direction page, position 1 is the control page. The direction tab is
                // hidden in that layout, so it is not reset here.
                if (!isHasDirection) {
                    binding.vCamBottomMenu.ivControlBtn.isSelected = true
                    binding.vCamBottomMenu.tvControlBtn.setTextColor(
                        context.resources.getColor(
                            R.color.cc4
                        )
                    ) //高亮--蓝色
                } else {
                    binding.vCamBottomMenu.ivDirectionBtn.isSelected = true
                    binding.vCamBottomMenu.tvDirectionBtn.setTextColor(
                        context.resources.getColor(
                            R.color.cc4
                        )
                    ) //高亮--蓝色
                    binding.vCamBottomMenu.ivControlBtn.isSelected = false
                    binding.vCamBottomMenu.tvControlBtn.setTextColor(
                        context.resources.getColor(
                            R.color.c5_without_night
                        )
                    ) //正常--灰色M
                }
                binding.vCamBottomMenu.ivPlayBack.isSelected = false
                binding.vCamBottomMenu.tvPlayBack.setTextColor(
                    context.resources.getColor(
                        R.color.c5_without_night
                    )
                ) //正常--灰色M
            }
            2 -> {
                binding.vCamBottomMenu.ivCamEvent.isSelected = false
                binding.vCamBottomMenu.tvCamEvent.setTextColor(
                    context.resources.getColor(
                        R.color.c5_without_night
                    )
                ) //正常--灰色M
                // Position 2 is the control page when a direction page sits before it, and the
                // playback page otherwise.
                if (isHasDirection) {
                    binding.vCamBottomMenu.ivDirectionBtn.isSelected = false
                    binding.vCamBottomMenu.tvDirectionBtn.setTextColor(
                        context.resources.getColor(
                            R.color.c5_without_night
                        )
                    ) //正常--灰色M
                    binding.vCamBottomMenu.ivControlBtn.isSelected = true
                    binding.vCamBottomMenu.tvControlBtn.setTextColor(
                        context.resources.getColor(
                            R.color.cc4
                        )
                    ) //高亮--蓝色
                    binding.vCamBottomMenu.ivPlayBack.isSelected = false
                    binding.vCamBottomMenu.tvPlayBack.setTextColor(
                        context.resources.getColor(
                            R.color.c5_without_night
                        )
                    ) //正常--灰色M
                } else {
                    binding.vCamBottomMenu.ivControlBtn.isSelected = false
                    binding.vCamBottomMenu.tvControlBtn.setTextColor(
                        context.resources.getColor(
                            R.color.c5_without_night
                        )
                    ) //正常--灰色M
                    binding.vCamBottomMenu.ivPlayBack.isSelected = true
                    binding.vCamBottomMenu.tvPlayBack.setTextColor(
                        context.resources.getColor(
                            R.color.cc4
                        )
                    ) //高亮--蓝色
                }
            }
            3 -> {
                binding.vCamBottomMenu.ivCamEvent.isSelected = false
                binding.vCamBottomMenu.tvCamEvent.setTextColor(
                    context.resources.getColor(
                        R.color.c5_without_night
                    )
                ) //正常--灰色M
                binding.vCamBottomMenu.ivDirectionBtn.isSelected = false
                binding.vCamBottomMenu.tvDirectionBtn.setTextColor(
                    context.resources.getColor(
                        R.color.c5_without_night
                    )
                ) //正常--灰色M
                binding.vCamBottomMenu.ivControlBtn.isSelected = false
                binding.vCamBottomMenu.tvControlBtn.setTextColor(
                    context.resources.getColor(
                        R.color.c5_without_night
                    )
                ) //正常--灰色M
                binding.vCamBottomMenu.ivPlayBack.isSelected = true
                binding.vCamBottomMenu.tvPlayBack.setTextColor(
                    context.resources.getColor(
                        R.color.cc4
                    )
                ) //高亮--蓝色
            }
        }
    }

    /**
     * Toggles between portrait and landscape full screen. curActivity.isFullScreen is the only
     * record of which mode is on.
     */
    fun setFullView(curActivity: CamCommonShowActivity) {
        if (!curActivity.isFullScreen) {
            // Set first so that later helpers reading the flag see the new mode.
            curActivity.isFullScreen = true
            curActivity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) //去掉信息栏
            curActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            StatusBarUtil.hideBottomUIMenu(curActivity)
            ShareCamUtil.padFullFit(curActivity, curActivity.binding.vCameraVpView)
            // Every tip is hidden while in full screen. The exit branch restores each one only
            // when its own condition still holds.
            curActivity.binding.rlCamTop.visibility = View.GONE
            curActivity.binding.layoutTopbar.visibility = View.GONE
            curActivity.binding.clTipPart.clFlowTip.visibility = View.GONE
            curActivity.binding.clTipPart.clBatteryTip.visibility = View.GONE
            curActivity.binding.clTipPart.llAlarmPart.visibility = View.GONE
            curActivity.binding.clTipPart.llCloudTipPart.visibility = View.GONE
            curActivity.binding.vCamBottomMenu.root.visibility = View.GONE
            curActivity.binding.vCameraVpView.setIsFullMode(true)
        } else {
            // Closes the AddCamManager side panel before leaving full screen.
            AddCamManager.getInstance(curActivity).hideRightSlideUp()
            // Cleared before setCameraViewSize below. That method returns at once while
            // isFullScreen is true, and would otherwise keep the landscape layout params.
            curActivity.isFullScreen = false
            val params: WindowManager.LayoutParams = curActivity.window.attributes
            // Removes FLAG_FULLSCREEN by masking it out of the current attributes and writing them
            // back, then also clears FLAG_LAYOUT_NO_LIMITS.
            params.flags =
                params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            curActivity.window.attributes = params
            curActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            curActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            StatusBarUtil.showBottomUIMenu(curActivity)
            setCameraViewSize(curActivity)
            // The quality label stays hidden in four-screen mode, matching setCamQualityText.
            curActivity.binding.tvCamQuality.visibility =
                if (!TyCamManager.isFourMode) View.VISIBLE else View.GONE
            curActivity.binding.rlCamTop.visibility = View.VISIBLE
            curActivity.binding.layoutTopbar.visibility = View.VISIBLE
            curActivity.binding.vCamBottomMenu.root.visibility = View.VISIBLE
            curActivity.binding.vCameraVpView.setIsFullMode(false)
            // The mobile-data flow tip comes back only when off Wi-Fi, while connected, and while
            // the activity still has showFlowTip set. On Wi-Fi it stays hidden.
            if (!NetUtils.isWifi(curActivity) && curActivity.showFlowTip && NetUtils.isNetworkConnected(
                    curActivity
                )
            ) {
                curActivity.binding.clTipPart.clFlowTip.visibility = View.VISIBLE
            }
            // Entering full screen hid every tip. Here each camera family restores only its own:
            // the alarm and low battery tips for Tuya, the cloud tip for KVS.
            val devInfoItem: String = TyCamManager.curSelectType
            if (DeviceType.tuyaCameras.contains(devInfoItem)) {
                val d = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
                // updateOscAlarm returns at once for types outside oscCameras, so for other Tuya
                // cameras nothing happens here beyond the cast.
                updateOscAlarm(d as PhysicalDevice,curActivity.binding)
                if (DeviceType.oscCameras.contains(devInfoItem)) {
                    // The battery level defaults to -1 and the charge type to 0 when the run
                    // values are absent.
                    val battery = d.getRunIntValue(RunDataType.WO_BATTERY_LEVEL, -1)
                    val chargeType = d.getRunIntValue(RunDataType.WO_CAM_BATTERY_MODE, 0)
                    // The low-battery tip needs three things: LowBatteryManager judges the level
                    // low, the charge type is 0 or 2, and the camera status still has
                    // showLowBattery set. A low level with charge type 1 keeps the tip hidden.
                    if (LowBatteryManager.isLowBattery(d.devType, battery) && (chargeType == 0 || chargeType == 2) && TyCamManager.getCamStatus(d.uniqueId()).showLowBattery) {
                        curActivity.binding.clTipPart.clBatteryTip.visibility = View.VISIBLE
                    }
                }
            } else if (DeviceType.kvsCameras.contains(devInfoItem)) {
                if (curActivity.showCloudTip) curActivity.binding.clTipPart.llCloudTipPart.visibility = View.VISIBLE
            }
            // Applied last, after the orientation, flag and visibility changes above.
            curActivity.onSetupSystemBar()
        }
    }

    /**
     * Wires the bottom-menu voice button of a Tuya camera from the device's intercomMode meta. It
     * returns true in every case; a null device changes nothing. The mode defaults to 1. One-way
     * hold-to-talk is used only when the mode is 1 and the type is not in oscCameras, so an OSC
     * camera with mode 1 still gets two-way.
     */
    fun updateVoiceMode(device: IDevice?, curActivity: CamCommonShowActivity, binding: ActivityCommonCamShowBinding): Boolean {
        device ?: return true
        val isOsc = DeviceType.oscCameras.contains(device.devType)
        val mode = (device as PhysicalDevice).getMeta(
            "intercomMode",
            1
        )
        // Two-way: tap to start, tap again to stop. The touch and long-click listeners are removed
        // so that an earlier one-way setup cannot also fire.
        if (null == mode || mode != 1 || isOsc) {
            binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_two_voice_nor_white)
            binding.vCameraVpView.updateFullVoiceBtn(2)
            binding.vCamBottomMenu.ivVoiceBtn.setOnTouchListener(null)
            binding.vCamBottomMenu.ivVoiceBtn.setOnLongClickListener(null)
            binding.vCamBottomMenu.ivVoiceBtn.setOnClickListener {
                // A selected ivPlayPause blocks the talk with a toast, as in the other
                // voice-button handlers here.
                if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                    val tip = DeviceApp.instance.getString(
                        R.string.cam_stop_pause_tip
                    )
                    tip.showToast()
                    return@setOnClickListener
                }
                // If checkClickTip(1) returns true, the tap also ends without any change.
                if (ShareCamUtil.checkClickTip(1)) return@setOnClickListener
                Logger.d(TAG, "intercomMode-双向-click")
                // The button's selected state decides whether this tap stops or starts the talk.
                // updateTyVoiceView sets that state from each update's status.
                if (binding.vCamBottomMenu.ivVoiceBtn.isSelected) {
                    TyCamManager.setVoiceControl(
                        curActivity,
                        TyCamManager.getCurSelectCamId(),
                        false
                    )
                } else {
                    DeviceApp.instance
                        .getString(R.string.cam_tap_to_talk).showToast()
                    TyCamManager.setVoiceControl(
                        curActivity,
                        TyCamManager.getCurSelectCamId(), true
                    )
                }
            }
            // Tapping the running two-way animation always stops the talk, without the pause or
            // click-tip checks.
            binding.vCamBottomMenu.lvTwoVoiceAni.setOnClickListener {
                Logger.d(TAG, "intercomMode-双向-对讲中click")
                TyCamManager.setVoiceControl(
                    curActivity,
                    TyCamManager.getCurSelectCamId(), false
                )
            }
        } else {
            // One-way: a long press starts the talk, and the release, seen by the touch listener,
            // ends it. The click listener is cleared for the same reason as above.
            binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_voice_nor_white)
            binding.vCameraVpView.updateFullVoiceBtn(1)
            binding.vCamBottomMenu.ivVoiceBtn.setOnClickListener(null)
            // Returns false after starting the talk, so the press is not marked consumed. It
            // returns true only in the blocked cases.
            binding.vCamBottomMenu.ivVoiceBtn.setOnLongClickListener {
                if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                    val tip = DeviceApp.instance.getString(
                        R.string.cam_stop_pause_tip
                    )
                    tip.showToast()
                    return@setOnLongClickListener true
                }
                if (ShareCamUtil.checkClickTip(1)) return@setOnLongClickListener true
                R.string.cam_longpress_talk.showToast()
                TyCamManager.setVoiceControl(
                    curActivity,
                    TyCamManager.getCurSelectCamId(), true
                )
                binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_voice_ing)
                binding.lvSingleVoiceAni.visibility = View.VISIBLE
                binding.lvSingleVoiceAni.playAnimation()
                Logger.d(TAG, "intercomMode-单向-click")
                false
            }
            // The touch listener returns false so the View keeps its own handling, which is what
            // detects the long press above. Returning true in the blocked cases swallows the event
            // instead.
            binding.vCamBottomMenu.ivVoiceBtn.setOnTouchListener { v, event ->
                if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                    val tip = DeviceApp.instance.getString(
                        R.string.cam_stop_pause_tip
                    )
                    tip.showToast()
                    return@setOnTouchListener true
                }
                if (ShareCamUtil.checkClickTip(1)) return@setOnTouchListener true
                Logger.d(TAG, "intercomMode-单向-Touch")
                // DOWN only shows the hint. The talk itself starts in the long-click listener once
                // the press lasts long enough.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    R.string.cam_longpress_talk.showToast()
                    Logger.d(TAG, "updateVoiceMode=ACTION_DOWN")
                } else if (event.action == MotionEvent.ACTION_UP) {
                    Logger.d(TAG, "updateVoiceMode=ACTION_UP")
                    // UP and CANCEL both stop the talk, set curCamStatus to 0 whatever it was, and
                    // restore the idle icon. A short tap that never reached the long press also
                    // sends the stop.
                    TyCamManager.setVoiceControl(
                        curActivity,
                        TyCamManager.getCurSelectCamId(), false
                    )
                    TyCamManager.curCamStatus = 0
                    binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_voice_nor_white)
                    binding.lvSingleVoiceAni.visibility = View.GONE
                    binding.lvSingleVoiceAni.cancelAnimation()
                } else if (event.action == MotionEvent.ACTION_CANCEL) {
                    Logger.d(TAG, "updateVoiceMode=ACTION_CANCEL")
                    TyCamManager.setVoiceControl(
                        curActivity,
                        TyCamManager.getCurSelectCamId(), false
                    )
                    TyCamManager.curCamStatus = 0
                    binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_voice_nor_white)
                    binding.lvSingleVoiceAni.visibility = View.GONE
                    binding.lvSingleVoiceAni.cancelAnimation()
                }
                false
            }
        }
        return true
    }

    fun setWifiShow() {
        val tyDevice = TyCamManager.curTyDevice
        tyDevice?.requestWifiSignal(object : WifiSignalListener {
            override fun onSignalValueFind(signal: String?) {
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
            }
        })
    }

    /**
     * Shows the OSC burglar alarm tip from the custom-command run value, which is read as a map
     * holding Double numbers. The tip is visible when setBurAlarm equals 1.0 and burglar_alarm is
     * non-zero. For example, {setBurAlarm=1.0, burglar_alarm=2.0} shows it and setBurAlarm=0.0
     * hides it. A missing map or a missing setBurAlarm key also hides it.
     */
    fun updateOscAlarm(curDevice: IDevice,binding: ActivityCommonCamShowBinding) {
        if (!DeviceType.oscCameras.contains(curDevice.devType)) return
        val customDp = curDevice.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND)
        if (customDp != null && customDp is HashMap<*, *> && customDp["setBurAlarm"] != null) {
            val childLock = customDp["setBurAlarm"]
            val booleanAlarm = customDp["burglar_alarm"]
            // The Double is truncated to an Int, so 0.5 counts as 0 and hides the tip.
            val alarm: Int = (booleanAlarm as Double).toInt()
            binding.clTipPart.llAlarmPart.visibility =
                if (childLock == 1.0 && alarm != 0) View.VISIBLE else View.GONE
        } else {
            binding.clTipPart.llAlarmPart.visibility = View.GONE
        }
        // Only family members with MANAGER role or above can use the alarm button. This is set
        // even when the tip is hidden; every non-OSC type returns before reaching it.
        binding.clTipPart.btnAlarm.isEnabled = FamilyManager.isAtLeastRole(FamilyRole.MANAGER)
    }


    /**
     * Starts the firmware check off the main thread. KVS cameras go through kvsCamTempCheck; every
     * other type goes through the private checkOtaShow overload.
     */
    fun checkOtaShow(device: IDevice?,activity: Activity) {
        if (DeviceType.kvsCameras.contains(device?.devType)) {
            MainScope().launch(Dispatchers.IO) {
                kvsCamTempCheck(device, activity)
            }
        } else {
            // temp is false only for a WoOSC2 whose showBindHubTip returns true, and then no OTA
            // check runs. The && short-circuits, so showBindHubTip is called only for WoOSC2, and
            // it runs on the caller's thread before the coroutine starts.
            var temp = !(device?.devType ==DeviceType.WoOSC2.code && ShareCamUtil.showBindHubTip(activity, device as PhysicalDevice))
            MainScope().launch(Dispatchers.IO) {
                checkOtaShow(temp ,device, activity)
            }
        }
    }

    /**
     * Does nothing when temp is false. Otherwise it fetches the OTA info on IO and hands it to
     * ShareCamUtil.showForceOtaDialog on the main thread through a new MainScope.
     */
    private suspend fun checkOtaShow(temp: Boolean, d: IDevice?, activity: Activity) {
        if (!temp) return
        withContext(Dispatchers.IO) {
            val otaInfo = OTAManager.tempCheckOTA(d as PhysicalDevice)
            MainScope().launch(Dispatchers.Main) {
                ShareCamUtil.showForceOtaDialog(
                    d,
                    otaInfo,activity
                )
            }
        }
    }

    /**
     * Compares the KVS firmware versions with a forced minimum per device type. When a newer
     * target exists and current is non-zero, a current version below the forced code opens the
     * forced dialog, and otherwise the optional one. With no newer target, or with current 0, only
     * the optional path runs. Example: current 105, target 110, forced 108 gives the forced
     * dialog; current 109 gives the optional one.
     */
    private suspend fun kvsCamTempCheck(d: IDevice?, activity: Activity) {
        var temp = true
        withContext(Dispatchers.IO) {
            val otaInfo = OTAManager.tempCheckOTA(d as PhysicalDevice)
            val targetVersion = otaInfo.targetCpuVersion
            val current = otaInfo.cpuVersion
            // TypeToken keeps the HashMap<String, Int> generic type at runtime so the stored map
            // can be read back. A missing or differently typed value falls back to an empty map.
            val type: Type = object : TypeToken<HashMap<String, Int>>() {}.type
            val forceOtaCode =
                SpAccessor.getTObject(
                    "device_force_ota_version",
                    type
                ) as? HashMap<String, Int> ?: HashMap()
            // A device type absent from the map gets 0. Since forcing needs current < forceCode,
            // such a type is never forced for any positive current version.
            val forceCode = forceOtaCode[d.devType] ?: 0
            if (targetVersion > current && current != 0) {
                val needUpdate = current < forceCode
                if (needUpdate) {
                    temp = false
                    // Dialogs are shown on the main thread from inside the IO block, through new
                    // MainScope launches.
                    MainScope().launch(Dispatchers.Main) {
                        kvsForceUpdate(activity,d)
                    }
                } else {
                    //不强制
                    if (temp) MainScope().launch(Dispatchers.Main) {
                        showUpGradeDialogFromDevice(
                            activity,
                            d,
                            needUpdate,
                            false
                        )
                    }
                }
            } else {
                if (temp) MainScope().launch(Dispatchers.Main) {
                    showUpGradeDialogFromDevice(
                        activity,
                        d,
                        needUpgrade = false,
                        isForceUpgrade = false
                    )
                }
            }
        }
    }

    /**
     * Optional KVS upgrade reminder; a forced upgrade goes through kvsForceUpdate instead.
     */
    private fun showUpGradeDialogFromDevice(activity: Activity, device: PhysicalDevice, needUpgrade: Boolean, isForceUpgrade: Boolean) {
        if (isForceUpgrade) return kvsForceUpdate(activity, device)
        // Every caller in this file passes needUpgrade false, so
        // FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog alone decides whether the reminder
        // appears.
        if (!needUpgrade && !FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(device)) return
        FirmwareUpgradeMessageUtil.createUpgradeDialog(activity, device) {
            // Confirming opens the KVS OTA page for this device with showBattery set to false.
            ARouterUtil.navigation(activity, "/device/deviceKvsOta", "deviceMac", device.uniqueId(), "showBattery", false)
        }
    }

    /**
     * Shows a firmware dialog with two buttons. Both buttons finish the activity, so the live view
     * closes whichever is chosen. Only the first opens the KVS OTA page first, with isForceUpdate
     * true. This method is also reached from showUpGradeDialogFromDevice when isForceUpgrade is
     * true.
     */
    internal fun kvsForceUpdate(activity: Activity, device: PhysicalDevice) {
        val ok = Button().apply {
            text = resIdToString(R.string.cam_go_upgrade)
            textColor = ContextCompat.getColor(activity, com.tuya.ota.R.color.blue)
            setOnClickListener { dialog, which ->
                ARouterUtil.navigation(
                    activity,
                    "/device/deviceKvsOta", "deviceMac", device.uniqueId(),"isForceUpdate",true
                )
                activity.finish()
            }
        }
        val later = Button().apply {//暂不更新
            text = resIdToString(R.string.cam_not_upgrade)
            textColor = ContextCompat.getColor(activity, com.tuya.ota.R.color.black)
            setOnClickListener { dialog, which ->
                activity.finish()
            }
        }
        val title = resIdToString(R.string.lock_important_firmware)
        val content = resIdToString(R.string.cam_force_ota_tip)
        SBAlertDialog.Builder(activity)
            .setCancelable(false)
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .setTitle(title)
            .setContent(content)
            .addButton(ok)
            .addButton(later)
            .show()
    }

    /**
     * Applies privacy mode to the live view. With needAlpha it dims play/pause, snapshot, voice,
     * record, quality and mute to 0.4, or restores them to 1.0; the quality label stays dim in
     * four-screen mode. Whatever needAlpha says, it stores the privacy flag on the current device
     * and refreshes the Wi-Fi icon.
     */
    fun updatePrivateView(
        isPrivateMode: Boolean,
        needAlpha: Boolean = true,
        activity: CamCommonShowActivity
    ) {
        if (needAlpha) {
            activity.binding.vCamBottomMenu.ivPlayPause.alpha = when {
                isPrivateMode -> {
                    0.4f
                }
                else -> {
                    1.0f
                }
            }
            activity.binding.vCamBottomMenu.ivShortCut.alpha = when {
                isPrivateMode -> {
                    0.4f
                }
                else -> {
                    1.0f
                }
            }
            activity.binding.vCamBottomMenu.ivVoiceBtn.alpha = when {
                isPrivateMode -> {
                    0.4f
                }
                else -> {
                    1.0f
                }
            }
            activity.binding.vCamBottomMenu.ivVideoBtn.alpha = when {
                isPrivateMode -> {
                    0.4f
                }
                else -> {
                    1.0f
                }
            }
            activity.binding.tvCamQuality.alpha = when {
                isPrivateMode || TyCamManager.isFourMode -> {
                    0.4f
                }
                else -> {
                    1.0f
                }
            }
            activity.binding.ivCamMute.alpha = when {
                isPrivateMode -> {
                    0.4f
                }
                else -> {
                    1.0f
                }
            }
        }
        //kvs--私有模式
        val d = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
        // Stored before the Wi-Fi update because setKvsWifiShow reads WO_PRIVACY_MODE. While the
        // flag is true the icon shows the weakest level; once it is false, the saved
        // activity.curWifiShow shows again.
        d?.setRunBoolValue(
            RunDataType.WO_PRIVACY_MODE, isPrivateMode
        )
        if (isPrivateMode) {
            // The flow tip is hidden on entering privacy mode and is not brought back here on
            // leaving it.
            activity.binding.clTipPart.clFlowTip.visibility = View.GONE
            setKvsWifiShow("0%",activity.binding)
        } else {
            setKvsWifiShow(activity.curWifiShow,activity.binding)
        }
    }

    /**
     * Dims play/pause, voice, quality, four-screen and mute while isVideoStatus is true, and
     * restores them when it is false.
     */
    fun updateVideoStatus(isVideoStatus: Boolean, binding: ActivityCommonCamShowBinding) {
        binding.vCamBottomMenu.ivPlayPause.alpha = when {
            isVideoStatus -> {
                0.4f
            }
            else -> {
                1.0f
            }
        }
        binding.vCamBottomMenu.ivVoiceBtn.alpha = when {
            isVideoStatus -> {
                0.4f
            }
            else -> {
                1.0f
            }
        }
        binding.tvCamQuality.alpha = when {
            isVideoStatus || TyCamManager.isFourMode -> {
                0.4f
            }
            else -> {
                1.0f
            }
        }
        binding.ivFourBtn.alpha = when {
            isVideoStatus -> {
                0.4f
            }
            else -> {
                1.0f
            }
        }
        binding.ivCamMute.alpha = when {
            isVideoStatus -> {
                0.4f
            }
            else -> {
                1.0f
            }
        }
        // Restoring play/pause and quality to 1.0 above would undo the talk dimming, so the talk
        // state is applied again when curCamStatus is 1.
        if (TyCamManager.curCamStatus == 1) {
            updateTalkStatus(true, binding)
        }
    }

    /**
     * Dims play/pause and quality while talking, and the four-screen button too. Privacy is read
     * from the current device, so ending a talk in privacy mode keeps play/pause and quality at
     * 0.4. Four-screen mode also keeps quality dim.
     */
    fun updateTalkStatus(isTalkStatus: Boolean, binding: ActivityCommonCamShowBinding) {
        //kvs--私有模式
        val dev = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
        val isPrivate = dev?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) ?: false
        binding.vCamBottomMenu.ivPlayPause.alpha = when {
            isTalkStatus || isPrivate -> {
                0.4f
            }
            else -> {
                1.0f
            }
        }
        binding.tvCamQuality.alpha = when {
            isTalkStatus || TyCamManager.isFourMode || isPrivate -> {
                0.4f
            }
            else -> {
                1.0f
            }
        }
        binding.ivFourBtn.alpha = when {
            isTalkStatus -> {
                0.4f
            }
            else -> {
                1.0f
            }
        }
    }

    /**
     * Dims quality, mute, voice and record while paused. The play/pause button itself is left
     * alone here.
     */
    fun updatePauseStatus(isPauseStatus: Boolean, binding: ActivityCommonCamShowBinding) {
        binding.tvCamQuality.alpha = when {
            isPauseStatus || TyCamManager.isFourMode -> {
                0.4f
            }
            else -> {
                1.0f
            }
        }
        binding.ivCamMute.alpha = when {
            isPauseStatus -> {
                0.4f
            }
            else -> {
                1.0f
            }
        }
        binding.vCamBottomMenu.ivVoiceBtn.alpha = when {
            isPauseStatus -> {
                0.4f
            }
            else -> {
                1.0f
            }
        }
        binding.vCamBottomMenu.ivVideoBtn.alpha = when {
            isPauseStatus  -> {
                0.4f
            }
            else -> {
                1.0f
            }
        }
    }

    /**
     * Fills the battery view from the Tuya device bean. It acts only while the battery icon is
     * visible and shows 0. The dps map is kept on the activity, and dp "145" is read as an Int, 0
     * when absent, then written to the device's WO_BATTERY_LEVEL.
     */
    fun updateBattery(curCamId: String, device: IDevice?, activity: CamCommonShowActivity,binding: ActivityCommonCamShowBinding) {
        if(binding.ivBattery.visibility==View.VISIBLE && binding.ivBattery.getBattery() == 0){
            val mDevice = TuyaHomeSdk.getDataInstance().getDeviceBean(curCamId)
            mDevice?.let {
                activity.deviceAllDps = it.dps as MutableMap<String, Any>
                var battery = (activity.deviceAllDps!!["145"] ?: 0) as Int
                device?.setRunIntValue(RunDataType.WO_BATTERY_LEVEL,battery)
                // The saving-mode range and the low-battery test use the WoBatteryCam type code,
                // not the device's own type.
                binding.ivBattery.setSavingModeRange(
                    LowBatteryManager.getSavingModeRange(DeviceType.WoBatteryCam.code)
                )
                val chargeType: Int = (device as PhysicalDevice).getRunIntValue(RunDataType.WO_CAM_BATTERY_MODE, 0)
                binding.ivBattery.setBattery(battery, true)
                binding.vCameraVpView.setBatteryValue(battery, batteryMode = chargeType)
                val lowBattery: Boolean = LowBatteryManager.isLowBattery(DeviceType.WoBatteryCam.code, battery)
                // A negative level hides the icon. Zero or more sets the low-battery flag and
                // draws the level.
                if (battery > -1) {
                    if (lowBattery) {
                        binding.ivBattery.setIsLowBattery(true)
                    } else {
                        binding.ivBattery.setIsLowBattery(false)
                    }
                    binding.ivBattery.setBattery(battery, true)
                } else {
                    binding.ivBattery.visibility = View.GONE
                }
                binding.ivBattery.chargeMode = chargeType
                // Here the low-battery tip shows for any charge type other than 1, while
                // runDataChanged and setFullView require 0 or 2. Example: a low level with charge
                // type 3 shows the tip here but not there.
                if (lowBattery && chargeType != 1) {
                    //低电量提示
                    binding.clTipPart.clBatteryTip.visibility = View.VISIBLE
                } else {
                    binding.clTipPart.clBatteryTip.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Applies a Tuya talk update whose status is a Boolean. intercomMode is read from DeviceRepo
     * with a default of 1. Mode 1 on a non-OSC camera is one-way and anything else is two-way, as
     * in updateVoiceMode. Unless the early return below fires, it ends by applying
     * updateTalkStatus and passing the talk state to the pager.
     */
    fun updateTyVoiceView(it: CamUpdateType, activity: CamCommonShowActivity, binding: ActivityCommonCamShowBinding) {
        val isOsc = DeviceType.oscCameras.contains(TyCamManager.curSelectType)
        val d = DeviceRepo.loadOnePhysicalDevice(TyCamManager.getCurSelectCamId())
        val mode = d?.getMeta(
            "intercomMode",
            1
        )
        if (null != mode && mode == 1 && !isOsc) {
            Logger.d(TAG, "updateVoiceMode=单向${it.status as Boolean}")
            binding.vCamBottomMenu.ivVoiceBtn.isSelected = it.status as Boolean
            if (it.status as Boolean) {
                // A true status while the bottom one-way animation is already gone means the press
                // was released before the start arrived. Status is reset to 0, type 4 false is
                // posted, and the method returns without muting or dimming. Full screen is
                // excluded because that layout animates lvSingleFullVoiceAni instead.
                if(binding.lvSingleVoiceAni.visibility==View.GONE && !activity.isFullScreen){
                    TyCamManager.curCamStatus = 0
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(4, false))
                    return
                }
                // muteClick gets 1 while a one-way talk runs and 0 when it ends.
                TyCamManager.muteClick(TyCamManager.getCurSelectCamId(),1)
            } else {
                TyCamManager.muteClick(TyCamManager.getCurSelectCamId(),0)
            }
        } else {
            Logger.d(TAG, "updateVoiceMode=双向${it.status as Boolean}")
            binding.vCamBottomMenu.ivVoiceBtn.isSelected = it.status as Boolean
            // A two-way start swaps the button for the running animation and calls muteClick with
            // 0. The stop path only swaps them back.
            if (it.status as Boolean) {
                binding.vCamBottomMenu.ivVoiceBtn.visibility = View.INVISIBLE
                binding.vCamBottomMenu.lvTwoVoiceAni.visibility = View.VISIBLE
                binding.vCamBottomMenu.lvTwoVoiceAni.playAnimation()
                TyCamManager.muteClick(TyCamManager.getCurSelectCamId(),0)
            } else {
                binding.vCamBottomMenu.ivVoiceBtn.visibility = View.VISIBLE
                binding.vCamBottomMenu.lvTwoVoiceAni.visibility = View.INVISIBLE
                binding.vCamBottomMenu.lvTwoVoiceAni.cancelAnimation()
            }
        }
        updateTalkStatus(it.status as Boolean, binding)
        binding.vCameraVpView.updateTalkStatus(it.status as Boolean)
    }

    /**
     * KVS counterpart of updateTyVoiceView. Here intercomMode defaults to 0, and any non-zero or
     * null value means two-way, the reverse of the Tuya default. Mute is written to both
     * TyCamManager.getCamStatus and ShareCamUtil, and type 0 is posted 300 ms later through the
     * voice button's message queue.
     */
    fun updateKvsVoiceView(it: CamUpdateType, activity: CamCommonShowActivity) {
        val d = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
        val mode = (d as PhysicalDevice).getMeta(
            "intercomMode", 0
        )
        if (null == mode || mode != 0) {
            Logger.d(TAG, "updateVoiceMode=双向${it.status as Boolean}")
            activity.binding.vCamBottomMenu.ivVoiceBtn.isSelected = it.status as Boolean
            if (it.status as Boolean) {
                activity.binding.vCamBottomMenu.ivVoiceBtn.visibility = View.INVISIBLE
                activity.binding.vCamBottomMenu.lvTwoVoiceAni.visibility = View.VISIBLE
                activity.binding.vCamBottomMenu.lvTwoVoiceAni.playAnimation()
                // A two-way start sets mute to 0. The stop branch leaves mute untouched.
                TyCamManager.getCamStatus(d.uniqueId()).setMute(0)
                ShareCamUtil.setCamMute(d.uniqueId(), 0)
                activity.binding.vCamBottomMenu.ivVoiceBtn.postDelayed({
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(0, false))
                }, 300L)
            } else {
                activity.binding.vCamBottomMenu.ivVoiceBtn.visibility = View.VISIBLE
                activity.binding.vCamBottomMenu.lvTwoVoiceAni.visibility = View.INVISIBLE
                activity.binding.vCamBottomMenu.lvTwoVoiceAni.cancelAnimation()
            }
        } else {
            Logger.d(TAG, "updateVoiceMode=单向${it.status as Boolean}")
            activity.binding.vCamBottomMenu.ivVoiceBtn.isSelected = it.status as Boolean
            if (it.status as Boolean) {
                // The same late-release check as the Tuya path, but without the full-screen
                // exception.
                if(activity.binding.lvSingleVoiceAni.visibility==View.GONE){
                    TyCamManager.curCamStatus = 0
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(4, false))
                    return
                }
            } else {
                activity.binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_voice_nor_white)
                activity.binding.lvSingleVoiceAni.visibility = View.GONE
                activity.binding.lvSingleVoiceAni.cancelAnimation()
            }
            // One-way mute follows the talk: 1 while talking, 0 after. Example: status true stores
            // 1 and later posts type 0 with true.
            val voice = if (it.status as Boolean) 1 else 0
            TyCamManager.getCamStatus(d.uniqueId()).setMute(voice)
            ShareCamUtil.setCamMute(d.uniqueId(), voice)
            activity.binding.vCamBottomMenu.ivVoiceBtn.postDelayed({
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                    .setValue(CamUpdateType(0, it.status as Boolean))
            }, 300L)
        }
        updateTalkStatus(it.status as Boolean, activity.binding)
        activity.binding.vCameraVpView.updateTalkStatus(it.status as Boolean)
    }

    /**
     * The bottom sheet's only item hides the alarm tip on this screen. Nothing is sent to the
     * camera from here.
     */
    fun disableOscAlarm(activity: CamCommonShowActivity, binding: ActivityCommonCamShowBinding) {
        BottomItemsDialog(activity).setupTitle(R.string.osc_disable_warn_tip)
            .addItem(R.string.kpad_detail_13, com.tuya.ota.R.color.colorAccent) {
                binding.clTipPart.llAlarmPart.visibility = View.GONE
            }.show()
    }

    /**
     * For OSC cameras, reads ble_mac and ble_ver from the custom-command map. An empty or missing
     * map triggers a dp refresh through updateTyDp and getTyCusCommandDps, then returns. An empty
     * MAC triggers the same refresh and carries on to the version. Any exception, such as a
     * non-map value or an unparsable version, is printed and the rest is skipped.
     */
    fun updateCamBleMac(device: IDevice?, activity: CamCommonShowActivity) {
        Logger.d(TAG,"osc-自定义dp点updateCamBleMac")
        try {
            if (DeviceType.oscCameras.contains(device?.devType)) {
                val customDp = (device as PhysicalDevice).getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND)
                if (customDp == null || (customDp as HashMap<*, *>).size == 0) {
                    Logger.d(TAG,"osc-自定义dp点236=NULL")
                    ShareCamUtil.updateTyDp(device)
                    ShareCamUtil.getTyCusCommandDps(activity.deviceAllDps, device)
                    return
                }
                Logger.d(TAG,"osc-自定义dp点236=${customDp.toJson()}")

                val tempMac = customDp["ble_mac"]
                Logger.d(TAG,"osc-自定义dp点236获取的bleMac=$tempMac")
                if (tempMac != null && tempMac.toString()
                        .isNotEmpty()
                ) {
                    device.setRunStringValue(RunDataType.WO_CAM_BLE_MAC, tempMac.toString())
                } else {
                    Logger.d(TAG,"Osc2k：获取Ble的地址为空")
                    ShareCamUtil.updateTyDp(device)
                    ShareCamUtil.getTyCusCommandDps(activity.deviceAllDps, device)
                }

                val bleVer = customDp["ble_ver"]
                if (bleVer != null && bleVer.toString().isNotEmpty()) {
                    // The version text is read as a decimal, scaled by ten and truncated: "1.5"
                    // gives 15.
                    val tempVersion = (bleVer.toString().toDouble() * 10).toInt()
                    Logger.d(TAG,"Osc--获取bleVer是--$tempVersion")
                    if (tempVersion > 0) {
                        val local = device.bleVersion
                        // Only a higher version replaces device.bleVersion, and only then is the
                        // device saved to the database. Equal or lower versions, and 0, change
                        // nothing.
                        if (tempVersion > local) {
                            device.bleVersion = tempVersion
                            DeviceRepo.saveDeviceToDb(device)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the KVS voice setup for the bottom menu. A missing intercomMode or 0 gives one-way;
     * anything else gives two-way.
     */
    fun updateKvsVoiceMode(device: IDevice, binding: ActivityCommonCamShowBinding) {
        //kvs音频区分单双向
        val inter = (device as PhysicalDevice).getMeta("intercomMode", 0)
        if ((inter ?: 0) == 0) {
            //单向
            setUpKvsOneWay(binding)
        } else {
            //双向
            setUpKvsTwoWay(binding)
        }
    }

    /**
     * Bottom-menu KVS hold-to-talk. The long press opens the talk after the pause, click-tip and
     * record-permission checks, sets curCamStatus to 1 and posts type 0 true. The release ends the
     * talk through cancelOneWay.
     */
    private fun setUpKvsOneWay(binding: ActivityCommonCamShowBinding) {
        binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_voice_nor_white)
        binding.vCameraVpView.updateFullVoiceBtn(0)
        binding.vCamBottomMenu.ivVoiceBtn.setOnClickListener(null)
        binding.vCamBottomMenu.ivVoiceBtn.setOnLongClickListener {
            if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                val tip = DeviceApp.instance.getString(R.string.cam_stop_pause_tip)
                tip.showToast()
                return@setOnLongClickListener true
            }
            if (ShareCamUtil.checkClickTip(1)) return@setOnLongClickListener true
            // Without the record permission the press is consumed and nothing starts.
            if (!KvsCamManager.checkRecordPermission(binding.vCamBottomMenu.ivVoiceBtn.context)) {
                return@setOnLongClickListener true
            }
            R.string.cam_longpress_talk.showToast()
            val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
            kvsManager.setAudioTrack(false, true)
            TyCamManager.curCamStatus = 1
            ktxRunOnUi {
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                    .setValue(CamUpdateType(0, true))
            }
            binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_voice_ing)
            binding.lvSingleVoiceAni.visibility = View.VISIBLE
            binding.lvSingleVoiceAni.playAnimation()
            false
        }
        // Returns false so the View still detects the long press. Both UP and CANCEL end the talk
        // through cancelOneWay.
        binding.vCamBottomMenu.ivVoiceBtn.setOnTouchListener { v, event ->
            if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                val tip = DeviceApp.instance.getString(R.string.cam_stop_pause_tip)
                tip.showToast()
                return@setOnTouchListener true
            }
            if (ShareCamUtil.checkClickTip(1)) return@setOnTouchListener true
            if (event.action == MotionEvent.ACTION_DOWN) {
                R.string.cam_longpress_talk.showToast()
            } else if (event.action == MotionEvent.ACTION_UP) {
                cancelOneWay(binding)
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                cancelOneWay(binding)
            }
            false
        }
    }

    /**
     * Bottom-menu KVS tap-to-talk. A selected button means a talk is on, so the tap stops it.
     * Otherwise it checks the record permission and starts a talk with setAudioTrack(true, true)
     * and status 1. This path posts type 4, while the full-screen setUpKvsTwoWay posts type 0 for
     * the same events.
     */
    private fun setUpKvsTwoWay(binding: ActivityCommonCamShowBinding) {
        binding.vCamBottomMenu.ivVoiceBtn.setImageResource(R.mipmap.cam_two_voice_nor_white)
        binding.vCameraVpView.updateFullVoiceBtn(1)
        binding.vCamBottomMenu.ivVoiceBtn.setOnTouchListener(null)
        binding.vCamBottomMenu.ivVoiceBtn.setOnLongClickListener(null)
        binding.vCamBottomMenu.ivVoiceBtn.setOnClickListener {
            if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                val tip = DeviceApp.instance.getString(R.string.cam_stop_pause_tip)
                tip.showToast()
                return@setOnClickListener
            }
            if (ShareCamUtil.checkClickTip(1)) return@setOnClickListener
            if (binding.vCamBottomMenu.ivVoiceBtn.isSelected) {
                // The first argument is false when the stored mute is 1, and true otherwise.
                val isMute = ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) != 1
                val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                kvsManager.setAudioTrack(isMute, false)
                // The same move as in cancelOneWay: 4 to 2, anything else to 0.
                if (TyCamManager.curCamStatus == 4) {
                    TyCamManager.curCamStatus = 2
                } else {
                    TyCamManager.curCamStatus = 0
                }
                ktxRunOnUi {
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(4, false))
                }
            } else {
                if (!KvsCamManager.checkRecordPermission(binding.vCamBottomMenu.ivPlayPause.context)) {
                    return@setOnClickListener
                }
                DeviceApp.instance
                    .getString(R.string.cam_tap_to_talk).showToast()
                val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                kvsManager.setAudioTrack(true, true)
                TyCamManager.curCamStatus = 1
                ktxRunOnUi {
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(4, true))
                }
            }
        }
        // Tapping the running animation stops the talk the same way, without the pause or
        // click-tip checks.
        binding.vCamBottomMenu.lvTwoVoiceAni.setOnClickListener {
            val isMute = ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) != 1
            val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
            kvsManager.setAudioTrack(isMute, false)
            if (TyCamManager.curCamStatus == 4) {
                TyCamManager.curCamStatus = 2
            } else {
                TyCamManager.curCamStatus = 0
            }
            ktxRunOnUi {
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                    .setValue(CamUpdateType(4, false))
            }
        }
    }

    /**
     * Builds the bottom menu for the current camera family. The Tuya layout is used for every type
     * outside kvsCameras.
     */
    fun showBottomMenu(activity: CamCommonShowActivity,binding: ActivityCommonCamShowBinding) {
        if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
            setKvsBottomMenu(activity, binding)
        } else {
            setTyBottomMenu(activity, binding)
        }
    }

    /**
     * Creates fresh Tuya fragments on each call and puts them in the pager in the order event,
     * direction, control, playback. The direction page is included only for types in
     * CamConstants.directionCams. changeCamMenu assumes this order, so the two must change
     * together. Position 0 is highlighted at the end.
     */
    fun setTyBottomMenu(activity: CamCommonShowActivity, binding: ActivityCommonCamShowBinding) {
        //涂鸦
        activity.directionFragment = null
        activity.eventFragment = EventFragment(activity)
        activity.directionFragment = DirectionFragment(activity)
        activity.controlFragment = ControlFragment(activity)
        activity.playBackFragment = PlayBackFragment()
        val isHasDirection = CamConstants.directionCams.contains(TyCamManager.curSelectType)
        val mList = ArrayList<Fragment>()
        mList.add(activity.eventFragment!!)
        if (isHasDirection) {
            mList.add(activity.directionFragment!!)
        }
        mList.add(activity.controlFragment!!)
        mList.add(activity.playBackFragment!!)
        val adapter = CamMenuPagerAdapter(activity.supportFragmentManager)
        // The adapter is attached before setItemList fills it.
        binding.vCamBottomMenu.vpCamMenu.adapter = adapter
        binding.vCamBottomMenu.vpCamMenu.offscreenPageLimit = 4 //避免切换viewpager fragment刷新
        binding.vCamBottomMenu.vpCamMenu.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the tab highlight in step with every page selection, whether by swipe or set
            // in code.
            override fun onPageSelected(position: Int) {
                changeCamMenu(position, binding, activity)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        adapter.setItemList(mList)
        // The direction tab is shown only when the direction page exists.
        binding.vCamBottomMenu.llDirectionBtn.visibility = if (isHasDirection) View.VISIBLE else View.GONE
        changeCamMenu(0, binding, activity)
    }

    /**
     * KVS version of setTyBottomMenu: there are always four pages, the direction page included,
     * and the direction tab is always visible.
     */
    fun setKvsBottomMenu(activity: CamCommonShowActivity, binding: ActivityCommonCamShowBinding) {
        //kvs
        activity.directionFragment = null
        activity.kvsEventFragment = KvsEventFragment(activity)
        activity.kvsDirectionFragment = KvsDirectionFragment(activity)
        activity.kvsControlFragment = KvsControlFragment(activity)
        activity.kvsPlayBackFragment = KvsPlayBackFragment()
        val mList = ArrayList<Fragment>()
        mList.add(activity.kvsEventFragment!!)
        mList.add(activity.kvsDirectionFragment!!)
        mList.add(activity.kvsControlFragment!!)
        mList.add(activity.kvsPlayBackFragment!!)
        val adapter = CamMenuPagerAdapter(activity.supportFragmentManager)
        binding.vCamBottomMenu.vpCamMenu.adapter = adapter
        binding.vCamBottomMenu.vpCamMenu.offscreenPageLimit = 4 //避免切换viewpager fragment刷新
        binding.vCamBottomMenu.vpCamMenu.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                changeCamMenu(position, binding, activity)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        adapter.setItemList(mList)
        binding.vCamBottomMenu.llDirectionBtn.visibility = View.VISIBLE
        changeCamMenu(0, binding, activity)
    }

    /**
     * Handles one MQTT message for the live view. On the current camera's kvsBackToApp topic,
     * built from the user id, the simplified camera id and the camera type, it routes by the ack
     * and type fields on the UI thread. On any other topic, only a setPrivacy ack is used.
     * Malformed JSON or missing fields throw inside the try and are printed, so the message is
     * dropped.
     */
    fun onKvsMqttMsg(topic: String, payload: ByteArray, activity: CamCommonShowActivity)  {
        try {
            val msg = String(payload, Charsets.UTF_8)
            //监听mqtt的msg
            if ("switchlink/${UserUtil.getUserId()}/${DeviceController.simplifyMac(TyCamManager.getCurSelectCamId())}/${TyCamManager.curSelectType}/kvsBackToApp" == topic) {
                Logger.d(
                    TAG, "kvs二级页面mqtt" + "--topic =" + topic + " ,msg =" + msg
                )
                // fastjson is used only to test for ack and to read type. Each handler below
                // parses the text again with Gson.
                val jsonObject = JSONObject.parseObject(msg)
                val ack = jsonObject.getString("ack")
                // Fragments and views are touched below, so the routing runs on the UI thread.
                activity.runOnUiThread {
                    when {
                        null != ack -> {
                            when {
                                // Routing tests substrings of the raw text in this order, so a
                                // message containing both triggerPreset and setDefinition goes to
                                // the preset handler.
                                msg.contains("triggerPreset") -> {
                                    //kvs--预设点
                                    activity.kvsDirectionFragment?.presetUpdate(msg)
                                }
                                msg.contains("setDefinition") -> {
                                    //清晰度
                                    val quality = gson.fromJson(
                                        msg, JsonObject::class.java
                                    )["level"].asInt
                                    // The level applies only when it equals
                                    // KvsCamUtils.getCamQuality for the camera. Level 0 maps to
                                    // clarity 4 and any other level to 2; type 1 carries whether
                                    // the clarity is 4. Example: level 0 stores 4 and posts true,
                                    // and setCamQualityText labels quality 4 as HD.
                                    if (quality == KvsCamUtils.getCamQuality(TyCamManager.getCurSelectCamId())) {
                                        val camQuality =
                                            if (quality == 0) 4 else 2
                                        TyCamManager.getCamStatus(TyCamManager.getCurSelectCamId())
                                            .setVideoClarity(camQuality)
                                        ShareCamUtil.setCamQuality(
                                            TyCamManager.getCurSelectCamId(),
                                            camQuality
                                        )
                                        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                                            .setValue(CamUpdateType(1, camQuality == 4))
                                    }
                                }
                                msg.contains("formatSdCard") -> {
                                    val formatStatus = gson.fromJson(
                                        msg, JsonObject::class.java
                                    )["ack"].asInt
                                    Logger.d(
                                        TAG, "SD卡测试--格式化结束=${formatStatus}"
                                    )
                                    // ack 0 finishes the progress dialog as a success and resets
                                    // the SD tip timestamp to 0, so the next SD warning passes the
                                    // ten-minute wait. ack 1 shows failure. Other values leave the
                                    // dialog as it is.
                                    when (formatStatus) {
                                        0 -> {
                                            // Stops the timed progress started by showSdProgress
                                            // before the final value is set.
                                            DownProgressUtil.cancelAnim()
                                            sdLoadingDialog?.setLoadingValue(100)
                                            sdLoadingDialog?.setSuccess(R.string.ptc_format_success)
                                            ShareCamUtil.setKvsSdTipSp(
                                                TyCamManager.getCurSelectCamId(),
                                                0L
                                            )//格式化成功以后 清空时间戳记录
                                        }
                                        1 -> {
                                            DownProgressUtil.cancelAnim()
                                            sdLoadingDialog?.setLoadingValue(0)
                                            sdLoadingDialog?.setFail(R.string.ptc_format_failed)
                                        }
                                    }
                                }
                                else -> {
                                    // Any other ack goes to the control fragment as a Gson
                                    // JsonObject.
                                    gson.fromJson(msg, JsonObject::class.java)
                                        .let { activity.kvsControlFragment?.controlUpdate(it) }
                                }
                            }
                        }
                        else -> {
                            jsonObject.getString("type")?.let { type ->
                                when (type) {
                                    "status" -> {
                                        val kvsCameraStatus = gson.fromJson(
                                            msg,
                                            DeviceStatuRep::class.java
                                        )
                                        // A status message without an isOpenNightVision value is
                                        // dropped before any field is applied.
                                        if (null == kvsCameraStatus || kvsCameraStatus.isOpenNightVision.isEmpty()) return@runOnUiThread
                                        if (msg.contains("isOpenNightVision")) {
                                            activity.kvsControlFragment?.updateControlView(
                                                kvsCameraStatus
                                            )
                                        }
                                        // Kept on the activity so that updatePrivateView can
                                        // restore the icon after privacy mode.
                                        activity.curWifiShow = kvsCameraStatus.wifiSignal
                                        setKvsWifiShow(kvsCameraStatus.wifiSignal,activity.binding)
                                        val d = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
                                        // isOpenSingleIntercom, converted to an Int, becomes the
                                        // intercomMode meta that updateKvsVoiceMode and
                                        // updateKvsVoiceView read.
                                        val intercomMode =
                                            kvsCameraStatus.isOpenSingleIntercom.toInt()
                                        (d as PhysicalDevice).setMeta(
                                            "intercomMode",
                                            intercomMode
                                        )
                                        // The voice button is rewired only when the reported mode
                                        // differs from activity.curVoiceMode.
                                        if (intercomMode != activity.curVoiceMode) {
                                            updateKvsVoiceMode(d,activity.binding)
                                        }
                                        d.setRunStringValue(
                                            RunDataType.WO_KVS_IP,
                                            kvsCameraStatus.ipAddress
                                        )
                                        d.setRunStringValue(
                                            RunDataType.WO_KVS_TIME_ZONE,
                                            kvsCameraStatus.deviceTimeZone
                                        )
                                        // The SD flag is written both as a run value and as the
                                        // camSdStatus meta.
                                        val boolean = kvsCameraStatus.isHaveSdCard
                                        d.setRunBoolValue(RunDataType.WO_KVS_SD_STATUS, boolean)
                                        d.setMeta("camSdStatus", boolean)
                                        Logger.d(
                                            TAG,
                                            "SD卡测试--sdcardStatus=${kvsCameraStatus.sdcardStatus}"
                                        )
                                        //kvs--弹窗
                                        if (kvsCameraStatus.sdcardStatus == 2 || kvsCameraStatus.sdcardStatus == 5 || kvsCameraStatus.sdcardStatus == 6) {
                                            // For SD status 2, 5 or 6: if the format progress
                                            // dialog is open, the format is shown as failed.
                                            // Otherwise status 5 never prompts, an open SD tip is
                                            // not shown a second time, and a connected camera with
                                            // pending firmware work gets no SD tip either.
                                            if (sdLoadingDialog != null && sdLoadingDialog!!.isShowing) {
                                                setSdFailView()
                                                return@runOnUiThread
                                            } else {
                                                if (kvsCameraStatus.sdcardStatus == 5) {
                                                    return@runOnUiThread
                                                }
                                                if (activity.camSdTipDialog != null && activity.camSdTipDialog!!.isShowing) {
                                                    return@runOnUiThread
                                                }
                                                //判断固件版本，如果需要ota就先弹升级再弹Sd提示
                                                val temp = d.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
                                                if (temp) {
                                                    // Versions and the forced code are compared as in
                                                    // kvsCamTempCheck. Here, either a forced version or
                                                    // a due upgrade dialog suppresses the SD tip,
                                                    // leaving the firmware prompt to come first.
                                                    var versionInfos = OTAManager.tempCheckOTA(d)
                                                    val targetVersion = versionInfos.targetCpuVersion
                                                    val current = versionInfos.cpuVersion
                                                    if (targetVersion > current && current != 0) {
                                                        val forceOtaType: Type = object : TypeToken<HashMap<String, Int>>() {}.type
                                                        var forceOtaCode =
                                                            SpAccessor.getTObject(
                                                                "device_force_ota_version",
                                                                forceOtaType
                                                            ) as? HashMap<String, Int>
                                                                ?: HashMap()
                                                        val forceCode =
                                                            forceOtaCode[d.devType] ?: 0
                                                        val needUpgradeDialog = FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(d)
                                                        if (current < forceCode || needUpgradeDialog) return@runOnUiThread
                                                    }
                                                }
                                                // The SD tip is shown at most once per ten minutes
                                                // per camera, that is 600000 ms since the stored
                                                // KVS_SD_TIP value. Example: if it was last shown
                                                // five minutes ago, the difference is 300000, below
                                                // the limit, so nothing appears.
                                                val lastShow =SpAccessor .getLong("KVS_SD_TIP" + TyCamManager.getCurSelectCamId(), 0L)
                                                val tempLongTime = System.currentTimeMillis() - lastShow
                                                if (tempLongTime >= 600000L) {
                                                    activity.camSdTipDialog = CamSdTipDialog(
                                                        activity
                                                    ) {
                                                        // Confirming the tip starts the format progress
                                                        // dialog.
                                                        showSdProgress(activity)
                                                    }
                                                    activity.camSdTipDialog?.setSdTip(
                                                        kvsCameraStatus.sdcardStatus
                                                    )
                                                    activity.camSdTipDialog?.show()
                                                }
                                            }
                                        }
                                    }
                                    "directionEnd" -> {
                                        activity.kvsDirectionFragment?.camReachedEnd(jsonObject)
                                    }
                                    "createPresetAck" -> {
                                        //kvs--预设点
                                        activity.kvsDirectionFragment?.presetUpdate(msg)
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (msg.contains("\"ack\":")) {
                // On any other topic, only an ack whose type is setPrivacy is used. It is posted
                // as type 28 with the open flag and the topic.
                val ack = gson.fromJson(msg, JsonObject::class.java)
                if (ack["type"].asString == "setPrivacy") {
                    val isPrivate = ack["open"].asBoolean
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(28, isPrivate, topic))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Launched on the main dispatcher so it can be called from any thread. It does nothing if no
     * dialog was ever created.
     */
    fun setSdFailView() {
        MainScope().launch(Dispatchers.Main) {
            sdLoadingDialog?.setLoadingValue(0)
            sdLoadingDialog?.setFail(R.string.hub_NA303_77)
        }
    }

    /**
     * Maps a percentage string to one of four Wi-Fi icons and sets it on both the bottom bar and
     * the pager. The % sign is stripped, and while the current device is in privacy mode the value
     * becomes 0. The ranges are 0 to 25, 26 to 50, 51 to 75 and 76 to 100. Example: "63%" gives 63
     * and the third icon. Outside privacy mode, unparsable text or a value outside 0 to 100 leaves
     * the icons unchanged.
     */
    fun setKvsWifiShow(signal: String,binding: ActivityCommonCamShowBinding) {
        var signalValue = signal.replace("%", "").toIntOrNull()
        if (signalValue != 0) {
            val d = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
            if (d != null && d.getRunBoolValue(RunDataType.WO_PRIVACY_MODE, false)) {
                signalValue = 0
            }
        }
        var resId: Int? = null
        when (signalValue) {
            in 0..25 -> {
                resId = R.drawable.svg_wifi_sign_1
            }
            in 26..50 -> {
                resId = R.drawable.svg_wifi_sign_2
            }
            in 51..75 -> {
                resId = R.drawable.svg_wifi_sign_3
            }
            in 76..100 -> {
                resId = R.drawable.svg_wifi_sign_4
            }
        }
        resId?.let {
            binding.ivWifiShow.setImageResource(it)
            binding.vCameraVpView.setWifiShow(it)
        }
    }

    /**
     * Dispatches a mute toggle to the camera family. Types in neither list are ignored.
     */
    fun setCamMute() {
        if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
            KvsCamUtils.setKvsVoiceStatus()
        } else if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
            TyCamManager.muteClick(TyCamManager.getCurSelectCamId())
        }

    }

    fun setCamQuality() {
        if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
            KvsCamUtils.setKvsQuality()
        } else if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
            TyCamManager.setCameraQuality(TyCamManager.getCurSelectCamId())
        }
    }

    /**
     * Plays or pauses the current camera; in both families the current selected state of
     * ivPlayPause decides the action. Tuya passes it to setPlayPause, with clarity 2 in
     * four-screen mode, then cancels the activity timer if the button was selected and restarts it
     * otherwise. KVS starts playback when the button is selected and stops it when not, stores the
     * play status and posts type 2 with the inverse.
     */
    fun setCamPlayPause(activity: CamCommonShowActivity) {
        if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
            val camId = TyCamManager.getCurSelectCamId()
            val isPlaying = activity.binding.vCamBottomMenu.ivPlayPause.isSelected
            val qaulity = if(TyCamManager.isFourMode) 2 else TyCamManager.getCamStatus(camId).videoClarity
            TyCamManager.setPlayPause(
                activity,
                camId,
                isPlaying,
                activity.binding.vCamBottomMenu.ivPlayPause,
                qaulity
            )
            if (isPlaying) { //表示要暂停
                activity.timerJob?.cancel()
            } else {
                activity.setTimerJob()
            }
        } else if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
            val isPlay = activity.binding.vCamBottomMenu.ivPlayPause.isSelected
            if (isPlay) {
                KvsCamUtils.startPlayKvs()
            } else {
                KvsCamUtils.stopPlayKvs(KvsCamManager.curPlayView as SurfaceViewRenderer)
            }
            val camId = TyCamManager.getCurSelectCamId()
            val status =
                TyCamManager.getCamStatus(camId)
            status.setPlayStatus(isPlay)
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                .setValue(CamUpdateType(2, !isPlay, camId))
        }
    }

    /**
     * Takes a snapshot after the storage permission check. For a KVS camera with ivPlayPause
     * selected, the image comes from the manager's curVideoFrame; otherwise it is captured from
     * the SurfaceViewRenderer on screen.
     */
    fun setCamPhoto(activity: CamCommonShowActivity) {
        if (ShareCamUtil.checkStoragePermission(activity)) {
            val camId = TyCamManager.getCurSelectCamId()
            if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
                TyCamManager.setShortCut(activity, camId)
            } else if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
                val kvsManager = KvsCamManager.getKvsManager(camId)
                val isPlay = activity.binding.vCamBottomMenu.ivPlayPause.isSelected
                if (isPlay) {
                    kvsManager.getTakePhoto(
                        camId,
                        kvsManager.curVideoFrame
                    )
                } else {
                    kvsManager.takePhoto(
                        KvsCamManager.curPlayView as SurfaceViewRenderer,
                        camId
                    )
                }
            }
        }

    }

    /**
     * Starts or stops recording after the storage permission check. For KVS, a selected record
     * button means stop. Starting moves curCamStatus from 1 to 4 and anything else to 2; stopping
     * moves 4 to 1 and anything else to 0. Traced: talking at 1, starting a recording gives 4,
     * ending the talk gives 2, and stopping the recording gives 0.
     */
    fun setCamVideo(activity: CamCommonShowActivity) {
        if (ShareCamUtil.checkStoragePermission(activity)) {
            if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
                val isOpen = activity.binding.vCamBottomMenu.ivVideoBtn.isSelected
                TyCamManager.setVideoRecord(
                    activity,
                    TyCamManager.getCurSelectCamId(),
                    isOpen,
                    activity.binding.vCamBottomMenu.ivVideoBtn
                )
            } else if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
                if (activity.binding.vCamBottomMenu.ivVideoBtn.isSelected) {
                    KvsCamUtils.stopRecorder()
                    if (TyCamManager.curCamStatus == 4) {
                        TyCamManager.curCamStatus = 1
                    } else {
                        TyCamManager.curCamStatus = 0
                    }
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(5, false))
                } else {
                    KvsCamUtils.startRecorder(TyCamManager.getCurSelectCamId())
                    if (TyCamManager.curCamStatus == 1) {
                        TyCamManager.curCamStatus = 4
                    } else {
                        TyCamManager.curCamStatus = 2
                    }
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(5, true))
                }

            }
        }
    }

    /**
     * Four-screen mode hides the label and sets it to SD. Otherwise quality 4 reads HD and any
     * other value reads SD.
     */
    fun setCamQualityText(activity: CamCommonShowActivity) {
        activity.binding.tvCamQuality.visibility = if (TyCamManager.isFourMode) View.GONE else View.VISIBLE
        if (TyCamManager.isFourMode) {
            activity.binding.tvCamQuality.text = DeviceApp.instance.getString(
                R.string.ipc_resolution_sd
            )
        } else {
            val qualityStatus = ShareCamUtil.getCamQuality(TyCamManager.getCurSelectCamId())
            activity.binding.tvCamQuality.text = if (qualityStatus == 4) {
                DeviceApp.instance.getString(
                    R.string.ipc_resolution_hd
                )
            } else {
                DeviceApp.instance.getString(
                    R.string.ipc_resolution_sd
                )
            }
        }
    }

    fun setCamViewMute(isMute : Boolean, activity: CamCommonShowActivity){
        activity.binding.ivCamMute.isSelected =  isMute
    }

    fun initLoading(activity: CamCommonShowActivity) {
        activity.loading.setOnTimeOutListener(object : LoadingWindow.TimeOutListener {
            override fun onTimeOut() {

            }
        })
        activity.loading.setOnDismissListener(object : LoadingWindow.OnDismissListener {
            override fun onDismiss() {
                Logger.d(TAG, "osc-关闭提示摄像头连接远端设备失败--1")
            }

        })
    }

    /**
     * Turns the voice warning off, but only if its fragment reports it on. Tuya publishes dp "159"
     * false; KVS calls setSoundAlarm. Types in neither list are ignored.
     */
    fun setWarnSwitch(activity: CamCommonShowActivity) {
        if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
            if (activity.controlFragment?.getVoiceWarnStatus() == true) {
                Logger.d(TAG, "setWarnSwitch=false")
                TyCamManager.publishCommand("159", false, null)
                activity.controlFragment?.setVoiceWarnBtn(false)
            }
        } else if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
            if (activity.kvsControlFragment?.getVoiceWarnStatus() == true) {
                Logger.d(TAG, "kvs设置--setWarnSwitch=false")
                KvsCamUtils.setSoundAlarm(TyCamManager.getCurSelectCamId(), false)
                activity.kvsControlFragment?.setVoiceWarnBtn(false)
            }
        }
    }

    /**
     * Tuya only: turns the fill light off through dp "138" when the control fragment reports it
     * on.
     */
    fun setFlightSwitch(activity: CamCommonShowActivity) {
        if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
            if (activity.controlFragment?.getFillLightStatus() == true) {
                Logger.d(TAG, "setFlightSwitch=false")
                TyCamManager.publishCommand("138", false, null)
                activity.controlFragment?.setFlightLightBtn(false)
            }
        }
    }

    /**
     * Starts a movement. Tuya publishes the direction code on dp "119". KVS maps "0", "2", "4" and
     * "6" to up, right, down and left, and any other code to left. It then sends a motor order
     * with "on" over the data channel, using the camera's client id. Example: "4" sends down.
     */
    fun setDirectActionDown(direction: String) {
        if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
            TyCamManager.publishCommand("119", direction)
        } else if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
            val directionStr = when (direction) {
                "0" -> {
                    "up"
                }
                "2" -> {
                    "right"
                }
                "4" -> {
                    "down"
                }
                "6" -> {
                    "left"
                }
                else -> {
                    "left"
                }
            }
            val clientId = ChannelChatRepo.getKvsClientId(TyCamManager.getCurSelectCamId())
            val motorOrder = MotorOrder(
                "motor", directionStr, "on", clientId
            )
            ShareCamUtil.sendChannelTxt(motorOrder)
        }
    }

    /**
     * Stops a movement. Tuya publishes dp "116" true whatever the direction; KVS sends the
     * matching motor order with "off", mapped as in setDirectActionDown.
     */
    fun setDirectActionUp(direction: String) {
        if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
            TyCamManager.publishCommand("116", true)
        } else if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
            val directionStr = when (direction) {
                "0" -> {
                    "up"
                }
                "2" -> {
                    "right"
                }
                "4" -> {
                    "down"
                }
                "6" -> {
                    "left"
                }
                else -> {
                    "left"
                }
            }
            val clientId = ChannelChatRepo.getKvsClientId(TyCamManager.getCurSelectCamId())
            val motorOrder = MotorOrder(
                "motor", directionStr, "off", clientId
            )
            ShareCamUtil.sendChannelTxt(motorOrder)
        }
    }

    /**
     * Full-screen counterpart of the Tuya one-way setup in updateVoiceMode. It is checked against
     * ivFullPause and animates lvSingleFullVoiceAni. The long press also calls setShowMenu(true,
     * false) on the pager.
     */
    fun setUpTyOneWay(binding: CamFourShowVpBinding, curActivity: CamCommonShowActivity) {
        //单向手持说话
        binding.ivFullVoice.setImageResource(R.drawable.camera_voice_white_btn)
        binding.ivFullVoice.setOnClickListener(null)
        binding.ivFullVoice.setOnLongClickListener {
            if (binding.ivFullPause.isSelected) {
                val tip = DeviceApp.instance.getString(R.string.cam_stop_pause_tip)
                tip.showToast()
                return@setOnLongClickListener true
            }
            if (ShareCamUtil.checkClickTip(1)) return@setOnLongClickListener true
            R.string.cam_longpress_talk.showToast()
            curActivity.binding.vCameraVpView.setShowMenu(true, false)
            TyCamManager.setVoiceControl(
                curActivity,
                TyCamManager.getCurSelectCamId(), true
            )
            binding.ivFullVoice.setImageResource(R.mipmap.cam_voice_ing)
            binding.lvSingleFullVoiceAni.visibility = View.VISIBLE
            binding.lvSingleFullVoiceAni.playAnimation()
            Logger.d(TAG, "intercomMode-单向-click")
            false
        }
        // Returns false so the View still detects the long press. UP and CANCEL stop the talk and
        // set curCamStatus to 0 directly.
        binding.ivFullVoice.setOnTouchListener { v, event ->
            if (binding.ivFullPause.isSelected) {
                val tip = DeviceApp.instance.getString(R.string.cam_stop_pause_tip)
                tip.showToast()
                return@setOnTouchListener true
            }
            if (ShareCamUtil.checkClickTip(1)) return@setOnTouchListener true
            Logger.d(TAG, "intercomMode-单向-Touch")
            if (event.action == MotionEvent.ACTION_DOWN) {
                R.string.cam_longpress_talk.showToast()
                Logger.d(TAG, "updateVoiceMode=ACTION_DOWN")
            } else if (event.action == MotionEvent.ACTION_UP) {
                Logger.d(TAG, "updateVoiceMode=ACTION_UP")
                TyCamManager.setVoiceControl(
                    curActivity,
                    TyCamManager.getCurSelectCamId(), false
                )
                TyCamManager.curCamStatus = 0
                binding.ivFullVoice.setImageResource(R.mipmap.cam_voice_nor_white)
                binding.lvSingleFullVoiceAni.visibility = View.GONE
                binding.lvSingleFullVoiceAni.cancelAnimation()
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                Logger.d(TAG, "updateVoiceMode=ACTION_CANCEL")
                TyCamManager.setVoiceControl(
                    curActivity,
                    TyCamManager.getCurSelectCamId(), false
                )
                TyCamManager.curCamStatus = 0
                binding.ivFullVoice.setImageResource(R.mipmap.cam_voice_nor_white)
                binding.lvSingleFullVoiceAni.visibility = View.GONE
                binding.lvSingleFullVoiceAni.cancelAnimation()
            }
            false
        }
    }

    /**
     * Full-screen Tuya tap-to-talk. resetMenuAnim runs on every tap before the checks, so even a
     * blocked tap resets it.
     */
    fun setUpTyTwoWay(binding: CamFourShowVpBinding, curActivity: CamCommonShowActivity) {
        //双向
        binding.ivFullVoice.setImageResource(R.drawable.camera_two_voice_white_btn)
        binding.ivFullVoice.setOnTouchListener(null)
        binding.ivFullVoice.setOnLongClickListener(null)
        binding.ivFullVoice.setOnClickListener {
            curActivity.binding.vCameraVpView.resetMenuAnim()
            if (binding.ivFullPause.isSelected) {
                val tip = DeviceApp.instance.getString(R.string.cam_stop_pause_tip)
                tip.showToast()
                return@setOnClickListener
            }
            if (ShareCamUtil.checkClickTip(1)) return@setOnClickListener
            Logger.d(TAG, "intercomMode-双向-click")
            if (binding.ivFullVoice.isSelected) {
                TyCamManager.setVoiceControl(
                    curActivity,
                    TyCamManager.getCurSelectCamId(), false
                )
            } else {
                DeviceApp.instance
                    .getString(R.string.cam_tap_to_talk).showToast()
                TyCamManager.setVoiceControl(
                    curActivity,
                    TyCamManager.getCurSelectCamId(), true
                )
            }
        }
        // Tapping the running animation always stops the talk.
        binding.lvTwoVoiceFullAni.setOnClickListener {
            Logger.d(TAG, "intercomMode-双向-对讲中click")
            curActivity.binding.vCameraVpView.resetMenuAnim()
            TyCamManager.setVoiceControl(
                curActivity,
                TyCamManager.getCurSelectCamId(), false
            )
        }
    }

    /**
     * Full-screen KVS one-way. Unlike the bottom-menu version, it also writes the mute state (1
     * while talking, the state from before the talk after) and posts the talk update itself.
     */
    fun setUpKvsOneWay(binding: CamFourShowVpBinding, curActivity: CamCommonShowActivity) {
        //单向手持说话
        binding.ivFullVoice.setImageResource(R.drawable.camera_voice_white_btn)
        binding.ivFullVoice.setOnClickListener(null)
        binding.ivFullVoice.setOnLongClickListener {
            if (binding.ivFullPause.isSelected) {
                val tip = DeviceApp.instance.getString(R.string.cam_stop_pause_tip)
                tip.showToast()
                return@setOnLongClickListener true
            }
            if (ShareCamUtil.checkClickTip(1)) return@setOnLongClickListener true
            if (!KvsCamManager.checkRecordPermission(curActivity)) {
                return@setOnLongClickListener true
            }
            R.string.cam_longpress_talk.showToast()
            curActivity.binding.vCameraVpView.setShowMenu(true, false)
            val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
            kvsManager.setAudioTrack(false, true)
            binding.ivFullVoice.setImageResource(R.mipmap.cam_voice_ing)
            binding.lvSingleFullVoiceAni.visibility = View.VISIBLE
            binding.lvSingleFullVoiceAni.playAnimation()
            // Saves the mute value from before the talk, then forces mute to 1 while talking.
            kvsOneWayPrevMute = ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId())
            TyCamManager.getCamStatus(TyCamManager.getCurSelectCamId()).setMute(1)
            ShareCamUtil.setCamMute(TyCamManager.getCurSelectCamId(), 1)
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                .setValue(CamUpdateType(0, true))
            Logger.d(TAG, "intercomMode-单向-click")
            false
        }
        binding.ivFullVoice.setOnTouchListener { v, event ->
            if (binding.ivFullPause.isSelected) {
                val tip = DeviceApp.instance.getString(R.string.cam_stop_pause_tip)
                tip.showToast()
                return@setOnTouchListener true
            }
            if (ShareCamUtil.checkClickTip(1)) return@setOnTouchListener true
            Logger.d(TAG, "intercomMode-单向-Touch")
            if (event.action == MotionEvent.ACTION_DOWN) {
                R.string.cam_longpress_talk.showToast()
            } else if (event.action == MotionEvent.ACTION_UP) {
                // The saved value is used once and then cleared; if none was saved, the current
                // mute is used. Example: a saved 0 gives setAudioTrack(true, false), mute 0 in
                // both stores, and type 0 with false. curCamStatus is set to 0 directly, unlike in
                // cancelOneWay.
                val prevMute = kvsOneWayPrevMute ?: ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId())
                kvsOneWayPrevMute = null
                val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                kvsManager.setAudioTrack(prevMute != 1, false)
                TyCamManager.curCamStatus = 0
                binding.ivFullVoice.setImageResource(R.mipmap.cam_voice_nor_white)
                binding.lvSingleFullVoiceAni.visibility = View.GONE
                binding.lvSingleFullVoiceAni.cancelAnimation()
                TyCamManager.getCamStatus(TyCamManager.getCurSelectCamId()).setMute(prevMute)
                ShareCamUtil.setCamMute(TyCamManager.getCurSelectCamId(), prevMute)
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                    .setValue(CamUpdateType(0, prevMute == 1))
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                // CANCEL runs the same restore as UP.
                val prevMute = kvsOneWayPrevMute ?: ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId())
                kvsOneWayPrevMute = null
                val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                kvsManager.setAudioTrack(prevMute != 1, false)
                TyCamManager.curCamStatus = 0
                binding.ivFullVoice.setImageResource(R.mipmap.cam_voice_nor_white)
                binding.lvSingleFullVoiceAni.visibility = View.GONE
                binding.lvSingleFullVoiceAni.cancelAnimation()
                TyCamManager.getCamStatus(TyCamManager.getCurSelectCamId()).setMute(prevMute)
                ShareCamUtil.setCamMute(TyCamManager.getCurSelectCamId(), prevMute)
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                    .setValue(CamUpdateType(0, prevMute == 1))
            }
            false
        }
    }

    /**
     * Full-screen KVS tap-to-talk, with the same status moves as the bottom-menu setup. It posts
     * type 0 instead of 4 and resets the pager menu animation on every tap.
     */
    fun setUpKvsTwoWay(binding: CamFourShowVpBinding, curActivity: CamCommonShowActivity) {
        //双向
        binding.ivFullVoice.setImageResource(R.drawable.camera_two_voice_white_btn)
        binding.ivFullVoice.setOnTouchListener(null)
        binding.ivFullVoice.setOnLongClickListener(null)
        binding.ivFullVoice.setOnClickListener {
            curActivity.binding.vCameraVpView.resetMenuAnim()
            if (binding.ivFullPause.isSelected) {
                val tip = DeviceApp.instance.getString(R.string.cam_stop_pause_tip)
                tip.showToast()
                return@setOnClickListener
            }
            if (ShareCamUtil.checkClickTip(1)) return@setOnClickListener
            if (binding.ivFullVoice.isSelected) {
                val isMute = ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) != 1
                val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                kvsManager.setAudioTrack(isMute, false)
                if (TyCamManager.curCamStatus == 4) {
                    TyCamManager.curCamStatus = 2
                } else {
                    TyCamManager.curCamStatus = 0
                }
                ktxRunOnUi {
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(0, false))
                }
            } else {
                if (!KvsCamManager.checkRecordPermission(curActivity)) {
                    return@setOnClickListener
                }
                DeviceApp.instance
                    .getString(R.string.cam_tap_to_talk).showToast()
                val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                kvsManager.setAudioTrack(true, true)
                TyCamManager.curCamStatus = 1
                ktxRunOnUi {
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(0, true))
                }
            }
        }
        binding.lvTwoVoiceFullAni.setOnClickListener {
            val isMute = ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) != 1
            val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
            kvsManager.setAudioTrack(isMute, false)
            curActivity.binding.vCameraVpView.resetMenuAnim()
            if (TyCamManager.curCamStatus == 4) {
                TyCamManager.curCamStatus = 2
            } else {
                TyCamManager.curCamStatus = 0
            }
            ktxRunOnUi {
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                    .setValue(CamUpdateType(0, false))
            }
        }
    }

    /**
     * The battery icons, bottom and full screen, are shown only for OSC types.
     */
    fun setBatteryStatus(activity: CamCommonShowActivity) {
        if (DeviceType.oscCameras.contains(TyCamManager.curSelectType)) {
            activity. binding.ivBattery.visibility = View.VISIBLE
            activity.binding.vCameraVpView.binding.ivFullBattery.visibility = View.VISIBLE
        } else {
            activity.binding.ivBattery.visibility = View.GONE
            activity.binding.vCameraVpView.binding.ivFullBattery.visibility = View.GONE
        }
    }

    /**
     * Sizes the portrait live view from its width through a ConstraintLayout ratio, and does
     * nothing in full screen. Tuya types use 375:211, WoCamKvs5mp uses 16:10 and other types use
     * 16:9; four-screen mode always uses 375:211. Example: a width of 1600 with 16:10 gives a
     * height of 1000.
     */
    fun setCameraViewSize(activity: CamCommonShowActivity) {
        if (activity.isFullScreen) return
        val mLayoutParams = activity.binding.vCameraVpView.layoutParams
        val params = mLayoutParams as ConstraintLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // A height of 0 lets the "h," ratio compute the height from the width.
        params.height = 0
        val type = TyCamManager.curSelectType
        if (DeviceType.tuyaCameras.contains(type)) { //涂鸦
            params.dimensionRatio = "h,375:211"
        } else if (type == DeviceType.WoCamKvs5mp.code) {
            params.dimensionRatio = "h,16:10"
        } else {
            params.dimensionRatio = "h,16:9"
        }
        if (TyCamManager.isFourMode) { //四分屏大小固定
            params.dimensionRatio = "h,375:211"
        }
        activity.binding.vCameraVpView.layoutParams = params
    }


    /**
     * Opens the SD format progress dialog unless one is already showing, and drives it with
     * DownProgressUtil's timed progress over durationTime seconds. The default of 20 gives 20000
     * ms. The formatSdCard ack or setSdFailView finishes it.
     */
    fun showSdProgress(activity: AppCompatActivity,durationTime : Long = 20) {
        if (null != sdLoadingDialog && sdLoadingDialog!!.isShowing) return
        sdLoadingDialog = DownProgressDialog(activity)
        sdLoadingDialog?.setLoadingValue(0)
        sdLoadingDialog?.setCancelShow(false)
        sdLoadingDialog?.setMessage(
            getString(
                R.string.ipc_format_confirm
            )
        )
        sdLoadingDialog?.show()
        DownProgressUtil.startFakeProgress(durationTime * 1000) {
            sdLoadingDialog?.setLoadingValue(it)
        }
    }

    /**
     * Reacts to run-data changes of the camera on screen, for OSC types only. Any other device or
     * type returns at once.
     */
    fun runDataChanged(deviceId: String, dataType :RunDataType, activity: CamCommonShowActivity){
        //摄像头实时更新数据
        if(!ShareCamUtil.isCurCamera(deviceId))return
        if (!DeviceType.oscCameras.contains(TyCamManager.curSelectType)) return
        val d = DeviceUtil.getDevice(deviceId)
        d?.let {
            when (dataType) {
                RunDataType.WO_BATTERY_LEVEL -> {
                    // The battery update runs in a MainScope coroutine on the main thread, so
                    // callers on other threads can reach the views.
                    MainScope().launch {
                        val battery = d.getRunIntValue(RunDataType.WO_BATTERY_LEVEL, -1)
                        Logger.d("摄像头--ID=" +deviceId + "--电量更新=$battery")
                        activity.binding.ivBattery.setBattery(battery, true)
                        activity.binding.vCameraVpView.setBatteryValue(battery)
                        var isLowBattery = LowBatteryManager.isLowBattery(d.devType, battery)
                        activity.binding.ivBattery.setIsLowBattery(isLowBattery)
                        val chargeType = (d as PhysicalDevice).getRunIntValue(  RunDataType.WO_CAM_BATTERY_MODE, 0)
                        // The same tip rule as in setFullView: a low level with charge type 0 or
                        // 2.
                        if(isLowBattery && (chargeType == 0 || chargeType == 2)){
                            //低电量提示
                            activity.binding.clTipPart.clBatteryTip.visibility = View.VISIBLE
                        }else{
                            activity.binding.clTipPart.clBatteryTip.visibility = View.GONE
                        }
                    }
                }
                RunDataType.WO_CAM_BATTERY_MODE -> {
                    val chargeType = d.getRunIntValue(  RunDataType.WO_CAM_BATTERY_MODE, 0)
                    Logger.d("摄像头--ID=" +deviceId + "--充电模式=$chargeType")
                    activity.binding.ivBattery.chargeMode = chargeType
                    activity.binding.vCameraVpView.setChargeMode(chargeType)
                }
                RunDataType.WO_CAM_CUS_COMMAND -> {
                   Logger.d("摄像头--ID=" +deviceId + "--自定义dp点236触发")
                    // Skipped in full screen, where the alarm tip stays hidden. setFullView
                    // refreshes the tip on exit.
                    if (!activity.isFullScreen) {
                       (d as? PhysicalDevice)?.let { updateOscAlarm(it, activity.binding) }
                    }
                }
                else -> {

                }
            }
        }

    }


}
