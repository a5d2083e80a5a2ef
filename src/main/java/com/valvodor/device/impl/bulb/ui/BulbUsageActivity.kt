/*
 * Shows a bulb's lighting time and energy use for one day, seven days and one month, plus a
 * derived daily and yearly figure. Setup builds a custom top bar, sends a zone offset command when
 * BulbCommonUtils asks for one, then loads usage data. A single bulb is queried directly and its
 * binary reply is decoded by parseBulbUsageData. A group posts a status request and waits for
 * onDeviceStatusChanged. Both paths fill electricBean and call handerData, which builds three
 * cards that refreshView binds to the card slider. Status updates are only received between
 * onStart and onStop.
 */
package com.valvodor.device.impl.bulb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.crazysunj.cardslideview.CardHolder
import com.crazysunj.cardslideview.CardViewHolder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityUsageMessageBinding
import com.valvodor.device.impl.bulb.bean.BulbElectricBean
import com.valvodor.device.impl.bulb.bean.BulbUsageBean
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.mqtt.manager.DeviceStatusChangedListener
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import java.text.DecimalFormat
import java.util.ArrayList

@Route(path = RoutePath.deviceBulbUsage)
class BulbUsageActivity : DeviceOperateActivity<ActivityUsageMessageBinding>(),
        DeviceStatusChangedListener {
    /**
     * Set by parseBulbUsageData or onDeviceStatusChanged before handerData reads it; reading it
     * before either has run throws UninitializedPropertyAccessException.
     */
    lateinit var electricBean: BulbElectricBean
    private var tempDevice: PhysicalDevice? = null
    /**
     * Assigned by loadUsageData or loadGroupUsageData, which setup reaches through loadElecData,
     * so it exists before onDeviceStatusChanged dismisses it.
     */
    lateinit var loading: LoadingWindow
    /**
     * Formatted by handerData from 365 times the daily figure and shown by refreshView.
     */
    private var yearCw: String = ""
    private var todayModeCw: String = ""
    /**
     * Card data for the slider; handerData appends three entries per call, so
     * onDeviceStatusChanged clears it first to keep exactly one set.
     */
    private val bulbUsageBeans: ArrayList<BulbUsageBean> = ArrayList()

    override fun binding(): ActivityUsageMessageBinding {
        return ActivityUsageMessageBinding.inflate(layoutInflater)
    }

    /**
     * Configures the bar first, then starts the device work, so the zone offset command is
     * launched before the usage request.
     */
    override fun setup() {
        super.setup()
        val context: Context = this
        val appbar = binding.appbar
        val title = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            text = getString(cn.valvodor.milebex.R.string.bulb_usage_text)
            visibility = View.VISIBLE
            // Caps the title at 60% of screen width, e.g. 1080 px gives 648 px; longer text is cut
            // to one line ending in an ellipsis.
            maxWidth = (context.getScreenWidth() * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        }
        appbar.setCenterView(title)

        val leftView = QMUIAlphaImageButton(context)
        val backLp = RelativeLayout.LayoutParams(
                context.dp2px(40), context.dp2px(40)
        )
        backLp.addRule(RelativeLayout.CENTER_VERTICAL)
        leftView.layoutParams = backLp
        leftView.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        leftView.setOnClickListener {
            onBackPressed()
        }
        leftView.setPadding(
                context.dp2px(8), context.dp2px(8),
                context.dp2px(8), context.dp2px(8)
        )
        appbar.addLeftView(leftView, cn.valvodor.milebex.R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(context)
        rightView.setTextColor(
                ContextCompat.getColor(
                        context,
                        cn.valvodor.milebex.R.color.cc4
                )
        )
        rightView.text = ""

        rightView.visibility = View.GONE
        rightView.setPadding(
                QMUIDisplayHelper.dp2px(context, 8),
                0,
                QMUIDisplayHelper.dp2px(context, 8),
                0
        )
        rightView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                16f
        )
        val rightLp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightLp.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener {
        }
        appbar.addRightView(
                rightView,
                cn.valvodor.milebex.R.id.top_bar_right_text,
                rightLp
        )
        // A failure in setting the bar colour or translucency is only printed, so the light status
        // bar mode and the data loading below still run.
        try {
            appbar.setBackgroundColor(
                    ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white)
            )

            QMUIStatusBarHelper.translucent(
                    this,
                    ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        QMUITopBarWrapper(leftView, title, rightView, appbar)
        sendBulbZonOffsetHour()
        loadElecData()
    }

    private fun sendBulbZonOffsetHour() {
        val context: Context = this
        // Casts device to PhysicalDevice to read wifiVersion, so any other IDevice type throws
        // ClassCastException here.
        if (BulbCommonUtils.needSettingZenoTime(context, device!!.uniqueId(), (device as PhysicalDevice).wifiVersion)) {
            lifecycleScope.launchWhenCreated {
                val cmd = BulbCommandUtil.zoneOffsetCmd(BulbCommonUtils.getBulbnOffsetTime())
                val response = DeviceController.sendCmdSync(device!!, cmd)
                // The zone time is recorded only after a successful reply, so a failed send leaves
                // needSettingZenoTime free to request it again on a later visit.
                if (response.success) {
                    BulbCommonUtils.saveBulbZoneTime(context, device!!.uniqueId())
                }
            }
        }
    }

    private fun loadElecData() {
        // A missing "isGroup" entry falls back to false, so such devices take the single bulb
        // path.
        if ((device as PhysicalDevice).getMeta("isGroup", false) == true) {
            loadGroupUsageData()
        } else {
            loadUsageData()
        }
    }

    /**
     * Only entries equal to the current device are used; each match rebuilds the cards from the
     * WO_BULB_USAGE run value, which must be a BulbElectricBean or the cast throws.
     */
    override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
        deviceList.forEach {
            if (it == device) {
                bulbUsageBeans.clear()
                electricBean = it.getRunAnyValue(RunDataType.WO_BULB_USAGE) as BulbElectricBean
                handerData()
                loading.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the flag is set and the listener registered only while the
        // activity is visible.
        device!!.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, true)
        MqttDeviceStatusManager.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        device!!.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, false)
        MqttDeviceStatusManager.removeListener(this)
    }

    /**
     * Shows the loading window, sends a usage request tagged with a random sequence string, and
     * waits for the matching reply inside a coroutine tied to this activity's lifecycle.
     */
    private fun loadUsageData() {
        loading = TipUtil.showLoading(this)
        lifecycleScope.launchWhenCreated {
            val cmd: ByteArray = BulbCommandUtil.newChangeGetUsageREQPacket()
            val seq: String = HexUtil.getRandomBase62Bytes()
            val mqttPublishMeta = MqttCmdGenerator.sendBcdCommand(device!!.uniqueId(), device!!.devType, seq, true, cmd)
            val response = DeviceController.sendCmdSync(device!!, cmd, mqttPublishMeta, seq)
            // Dismissed before the result is checked, so a failed response also clears the spinner
            // and leaves the views unchanged.
            loading.dismiss()
            if (response.success) {
                val result = response.reply
                parseBulbUsageData(result)
            }
        }
    }

    /**
     * No reply is awaited here; the loading window stays up until onDeviceStatusChanged receives
     * data for this device.
     */
    private fun loadGroupUsageData() {
        loading = TipUtil.showLoading(this)
        MqttDeviceStatusManager.postGroupStatusMsg("bulbGroupElec")
    }

    /**
     * The reply needs at least 13 bytes, because index 0 is skipped and indices 1 to 12 are read;
     * a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private fun parseBulbUsageData(result: ByteArray) {
        // Six big-endian 16-bit values starting at index 1
        val dayLightMin = (result[1].toInt() shl 8 and 0xFFFF) + (result[2].toInt() and 0xFF)
        // The high byte is shifted and masked to 16 bits, and the low byte is masked to 0..255, so
        // values read as unsigned. For example, bytes 0x01,0x2C give 256 + 44 = 300.
        val dayLightWh = (result[3].toInt() shl 8 and 0xFFFF) + (result[4].toInt() and 0xFF)
        val weekLightMin = (result[5].toInt() shl 8 and 0xFFFF) + (result[6].toInt() and 0xFF)
        val weekLightWh = (result[7].toInt() shl 8 and 0xFFFF) + (result[8].toInt() and 0xFF)
        val monthLightMin = (result[9].toInt() shl 8 and 0xFFFF) + (result[10].toInt() and 0xFF)
        val monthLightWh = (result[11].toInt() shl 8 and 0xFFFF) + (result[12].toInt() and 0xFF)
        electricBean = BulbElectricBean()
        electricBean.dayLightMin = dayLightMin
        electricBean.dayLightWh = dayLightWh
        electricBean.weekLightMin = weekLightMin
        electricBean.weekLightWh = weekLightWh
        electricBean.monthLightMin = monthLightMin
        electricBean.monthLightWh = monthLightWh
        handerData()
    }

    /**
     * Derives the daily and yearly figures, then appends cards with hours as minutes/60 and kWh as
     * Wh/1000. For example, 600 min and 200 Wh give "10.00" h, "0.20" kWh, a daily figure of
     * "0.40" and a yearly figure of "146.00".
     */
    private fun handerData() {
        val dayEconomy: Float = getDayEconomy(electricBean.dayLightWh, electricBean.dayLightMin)
        todayModeCw = txfloatString(dayEconomy)
        yearCw = txfloatString(365 * dayEconomy)
        bulbUsageBeans.add(
                BulbUsageBean(
                        txfloatString((electricBean.dayLightMin / 60f)),
                        txfloatString((electricBean.dayLightWh / 1000f)),
                        resources.getString(cn.valvodor.milebex.R.string.usage_one_day_text)
                )
        )
        bulbUsageBeans.add(
                BulbUsageBean(
                        txfloatString((electricBean.weekLightMin / 60f)),
                        txfloatString((electricBean.weekLightWh / 1000f)),
                        resources.getString(cn.valvodor.milebex.R.string.usage_seven_day_text)
                )
        )
        bulbUsageBeans.add(
                BulbUsageBean(
                        txfloatString((electricBean.monthLightMin / 60f)),
                        txfloatString((electricBean.monthLightWh / 1000f)),
                        resources.getString(cn.valvodor.milebex.R.string.usage_one_month_text)
                )
        )
        // Views are refreshed only after all three cards are added, so the slider always receives
        // a complete list.
        refreshView()
    }

    /**
     * Rebinds the whole list on each call; the page listener mirrors slider positions 0 to 2 onto
     * the three radio buttons and leaves the selection unchanged for any other position.
     */
    private fun refreshView() {
        binding.bulbModeKwTv.text = todayModeCw
        binding.bulbModeTimeTv.text = yearCw
        binding.csvBulbUsageShow.bind(bulbUsageBeans, BulbUsageCardHolder())
        binding.csvBulbUsageShow.setOnPageChangeListener {
            when (it) {
                0 -> binding.radioIndexButton.check(cn.valvodor.milebex.R.id.index_one)
                1 -> binding.radioIndexButton.check(cn.valvodor.milebex.R.id.index_two)
                2 -> binding.radioIndexButton.check(cn.valvodor.milebex.R.id.index_three)
            }
        }
    }

    /**
     * Always prints two decimals with at least one integer digit, using the default locale's
     * separator and half-even rounding. For example, 0.5 gives "0.50" and 0.125 gives "0.12".
     */
    private fun txfloatString(data: Float): String {
        val df = DecimalFormat("0.00")
        return df.format(data.toDouble())
    }

    /**
     * The first argument is watt-hours and the second is minutes. The result is minutes*0.06/60
     * minus Wh/1000, floored at 0. For example, (200, 600) gives 0.6 - 0.2 = 0.4, while (900, 300)
     * gives 0.3 - 0.9, which returns 0.
     */
    private fun getDayEconomy(toDayCw: Int, toDayTime: Int): Float {
        var awayMoney = (toDayTime * 0.06f) / 60 - (toDayCw * 1f) / 1000
        if (awayMoney > 0) {
            return awayMoney
        }
        return 0f
    }

    /**
     * Inflates one item layout per card and fills its three text views from a BulbUsageBean; the
     * view fields are reassigned on every bind, so they only ever refer to the most recently bound
     * card.
     */
    class BulbUsageCardHolder : CardHolder<BulbUsageBean> {
        private var bulbTimeTv: TextView? = null
        private var bulbUsageKwTv: TextView? = null
        private var usageDateTv: TextView? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            return inflater.inflate(cn.valvodor.milebex.R.layout.bulb_usage_message_item, container, false)
        }

        override fun onBindView(holder: CardViewHolder, data: BulbUsageBean, position: Int) {
            usageDateTv = holder.getView(cn.valvodor.milebex.R.id.usageDateTv)
            bulbUsageKwTv = holder.getView(cn.valvodor.milebex.R.id.bulbUsageKwTv)
            bulbTimeTv = holder.getView(cn.valvodor.milebex.R.id.bulbTimeTv)
            // Hours and kWh come from the bean's getters, while the title uses mTitle, which holds
            // the period label passed in handerData.
            bulbTimeTv!!.text = "${data.getUseTime()}"
            bulbUsageKwTv!!.text = "${data.getUseCw()}"
            usageDateTv!!.text = data.mTitle
        }
    }
}
