/*
 * Lets the user set a humidifier scene action to off, automatic or manual with a target humidity
 * percent, then hands the result back. setup reads SceneTransferData from the intent, builds the
 * top bar, then runs initView, initData and initListener in that order. initData restores the
 * saved choice from optID once the button has been laid out. The row listeners and
 * HumiControlDialog update isSwitchOn, isAuto, modeChosen and percent. setResultOk turns that
 * state back into optID and value before sendToRN and finish.
 */
package com.valvodor.scenepro.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.milebex.ui.list.SBTableView
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.logd
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.databinding.ActivityScene3HumiActionBinding
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.scenepro.bean.Scene3Detail
import com.valvodor.scenepro.bean.SceneTransferData
import com.valvodor.scenepro.dialog.HumiControlDialog

@Route(path = RoutePath.Scene3.scene3ActionHumidifier)
class Scene3HumiActionActivity : BaseActivity<ActivityScene3HumiActionBinding>() {
    override fun binding(): ActivityScene3HumiActionBinding {
        return ActivityScene3HumiActionBinding.inflate(layoutInflater)
    }

    /**
     * Parsed from the intent in setup; everything below assumes it is non-null, because setup
     * finishes early otherwise.
     */
    private var actionData: SceneTransferData<Scene3Detail<Int>>? = null
    /**
     * Committed mode. It becomes true only when an auto optID is restored or the auto dialog is
     * confirmed, and returns to false only when the manual dialog is confirmed.
     */
    private var isAuto = false
    /**
     * True once a mode has been restored or confirmed; the dismiss listener uses it to decide
     * between reverting the icons and clearing them.
     */
    private var modeChosen = false

    /**
     * Target humidity shown in the row end text and written to the detail value on confirm.
     */
    private var percent: Int = 0

    private var humiControlDialog: HumiControlDialog? = null
    private var device: IDevice? = null
    /**
     * Created in initListener and passed to every HumiControlDialog, so it exists before any row
     * can be tapped.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    override fun setup() {
        actionData = SceneTransferData.fromIntent(intent) { Scene3Detail.fromMap(it.second) }
        // Without transfer data there is nothing to edit or return, so the screen closes before
        // any view is touched.
        if (actionData == null) {
            finish()
            return
        }
        // title bar: centered title, back button on the left, hidden text on the right
        val appbar: QMUITopBarLayout = binding.appbar
        val title: String? = getString(R.string.scene_pro_add_action)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Limits the title to 60% of the screen width, so on a 1080 px wide screen long titles are
        // ellipsized at 648 px.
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
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        appbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // Any exception from the colour or status bar calls is printed and ignored so that setup
        // still continues.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, appbar)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        binding.sivAuto.getTitleView().setTypeface(android.graphics.Typeface.DEFAULT)
        binding.sivManual.getTitleView().setTypeface(android.graphics.Typeface.DEFAULT)
    }

    private fun initData() {
        device =
            DeviceUtil.getDevice(actionData?.data?.detail?.deviceID)
        // With no stored value, percent starts at 0.
        percent = actionData?.data?.detail?.value ?: 0 // 默认值
        binding.sivManual.setEndText("")
        binding.sivAuto.setEndText("")

        // Posted to the button's message queue, so the restore runs after setup has returned.
        binding.confirmBtn.post {
            // Any optID other than the three known ones falls to clearState, which leaves both
            // switches unchecked, hides the mode rows and keeps confirm disabled.
            when (actionData?.data?.optID) {
                "humi_act_open_auto" -> {
                    // Order matters: switchState(true) disables confirm and changeSivModeIcons
                    // enables it again.
                    switchState(true)
                    changeSivModeIcons(true)
                    isAuto = true
                    modeChosen = true
                    binding.sivAuto.setEndText(R.string.scene_pro_humi_dialog_auto_purpose.resIdToString() + percent.toString() + "%")
                }
                "humi_act_open_manual" -> {
                    // isAuto keeps its default false here, which is what marks the restored mode
                    // as manual.
                    switchState(true)
                    changeSivModeIcons(false)
                    modeChosen = true
                    binding.sivManual.setEndText(R.string.scene_pro_humi_dialog_manul_purpose.resIdToString() + percent.toString() + "%")

                }
                "humi_act_close" -> {
                    // switchState(false) hides the mode rows and enables confirm, since off needs
                    // no percent.
                    switchState(false)
                }
                else -> {
                    // not support
                    clearState()
                }
            }
        }
    }

    private fun initListener() {
        // Switching on disables confirm until a mode is picked; switching off enables it at once.
        binding.sivOff.clickWithTrigger {
            switchState(false)
        }
        binding.sivOn.clickWithTrigger {
            switchState(true)
        }

        binding.sivAuto.clickWithTrigger {
            // The icon is checked before the dialog opens. The dismiss listener reverts it if the
            // dialog closes without a confirmation.
            changeSivModeIcons(true)
            showSceneHumiDialog(true)


        }
        binding.sivManual.clickWithTrigger {
            changeSivModeIcons(false)
            showSceneHumiDialog(false)

        }
        // On dismissal the icons fall back to the committed mode (isAuto) rather than the row last
        // tapped. If nothing was ever committed, both icons are cleared and confirm is disabled.
        dismissListener = DialogInterface.OnDismissListener {
            if (modeChosen) {
                changeSivModeIcons(isAuto)
            } else {
                changeSivModeIcon(binding.sivAuto, false)
                changeSivModeIcon(binding.sivManual, false)
                binding.confirmBtn.isEnabled = false
            }
        }
        binding.confirmBtn.clickWithTrigger {
            setResultOk()
        }
    }

    private fun setResultOk() {
        // The switch state decides between close and open, and isAuto then picks auto or manual.
        actionData?.data?.optID =
            if (isSwitchOn) (if (isAuto) "humi_act_open_auto" else "humi_act_open_manual") else "humi_act_close"

        actionData?.run {
            detail = detail.apply {
                detail?.deviceID = actionData?.data?.detail?.deviceID!!
            }
            // percent is written even for the close action.
            detail?.value = percent
        }
        actionData?.sendToRN()
        finish()
    }

    /**
     * Set only by switchState and read by setResultOk.
     */
    private var isSwitchOn = false
    /**
     * Clears every check mark and mode label and disables confirm, so an unknown saved action
     * cannot be confirmed unchanged.
     */
    private fun clearState() {
        binding.sivOff.setEndIcon(R.drawable.cb_device_type_unchecked.resIdToDrawable())
        binding.sivOn.setEndIcon(R.drawable.cb_device_type_unchecked.resIdToDrawable())
        binding.sivAuto.setStartIcon(R.drawable.cb_device_type_unchecked.resIdToDrawable())
        binding.sivManual.setStartIcon(R.drawable.cb_device_type_unchecked.resIdToDrawable())
        binding.sivAuto.visibility = View.GONE
        binding.sivManual.visibility = View.GONE
        binding.line.visibility = View.GONE
        binding.confirmBtn.isEnabled = false
        binding.sivManual.setEndText("")
        binding.sivAuto.setEndText("")
    }

    private fun switchState(switchOn: Boolean) {
        binding.sivOff.setEndIcon(if (switchOn) R.drawable.cb_device_type_unchecked.resIdToDrawable() else R.drawable.cb_device_type_checked.resIdToDrawable())
        binding.sivOn.setEndIcon(if (switchOn) R.drawable.cb_device_type_checked.resIdToDrawable() else R.drawable.cb_device_type_unchecked.resIdToDrawable())
        binding.sivAuto.visibility = if (switchOn) View.VISIBLE else View.GONE
        binding.sivManual.visibility = if (switchOn) View.VISIBLE else View.GONE
        binding.line.visibility = if (switchOn) View.VISIBLE else View.GONE
        isSwitchOn = switchOn
        // Confirm is enabled only for off; turning on relies on changeSivModeIcons to enable it
        // once a mode is marked.
        binding.confirmBtn.isEnabled = !switchOn
    }

    private fun changeSivModeIcons(isAuto: Boolean) {
        changeSivModeIcon(binding.sivAuto, isAuto)
        changeSivModeIcon(binding.sivManual, !isAuto)
        // Marking either mode always enables confirm, even before a percent has been picked.
        binding.confirmBtn.isEnabled = true
    }

    private fun changeSivModeIcon(siv: SBTableView, isClick: Boolean) {
        siv.setStartIcon(if (isClick) R.drawable.cb_device_type_checked.resIdToDrawable() else R.drawable.cb_device_type_unchecked.resIdToDrawable())
    }

    private fun showSceneHumiDialog(isAuto: Boolean) {
        // The dialog starts from percent only when the tapped mode matches the committed one;
        // otherwise it starts at 40 for auto and 1 for manual. On a fresh screen isAuto is false,
        // so manual opens at percent (0) and auto at 40.
        val humi =
            if (this.isAuto == isAuto) percent else if (isAuto) 40 else 1
        val dialog = HumiControlDialog.showUpdateDialog(
            this, isAuto, humi, dismissListener
        ) {
            if (isAuto) {
                // The slider tag is an offset from the mode's minimum. An auto tag of 20 gives 60,
                // a missing auto tag gives 95, and a missing manual tag gives 1.
                percent = ((it.tag as? Int) ?: 55) + 40
            } else {
                percent = ((it.tag as? Int) ?: 0) + 1
            }
            "humiii".logd("get slider percent: $percent")
            // Mode and percent are committed only here, when the dialog reports a value, not when
            // the row is tapped.
            this.isAuto = isAuto
            modeChosen = true
            // Uses the field assigned after showUpdateDialog returns, so it refers to this dialog.
            humiControlDialog?.dismiss()
            // Only the chosen mode's row shows a label; the other row is cleared.
            if (isAuto) {
                binding.sivAuto.setEndText(R.string.scene_pro_humi_dialog_auto_purpose.resIdToString() + percent.toString() + "%")
                binding.sivManual.setEndText("")
            }else{
                binding.sivAuto.setEndText("")
                binding.sivManual.setEndText(R.string.scene_pro_humi_dialog_manul_purpose.resIdToString() + percent.toString() + "%")

            }

        }
        humiControlDialog = dialog
    }

}
