/*
 * Pairs the current curtain with a second curtain from the same group so the two run as a linked
 * pair. onResume builds the list of candidate partners and preselects one. setup wires the views
 * that let the user pick a partner, swap left and right, and shake either curtain to identify it.
 * The Next button sends a fixed sequence of BLE commands to the current device, and checkPrepare
 * stops that sequence at the first failure. When every command succeeds, link records for both
 * curtains are saved and the calibration screen opens. currentDeviceLeft and selectedDevice are
 * shared between the click handlers, onResume and the command sequence.
 */
package com.valvodor.device.impl.curtain.ui.activity.initial.linkage

import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainLinkageBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.curtain.device.ShakeAction
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.delay
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainLinkage)
class CurtainLinkageActivity: DeviceOperateActivity<ActivityCurtainLinkageBinding>() {
    private val TAG: String = CurtainLinkageActivity::class.java.simpleName
    private val deviceViewModel: DeviceViewModel by viewModels()
    private val reqCodeAdd = 1

    /**
     * True while this device sits on the left. The swap button flips it, and it drives both the
     * name labels and the position and reverse flags sent on Next.
     */
    var currentDeviceLeft = true
    /**
     * The partner can come from the list picker, from onResume's preselection or from the
     * add-curtain result; anotherDevice wraps it for commands and shaking.
     */
    var selectedDevice: PhysicalDevice? = null
    var anotherDevice: WoCurtainDevice? = null
    /**
     * Assigned in onResume, which runs before the user can tap the selector that reads it.
     */
    lateinit var curtainList: List<PhysicalDevice>
    /**
     * Resting x of the second curtain image, captured on the first swap; 0 means it has not been
     * captured yet.
     */
    private var originX: Float = 0f

    lateinit var currentDevice: WoCurtainDevice

    override fun binding(): ActivityCurtainLinkageBinding {
        return ActivityCurtainLinkageBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        // Builds the top bar by hand from a bold single-line title capped at 60% of the screen
        // width, a back button and a hidden right text view, then hands all three to
        // QMUITopBarWrapper.
        val topbar = binding.topbar
        topbar.apply{
            val tv = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = getString(R.string.curtain_open_two_side_title)
                visibility = View.VISIBLE
                maxWidth = (getScreenWidth(context) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
            }
            setCenterView(tv)
            val back = QMUIAlphaImageButton(context).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    dp2px(context, 40),
                    dp2px(context, 40)
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(com.valvodor.common.R.mipmap.common_back_black)
                setOnClickListener { onBackPressed() }
                setPadding(
                    dp2px(context, 8),
                    dp2px(context, 8),
                    dp2px(context, 8),
                    dp2px(context, 8)
                )
            }
            addLeftView(back, com.valvodor.common.R.id.left_back_icon)
            // Hidden placeholder for the right-hand text button
            val btnHelp = QMUIAlphaTextView(context).apply {
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
                text = ""
                visibility = View.GONE
                setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener{
                }
            }
            val rightParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply{
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            addRightView(btnHelp, com.valvodor.common.R.id.top_bar_right_text, rightParams)
            // The background and translucent status bar tinting are wrapped in a try, so an
            // exception only prints its stack trace and light status bar mode is still applied.
            try {
                setBackgroundColor(ContextCompat.getColor(this@CurtainLinkageActivity, R.color.white))
                QMUIStatusBarHelper.translucent(this@CurtainLinkageActivity, ContextCompat.getColor(this@CurtainLinkageActivity, R.color.white))
            }catch(e:Exception){
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@CurtainLinkageActivity)
            QMUITopBarWrapper(back, tv, btnHelp, this)
        }

        // device must be a PhysicalDevice. Otherwise this cast throws.
        currentDevice = WoCurtainDevice(device as PhysicalDevice)

        var str =  getString(R.string.curtain_add_group_guide_1)

        // Both format arguments are this device's name.
        var str_1= String.format(str, currentDevice.devName, currentDevice.devName)

        binding.tvAddCurtainLinkage.text = str_1
        binding.tvDevice1Name.text = device!!.devName
        binding.ivCurtain1.setOnClickListener{
            // Each tap disables the other curtain and the swap button until the spring animation
            // in shakeDevice ends, so only one curtain shakes at a time.
            binding.ivCurtain2.isEnabled = false
            binding.ivSwitchPosition.isEnabled = false
            shakeDevice(it, currentDevice)
        }

        binding.ivCurtain2.setOnClickListener{
            binding.ivCurtain1.isEnabled = false
            binding.ivSwitchPosition.isEnabled = false
            // anotherDevice may still be null here; shakeDevice then only animates the image.
            shakeDevice(it, anotherDevice)
        }
        binding.ivSwitchPosition.setOnClickListener{
            currentDeviceLeft = !currentDeviceLeft
            // A translationX of 0 means the first image is still in its layout position, so the
            // images trade places; otherwise they move back. If the second image rests at x = 300,
            // the first swap sends image 1 to 300 and image 2 to 0, and the next swap reverses
            // that.
            if(binding.ivCurtain1.translationX == 0f){
                if(originX == 0f){
                    originX = binding.ivCurtain2.x
                }
                binding.ivCurtain1.animate().x(originX).start()
                binding.ivCurtain2.animate().x(0f).start()
            }else{
                binding.ivCurtain1.animate().x(0f).start()
                binding.ivCurtain2.animate().x(originX).start()
            }
            setCurtainName()
        }
        binding.clSelectCurtain.setOnClickListener{
            // index stays null when the current selection is not in the list, so the bottom list
            // opens with no row preselected.
            var index: Int? = null
            curtainList.forEachIndexed { i, device ->
                if(device.uniqueId() == selectedDevice?.uniqueId()){
                    index = i
                }
            }
            TipUtil.showBottomList(this, getString(R.string.curtain_selected_another), curtainList.map { it.deviceName }, index, false, {
                // The chosen row replaces both the selection and its command wrapper and enables
                // the swap button.
                binding.ivSwitchPosition.isEnabled = true
                selectedDevice = curtainList[it]
                anotherDevice = WoCurtainDevice(selectedDevice!!)
                binding.tvPairDeviceName.text = selectedDevice!!.deviceName
                setCurtainName()
            })
        }
        binding.ivAddCurtain.setOnClickListener{
            // Opens the add-curtain screen under reqCodeAdd; the added curtain's MAC comes back
            // through onActivityResult.
            ARouterUtil.navigation(this@CurtainLinkageActivity, "/device/deviceAddCurtain", reqCodeAdd){
                it.extras.apply {
                    putString("deviceMac", currentDevice.uniqueId())
                    putBoolean("curtainAddSlave", true)
                }
            }
        }
        binding.btnNext.setOnClickListener {
            // Next does nothing until a partner exists.
            if(anotherDevice == null){
                return@setOnClickListener
            }
            lifecycleScope.launchWhenCreated {
                dialog = TipUtil.showLoading(this@CurtainLinkageActivity)

                // The first command sends the partner's id to this device in its simplified MAC
                // form.
                var cmdResult = DeviceController.sendBleCmdSync(device!!, CmdGenerator.curtainLinkage(DeviceController.simplifyMac(anotherDevice!!.uniqueId())))
                if(!checkPrepare(cmdResult)){
                    return@launchWhenCreated
                }
                delay(500)
                // With this device on the left the sequence sends positions 0 and 1 and reverse
                // flags true and false; after a swap, both pairs are inverted.
                val (leftPosition, rightPosition) = if(currentDeviceLeft){
                    0 to 1
                }else{
                    1 to 0
                }
                val (leftReveres, rightReveres) = if(currentDeviceLeft){
                    true to false
                }else{
                    false to true
                }
                // Retry setting the open direction until it succeeds or the attempts run out
                for(i in 0..30){
                    // The loop allows up to 31 tries with 2 seconds after each failure, about a
                    // minute in all; only the last result reaches checkPrepare below.
                    cmdResult = DeviceController.sendBleCmdSync(device!!, CmdGenerator.setCurtainOpenDirection(leftPosition,rightPosition,3))
                    if(cmdResult.isSuccess){
                        break
                    }
                    delay(2000)
                }
                if(!checkPrepare(cmdResult)){
                    return@launchWhenCreated
                }
                // Each later command runs only if the one before it succeeded.
                cmdResult = DeviceController.sendBleCmdSync(device!!, CmdGenerator.curtainOpenInverse(3, leftReveres, rightReveres))
                if(!checkPrepare(cmdResult)){
                    return@launchWhenCreated
                }
                cmdResult = DeviceController.sendBleCmdSync(device!!, CmdGenerator.curtainCalibration(1))
                if(!checkPrepare(cmdResult)){
                    return@launchWhenCreated
                }
                // The curtain info read back is parsed into device before the link records are
                // saved.
                val cmdResultCurtainInfo = readDeviceData(CmdGenerator.readCurtainInfo(), false)
                BleMsgParser.parseCurtainInfo(device!!, cmdResultCurtainInfo)

                // The observer dismisses the loading dialog. On success it opens calibration with
                // both ids, the side flag and mode 1, and finishes this screen so back does not
                // return to the pairing step.
                dealLinkage().observe(this@CurtainLinkageActivity){
                    dialog?.dismiss()
                    if(it){
                        ARouterUtil.navigation(
                            this@CurtainLinkageActivity,
                            "/device/deviceCurtainLinkageCalibration",
                            "deviceMac", currentDevice.uniqueId(),
                            "curtainSlaveDeviceMac", anotherDevice!!.uniqueId(),
                            "curtainCurrentLeft", currentDeviceLeft,
                            "curtainCalibrationMode", 1
                        )
                        finish()
                    }else{
                        TipUtil.showToast(this@CurtainLinkageActivity, R.string.failed_connect_try_later)
                    }
                }

            }
        }
    }

    /**
     * Returns false after dismissing the loading dialog and showing a retry toast. Callers return
     * from the coroutine on false, so no later command is sent.
     */
    fun checkPrepare(result: CmdResult):Boolean{
        if(!result.isSuccess){
            dialog?.dismiss()
            TipUtil.showToast(this@CurtainLinkageActivity, R.string.failed_connect_try_later)
            return false
        }
        return true
    }

    private fun shakeDevice(it: View, textDevice:WoCurtainDevice?) {
        // The image starts 200 px right of its position and springs back with a damping ratio of
        // 0.2, so it overshoots and wobbles like a shake.
        SpringAnimation(it, DynamicAnimation.X, it.getX()).setStartValue(it.getX() + 200)
            .setStartVelocity(15f).also { f ->
                f.spring.setDampingRatio(0.2f)
                f.spring.setStiffness(200f)
            }.addEndListener { animation, canceled, value, velocity ->
                binding.ivSwitchPosition.isEnabled = true
                binding.ivCurtain1.isEnabled = true
                binding.ivCurtain2.isEnabled = true
            }.start()
        // The physical curtain is shaken only when the wrapper exposes a ShakeAction; a failed
        // shake is only logged with its returned code.
        textDevice?.getAction(ShakeAction::class.java)?.also {
                it.invoke { success, code ->
                    if(!success){
                        Logger.e(TAG, "摇晃窗帘失败:${textDevice.uniqueId()}    code:$code(code仅供参考)")
                    }
                }
            }
    }

    /**
     * Both records carry the same deviceLinks order, this device first and then the partner.
     * onResume reads index 1 of the stored "deviceLinks" as the partner, so the order matters.
     * Only this device gets isMaster = true.
     */
    internal fun dealLinkage():LiveData<Boolean> {
        val devInfoCurtain1 = DeviceInfo(
            isMaster = true,
            isGroup = false,
            isLinkage = true,
            deviceMac = DeviceController.simplifyMac(currentDevice.uniqueId()),
            deviceLinks = listOf(currentDevice.uniqueId(), anotherDevice!!.uniqueId())
        )
        val devInfoCurtain2 = DeviceInfo(
            isMaster = false,
            isGroup = false,
            isLinkage = true,
            deviceMac = DeviceController.simplifyMac(anotherDevice!!.uniqueId()),
            deviceLinks = listOf(currentDevice.uniqueId(), anotherDevice!!.uniqueId())
        )
        val devInfoList = listOf(devInfoCurtain1, devInfoCurtain2)
        return deviceViewModel.updateDeviceV3(devInfoList)
    }

    internal fun setCurtainName(){
            // tvDevice1Name is the left label. With currentDeviceLeft false, it shows the partner
            // and tvDevice2Name shows this device; with no partner, the partner's label gets null
            // text and shows empty.
            if(currentDeviceLeft){
                binding.tvDevice1Name.text = device!!.devName
                binding.tvDevice2Name.text = selectedDevice?.deviceName
            }else{
                binding.tvDevice1Name.text = selectedDevice?.deviceName
                binding.tvDevice2Name.text = device!!.devName
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "Result===========>")
        // Only results from the add-curtain screen are handled; other request codes and canceled
        // results are ignored.
        when(requestCode) {
            reqCodeAdd ->
                if(resultCode == RESULT_OK && data != null){
                    val mac = data.getStringExtra("curtainSlaveDeviceMac")
                    // onActivityResult runs before onResume, so this selection survives onResume's
                    // selectedDevice == null checks, and onResume then builds anotherDevice for
                    // it.
                    selectedDevice = DeviceUtil.getDevice(mac) as PhysicalDevice?
                }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume===========>")
        // Candidates are rebuilt on every resume: curtains that are not groups, share this
        // device's groupID, are not this device, and have the scanned flag set.
        val curtainListInfo = mutableListOf<PhysicalDevice>()
        curtainListInfo.apply{
            DeviceRepo.loadPhysicalDevice(DeviceType.WoCurtain).forEach {
                if(!it.getMeta("isGroup", false)!!
                    && it.groupID == (device as PhysicalDevice).groupID
                    && it.uniqueId() != device!!.uniqueId()
                        && it.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                    add(it)
                }
            }
        }
        curtainList = curtainListInfo
        val deviceLinksStr = (device as PhysicalDevice).getMeta("deviceLinks", "")!!
        // Stored links are comma separated, and a stored pair such as "A,B" gives two entries with
        // B as the stored partner.
        val deviceLinks = deviceLinksStr.split(",")
        val curtainIdListSplit = curtainList.map { it.uniqueId() }
        // A partner already chosen on this screen is kept. Otherwise the stored partner is
        // preselected only if it is still a candidate, else the first candidate is used. With no
        // candidates, selectedDevice keeps whatever value it already had.
        if(selectedDevice == null && deviceLinks.size == 2 && curtainIdListSplit.contains(deviceLinks[1])){
            selectedDevice = curtainList[curtainIdListSplit.indexOf(deviceLinks[1])]
        }else if(selectedDevice == null && curtainList.isNotEmpty()){
            selectedDevice = curtainList[0]
        }

        // The second curtain image, its label and the swap button are shown only when a partner
        // exists, and the swap button is enabled only then.
        if(selectedDevice!= null){
            binding.ivSwitchPosition.visibility = View.VISIBLE
            binding.tvDevice2Name.visibility = View.VISIBLE
            binding.ivCurtain2.visibility = View.VISIBLE
            binding.tvPairDeviceName.text = selectedDevice!!.deviceName
            anotherDevice = WoCurtainDevice(selectedDevice!!)
        }else{
            binding.ivSwitchPosition.visibility = View.GONE
            binding.tvDevice2Name.visibility = View.GONE
            binding.ivCurtain2.visibility = View.GONE
        }

        setCurtainName()
        binding.ivSwitchPosition.isEnabled = selectedDevice != null

    }
}
