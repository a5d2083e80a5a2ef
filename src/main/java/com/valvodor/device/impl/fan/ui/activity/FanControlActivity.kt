/*
 * Drives a fan control screen. It copies a WoFanDevice's state into its own fields, draws the
 * controls from those fields, and sends each user change through the device's FanAction. Each
 * set*Action method writes the requested value into woFanDevice first, invokes the action with a
 * numeric code, and on failure copies the last confirmed field back into woFanDevice; most of them
 * end with initViewDatas. initViewDatas re-snapshots the device, re-registers the listeners
 * through initView and redraws through refreshWidgetState. Full status comes from an explicit read
 * on setup or swipe-to-refresh, or from MQTT shadow messages, and both go through
 * parseFanAllStatus. inittitle must run before anything touches woFanDevice, because it creates
 * that object.
 */
package com.valvodor.device.impl.fan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.CheckSettingItemView
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.MatchPopupWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.wheelpicker.WheelPicker
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.service.IAction
import kotlin.jvm.internal.Ref
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityFanControlBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.fan.ui.action.FanAction
import com.valvodor.device.impl.fan.ui.bean.WoFanDevice
import com.valvodor.device.impl.remote.data.legacy.BaseLoadListener
import com.valvodor.device.impl.remote.data.legacy.HttpUtils
import com.valvodor.device.impl.remote.deviceroom.ExecuteRecordItem
import com.valvodor.device.impl.remote.tool.GetQuestJson
import com.valvodor.device.impl.remote.tool.WoUtils

import java.util.Locale

/**
 * Reached through RoutePath.deviceFanControl. The device comes from the base class's device
 * property, which inittitle casts to PhysicalDevice.
 */
@Route(path = RoutePath.deviceFanControl)
class FanControlActivity : DeviceOperateActivity<ActivityFanControlBinding>() {
    /**
     * Both this field and woFanDevice are assigned only in inittitle. woFanDevice holds the
     * requested values, and the fields below hold the last snapshot taken from it.
     */
    private lateinit var physicalDevice: PhysicalDevice
    internal lateinit var woFanDevice: WoFanDevice
    /**
     * Request code passed to ARouterUtil.navigation when the schedule list is opened.
     */
    private val addDelayTimerCode = 20
    private val TAG = javaClass.simpleName
    /**
     * Upper bound for the level cycle. Levels run from 1 to 4, so from level 4, (4 % 4) + 1 wraps
     * back to 1.
     */
    val FAN_WIND_SPEED_MAX_LEVEL = 4
    /**
     * Also true when the fan is unreachable, because initViewDatas ORs in !mFanAvailable. Most
     * controls are enabled or disabled from this flag.
     */
    var IS_FAN_POWER_OFF = true
    /**
     * Worked out from the seek bar progress by seekBarProgress2WindSpeedLevel, not read from the
     * device.
     */
    internal var fanWindSpeedLevel: Int = 0
    private var fanWindMode: Int = 0
    /**
     * Last confirmed speed, as raw seek bar progress. It is used to detect a drag that changed
     * nothing and to roll back a failed speed change.
     */
    internal var mFanWindSpeed: Int = 0
    private var fanShakeRange: Int = 0
    private var isShakeOn: Boolean = false
    private var fanShakePowerOffAngle: Int = 0
    private var isFanPowerOffReturn: Boolean = false
    private var fanLightBrightness: Int = 0
    var IS_CHILD_LOCK: Boolean = false
    /**
     * Set only by refreshWidgetState. It controls whether the countdown views are shown.
     */
    var IS_DELAY: Boolean = false
    /**
     * Epoch seconds at which the delay ends. It is compared with System.currentTimeMillis() / 1000
     * and multiplied by 1000 for the countdown views.
     */
    internal var fanDelayTimeStamp: Long = 0
    /**
     * Six hex characters that must begin a status string before it is parsed, both for the read
     * reply and for MQTT messages.
     */
    private var READ_FAN_ALL_STATUS_HEAD = "018101"
    var IS_RING_ON: Boolean = false
    /**
     * This screen only ever sets the ring percent to 0 or 100, following the ring switch.
     */
    var ringPercent: Int = 0
    /**
     * True when the device reports at least one timer. It only shows or hides appCompatImageView2.
     */
    var IS_TIMER: Boolean = false
    /**
     * The order matters: inittitle creates woFanDevice, which initViewDatas reads. initViewDatas
     * draws the cached values, initView runs once more, and getAllStatusAction fetches fresh state
     * and redraws when it answers.
     */
    override fun setup() {
        super.setup()
        inittitle()
        initViewDatas()
        initView()
        getAllStatusAction()
    }

    /**
     * Copies woFanDevice into the confirmed fields, which the failure branches of the set*Action
     * methods use for rollback. seekBarProgressChange runs before initView, so fanWindSpeedLevel
     * matches the new speed when refreshWidgetState draws the level icon. Because the method ends
     * in initView, each call re-registers every listener and redraws the whole screen.
     */
    internal fun initViewDatas() {
        IS_FAN_POWER_OFF = woFanDevice.mIsStatusOff || !woFanDevice.mFanAvailable
        fanWindMode = woFanDevice.mWindMode
        mFanWindSpeed = woFanDevice.mWindSpeed
        seekBarProgressChange(mFanWindSpeed)
        fanShakeRange = woFanDevice.mShakeRange
        isShakeOn = woFanDevice.mIsShakeOn
        fanShakePowerOffAngle = woFanDevice.mShakePowerOffAngle
        isFanPowerOffReturn = woFanDevice.isPowerOffReturn
        fanLightBrightness = woFanDevice.mLightBrightness
        IS_CHILD_LOCK = woFanDevice.mChildLockOn
        fanDelayTimeStamp = woFanDevice.mDelayTimeStamp
        IS_RING_ON = woFanDevice.mRingOn
        ringPercent = woFanDevice.mRingPercent
        // A timer count of 0 or below counts as no timer.
        IS_TIMER = woFanDevice.mTimerNumber > 0
        initView()
    }

    /**
     * Registers all widget listeners and then redraws. It runs on every initViewDatas call, so
     * listeners that depend on state, such as the delay row's, are decided again after each state
     * change.
     */
    private fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            getAllStatusAction()
        }

        binding.fanControlSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 is clamped to 1. seekBarProgressChange writes 1 back into the bar, so
                // the label, the level and the bar never rest at 0.
                val windSpeedProgress = if (progress < 1) 1 else progress
                seekBarProgressChange(windSpeedProgress)
                refreshWidgetState()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Sends only when the released progress differs from the confirmed speed. Example:
            // with a confirmed speed of 34, releasing at 34 just logs, while releasing at 50
            // writes 50 into woFanDevice and sends it.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress != mFanWindSpeed) {
                    woFanDevice.mWindSpeed = seekBar.progress
                    setWindSpeedAction()
                } else {
                    Logger.i(TAG, "Fan Wind Speed not change : $mFanWindSpeed")
                }
            }
        })


        // Asks for the opposite of the confirmed power state. IS_FAN_POWER_OFF itself changes only
        // when initViewDatas runs in the callback, so the immediate refreshWidgetState still shows
        // the old state.
        binding.powerOnOffTv.setOnClickListener {
            woFanDevice.mIsStatusOff = !IS_FAN_POWER_OFF
            setPowerOnOffAction()
            refreshWidgetState()
        }
        // refreshWidgetState draws mode 1 as straight and mode 2 as nature. Tapping the mode that
        // is already active sends nothing.
        binding.windModeStraight.setOnClickListener {
            if (fanWindMode != 1) {
                woFanDevice.mWindMode = 1
                setWindModeAction()
            }
        }
        binding.windModeNature.setOnClickListener {
            if (fanWindMode != 2) {
                woFanDevice.mWindMode = 2
                setWindModeAction()
            }
        }
        // The Off button asks for range 0 with shaking off. Each other angle button asks for its
        // angle with shaking on. All of them use the rollback in setShakeAngleAction.
        binding.fanControlAngleOff.setOnClickListener {
            woFanDevice.mShakeRange = 0
            woFanDevice.mIsShakeOn = false
            setShakeAngleAction()
        }
        binding.fanControlAngle30.setOnClickListener {
            woFanDevice.mShakeRange = 30
            woFanDevice.mIsShakeOn = true
            setShakeAngleAction()
        }
        binding.fanControlAngle60.setOnClickListener {
            woFanDevice.mShakeRange = 60
            woFanDevice.mIsShakeOn = true
            setShakeAngleAction()
        }
        binding.fanControlAngle90.setOnClickListener {
            woFanDevice.mShakeRange = 90
            woFanDevice.mIsShakeOn = true
            setShakeAngleAction()
        }
        binding.fanControlAngle120.setOnClickListener {
            woFanDevice.mShakeRange = 120
            woFanDevice.mIsShakeOn = true
            setShakeAngleAction()
        }
        // Example: level 2 gives (2 % 4) + 1 = 3, which maps to progress 72. Level 4 gives 1,
        // which maps to progress 1. The new speed goes out with code 99, the same code the drag
        // and the other set actions use.
        binding.fanControlSeekbarLevelIv.setOnClickListener {
            // Cycle to the next wind speed level
            woFanDevice.mWindSpeed = windSpeedLevel2SeekBarProgress((fanWindSpeedLevel % FAN_WIND_SPEED_MAX_LEVEL) + 1)
            dialog = TipUtil.showLoading(this@FanControlActivity)
            // On failure the confirmed speed is put back before the screen is redrawn.
            woFanDevice.getAction(FanAction::class.java)?.invoke(null, null, 0f, 99, listener = { isSuccess, _ ->
                if (isSuccess) {
                    initViewDatas()
                } else {
                    woFanDevice.mWindSpeed = mFanWindSpeed
                    initViewDatas()
                }
                dialog?.dismiss()
            })
        }
        // The two rotate buttons differ only in the code passed to setTrimmingAction: 110 for left
        // and 111 for right.
        binding.fanControlLeftRotate.setOnClickListener {
            setTrimmingAction(110)
        }
        binding.fanControlRightRotate.setOnClickListener {
            setTrimmingAction(111)
        }
        binding.fanTimerSetting.setOnSettingItemListener {}
        // The delay row gets a listener only while the fan is on. Because initView runs again
        // after every snapshot, this listener follows the power state.
        if (!IS_FAN_POWER_OFF) {
            binding.fanDelaySetting.setOnSettingItemListener {
                showDelayDialog(this@FanControlActivity)
            }
        } else {
            binding.fanDelaySetting.setOnSettingItemListener(null)
        }
        // Opens the schedule list with addDelayTimerCode as the request code and puts the device's
        // unique id under "deviceMac". device!! throws if device is null when the row is tapped.
        binding.fanTimerSetting.setOnSettingItemListener {
            ARouterUtil.navigation(this@FanControlActivity,
                "/device/deviceScheduleList", addDelayTimerCode) {
                it.extras.putString("deviceMac", device!!.uniqueId())
                initViewDatas()
            }
        }
        binding.fanLighterSetting.setOnSettingItemListener {
            showBottomSheetDialog(this@FanControlActivity)
        }
        // button.isPressed tells a user tap apart from a programmatic check change. Without a
        // press, widgetCheck equals the confirmed value, the xor is false and nothing is sent, so
        // redrawing the switch never sends a command back.
        binding.fanReturnSetting.setOnSettingItemListener(object : CheckSettingItemView.SettingItemClickListener {
            override fun onClick(v: View?) {
            }

            override fun onButtonStateCheck(button: CompoundButton, status: Boolean) {
                val widgetCheck = if (button.isPressed) status else isFanPowerOffReturn
                if (widgetCheck xor isFanPowerOffReturn) {
                    woFanDevice.isPowerOffReturn = widgetCheck
                    setPowerOffReturnAction()
                } else {
                    Logger.i(TAG, "Init Return CheckBox : ", isFanPowerOffReturn)
                }
            }
        })
        // Same pattern as the return switch. Turning the ring on asks for percent 100, and turning
        // it off asks for 0.
        binding.fanVoiceSetting.setOnSettingItemListener(object : CheckSettingItemView.SettingItemClickListener {
            override fun onClick(v: View?) {
            }

            override fun onButtonStateCheck(button: CompoundButton, status: Boolean) {
                val widgetCheck = if (button.isPressed) status else IS_RING_ON
                if (IS_RING_ON xor widgetCheck) {
                    woFanDevice.mRingOn = widgetCheck
                    woFanDevice.mRingPercent = if (!widgetCheck) 0 else 100
                    setRingAction()
                } else {
                    Logger.i(TAG, "Init Ring CheckBox : ", fanShakePowerOffAngle)
                }
            }
        })
        // Same pattern again. If the device rejects the change, setChildLockAction puts
        // IS_CHILD_LOCK back into woFanDevice.
        binding.fanLockSetting.setOnSettingItemListener(object : CheckSettingItemView.SettingItemClickListener {
            override fun onClick(v: View?) {
            }

            override fun onButtonStateCheck(button: CompoundButton, status: Boolean) {
                val widgetCheck = if (button.isPressed) status else IS_CHILD_LOCK
                if (IS_CHILD_LOCK xor widgetCheck) {
                    woFanDevice.mChildLockOn = widgetCheck
                    setChildLockAction()
                } else {
                    Logger.i(TAG, "Init ChildLock : $IS_CHILD_LOCK")
                }
            }
        })
        refreshWidgetState()
    }

    /**
     * Reads the full status with code 98. On success the reply bytes become a hex string, which is
     * parsed only if it has at least six characters and starts with READ_FAN_ALL_STATUS_HEAD; the
     * fan is marked available even when the head does not match. On failure the fan is marked
     * unavailable, which initViewDatas turns into IS_FAN_POWER_OFF = true and disabled controls.
     * Both paths stop the swipe-refresh spinner and close the loading dialog.
     */
    private fun getAllStatusAction() {
        dialog = TipUtil.showLoading(this)
        woFanDevice.getAction(FanAction::class.java)?.invoke(null, null, 0f, 98, false, "", { isSuccess, _ ->
            if (isSuccess) {
                val allStatus = WoUtils.bytesToHexStringWithoutBlank(woFanDevice.resultByte)
                // A reply that is too short or has a different head leaves woFanDevice unchanged,
                // so the redraw shows the previous values.
                if (allStatus.length >= 6) {
                    val allStatusHead = allStatus.substring(0, 6)
                    if (allStatusHead == READ_FAN_ALL_STATUS_HEAD) {
                        val byteArray = WoUtils.hexStringToByteArray(allStatus)
                        woFanDevice.parseFanAllStatus(byteArray)
                    }
                }
                woFanDevice.mFanAvailable = true
                initViewDatas()
                if (binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            } else {
                woFanDevice.mFanAvailable = false
                initViewDatas()
                if (binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            dialog?.dismiss()
        })
    }

    /**
     * On success it logs turnOff or turnOn, chosen from the requested state. On failure
     * mIsStatusOff is restored from IS_FAN_POWER_OFF, the confirmed state, before the redraw.
     */
    private fun setPowerOnOffAction() {
        dialog = TipUtil.showLoading(this)
        woFanDevice.getAction(FanAction::class.java)?.invoke(null, null, 0f, 99, false, "", { isSuccess, _ ->
            if (isSuccess) {
                if (woFanDevice.mIsStatusOff) {
                    uploadLogDatatoSevers(100, "turnOff", null)
                } else {
                    uploadLogDatatoSevers(100, "turnOn", null)
                }
                initViewDatas()
            } else {
                woFanDevice.mIsStatusOff = IS_FAN_POWER_OFF
                initViewDatas()
            }
            dialog?.dismiss()
        })
    }

    /**
     * Writes no woFanDevice field before sending. On success it only uploads a log of the current
     * settings; on either outcome it closes the loading dialog without a redraw.
     */
    private fun setTrimmingAction(direction: Int) {
        dialog = TipUtil.showLoading(this)
        woFanDevice.getAction(FanAction::class.java)?.invoke(null, null, 0f, direction, false, "", { isSuccess, _ ->
            if (isSuccess) {
                // The log parameter is the return flag, mode, speed and range joined by commas,
                // for example "true,1,34,30".
                val s = "${woFanDevice.isPowerOffReturn}," +
                        "${woFanDevice.mWindMode}," +
                        "${woFanDevice.mWindSpeed}," +
                        "${woFanDevice.mShakeRange}"
                uploadLogDatatoSevers(100, "setAllStatus", s)
            }
            dialog?.dismiss()
        })
    }

    /**
     * On failure mWindSpeed is restored from mFanWindSpeed, so the redraw moves the bar back to
     * the confirmed speed.
     */
    private fun setWindSpeedAction() {
        dialog = TipUtil.showLoading(this)
        woFanDevice.getAction(FanAction::class.java)?.invoke(null, null, 0f, 99, false, "", { isSuccess, _ ->
            if (isSuccess) {
                val s = "${woFanDevice.isPowerOffReturn}," +
                        "${woFanDevice.mWindMode}," +
                        "${woFanDevice.mWindSpeed}," +
                        "${woFanDevice.mShakeRange}"
                uploadLogDatatoSevers(100, "setAllStatus", s)
                initViewDatas()
            } else {
                woFanDevice.mWindSpeed = mFanWindSpeed
                initViewDatas()
            }
            dialog?.dismiss()
        })
    }

    /**
     * On failure mWindMode is restored from fanWindMode, which keeps the previous mode button
     * active.
     */
    private fun setWindModeAction() {
        dialog = TipUtil.showLoading(this@FanControlActivity)
        woFanDevice.getAction(FanAction::class.java)?.invoke(null, null, 0f, 99, false, "", { isSuccess, _ ->
            if (isSuccess) {
                val s = "${woFanDevice.isPowerOffReturn}," +
                        "${woFanDevice.mWindMode}," +
                        "${woFanDevice.mWindSpeed}," +
                        "${woFanDevice.mShakeRange}"
                uploadLogDatatoSevers(100, "setAllStatus", s)
                initViewDatas()
            } else {
                woFanDevice.mWindMode = fanWindMode
                initViewDatas()
            }
            dialog?.dismiss()
        })
    }

    /**
     * On failure both the range and the shaking flag are restored, so the same angle button as
     * before is highlighted after the redraw.
     */
    private fun setShakeAngleAction() {
        dialog = TipUtil.showLoading(this)
        woFanDevice.getAction(FanAction::class.java)?.invoke(null, null, 0f, 99, false, "", { isSuccess, _ ->
            if (isSuccess) {
                val s = "${woFanDevice.isPowerOffReturn}," +
                        "${woFanDevice.mWindMode}," +
                        "${woFanDevice.mWindSpeed}," +
                        "${woFanDevice.mShakeRange}"
                uploadLogDatatoSevers(100, "setAllStatus", s)
                initViewDatas()
            } else {
                woFanDevice.mShakeRange = fanShakeRange
                woFanDevice.mIsShakeOn = isShakeOn
                initViewDatas()
            }
            dialog?.dismiss()
        })
    }

    /**
     * Uses code 117. On failure the percent is worked out again from IS_RING_ON (100 or 0), not
     * read from ringPercent.
     */
    private fun setRingAction() {
        dialog = TipUtil.showLoading(this)
        woFanDevice.getAction(FanAction::class.java)?.invoke(null, null, 0f, 117, false, "", { isSuccess, _ ->
            if (isSuccess) {
                initViewDatas()
            } else {
                woFanDevice.mRingOn = IS_RING_ON
                woFanDevice.mRingPercent = if (IS_RING_ON) 100 else 0
                initViewDatas()
            }
            dialog?.dismiss()
        })
    }

    /**
     * Uses code 119. On failure isPowerOffReturn is restored from isFanPowerOffReturn, which also
     * resets the switch on redraw.
     */
    private fun setPowerOffReturnAction() {
        dialog = TipUtil.showLoading(this)
        woFanDevice.getAction(FanAction::class.java)?.invoke(null, null, 0f, 119, false, "", { isSuccess, _ ->
            if (isSuccess) {
                initViewDatas()
            } else {
                woFanDevice.isPowerOffReturn = isFanPowerOffReturn
                initViewDatas()
            }
            dialog?.dismiss()
        })
    }

    /**
     * Redraws from woFanDevice on either outcome; a failure first puts back the confirmed brightness.
     */
    private fun setLightBrightnessAction() {
        dialog = TipUtil.showLoading(this)
        woFanDevice.getAction(FanAction::class.java)?.invoke(null, null, 0f, 116, false, "", { isSuccess, _ ->
            if (!isSuccess) {
                woFanDevice.mLightBrightness = fanLightBrightness
            }
            initViewDatas()
            dialog?.dismiss()
        })
    }

    /**
     * Uses code 118. It redraws on both outcomes, after the confirmed lock value is put back on
     * failure.
     */
    private fun setChildLockAction() {
        dialog = TipUtil.showLoading(this)
        woFanDevice.getAction(FanAction::class.java)?.invoke(null, null, 0f, 118, false, "", { isSuccess, _ ->
            if (!isSuccess) {
                woFanDevice.mChildLockOn = IS_CHILD_LOCK
            }
            initViewDatas()
            dialog?.dismiss()
        })
    }

    /**
     * The chain depends on BLE visibility. When scanned, code 120 is sent, and only after it
     * succeeds is code 121 sent. Otherwise code 121 is sent on its own. device!! throws if device
     * is null.
     */
    fun setDelayClear() {
        val mFanAction: IAction? = woFanDevice.getAction(FanAction::class.java)
        if (device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
            // the fan's clock first, then the clear (121)
            mFanAction?.invoke(null, null, 0f, 120, false, "", FanControlDelayClearCallback(Ref.ObjectRef<IAction>().apply { element = mFanAction }, this))
        } else {
            // On this path a failure does nothing. This method writes no woFanDevice field before
            // sending, so there is nothing to put back.
            mFanAction?.invoke(null, null, 0f, 121, false, "", { isSuccess, _ ->
                if (isSuccess) {
                    initViewDatas()
                }
            })
        }
    }

    /**
     * The caller has already written the new mDelayTimeStamp. A failed 122 puts back
     * fanDelayTimeStamp and redraws.
     */
    fun setDelayClose() {
        val mFanAction: IAction? = woFanDevice.getAction(FanAction::class.java)
        if (device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) { // device seen over BLE
            // the fan's clock first, then the delay (122)
            mFanAction?.invoke(null, null, 0f, 120, false, "", FanControlDelayCloseCallback(Ref.ObjectRef<IAction>().apply { element = mFanAction }, this))
        } else {
            mFanAction?.invoke(null, null, 0f, 122, false, "", { isSuccess, _ ->
                if (isSuccess) {
                    initViewDatas()
                } else {
                    woFanDevice.mDelayTimeStamp = fanDelayTimeStamp
                    initViewDatas()
                }
            })
        }
    }

    /**
     * Builds a control log request from the device name, type and unique id, together with cmd,
     * statuscode and the optional parameter. It removes every backslash from the request and posts
     * it with the type "LOG_TYPE". Both outcomes only write to the log, so a failed upload changes
     * neither the fan state nor the screen. Each call in this class passes 100 as statuscode.
     */
    fun uploadLogDatatoSevers(statuscode: Int, cmd: String, parameter: String?) {
        val name = woFanDevice.devName
        val type = woFanDevice.devType
        val address = woFanDevice.uniqueId()
        var RequestActionString = GetQuestJson.RequestControlFanString(name, type, address, cmd, statuscode, parameter)
        RequestActionString = RequestActionString.replace("\\", "")
        Logger.d(TAG, "uploadLogDatatoSevers: $RequestActionString")
        HttpUtils.postDataToServer(RequestActionString, "LOG_TYPE", object : BaseLoadListener<ExecuteRecordItem> { // 上传操作日志
            override fun loadSuccess(dataString: String, jsonString: String, type: String) {
                Logger.e(TAG, "Log uploadSuccess: ")
            }

            override fun loadFailed(errorCode: String, message: String, status: Long) {
                Logger.e(TAG, "Log uploadFailed: ")
            }
        })
    }

    /**
     * Returning true opts this screen in to receiving onMqttMsg calls.
     */
    override fun needMqttMsg() = true
    /**
     * Accepts only topics containing "shadow" whose payload has at least 14 bytes and whose text
     * contains "BCD". The text is split on spaces. In the third token, characters 2 to 13 must
     * equal the device's unique id, and everything from index 14 on is the status hex. A message
     * for another device returns early, before anything is parsed.
     */
    override fun onMqttMsg(topic: String, payload: ByteArray) {
        super.onMqttMsg(topic, payload)
        if (!topic.contains("shadow")) {
            return
        }
        if (payload.size < 14) {
            Logger.e(TAG, "ioTPubMessage res length wrong:$payload")
            return
        }
        val msg = String(payload)
        if (msg.contains("BCD")) {
            Logger.e("TAG", "onMqttMsg  toppic : $topic  msg:$msg")
            val split = String(payload).split(" ").toTypedArray()
            // These length checks keep the substring calls below in range. 14 + 6 = 20 characters
            // is the least that lets substring(2, 14), substring(14) and the six-character head
            // read all succeed.
            if (split.size < 3) { //消息缺失数据
                return
            }
            if (split[1].length < 3) { //消息缺失数据
                return
            }
            if (split[2].length < 14 + READ_FAN_ALL_STATUS_HEAD.length) { //消息缺失数据
                return
            }
            val jsonStr = split[2]
            val allStatus = jsonStr.substring(14)
            val address = jsonStr.substring(2, 14)
            // If device is null, device?.uniqueId() is null and never equals the address, so the
            // message is dropped.
            if (address != device?.uniqueId()) {
                return
            }
            val allStatusHead = allStatus.substring(0, 6)
            if (allStatusHead == READ_FAN_ALL_STATUS_HEAD) {
                val byteArray = WoUtils.hexStringToByteArray(allStatus)
                woFanDevice.parseFanAllStatus(byteArray)
                initViewDatas()
            }
        }
    }

    /**
     * Draws every widget from the confirmed fields plus woFanDevice.mFanAvailable. It changes
     * device state only through the countdown end listeners.
     */
    fun refreshWidgetState() {
        changeFanWindSpeedLevel(fanWindSpeedLevel)
        // Example: with fanDelayTimeStamp = now + 90 seconds, both countdowns start at about 90
        // 000 ms. A timestamp in the past, or a fan that is off, stops both views and removes
        // their end listeners, so an earlier countdown cannot end the delay later.
        if (fanDelayTimeStamp >= (System.currentTimeMillis() / 1000L) && !IS_FAN_POWER_OFF) {
            IS_DELAY = true
            binding.delayTimerCv.start(fanDelayTimeStamp * 1000L - System.currentTimeMillis())
            binding.fanDelayCv.start(fanDelayTimeStamp * 1000L - System.currentTimeMillis())
            // When either countdown ends, the delay is cleared locally and the screen is
            // snapshotted again, so the next draw takes the stop branch. Both views carry the same
            // listener, so this can run twice.
            binding.delayTimerCv.setOnCountdownEndListener {
                woFanDevice.mDelayTimeStamp = 0
                initViewDatas()
            }
            binding.fanDelayCv.setOnCountdownEndListener {
                woFanDevice.mDelayTimeStamp = 0
                initViewDatas()
            }
        } else {
            IS_DELAY = false
            binding.delayTimerCv.stop()
            binding.delayTimerCv.setOnCountdownEndListener(null)
            binding.fanDelayCv.setOnCountdownEndListener(null)
            binding.fanDelayCv.stop()
        }
        if (!IS_FAN_POWER_OFF) {
            // Any mode other than 1 or 2 is shown as nature, and neither mode button's activation
            // is changed.
            val windModeDesc = when (fanWindMode) {
                1 -> {
                    binding.windModeStraight.isActivated = true
                    binding.windModeNature.isActivated = false
                    resources.getString(R.string.text_fan_mode_straight)
                }
                2 -> {
                    binding.windModeNature.isActivated = true
                    binding.windModeStraight.isActivated = false
                    resources.getString(R.string.text_fan_mode_nature)
                }
                else -> resources.getString(R.string.text_fan_mode_nature)
            }
            // The wind speed text is formatted with the level, and only its first str1Len
            // characters are made bold and 1.2 times larger. The mode and angle follow as plain
            // text, for example " <mode> 60°".
            val windSpeedDesc = String.format(
                WoUtils.generateFormatStringByStringArray(
                    resources.getStringArray(R.array.text_fan_basic_control_frag_wind_speed)),
                fanWindSpeedLevel)
            val str1Len = windSpeedDesc.length
            val str2 =
                String.format(" %s %s", windModeDesc, fanShakeRange.toString() + "°") // mode  angle
            val ss = SpannableString("$windSpeedDesc$str2")
            ss.setSpan(StyleSpan(Typeface.BOLD), 0, str1Len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) // 粗体
            ss.setSpan(RelativeSizeSpan(1.2f), 0, str1Len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) // 字体大小
            binding.fanStatusTv.text = ss
        } else {
            // When the fan is off or unreachable, a bold dashed placeholder at 1.3 times size
            // replaces the status.
            val loadingString = "- - - - - -"
            val ss = SpannableString(loadingString)
            ss.setSpan(RelativeSizeSpan(1.3f), 0, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) // 字体大小
            ss.setSpan(StyleSpan(Typeface.BOLD), 0, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) // 粗体
            binding.fanStatusTv.text = ss
        }

        // The button shows the action it will perform, so a fan that is off gets the power-on
        // text.
        binding.powerOnOffTv.setText(if (IS_FAN_POWER_OFF) R.string.str_fan_power_on
        else R.string.str_fan_power_off)
        binding.fanDelayCv.visibility = if (IS_DELAY && !IS_FAN_POWER_OFF) View.VISIBLE else View.GONE
        binding.delayTimerCv.visibility = if (IS_DELAY && !IS_FAN_POWER_OFF) View.VISIBLE else View.INVISIBLE
        binding.countdownViewSubtext.visibility = if (IS_DELAY && !IS_FAN_POWER_OFF) View.VISIBLE else View.INVISIBLE
        binding.countdownViewPretext.visibility = if (IS_DELAY && !IS_FAN_POWER_OFF) View.VISIBLE else View.INVISIBLE

        binding.powerOnOffTv.isActivated = IS_FAN_POWER_OFF
        // The power button stays enabled while the fan is off, so the fan can be turned on. It is
        // disabled only when the fan is unreachable.
        binding.powerOnOffTv.isEnabled = woFanDevice.mFanAvailable

        val windSeekBarControlEnable = !IS_FAN_POWER_OFF
        binding.fanControlSeekbar.isEnabled = windSeekBarControlEnable
        binding.fanControlSeekbarLevelIv.isEnabled = windSeekBarControlEnable

        binding.windModeNature.isEnabled = !IS_FAN_POWER_OFF
        binding.windModeStraight.isEnabled = !IS_FAN_POWER_OFF
        binding.fanControlAngle30.isEnabled = !IS_FAN_POWER_OFF
        binding.fanControlAngle60.isEnabled = !IS_FAN_POWER_OFF
        binding.fanControlAngle90.isEnabled = !IS_FAN_POWER_OFF
        binding.fanControlAngle120.isEnabled = !IS_FAN_POWER_OFF

        binding.fanControlAngleOff.isEnabled = !IS_FAN_POWER_OFF
        binding.fanControlAngleOff.isActivated = false
        binding.fanControlAngle30.isActivated = false
        binding.fanControlAngle60.isActivated = false
        binding.fanControlAngle90.isActivated = false
        binding.fanControlAngle120.isActivated = false
        // Only one angle button ends up active. A range that is not one of the five known values,
        // or shaking turned off, highlights Off.
        if (isShakeOn) {
            when (fanShakeRange) {
                0 -> binding.fanControlAngleOff.isActivated = true
                30 -> binding.fanControlAngle30.isActivated = true
                60 -> binding.fanControlAngle60.isActivated = true
                90 -> binding.fanControlAngle90.isActivated = true
                120 -> binding.fanControlAngle120.isActivated = true
                else -> binding.fanControlAngleOff.isActivated = true
            }
        } else {
            binding.fanControlAngleOff.isActivated = true
        }

        // Manual rotation is only available while the fan is on and not oscillating
        val rotateEnable = !IS_FAN_POWER_OFF && fanShakeRange == 0 && !isShakeOn
        val rotateAlpha = if (rotateEnable) 1f else 0.5f

        binding.fanControlLeftRotate.isEnabled = rotateEnable
        binding.fanControlRightRotate.isEnabled = rotateEnable
        binding.fanControlLeftRotate.alpha = rotateAlpha
        binding.fanControlRightRotate.alpha = rotateAlpha
        binding.fanControlLeftArrow.alpha = rotateAlpha
        binding.fanControlRightArrow.alpha = rotateAlpha
        binding.fanDelaySetting.isEnabled = woFanDevice.mFanAvailable && !IS_FAN_POWER_OFF
        binding.fanLighterSetting.isEnabled = woFanDevice.mFanAvailable
        binding.fanLockSetting.isEnabled = woFanDevice.mFanAvailable
        binding.fanReturnSetting.isEnabled = woFanDevice.mFanAvailable
        binding.fanVoiceSetting.isEnabled = woFanDevice.mFanAvailable
        binding.fanTimerSetting.isEnabled = woFanDevice.mFanAvailable

        // 0 is shown as off and 100 as bright. Every other value, including the 40 sent by the
        // lighter sheet, is shown as mid.
        val brightNessString = with(resources) {
            when (fanLightBrightness) {
                0 -> getString(R.string.text_fan_light_off)
                100 -> getString(R.string.text_fan_light_bright)
                else -> getString(R.string.text_fan_light_mid)
            }
        }
        binding.fanLighterSetting.setmRightTextView(brightNessString)
        binding.fanLighterSetting.setmRightTextViewVisiblity(if (woFanDevice.mFanAvailable) View.VISIBLE else View.INVISIBLE)

        binding.appCompatImageView2.visibility = if (IS_TIMER) View.VISIBLE else View.INVISIBLE

        // If these calls reach onButtonStateCheck, the listeners see no press and no difference
        // from the confirmed value, so they send nothing.
        binding.fanReturnSetting.setBtCheck(isFanPowerOffReturn)
        binding.fanVoiceSetting.setBtCheck(IS_RING_ON)
        binding.fanLockSetting.setBtCheck(IS_CHILD_LOCK)
    }

    /**
     * Chooses the gear drawable from the fanWindSpeedLevel field. Levels 1 to 3 get their own
     * drawable; any other value, including 0 before the first snapshot, gets gear 4.
     */
    fun changeFanWindSpeedLevel(level: Int) {
        val d = when (fanWindSpeedLevel) {
            1 -> resources.getDrawable(R.drawable.fan_gear1_selector)
            2 -> resources.getDrawable(R.drawable.fan_gear2_selector)
            3 -> resources.getDrawable(R.drawable.fan_gear3_selector)
            else -> resources.getDrawable(R.drawable.fan_gear4_selector)
        }
        binding.fanControlSeekbarLevelIv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, d, null, null)
    }

    /**
     * Updates fanWindSpeedLevel, the label and the bar from a single progress value. Setting the
     * bar's progress can call onProgressChanged, which comes back here with the same value.
     * SeekBar only notifies when the progress actually changes, so this stops after one round.
     */
    fun seekBarProgressChange(progress: Int) {
        fanWindSpeedLevel = seekBarProgress2WindSpeedLevel(progress)
        val tipWindSpeed = resources.getString(R.string.fan_unlimited_speed_change)
        binding.fanWindSpeedText.text = tipWindSpeed + " " + progress.toString()
        binding.fanControlSeekbar.progress = progress
    }

    /**
     * Bands: 1–30 give level 1, 31–60 give 2, 61–80 give 3, and 81 or more give 4. For example, 72
     * gives 3 and 31 gives 2.
     */
    private fun seekBarProgress2WindSpeedLevel(progress: Int): Int {
        return when {
            progress < 31 -> 1
            progress < 61 -> 2
            progress < 81 -> 3
            else -> 4
        }
    }

    /**
     * Inverse targets for the level button, each inside its own band: 1 gives level 1, 34 gives 2,
     * 72 gives 3 and 100 gives 4. An unknown level gives 35, which reads back as level 2.
     */
    private fun windSpeedLevel2SeekBarProgress(level: Int): Int {
        return when (level) {
            1 -> 1
            2 -> 34
            3 -> 72
            4 -> 100
            else -> 35
        }
    }

    /**
     * Snapshots woFanDevice and redraws each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        initViewDatas()
    }

    /**
     * Builds the top bar: a centred bold device name, a back button, and a hidden right text that
     * is swapped for a settings icon. It then casts device to PhysicalDevice and wraps it in a new
     * WoFanDevice; this is the only place where either field is assigned.
     */
    private fun inittitle() {
        val name: String? = if (device == null) {
            "No Name"
        } else {
            device!!.devName
        }
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (name != null) {
            titleView.text = name
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // The title is limited to 60% of the screen width; for example, 1080 px gives 648 px, and
        // longer names are cut to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // The white top bar and translucent status bar calls are wrapped, so an exception from
        // them is printed instead of ending setup.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // The settings icon opens the fan settings screen and passes
        // DeviceController.revivificationMac of the device's unique id under "deviceMac".
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
            .replaceRightText2Image(this@FanControlActivity, R.mipmap.icon_menu_setting) {
                ARouterUtil.navigation(this@FanControlActivity,
                    "/device/deviceFanSettings",
                    "deviceMac",
                    DeviceController.revivificationMac(device!!.uniqueId()))
            }
        StatusBarUtil.setStatusBarColor(this@FanControlActivity,
            resources.getColor(com.tuya.sdk.log.R.color.white))
        StatusBarUtil.changeStatusBarTextImgColor(this@FanControlActivity, true)

        physicalDevice = device as PhysicalDevice
        woFanDevice = WoFanDevice(physicalDevice)
        binding.fanDeviceNameTv.text = name
    }


    /**
     * Preselects the wheels from the remaining delay, allTime = fanDelayTimeStamp − current epoch
     * seconds. Example: 5400 s gives the hour "01" and the minute "30". Each is found in the hour
     * and minute arrays by exact string match.
     */
    private fun showDelayDialog(context: Context) {
        val delayView = LayoutInflater.from(context).inflate(R.layout.dialog_fan_interval_time_setting, null)

        val hourList = resources.getStringArray(R.array.intervalHourData)
        val minuteList = resources.getStringArray(R.array.intervalMinuteData)
        val hourList2 = hourList.toList()
        val minuteList2 = minuteList.toList()
        val allTime = fanDelayTimeStamp - (System.currentTimeMillis() / 1000)
        val ok = String.format(Locale.US, "%02d", allTime / 3600)
        val om1 = String.format(Locale.US, "%02d", allTime % 3600 / 60)
        val wheelHour = delayView.findViewById<WheelPicker>(R.id.wheel_hour)
        wheelHour.setSelectedItemPosition(hourList2.indexOf(ok), false)

        val wheelMinute = delayView.findViewById<WheelPicker>(R.id.wheel_minute)
        wheelMinute.setSelectedItemPosition(minuteList2.indexOf(om1), false)

        val cancelIv = delayView.findViewById<ImageView>(R.id.cancel_iv)
        val popupWindow = MatchPopupWindow(context, delayView)
        val btnCancel = delayView.findViewById<AppCompatButton>(com.tuya.ota.R.id.cancel_button)
        val btnConfirm = delayView.findViewById<AppCompatButton>(com.tuya.ota.R.id.confirm_button)

        // The cancel button clears the delay on the device through setDelayClear. The close icon
        // only dismisses the popup.
        btnCancel.setOnClickListener {
            setDelayClear()
            popupWindow.dismiss()
        }

        cancelIv.setOnClickListener {
            popupWindow.dismiss()
        }
        // Example: hour "02" and minute "15" give 2·3600 + 15·60 = 8100 s, added to the current
        // epoch seconds. The result goes into woFanDevice before setDelayClose sends it, so a
        // failure there can restore fanDelayTimeStamp.
        btnConfirm.setOnClickListener {
            val hourIndex = wheelHour.currentItemPosition
            val hour = wheelHour.data[hourIndex] as String

            val minuteIndex = wheelMinute.currentItemPosition
            val minute = wheelMinute.data[minuteIndex] as String
            val delayTimestamp = hour.toLong(10) * 60 * 60 + minute.toLong(10) * 60 + (System.currentTimeMillis() / 1000)
            woFanDevice.mDelayTimeStamp = delayTimestamp
            setDelayClose()
            popupWindow.dismiss()
        }
        popupWindow.showOnAnchor(binding.fanWindDirectionText,
            0, 0)
    }

    /**
     * The three choices write 0, 40 or 100 into woFanDevice and call setLightBrightnessAction. The
     * arrow marks the current mLightBrightness, and any value other than 0 or 100 is marked as
     * mid.
     */
    private fun showBottomSheetDialog(context: Context) {
        val dialog = BottomSheetDialog(context)
        val inflate = layoutInflater.inflate(R.layout.dialog_fan_lighter_bottom_sheet, null)
        inflate.findViewById<AppCompatTextView>(R.id.no_lighter).setOnClickListener {
            woFanDevice.mLightBrightness = 0
            setLightBrightnessAction()
            dialog.dismiss()
        }
        inflate.findViewById<AppCompatTextView>(R.id.max_lighter).setOnClickListener {
            woFanDevice.mLightBrightness = 100
            setLightBrightnessAction()
            dialog.dismiss()
        }
        inflate.findViewById<AppCompatTextView>(R.id.mid_lighter).setOnClickListener {
            woFanDevice.mLightBrightness = 40
            setLightBrightnessAction()
            dialog.dismiss()
        }
        when (woFanDevice.mLightBrightness) {
            0 -> {
                inflate.findViewById<View>(R.id.no_lighter_arrow).visibility = View.VISIBLE
                inflate.findViewById<View>(R.id.mid_lighter_arrow).visibility = View.INVISIBLE
                inflate.findViewById<View>(R.id.max_lighter_arrow).visibility = View.INVISIBLE
            }
            100 -> {
                inflate.findViewById<View>(R.id.no_lighter_arrow).visibility = View.INVISIBLE
                inflate.findViewById<View>(R.id.mid_lighter_arrow).visibility = View.INVISIBLE
                inflate.findViewById<View>(R.id.max_lighter_arrow).visibility = View.VISIBLE
            }
            else -> {
                inflate.findViewById<View>(R.id.no_lighter_arrow).visibility = View.INVISIBLE
                inflate.findViewById<View>(R.id.mid_lighter_arrow).visibility = View.VISIBLE
                inflate.findViewById<View>(R.id.max_lighter_arrow).visibility = View.INVISIBLE
            }
        }
        dialog.setContentView(inflate)
        dialog.show()
    }

    /**
     * After the base class's role handling, the five setting rows are passed to visibleWithRole
     * with FamilyRole.MANAGER.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        arrayListOf(
            binding.fanTimerSetting,
            binding.fanLighterSetting,
            binding.fanVoiceSetting,
            binding.fanReturnSetting,
            binding.fanLockSetting,
        ).visibleWithRole(FamilyRole.MANAGER)
    }

    /**
     * Supplies the inflated ActivityFanControlBinding that the rest of this class uses as binding.
     */
    override fun binding() = ActivityFanControlBinding.inflate(layoutInflater)
}
