/*
 * Lets the user pick a motion sensor's detection range (0 long, 1 middle, 2 short) and watch live
 * motion readings while the sensor is in a test mode. On the first resume it reads the sensor
 * status over BLE, refreshes the range buttons, then switches the sensor into test mode. Once that
 * succeeds, a polling loop reads a motion-status packet about once per second and renders the time
 * and motion state. The device run values WO_MOTION_SENSOR_MODE and WO_MOTION_SENSOR_DISTANCE are
 * the shared state: both setters write the new value before invoking SensorSetMotionStatusAction
 * and restore the old value on failure. Leaving through the back key or the toolbar button first
 * sends a command to exit test mode.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.ActivityMotionSensorDistanceTestBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.device.SensorGetStatusAction
import com.valvodor.device.impl.motionsensor.device.SensorSetMotionStatusAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.CmdGenerator
import kotlinx.coroutines.delay

/**
 * 描述 设备设置界面 motion sensor靠近-2m 中距离-4m 远距离-8m
 */
@Route(path = RoutePath.deviceMotionSensorDistanceTest)
class MotionSensorDistanceTestActivity :
    DeviceOperateActivity<ActivityMotionSensorDistanceTestBinding>(),
    PopupWindow.OnDismissListener {
    /**
     * Used as the key when registering with ActivityListManager; it is declared nullable, but
     * setup asserts it is non-null with !!.
     */
    private var TAG: String? = MotionSensorDistanceTestActivity::class.simpleName

    /**
     * Gates the polling loop: set true only after test mode is entered successfully, and cleared
     * by the toolbar back button. getMotionSensorStatus checks it both before and after each read.
     */
    var startGetData: Boolean = false
    private lateinit var sensorDevice: WoSensorDevice
    private lateinit var physicalDevice: PhysicalDevice
    /**
     * Taken from the intent extra "motionCourseType" in initView, defaulting to 1. The value 9
     * shows the OK button and turns a successful exit into the add-success flow.
     */
    private var curSensorDataType: Int = 0
    /**
     * Kept so a second tap on the help icon does nothing while the tip is still showing.
     */
    private var popupWindow: PopupWindow? = null

    // 标记是否是第一次进入此Activity
    private var isFirstResume: Boolean = true

    override fun binding(): ActivityMotionSensorDistanceTestBinding =
        layoutInflater.let {
            ActivityMotionSensorDistanceTestBinding.inflate(it)
        }

    /**
     * initData runs before initView so that sensorDevice exists before any click handler that uses
     * it can fire.
     */
    override fun setup() {
        super.setup()
        initData()
        initView()
        // Registration lets ActivityListManager.destoryActivity close this screen together with
        // the others in the save path.
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    override fun onResume() {
        super.onResume()

        // The status read and test-mode entry run once per activity instance, not each time the
        // screen returns to the foreground.
        if (isFirstResume) {
            isFirstResume = false
            getMotionSensorBasicStatus()
        }
    }

    private fun initData() {
        // Fails with an exception if device is null or is not a PhysicalDevice.
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
    }

    /**
     * motion sensor 进入测试模式
     * @param testMode 0:退出测试模式,1进入测试模式
     */
    private fun setMotionSensorTest(testMode: Int, isSaveButton: Boolean) {
        // The previous mode is kept so the failure branch can roll back the value written on the
        // next line.
        val curMode = device!!.getRunIntValue(RunDataType.WO_MOTION_SENSOR_MODE, 0)
        // The new mode is stored before the command is sent, so later mode checks see it even
        // while the reply is pending.
        device!!.setRunIntValue(RunDataType.WO_MOTION_SENSOR_MODE, testMode)
        sensorDevice.getAction(SensorSetMotionStatusAction::class.java)!!.invoke(
            CmdConnectType.CMD_BLE
        ) { status, reason ->
            if (status) {
                if (testMode == 1) {
                    //进入测试模式延时一秒在获取sensor状态
                    startGetData = true
                    Handler().postDelayed({ getMotionSensorStatus() }, 1000)
                } else if (testMode == 0) {
                    // Only a save from course type 9 closes the registered activities and opens
                    // the add-success route with the device type. Every successful exit then calls
                    // finish, so a plain exit just returns to the previous screen.
                    if (curSensorDataType == 9 && isSaveButton) {
                        ActivityListManager.destoryActivity("", true)
                        ARouterUtil.navigation(this, "/device/deviceAddSuccess", "deviceType", device!!.devType)
                    } //保存则关闭所有界面，不保存返回上层
                    finish()
                }
            } else {
                // Restoring the mode keeps the back-key and toolbar logic consistent with the mode
                // the sensor actually has.
                device!!.setRunIntValue(RunDataType.WO_MOTION_SENSOR_MODE, curMode)
                TipUtil.showToast(this@MotionSensorDistanceTestActivity, R.string.error_try_again)
            }
        }
    }

    /**
     * 获取当前motion sensor所处的状态，远中近
     */
    private fun getMotionSensorBasicStatus() {
        // On success the range buttons are refreshed and test mode is entered. On failure only a
        // toast is shown, so test mode is never entered and polling never starts.
        sensorDevice.getAction(SensorGetStatusAction::class.java)!!.invoke(
            CmdConnectType.CMD_BLE
        ) { status, reason ->
            if (status) {
                // 更新选项框状态
                updateChooseDistance()
                //进入测试模式
                setMotionSensorTest(1, false)
            } else {
                TipUtil.showToast(this, R.string.bot_advance_setting_disconnect)
            }
        }
    }

    /**
     * motion sensor 接近测试模式下数据回显
     */
    internal fun getMotionSensorStatus() {
        //判断是否退出测试模式，退出测试模式退出数据请求
        if (!startGetData) return
        // Each pass does one read and then calls this method again after 1000 ms, which launches a
        // fresh coroutine. The chain continues until startGetData is false or the activity is
        // hidden or destroyed.
        lifecycleScope.launchWhenCreated {
            val motionStatus = CmdGenerator.getMotionStatus()
            val response = readDeviceData(motionStatus, false)
            // Once the chain stops here, nothing restarts it, because onResume only starts the
            // flow while isFirstResume is still true.
            if (!this@MotionSensorDistanceTestActivity.isActivityVisible() || this@MotionSensorDistanceTestActivity.isDestroyed) return@launchWhenCreated
            //只要页面没有关闭，一直轮训数据回显
            if (!startGetData) return@launchWhenCreated
            // An empty reply still schedules the next poll; only a non-empty reply is parsed.
            if (response.isEmpty()) {
                delay(1000L)
                getMotionSensorStatus()
            } else {
                initMotionTestStatus(response)
                delay(1000L)
                getMotionSensorStatus()
            }
        }
    }

    /**
     * motion sensor 调整接近距离，远中近
     * @param curCheckDistance 当前要修改的类型
     * @param dismissDialogTime 当前loading消失的时间
     */
    private fun setMotionSensorDistanceType(curCheckDistance: Int, dismissDialogTime: Int) {
        //等待修改报文返回,否则返回上个界面,
        val tipDialog = TipUtil.showLoading(this)
        // The current range is saved so the failure branch can restore it.
        val curDistance = device!!.getRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, 0)
        device!!.setRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, curCheckDistance)
        sensorDevice.getAction(SensorSetMotionStatusAction::class.java)!!.invoke(
            CmdConnectType.CMD_BLE
        ) { status, reason ->
            if (status) {
                //修改UI状态
                updateChooseDistance()
                // After success the loading dialog stays up for dismissDialogTime ms: 7000 for the
                // long range and 2000 for middle or short.
                Handler().postDelayed({ tipDialog.dismiss() }, dismissDialogTime.toLong())
            } else {
                // On failure the code waits the same delay, then shows a toast, restores the saved
                // range and closes the dialog. The buttons are left unchanged because
                // updateChooseDistance runs only on success.
                Handler().postDelayed({
                    TipUtil.showToast(
                        this,
                        R.string.error_try_again
                    )
                    //修改为修改前的状态
                    device!!.setRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, curDistance)
                    tipDialog.dismiss()
                },
                    dismissDialogTime.toLong())
            }
        }
    }

    private fun initView() {
        binding.ivMotionMenuBack.setOnClickListener {
            //退出测试模式
            startGetData = false
            // If device is null this gives null, which is not 1, so the screen simply finishes.
            val testMode = device?.getRunIntValue(RunDataType.WO_MOTION_SENSOR_MODE, 0)
            if (testMode == 1) setMotionSensorTest(0, false) else finish()
        }
        // Shows the text and image for the stored range right away, before the device status has
        // been read.
        val courseIndex = device?.getRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, 0)
        if (courseIndex != null) updateDistance(courseIndex)

        binding.ivDistanceHelp.setOnClickListener {
            openDestanceTipPopupWindow(it)
        }
        binding.tvSensorName.text = "${device?.devName}:"
        binding.tvSensorMove.text = ""
        curSensorDataType = intent.getIntExtra("motionCourseType", 1)
        // Course type 9 shows an OK button that exits test mode with the save flag set. Other
        // types hide the button and use a different title.
        if (curSensorDataType == 9) {
            binding.tvCourceDistanceOK.visibility = View.VISIBLE
            binding.tvCourceDistanceOK.setOnClickListener {
                setMotionSensorTest(0, true)
            }
            binding.motionToolbarTitle.text =
                getString(R.string.motion_sensitivity_no_beta)
        } else {
            binding.tvCourceDistanceOK.visibility = View.GONE
            binding.motionToolbarTitle.text =
                getString(R.string.detective_distance)
        }

        // 远距离
        binding.tvLongDistance.setOnClickListener { setMotionSensorDistanceType(0, 7000) }
        //中距离
        binding.tvMiddleDistance.setOnClickListener { setMotionSensorDistanceType(1, 2000) }
        //近距离
        binding.tvShortDistance.setOnClickListener { setMotionSensorDistanceType(2, 2000) }
    }

    /**
     * 更新选项框状态
     * 0:远，1:中，2:近
     */
    private fun updateChooseDistance() {
        // Null when device is null. Values outside 0..2 leave the buttons unchanged.
        val distance = device?.getRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, 0)

        // Exactly one of the three buttons gets the primary background and color fe; the other two
        // get the border background and color cc3.
        when (distance) {
            0 -> {
                binding.tvLongDistance.setBackgroundResource(R.drawable.primary_radius_button_bg)
                binding.tvLongDistance.setTextColor(resources.getColor(R.color.fe))
                binding.tvMiddleDistance.setBackgroundResource(R.drawable.circle_border)
                binding.tvMiddleDistance.setTextColor(resources.getColor(R.color.cc3))
                binding.tvShortDistance.setBackgroundResource(R.drawable.circle_border)
                binding.tvShortDistance.setTextColor(resources.getColor(R.color.cc3))
            }
            1 -> {
                binding.tvLongDistance.setBackgroundResource(R.drawable.circle_border)
                binding.tvLongDistance.setTextColor(resources.getColor(R.color.cc3))
                binding.tvMiddleDistance.setBackgroundResource(R.drawable.primary_radius_button_bg)
                binding.tvMiddleDistance.setTextColor(resources.getColor(R.color.fe))
                binding.tvShortDistance.setBackgroundResource(R.drawable.circle_border)
                binding.tvShortDistance.setTextColor(resources.getColor(R.color.cc3))
            }
            2 -> {
                binding.tvLongDistance.setBackgroundResource(R.drawable.circle_border)
                binding.tvLongDistance.setTextColor(resources.getColor(R.color.cc3))
                binding.tvMiddleDistance.setBackgroundResource(R.drawable.circle_border)
                binding.tvMiddleDistance.setTextColor(resources.getColor(R.color.cc3))
                binding.tvShortDistance.setBackgroundResource(R.drawable.primary_radius_button_bg)
                binding.tvShortDistance.setTextColor(resources.getColor(R.color.fe))
            }
        }
        // Also refreshes the description text and idle image for the chosen range.
        if (distance != null) updateDistance(distance)
    }

    /**
     * Sets the description and the no-motion image for the range; any other value changes nothing.
     */
    private fun updateDistance(distance: Int) {
        when (distance) {
            0 -> {
                binding.tvMotionMeter.text =
                    getString(R.string.motion_sensitivity_long_content)
                binding.ivMotionTextIcon.setImageResource(R.mipmap.img_400400_motion_sensor_distance_pic7_8m_dis)
            }
            1 -> {
                binding.tvMotionMeter.text =
                    getString(R.string.motion_sensitivity_middle_content)
                binding.ivMotionTextIcon.setImageResource(R.mipmap.img_400400_motion_sensor_distance_pic9_4m_dis)
            }
            2 -> {
                binding.tvMotionMeter.text =
                    getString(R.string.motion_sensitivity_short_content)
                binding.ivMotionTextIcon.setImageResource(R.mipmap.img_400400_motion_sensor_distance_pic11_2m_dis)
            }
        }
    }

    /**
     * When motion is 1 the detected-motion image for the range is used; any other value falls back
     * to the same idle image that updateDistance shows.
     */
    private fun updateDistanceIcon(distance: Int, motion: Int) {
        when (distance) {
            0 -> {
                //motion 区域为远 0:没有检测到移动;1:检测到移动
                if (motion == 1)
                    binding.ivMotionTextIcon.setImageResource(R.mipmap.img_400400_motion_sensor_distance_pic6_8m_nor)
                else
                    binding.ivMotionTextIcon.setImageResource(R.mipmap.img_400400_motion_sensor_distance_pic7_8m_dis)
            }
            1 -> {
                //motion 区域为中 0:没有检测到移动;1:检测到移动
                if (motion == 1)
                    binding.ivMotionTextIcon.setImageResource(R.mipmap.img_400400_motion_sensor_distance_pic8_4m_nor)
                else
                    binding.ivMotionTextIcon.setImageResource(R.mipmap.img_400400_motion_sensor_distance_pic9_4m_dis)
            }
            2 -> {
                //motion 区域为近 0:没有检测到移动;1:检测到移动
                if (motion == 1)
                    binding.ivMotionTextIcon.setImageResource(R.mipmap.img_400400_motion_sensor_distance_pic10_2m_nor)
                else
                    binding.ivMotionTextIcon.setImageResource(R.mipmap.img_400400_motion_sensor_distance_pic11_2m_dis)
            }
        }
    }

    /**
     * motion sensor 测试模式状态与时间数据回显
     * @param motionStatusInfo 报文实体
     * [2]->[5]=测试模式启动时的时间戳
     * [7]=当前检测的状态，0x00未检测到移动，0x01-检测到移动
     */
    private fun initMotionTestStatus(motionStatusInfo: ByteArray) {

        // Packets shorter than 8 bytes are ignored, since index 7 is read below.
        if(motionStatusInfo.size <8)return
        //解析motion sensor当前测试时间
        val testTimeMills =
            (
                ((motionStatusInfo[2].toInt() and 0xFF) shl 24)
                    + ((motionStatusInfo[3].toInt() and 0xFF) shl 16)
                    + ((motionStatusInfo[4].toInt() and 0xFF) shl 8)
                    + (motionStatusInfo[5].toInt() and 0xFF)
                ).toLong()

        //解析motion sensor 当前所在区域
        val motionArea = motionStatusInfo[7].toInt()
        // Bytes 2 to 5 form a big-endian unsigned 32-bit number, each masked with 0xFF to stop
        // sign extension. For example, 00 01 00 00 gives 65536, which is passed as a string to
        // DateUtils.timeStampToYHM.
        binding.tvMotionTestTime.text = DateUtils.timeStampToYHM(testTimeMills.toString())
        // Only a byte-7 value of exactly 1 counts as motion; every other value is shown as no
        // motion.
        if (motionArea == 1) {
            binding.tvMotionTestArea.text = getString(R.string.valid_area)
            binding.tvMotionTestLightStatus.text = getString(R.string.sensor_light_on)
            binding.tvMotionTestArea.setTextColor(resources.getColor(R.color.c1))
            binding.tvMotionTestLightStatus.setTextColor(resources.getColor(R.color.c1))
            binding.tvSensorMove.setText(R.string.detected_moving)
        } else {
            binding.tvMotionTestArea.text = getString(R.string.invalid_area)
            binding.tvMotionTestLightStatus.text = getString(R.string.sensor_light_off)
            binding.tvMotionTestArea.setTextColor(resources.getColor(R.color.cc2))
            binding.tvMotionTestLightStatus.setTextColor(resources.getColor(R.color.cc2))
            binding.tvSensorMove.setText(R.string.no_motion_detected)
        }

        // The range and the motion flag together choose the image.
        val distance = device?.getRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, 0)
        if (distance != null) updateDistanceIcon(distance, motionArea)
    }

    /**
     * 远距离，中距离，近距离提示说明
     */
    private fun openDestanceTipPopupWindow(v: View) {
        // Prevents stacking a second popup while one is showing.
        if (popupWindow?.isShowing == true) {
            return
        }
        val popupView: View =
            LayoutInflater.from(this).inflate(R.layout.view_distance_test_tip, null)
        // Tapping the tip's root layout closes the popup.
        popupView.findViewById<RelativeLayout>(R.id.rlDistanceTestTip).setOnClickListener {
            popupWindow?.dismiss()
        }
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Gives the popup a background drawable, which PopupWindow relies on for outside-touch
        // dismissal on older platform versions.
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        // 设置后，界面的点击事件与返回键都会失效
        popupWindow!!.isFocusable = true
        // Touches outside the popup dismiss it, which also triggers onDismiss.
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.animationStyle =
            R.style.PopupWindow
        // Shown at the bottom of the window that holds v, not positioned relative to v itself.
        popupWindow!!.showAtLocation(v, Gravity.BOTTOM, 0, 0)
        // 设置始化状态
        popupWindow!!.setOnDismissListener(this)
        // Dims the whole activity window to 80% opacity until onDismiss restores it to 1.
        setBackgroundAlpha(0.8f)
    }

    /**
     * The attributes are reassigned to window.attributes because changing the copy alone does not
     * apply the new alpha.
     */
    fun setBackgroundAlpha(alpha: Float) {
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = alpha //0.0-1.0
        window.attributes = lp
    }

    /**
     * Registered as the popup's dismiss listener, so every way of closing the tip undims the
     * window.
     */
    override fun onDismiss() {
        // popWindow消失调用
        setBackgroundAlpha(1f)
    }

    /**
     * In test mode the back key sends the exit command, and the screen finishes only if that
     * command succeeds. Otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        val testMode = device?.getRunIntValue(RunDataType.WO_MOTION_SENSOR_MODE, 0)
        if (testMode == 1) setMotionSensorTest(0, false) else super.onBackPressed()
    }
}
