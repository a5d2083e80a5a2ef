/*
 * Shows the devices a sensor can use as an action target, so the user can pick one. The list
 * combines repository devices of the sensor action types, the scanner's current nearby devices and
 * devices found by a live scan. setup builds the top bar, whose refresh icon reloads the list, and
 * the first onResume does the initial load with a tip dialog. getDBActionList clears and refills
 * actionDeviceList, sets localDeviceLoaded and starts a scan; onDeviceFounded appends a device
 * only after that flag is set and only if no listed device has the same simplified MAC. Tapping a
 * row opens that device's action page and closes this screen.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.interfaces.OnListItemInteractionListener
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.databinding.ActivitySensorAddActionBinding
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.motionsensor.adapter.MotionAddActionListViewAdapter
import com.valvodor.device.impl.motionsensor.utils.SensorUtils
import com.valvodor.device.repo.DeviceRepo

/**
 * Registered with ARouter, so other modules open this screen by route path rather than by class.
 */
@Route(path = RoutePath.deviceAllSensorAddAction)
class SensorAddActionActivity : AddDeviceScanActivity<ActivitySensorAddActionBinding>() {

    /**
     * Key for the ActivityListManager registration in setup; the `!!` there relies on simpleName
     * being non-null.
     */
    private var TAG = SensorAddActionActivity::class.simpleName

    val deviceViewModel: DeviceViewModel by viewModels()

    /**
     * List shown by the adapter: repository devices first, then the scanner's nearby devices, then
     * devices appended by onDeviceFounded.
     */
    private var actionDeviceList = mutableListOf<PhysicalDevice>()



    /**
     * Set by onDeviceFounded; while it stays false, onScanFinish starts another scan round.
     */
    private var scaned = false
    /**
     * Gates onDeviceFounded, so scan results are not appended while getDBActionList is clearing
     * and refilling the list.
     */
    private var localDeviceLoaded = false
    private var curAdapter: MotionAddActionListViewAdapter? = null
    /**
     * Makes the initial load and tip dialog happen once, not every time the user returns to this
     * screen.
     */
    private var isFirstResume = true

    /**
     * Filtered repository devices for the current load, copied into actionDeviceList.
     */
    private val localDeviceList = mutableListOf<PhysicalDevice>()

    override fun setup() {

        binding.apply {
            val titleString = getString(cn.valvodor.milebex.R.string.text_wobutton_select_device)
            val activity = this@SensorAddActionActivity

            // Centered, bold, single-line title limited to 60% of the screen width
            val titleView = TextView(activity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = titleString
                // For example, a 1080 px wide screen gives a 648 px limit, and longer titles end
                // in an ellipsis.
                setMaxWidth((getScreenWidth(activity) * 0.6).toInt())
                ellipsize = TextUtils.TruncateAt.END
                setMaxLines(1)
                setTextColor(ContextCompat.getColor(activity, cn.valvodor.milebex.R.color.cc4))
            }
            topBar.setCenterView(titleView)

            val backButton = QMUIAlphaImageButton(activity).apply {
                layoutParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40)).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
                setOnClickListener { activity.onBackPressed() }
                setPadding(
                    dp2px(activity, 8),
                    dp2px(activity, 8),
                    dp2px(activity, 8),
                    dp2px(activity, 8)
                )
            }
            topBar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

            val rightTextView = QMUIAlphaTextView(activity).apply {
                setTextColor(ContextCompat.getColor(activity, cn.valvodor.milebex.R.color.cc4))
                text = ""
                // Hidden because replaceRightText2Image below puts a refresh image in the right
                // slot.
                visibility = View.GONE
                setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {

                }
            }
            val rightParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            topBar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

            // If status bar tinting throws, the error is only logged, so setup still finishes and
            // light mode is still applied.
            try {
                topBar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(
                    activity,
                    ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(activity)

            // Tapping the refresh image reloads the list without showing the tip dialog.
            QMUITopBarWrapper(
            leftImageButton = backButton,
            centerTextView = titleView,
            rightTextButton = rightTextView,
            topBar = topBar
        ).replaceRightText2Image(
                activity, cn.valvodor.milebex.R.mipmap.icon_4848_refresh
            ){
                getDBActionList(false)
            }
        }

        // Creates curAdapter, which getDBActionList dereferences with `!!`, so it must run before
        // any load.
        initView()

        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    override fun onResume() {
        super.onResume()

        if (isFirstResume) {
            isFirstResume = false
            getDBActionList(true)
        }
    }

    private fun showAddActionTipDialog() {
        if (intent == null) {
            return
        }
        var msg = ""
        // A sensorType extra of 0, or no extra at all, picks the general tip; any other value
        // picks the contact tip.
        msg = if (intent.getIntExtra("sensorType", 0) == 0) {
            getString(cn.valvodor.milebex.R.string.add_an_action_tip)
        } else {
            getString(cn.valvodor.milebex.R.string.add_an_action_contact_tip)
        }
        val dialog = IosTipDialog.Builder(this)
            .setMessage(msg)
            .setCanCancelOutside(false)
            .setShowOKButton(true)
            .setEnsureClickListener {
                it.dismiss()
            }
            .build()

        // Shown after 500 ms, and only if the activity has not started finishing or been destroyed
        // in the meantime.
        Handler().postDelayed({
            if (!isFinishing && !isDestroyed) {
                dialog.show()
            }
        }, 500)
    }

    private fun initView() {
        binding.rvMotionAciton.layoutManager = LinearLayoutManager(this)

        // Rows are measured by their content, and scrolling is left to an enclosing parent.
        binding.rvMotionAciton.layoutManager!!.isAutoMeasureEnabled = true
        binding.rvMotionAciton.isNestedScrollingEnabled = false
        binding.rvMotionAciton.setHasFixedSize(false)

        curAdapter = MotionAddActionListViewAdapter(this)
        curAdapter!!.setData(actionDeviceList)
        binding.rvMotionAciton.adapter = curAdapter

        curAdapter!!.setOnListener(object : OnListItemInteractionListener<PhysicalDevice> {
            override fun onListItemClick(curWoDevice: PhysicalDevice, position: Int) {
                SensorUtils.goToActionPage(
                    this@SensorAddActionActivity,
                    (curWoDevice)
                )

                // Finishes this screen, so going back from the action page skips this picker.
                finish()
            }

            override fun onListItemLongClick(item: PhysicalDevice, position: Int) {

            }

            override fun onListItemDeleted(item: PhysicalDevice) {

            }

            override fun onListItemUpdate(item: PhysicalDevice, position: Int) {

            }
        })
    }

    private fun getDBActionList(showTip: Boolean) {
        // Without BLE ready, the previous list contents stay as they are and no scan starts.
        if (!blePrepared()) {
            return
        }

        // Cleared before the list is emptied, so founded devices are ignored until the reload
        // completes.
        localDeviceLoaded = false
        actionDeviceList.clear()
        localDeviceList.clear()
        curAdapter!!.notifyDataSetChanged()

        // Keep ungrouped devices, and only the master device of a group
        DeviceRepo.loadPhysicalsInFamily(deviceTypeCode = *DeviceType.sensorActionTypes.toTypedArray())
            .filter { deviceInRepo -> deviceInRepo.getMeta("isGroup", false) != true
                    || deviceInRepo.getMeta("isMaster", false) == true }
            .let { localDeviceList.addAll(it as List<PhysicalDevice>) }

        actionDeviceList.addAll(localDeviceList)
        // The scanner's current nearby devices are added after the repository devices.
        actionDeviceList.addAll(DeviceScanner.getNearByBot() as MutableList<PhysicalDevice>)

        // The flag is set and the adapter refreshed on the UI thread, where onDeviceFounded also
        // edits the list; the tip appears only on the initial load.
        runOnUiThread {
            localDeviceLoaded = true
            curAdapter!!.setData(actionDeviceList)
            curAdapter!!.notifyDataSetChanged()

            if (showTip) {
                showAddActionTipDialog()
            }
        }
        // Scans only after the list is built, so found devices are checked against the full list.
        scanDevice()
    }

    fun getDeviceModel(): DeviceViewModel {
        return deviceViewModel
    }

    override fun onScanFinish() {
        // Rescans after each round until some device has been found or BLE is no longer ready.
        if (!scaned && blePrepared()) {
            scanDevice()
        }
    }

    override fun getDeviceTypes(): Array<DeviceType> {
        // The scan looks only for WoHand devices.
        return arrayOf(DeviceType.WoHand)
    }

    override fun onDeviceFounded(device: IDevice) {

        scaned = true

        // Results that arrive before the load completes are dropped, yet scaned is still set, so
        // no further rescan happens.
        if (localDeviceLoaded) {
            runOnUiThread {
                var exists = false
                actionDeviceList.forEach {
                    // Both sides go through simplifyMac with true, so the same MAC in different
                    // formats counts as one device.
                    if (DeviceController.simplifyMac(it.deviceMac, true)
                        == DeviceController.simplifyMac(
                            device.uniqueId(),
                            true
                        )
                    ) {
                        exists = true
                    }
                }

                if (!exists) {
                    // A found device must be a PhysicalDevice; otherwise this cast throws.
                    actionDeviceList.add((device as PhysicalDevice))

                    curAdapter!!.notifyDataSetChanged()
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the scan keeps callbacks from reaching this screen after it is gone.
        stopScan()
    }

}
