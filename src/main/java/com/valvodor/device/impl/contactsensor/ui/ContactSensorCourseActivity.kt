/*
 * Runs a contact sensor install walkthrough in which each activity instance shows one step, chosen
 * by the integer extra contactCourseType. onCreate inflates that step's layout, and initView wires
 * its back and next buttons; each next button starts a fresh instance with the following step
 * number. The paths run 24→25→26→21→16→18 for a front door, 24→27→28→21→16→18 for a side door,
 * 13→19→22→20→18 for a window and 14→17→23→18 for other mounts. Step 18 is the function test: on
 * its first resume it sets sensor work mode 1 over BLE, then polls the status once a second, shows
 * the door state and enables OK once an open state arrives. Leaving the test sends work mode 0
 * first; OK then routes to the add-success screen, while back only finishes.
 */
package com.valvodor.device.impl.contactsensor.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.ActivityContactCourseDoorFront1Binding
import com.valvodor.device.databinding.ActivityContactCourseDoorFront2Binding
import com.valvodor.device.databinding.ActivityContactCourseDoorSite2Binding
import com.valvodor.device.databinding.ActivityContactCourseInstallDoor3Binding
import com.valvodor.device.databinding.ActivityContactCourseInstallGuideDoorBinding
import com.valvodor.device.databinding.ActivityContactCourseInstallGuideOtherBinding
import com.valvodor.device.databinding.ActivityContactCourseInstallGuideWindowBinding
import com.valvodor.device.databinding.ActivityContactCourseInstallOther1Binding
import com.valvodor.device.databinding.ActivityContactCourseInstallOther2Binding
import com.valvodor.device.databinding.ActivityContactCourseInstallWindow1Binding
import com.valvodor.device.databinding.ActivityContactCourseInstallWindow2Binding
import com.valvodor.device.databinding.ActivityContactCourseInstallWindow3Binding
import com.valvodor.device.databinding.ActivityContactDoorChooseSiteBinding
import com.valvodor.device.databinding.ActivityContactFunctionTestBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.contactsensor.device.SensorSetContactStatusAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.CmdGenerator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Every step uses this one class, so fields such as doorSite or isFirstResume belong to a single
 * step instance and reach other steps only through the intent extras.
 */
class ContactSensorCourseActivity : DeviceOperateActivity<ViewBinding>() {
    /**
     * Door side picked on step 24, 0 for front and 1 for side; it starts at 0 to match the front
     * row being shown as activated, and no other step reads it.
     */
    private var doorSite = 0

    private var TAG: String = ContactSensorCourseActivity::class.java.simpleName

    private lateinit var sensorDevice: WoSensorDevice
    /**
     * Step number from the intent; it is read again by initView and onResume to pick the same
     * branch.
     */
    private var curSensorDataType = 1

    private lateinit var physicalDevice: PhysicalDevice

    /**
     * Lets the one-time work-mode setup and the delayed tip run only on the first resume of step
     * 18.
     */
    private var isFirstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        curSensorDataType = intent.getIntExtra("contactCourseType", 1)
        // Each branch must inflate the binding class that initView casts to for the same step, or
        // that cast throws ClassCastException.
        when (curSensorDataType) {
            24 -> {
                binding = ActivityContactDoorChooseSiteBinding.inflate(layoutInflater)
            }
            25 -> {
                binding = ActivityContactCourseDoorFront1Binding.inflate(layoutInflater)
            }
            26 -> {
                binding = ActivityContactCourseDoorFront2Binding.inflate(layoutInflater)
            }
            27 -> {
                // Step 27 reuses the front-door first layout; initView gives its next button a
                // different target (28) than step 25's.
                binding = ActivityContactCourseDoorFront1Binding.inflate(layoutInflater)
            }
            28 -> {
                binding = ActivityContactCourseDoorSite2Binding.inflate(layoutInflater)
            }

            16 -> {
                binding = ActivityContactCourseInstallDoor3Binding.inflate(layoutInflater)
            }
            21 -> {
                binding = ActivityContactCourseInstallGuideDoorBinding.inflate(layoutInflater)
            }
            22 -> {
                binding = ActivityContactCourseInstallGuideWindowBinding.inflate(layoutInflater)
            }
            18 ->{
                binding = ActivityContactFunctionTestBinding.inflate(layoutInflater)
            }
            13 -> {
                binding = ActivityContactCourseInstallWindow1Binding.inflate(layoutInflater)
            }
            19 -> {
                binding = ActivityContactCourseInstallWindow2Binding.inflate(layoutInflater)
            }
            20 -> {
                binding = ActivityContactCourseInstallWindow3Binding.inflate(layoutInflater)
            }
            14 -> {
                binding = ActivityContactCourseInstallOther1Binding.inflate(layoutInflater)
            }
            17 -> {
                binding = ActivityContactCourseInstallGuideOtherBinding.inflate(layoutInflater)
            }
            23 -> {
                binding = ActivityContactCourseInstallOther2Binding.inflate(layoutInflater)
            }
        }
        setContentView(binding.root)

        initData()
        initView()

        // Registers this step under a key built from the class name and step, e.g.
        // ContactSensorCourseActivity18, so ActivityListManager holds each open step of the
        // walkthrough.
        ActivityListManager.addDestoryActivity(this, "$TAG$curSensorDataType")
    }


    override fun onResume() {
        super.onResume()

        // Work mode and polling start on the first resume of the function test step. After
        // onStop sets the stop flag, a later resume restarts only the polling.
        if (isFirstResume && curSensorDataType == 18) {
            isFirstResume = false
            // Cleared before setContactSensorWorkMode, because the polling it starts from its
            // callback returns at once while the flag is set.
            stopGetStatusInfo = false
            setContactSensorWorkMode()
            updateFunctionTestTip()
        } else if (curSensorDataType == 18 && stopGetStatusInfo) {
            stopGetStatusInfo = false
            getContactSensorStatusInfo()
        }
    }


    private fun initData() {
        // The inherited device must be a PhysicalDevice; the cast throws if it is null or of
        // another type. WoSensorDevice wraps it to store the work mode and send the action.
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
    }


    private fun updateFunctionTestTip() {
        // The no-argument Handler binds to the calling thread's Looper, the main thread here since
        // onResume calls this. After 5 * 1000 = 5000 ms the dialog appears only if OK is still
        // disabled, meaning no open status was read yet, and the screen is still visible and
        // alive.
        Handler().postDelayed({
            if ((binding as ActivityContactFunctionTestBinding).tvContactFunctionTestOK.isEnabled == false && isActivityVisible() && !isDestroyed()){
                var dialog = IosTipDialog.Builder(this@ContactSensorCourseActivity).setTitle(DeviceApp.instance.getString(R.string.test_state_title))
                    .setMessage(DeviceApp.instance.getString(R.string.test_state_content)).setShowOKButton(true).setCanCancelOutside(false)
                    .setEnsureClickListener(object : IosTipDialog.EnsureClickListener{
                        override fun onEnsureClick(dialog: IosTipDialog) {
                            dialog.dismiss()
                        }
                    }).build()
                dialog.show()
            }
        }, 5 * 1000)
    }


    private fun initView() {
        // Each branch casts binding to the layout inflated for the same step in onCreate; most
        // steps only wire back to finish() and next to the following step, which leaves this
        // instance in the back stack.
        when (curSensorDataType) {
            24 -> {
                (binding as ActivityContactDoorChooseSiteBinding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }

                (binding as ActivityContactDoorChooseSiteBinding).rlDoorFront.isActivated = true
                (binding as ActivityContactDoorChooseSiteBinding).rlDoorSide.isActivated = false
                (binding as ActivityContactDoorChooseSiteBinding).rlDoorFront.setOnClickListener {
                    (binding as ActivityContactDoorChooseSiteBinding).rlDoorFront.isActivated = true
                    (binding as ActivityContactDoorChooseSiteBinding).rlDoorSide.isActivated = false

                    // Tapping a row flips both activated flags and records the choice that the
                    // next button reads.
                    doorSite = 0
                }

                (binding as ActivityContactDoorChooseSiteBinding).rlDoorSide.setOnClickListener {
                    (binding as ActivityContactDoorChooseSiteBinding).rlDoorSide.isActivated = true
                    (binding as ActivityContactDoorChooseSiteBinding).rlDoorFront.isActivated = false

                    doorSite = 1
                }

                // 下一步
                (binding as ActivityContactDoorChooseSiteBinding).tvContactDoorSiteNext.setOnClickListener {
                    // 0 goes to step 25, any other value to step 27; if neither row is tapped,
                    // doorSite keeps 0 and the front path is taken.
                    if (doorSite == 0) {
                        goToDoorFront1()
                    } else {
                        goToDoorSite1()
                    }
                }
            }

            25 -> {
                (binding as ActivityContactCourseDoorFront1Binding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }
                // 下一步
                (binding as ActivityContactCourseDoorFront1Binding).tvInstallDoorNext.setOnClickListener {
                    goToDoorFront2()
                }

            }

            // Both door paths meet after their second page: steps 26 and 28 call goToDoorCommon,
            // which opens step 21.
            26 -> {
                (binding as ActivityContactCourseDoorFront2Binding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }
                // 下一步
                (binding as ActivityContactCourseDoorFront2Binding).tvInstallDoorNext.setOnClickListener {
                    goToDoorCommon()
                }

            }

            // Same layout as step 25, but next leads to step 28 instead of 26.
            27 -> {
                (binding as ActivityContactCourseDoorFront1Binding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }
                // 下一步
                (binding as ActivityContactCourseDoorFront1Binding).tvInstallDoorNext.setOnClickListener {
                    goToDoorSite2()
                }

            }

            28 -> {
                (binding as ActivityContactCourseDoorSite2Binding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }
                // 下一步
                (binding as ActivityContactCourseDoorSite2Binding).tvInstallDoorNext.setOnClickListener {
                    goToDoorCommon()
                }

            }

            16 -> {
                (binding as ActivityContactCourseInstallDoor3Binding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }

                (binding as ActivityContactCourseInstallDoor3Binding).tvInstallDoor3Next.setOnClickListener {
                    //跳转测试页面
                    goToFunctionTestView()
                }
            }

            21 -> {
                (binding as ActivityContactCourseInstallGuideDoorBinding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }

                (binding as ActivityContactCourseInstallGuideDoorBinding).tvInstallGuideNext.setOnClickListener {
                    //跳转到门传感器安装
                    goToInstallDoor3()
                }
            }

            22 -> {
                (binding as ActivityContactCourseInstallGuideWindowBinding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }

                (binding as ActivityContactCourseInstallGuideWindowBinding).tvInstallGuideNext.setOnClickListener {
                    //跳转到窗传感器安装
                    goToInstallWindow3()
                }
            }

            17 -> {
                (binding as ActivityContactCourseInstallGuideOtherBinding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }

                (binding as ActivityContactCourseInstallGuideOtherBinding).tvInstallGuideNext.setOnClickListener {
                    //跳转到其他安装引导页
                    goToInstallOther2()
                }
            }

            23 -> {
                (binding as ActivityContactCourseInstallOther2Binding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }

                (binding as ActivityContactCourseInstallOther2Binding).tvInstallOtherNext.setOnClickListener {
                    //跳转功能测试页面
                    goToFunctionTestView()
                }
            }
            18 -> {
                (binding as ActivityContactFunctionTestBinding).ivMotionMenuBack.setOnClickListener {
                    // Back still sends work mode 0 before leaving; isFinish true skips the success
                    // route, so the step only finishes.
                    setContactSensorWorkAndEnd(true)
                }
                (binding as ActivityContactFunctionTestBinding).tvContactFunctionTestOK.setOnClickListener {
                    // OK starts disabled (set just below) and only updateBleStatusInfo enables it
                    // on door state 1, so this runs only after the door was seen open during the
                    // test.
                    setContactSensorWorkAndEnd(false)
                }

                (binding as ActivityContactFunctionTestBinding).tvContactFunctionTestOK.isEnabled = false
            }

            // 窗户安装第一页
            13 -> {
                (binding as ActivityContactCourseInstallWindow1Binding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }

                (binding as ActivityContactCourseInstallWindow1Binding).tvInstallWindowNext.setOnClickListener {
                    goToInstallWindow2()
                }
            }

            19 -> {
                (binding as ActivityContactCourseInstallWindow2Binding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }

                (binding as ActivityContactCourseInstallWindow2Binding).tvInstallWindow2Next.setOnClickListener {
                    goToWindowInstallGudie()
                }
            }

            20 -> {
                (binding as ActivityContactCourseInstallWindow3Binding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }

                // 功能测试页面
                (binding as ActivityContactCourseInstallWindow3Binding).tvInstallWindow3Next.setOnClickListener {
                    goToFunctionTestView()
                }
            }

            14 -> {
                (binding as ActivityContactCourseInstallOther1Binding).ivMotionMenuBack.setOnClickListener {
                    finish()
                }

                (binding as ActivityContactCourseInstallOther1Binding).tvInstallOtherNext.setOnClickListener {
                    goToOtherInstallGudie()
                }
            }
        }
    }

    /**
     * Stores work mode 1 on the sensor device and then invokes the contact status action over BLE.
     * Polling starts only on success; a failure shows a retry toast, and this method makes no
     * further attempt.
     */
    private fun setContactSensorWorkMode() {
        if (!isActivityVisible() || this.isDestroyed()) return

        sensorDevice.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_WORK_MODE, 1)
        // A null from getAction makes !! throw NullPointerException.
        sensorDevice.getAction(SensorSetContactStatusAction::class.java)!!.invoke(CmdConnectType.CMD_BLE) { suc, error ->
            if (suc) {
                // The reply may arrive after the user left, so visibility and destroyed state are
                // checked again before polling starts.
                if (!isActivityVisible() || this.isDestroyed()) return@invoke
                getContactSensorStatusInfo()
            } else {
                TipUtil.showToast(this@ContactSensorCourseActivity, R.string.error_try_again)
            }
        }
    }

    /**
     * Stores work mode 0 and sends it over BLE before leaving the test; isFinish true means back,
     * false means completion.
     */
    private fun setContactSensorWorkAndEnd(isFinish: Boolean) {
        if (!isActivityVisible() || this.isDestroyed()) return

        sensorDevice.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_WORK_MODE, 0)
        sensorDevice.getAction(SensorSetContactStatusAction::class.java)!!.invoke(CmdConnectType.CMD_BLE) { suc, error ->
            if (suc) {
                // Completion needs the screen still visible and alive; if it is not, or isFinish
                // is true, this step just finishes.
                if (isActivityVisible() && !this.isDestroyed() && !isFinish) {
                    // Asks ActivityListManager to close activities before routing to the
                    // add-success screen with the device type.
                    ActivityListManager.destoryActivity("", true)
                    ARouterUtil.navigation(this, "/device/deviceAddSuccess", "deviceType", device!!.devType)
                } else {
                    finish()
                }
            } else {
                // On a failed send the user stays on the test step and can press back or OK again.
                TipUtil.showToast(this@ContactSensorCourseActivity, R.string.error_try_again)
            }
        }
    }

    /**
     * Set by onStop and onDestroy and cleared by onResume; checked at the start of each poll round
     * and again after each read.
     */
    private var stopGetStatusInfo = false
    /**
     * Holds only the newest round's coroutine, because each round launches a new one and
     * overwrites this field.
     */
    private var statusInfoJob: Job? = null

    // Polls the sensor status once a second until stopped
    private fun getContactSensorStatusInfo() {
        // Each round reads the status, waits 1000 ms and calls itself, which launches the next
        // coroutine. An empty reply skips the UI update but keeps the same one-second pace.
        if (stopGetStatusInfo || !isActivityVisible() || this.isDestroyed()) return

        // launchWhenCreated runs the block only while the lifecycle is at least CREATED;
        // cancelling this Job in onStop ends the round at a suspension point such as delay.
        statusInfoJob = lifecycleScope.launchWhenCreated {
            val motionStatusInfo = readDeviceData(CmdGenerator.getMotionStatus(), false)
            // The read may complete after onStop, so the flag and screen state are checked again
            // before the UI is touched or another round is scheduled.
            if (!isActivityVisible() || this@ContactSensorCourseActivity.isDestroyed() || stopGetStatusInfo) return@launchWhenCreated
            if (motionStatusInfo.isNotEmpty()) {
                // runOnUiThread runs the update at once when already on the main thread and
                // otherwise posts it.
                runOnUiThread {
                    updateBleStatusInfo(motionStatusInfo)
                }
                delay(1000)
                getContactSensorStatusInfo()
            } else {
                delay(1000)
                getContactSensorStatusInfo()
            }
        }
    }

    /**
     * Expects at least 9 bytes: bytes 2 to 5 are a big-endian unsigned 32-bit seconds value and
     * byte 8 is the door state. A shorter non-empty reply throws ArrayIndexOutOfBoundsException.
     */
    private fun updateBleStatusInfo(motionStatusInfo: ByteArray) {
        // Example: bytes 0x00 0x00 0x0E 0x10 give 3584 + 16 = 3600. If byte 2 is 0x80 or more, the
        // shift reaches the sign bit and the Int turns negative.
        val lastTimestamp = (motionStatusInfo[2].toUByte().toInt() shl 24) +
                (motionStatusInfo[3].toUByte().toInt() shl 16) +
                (motionStatusInfo[4].toUByte().toInt() shl 8) +
                motionStatusInfo[5].toUByte().toInt()
        // Subtracts the device value from the current Unix time in seconds, e.g. now 1,000,000
        // minus 3600 gives 996,400. The Long result is stored as a run value and passed to
        // DateUtils.timeStampToYHM.
        val realTime = System.currentTimeMillis() / 1000 - lastTimestamp

        device!!.setRunLongValue(RunDataType.WO_CONTACT_SENSOR_LAST_TIME, realTime)
        // A zero result leaves the previous time text on screen.
        if (realTime.toInt() != 0) {
            val time = DateUtils.timeStampToYHM(realTime.toString())
            (binding as ActivityContactFunctionTestBinding).tvDoorStatusTime.text = time
        }

        // The door_close, door_open and door_time_out texts map to codes 0, 1 and 2. The raw byte
        // is stored as a run value for any code; other codes leave the text and image unchanged.
        val doorStatus = motionStatusInfo[8]
        device!!.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_DOOR_STATUS, doorStatus.toInt())
        if (doorStatus.toInt() != 0) {
            when (doorStatus) {
                // Only this state enables OK, and no later status disables it, so a single open
                // reading is enough to finish the test.
                1.toByte() -> {
                    // 门打开
                    (binding as ActivityContactFunctionTestBinding).tvDoorStatus.text = DeviceApp.instance.getText(R.string.door_open)
                    (binding as ActivityContactFunctionTestBinding).tvDoorStatus.setTextColor(DeviceApp.instance.resources.getColor(R.color.c1))
                    (binding as ActivityContactFunctionTestBinding).ivAcitonImg.setImageResource(R.mipmap.img_686722_control_display_door_sensor_changes)

                    (binding as ActivityContactFunctionTestBinding).tvContactFunctionTestOK.isEnabled = true
                }
                // Timeout shows its own text with the changed image but, unlike state 1, does not
                // enable OK.
                2.toByte() -> {
                    // 门传感器超时未关闭
                    (binding as ActivityContactFunctionTestBinding).tvDoorStatus.text = DeviceApp.instance.getText(R.string.door_time_out)
                    (binding as ActivityContactFunctionTestBinding).tvDoorStatus.setTextColor(DeviceApp.instance.resources.getColor(R.color.cc2))
                    (binding as ActivityContactFunctionTestBinding).ivAcitonImg.setImageResource(R.mipmap.img_686722_control_display_door_sensor_changes)
                }
            }
        } else {
            // 门关闭
            (binding as ActivityContactFunctionTestBinding).tvDoorStatus.text = DeviceApp.instance.getText(R.string.door_close)
            (binding as ActivityContactFunctionTestBinding).tvDoorStatus.setTextColor(DeviceApp.instance.resources.getColor(R.color.cc2))
            (binding as ActivityContactFunctionTestBinding).ivAcitonImg.setImageResource(R.mipmap.img_686722_control_display_door_sensor_nochange)

        }
    }

    /**
     * Each goTo method starts a new instance of this activity with the device's uniqueId as
     * deviceMac and the target step number, so back returns to the current step.
     */
    private fun goToInstallDoor3() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 16)
        startActivity(intent)
    }

    /**
     * Opens step 21, the same target as goToDoorCommon.
     */
    private fun goToDoorInstallGudie() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 21)
        startActivity(intent)
    }

    private fun goToWindowInstallGudie() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 22)
        startActivity(intent)
    }

    private fun goToOtherInstallGudie() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 17)
        startActivity(intent)
    }

    /**
     * Step 18 is reached from steps 16, 20 and 23, the last install pages of the door, window and
     * other paths.
     */
    private fun goToFunctionTestView() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 18)
        startActivity(intent)
    }

    private fun goToInstallWindow2() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 19)
        startActivity(intent)
    }

    private fun goToInstallWindow3() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 20)
        startActivity(intent)
    }

    private fun goToInstallOther2() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 23)
        startActivity(intent)
    }

    private fun goToDoorFront1() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 25)
        startActivity(intent)
    }

    private fun goToDoorFront2() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 26)
        startActivity(intent)
    }

    /**
     * Both door sides converge on step 21, which then leads to step 16 and the test.
     */
    private fun goToDoorCommon() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 21)
        startActivity(intent)
    }

    /**
     * The side-door path begins at step 27, which shares its layout with step 25.
     */
    private fun goToDoorSite1() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 27)
        startActivity(intent)
    }

    private fun goToDoorSite2() {
        val intent = Intent(this@ContactSensorCourseActivity, ContactSensorCourseActivity::class.java)
        intent.putExtra("deviceMac", device!!.uniqueId())
        intent.putExtra("contactCourseType", 28)
        startActivity(intent)
    }

    /**
     * Stops polling whenever the screen leaves view. The flag also ends any round that checks it
     * after the cancel, and it tells onResume on step 18 to restart polling.
     */
    override fun onStop() {
        super.onStop()
        stopGetStatusInfo = true
        statusInfoJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the flag again so no round reaching its checks after destruction schedules another.
        stopGetStatusInfo = true
    }

    /**
     * The layout is instead chosen per step and assigned to binding in onCreate; this override
     * supplies none.
     */
    override fun binding(): ViewBinding? {
        return null
    }
}
