/*
 * Lets the user choose a curtain position and a motion mode for a scene action, then writes both
 * back into the scene transfer data and closes with RESULT_OK. setup reads the SceneTransferData
 * from the intent, loads the physical device and ends the screen if either is missing. It then
 * builds the top bar and unpacks percent and mode from the stored Value, whose slot order depends
 * on whether the device is a WoCurtain3 group. The percent and mode fields hold the screen state:
 * the slider listener and changeMotionMode update them, initView redraws from them, and
 * setResultOk packs them into a new Value before sending it.
 */
package com.valvodor.scenepro.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.ui.RCTSlider
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityScene3CurtainActionBinding
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.scenepro.bean.Scene3Detail
import com.valvodor.scenepro.bean.SceneTransferData
import com.valvodor.scenepro.bean.Value

@Route(path = RoutePath.Scene3.scene3ActionCurtain)
class Scene3CurtainActionActivity : BaseActivity<ActivityScene3CurtainActionBinding>() {
    override fun binding() = ActivityScene3CurtainActionBinding.inflate(layoutInflater)
    lateinit var loading: LoadingWindow
    /**
     * Holds both the action's stored value, read through data.detail, and the detail that
     * setResultOk writes, reached through detail.
     */
    private var actionData: SceneTransferData<Scene3Detail<Value>>? = null
    private var mDevice: PhysicalDevice? = null
    /**
     * Motion mode index: 1 shows the silent mode, and any other value shows the performance mode.
     */
    private var mode:Int=0
    private var percent: Int=0
    private var percent2: Int=0
    override fun setup() {
        // The lambda turns the raw entry at it.second into the Value type, so later reads of
        // index0 and index1 see Value fields.
        actionData = SceneTransferData.fromIntent(intent) {
            Scene3Detail.valueTypeFromMap(it.second)
        }
        val deviceID = actionData?.detail?.deviceID
        // The !! on the next line depends on this check, because an empty or missing device ID
        // closes the screen first.
        if (deviceID.isNullOrEmpty()) {
            finish()
            return
        }
        // The ID is passed through DeviceController.simplifyMac before the repository lookup, and
        // a null result also closes the screen.
        mDevice = DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(actionData!!.detail!!.deviceID))

        if (mDevice == null){
            finish()
            return
        }
        // Title bar: bold centered title, back button and a hidden right text
        val appbar: QMUITopBarLayout = binding.appbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.scene_pro_add_action)
        // Caps the title at 60% of the screen width, so a 1080 px screen allows 648 px, with the
        // end ellipsized.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        // The right slot is filled but kept hidden, with empty text and a click handler that does
        // nothing.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        appbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Status bar tinting is wrapped so a failure is only logged and setup goes on.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, appbar)
        binding.confirmBtn.clickWithTrigger {
            setResultOk()
        }
        // A WoCurtain3 group stores mode in index0 and percent in index1, and every other device
        // stores them the other way round. Missing or non-Int slots become 0. This mirrors the
        // packing in setResultOk.
        if ((mDevice!!.devType == DeviceType.WoCurtain3.code) && mDevice!!.isGroup()){
            percent =actionData?.data?.detail?.value?.index1 as? Int ?: 0
            mode =actionData?.data?.detail?.value?.index0 as? Int ?: 0
        }else{
            percent =actionData?.data?.detail?.value?.index0 as? Int ?: 0
            mode =actionData?.data?.detail?.value?.index1 as? Int ?: 0
        }
        initListener()
        initView()
    }

    private fun initView() {
        binding.saveTipText.visibility = View.GONE
        // The group flag comes from the "isGroup" meta of the device looked up through DeviceUtil,
        // and any value other than true counts as a single curtain.
        val isGroup = (DeviceUtil.getDevice(actionData?.data?.detail?.deviceID) as PhysicalDevice).getMeta("isGroup", false) == true
        if (!isGroup) {
            binding.multiSeekBar.visibility = View.GONE
            binding.singleSeekbar.visibility = View.VISIBLE
            binding.tvProgressVal.text = percent.toString() + "%"
            // Setting the slider through setProgressNoListener keeps this programmatic change from
            // firing seekbarListener.
            setProgressNoListener(binding.singleSeekbar, percent, seekbarListener)
            binding.prgState2.visibility = View.GONE
            binding.prgState3.text = resIdToString(R.string.device_curtain_fully_closed)
        } else {
            binding.multiSeekBar.visibility = View.VISIBLE
            binding.singleSeekbar.visibility = View.GONE
            setProgressNoListener(binding.leftSeekbar, percent, seekbarListener)
            setProgressNoListener(binding.rightSeekbar, percent, seekbarListener)
            // Both group sliders start at the same percent, so 40 shows as "40% | 40%".
            binding.tvProgressVal.text = percent.toString() + "% | " + percent.toString() + "%"
            binding.prgState2.visibility = View.VISIBLE
            binding.prgState3.text = resIdToString(R.string.device_curtain_fully_opened)
        }
        // The WoCurtain3 switch is set with the no-event call so its listener does not call
        // changeMotionMode, which would run initView again.
        if (mDevice!!.deviceType == DeviceType.WoCurtain3.code) {
            binding.llyOptCurtain3.visibility = View.VISIBLE
            binding.llyoptCurtain.visibility = View.GONE
            when(mode) {
                1 -> binding.sivMotionModeCurtain3.setRightSwitchCheckedNoEvent(true)
                else -> binding.sivMotionModeCurtain3.setRightSwitchCheckedNoEvent(false)
            }
        } else {
            binding.llyOptCurtain3.visibility = View.GONE
            binding.llyoptCurtain.visibility = View.VISIBLE
            // Other curtains show text and an icon instead of a switch: mode 1 gives silent, and
            // anything else gives performance.
            when(mode) {
                1 -> {
                    binding.sivMotionMode.setEndText(getString(R.string.string_silent_mode))
                    binding.sivMotionMode.setRightIcon(ContextCompat.getDrawable(this,R.mipmap.curtain_control_mute))
                }
                else -> {
                    binding.sivMotionMode.setEndText(getString(R.string.string_performance_mode))
                    binding.sivMotionMode.setRightIcon(ContextCompat.getDrawable(this,R.mipmap.curtain_control_performance1))
                }
            }
        }
    }

    /**
     * Detaches the listener while setting progress, then attaches the given one. This stops a
     * programmatic change from echoing back through onProgressChanging.
     */
    private fun setProgressNoListener(seekBar: RCTSlider, progress: Int, listener: RCTSlider.OnProgressChangeListener?) {
        seekBar.setOnProgressListener(null)
        seekBar.setProgress(progress)
        seekBar.setOnProgressListener(listener)
    }

    /**
     * Keeps the left and right sliders equal: dragging one moves the other without triggering it,
     * which avoids a feedback loop. percent follows each changing value, and onProgressChanged is
     * empty, so the last value seen while dragging is kept.
     */
    var seekbarListener: RCTSlider.OnProgressChangeListener = object : RCTSlider.OnProgressChangeListener {
        override fun onProgressChanged(slider: RCTSlider, progress: Int) {}
        override fun onProgressChanging(slider: RCTSlider, progress: Int) {
            if (slider == binding.leftSeekbar) {
                setProgressNoListener(binding.rightSeekbar, progress, this)
                ("$progress"+"% | "+"$progress"+"%").also { binding.tvProgressVal.text = it }
            } else if (slider == binding.rightSeekbar) {
                setProgressNoListener(binding.leftSeekbar, progress, this)
                ("$progress"+"% | "+"$progress"+"%").also { binding.tvProgressVal.text = it }
            } else {
                // The single slider is simply set to the value it already reports, and the label
                // shows one percentage.
                setProgressNoListener(binding.singleSeekbar, progress, this)
                ("$progress"+"%").also { binding.tvProgressVal.text = it }
            }
            // percent is the only place the dragged position is stored, and setResultOk and
            // initView read it from here.
            percent = progress
        }
    }

    private fun initListener() {
        // Non-WoCurtain3 devices open a bottom list with the current mode preselected. Picking
        // index 1 (silent) needs confirmation in a dialog, and cancelling leaves mode unchanged.
        if (mDevice!!.devType != DeviceType.WoCurtain3.code ) {
            binding.sivMotionMode.setOnClickListener {view->
                TipUtil.showBottomList(
                    this, getString(R.string.string_curtain_motion_mode), listOf(
                        R.mipmap.curtain_control_performance1,
                        R.mipmap.curtain_control_mute
                    ), listOf(getString(R.string.string_performance_mode), getString(R.string.string_silent_mode)),
                    mode,
                    false,
                    {
                        if (it == 1) {
                            TipUtil.showConfirmDialog(
                                this,
                                getString(R.string.slient_mode_alert_content),
                                R.string.dialog_yes,
                                onConfirm = {
                                    changeMotionMode(it)
                                },
                                onCancel = { })
                        } else {
                            changeMotionMode(it)
                        }
                    }
                )

            }
        } else {
            // WoCurtain3 maps the switch directly: checked gives mode 1, and unchecked gives mode
            // 0.
            binding.sivMotionModeCurtain3.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    changeMotionMode(1)
                } else {
                    changeMotionMode(0)
                }
            }
        }
    }

    /**
     * Rebuilds the whole view after storing the mode, which also resets the sliders from the
     * current percent.
     */
    fun changeMotionMode(motionMode:Int){
        mode = motionMode
        initView()
    }

    private fun setResultOk() {
        // The optID depends on device type and group: WoCurtain gets "cur_act_open" or its group
        // ID, and every other type gets a cur3 ID. takeUnless yields null for groups, so the elvis
        // operator picks the group string.
        actionData?.data?.optID = if (mDevice!!.devType == DeviceType.WoCurtain.code){
            "cur_act_open".takeUnless { mDevice!!.isGroup() }?:"cur_group_act_open"
        }else{
            "cur3_act_open".takeUnless { mDevice!!.isGroup() }?:"cur3_group_act_open_location"
        }
        // A WoCurtain3 group packs four slots, so mode 1 with percent 40 becomes Value(1,40,1,40).
        // Every other device packs Value(40,1), which matches the unpacking in setup.
        val aa = if ((mDevice!!.devType == DeviceType.WoCurtain3.code) && mDevice!!.isGroup()){
            Value(mode,percent,mode,percent)
        }else{
            Value(percent,mode)
        }
        actionData?.detail?.value = aa
        // The updated data is sent before the result is set and the screen finishes, so the
        // receiver gets the new value first.
        actionData?.sendToRN()
        setResult(Activity.RESULT_OK)
        finish()
    }
}
