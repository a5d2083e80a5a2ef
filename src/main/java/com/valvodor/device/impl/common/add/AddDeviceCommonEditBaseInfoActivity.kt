/*
 * Final step of adding a device, where the user renames the new device and picks its room before
 * it is saved. setup() leaves the screen at once if the base class holds no device; otherwise it
 * builds a custom top bar, fills in the current name and wires the listeners. The Next button
 * writes the edited name onto the device and calls saveDevice(). Just before saving,
 * beforeDeviceSave() fills in each DeviceInfo's platforms. The device type decides the large icon
 * and whether the top bar gets a FAQ button.
 */
package com.valvodor.device.impl.common.add

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityAddCommonEditInfoBinding
import com.valvodor.device.dto.DeviceInfo
import com.tuya.ota.R as BaseR
import com.tuya.sdk.log.R as LogR

@Route(path = RoutePath.deviceAddCommonEditInfo)
class AddDeviceCommonEditBaseInfoActivity :
    AddDeviceBaseInfoSaveActivity<ActivityAddCommonEditInfoBinding>() {

    override fun setup() {
        super.setup()

        // Without a device there is nothing to name or save, and the Next handler casts device to
        // PhysicalDevice, so the screen closes before any views or listeners are set up.
        if (device == null) {
            Logger.d("AddDeviceCommonEditBaseInfoActivity device == null")
            finish()
            return
        }

        initView()
        initListener()
    }

    private fun initListener() {
        // showRoomList() comes from the base class, and the user's choice comes back through
        // onRoomSelected().
        binding.deviceRoomEt.setOnClickListener {
            showRoomList()
        }

        binding.btnNext.setOnClickListener {
            val editDevName = binding.deviceNameEt.text.toString()

            // isBlank() rejects both an empty field and one holding only spaces, such as "   ". In
            // that case a dialog is shown and nothing is saved.
            if (editDevName.isBlank()) {
                TipUtil.showDialog(
                    this,
                    BaseR.string.device_name_is_null,
                    3,
                )
                return@setOnClickListener
            }

            (device as PhysicalDevice).run {
                // The edited name is stored on the device before saveDevice(), so the save uses
                // the new name.
                deviceName = editDevName
            }

            saveDevice()
        }
    }

    override fun onRoomSelected(room: RoomPickerData) {
        // The label shows the base class's selectedRoom rather than the room argument, and the !!
        // needs selectedRoom to be set by the time this callback runs.
        binding.deviceRoomEt.setText(selectedRoom!!.roomName)
    }

    private fun initView() {

        binding.topbar.run {
            // A null devType is passed as an empty string. If no title is found for the type, the
            // title view is hidden below.
            val title = DeviceType.getDeviceAddTitle(device?.devType ?: "", this@AddDeviceCommonEditBaseInfoActivity)

            val titleTv = TextView(this@AddDeviceCommonEditBaseInfoActivity).apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, resIdToDimens(
                        BaseR.dimen.sp_16
                    )
                )

                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                if (title != null) {
                    text = title
                } else {
                    text = ""
                    visibility = View.GONE
                }
                // The title is capped at 60% of the screen width (648 px on a 1080 px screen) and
                // shown on one line, ellipsized at the end.
                maxWidth = (getScreenWidth() * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(
                    ContextCompat.getColor(
                        this@AddDeviceCommonEditBaseInfoActivity,
                        R.color.cc4
                    )
                )
            }
            setCenterView(titleTv)

            // The back button is 40dp square with 8dp padding on every side, which leaves a 24dp
            // area for the icon.
            val leftImageView = QMUIAlphaImageButton(this@AddDeviceCommonEditBaseInfoActivity).apply {
                this.layoutParams = RelativeLayout.LayoutParams(
                    dp2px(this@AddDeviceCommonEditBaseInfoActivity, 40),
                    dp2px(
                        this@AddDeviceCommonEditBaseInfoActivity, 40
                    )
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener {
                    onBackPressed()
                }
                setPadding(
                    dp2px(
                        this@AddDeviceCommonEditBaseInfoActivity,
                        8
                    ),
                    dp2px(
                        this@AddDeviceCommonEditBaseInfoActivity,
                        8
                    ),
                    dp2px(
                        this@AddDeviceCommonEditBaseInfoActivity,
                        8
                    ),
                    dp2px(
                        this@AddDeviceCommonEditBaseInfoActivity,
                        8
                    )
                )
            }
            addLeftView(
                leftImageView, R.id.left_back_icon
            )

            // The right text view starts empty, hidden and with a click handler that does nothing.
            // It fills the right slot that QMUITopBarWrapper can later swap for the FAQ icon.
            val rightTextView = QMUIAlphaTextView(this@AddDeviceCommonEditBaseInfoActivity).apply {
                setTextColor(
                    ContextCompat.getColor(
                        this@AddDeviceCommonEditBaseInfoActivity,
                        R.color.cc4
                    )
                )
                text = ""
                visibility = View.GONE
                setPadding(
                    QMUIDisplayHelper.dp2px(this@AddDeviceCommonEditBaseInfoActivity, 8),
                    0,
                    QMUIDisplayHelper.dp2px(this@AddDeviceCommonEditBaseInfoActivity, 8),
                    0
                )

                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {
                }
            }
            addRightView(
                rightTextView,
                R.id.top_bar_right_text,
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                })

            // If setting the white background or the translucent status bar throws, the stack
            // trace is printed and setup goes on. Light status bar mode is applied in either case.
            try {
                setBackgroundColor(
                    ContextCompat.getColor(
                        this@AddDeviceCommonEditBaseInfoActivity,
                        LogR.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    this@AddDeviceCommonEditBaseInfoActivity,
                    ContextCompat.getColor(
                        this@AddDeviceCommonEditBaseInfoActivity,
                        LogR.color.white
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@AddDeviceCommonEditBaseInfoActivity)

            QMUITopBarWrapper(leftImageView, titleTv, rightTextView, this).also {
                // Only types that have a FAQ string get the question icon, and tapping it asks the
                // user before opening the help page.
                faqRes()?.let { urlRes ->
                    it.replaceRightText2Image(
                        this@AddDeviceCommonEditBaseInfoActivity,
                        R.mipmap.ic_question
                    ) {
                        openHelpWebPage(
                            urlRes
                        )
                    }
                }
            }
        }

        // Only WoBlindTilt has a large icon here. For other types the icon from the layout stays
        // as it is.
        deviceImgRes()?.let {
            binding.deviceIcon.setImageResource(it)
        }

        // The name field starts with the device's current name so the user can keep it or change
        // it.
        binding.deviceNameEt.setText(device?.devName)
    }

    @DrawableRes
    private fun deviceImgRes(): Int? {
        // Maps the device type to its large icon, or null for types without one.
        return when (device?.devType) {
            DeviceType.WoBlindTilt.code -> R.drawable.svg_device_blind_tilt_icon_large
            else -> null
        }
    }

    @StringRes
    private fun faqRes(): Int? {
        // Maps WoMeterPlus and WoMeter to their FAQ URL string resources and every other type to
        // null, which hides the help button.
        return when (device?.devType) {
            DeviceType.WoMeterPlus.code -> R.string.meter_plus_add_faq
            DeviceType.WoMeter.code -> R.string.meter_add_faq
            else -> null
        }
    }

    private fun openHelpWebPage(
        @StringRes helpPageUrlRes: Int,
    ) {
        // A confirm dialog asks first. Only on confirm is the string resource turned into a URL
        // and opened.
        TipUtil.showConfirmDialog(
            this@AddDeviceCommonEditBaseInfoActivity,
            getString(
                R.string.faq_tip
            ),
            R.string.view_faqs,
            LogR.string.cancel,
            onConfirm = {
                AppUtil.openUrl(
                    this@AddDeviceCommonEditBaseInfoActivity,
                    getString(helpPageUrlRes)
                )
            }
        )
    }

    /**
     * No commands are sent to the device before it is added.
     */
    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> {
        return emptyList()
    }

    override fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        // Each device's platforms are overwritten with the same three names before the list goes
        // on to the base class's handling.
        devices.forEach {
            it.platforms = listOf("Alexa","IFTTT","GoogleHome")
        }

        return super.beforeDeviceSave(devices)
    }
}
