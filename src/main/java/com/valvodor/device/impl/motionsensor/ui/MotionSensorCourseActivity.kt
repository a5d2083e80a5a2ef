/*
 * One activity class walks the user through a numbered motion sensor setup course. It picks its
 * layout from the integer "motionCourseType" extra and starts a new instance of itself with the
 * next step's number when "next" is tapped. Step 2 reads the sensor's distance setting over BLE on
 * first resume and lets the user pick long, middle or short. It then sends the choice through
 * SensorSetMotionStatusAction and, on success, logs it to the server via DeviceViewModel and opens
 * step 3. Step 3 branches to 4, or to 5 then 10; both paths reach step 6, which opens
 * MotionSensorDistanceTestActivity as step 9.
 */
package com.valvodor.device.impl.motionsensor.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.crazysunj.cardslideview.CardHolder
import com.crazysunj.cardslideview.CardViewHolder
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.ActivityMotionCourseBaseChooseBinding
import com.valvodor.device.databinding.ActivityMotionCourseHavePetBinding
import com.valvodor.device.databinding.ActivityMotionCourseHavePetInstallationBinding
import com.valvodor.device.databinding.ActivityMotionCourseInstallBinding
import com.valvodor.device.databinding.ActivityMotionCourseNoPetBinding
import com.valvodor.device.databinding.ActivityMotionCoursePetBinding
import com.valvodor.device.databinding.ActivityMotionCourseSensitivityBinding
import com.valvodor.device.databinding.ActivityMotionCourseWithBaseBinding
import com.valvodor.device.databinding.ActivityMotionCourseWithoutBaseBinding
import com.valvodor.device.dto.DeviceLog
import com.valvodor.device.dto.LogListInfo
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.motionsensor.device.SensorSetMotionStatusAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.impl.remote.bean.CourseItemBean
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser

/**
 * Typed as plain ViewBinding because each step inflates a different generated binding; handlers
 * cast binding to the type that matches curSensorDataType, so using a step's cast in another step
 * would throw ClassCastException.
 */
class MotionSensorCourseActivity : DeviceOperateActivity<ViewBinding>() {

    private val TAG: String = MotionSensorCourseActivity::class.java.simpleName
    /**
     * Step number from the intent, 1 (install) when the extra is absent; this activity inflates
     * layouts for 1 to 8 and 10.
     */
    private var curSensorDataType = 1;
    private lateinit var physicalDevice: PhysicalDevice
    private lateinit var sensorDevice: WoSensorDevice

    /**
     * Cards for the step 8 slide view, filled in initView before they are bound.
     */
    private val courseItemBeans = mutableListOf<CourseItemBean>()

    private val deviceViewModel by viewModels<DeviceViewModel>()

    /**
     * Selected distance: 0 long, 1 middle, 2 short, the same coding stored under
     * WO_MOTION_SENSOR_DISTANCE and turned into log strings in setMotionSensorDistanceType.
     */
    private var curCheckDistance = 0

    /**
     * Keeps the BLE status read to the first onResume, so returning from a later step does not
     * overwrite the user's pick.
     */
    private var isFirstResume = true

    /**
     * No fixed binding here, since the layout depends on the intent extra; onCreate supplies it
     * through setBinding.
     */
    override fun binding(): ViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example an extra of 3 inflates the pet question layout; a value with no branch, such
        // as 9, inflates nothing here.
        curSensorDataType = intent.getIntExtra("motionCourseType", 1)
        when (curSensorDataType) {
            1 -> setBinding(ActivityMotionCourseInstallBinding.inflate(layoutInflater))
            2 -> setBinding(ActivityMotionCourseSensitivityBinding.inflate(layoutInflater))
            3 -> setBinding(ActivityMotionCoursePetBinding.inflate(layoutInflater))
            4 -> setBinding(ActivityMotionCourseNoPetBinding.inflate(layoutInflater))
            5 -> setBinding(ActivityMotionCourseHavePetBinding.inflate(layoutInflater))
            6 -> setBinding(ActivityMotionCourseBaseChooseBinding.inflate(layoutInflater))
            7 -> setBinding(ActivityMotionCourseWithoutBaseBinding.inflate(layoutInflater))
            8 -> setBinding(ActivityMotionCourseWithBaseBinding.inflate(layoutInflater))
            10 -> setBinding(ActivityMotionCourseHavePetInstallationBinding.inflate(layoutInflater))
        }
        setBinding(binding)
        // The content view is the root of whichever binding the step selected.
        setContentView(binding.root)
        // initData has to run before any click handler fires, because setMotionSensorDistanceType
        // uses sensorDevice and setMotionLogToService uses physicalDevice.
        initData()
        initView()
        // The key joins TAG and the step number, e.g. step 2 gives "MotionSensorCourseActivity2",
        // so each step instance is registered under its own key.
        ActivityListManager.addDestoryActivity(this, "$TAG$curSensorDataType")
    }

    override fun onResume() {
        super.onResume()
        // Only the sensitivity step needs the device's current state.
        if (isFirstResume && curSensorDataType == 2) {
            isFirstResume = false
            getMotionSensorCourseStatus()
        }
    }

    private fun initData() {
        // device comes from DeviceOperateActivity; the cast throws if it is not a PhysicalDevice.
        physicalDevice = device as PhysicalDevice
        // The wrapper is what setMotionSensorDistanceType asks for its set-status action.
        sensorDevice = WoSensorDevice(physicalDevice)
    }

    private fun initView() {
        // Each branch wires only the views of its own layout; the checkboxes act as one radio
        // group driven by the three card clicks.
        when (curSensorDataType) {
            1 -> run {
                (binding as ActivityMotionCourseInstallBinding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }
                (binding as ActivityMotionCourseInstallBinding).tvInstallationNext.setOnClickListener {
                    goToSensitivity()
                }
            }
            2 -> run {
                (binding as ActivityMotionCourseSensitivityBinding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }
                (binding as ActivityMotionCourseSensitivityBinding).cvLong.setOnClickListener {
                    (binding as ActivityMotionCourseSensitivityBinding).cbLong.isChecked = true
                    (binding as ActivityMotionCourseSensitivityBinding).cbMiddle.isChecked = false
                    (binding as ActivityMotionCourseSensitivityBinding).cbShort.isChecked = false
                    // Each card click sets the matching checkbox, clears the other two and records
                    // the 0/1/2 code.
                    curCheckDistance = 0
                }
                (binding as ActivityMotionCourseSensitivityBinding).cvMiddle.setOnClickListener {
                    (binding as ActivityMotionCourseSensitivityBinding).cbLong.isChecked = false
                    (binding as ActivityMotionCourseSensitivityBinding).cbMiddle.isChecked = true
                    (binding as ActivityMotionCourseSensitivityBinding).cbShort.isChecked = false
                    curCheckDistance = 1
                }
                (binding as ActivityMotionCourseSensitivityBinding).cvShort.setOnClickListener {
                    (binding as ActivityMotionCourseSensitivityBinding).cbLong.isChecked = false
                    (binding as ActivityMotionCourseSensitivityBinding).cbMiddle.isChecked = false
                    (binding as ActivityMotionCourseSensitivityBinding).cbShort.isChecked = true
                    curCheckDistance = 2
                }
                (binding as ActivityMotionCourseSensitivityBinding).tvSensitivityNext.setOnClickListener {
                    // Navigation to the next step waits for the device's reply inside
                    // setMotionSensorDistanceType.
                    setMotionSensorDistanceType()
                }
            }
            3 -> run {
                (binding as ActivityMotionCoursePetBinding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }
                (binding as ActivityMotionCoursePetBinding).tvPetNo.setOnClickListener {
                    goToNoPetView()
                }
                (binding as ActivityMotionCoursePetBinding).tvPetYes.setOnClickListener {
                    goToHavePetView()
                }
            }
            4 -> run {
                (binding as ActivityMotionCourseNoPetBinding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }
                (binding as ActivityMotionCourseNoPetBinding).tvNoPetNext.setOnClickListener {
                    goToBaseChooseView()
                }
            }
            5 -> run {
                (binding as ActivityMotionCourseHavePetBinding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }
                (binding as ActivityMotionCourseHavePetBinding).tvHavePetNext.setOnClickListener {
                    goToPetInstallView()
                }
            }
            6 -> run {
                (binding as ActivityMotionCourseBaseChooseBinding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }
                (binding as ActivityMotionCourseBaseChooseBinding).tvChooseBaseNext.setOnClickListener {
                    goToDistanceTestView()
                }
            }
            8 -> run {
                (binding as ActivityMotionCourseWithBaseBinding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }
                // Both cards share the same title string and differ in image and body text.
                val item1 = CourseItemBean(getString(R.string.course_remote_1), R.mipmap.course_remote_1, getString(R.string.course_remote_2))
                courseItemBeans.add(item1)
                val item2 = CourseItemBean(getString(R.string.course_remote_1),R.mipmap.course_remote_2,getString(R.string.course_remote_3))
                courseItemBeans.add(item2)
                (binding as ActivityMotionCourseWithBaseBinding).csvWithBaseCourse.bind(courseItemBeans, WithBaseCardHolder())
                (binding as ActivityMotionCourseWithBaseBinding).csvWithBaseCourse.setOnPageChangeListener {
                    (binding as ActivityMotionCourseWithBaseBinding).withBaseCourseBanner.currentItem = it
                }
                // the banner only serves as a page indicator, so one placeholder view is used for both pages
                val view = View(this@MotionSensorCourseActivity)
                // Two entries give the banner the same page count as the two cards in
                // courseItemBeans.
                val viewList = arrayListOf<View>().apply {
                    add(view)
                    add(view)
                }
                (binding as ActivityMotionCourseWithBaseBinding).withBaseCourseBanner.setData(viewList)
                (binding as ActivityMotionCourseWithBaseBinding).withBaseCourseBanner.setAllowUserScrollable(false)
            }
            10 -> run {
                (binding as ActivityMotionCourseHavePetInstallationBinding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }
                (binding as ActivityMotionCourseHavePetInstallationBinding).tvHavePetInstallNext.setOnClickListener {
                    goToBaseChooseView()
                }
            }
        }
    }

    /**
     * 教程5  有宠物
     */
    private fun goToHavePetView() {
        // Each navigation helper starts a new course screen with the current device's uniqueId as
        // "deviceMac" and the target step number; device!! throws if no device is set.
        val intent = Intent(this, MotionSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("motionCourseType", 5)
        startActivity(intent)
    }

    /**
     * 选择宠物类型 跳转教程3
     */
    private fun goToChoosePetView() {
        val intent = Intent(this, MotionSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("motionCourseType", 3)
        startActivity(intent)
    }

    /**
     * 跳转敏感度设置
     */
    private fun goToSensitivity() {
        val intent = Intent(this, MotionSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("motionCourseType", 2)
        startActivity(intent)
    }

    /**
     * 教程4 无宠物
     */
    private fun goToNoPetView() {
        val intent = Intent(this, MotionSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("motionCourseType", 4)
        startActivity(intent)
    }

    /**
     * 教程6 选择基座
     */
    private fun goToBaseChooseView() {
        val intent = Intent(this, MotionSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("motionCourseType", 6)
        startActivity(intent)
    }

    /**
     * 跳转到无基座教程
     */
    private fun goToWithoutBaseView() {
        val intent = Intent(this, MotionSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("motionCourseType", 7)
        startActivity(intent)
    }

    /**
     * 跳转到有基座教程
     */
    private fun goToWithBaseView() {
        val intent = Intent(this, MotionSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("motionCourseType", 8)
        startActivity(intent)
    }

    /**
     * 跳转到距离测试
     */
    private fun goToDistanceTestView() {
        // Step 9 is handled by a separate activity rather than by this class.
        val intent = Intent(this, MotionSensorDistanceTestActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("motionCourseType", 9)
        startActivity(intent)
    }

    /**
     * Step 10, the pet installation guide, reached from step 5 and leading on to step 6.
     */
    private fun goToPetInstallView() {
        val intent = Intent(this, MotionSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("motionCourseType", 10)
        startActivity(intent)
    }

    private fun getMotionSensorCourseStatus() {
        // Runs in the activity's lifecycle scope, so the read is tied to this screen and cancelled
        // when it is destroyed.
        lifecycleScope.launchWhenCreated {
            // Sends the version command and parses the reply; an empty result is treated as a lost
            // connection, shown as a toast, and the checkboxes keep their defaults.
            val sensorData = BleMsgParser.parseGetMotionSensorBasicInfo(
                device!!,
                readDeviceData(CmdGenerator.versionCmd(), false)
            )
            if (sensorData.isEmpty()) {
                TipUtil.showToast(
                    this@MotionSensorCourseActivity,
                    this@MotionSensorCourseActivity.getString(R.string.bot_advance_setting_disconnect)
                )
                return@launchWhenCreated
            }
            // The distance is taken from the device's run data, not from sensorData, with 0 passed
            // as the second argument.
            val distanceType: Int? = device?.getRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, 0)
            updateDistance(distanceType)
        }
    }

    /**
     * A null value leaves curCheckDistance and the checkboxes unchanged; a value outside 0 to 2
     * updates curCheckDistance but ticks no box. For example 1 ticks middle and clears long and
     * short.
     */
    private fun updateDistance(distanceType: Int?) {
        if (distanceType != null) {
            curCheckDistance = distanceType
        }
        when (distanceType) {
            0 -> {
                (binding as ActivityMotionCourseSensitivityBinding).cbLong.isChecked = true
                (binding as ActivityMotionCourseSensitivityBinding).cbMiddle.isChecked = false
                (binding as ActivityMotionCourseSensitivityBinding).cbShort.isChecked = false
            }
            1 -> {
                (binding as ActivityMotionCourseSensitivityBinding).cbLong.isChecked = false
                (binding as ActivityMotionCourseSensitivityBinding).cbMiddle.isChecked = true
                (binding as ActivityMotionCourseSensitivityBinding).cbShort.isChecked = false
            }
            2 -> {
                (binding as ActivityMotionCourseSensitivityBinding).cbLong.isChecked = false
                (binding as ActivityMotionCourseSensitivityBinding).cbMiddle.isChecked = false
                (binding as ActivityMotionCourseSensitivityBinding).cbShort.isChecked = true
            }
        }
    }

    private fun setMotionSensorDistanceType() {
        // Saves the current value so it can be put back on failure; the !! throws if device or the
        // stored value is null.
        val curDistanceType = device?.getRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE)!!
        // The new selection is stored in run data before the action is invoked.
        device?.setRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, curCheckDistance)
        // Throws if the wrapper has no SensorSetMotionStatusAction.
        val actionInfo = sensorDevice.getAction(SensorSetMotionStatusAction::class.java)!!
        actionInfo.invoke(CmdConnectType.CMD_BLE) { ok, info ->
            if (ok) {
                // Reads back the stored value to log it, e.g. a stored 2 is sent as "short"; any
                // other value is sent as an empty string.
                val value = device?.getRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE)
                setMotionLogToService(
                    "distanceRange",
                    when (value) {
                        0 -> "long"
                        1 -> "middle"
                        2 -> "short"
                        else -> ""
                    }
                )
                // The pet question opens only after the device accepted the change.
                goToChoosePetView()
            } else {
                TipUtil.showToast(this, R.string.error_try_again)
                // restore the previous distance when the device rejected the change
                device?.setRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, curDistanceType)
            }
        }
    }

    /**
     * Builds a one-entry log with the current time in milliseconds and the sensor's MAC and type;
     * the result is observed on this activity's lifecycle and only written to Logger, so a failed
     * upload does not block the course.
     */
    private fun setMotionLogToService(key: String, value: String) {
        val logListInfo = LogListInfo(System.currentTimeMillis(), key, value)
        val logList = mutableListOf<LogListInfo>()
        logList.add(logListInfo)
        val deviceLog = DeviceLog(physicalDevice.deviceMac, physicalDevice.deviceType, logList)
        // A null result or any code other than BizStatus.success.code counts as failure.
        deviceViewModel.setDeviceStatusLog(deviceLog).observe(this) { res ->
            if (res == null || res != BizStatus.success.code) {
                Logger.d(TAG, "setMotionLogToService-fail")
            } else {
                Logger.d(TAG, "setMotionLogToService-success")
            }
        }
    }

    /**
     * Card holder for the step 8 slide view; one layout holds the views for both pages and each
     * card shows only the one for its position.
     */
    inner class WithBaseCardHolder : CardHolder<CourseItemBean> {

        private var svCourse1: NestedScrollView? = null
        private var rlCourse2: RelativeLayout? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            return inflater.inflate(R.layout.motion_with_base_course_item, container, false)
        }

        override fun onBindView(holder: CardViewHolder, data: CourseItemBean?, position: Int) {
            // The card data is not used; only position decides what is shown.
            svCourse1 = holder.getView<NestedScrollView>(R.id.svCourse1)
            rlCourse2 = holder.getView<RelativeLayout>(R.id.rlCourse2)
                // Both views are hidden first, so a position other than 0 or 1 leaves the card
                // blank.
                svCourse1!!.visibility = View.INVISIBLE
                rlCourse2!!.visibility = View.INVISIBLE
            // Position 0 shows the scrollable first page, position 1 the second page's layout.
            if (position == 0) {
                svCourse1!!.visibility = View.VISIBLE
            }else if (position == 1) {
                rlCourse2!!.visibility = View.VISIBLE
            }
        }
    }
}
