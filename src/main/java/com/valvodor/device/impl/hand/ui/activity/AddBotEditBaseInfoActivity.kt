/*
 * Lets the user set the name, room and usage type of a device that has just been added, then save
 * it, and builds its own top bar in code. setup() fills the name field from the inherited device,
 * connects the room and type pickers, and starts the type at Switch, which overwrites any tag the
 * device already had. Next checks the name, writes it onto the device and calls the inherited
 * saveDevice(). The device and selectedRoom fields are shared with the base class. Once the save
 * succeeds, toSuccessPage() closes the screens and routes on to the link-hub page with the
 * device's id.
 */
package com.valvodor.device.impl.hand.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.click
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.service.IAppService
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.UsageTag
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityAddBotEditInfoBinding
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.util.finishRNActivity

/**
 * ARouter opens this activity through this path constant, so callers need no direct class
 * reference.
 */
@Route(path = RoutePath.deviceSetBotBaseInfo)
class AddBotEditBaseInfoActivity : AddDeviceBaseInfoSaveActivity<ActivityAddBotEditInfoBinding>() {
    /**
     * super.setup() must run first because device has to be available: the non-null assertion on
     * device further down throws if it is null.
     */
    override fun setup() {
        super.setup()
        //初始化 topbar
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.text_add_wohand_title)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, e.g. 1080 px gives 648 px, and keeps it on
        // one line cut with an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)

        //返回按钮
        val backButton = QMUIAlphaImageButton(this)
        // Makes the back button a 40dp square with 8dp padding on every side; a tap goes through
        // onBackPressed().
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        //右边文字
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // MATCH_PARENT height makes the right view as tall as the top bar, and vertical centring
        // keeps its text level with the title.
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener {

        }
        topbar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

        // If the colour lookup or the translucent status bar fails, the stack trace is printed and
        // setup carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after the translucent call so the status bar icons turn dark against the white bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        //设备名称
        binding.etName.setText(device!!.devName)
        //房间
        click(binding.ivSelectRoom) {
            // The arrow icon forwards its click to the label with performClick, so the room picker
            // has one handler; the type icon below works the same way.
            binding.tvDeviceRoomName.performClick()
        }

        click(binding.tvDeviceRoomName) {
            showRoomList()
        }

        //设备功能
        click(binding.ivSelectType) {
            binding.tvDeviceType.performClick()
        }

        click(binding.tvDeviceType) {
            showDeviceTypeList()
        }

        // A name that is empty or only whitespace shows a dialog and stops; any other name is
        // stored as typed, without trimming, on the device cast to PhysicalDevice before saving.
        binding.btnNext.setOnClickListener {
            val name = binding.etName.text.toString()
            if (name.isBlank()) {
                TipUtil.showDialog(
                    this,
                    com.tuya.ota.R.string.device_name_is_null,
                    3
                )
                return@setOnClickListener
            }

            (device as PhysicalDevice).deviceName = name
            saveDevice()
        }

        // A tap on the background hides the soft keyboard.
        binding.root.onClick {
            closeSoftKeyboard()
        }

        //初始化设备功能
        updateDeviceType(UsageTag.Switch)
    }

    /**
     * Gets the device's current tag data and falls back to Switch's data if the device, its
     * conversion or the tag is null. It then maps that data to a UsageTag, again using Switch if
     * nothing matches, so the picker always opens with a selection.
     */
    private fun showDeviceTypeList() {
        val tag = device
            ?.toPhysicalDevice()
            ?.usageTag
            ?: UsageTag.Switch.data

        val useTag = UsageTag.getUseTagByData(tag) ?: UsageTag.Switch
        UsageTag.showDeviceTypeList(
            this, useTag
        ) { updateDeviceType(it) }
    }

    /**
     * Updates the label and the device's tag together; if device is null, only the label changes.
     */
    private fun updateDeviceType(usageTag: UsageTag) {
        binding.tvDeviceType.setText(UsageTag.getStringByUseTag(usageTag))
        device?.toPhysicalDevice()?.usageTag = usageTag.data
    }

    /**
     * Shows the name from the inherited selectedRoom, which must already be set when this is
     * called.
     */
    override fun onRoomSelected(room: RoomPickerData) {
        binding.tvDeviceRoomName.text = selectedRoom!!.roomName
    }

    /**
     * Sends the home-config change and shows the toast first. It then closes the RN activity and
     * this one before navigating, and passes the device's uniqueId as deviceMac. postValue
     * delivers the device to the bus observers asynchronously on the main thread.
     */
    override fun toSuccessPage() {
        IAppService.instance?.notifyHomeConfigChange(true, true)
        TipUtil.showToast(
            DeviceApp.instance,
            com.tuya.ota.R.string.bluetooth_on_ok
        )
        ARouterUtil.finishRNActivity()
        finish()
        ARouter.getInstance().build("/device/addBot/linkHub")
            .withString("deviceMac", device!!.uniqueId())
            .navigation()
        LiveDataBus.get().with("addBotSuccess").postValue(device as PhysicalDevice)
    }

    override fun binding(): ActivityAddBotEditInfoBinding {
        return ActivityAddBotEditInfoBinding.inflate(layoutInflater)
    }

    /**
     * Returns an empty list, so there are no command pairs to use before the device is added.
     */
    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> {
        return emptyList()
    }
}
