/*
 * Edits one ceiling-light automation (sleep, wake or guard) handed over through ARouterUtil memory
 * data: start time, guard end time, weekday repeat, and brightness and color temperature for the
 * non-sleep modes. setup reads the CeilingAutoBean, derives the mode, builds the top bar, then
 * buildView fills the controls and initListener wires them. Saving copies control state back into
 * the bean in saveTimeBean and sends it through CeilingViewModel. On success it stores the bean
 * locally, posts on LiveDataBus and closes. isChange records unsaved edits so that leaving asks
 * for confirmation.
 */
package com.valvodor.device.impl.ceilinglight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityCeilingAutoSettingBinding
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.ceilinglight.bean.CeilingAutoBean
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.ceilinglight.bean.CeilingMode
import com.valvodor.device.impl.ceilinglight.repo.CeilingViewModel
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.impl.ceilinglight.utils.CeilingSeekBarUtils
import com.valvodor.device.impl.ceilinglight.view.CeilingTimeSettingDialog
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.plugmini.bean.PTwoDelayBean
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice

@Route(path = RoutePath.deviceCeilingAutoSetting)
class CeilingLightAutoSettingActivity :
    DeviceOperateActivity<ActivityCeilingAutoSettingBinding>() {

    private val ceilingModel: CeilingViewModel by viewModels()

    /**
     * Guard end time. Only refreshTypeView sets it, and only for GUARD; saveTimeBean dereferences
     * it with !! in that mode.
     */
    var twoBean: PTwoDelayBean? = null

    /**
     * Set by weekday taps, radio changes, seek bar moves and time picks that differ from the saved
     * values. It is never cleared; a successful save leaves through super.onBackPressed instead.
     */
    var isChange: Boolean = false

    /**
     * Created on first use in updateCeilingAutoMode, so the window is not built unless a save is
     * attempted.
     */
    val loading: LoadingWindow by lazy {
        TipUtil.showLoading(this, R.string.net_requesting)
    }

    /**
     * Start time being edited. setup replaces the default from timeBean.utcTime before any view
     * reads it.
     */
    var firstBean: PTwoDelayBean = PTwoDelayBean.getDefaultBean()

    /**
     * Brightness and cw parsed by refreshTypeView, which runs inside buildView before this bean is
     * handed to CeilingSeekBarUtils.
     */
    private var ceilingBean = CeilingBean()

    lateinit var timeBean: CeilingAutoBean

    lateinit var autoMode: CeilingMode

    /**
     * Toggles one weekday view. repeatClickValid can veto the tap, and it does so before the
     * toggle.
     */
    var repeatClick =
        View.OnClickListener {
            if (!repeatClickValid(it.isSelected)) return@OnClickListener
            it.isSelected = !it.isSelected
            isChange = true
        }

    private var seekBarUtils: CeilingSeekBarUtils? = null

    override fun setup() {
        super.setup()
        // The !! throws if nothing is stored under this key, and the cast fails if the stored
        // object is not a CeilingAutoBean.
        timeBean = ARouterUtil.retrieveMemData("CEILING_AUTO_MODE_KEY")!! as CeilingAutoBean
        autoMode = CeilingCommonUtils.getAutoMode(timeBean)
        firstBean = PTwoDelayBean.getBeanFromTime(timeBean.utcTime)
        val context: Context = this
        val appbar = binding.appbar
        val title = autoMode.title
        val centerView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            if (title != null) {
                text = title
            } else {
                text = ""
                visibility = View.GONE
            }
            // Caps the title at 60% of the screen width; a 1080 px screen gives 648 px, and longer
            // titles end in an ellipsis.
            maxWidth = (getScreenWidth(context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }
        appbar.setCenterView(centerView)
        val backButton = QMUIAlphaImageButton(context).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                onBackPressed()
            }
            setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        }
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener {

        }
        appbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // Any exception while colouring the bar is only printed, so setup continues.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, centerView, rightView, appbar)
        // SLEEP has no light action, so its brightness and color section is hidden. saveTimeBean
        // and refreshTypeView likewise skip actions[0] for SLEEP.
        if (autoMode == CeilingMode.SLEEP) {
            binding.lightSetting.root.visibility = View.GONE
        }else if (autoMode == CeilingMode.WAKE){
            binding.lightSetting.lightItem.setMainText(R.string.ceiling_light_last_light_status)
        }
        // buildView calls typeRG.check before initListener attaches the check-change listener, so
        // the initial state does not set isChange.
        buildView()
        initListener()
    }

    /**
     * Writes the current controls into timeBean, which is the shared object that
     * updateCeilingAutoMode sends. The array has 7 slots, so the repeat layout must not have more
     * than 7 children.
     */
    private fun saveTimeBean() {
        timeBean.utcTime = firstBean.utcTime
        val repeat = BooleanArray(7)
        for (i in 0 until binding.repeatLayout.childCount) {
            repeat[i] = binding.repeatLayout.getChildAt(i).isSelected
        }
        // The local flags are assigned first because the conversion on the next line takes the
        // whole bean.
        timeBean.repeat = repeat
        timeBean.repeat = BulbTimeBean.transformUtcRepeat(timeBean)//转换成utc的
        when (autoMode) {
            CeilingMode.SLEEP -> {
            }
            CeilingMode.GUARD -> {
                // Needs at least one action. GUARD also takes its end time from twoBean.
                timeBean.actions[0].value.parameter = getParameter("on")
                timeBean.endTime = twoBean!!.utcTime
            }
            else -> {
                timeBean.actions[0].value.parameter = getParameter("on")
            }
        }
    }

    /**
     * Shows the loading window and observes the Boolean result. False keeps the screen open with a
     * toast. True hands over to setResultOK. device must be non-null.
     */
    private fun updateCeilingAutoMode() {
        loading.show()
        ceilingModel.updateCeilingAutoMode(
            CeilingCommonUtils.getUpdateAutoModeNetQeq(
                device!!.uniqueId(),
                timeBean
            )
        ).observe(this) {
            loading.dismiss()
            if (!it) {
                TipUtil.showToast(this, R.string.ceiling_light_net_exception)
            } else {//请求成功 修改本地的数据
                setResultOK()
            }
        }
    }

    //保存本地数据 发送广播 通知已经成功修改
    private fun setResultOK() {
        // Loads the stored record for this device, replaces only the slot of the current mode and
        // writes it back, so the other modes' settings are kept.
        val ceilingAutoModeBean = CeilingCommonUtils.getLocalDeviceAutoMode(device!!.uniqueId())
        when (autoMode) {
            CeilingMode.SLEEP -> ceilingAutoModeBean.sleep = timeBean
            CeilingMode.GUARD -> ceilingAutoModeBean.guard = timeBean
            CeilingMode.WAKE -> ceilingAutoModeBean.wake = timeBean
            else -> {
            }
        }
        CeilingCommonUtils.saveLocalDeviceAutoMode(device!!.uniqueId(), ceilingAutoModeBean)
        LiveDataBus.get().with("ceilingAutoModeChange").value = true
        // Calls super directly because isChange is still true and the unsaved-changes dialog must
        // be skipped.
        super.onBackPressed()
    }

    /**
     * Builds "content;state;brightness;colorTemp", where colorTemp is the bar position plus 2700.
     * Brightness 80 and position 1300 give "<content>;on;80;4000". refreshTypeView reads fields 2
     * and 3 back.
     */
    private fun getParameter(statue: String): String {
        return "${autoMode.content};$statue;${binding.lightSetting.briSeekBar.progress};${
            (binding.lightSetting.cwSeekBar.getColorBarPosition() + 2700)
        }"
    }

    private fun buildView() {
        binding.desText.text = autoMode.des
        //重复 or 单次
        val repeat = BulbTimeBean.restoreUtcRepeat(timeBean)
        // Any selected day chooses the repeat radio button; all false means the automation runs
        // once.
        val hasRepeat = repeat.count { it } != 0
        binding.typeRG.check(if (hasRepeat) R.id.repeatRb else R.id.onlyRb)
        binding.repeatLayout.visibility = if (hasRepeat) View.VISIBLE else View.GONE
        // Indexes the restored array by child position, so the array needs at least as many
        // entries as the layout has children.
        binding.repeatLayout.forEachIndexed { index, view -> view.isSelected = repeat[index] }
        refreshTypeView()
        // The cast throws unless device is a PhysicalDevice.
        val ceilingDevice = WoCeilingDevice(device as PhysicalDevice)
        //设置亮度和CCT
        seekBarUtils = CeilingSeekBarUtils(
            ceilingDevice,
            ceilingBean,
            binding.lightSetting.briSeekBar,
            binding.lightSetting.briText,
            binding.lightSetting.cwSeekBar,
            binding.lightSetting.preLayout.previewLayout
        ).apply {
            // Any slider movement counts as an unsaved edit.
            seekBarChange = {
                isChange = true
            }
        }
    }

    /**
     * Shows the mode's labels and times and loads the stored light values into ceilingBean.
     */
    private fun refreshTypeView() {
        binding.firstItem.setTitle(autoMode.openTime)
        binding.secondItem.setTitle(autoMode.closeTime)
        binding.firstItem.setmRightTextView(firstBean.getTimeStr())
        //开启时间/关闭时间 设置
        if (autoMode == CeilingMode.GUARD) {
            binding.secondItem.visibility = View.VISIBLE
            //有结束时间
            twoBean = PTwoDelayBean.getBeanFromTime(timeBean.endTime)
            binding.secondItem.setmRightTextView(twoBean?.getTimeStr())
        }
        if (autoMode != CeilingMode.SLEEP) {
            val value = timeBean.actions[0].value.parameter
            // Parses only when there are more than three fields. Fields 2 and 3 must be integers,
            // otherwise toInt throws. "<content>;on;80;4000" gives brightness 80 and cw 4000.
            if (value.split(";").size > 3) {
                //亮度 白色
                val brightness = value.split(";")[2].toInt()
                val cw = value.split(";")[3].toInt()
                ceilingBean.brightness = brightness
                ceilingBean.cw = cw
            }
        }
    }

    /**
     * The top bar's back button also lands here. Confirming the dialog leaves and discards the
     * edits; dismissing it stays on the screen.
     */
    override fun onBackPressed() {
        if (isChange) {
            TipUtil.showConfirmDialog(
                this,
                getString(R.string.ceiling_light_auto_no_save),
                R.string.scene_delete_yes,
                0,
                {
                    super.onBackPressed()
                },
                null
            )
        } else super.onBackPressed()
    }

    private fun initListener() {
        // saveTimeBean must run first so the request carries the edits. timeBean stays modified
        // even if the request fails.
        binding.saveLayout.saveBto.onClick {
            saveTimeBean()
            updateCeilingAutoMode()
        }
        binding.firstItem.setOnSettingItemListener {
            CeilingTimeSettingDialog(
                this,
                autoMode.openTime,
                firstBean
            ) {
                // The pick is compared with the saved time, not the previous pick. Choosing the
                // saved time again keeps any earlier change flag.
                isChange = isChange ||
                    PTwoDelayBean.getBeanFromTime(timeBean.utcTime).getTimeStr() != it.getTimeStr()
                firstBean = it
                binding.firstItem.setmRightTextView(firstBean.getTimeStr())
            }
        }
        // Compares the pick with the saved end time. If the saved time yields no bean, any pick
        // counts as a change.
        binding.secondItem.setOnSettingItemListener {
            CeilingTimeSettingDialog(
                this,
                autoMode.closeTime,
                twoBean
            ) {
                val old = PTwoDelayBean.getBeanFromTime(timeBean.endTime)
                isChange = isChange || old?.getTimeStr() != it.getTimeStr()
                twoBean = it
                binding.secondItem.setmRightTextView(twoBean?.getTimeStr())
            }
        }
        // Here "only" is true when repeat is chosen. Switching to repeat selects every day, and
        // switching to once clears them all, which buildView later reads back as once.
        binding.typeRG.setOnCheckedChangeListener { _, checkedId ->
            val only = checkedId == R.id.repeatRb
            binding.repeatLayout.visibility = if (only) View.VISIBLE else View.GONE
            binding.repeatLayout.forEachIndexed { _, view ->
                view.isSelected = only
            }
            isChange = true
        }
        // All weekday views share one listener, so the minimum-one-day rule applies to each of
        // them.
        for (i in 0 until binding.repeatLayout.childCount) {
            binding.repeatLayout.getChildAt(i).setOnClickListener(repeatClick)
        }
    }

    /**
     * Returns false only when repeat is active, the tapped day is selected and at most one day is
     * selected, and it shows a dialog in that case. With only Monday selected, tapping Monday
     * keeps it selected.
     */
    private fun repeatClickValid(isSelected: Boolean): Boolean {
        val checkedRadioButtonId = binding.typeRG.checkedRadioButtonId
        if (
            checkedRadioButtonId == R.id.repeatRb &&
            isSelected
        ) {
            val countChecked = binding.repeatLayout.children.count { it.isSelected }
            if (countChecked <= 1) {
                TipUtil.showConfirmDialog(
                    this, getString(R.string.text_choose_at_lease_one_day)
                )
                return false
            }
        }
        return true
    }
}
