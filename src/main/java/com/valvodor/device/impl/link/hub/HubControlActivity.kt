/*
 * Builds the control screen for a hub device, opened through the router path. setup builds the top
 * bar: the device name as title, a back button, and a right-hand view that is handed to
 * replaceRightText2Image with a settings icon. It then wires the light tile, help and
 * colour-settings handlers. Tapping the tile flips its selected flag, saves the flag in shared
 * preferences under a per-device key, and then sends either a colour command or an off command
 * over MQTT. onResume reads the saved flag back, so the tile shows the last toggled state rather
 * than one reported by the device.
 */
package com.valvodor.device.impl.link.hub

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityHubControlBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.link.consts.LightConst
import com.valvodor.device.impl.link.hub.dialog.HubLightHelpDialog
import com.valvodor.device.protocol.MqttCmdGenerator

@Route(path = RoutePath.deviceHubControl)
class HubControlActivity:DeviceOperateActivity<ActivityHubControlBinding>() {
    override fun binding(): ActivityHubControlBinding {
        return ActivityHubControlBinding.inflate(layoutInflater)
    }

    val requestCode: Int = 1

    /**
     * super.setup() runs first; from here on device is asserted non-null with !!, so a null device
     * throws at its first use.
     */
    override fun setup() {
        super.setup()

        binding.topbar.run {
            val neckCenterView = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16).toFloat())
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // A null devName gives an empty, hidden title; an empty but non-null name stays
                // visible with no text.
                device!!.devName?.let {
                    text = it
                }?: run {
                    text = ""
                    visibility = View.GONE
                }
                // The title is capped at 60% of the screen width, so a 1080 px wide screen gives
                // 648 px, and longer names are cut to one line ending in an ellipsis.
                maxWidth = (context.getScreenWidth()*0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(context,R.color.cc4))
            }
            setCenterView(neckCenterView)
            val neckLeftView = QMUIAlphaImageButton(context).apply {
                val buttonParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
                buttonParams.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams = buttonParams
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener { onBackPressed() }
                setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
            }
            addLeftView(neckLeftView,R.id.left_back_icon)

            val textParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            textParams.addRule(RelativeLayout.CENTER_VERTICAL)
            // The right view starts empty and hidden, and its click handler does nothing.
            val neckRightView = QMUIAlphaTextView(context).apply {
                setTextColor(ContextCompat.getColor(context,R.color.cc4))
                text = ""
                visibility = View.GONE
                setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {

                }
            }
            addRightView(neckRightView,R.id.top_bar_right_text,textParams)

            // If the white colour lookup or the translucent call throws, only a stack trace is
            // printed and setup goes on; the light-mode status bar call below runs in either case.
            try {
                setBackgroundColor(ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(
                    context as Activity?,
                    ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white)
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            //设置状态栏文字颜色及图标为深色
            QMUIStatusBarHelper.setStatusBarLightMode(context as Activity?)

            // The settings handler passes the mac through DeviceController.revivificationMac,
            // while the colour settings route below passes the raw uniqueId under the same
            // deviceMac key.
            QMUITopBarWrapper(neckLeftView, neckCenterView, neckRightView, this)
        }
            .replaceRightText2Image(
                this,
                R.mipmap.icon_menu_setting
            ) {
                //查看设置
                ARouterUtil.navigation(this, "/device/deviceHubMiniSettings", "deviceMac", DeviceController.revivificationMac(device!!.uniqueId()))
            }


        // The order is flip, save, then send. The callback passed to sendMqttCmd is empty, so the
        // saved flag does not depend on whether the command succeeds.
        binding.clLight.setOnClickListener  add@{
            binding.clLight.isSelected = !binding.clLight.isSelected
            //保存share数据,mac
            SpAccessor.put(("hub_light:" + device!!.uniqueId()), binding.clLight.isSelected)

            // When selected, the tile sends colorCommand with LightConst.lightColor. When
            // deselected, it sends lightColor with a string resource for off. Each send gets fresh
            // bytes from getRandomBase62Bytes.
            if (binding.clLight.isSelected) {
                //发送最后的指令
                DeviceController.sendMqttCmd(device!!, MqttCmdGenerator.colorCommand(LightConst.lightColor), HexUtil.getRandomBase62Bytes()) {
                }
            } else {
                DeviceController.sendMqttCmd(device!!, MqttCmdGenerator.lightColor(getString(R.string.set_hub_off_light)), HexUtil.getRandomBase62Bytes()) {
                }
            }
        }


        binding.ivHelp.setOnClickListener {
            // The dialog is keyed by the device's unique id and shown with a null fragment tag.
            HubLightHelpDialog.newInstance(device!!.uniqueId()).show(supportFragmentManager,null)
        }

        binding.ivTvColor.setOnClickListener {
            ARouterUtil.navigation(this, "/device/deviceHubLightSettings", "deviceMac", device!!.uniqueId())
        }

        // checkUpgrade is called after every listener is attached, with checkBleConnect set to
        // false.
        checkUpgrade(checkBleConnect = false)
    }

    override fun onResume() {
        super.onResume()
        // The light state is stored per device under "hub_light:" plus the unique id and restored
        // on each resume. It defaults to off when nothing has been saved yet.
        binding.clLight.isSelected = SpAccessor.getBool("hub_light:" + device!!.uniqueId(), false)
    }


}
