/*
 * Watches the accelerometer for a shake and, while the app is in the foreground, shows a dialog on
 * the top activity. The dialog offers to submit feedback or open the debug page. init registers
 * this object both as a sensor listener and with ActivityManager as a foreground listener, and
 * destroy removes both. destroy needs init to have run first, because mSensorManager is lateinit.
 * isShowing is set while a dialog is up, so repeated shakes do not stack dialogs.
 */
package com.valvodor.milebex.index.ui.debug

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.user.ui.feedback.SubmitFeedbackActivity
import kotlin.math.sqrt

object ShakeKit: SensorEventListener, ActivityManager.OnForegroundListener {

    private lateinit var mSensorManager: SensorManager

    /**
     * Sensor events that arrive less than this many milliseconds after the last handled one are
     * dropped.
     */
    private const val UPTATE_INTERVAL_TIME = 100 // 监听频率（ms）
    private var mLastUpdateTime: Long = 0
    private var mLastX = 0f
    private var mLastY = 0f
    private var mLastZ = 0f
    /**
     * Compared with the scaled speed computed in onSensorChanged.
     */
    private const val mSpeedThreshold = 2000 // 触发的速度阀值

    private var isForeground = true
    private var isShowing = false

    fun init(context: Context) {
        mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
        ActivityManager.addOnForegroundListener(this)
    }

    fun destroy() {
        mSensorManager.unregisterListener(this)
        ActivityManager.removeForegroundListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val currentUpdateTime = System.currentTimeMillis()
        // On the first event mLastUpdateTime is 0, so the interval is the whole epoch time. The
        // speed is then close to zero, and that event only seeds the last x, y and z values.
        val timeInterval = currentUpdateTime - mLastUpdateTime
        if (timeInterval < UPTATE_INTERVAL_TIME) return
        mLastUpdateTime = currentUpdateTime

        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        val deltaX = x - mLastX
        val deltaY = y - mLastY
        val deltaZ = z - mLastZ

        mLastX = x
        mLastY = y
        mLastZ = z

        // The speed is the change in the acceleration vector per millisecond, times 10000. A
        // change of length 20 over 100 ms gives 20/100*10000 = 2000, which triggers; a length of 5
        // gives 500, which does not.
        val fDeltaX = sqrt(
            (deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()
        ) / timeInterval * 10000
        if (fDeltaX >= mSpeedThreshold) {
            if (isForeground && !isShowing) {
                showDebug()
            }
        }
    }

    private fun showDebug() {
        // With no top activity nothing is shown, and isShowing stays false.
        val activity = ActivityUtils.getTopActivity() ?: return
        SBAlertDialog.Builder(activity)
            .setCancelable(false)
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .setTitle("摇一摇")
            .setContent("请选择需要的操作")
            .addButton("提交反馈") { d, which ->
                d.dismiss()

                val fieldSet = LinkedHashMap<String, String>()
                // Prefills the feedback form with the app question type.
                fieldSet["Question Type"] = R.string.feedback_question_type_app.resIdToString()

                SubmitFeedbackActivity.startWithPayload(fieldSet)
            }
            .addButton("打开debug页") { d, which ->
                d.dismiss()

                DebugKitActivity.open(activity)
            }
            .addButton("取消")
            .show()
            .setOnDismissListener {
                // Registered on the dialog returned by show(), so it resets the flag however the
                // dialog closes, including the cancel button.
                isShowing = false
            }
        isShowing = true
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onForeground(isForeground: Boolean) {
        // Called by ActivityManager when the app moves to or from the foreground; shakes in the
        // background are ignored.
        this.isForeground = isForeground
    }
}
